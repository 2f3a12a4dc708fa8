/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.vallaren.cloud.modules.community.video

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel

class NewVideoViewModel(app: Application): BaseViewModel(app) {


}
