/*
 * Persists widget card state as string and boolean entries in a key-value store identified by
 * mmkvId. Per-card values use a fixed key prefix followed by the card type number, per-vehicle
 * values use the prefix followed by the SN, and single-widget values use a fixed key. For example,
 * setRiding(true, 2) writes "WIDGET_CARD_RIDING2", which isRiding(2) then reads back. Unset
 * entries read as an empty string or false. Only the widget-added flag is also held in memory.
 */
package com.vallaren.appwidget

import com.vallaren.utils.storage.KeyValueStorage

/**
 *  小部件指定卡片配置
 *
 * WIDGET_CARD_SN 小部件当前显示的车SN
 *
 *  WIDGET_CARD_CAR_WIDGET 小部件是否已添加
 *  WIDGET_CARD_SN_IMG+SN 车的图值
 *
 *  WIDGET_CARD_CAR_DETAIL_BEAN   当前添加的SN车详细信息
 *  WIDGET_CARD_POWER    当前只是否开通了车的ACC电源功能
 *
 * WIDGET_CARD_LOCK 当前车是否已锁车
 * WIDGET_CARD_ALARM 当前车警报状态是否开启
 *
 *  WIDGET_CARD_SN_SUPPORT_A+$SN   车是否是支持A卡
 *  WIDGET_CARD_SN_SUPPORT_C+$SN   车是否是支持C卡
 *  WIDGET_CARD_SN_SUPPORT_O+$SN   车是否是支持O卡
 */
object WidgetCardPrefs: KeyValueStorage() {



    /**
     * In-memory copy of the widget-added flag, which stays null until setCarWidget or the first
     * isCarWidget read fills it; only those two members change it.
     */
    private var cachedCarWidget: Boolean? = null

    /**
     * 是否正在骑行
     */
    fun isRiding(cardType: Int): Boolean {
        return getBoolean("WIDGET_CARD_RIDING" + cardType, false)
    }



    /**
     * 小部件车定位设置
     *
     * @param lat 位置
     * @param carType 卡片类型
     */
    fun setCarLocationLat(lat: String, carType: Int) {
        // Latitude and longitude are kept as separate strings for each card type, and their
        // getters return an empty string when nothing was stored.
        putString("WIDGET_CARD_CAR_LOCATION_LAT" + carType, lat)
    }

    /**
     * 小部件车定位设置
     *
     * @param lng 位置
     * @param carType 卡片类型
     */
    fun setCarLocationLng(lng: String, carType: Int) {
        putString("WIDGET_CARD_CAR_LOCATION_LNG" + carType, lng)
    }


    fun setRiding(riding: Boolean, cardType: Int) {
        putBoolean("WIDGET_CARD_RIDING" + cardType, riding)
    }

    fun setCardStateBean(str: String, cardType: Int) {
        putString("WIDGET_CARD_STATE_BEAN" + cardType, str)
    }


    fun setSnImg(sn: String, img: String) {
        putString("WIDGET_CARD_SN_IMG" + sn, img)
    }


    fun setCarWidget(isExit: Boolean) {
        // A value equal to the cached one skips the storage write; while the cache is still null,
        // any value is written.
        if (cachedCarWidget == isExit) {
            return
        }
        cachedCarWidget = isExit
        putBoolean("WIDGET_CARD_CAR_WIDGET", isExit)
    }


    fun setSnSupportA(sn: String, value: Boolean) {
        putBoolean("WIDGET_CARD_SN_SUPPORT_A" + sn, value)
    }


    fun setSnSupportC(sn: String, value: Boolean) {
        putBoolean("WIDGET_CARD_SN_SUPPORT_C" + sn, value)
    }

    fun setSnSupportO(sn: String, value: Boolean) {
        putBoolean("WIDGET_CARD_SN_SUPPORT_O" + sn, value)
    }


    /**
     * Store identifier supplied to KeyValueStorage.
     */
    override val mmkvId: String
        get() = "WidgetShare"


    /**
     * SN对应的车图片地址
     */
    fun getSnImg(sn: String): String {
        return getString("WIDGET_CARD_SN_IMG" + sn, "")
    }

    var carDetailBean: String
        get() = getString("WIDGET_CARD_CAR_DETAIL_BEAN", "")
        set(value) {
            putString("WIDGET_CARD_CAR_DETAIL_BEAN", value)
        }
    var isOpenAlarm: Boolean
        get() = getBoolean("WIDGET_CARD_ALARM", false)
        set(value) {
            putBoolean("WIDGET_CARD_ALARM", value)
        }

    var isLock: Boolean
        get() = getBoolean("WIDGET_CARD_LOCK", false)
        set(value) {
            putBoolean("WIDGET_CARD_LOCK", value)
        }
    var isOpenPower: Boolean
        get() = getBoolean("WIDGET_CARD_POWER", false)
        set(value) {
            putBoolean("WIDGET_CARD_POWER", value)
        }
    var sn: String
        get() = getString("WIDGET_CARD_SN", "")
        set(value) {
            putString("WIDGET_CARD_SN", value)
        }
    /**
     * 获取小部件配置车的位置
     *
     * @param carType 卡片类型
     */
    fun getCarLocationLat(carType: Int): String {
        return getString("WIDGET_CARD_CAR_LOCATION_LAT" + carType, "")
    }

    /**
     * 获取小部件配置车的位置
     *
     * @param carType 卡片类型
     */
    fun getCarLocationLng(carType: Int): String {
        return getString("WIDGET_CARD_CAR_LOCATION_LNG" + carType, "")
    }

    fun getCardStateBean(cardType: Int): String {
        return getString("WIDGET_CARD_STATE_BEAN" + cardType, "")
    }

    /**
     * 小部件是否已添加
     */
    val isCarWidget: Boolean
    get() {
        // Storage is read only while the cache is null. After that the cached value is returned,
        // including a value set through setCarWidget.
        cachedCarWidget?.let {
            return  it
        }
        val value =  getBoolean("WIDGET_CARD_CAR_WIDGET", false)
        cachedCarWidget = value
        return value
    }


    /**
     * 车是否是支持当前小部件类型
     *
     * 是否是支持A卡
     */
    fun isSnSupportA(sn: String): Boolean {
        return getBoolean("WIDGET_CARD_SN_SUPPORT_A" + sn, false)
    }


    /**
     * 车是否是支持当前小部件类型
     *
     * 是否是支持C卡
     */
    fun isSnSupportC(sn: String): Boolean {
        return getBoolean("WIDGET_CARD_SN_SUPPORT_C" + sn, false)
    }

    fun isSnSupportO(sn: String): Boolean {
        return getBoolean("WIDGET_CARD_SN_SUPPORT_O" + sn, false)
    }


}
