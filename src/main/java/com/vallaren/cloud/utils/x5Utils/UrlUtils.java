/*
 * Fills the placeholders in a service's recharge URL from the login token and the service
 * deadline, then percent-encodes everything after the first "callback=". URLs without "callback="
 * are returned unchanged, with no placeholder substitution.
 */
package com.vallaren.cloud.utils.x5Utils;

import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {
    public static String buildRechargeUrl(DataServiceBean serviceBean){

        String url = serviceBean.getRechargeUrl();
        Log.d("UrlUtils","url="+url);
        if(url.contains("callback=")){

            // %expire% becomes the day count that DateUtils computes between the deadline and the
            // current time.
            url = url.replace("%token%", LoginShare.getInstance().getToken())
                    .replace("%date%",serviceBean.getDeadline())
                    .replace("%expire%", DateUtils.getDaysBetween(serviceBean.getDeadline(), DateUtils.getCurrentDateTimeString()));

            // Everything after the first "callback=" is percent-encoded so it travels as one query
            // value, including any later "callback=".
            String str[] = url.split("callback=", 2);

            try {
                // Example: "a?callback=b/c?d=1" becomes "a?callback=b%2Fc%3Fd%3D1". If encoding
                // throws, the substituted but unencoded url is returned.
                url = str[0] + "callback=" + URLEncoder.encode(str[1], "UTF-8");
            }catch (UnsupportedEncodingException e){
                Log.d("UrlUtils","UnsupportedEncodingException="+url);
            }
        }
        Log.d("UrlUtils",""+url);
        return url;
    }
}
