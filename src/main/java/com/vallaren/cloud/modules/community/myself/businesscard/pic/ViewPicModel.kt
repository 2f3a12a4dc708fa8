package com.vallaren.cloud.modules.community.myself.businesscard.pic

import android.view.View
import android.view.ViewGroup

/**
 * A view to turn into a picture, and the window's view it is attached to while it draws.
 */
class ViewPicModel(val container: ViewGroup?, val view: View)
