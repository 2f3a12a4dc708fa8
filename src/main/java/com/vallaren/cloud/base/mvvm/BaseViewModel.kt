/*
 * Base Android ViewModel that publishes UI events through observable fields: a loading state, a
 * dialog description, toast text and a finish-delay value. Subclasses call the protected helpers
 * to set these fields, and the view observes them. The Flow extensions set the loading state
 * before each transformed value. dismissLoadingCollect clears it when collection ends, running in
 * viewModelScope plus a handler that also clears it on uncaught exceptions.
 */
package com.vallaren.cloud.base.mvvm

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.vallaren.cloud.base.mvvm.bean.DialogBean
import com.vallaren.cloud.dialog.DialogState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.plus

open class BaseViewModel(mApplication: Application) : AndroidViewModel(mApplication), DefaultLifecycleObserver {


    protected val mApplication: Application = mApplication

    /**
     * Built once per view model and reused by every exceptionScope access.
     */
    private val exceptionHandler = ExceptionHandler(this)

    private val loading: SingleLiveEvent<DialogState> by lazy { SingleLiveEvent<DialogState>() }
    private val finishAct: SingleLiveEvent<Long> by lazy { SingleLiveEvent<Long>() }

    //调用方法，显示dialog
    val dialogEvent = SingleLiveEvent<DialogBean>()
    val toastMsg = SingleLiveEvent<String>()

    protected class ExceptionHandler(private val viewModel: BaseViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception is not rethrown or reported here; the only effect is that the loading
            // state is cleared.
            viewModel.hideLoading()
        }
    }

    protected fun showDialog(msg: String, msg2: String, cancel: Boolean) {
        // The first call creates a default bean; later calls reuse the same bean and overwrite its
        // fields in place.
        val value = dialogEvent.value ?: DialogBean(false, "", "", true)

        value.apply {
            show = true
            this.msg = msg
            this.msg2 = msg2
            this.cancelable = cancel
        }
        // Reassigning is what notifies observers, because changing the bean's fields alone does
        // not.
        dialogEvent.value = value
    }

    protected fun dismissLoading() {
        // If a dialog bean exists, only the dialog is hidden and the loading state is left
        // unchanged; the loading state is cleared only when no dialog was ever shown.
        dialogEvent.value?.apply {
            show = false
            // Reassigns the same mutated object so observers see show = false.
            dialogEvent.value = dialogEvent.value
        } ?: run {
            hideLoading()
        }
    }

    fun getLoadingLiveData(): LiveData<DialogState> {
        return loading
    }

    fun showLoading() {
        showLoadingWithTitle(null)
    }

    fun showLoadingWithTitle(title: String?) {
        loading.value = DialogState(true, title)
    }

    protected fun showDialogSimple(msg: String, cancel: Boolean) {
        showDialog(msg, "", cancel)
    }

    fun <T, R> Flow<T>.showLoadingMap(title: Int, transform: suspend (T) -> R): Flow<R> {
        return flow(LoadingFlowBody(this, this@BaseViewModel, title, transform))
    }

    fun <T, R> Flow<T>.showLoadingMap(title: String, transform: suspend (T) -> R): Flow<R> {
        return flow(TitledLoadingFlowBody(this, this@BaseViewModel, title, transform))
    }

    /**
     * Loading is set before every upstream value, not once, and nothing here clears it; pair this
     * with dismissLoadingCollect.
     */
    fun <T, R> Flow<T>.showLoadingMap(transform: suspend (T) -> R): Flow<R> {
        return flow {
            collect { value ->
                showLoading()
                emit(transform(value))
            }
        }
    }

    protected fun showToastRes(@StringRes msgRes: Int) {
        toastMsg.value = mApplication.getString(msgRes)
    }

    protected fun showToast(msg: String) {
        toastMsg.value = msg
    }

    fun hideLoading() {
        loading.value = DialogState(false, null)
    }

    /**
     * Posts 0 to the same event that setDelay uses.
     */
    fun resetDelay() {
        setDelay(0L)
    }

    fun setDelay(delayMs: Long) {
        finishAct.value = delayMs
    }

    fun getDelayLiveData(): SingleLiveEvent<Long> {
        return finishAct
    }

    // viewModelScope with a handler that hides the loading state on uncaught errors
    protected val exceptionScope: CoroutineScope
        get() {
            // Builds a new combined scope on each access, but it shares viewModelScope's job and
            // the single handler.
            return viewModelScope + exceptionHandler
        }

    protected fun showLoadingDialog() {
        showDialog("", "", true)
    }

    fun <T> Flow<T>.dismissLoadingCollect(): Job {
        // onCompletion runs on normal completion, failure and cancellation, so the loading state
        // is cleared in all three cases.
        return this.onCompletion { _ ->
            hideLoading()
        }.launchIn(exceptionScope)
    }

    fun getStringRes(strId: Int): String = mApplication.getString(strId)

}
