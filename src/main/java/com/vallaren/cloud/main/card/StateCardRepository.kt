package com.vallaren.cloud.main.card

import com.vallaren.cloud.main.card.bean.NiuStateCardBean
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.OkhttpUtil
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.parser.RawParser
import com.vallaren.cloud.webapi.UrlApiConstant

/**
 * The order of the home screen's cards, kept on the cloud per vehicle: NiuStateCardOrderActivity
 * reads it and saves it back. No file of the tree names these two paths; they sit beside
 * StateCardHelper's v5/car_condition/info.
 */
object StateCardRepository {

    /** The vehicle's cards in their saved order, with whether each is shown, may be shown or is hidden. */
    fun getCardOrder(sn: String, callback: HttpCallback<List<NiuStateCardBean>>) {
        val params = HashMap<String, Any>()
        params["sn"] = sn
        OkhttpUtil.getInstance().getWithNonce(UrlApiConstant.buildAppApiUrl("v5/car_condition/card_order"),
            params, ListParser(NiuStateCardBean::class.java), callback)
    }

    /** Saves the cards in the order given, the list sent as JSON under "cards". */
    fun updateCardOrder(sn: String, cards: List<NiuStateCardBean>, callback: HttpCallback<String>) {
        val params = HashMap<String, String>()
        params["sn"] = sn
        params["cards"] = JsonUtils2.toJson(cards)
        OkhttpUtil.getInstance().postForm(UrlApiConstant.buildAppApiUrl("v5/car_condition/card_order/update"),
            params, RawParser.INSTANCE, callback)
    }
}
