/*
 * Wraps three group endpoints in Flows. A city is first resolved from coordinates, and a city code
 * is then used to page through the recommended or personal city feed. Both feeds are parsed into
 * HotBean and take the same three parameters, so they differ only in the URL. Each call builds its
 * own HashMap and shares no state.
 */
package app.community.api

import com.vallaren.cloud.modules.community.bbs.circle.bean.CityInfoBean
import com.vallaren.cloud.modules.community.bbs.circle.bean.HotBean
import com.vallaren.cloud.utils.http.OkHttpUtilExt
import com.vallaren.cloud.utils.http.parser.GsonObjectParser as ClassParser
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.Flow

object CityGroupApi {
    /**
     * 根据经纬度获取城市信息
     */
    fun cityByCoordinate(latitude: Double, longitude: Double): Flow<CityInfoBean> {
        val params: MutableMap<String, Any> = HashMap()
        // Coordinates are sent as two separate keys; HashMap gives no fixed key order.
        params["longitude"] = longitude
        params["latitude"] = latitude
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.getCommunityApi("api/group/city_by_coordinate"),
            params,
            ClassParser(CityInfoBean::class.java)
        )
    }

    /**
     * 同城推荐
     */
    fun citywideRecommend(city_code: Int, last_scroe: Int, page_size: Int): Flow<HotBean> {
        val params: MutableMap<String, Any> = HashMap()
        params["city_code"] = city_code
        // The paging value is sent under the key last_score, taken from the last_scroe argument.
        params["last_score"] = last_scroe
        params["page_size"] = page_size
        // ClassParser maps the whole response onto a single HotBean.
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.getCommunityApi("api/group/city/recommend_list"),
            params,
            ClassParser(HotBean::class.java)
        )
    }

    /**
     * 我的同城
     */
    fun cityFeedList(city_code: Int, page: Int, page_size: Int): Flow<HotBean> {
        // Same parameter set and parser as citywideRecommend; only the endpoint differs.
        val params: MutableMap<String, Any> = HashMap()
        params["city_code"] = city_code
        params["last_score"] = page
        params["page_size"] = page_size
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.getCommunityApi("api/group/city/my_feed_list"),
            params,
            ClassParser(HotBean::class.java)
        )
    }
}
