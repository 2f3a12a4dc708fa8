package com.vallaren.cloud.common.verification

import android.app.Activity
import android.content.res.Configuration

/**
 * Controls a verification flow hosted by an Activity.
 */
interface VerificationController {
    /**
     * Attach to a host [Activity].
     */
    fun attach(activity: Activity)
    
    /**
     * Sets the verification result listener.
     */
    fun setListener(listener: VerificationListener?)
    
    /**
     * Handle configuration change (e.g., rotation).
     */
    fun onConfigurationChanged(newConfig: Configuration)
    
    /**
     * Update account info.
     */
    fun setAccount(account: String)
    
    /**
     * Release resources.
     */
    fun onDestroy()
    
    
}
