/*
 * Wraps a caller's callback for one device's state-card request and turns each card's raw data
 * into a typed object chosen by card id. On success, onResult drops hidden cards and child cards,
 * updates the car record and local device info, and forwards the filtered list. It then caches
 * that list as JSON under sn and clears each card's raw data. On failure, onFailure reads the
 * cache back, rebuilds the typed data and delivers it through the caller's onResult with status 0.
 * It falls back to the caller's onFailure only when no cached cards exist.
 */
package com.vallaren.cloud.main.card

import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.cache.LocalDeviceInfo
import com.vallaren.cloud.main.card.bean.NiuStateCardBatteryData
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardCarLinkData
import com.vallaren.cloud.main.card.bean.NiuStateCardCyclingData
import com.vallaren.cloud.main.card.bean.NiuStateCardFamilyData
import com.vallaren.cloud.main.card.bean.NiuStateCardSmartExamineData
import com.vallaren.cloud.main.card.bean.NiuStateCardSmartServiceData
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.DeviceLocalCache
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

class CardDataCallback : ResultCallback<List<NiuStateCardBean2>> {

    /**
     * sn keys the card cache and the car and device lookups. productKey only feeds the visibility
     * checks in onResult.
     */
    private val sn: String
    private val productKey: String
    /**
     * Each call into this wrapper ends in exactly one call of this callback, either onResult or
     * onFailure.
     */
    private val callback: ResultCallback<List<NiuStateCardBean2>>

    constructor(callback: ResultCallback<List<NiuStateCardBean2>>, sn: String, productKey: String) : super() {
        this.callback = callback
        this.sn = sn
        this.productKey = productKey
    }


    /**
     * The caller sees the failure only when parsing the cached JSON yields a null or empty list.
     * In that case the original msg and status are passed on unchanged.
     */
    override fun onFailure(msg: String, status: Int) {
        val currentD = DeviceLocalCache.getCardInfoList(sn)
        val currentList = JsonUtils2.parseList(currentD, NiuStateCardBean2::class.java)
        if (Logger2.isEnabled()) {
            Logger2.log("CardManager", "$sn onError:${currentD}")
            Logger2.log("CardManager", "onError:${currentList?.size}")
        }
        if (!currentList.isNullOrEmpty()) {
            val result: ResultSupport<List<NiuStateCardBean2>> = ResultSupport()
            //重新构建数据
            for (stateCard in currentList) {
                if (stateCard.getCardId() == "card_001") {
                    stateCard.setNiuStateCardData(NiuStateCardCyclingData.create(stateCard.getData()))
                } else if (stateCard.getCardId() == "card_002") {
                    stateCard.setNiuStateCardData(NiuStateCardBatteryData.create(stateCard.getData()))
                } else if (stateCard.getCardId() == "card_004") {
                    stateCard.setNiuStateCardData(NiuStateCardCarLinkData.create(stateCard.getData()))
                } else if (stateCard.getCardId() == "card_005") {
                    stateCard.setNiuStateCardData(NiuStateCardFamilyData.create(stateCard.getData()))
                } else if (stateCard.getCardId() == "card_006") {
                    // The loop stops at the first card_006_01 child, and the other children get no
                    // typed data here. The device's stored examine score is not touched on this
                    // path.
                    val childCards = stateCard.getChildCard()
                    if (!childCards.isNullOrEmpty()) {
                        //子卡片先不考虑隐藏和支持
                        for (child in childCards) {
                            if (child.getCardId() == "card_006_01") {
                                child.setNiuStateCardData(NiuStateCardSmartExamineData.create(child.getData()))
                                break;
                            }
                        }
                    }
                } else if (stateCard.getCardId() == "card_007") {
                    val niuStateCardSmartServiceData = NiuStateCardSmartServiceData.create(stateCard.getData())
                    stateCard.setNiuStateCardData(niuStateCardSmartServiceData)
                    if (niuStateCardSmartServiceData != null) {
                        //更新信息
                        val car: CarManageBean? =
                            CarManager.getInstance().getCarBySn(sn)
                        car?.setSmartServiceDeadlineAndReamingTime(
                            DisplayViewUtils.formatDateYmdOrEmpty(niuStateCardSmartServiceData.getExpire_time()),
                            niuStateCardSmartServiceData.getRemainingTime()
                        )
                    }
                } else if (stateCard.getCardId() == "card_008" || stateCard.getCardId() == "card_009") {
                    val niuStateCardSmartServiceData = NiuStateCardSmartServiceData.create(stateCard.getData())
                    stateCard.setNiuStateCardData(niuStateCardSmartServiceData)
                }
            }
            result.setData(currentList)
            result.setStatus(0)
            callback.onResult(result)
        } else {
            callback.onFailure(msg, status)
        }

    }

    override fun onResult(result: ResultSupport<List<NiuStateCardBean2>>) {
        // A null or empty payload is forwarded as is and leaves the cache untouched.
        if (result.getData() == null || result.getData()!!.isEmpty()) {
            callback.onResult(result)
        } else {
            val cardList = result.getData()!!
            val list = ArrayList<NiuStateCardBean2>()
            for (stateCard in cardList) {
                // A hidden card is neither parsed nor added. A visible card whose id matches no
                // branch is kept without typed data, and kept cards stay in their original order.
                val visible: Boolean = StateCardHelper.isCardVisible(stateCard.getCardId(), productKey)
                if (visible) {
                    if (stateCard.getCardId() == "card_001") {
                        stateCard.setNiuStateCardData(NiuStateCardCyclingData.create(stateCard.getData()))
                    } else if (stateCard.getCardId() == "card_002") {
                        stateCard.setNiuStateCardData(NiuStateCardBatteryData.create(stateCard.getData()))
                    } else if (stateCard.getCardId() == "card_004") {
                        stateCard.setNiuStateCardData(NiuStateCardCarLinkData.create(stateCard.getData()))
                        val childCards = stateCard.getChildCard()
                        if (!childCards.isNullOrEmpty()) {
                            // A card_004 child is kept only when it is both supported and visible.
                            // Example: three children, one unsupported and one hidden, leave a
                            // list of one.
                            val copy: MutableList<NiuStateCardBean2> = ArrayList(childCards.size)
                            for (child in childCards) {
                                if (child.isSupport() && StateCardHelper.isCardVisible(child.getCardId(), productKey)) {
                                    copy.add(child)
                                }
                            }
                            stateCard.setChildCard(copy)
                        }
                    } else if (stateCard.getCardId() == "card_005") {
                        val information = NiuStateCardFamilyData.create(stateCard.getData())
                        stateCard.setNiuStateCardData(information)
                        if (information != null) {
                            //更新信息
                            val car: CarManageBean? =
                                CarManager.getInstance().getCarBySn(sn)
                            // The family member count is copied onto the car with this sn, if
                            // CarManager returns one.
                            car?.setBindNum(information.getMembers())
                        }
                    } else if (stateCard.getCardId() == "card_006") {
                        val childCards = stateCard.getChildCard()
                        if (!childCards.isNullOrEmpty()) {
                            val copy: MutableList<NiuStateCardBean2> = ArrayList(childCards.size)
                            for (child in childCards) {
                                // card_006 children are filtered by visibility alone, with no
                                // isSupport check.
                                if (!StateCardHelper.isCardVisible(child.getCardId(), productKey)) continue
                                copy.add(child)
                                //智能体检
                                if (child.getCardId() == "card_006_01") {
                                    val information = NiuStateCardSmartExamineData.create(child.getData())
                                    child.setNiuStateCardData(information)
                                    if (information != null) {
                                        //分数变化时更新本地记录
                                        val deviceInfoBean: LocalDeviceInfo? =
                                            LocalCacheAdapter.getDeviceInfo(sn)
                                        if (deviceInfoBean != null) {
                                            // The score is written and flushed only when it
                                            // changes. Example: 90 stored and 90 received causes
                                            // no flush.
                                            if (deviceInfoBean.smartExamineScore != information.getScore()) {
                                                deviceInfoBean.smartExamineScore = information.getScore()
                                                deviceInfoBean.flush()
                                            }
                                        }
                                    }
                                }
                            }
                            stateCard.setChildCard(copy)
                        }
                    } else if (stateCard.getCardId() == "card_007") {
                        val niuStateCardSmartServiceData =
                            NiuStateCardSmartServiceData.create(stateCard.getData())
                        stateCard.setNiuStateCardData(niuStateCardSmartServiceData)
                        if (niuStateCardSmartServiceData != null) {
                            //更新信息
                            val car: CarManageBean? =
                                CarManager.getInstance().getCarBySn(sn)
                            car?.setSmartServiceDeadlineAndReamingTime(
                                DisplayViewUtils.formatDateYmdOrEmpty(niuStateCardSmartServiceData.getExpire_time()),
                                niuStateCardSmartServiceData.getRemainingTime()
                            )
                            // Only the live response marks the car's smart service for refresh.
                            car?.setNeedRefreshSmartService(true)
                        }
                    } else if (stateCard.getCardId() == "card_008" || stateCard.getCardId() == "card_009") {
                        val niuStateCardSmartServiceData =
                            NiuStateCardSmartServiceData.create(stateCard.getData())
                        stateCard.setNiuStateCardData(niuStateCardSmartServiceData)
                    }
                }
                if (visible) {
                    list.add(stateCard)
                }
            }
            // The filtered list replaces the data in the received result object, and the status is
            // left as received.
            result.setData(list)
            callback.onResult(result)
            // If every card is hidden, an empty list is forwarded and the cache is not
            // overwritten, so the previous cards stay available to onFailure.
            if (list.isNotEmpty()) {
                // Raw data is cleared only after serializing, so the JSON keeps what onFailure
                // needs to rebuild typed data. The cleared cards are the same objects the caller
                // was just given.
                DeviceLocalCache.saveCardInfoList(sn, JsonUtils2.toJson(list))
                //缓存到本地后, 清除卡片自身数据
                for (item in list) {
                    item.setData(null)
                }
            }
        }
    }
}
