/*
 * Requests the user's favourites list from the community service, ten per page.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.Map;

public class FriendsManager {
    public static final String TAG = "FriendsManager";
    public static void fetchFavourites(Map<String, String> map, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://community.vendor.example/index.php?", "c=niu&m=myfavourite");
        // Writes the login token and page size into the caller's map, so that map is changed and
        // these keys replace any values it already had.
        map.put("token", LoginShare.getInstance().getToken());
        map.put("pagesize", "10");
        OkhttpUtil.getInstance().post(url, map, OrigDataParser.INSTANCE, callback);
    }

}
