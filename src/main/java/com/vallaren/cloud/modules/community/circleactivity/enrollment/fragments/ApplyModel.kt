/*
 * Declares a view model with no members beyond BaseViewModel.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment.fragments

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel

class ApplyModel(app: Application) : BaseViewModel(app) {

}
