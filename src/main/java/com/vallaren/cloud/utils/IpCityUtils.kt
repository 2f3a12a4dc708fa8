package com.vallaren.cloud.utils

import android.content.Context
import com.vallaren.cloud.R

/**
 * The "IP location" line of a user's page: the label and the city the server gives, or nothing when
 * the city is unknown.
 */
object IpCityUtils {
    @JvmStatic
    fun format(ipCity: String?, context: Context): String {
        return if (ipCity.isNullOrBlank()) "" else context.getString(R.string.Text_2503_L) + " " + ipCity
    }
}
