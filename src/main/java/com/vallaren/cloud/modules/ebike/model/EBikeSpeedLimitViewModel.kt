package com.vallaren.cloud.modules.ebike.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel

/**
 * 车辆限速ViewModel
 */
class EBikeSpeedLimitViewModel(application: Application) : BaseViewModel(application) {

}
