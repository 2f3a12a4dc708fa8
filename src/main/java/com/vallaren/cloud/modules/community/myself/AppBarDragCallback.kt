/*
 * Drag callback that always lets the user drag the app bar, whatever its state.
 */
package com.vallaren.cloud.modules.community.myself

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback internal constructor() : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
