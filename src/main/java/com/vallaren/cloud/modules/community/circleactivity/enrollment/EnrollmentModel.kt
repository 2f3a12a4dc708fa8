/*
 * Empty view model supplied to EnrollmentActivity through getViewModelClass; it holds no state.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel

class EnrollmentModel(application: Application) : BaseViewModel(application) {

}
