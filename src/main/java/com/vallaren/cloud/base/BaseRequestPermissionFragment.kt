/*
 * Gives a fragment the same confirm-then-request permission flow, with dialogs created on
 * hostActivity and the requester bound to it. Callers run initPermissionHelper, build a
 * PermissionRequestConfig with one of the create...Params methods, and pass it to
 * showPermissionDialog, which stores it for the later PermissionRequester callbacks. Those
 * callbacks stop once the fragment is no longer added, and they report outcomes through
 * onPermissionGranted, onDialogCancelled and onRationaleCancelled. They may also open the settings
 * page under request code 500, after which onActivityResult rechecks the stored groups. The
 * request codes come from BaseRequestPermissionActivity's companion object.
 */
package com.vallaren.cloud.base

import android.content.Intent
import android.view.View
import com.android.permissionmanage.Permission
import com.android.permissionmanage.Rationale
import com.android.permissionmanage.SettingExecutor
import com.android.permissionmanage.target.AppActivityTarget
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity.Companion.requestCameraPermissionCode
import com.vallaren.cloud.base.BaseRequestPermissionActivity.Companion.requestImageAndVideoPermissionCode
import com.vallaren.cloud.base.BaseRequestPermissionActivity.Companion.requestImagePermissionCode
import com.vallaren.cloud.base.BaseRequestPermissionActivity.Companion.requestLocationPermissionCode
import com.vallaren.cloud.base.BaseRequestPermissionActivity.Companion.requestStoragePermissionCode
import com.vallaren.cloud.dialog.DialogHelper
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.utils.PermissionRequester
import com.vallaren.utils.PermissionUtils
import log.Logger2 as Logger

/**
 * 请求权限辅助类BaseFragment继承类
 */
abstract class BaseRequestPermissionFragment : BaseFragmentNew(), PermissionRequester.PermissionCallback {

    /**
     * Created by initPermissionHelper. While it is null, the dialog and the failure and rationale
     * callbacks do nothing.
     */
    private var permissionHelper: PermissionRequester? = null
    /**
     * Set only by showPermissionDialog; each callback reads whichever config was shown last.
     */
    private var permissionRequestParams: PermissionRequestConfig? = null

    /**
     * 处理申请到权限回调结果
     *
     * 权限用户允许后执行
     *
     */
    protected open fun onPermissionGranted(reqCode: Int) {}

    /**
     * 权限说明提示框取消
     *
     */
    protected open fun onRationaleCancelled(reqCode: Int) {}

    /**
     * 权限确认前弹框取消
     * 用户在自定义的提示框中取消
     */
    protected open fun onDialogCancelled(reqCode: Int) {}

    /**
     * 初始化权限辅助类
     */
    protected fun initPermissionHelper() {
        // Binds the requester to hostActivity with this fragment as the callback, and creates it
        // only once.
        if (permissionHelper == null) {
            permissionHelper = PermissionRequester(hostActivity, this)
        }
    }

    /**
     * 显示权限确认提示框
     *
     */
    protected fun showPermissionDialog(permissionRequestParams: PermissionRequestConfig) {
        // Without a prior initPermissionHelper call, the request is skipped and no hook fires.
        if (permissionHelper == null) {
            return
        }
        // Must be stored before show(), because the right button starts the request that the
        // callbacks report on.
        this.permissionRequestParams = permissionRequestParams
        val dialog = TwoButtonMsgDialog(hostActivity)
        dialog.setTitleVisibility(View.GONE)
        dialog.setMessage(permissionRequestParams.message)
        dialog.applyMessageStyle()
        dialog.swapButtonTexts() // the request is the right button: its word too, as SendEmailDialog does
        // Outside touches are ignored, so the buttons or a dismissal such as back decide the
        // outcome.
        dialog.setTouchOutsideDismiss(false)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                onDialogCancelled(permissionRequestParams.reqCode)
            }

            override fun onRightBtnClick(rightBtn: View?) {
                // Non-null here because of the early return above, and nothing in this class
                // clears the field.
                permissionHelper!!.requestPermissionList(permissionRequestParams.permissionGroups)
            }
        })

        dialog.setOnDismissListener {
            // A dismissal without any button tap counts as a cancel and reports the stored
            // reqCode.
            if (!dialog.isButtonClicked()) {
                onDialogCancelled(permissionRequestParams.reqCode)
            }
        }
        dialog.show()
    }

    /**
     *  显示权限说明框
     */
    override fun showRequestPermissionRationale(rationale: Rationale) {
        Logger.log("BaseRequestPermissionActivity", "showRequestPermissionRationale")
        // Once the fragment is detached, no dialog is attempted on its host.
        if (!isAdded) {
            return
        }
        if (permissionHelper == null) {
            return
        }

        permissionRequestParams?.let {
            // Confirm resumes the paused Rationale through FragmentRationaleListener, and cancel
            // reports onRationaleCancelled with the stored reqCode.
            DialogHelper.showConfirmDialog(hostActivity, it.title, it.message, "", it.positiveText, true, FragmentRationaleListener(rationale, this, it))
        }
    }

    /**
     * 权限允许
     */
    override fun grantedPermissionSuccess(isOnActivityResult: Boolean) {
        Logger.log("BaseRequestPermissionActivity", "grantedPermissionSuccess")
        if (!isAdded) {
            return
        }
        // If nothing was stored, 0 is reported, which is not any of the companion codes.
        val reqCode = permissionRequestParams?.reqCode ?: 0
        onPermissionGranted(reqCode)
    }

    /**
     * 权限不同意
     * @param hasAlwaysDenied 是否存在永久拒绝
     */
    override fun grantedPermissionFailed(hasAlwaysDenied: Boolean) {
        Logger.log("BaseRequestPermissionActivity", "grantedPermissionFailed")
        if (!isAdded) {
            return
        }
        if (permissionHelper == null) {
            return
        }
        permissionRequestParams?.let {
            // A permanent denial offers the settings page; any other denial immediately
            // re-requests the same groups.
            if (hasAlwaysDenied) {
                DialogHelper.showConfirmDialog(hostActivity, it.title, it.message, it.negativeText, it.positiveText, false, object : DialogHelper.DialogListener {
                    // Settings open for the host activity with code 500, the value
                    // onActivityResult below compares against.
                    override fun onConfirm() {
                        // 500：开启权限设置页面的请求码
                        SettingExecutor(AppActivityTarget(getActivity()), 500).execute()
                    }

                    override fun onCancel() {
                        onRationaleCancelled(it.reqCode)
                    }
                })
            } else {
                permissionHelper?.requestPermissionList(it.permissionGroups)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the settings page opened with 500 returns, the stored groups are checked again;
        // without a stored config, nothing happens.
        if (requestCode == 500) { // 权限开启回调
            permissionRequestParams?.let {
                permissionHelper?.checkPermissionsList(true, it.permissionGroups)
            }
        }
    }

    /**
     * Routes the rationale dialog's buttons: confirm continues the paused request, and cancel
     * reaches the fragment's onRationaleCancelled with params.reqCode.
     */
    class FragmentRationaleListener(
        private val rationale: Rationale,
        private val fragment: BaseRequestPermissionFragment,
        private val params: PermissionRequestConfig
    ) : DialogHelper.DialogListener {
        override fun onConfirm() {
            rationale.resume()
        }


        override fun onCancel() {
            fragment.onRationaleCancelled(params.reqCode)
        }

    }

    /**
     * 构建默认权限进入时申请读取存储权限参数
     *
     * @param requestCode 返回回调标识码
     */
    protected fun createStorageParamsForCode(requestCode: Int): PermissionRequestConfig {
        // Always requests Permission.STORAGE on every Android version; only the image builders
        // switch to media permissions on T and later.
        val params = PermissionRequestConfig(requestCode, applicationContext)
        val tips = getString(R.string.check_storage_permission)

        params.message = tips
        params.permissionGroups = arrayListOf(Permission.STORAGE())

        return params
    }

    /**
     * 构建默认权限进入时申请读取存储权限参数
     *
     */
    protected fun createDefaultStorageParams(): PermissionRequestConfig {
        // Reports requestStoragePermissionCode (1) through the storage builder.
        return createStorageParamsForCode(requestStoragePermissionCode)
    }

    /**
     * 构建默认权限进入时申请相机权限参数
     *
     *
     */
    protected fun createCameraParams(): PermissionRequestConfig {
        val params = PermissionRequestConfig(requestCameraPermissionCode, applicationContext)
        val tips = getString(R.string.Text_1599_L)

        params.message = tips
        params.permissionGroups = arrayListOf(Permission.CAMERA())

        return params
    }

    /**
     * 构建默认进入时申请相机权限的参数，可自定义提示内容
     *
     * @param tips 提示内容
     */
    protected fun createCameraParamsWithTips(tips: String): PermissionRequestConfig {
        val params = PermissionRequestConfig(requestCameraPermissionCode, applicationContext)

        params.message = tips
        params.permissionGroups = arrayListOf(Permission.CAMERA())
        return params
    }

    /**
     * 构建默认权限进入时申请位置权限参数
     *
     */
    protected fun createDefaultLocationParams(): PermissionRequestConfig {
        // Uses the default location message, then builds the same config as
        // createLocationParamsWithTips.
        val tips: String = getString(R.string.check_location_permission)
        return createLocationParamsWithTips(tips)
    }

    /**
     * 构建默认进入时申请位置权限的参数，可自定义提示内容
     */
    protected fun createLocationParamsWithTips(tips: String): PermissionRequestConfig {
        // Always reports requestLocationPermissionCode (4), whatever message is passed in.
        val params = PermissionRequestConfig(requestLocationPermissionCode, applicationContext)

        params.message = tips
        params.permissionGroups = arrayListOf(Permission.LOCATION())

        return params
    }

    /**
     * 读取图片和视频权限申请
     *
     * @param requestCode 请求回调标识码
     */
    protected fun createImageAndVideoParamsForCode(requestCode: Int): PermissionRequestConfig {
        // Below Android T, this falls back to the storage request under code 1 instead of
        // requestCode; for example, the default images-and-video request reports 1, not 200.
        if (!PermissionUtils.isAndroidTOrLater()) {
            return createDefaultStorageParams()
        }

        val params = PermissionRequestConfig(requestCode, applicationContext)
        val tips = getString(R.string.request_media_image_and_video_permission)

        params.message = tips
        params.permissionGroups = arrayListOf(arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"))
        return params
    }

    /**
     * 默认多媒体图片读取权限申请，请求码为 requestImageAndVideoPermissionCode
     *
     */
    protected fun createDefaultImageAndVideoParams(): PermissionRequestConfig {
        // This builds an images-and-video request under request code 200.
        return createImageAndVideoParamsForCode(requestImageAndVideoPermissionCode)
    }

    /**
     * 构建默认多媒体图片读取权限申请
     *
     */
    protected fun createDefaultImageParams(): PermissionRequestConfig {
        // Reports 201 on Android T and later, and 1 below it.
        return createImageParamsForCode(requestImagePermissionCode)
    }

    /**
     * 读取图片权限申请
     *
     * @param requestCode 请求回调标识码
     */
    protected fun createImageParamsForCode(requestCode: Int): PermissionRequestConfig {
        // Below T the plain storage request is returned with requestStoragePermissionCode, so the
        // requestCode argument only takes effect on T and later.
        if (!PermissionUtils.isAndroidTOrLater()) {
            return createDefaultStorageParams()
        }

        val params = PermissionRequestConfig(requestCode, applicationContext)
        val tips = getString(R.string.request_media_image_permission)

        params.message = tips
        params.permissionGroups = arrayListOf(arrayOf("android.permission.READ_MEDIA_IMAGES"))
        return params
    }
}
