/*
 * Base activity that lazily builds a single loading dialog that ignores outside touches, shows or
 * dismisses it only when its visibility differs, and can draw content under a transparent status
 * bar with the action bar hidden.
 */
package me.nereo.base

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.vallaren.cloud.dialog.LoadingDialog

/**
 * Activity基类，提供加载框和透明状态栏
 **/
open class ImageBaseActivity : AppCompatActivity() {
  /**
   * The dialog is built on first access, so an activity that never shows loading never creates it.
   */
  protected val loadingDialog: Dialog by lazy { createLoadingDialog()}

  private fun createLoadingDialog(): Dialog {
    return LoadingDialog(this).apply {
      setCanceledOnTouchOutside(false)
    }
  }


  protected fun setTransparentStatusBar() {
    window.let {
      it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      it.statusBarColor = Color.TRANSPARENT

    }
    supportActionBar?.hide()
  }


  protected fun showLoading() {
    showLoading(null)
  }

  protected fun showLoading(title: String?) {
    // A second call while the dialog is visible neither re-shows nor retitles it.
    if (!loadingDialog.isShowing) {
      loadingDialog.setTitle(title)
      loadingDialog.show()
    }
  }


  fun dismissLoading() {
    if (loadingDialog.isShowing) {
      loadingDialog.dismiss()
    }
  }
}
