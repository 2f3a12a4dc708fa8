/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package com.vallaren.cloud.modules.community.myself.businesscard

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel

class PersonalInfoViewModel(app: Application) : BaseViewModel(app) {

}
