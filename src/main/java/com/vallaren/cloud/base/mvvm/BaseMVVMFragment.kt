/*
 * Fragment counterpart of the MVVM base: createContentView fetches the view model and wires its
 * dialog and toast LiveData, then inflates the binding through the subclass and returns its root.
 * The binding lives in a nullable field that onDestroyView clears, so binding and getBinding()
 * throw between onDestroyView and the next createContentView. getLayoutId returns 0, as the view
 * comes from createViewBinding instead.
 */
package com.vallaren.cloud.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.toast2.ToastUtils
import com.vallaren.cloud.base.BaseRequestPermissionFragment
import com.vallaren.cloud.base.mvvm.bean.DialogBean

/**
 * @Description MVVM规范的Fragment基类
 */
abstract class BaseMVVMFragment<T : ViewBinding, VM : BaseViewModel> : BaseRequestPermissionFragment(),
    HasDefaultViewModelProviderFactory {

    /**
     * The JVM getter name avoids a clash with getViewModel(); binding's getter is renamed to
     * requireBinding for the same reason with getBinding().
     */
    @get:JvmName("viewModel")
    protected lateinit var viewModel: VM
    private var _binding: T? = null

    /** The view binding, for the subclasses' views; valid from createContentView to onDestroyView. */
    protected val binding: T
        @JvmName("requireBinding") get() = _binding!!

    // The screens of the older bases reach the same two objects through these names.
    protected val mBinding: T get() = getBinding()
    protected fun getViewModel(): VM = viewModel

    /**子Fragment或长时间未使用的Fragment切换时会销毁重建，需要以bind的方式重新初始化View**/
    protected override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        initViewModel()
        _binding = createViewBinding(inflater, container)
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewModelBinder.bindFragment(this)
        super.onCreate(savedInstanceState)
    }

    protected fun getBinding(): T {
        return _binding!!
    }


    override fun onDestroyView() {
        ViewModelBinder.unbindFragment(this)
        super.onDestroyView()
        // The field is cleared after the base onDestroyView has run, so the binding stays
        // reachable during it and the old view hierarchy is not held afterwards.
        this._binding = null
    }

    protected override fun getLayoutId(): Int {
        return 0
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    private fun initViewModel() {
        // The provider returns the same instance on each call while the fragment lives, so a
        // rebuilt view reuses the view model's state.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        observeDialog(viewModel)
        observeToast(viewModel)
        lifecycle.addObserver(viewModel)
    }

    abstract fun getViewModelClass(): Class<VM>

    protected fun observeDialog(viewModel: BaseViewModel) {
        viewModel.dialogEvent.observe(this) {
            showDialog(this@BaseMVVMFragment, it)
        }
    }

    private fun showDialog(fragment: BaseMVVMFragment<*, *>, data: DialogBean) {
        if (data.show) {
            // Only msg and cancelable reach the fragment's dialog; msg2 is not passed.
            fragment.showLoadingDialogWithMessage(data.msg, data.cancelable)
        } else {
            fragment.dismissLoading()
        }
    }

    private fun observeToast(viewModel: BaseViewModel) {
        viewModel.toastMsg.observe(this) {
            showToast(it)
        }
    }

    private fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(baseApplication)

}
