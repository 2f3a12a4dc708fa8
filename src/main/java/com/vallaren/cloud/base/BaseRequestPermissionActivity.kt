/*
 * Adds a confirm-then-request permission flow to an activity and builds the request configs it
 * uses. A subclass calls initPermissionHelper, then passes a PermissionRequestConfig from one of
 * the create...Params builders to showPermissionDialog. That call stores the config, and the
 * PermissionRequester callbacks (rationale, granted, failed) all read it for their dialog text and
 * for the reqCode they report. Outcomes reach the subclass through the open hooks
 * onPermissionGranted, onDialogCancelled and onRationaleCancelled. A permanent denial can send the
 * user to the settings page under request code 500, and onActivityResult rechecks the same
 * permission groups when that page returns.
 */
package com.vallaren.cloud.base

import android.content.Intent
import android.view.View
import com.android.permissionmanage.Permission
import com.android.permissionmanage.Rationale
import com.android.permissionmanage.SettingExecutor
import com.android.permissionmanage.target.AppActivityTarget
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.DialogHelper
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.utils.PermissionRequester
import com.vallaren.utils.PermissionUtils
import log.Logger2 as Logger

/**
 * 自定义Activity请求权限
 */
abstract class BaseRequestPermissionActivity : BaseActivityNew(), PermissionRequester.PermissionCallback {

    /**
     * Created lazily by initPermissionHelper. While it is null, showPermissionDialog and the
     * rationale and failure callbacks return without doing anything.
     */
    private var permissionHelper: PermissionRequester? = null
    /**
     * Holds the config from the last showPermissionDialog call, and every later callback reads it.
     * Showing a new dialog therefore replaces the reqCode and text used for any request still in
     * flight.
     */
    private var permissionRequestParams: PermissionRequestConfig? = null

    /**
     * 处理权限申请回调结果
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
    fun initPermissionHelper() {
        // The guard keeps one requester per activity, so calling this more than once is harmless.
        if (permissionHelper == null) {
            permissionHelper = PermissionRequester(this, this)
        }
    }

    /**
     * 显示权限确认提示框
     *
     */
    fun showPermissionDialog(permissionRequestParams: PermissionRequestConfig) {
        // If initPermissionHelper was not called first, the request is dropped silently and no
        // cancel hook runs.
        if (permissionHelper == null) {
            return
        }
        // Stored before the dialog shows, so the callbacks triggered by the right button can find
        // it.
        this.permissionRequestParams = permissionRequestParams
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitleVisibility(View.GONE)
        dialog.setMessage(permissionRequestParams.message)
        dialog.applyMessageStyle()
        dialog.swapButtonTexts() // the request is the right button: its word too, as SendEmailDialog does
        // Outside touches cannot close the dialog, so the only ways out are the two buttons or
        // another dismissal such as back.
        dialog.setTouchOutsideDismiss(false)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                onDialogCancelled(permissionRequestParams.reqCode)
            }

            override fun onRightBtnClick(rightBtn: View?) {
                // The !! relies on the null check at the top; nothing in this class sets
                // permissionHelper back to null.
                permissionHelper!!.requestPermissionList(permissionRequestParams.permissionGroups)
            }
        })
        dialog.setOnDismissListener {
            // Closing without a button tap, for example with back, is reported as a cancel through
            // the same hook as the left button.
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
        // On a finishing activity no dialog is shown, so the rationale is neither resumed nor
        // cancelled.
        if (isFinishing) {
            return
        }
        if (permissionHelper == null) {
            return
        }
        permissionRequestParams?.let {
            // The negative text is empty. Confirming resumes the paused request through
            // RationaleListener2, and cancelling reports onRationaleCancelled with the stored
            // reqCode; if no config is stored, nothing is shown.
            DialogHelper.showConfirmDialog(
                this, it.title, it.message, "", it.positiveText, true, RationaleListener2(rationale, this, it)
            )
        }
    }

    /**
     * 权限允许
     */
    override fun grantedPermissionSuccess(isOnActivityResult: Boolean) {
        Logger.log("BaseRequestPermissionActivity", "grantedPermissionSuccess")
        if (isFinishing) {
            return
        }
        // With no stored config the hook receives 0, which matches none of the companion request
        // codes.
        val reqCode = permissionRequestParams?.reqCode ?: 0
        onPermissionGranted(reqCode)
    }

    /**
     * 权限不同意
     * @param hasAlwaysDenied 是否存在永久拒绝
     */
    override fun grantedPermissionFailed(hasAlwaysDenied: Boolean) {
        Logger.log("BaseRequestPermissionActivity", "grantedPermissionFailed $hasAlwaysDenied")
        if (isFinishing) {
            return
        }
        if (permissionHelper == null) {
            return
        }
        permissionRequestParams?.let {
            // A permanent denial gets a dialog that offers the settings page. Any other denial
            // re-requests the same groups at once, so the system prompt comes back after each
            // ordinary refusal.
            if (hasAlwaysDenied) {
                DialogHelper.showConfirmDialog(
                    this,
                    it.title,
                    it.message,
                    it.negativeText,
                    it.positiveText,
                    false,
                    object : DialogHelper.DialogListener {
                        override fun onConfirm() {
                            // 500：开启权限设置页面的请求码
                            SettingExecutor(AppActivityTarget(this@BaseRequestPermissionActivity), 500).execute()
                        }

                        override fun onCancel() {
                            onRationaleCancelled(it.reqCode)
                        }
                    }
                )
            } else {
                permissionHelper?.requestPermissionList(it.permissionGroups)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the settings page opened with code 500 rechecks the groups stored by the
        // last showPermissionDialog. With no stored config, nothing happens.
        if (requestCode == 500) { // 权限开启回调
            permissionRequestParams?.let {
                permissionHelper?.checkPermissionsList(true, it.permissionGroups)
            }
        }
    }

    /**
     * Connects the rationale dialog to the paused request: confirm resumes the Rationale, and
     * cancel passes params.reqCode to the activity's onRationaleCancelled.
     */
    class RationaleListener2(
        private val rationale: Rationale,
        private val activity: BaseRequestPermissionActivity,
        private val params: PermissionRequestConfig
    ) : DialogHelper.DialogListener {
        override fun onConfirm() {
            rationale.resume()
        }

        override fun onCancel() {
            activity.onRationaleCancelled(params.reqCode)
        }
    }

    /**
     * These are the request codes reported back through the hooks. createBlePermissionParams and
     * createNotificationParams use a literal 5 instead of one of these.
     */
    companion object {

        /**
         * 请求存储权限requestCode
         */
        const val requestStoragePermissionCode = 1

        /**
         * 相机权限requestCode
         */
        const val requestCameraPermissionCode = 2

        /**
         * 位置权限requestCode
         */
        const val requestLocationPermissionCode = 4

        /**
         * 请求读取多媒体存储视频和图片，即适配 android 13 + 权限申请
         *
         *
         * 适用于用法：[.createImageParamsForCode];
         */
        const val requestImageAndVideoPermissionCode = 200

        /**
         * 请求读取多媒体存储图片 ，即适配 android 13 + 权限申请
         *
         *
         * 当版本 Android 版本小于 13 时会申请存储权限；
         *
         *
         *  适用于用法：[.createImageParamsForCode]
         */
        const val requestImagePermissionCode = 201
    }

    /**
     * 构建默认权限进入时申请读取存储权限参数
     *
     * @param requestCode 返回回调标识码
     */
    protected fun createStorageParamsForCode(requestCode: Int): PermissionRequestConfig {
        // 适配 高版本请求权限 ，低版本请求读取存储权限
        if (PermissionUtils.isAndroidTOrLater()) {
            // On Android T and later, storage is requested as media images under the given code.
            // This builder and createImageParamsForCode branch on the same check in opposite
            // directions, so they never call each other in a loop.
            return createImageParamsForCode(requestCode)
        }

        val params = PermissionRequestConfig(requestCode, this)
        val tips = getString(R.string.check_storage_permission)

        params.message = tips
        params.permissionGroups = arrayListOf(Permission.STORAGE())
        return params
    }

    /**
     * 构建默认权限进入时申请读取存储权限参数
     *
     */
    fun createDefaultStorageParams(): PermissionRequestConfig {
        return createStorageParamsForCode(requestStoragePermissionCode)
    }

    /**
     * 构建默认权限进入时申请相机权限参数
     *
     *
     */
    protected fun createCameraParams(): PermissionRequestConfig {
        val params = PermissionRequestConfig(requestCameraPermissionCode, this)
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
        val params = PermissionRequestConfig(requestCameraPermissionCode, this)
        params.message = tips
        params.permissionGroups = arrayListOf(Permission.CAMERA())
        return params
    }

    /**
     * 构建默认权限进入时申请蓝牙权限参数
     *
     */
    protected fun createBlePermissionParams(): PermissionRequestConfig {
        // Request code 5 is shared with createNotificationParams, so a hook cannot tell these two
        // requests apart by reqCode.
        val params = PermissionRequestConfig(5, this)
        val tips = getString(R.string.check_ble_permission)
        params.message = tips
        // Both Bluetooth permissions go in a single group, so they are asked for together.
        params.permissionGroups = arrayListOf(arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"))
        return params
    }

    protected fun createNotificationParams(): PermissionRequestConfig {
        val params = PermissionRequestConfig(5, this)
        val tips = getString(R.string.request_notification_permission)
        params.message = tips
        params.permissionGroups = arrayListOf(arrayOf("android.permission.POST_NOTIFICATIONS"))

        return params
    }

    /**
     * 构建默认权限进入时申请位置权限参数
     *
     */
    protected fun createLocationParams(): PermissionRequestConfig {
        val tips = getString(R.string.check_location_permission)
        return createLocationParamsWithTips(tips)
    }

    /**
     * 构建默认进入时申请位置权限的参数，可自定义提示内容
     */
    protected fun createLocationParamsWithTips(tips: String): PermissionRequestConfig {
        // Shared by createLocationParams and createBleLocationParams, which differ only in message
        // text; both report requestLocationPermissionCode (4).
        val params = PermissionRequestConfig(requestLocationPermissionCode, this@BaseRequestPermissionActivity)
        params.message = tips
        params.permissionGroups = arrayListOf(Permission.LOCATION())
        return params
    }

    /**
     * 请求蓝牙时需要开启位置权限
     *
     */
    protected fun createBleLocationParams(): PermissionRequestConfig {
        val tips = getString(R.string.request_location_permission_for_ble)
        return createLocationParamsWithTips(tips)
    }

    /**
     * 读取图片和视频权限申请
     *
     * @param requestCode 请求回调标识码
     */
    protected fun createImageAndVideoParamsForCode(requestCode: Int): PermissionRequestConfig {
        // Below Android T this returns the storage request under requestStoragePermissionCode (1),
        // not the requestCode passed in. For example, createImageAndVideoParams then reports 1
        // instead of 200.
        if (!PermissionUtils.isAndroidTOrLater()) {
            return createStorageParamsForCode(requestStoragePermissionCode)
        }

        val params: PermissionRequestConfig = PermissionRequestConfig(requestCode, this)
        val tips = getString(R.string.request_media_image_and_video_permission)

        params.message = tips
        params.permissionGroups = arrayListOf(arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"))
        return params
    }

    /**
     * 默认多媒体图片读取权限申请，请求码为 requestImageAndVideoPermissionCode
     *
     */
    protected fun createImageAndVideoParams(): PermissionRequestConfig {
        // This builds an images-and-video request with request code 200.
        return createImageAndVideoParamsForCode(requestImageAndVideoPermissionCode)
    }

    /**
     * 构建默认多媒体图片读取权限申请
     *
     */
    protected fun createImageParams(): PermissionRequestConfig {
        // Reports 201 on Android T and later, and 1 below it through the storage fallback in
        // createImageParamsForCode.
        return createImageParamsForCode(requestImagePermissionCode)
    }

    /**
     * 读取图片权限申请
     *
     * @param requestCode 请求回调标识码
     */
    protected fun createImageParamsForCode(requestCode: Int): PermissionRequestConfig {
        // Below T, createStorageParamsForCode skips its own T branch, so this fallback returns the
        // plain storage request with code 1.
        if (!PermissionUtils.isAndroidTOrLater()) {
            return createStorageParamsForCode(requestStoragePermissionCode)
        }

        val params: PermissionRequestConfig = PermissionRequestConfig(requestCode, this)
        val tips = getString(R.string.request_media_image_permission)

        params.message = tips
        params.permissionGroups = arrayListOf(arrayOf("android.permission.READ_MEDIA_IMAGES"))
        return params
    }
}
