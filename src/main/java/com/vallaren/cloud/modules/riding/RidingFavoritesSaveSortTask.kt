package com.vallaren.cloud.modules.riding

import app.event.extra.ExtraEvent
import app.toast2.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 保存排序编辑，两个排序都完成后退出编辑模式
 */
internal class RidingFavoritesSaveSortTask(
    private val favoriteSortIds: AtomicReference<Array<String?>?>,
    private val activity: RidingFavoritesActivity,
    private val shopSortIds: AtomicReference<IntArray?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each list's sort is awaited one after the other; a null pending list counts as done without
     * a request, so an unchanged list never blocks leaving edit mode.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        withContext(Dispatchers.Main) {
            activity.showLoadingDialog()
        }

        var isShopSortDone : Boolean
        val favoriteSortId = favoriteSortIds.get()
        if (favoriteSortId == null) {
            isShopSortDone = true
        } else {
            // A failed request shows its message and yields false, so the other list is still
            // saved and the failed one stays editable.
            isShopSortDone = try {
                activity.awaitSortStrings(favoriteSortId)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (!activity.isFinishing) {
                        ToastUtils.show(e.message)
                    }
                }
                false
            }
        }

        var isFavoriteSortDone : Boolean
        val shopSortId = shopSortIds.get()
        if (shopSortId == null) {
            isFavoriteSortDone = true
        } else {
            isFavoriteSortDone = try {
                activity.awaitSortIds(shopSortId)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (!activity.isFinishing) {
                        ToastUtils.show(e.message)
                    }
                }
                false
            }
        }

        // UI work runs on the main thread and is skipped if the activity is already finishing.
        withContext(Dispatchers.Main) {

            if (activity.isFinishing) return@withContext

            activity.dismissLoading()

            // Each adapter leaves edit mode and posts its own event only when its own result is
            // true.
            if (isShopSortDone) {
                activity.locationAdapter?.setEditMode(false)
                EventBus.getDefault().post(ExtraEvent(4, ""))
            }

            if (isFavoriteSortDone) {
                activity.shopAdapter?.setEditMode(false)
                EventBus.getDefault().post(ExtraEvent(1, ""))
            }

            // Page-level edit mode ends only when both results are true.
            if (isShopSortDone && isFavoriteSortDone) {
                // 两个请求都成功
                activity.setEditMode(false)
            }
        }
    }
}
