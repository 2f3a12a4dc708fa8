/*
 * Maps status-card ids to visibility rules, icons, titles and image resources, and produces the
 * card list in one of two ways: from a network request, or from a locally assembled set delivered
 * after a delay. Two id families coexist. The public lowercase card_ ids drive isCardVisible,
 * getCardIconRes, getCardTitle and the local builder. The private CARD_00xx ids drive
 * getCardImageRes, isCardSupported and getLegacyCardTitle. The object holds no mutable state, so
 * results vary only with the card id, the product type passed in and the AppConfig region flags.
 * fetchCardList passes the request result to CardDataCallback together with the serial number and
 * product type, while buildCardsAndDeliver filters its own list through isCardVisible and posts it
 * to the main thread.
 */
package com.vallaren.cloud.main.card

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorInt
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.card.bean.NiuStateCardBatteryData
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardCarLinkData
import com.vallaren.cloud.main.card.bean.NiuStateCardCyclingData
import com.vallaren.cloud.main.card.bean.NiuStateCardFamilyData
import com.vallaren.cloud.main.card.bean.NiuStateCardSmartExamineData
import com.vallaren.cloud.main.card.bean.NiuStateCardSmartServiceData
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.ResourceColorUtils

/**
 * Stateless singleton whose only fields are string constants, so no function here depends on an
 * earlier call having been made.
 */
object StateCardHelper {

    // 骑行数据
    const val CARD_ID_001 = "card_001"

    /**
     * Top-level card ids, with each child id extending its parent's id by a two-digit suffix, as
     * card_004_01 under card_004. Every lookup matches these strings exactly, so changing a value
     * changes which when branch it reaches in all of them.
     */
    const val CARD_ID_002 = "card_002"
    const val CARD_ID_003 = "card_003"
    const val CARD_ID_004 = "card_004"          // 车联
    const val CARD_ID_004_01 = "card_004_01"    // 车联-音效
    const val CARD_ID_004_02 = "card_004_02"    // 车联-动能回收
    const val CARD_ID_004_03 = "card_004_03"    // 车联-调校
    const val CARD_ID_004_04 = "card_004_04"    // 车联-快捷数据
    const val CARD_ID_004_05 = "card_004_05"    // 车联-安全设置
    const val CARD_ID_004_06 = "card_004_06"    // 车联-互联NFC
    const val CARD_ID_004_07 = "card_004_07"    // 车联-车灯效果
    const val CARD_ID_005 = "card_005"
    const val CARD_ID_006 = "card_006"
    const val CARD_ID_006_01 = "card_006_01"    // 服务-智能体检
    const val CARD_ID_006_02 = "card_006_02"    // 服务-服务嗒嗒
    const val CARD_ID_006_03 = "card_006_03"    // 服务-现场维修
    const val CARD_ID_006_04 = "card_006_04"    // 服务-防盗上报
    const val CARD_ID_006_05 = "card_006_05"    // 服务-使用指南
    const val CARD_ID_006_06 = "card_006_06"    // 服务-在线客服
    const val CARD_ID_006_07 = "card_006_07"
    const val CARD_ID_007 = "card_007"
    const val CARD_ID_008 = "card_008"
    const val CARD_ID_009 = "card_009"
    const val CARD_ID_010 = "card_010"
    const val CARD_ID_011 = "card_011"


    /**
     * 获取卡片数据
     *
     * @param sn
     * @param productType
     * @param callback
     */
    fun fetchCardList(
        sn: String,
        productType: String,
        callback: ResultCallback<List<NiuStateCardBean2>>
    ) {

        // buildAppApiUrl turns the endpoint path into the full request URL.
        val url: String =
            UrlApiConstant.buildAppApiUrl("v5/car_condition/info")
        // Only the serial number is sent as a request parameter. productType is not sent; it is
        // handed to CardDataCallback together with sn and the caller's callback.
        val map = HashMap<String, Any?>()
        map["sn"] = sn
        // 网络异步请求
        HttpManager.getInstance().getNoCacheResult(
            url, map,
            ListParser(NiuStateCardBean2::class.java),
            CardDataCallback(callback, sn, productType)
        )
    }

    /**
     * Decides from the card id whether a card may be shown. Only card_004 consults productType,
     * and several service cards consult AppConfig region flags. Any id not listed returns false,
     * so a new card id stays hidden until a branch is added here. Example: for a product type that
     * CarType.isNativeFamily rejects, card_004 is hidden while card_001 is still shown.
     */
    internal fun isCardVisible(cardId: String, productType: String): Boolean {
        return when (cardId) {
            CARD_ID_001 -> {
                // 骑行数据
                true
            }
            CARD_ID_002 -> {
                // 电池
                true
            }
            CARD_ID_003 -> {
                // 胎压
                true
            }
            // The only branch whose result depends on the product type passed in.
            CARD_ID_004 -> {
                // 车联
                CarType.isNativeFamily(productType)
            }
            CARD_ID_004_01 -> {
                // 车控-音效
                true
            }
            CARD_ID_004_02 -> {
                // 车控-动能回收
                true
            }
            CARD_ID_004_03 -> {
                // 车控-调校
                true
            }
            // Fixed false; the local builder also never creates this child.
            CARD_ID_004_04 -> {
                // 车控-快捷数据
                false
            }
            CARD_ID_004_05 -> {
                // 车控-安全设置
                true
            }
            CARD_ID_004_06 -> {
                // 车控-互联NFC
                true
            }
            CARD_ID_004_07 -> {
                // 车控-车灯效果
                false
            }
            CARD_ID_005 -> {
                // 家庭
                true
            }
            CARD_ID_006 -> {
                // 服务
                true
            }

            CARD_ID_006_01 -> {
                // 服务-智能体检
                true
            }
            CARD_ID_006_02 -> {
                // 服务-服务嗒嗒
                true
            }
            // Visible only when AppConfig.isDomestic is true; card_006_04, card_006_07, card_008
            // and card_009 follow the same flag.
            CARD_ID_006_03 -> {
                // 服务-现场维修
                AppConfig.isDomestic
            }
            CARD_ID_006_04 -> {
                // 服务-防盗上报
                AppConfig.isDomestic
            }
            CARD_ID_006_05 -> {
                // 服务-使用指南
                true
            }
            CARD_ID_006_06 -> {
                // 服务-在线客服
                true
            }
            CARD_ID_006_07 -> {
                // 服务-保修卡
                AppConfig.isDomestic
            }
            // Gated on isDomesticBuild rather than isDomestic, so this card can differ from the
            // other region-gated cards.
            CARD_ID_007 -> {
                // 服务-智能服务
                AppConfig.isDomesticBuild
            }
            CARD_ID_008 -> {
                // 牛罩
                AppConfig.isDomestic
            }
            CARD_ID_009 -> {
                // 电池管家
                AppConfig.isDomestic
            }
            // Fixed false; the local builder does not create card_010 either.
            CARD_ID_010 -> {
                // niuCare
                false
            }
            CARD_ID_011 -> {
                // DVR
                true
            }
            else -> {
                // Unknown ids, including every CARD_00xx value, fall here and are never visible.
                false
            }
        }
    }

    /**
     * 组装本地模拟的卡片数据
     * @param productType 车类型
     * @param sn 车sn
     */
    private fun buildCardsAndDeliver(
        productType: String,
        sn: String,
        callback: ResultCallback<List<NiuStateCardBean2>>
    ) {
        // Carries data and status together, delivered through the same callback type that
        // fetchCardList uses.
        val resultSupport = ResultSupport<List<NiuStateCardBean2>>()

        // Top-level cards are added in display order, and the later filter keeps that order. The
        // capacity of 11 is only an initial size: ten top-level cards are added (card_010 is not).
        val cardList = ArrayList<NiuStateCardBean2>(11).apply {

// ####################骑行数据   卡片 start ####################
            val card001 = NiuStateCardBean2(CARD_ID_001)
            add(card001)

            // Fixed sample ride figures; nothing here reads real ride data.
            val card001Data = NiuStateCardCyclingData()
            card001Data.setMileage(15000.0f)
            card001Data.setMileage_total(123000.0f)
            card001Data.setTime(1234L)
            card001.setNiuStateCardData(card001Data)
// ####################骑行数据   卡片 end ####################


// ####################电池   卡片 start ####################
            val card002 = NiuStateCardBean2(CARD_ID_002)
            add(card002)

            // Battery figures are fixed samples, like the cycling card's.
            val card002Data = NiuStateCardBatteryData()
            card002Data.setEnergy(156)
            card002Data.setEnergy_use(13)
            card002Data.setEnergy_mile(198)
            card002Data.setEnergy_use_mile(19)
            card002.setNiuStateCardData(card002Data)
// ####################电池   卡片 end ####################


// ####################胎压    卡片 start ####################
            val card003 = NiuStateCardBean2(CARD_ID_003)
            add(card003)
            // This card gets only a link and a description; no setNiuStateCardData call is made
            // for it.
            card003.url = "https://store.example/pages/goods_details/index?id=166"
            card003.desc = "保障续航里程和骑行安全"


// ####################胎压    卡片 end ####################


// ####################车联     卡片 start ####################
            val card004 = NiuStateCardBean2(CARD_ID_004)
            add(card004)
            // card_004_04 is left out, so the car-link card gets six children. Children are not
            // passed through isCardVisible here, so card_004_07 stays in this list even though
            // that function returns false for it.
            val subCards = ArrayList<NiuStateCardBean2>().apply {
                add(NiuStateCardBean2(CARD_ID_004_01))
                add(NiuStateCardBean2(CARD_ID_004_02))
                add(NiuStateCardBean2(CARD_ID_004_03))
                add(NiuStateCardBean2(CARD_ID_004_05))
                add(NiuStateCardBean2(CARD_ID_004_06))
                add(NiuStateCardBean2(CARD_ID_004_07))
            }
            // Only card004 itself is later checked by the top-level filter; its child list is
            // delivered as built.
            card004.setChildCard(subCards)



            // The data object is attached to card004 before its option list is filled. Each option
            // is a string key paired with the status "1".
            val card004DataLinkData = NiuStateCardCarLinkData()
            card004.setNiuStateCardData(card004DataLinkData)
            val carLinkStatusList = ArrayList<NiuStateCardCarLinkData.OptionStatus>()
            card004DataLinkData.setOptionStatusList(carLinkStatusList)

            carLinkStatusList.add(NiuStateCardCarLinkData.OptionStatus("niu_link_unlock", "1"))
            carLinkStatusList.add(NiuStateCardCarLinkData.OptionStatus("bt_voice_box", "1"))
            carLinkStatusList.add(NiuStateCardCarLinkData.OptionStatus("foc_ebs", "1"))
            carLinkStatusList.add(NiuStateCardCarLinkData.OptionStatus("ele_tap_lock", "1"))
            carLinkStatusList.add(NiuStateCardCarLinkData.OptionStatus("auto_headlights", "1"))

// ####################车联     卡片 end ####################


// ####################家庭     卡片 start ####################
            val card005 = NiuStateCardBean2(CARD_ID_005)
            add(card005)


            val card005Data = NiuStateCardFamilyData()
            card005Data.setMembers(4)
            card005Data.setNfc(3)
            card005Data.setPasswd(2)
            card005.setNiuStateCardData(card005Data)

// ####################家庭     卡片 end ####################


// ####################服务    卡片 start ####################
            val card006 = NiuStateCardBean2(CARD_ID_006)
            add(card006)
            // Seven service children are built, each through run returning the card configured by
            // apply. Like the car-link children they bypass isCardVisible, so the region-gated
            // ones (card_006_03, card_006_04, card_006_07) remain in this list in any region.
            val serviceSubCards = ArrayList<NiuStateCardBean2>().apply {
                add(run {
                    val realCard = NiuStateCardBean2(CARD_ID_006_01).apply {
                        val smartExamineData = NiuStateCardSmartExamineData()
                        setNiuStateCardData(smartExamineData)
                        smartExamineData.score = 99
                    }
                    realCard
                })
                add(run {
                    val realCard = NiuStateCardBean2(CARD_ID_006_02).apply {
                    }
                    realCard
                })
                add(run {
                    val realCard = NiuStateCardBean2(CARD_ID_006_03).apply {
                        // isSupport is true for native-family products or BLE kick scooter types.
                        // Children other than this one and card_006_04 keep whatever default
                        // isSupport has.
                        isSupport = (CarType.isNativeFamily(productType)
                                || CarType.isBleKickScooterType(productType))
                    }
                    realCard
                })
                add(run {
                    val realCard = NiuStateCardBean2(CARD_ID_006_04).apply {
                        // Support for this child follows CarType.isBatteryCapable for the given
                        // product type.
                        isSupport = CarType.isBatteryCapable(productType)
                    }
                    realCard
                })
                add(run {
                    val realCard = NiuStateCardBean2(CARD_ID_006_05).apply {

                    }
                    realCard
                })
                add(run {
                    val realCard = NiuStateCardBean2(CARD_ID_006_06).apply {

                    }
                    realCard
                })
                add(run {
                    val realCard = NiuStateCardBean2(CARD_ID_006_07).apply {

                    }
                    realCard
                })
            }
            // Attached as the service card's children; card006 itself gets no data object.
            card006.setChildCard(serviceSubCards)


// ####################服务    卡片 end ####################


// ####################智能服务    卡片 start ####################
            val card007 = NiuStateCardBean2(CARD_ID_007)
            card007.desc = "云端数据服务"
            add(card007)
            // 已到期
            val smartServiceData = NiuStateCardSmartServiceData()
            // expire_time comes from a fixed date string parsed with the yyyyMMdd pattern. It is
            // formatted back to a date string when it is written into the car bean below.
            smartServiceData.expire_time = DateUtils.parseToMillis("20221210", "yyyyMMdd")
            smartServiceData.setIs_expire(true)
            smartServiceData.remainingTime = -1
            smartServiceData.poster_url =
                "https://img.cdn.example/service/www/attach/aead8da4b8216d609b68f1f70ee35398.jpg"
            // Assigned through the property rather than setNiuStateCardData, as cards 008 and 009
            // also are.
            card007.niuStateCardData = smartServiceData

            // Looks up the car by serial number. If one exists, it writes the formatted expiry and
            // remainingTime into it, so building this list also changes car state. When no car
            // matches sn, the ?. call skips the update.
            val curCarCopy: CarManageBean? = CarManager.getInstance().getCarBySn(sn)
            curCarCopy?.setSmartServiceDeadlineAndReamingTime(
                DisplayViewUtils.formatDateYmdOrEmpty(smartServiceData.expire_time),
                smartServiceData.remainingTime,
            )

// ####################智能服务    卡片 end ####################
            val card008 = NiuStateCardBean2(CARD_ID_008)
            card008.desc = "量身定制人车保障赔付"
            add(card008)
            val niuCoverData = NiuStateCardSmartServiceData()
            // Expiry is set 100 days ahead. 100 * 1000 gives 100000 as an Int, and multiplying by
            // the Long 86400L yields 8,640,000,000 ms as a Long. That value would exceed Int's
            // maximum of about 2.1 billion if all three factors were Int.
            niuCoverData.expire_time = System.currentTimeMillis() + 100 * 1000 * 86400L
            niuCoverData.setIs_expire(false)
            niuCoverData.poster_url =
                "https://img.cdn.example/service/www/attach/8ef874629675401f1178bc97dd5d5a45.jpg"
            card008.niuStateCardData = niuCoverData

// ####################牛罩    卡片 end ####################

            val card009 = NiuStateCardBean2(CARD_ID_009)
            card009.desc = "延长电池保修期限"
            add(card009)
            // This card gets only a poster URL; no expire_time or is_expire value is set on it.
            val coverData = NiuStateCardSmartServiceData()
            coverData.poster_url = "https://s.cdn.example/static-shop/home/b2/pc/18.jpg"
            card009.niuStateCardData = coverData

// ####################电池保障服务    卡片 end ####################

            add(NiuStateCardBean2(CARD_ID_011))

        }
        // 组装完成

        resultSupport.setData(
            cardList.filter { card -> isCardVisible(card.cardId, productType) }
        )
        resultSupport.setStatus(0)

        // 组装完成，模拟网络0.5s后给前页面
        Handler(Looper.getMainLooper()).postDelayed({
            // Posting to the main Looper after 500 ms means the callback always runs on the main
            // thread and never synchronously inside this call, whichever thread invoked it. The
            // new Handler is not stored, so this code cannot cancel the post.
            callback.onResult(resultSupport)
        }, 500)
    }


    /**
     * 根据卡片对应的id，获取波浪卡片中的右侧图片资源名称
     */
    fun getCardImageRes(cardId: String, isLight: Boolean) = run {
        // Delegates with an empty product type. When AppConfig.isOverseas is true,
        // isProductSupported returns true without consulting the type, so the wide variants are
        // picked.
        getCardImageRes(cardId, isLight, "")
    }

    /**
     * 根据卡片对应的id，获取波浪卡片中的右侧图片资源名称
     */
    fun getCardImageRes(cardId: String, isLight: Boolean, productType: String): Int {
        // isProductSupported chooses between the _wide resource set and the regular set, and
        // isLight then picks each id's light or dark variant. Ids with no branch, including all
        // card_ ids, return 0. Example: CARD_0011 with isLight false and a supported product
        // returns the tirepressure d_wide resource.
        return if (isProductSupported(productType)) {
            when (cardId) {
                CARD_0001 -> if (isLight) R.mipmap.niu_state_card_child_battery_l_wide else R.mipmap.niu_state_card_child_battery_d_wide
                CARD_0002 -> if (isLight) R.mipmap.niu_state_card_child_cycling_track_l_wide else R.mipmap.niu_state_card_child_cycling_track_d_wide
                CARD_0003 -> if (isLight) R.mipmap.niu_state_card_child_cycling_stats_l_wide else R.mipmap.niu_state_card_child_cycling_stats_d_wide
                CARD_0004 -> if (isLight) R.mipmap.niu_state_card_child_smart_examine_l_wide else R.mipmap.niu_state_card_child_smart_examine_d_wide
                CARD_0005 -> if (isLight) R.mipmap.niu_state_card_child_sport_plus_l_wide else R.mipmap.niu_state_card_child_sport_plus_d_wide
                CARD_0006 -> if (isLight) R.mipmap.niu_state_card_child_smart_service_l_wide else R.mipmap.niu_state_card_child_smart_service_d_wide
                CARD_0007 -> if (isLight) R.mipmap.niu_state_card_child_niu_care_l_wide else R.mipmap.niu_state_card_child_niu_care_d_wide
                CARD_0008 -> if (isLight) R.mipmap.niu_state_card_child_niu_cover_l_wide else R.mipmap.niu_state_card_child_niu_cover_d_wide
                CARD_0009 -> if (isLight) R.mipmap.niu_state_card_child_ranking_list_l_wide else R.mipmap.niu_state_card_child_ranking_list_d_wide
                CARD_0010 -> if (isLight) R.mipmap.niu_state_card_child_authorized_store_l_wide else R.mipmap.niu_state_card_child_authorized_store_d_wide
                CARD_0011 -> if (isLight) R.mipmap.niu_state_card_child_tirepressure_l_wide else R.mipmap.niu_state_card_child_tirepressure_d_wide
                CARD_0012 -> if (isLight) R.mipmap.niu_state_card_child_repair_online_l_wide else R.mipmap.niu_state_card_child_repair_online_d_wide
                CARD_0013 -> if (isLight) R.mipmap.niu_state_card_child_battery_cover_l_wide else R.mipmap.niu_state_card_child_battery_cover_d_wide
                CARD_0016 -> if (isLight) R.mipmap.niu_state_card_child_driving_recorder_l_wide else R.mipmap.niu_state_card_child_driving_recorder_d_wide
                CARD_0017 -> if (isLight) R.mipmap.niu_state_card_child_ble_sensing_l_wide else R.mipmap.niu_state_card_child_ble_sensing_d_wide
                CARD_0018 -> if (isLight) R.mipmap.niu_state_card_child_maintenance_l_wide else R.mipmap.niu_state_card_child_maintenance_d_wide
                // CARD_0019 uses the non-wide resources in this branch too, so it returns the same
                // image whether or not the product is supported.
                CARD_0019 -> if (isLight) R.mipmap.niu_state_card_child_riding_l else R.mipmap.niu_state_card_child_riding_d
                CARD_0020 -> if (isLight) R.mipmap.niu_state_card_child_shop_l_wide else R.mipmap.niu_state_card_child_shop_d_wide
                else -> 0
            }
        } else {
            when (cardId) {
                CARD_0001 -> if (isLight) R.mipmap.niu_state_card_child_battery_l else R.mipmap.niu_state_card_child_battery_d
                CARD_0002 -> if (isLight) R.mipmap.niu_state_card_child_cycling_track_l else R.mipmap.niu_state_card_child_cycling_track_d
                CARD_0003 -> if (isLight) R.mipmap.niu_state_card_child_cycling_stats_l else R.mipmap.niu_state_card_child_cycling_stats_d
                CARD_0004 -> if (isLight) R.mipmap.niu_state_card_child_smart_examine_l else R.mipmap.niu_state_card_child_smart_examine_d
                CARD_0005 -> if (isLight) R.mipmap.niu_state_card_child_sport_plus_l else R.mipmap.niu_state_card_child_sport_plus_d
                CARD_0006 -> if (isLight) R.mipmap.niu_state_card_child_smart_service_l else R.mipmap.niu_state_card_child_smart_service_d
                CARD_0007 -> if (isLight) R.mipmap.niu_state_card_child_niu_care_l else R.mipmap.niu_state_card_child_niu_care_d
                CARD_0008 -> if (isLight) R.mipmap.niu_state_card_child_niu_cover_l else R.mipmap.niu_state_card_child_niu_cover_d
                CARD_0009 -> if (isLight) R.mipmap.niu_state_card_child_ranking_list_l else R.mipmap.niu_state_card_child_ranking_list_d
                CARD_0010 -> if (isLight) R.mipmap.niu_state_card_child_authorized_store_l else R.mipmap.niu_state_card_child_authorized_store_d
                CARD_0011 -> if (isLight) R.mipmap.niu_state_card_child_tirepressure_l else R.mipmap.niu_state_card_child_tirepressure_d
                CARD_0012 -> if (isLight) R.mipmap.niu_state_card_child_repair_online_l else R.mipmap.niu_state_card_child_repair_online_d
                CARD_0013 -> if (isLight) R.mipmap.niu_state_card_child_battery_cover_l else R.mipmap.niu_state_card_child_battery_cover_d
                CARD_0016 -> if (isLight) R.mipmap.niu_state_card_child_driving_recorder_l else R.mipmap.niu_state_card_child_driving_recorder_d
                CARD_0017 -> if (isLight) R.mipmap.niu_state_card_child_ble_sensing_l else R.mipmap.niu_state_card_child_ble_sensing_d
                CARD_0018 -> if (isLight) R.mipmap.niu_state_card_child_maintenance_l else R.mipmap.niu_state_card_child_maintenance_d
                CARD_0019 -> if (isLight) R.mipmap.niu_state_card_child_riding_l else R.mipmap.niu_state_card_child_riding_d
                // CARD_0020 uses the wide resources in this branch too, so its result does not
                // depend on isProductSupported.
                CARD_0020 -> if (isLight) R.mipmap.niu_state_card_child_shop_l_wide else R.mipmap.niu_state_card_child_shop_d_wide
                else -> 0
            }
        }
    }

    @ColorInt
    fun getTextColor(light: Boolean): Int {
        // Light mode gets light_text_color and dark mode white. ResourceColorUtils resolves the
        // choice to a color int, not a resource id, as @ColorInt declares.
        return ResourceColorUtils.getColor(if (light) R.color.light_text_color else R.color.i_white)
    }

    /**
     * 检查卡片是否支持
     *
     * @param cardId
     */
    fun isCardSupported(cardId: String): Boolean {
        // Only CARD_00xx ids are matched. Eight are always supported, CARD_0005 never is, seven
        // follow AppConfig.isDomestic, CARD_0006 follows isDomesticBuild and CARD_0020 follows
        // isOverseas. Any other id, including every card_ id, is unsupported.
        var isSupported: Boolean
        when (cardId) {
            CARD_0002 -> { // 续航
                isSupported = true
            }

            CARD_0001 -> { // 电池
                isSupported = true
            }

            CARD_0011 -> { // 胎压
                isSupported = true
            }

            CARD_0005 -> { // Sport+运动播放
                isSupported = false
            }

            CARD_0004 -> { // 智能体检
                isSupported = true
            }

            CARD_0003 -> { // 骑行数据
                isSupported = true
            }

            CARD_0017 -> { // 蓝牙感应
                isSupported = true
            }

            CARD_0010 -> { // 授权门店安保服务
                isSupported = true
            }

            CARD_0016 -> { // DVR
                isSupported = true
            }

            CARD_0018 -> { // 保养
                isSupported = AppConfig.isDomestic
            }

            CARD_0019 -> { // 骑行
                isSupported = AppConfig.isDomestic
            }

            CARD_0006 -> { // 智能服务
                isSupported = AppConfig.isDomesticBuild
            }

            CARD_0012 -> { // 现场维修
                isSupported = AppConfig.isDomestic
            }

            CARD_0007 -> { // niucare
                isSupported = AppConfig.isDomestic
            }

            CARD_0013 -> {
                isSupported = AppConfig.isDomestic
            }

            CARD_0008 -> { // 牛罩
                isSupported = AppConfig.isDomestic
            }

            CARD_0009 -> { // 榜单
                isSupported = AppConfig.isDomestic
            }
            CARD_0020 -> { // 经销商
                // Gated on AppConfig.isOverseas, unlike the isDomestic checks used for the other
                // region-dependent ids.
                isSupported = AppConfig.isOverseas
            }

            else -> {
                isSupported = false
            }
        }
        return isSupported
    }


    /**
     * 根据卡片id，获取波浪卡片中左侧的图标
     * @param cardId
     */
    fun getCardIconRes(cardId: String): Int {
        // Covers top-level and child card_ ids in one when. Any id without a branch, which
        // includes card_006 itself and every CARD_00xx id, returns 0 rather than failing.
        return when (cardId) {
            // 一级
            CARD_ID_001 -> {
                R.mipmap.niu_state_card_icon_cycling_data
            }
            CARD_ID_002 -> {
                R.mipmap.niu_state_card_icon_battery
            }
            CARD_ID_003 -> {
                R.mipmap.niu_state_card_icon_tirepressure
            }
            CARD_ID_004 -> {
                R.mipmap.niu_state_card_icon_carlink
            }
            CARD_ID_005 -> {
                R.mipmap.niu_state_card_icon_family
            }

            // 二级
            CARD_ID_004_01 -> {
                // 音效
                R.mipmap.niu_state_card_icon_sound_effects
            }
            CARD_ID_004_02 -> {
                // 动能回收
                R.mipmap.niu_state_card_icon_db
            }
            CARD_ID_004_03 -> {
                // 调校
                R.mipmap.niu_state_card_icon_adjustment
            }
            CARD_ID_004_04 -> {
                // 快捷数据
                R.mipmap.niu_state_card_icon_shutcuts
            }
            CARD_ID_004_05 -> {
                // 安全设置
                R.mipmap.niu_state_card_icon_security
            }
            CARD_ID_004_06 -> {
                // 互联NFC
                R.mipmap.niu_state_card_icon_carlink_beta
            }
            CARD_ID_004_07 -> {
                // 车灯效果
                R.mipmap.niu_state_card_icon_lamp_effect
            }

            CARD_ID_006_01 -> {
                R.mipmap.niu_state_card_icon_smart_examine
            }
            CARD_ID_006_02 -> {
                R.mipmap.niu_state_card_icon_service_store
            }
            CARD_ID_006_03 -> {
                R.mipmap.niu_state_card_icon_repair_report
            }
            CARD_ID_006_04 -> {
                R.mipmap.niu_state_card_icon_theft_report
            }
            CARD_ID_006_05 -> {
                R.mipmap.niu_state_card_icon_user_guide
            }
            CARD_ID_006_06 -> {
                R.mipmap.niu_state_card_icon_online_service
            }
            CARD_ID_006_07 -> {
                R.mipmap.niu_state_card_icon_warranty_card
            }

            CARD_ID_007 -> {
                R.mipmap.niu_state_card_icon_smart_service
            }
            CARD_ID_008 -> {
                R.mipmap.niu_state_card_icon_niu_cover
            }
            CARD_ID_009 -> {
                R.mipmap.niu_state_card_icon_battery_cover
            }
            // card_010 has an icon even though isCardVisible always returns false for it.
            CARD_ID_010 -> {
                R.mipmap.niu_state_card_icon_niu_care

            }
            CARD_ID_011 -> {
                R.mipmap.niu_state_card_icon_dvr

            }
            else -> {
                0
            }
        }
    }


    /**
     * 根据卡对应的id，获取波浪卡片中的标题
     */
    fun getCardTitle(context: Context, cardId: String) = context.run {
        // context.run lets each branch read resources from the given Context. Unknown ids yield an
        // empty string, and two service titles switch string resource on AppConfig.isOverseas.
        when (cardId) {
            CARD_ID_001 -> {
                // 骑行数据
                resources.getString(R.string.N_17_C_20)
            }
            CARD_ID_002 -> {
                // 电池
                resources.getString(R.string.Text_1749_L)
            }
            CARD_ID_003 -> {
                // 胎压
                resources.getString(R.string.A_122_C_20)
            }
            CARD_ID_004 -> {
                // 车联
                resources.getString(R.string.Text_1667_L)
            }
            CARD_ID_004_01 -> {
                // 车联-音效
                resources.getString(R.string.Text_1880_L)
            }
            CARD_ID_004_02 -> {
                // 车联-动能回收
                resources.getString(R.string.Text_1505_C)
            }
            CARD_ID_004_03 -> {
                // 车联-调校
                resources.getString(R.string.Text_1885_L)
            }
            CARD_ID_004_04 -> {
                // 车联-快捷数据
                resources.getString(R.string.Text_2039_L)
            }
            CARD_ID_004_05 -> {
                // 车联-安全设置
                resources.getString(R.string.Text_1883_L)
            }
            CARD_ID_004_06 -> {
                // 车联-互联NFC
                resources.getString(R.string.Text_2311_L)
            }
            CARD_ID_004_07 -> {
                // 车联-车灯效果
                resources.getString(R.string.Text_2601_L)
            }
            CARD_ID_005 -> {
                // 家庭
                resources.getString(R.string.Text_2289_L)
            }
            CARD_ID_006 -> {
                // 服务
                resources.getString(R.string.PN_112)
            }

            CARD_ID_006_01 -> {
                // 服务-智能体检
                resources.getString(R.string.PN_117)
            }
            // PN_98 overseas and Text_1312_C otherwise. getLegacyCardTitle uses the same pair for
            // CARD_0010, so editing either resource changes both titles.
            CARD_ID_006_02 -> {
                // 服务-服务嗒嗒
                resources.getString(if (AppConfig.isOverseas) R.string.PN_98 else R.string.Text_1312_C)
            }
            CARD_ID_006_03 -> {
                // 服务-现场维修
                resources.getString(R.string.PN_96)
            }
            CARD_ID_006_04 -> {
                // 服务-防盗上报
                resources.getString(R.string.PN_99)
            }
            CARD_ID_006_05 -> {
                // 服务-使用指南
                resources.getString(if (AppConfig.isOverseas) R.string.C2_5_Title_08_12 else R.string.PN_75)
            }
            CARD_ID_006_06 -> {
                // 服务-在线客服
                resources.getString(R.string.PN_142)
            }
            CARD_ID_006_07 -> {
                // 服务-保修卡
                resources.getString(R.string.Text_1716_L)
            }

            CARD_ID_007 -> {
                // 服务-智能服务
                resources.getString(R.string.PN_202)
            }
            CARD_ID_008 -> {
                // 牛罩
                resources.getString(R.string.PN_19)
            }
            CARD_ID_009 -> {
                // 电池管家
                resources.getString(R.string.PN_147)
            }
            CARD_ID_010 -> {
                // niucare
                resources.getString(R.string.PN_139)
            }
            CARD_ID_011 -> {
                // DVR
                resources.getString(R.string.Text_1607_L)

            }
            else -> {
                ""
            }
        }
    }

    /**
     * 电池
     */
    private const val CARD_0001 = "CARD_0001"

    /**
     * 续航
     */
    private const val CARD_0002 = "CARD_0002"

    /**
     * 骑行数据
     */
    private const val CARD_0003 = "CARD_0003"

    /**
     * 智能体检
     */
    private const val CARD_0004 = "CARD_0004"

    /**
     * Sport+运动播放
     */
    private const val CARD_0005 = "CARD_0005"

    /**
     * 智能服务
     */
    private const val CARD_0006 = "CARD_0006"

    /**
     * niucare
     */
    private const val CARD_0007 = "CARD_0007"

    /**
     * 牛罩
     */
    private const val CARD_0008 = "CARD_0008"

    /**
     * 榜单
     */
    private const val CARD_0009 = "CARD_0009"

    /**
     * 授权门店安保服务
     */
    private const val CARD_0010 = "CARD_0010"

    /**
     * 胎压
     */
    private const val CARD_0011 = "CARD_0011"

    /**
     * 在线维修
     */
    private const val CARD_0012 = "CARD_0012"

    /**
     * Has no label, unlike its neighbours. isCardSupported gates it on isDomestic, and
     * getLegacyCardTitle gives it PN_147, the same string getCardTitle uses for card_009.
     */
    private const val CARD_0013 = "CARD_0013"

    /**
     * DVR
     */
    private const val CARD_0016 = "CARD_0016"

    /**
     * 蓝牙感应
     */
    private const val CARD_0017 = "CARD_0017"

    /**
     * 车辆保养
     */
    private const val CARD_0018 = "CARD_0018"

    /**
     * 智能骑行
     */
    private const val CARD_0019 = "CARD_0019"

    /**
     * 经销商购买记录
     */
    private const val CARD_0020 = "CARD_0020"

    /**
     * 根据卡片id，获取原先接口的卡片标题
     *
     * @param context
     * @param cardId
     */
    fun getLegacyCardTitle(context: Context, cardId: String) = when (cardId) {
        // Resolves titles for the CARD_00xx ids, with unknown ids giving an empty string. Several
        // share string resources with getCardTitle: CARD_0004 and card_006_01 both use PN_117, and
        // CARD_0016 and card_011 both use Text_1607_L, so editing such a string changes both
        // titles.
        CARD_0001 -> {
            context.resources.getString(R.string.PN_128)
        }
        CARD_0002 -> {
            context.resources.getString(R.string.PN_17)
        }
        CARD_0003 -> {
            context.resources.getString(R.string.PN_18)
        }
        CARD_0004 -> {
            // 智能体检
            context.resources.getString(R.string.PN_117)
        }
        CARD_0005 -> {
            context.resources.getString(R.string.PN_144)
        }
        CARD_0006 -> {
            context.resources.getString(R.string.PN_202)
        }
        CARD_0007 -> {
            context.resources.getString(R.string.PN_139)
        }
        CARD_0008 -> {
            context.resources.getString(R.string.PN_19)
        }
        CARD_0009 -> {
            context.resources.getString(R.string.E_95_C_16)
        }
        CARD_0010 -> {
            // Same overseas switch as the card_006_02 title in getCardTitle.
            if (AppConfig.isOverseas) {
                context.resources.getString(R.string.PN_98)
            } else {
                context.resources.getString(R.string.Text_1312_C)
            }
        }
        CARD_0011 -> {
            context.resources.getString(R.string.A_122_C_20)
        }
        CARD_0012 -> {
            context.resources.getString(R.string.PN_96)
        }
        CARD_0013 -> {
            context.resources.getString(R.string.PN_147)
        }
        CARD_0016 -> {
            context.resources.getString(R.string.Text_1607_L)
        }
        CARD_0017 -> {
            // Uses Text_1667_L, the string getCardTitle shows for card_004.
            context.resources.getString(R.string.Text_1667_L)
        }
        CARD_0018 -> {
            context.resources.getString(R.string.Text_1716_L)
        }
        CARD_0019 -> {
            context.resources.getString(R.string.Text_1761_L)
        }
        CARD_0020 -> {
            context.resources.getString(R.string.Text_2245_L)
        }
        else -> ""
    }

    /**
     * True when the app is overseas or the product type passes either CarType check. The || chain
     * short-circuits, so the CarType checks run only when isOverseas is false. getCardImageRes
     * uses the result to choose the _wide image set.
     */
    fun isProductSupported(productType: String): Boolean {
        return AppConfig.isOverseas
                || CarType.isSmartWatchOrBikeEnabled(productType)
                || CarType.isGova(productType)
    }

}
