/*
 * Hosts a Flutter screen inside a native fragment: initViews takes a cached Flutter engine or
 * boots a new one, attaches it to the layout's FlutterView and registers NiuAppPlugin. Theme
 * changes, EventBus events, login updates, permission results and visibility changes all reach
 * Dart through the plugin's sendEvent, and fragment lifecycle callbacks are mirrored on the
 * engine's lifecycle channel. The loading dialog opened in initViews stays up until the first
 * Flutter frame renders.
 */
package com.vallaren.cloud.flutter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseFragmentNew
import app.config.ThemeManager as AppThemeManager
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.utils.AppRouter as CustomerServiceHelper
import log.Logger2 as Logger
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NiuBbsFragment : BaseFragmentNew(), AppThemeManager.ColorModeListener {

    private val TAG = ""
    /**
     * Set in initViews and cleared in onDestroyView; every use is a null-safe call, so events that
     * arrive outside that window are dropped.
     */
    private var mNiuAppPlugin: NiuAppPlugin? = null
    private val niuBbsMainUri = ""
    private val ENGINE_ID = "NiuAppFlutterEngineId"
    /**
     * Assigned only at the end of initViews, where a local variable of the same name shadows this
     * field until then.
     */
    private var flutterEngine: FlutterEngine? = null
    private var flutterView: FlutterView? = null
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        Logger.i(TAG, "initViews")
        // This background is only shown until the first frame renders, when afterLoaded replaces
        // it.
        if (AppThemeManager.getInstance().isLightMode()) {
            view.setBackgroundColor(ClickUtils.getColor(applicationContext, R.color.app_background))
        } else {
            view.setBackgroundColor(ClickUtils.getColor(applicationContext, R.color.color_FF2C2F3C))
        }
        // 缓存getInstance
        var flutterEngine: FlutterEngine? = FlutterEngineCache.getInstance().get(ENGINE_ID)
        // The initial route is set before the Dart entrypoint runs because Flutter reads it at
        // startup; a reused cached engine keeps whatever route it already has.
        if (null == flutterEngine) {
            flutterEngine = FlutterEngine(applicationContext)
            flutterEngine.navigationChannel.setInitialRoute(RouteBuilder.build(niuBbsMainUri))
            flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            // Caching lets a later initViews reuse the running engine without booting Dart again,
            // until onDestroyView removes it.
            FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine)
        }
        Logger.d(TAG, "initViews, flutterEngine = $flutterEngine")
        // Registered again on every initViews, including when the engine is reused.
        mNiuAppPlugin = NiuAppPlugin.register(flutterEngine, true)
        val mFlutterView = view.findViewById<FlutterView>(R.id.mainFlutterView)
        mFlutterView.addOnFirstFrameRenderedListener(object : FlutterUiDisplayListener {
            override fun onFlutterUiDisplayed() {
                Logger.i(TAG, "onFlutterUiDisplayed")
                afterLoaded(view)
            }

            override fun onFlutterUiNoLongerDisplayed() {
                Logger.e(TAG, "onFlutterUiNoLongerDisplayed")
            }
        })
        mFlutterView.attachToFlutterEngine(flutterEngine)
        this.flutterView = mFlutterView
        this.flutterEngine = flutterEngine
        // The theme listener is removed in onDestroy, while EventBus is unregistered in
        // onDestroyView.
        AppThemeManager.getInstance().addListener(this)
        showLoadingDialog()
        EventBus.getDefault().register(this)
    }

    /**
     * Uses the status bar height as top padding of the Flutter view's parent
     * when the given height is empty or zero, otherwise removes the padding.
     */
    fun flutterSafeAreaTopPadding(height: String) {
        // Example: "" or "0.0" sets the status bar height as padding, while "24" sets 0; nothing
        // happens without a view or a ViewGroup parent.
        flutterView?.let { flutter ->
            flutter.parent?.let { parent ->
                if (parent is ViewGroup) {
                    var flutterTopPadding = 0
                    if (height == "" || height == "0" || height == "0.0") {
                        val statusBarHeight = getStatusBarHeight()
                        flutterTopPadding = statusBarHeight
                    }
                    if (flutterTopPadding != parent.paddingTop) {
                        parent.setPadding(0, flutterTopPadding, 0, 0)
                    }
                }
            }
        }
    }

    fun onUserLoginStateUpdate() {
        if (!isAdded) {
            return
        }
        // A non-zero height clears any status-bar padding before Dart hears of the login change.
        flutterSafeAreaTopPadding("24")
        mNiuAppPlugin?.sendEvent("userLoginStateChanged")
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        setTheme(false)
    }

    fun onBackPressed() {
        // Back is handled inside Flutter by popping its current route.
        flutterEngine?.navigationChannel?.popRoute()
    }

    override fun onColorModeChanged(colorMode: String, isLightMode: Boolean) {
        // Only the light/dark flag reaches Dart; colorMode is not sent.
        mNiuAppPlugin?.sendEvent("appThemeChanged", isLightMode)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i(TAG, "onDestroy")
        AppThemeManager.getInstance().removeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // The view lets go of the engine and Dart is told the app detached before the engine
        // leaves the cache and is destroyed, so the next initViews builds a fresh one.
        flutterView?.detachFromFlutterEngine()
        flutterEngine?.lifecycleChannel?.appIsDetached()
        FlutterEngineCache.getInstance().remove(ENGINE_ID)
        flutterEngine?.destroy()
        flutterEngine?.plugins?.removeAll()
        mNiuAppPlugin = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.i(TAG, "onHiddenChanged $hidden")
        // Dart is told about renewed visibility only once the Flutter view's parent carries the
        // tag that afterLoaded writes on the root view.
        if (!hidden) {
            setTheme(false)
            flutterView?.let { flutter ->
                var tagDn = ""
                flutter.parent?.let { parent ->
                    if (parent is ViewGroup) {
                        tagDn = parent.tag as? String ?: ""
                    }
                }
                if ("afterLoaded" == tagDn) {
                    mNiuAppPlugin?.sendEvent("actionOnBbsMainVisible")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNativeToFlutterEvent(event: NativeToFlutterEvent) {
        if (!isAdded) {
            return
        }
        // Only these two names are forwarded with their payload; any other event is ignored.
        when (event.name) {
            "niuerMessageCount", "articleStateChanged" -> {
                Logger.i(TAG, "onNativeToFlutterEvent: ${event.payload}")
                mNiuAppPlugin?.sendEvent(event.name, event.payload)
            }
        }
    }

    override fun onPause() {
        // onPause marks the engine inactive, onStop paused and onResume resumed.
        super.onPause()
        Logger.i(TAG, "onPause")
        flutterEngine?.lifecycleChannel?.appIsInactive()
    }

    override fun onResume() {
        super.onResume()
        Logger.i(TAG, "onResume")
        flutterEngine?.lifecycleChannel?.appIsResumed()
    }

    override fun getContentView(): Int {
        return R.layout.niu_bbs_main_layout
    }

    override fun onStop() {
        super.onStop()
        Logger.i(TAG, "onStop")
        flutterEngine?.lifecycleChannel?.appIsPaused()
    }

    private fun afterLoaded(view: View) {
        // The first-frame callback can fire again after re-attaching, so the tag limits the
        // dismissal and background change to once per root view.
        if ("afterLoaded" == view.tag) {
            return
        }
        view.tag = "afterLoaded"
        dismissLoading()
        view.setBackgroundColor(ClickUtils.getColor(applicationContext, R.color.l_black))
        CustomerServiceHelper.getInstance().dismiss()
    }

    fun sendPermissionGrantSuccess(permissionReqCode: Int) {
        // Codes 1 and 4 map to storage and location grants; any other code sends nothing.
        when (permissionReqCode) {
            1 -> {
                mNiuAppPlugin?.sendEvent("permissionGrantedSuccess", "storage")
            }
            4 -> {
                mNiuAppPlugin?.sendEvent("permissionGrantedSuccess", "location")
            }
            else -> {}
        }
    }
}
