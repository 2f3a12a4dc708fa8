/*
 * Base for MVVM screens: a subclass supplies its view binding and its view model class.
 * createContentView builds the binding and fetches the view model. It then observes the view
 * model's dialog and toast LiveData and adds it as a lifecycle observer before returning the root
 * view. The activity is also a coroutine scope on the main thread, backed by a SupervisorJob made
 * in onCreate and cancelled in onDestroy. EventBus registration is opt-in through eventBusEnable
 * and is undone in onDestroy.
 */
package com.vallaren.cloud.base.mvvm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.toast2.ToastUtils
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.base.mvvm.bean.DialogBean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.EventBus

/**
 * @Description MVVM规范的Activity基类
 */
abstract class BaseMVVMActivity<V : ViewBinding, VM : BaseViewModel> :
    BaseRequestPermissionActivity(), CoroutineScope, HasDefaultViewModelProviderFactory {

    private lateinit var job: Job
    /**
     * The getter is named binding on the JVM so it does not clash with the explicit getBinding()
     * below; viewModel's getter is renamed the same way to avoid clashing with getViewModel().
     */
    @get:JvmName("binding")
    lateinit var binding: V
        protected set
    @get:JvmName("viewModel")
    lateinit var viewModel: VM
        protected set

    // The screens of the older bases reach the same two objects through these names.
    fun getBinding(): V = binding
    val mBinding: V get() = binding
    fun getViewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The job is made before super.onCreate so coroutineContext can be read by anything the
        // base onCreate calls. A SupervisorJob keeps one failed child coroutine from cancelling
        // the others.
        job = SupervisorJob()
        super.onCreate(savedInstanceState)

        // The isRegistered check keeps a second register call from being made for the same object.
        if (eventBusEnable() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    open fun eventBusEnable(): Boolean = false

    override fun createContentView(): View {
        // 初始化布局视图
        applyStatusBarStyle()
        binding = createViewBinding()
        initViewModel()
        return binding.root
    }

    private fun initViewModel() {
        // ViewModelProvider(this) builds through defaultViewModelProviderFactory below and hands
        // back the same instance for as long as this activity's view model store lives.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        observeDialog(viewModel)
        observeToast(viewModel)
        lifecycle.addObserver(viewModel)
    }

    protected abstract fun getViewModelClass(): Class<VM>

    protected fun observeDialog(viewModel: BaseViewModel) {
        viewModel.dialogEvent.observe(this) {
            showDialog(this@BaseMVVMActivity, it)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        lifecycle.removeObserver(viewModel)
        if (eventBusEnable() && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    protected abstract fun createViewBinding(): V

    private fun showDialog(activity: BaseMVVMActivity<*, *>, data: DialogBean) {
        if (data.show) {
            activity.showLoadingDialog(data.msg, data.msg2, data.cancelable)
        } else {
            activity.dismissLoading()
        }
    }


    private fun observeToast(viewModel: BaseViewModel) {
        viewModel.toastMsg.observe(this) {
            showToast(it)
        }
    }

    protected fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(application)

}
