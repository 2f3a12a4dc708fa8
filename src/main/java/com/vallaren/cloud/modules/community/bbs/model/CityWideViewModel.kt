/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.vallaren.cloud.modules.community.bbs.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel

class CityWideViewModel(app: Application):BaseViewModel(app) {
}
