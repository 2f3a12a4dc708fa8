/*
 * View model subclass of BaseViewModel that adds no fields or methods.
 */
package com.vallaren.cloud.modules.skate.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel

class SkateSpeedUnitModel(application: Application) : BaseViewModel(application) {


}
