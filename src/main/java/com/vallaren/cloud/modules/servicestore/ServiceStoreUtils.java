/*
 * Helpers for the service-store screens. The recent-search list is kept in PreferenceStore under
 * "serviceStoreSearchKey" as one comma-joined string, newest first, with at most ten entries.
 * Other methods look up an icon resource or label from a store level or a one-letter store type.
 * The map presenter calls getCarLocationIconRes with big true for the selected marker and false
 * for the others.
 */
package com.vallaren.cloud.modules.servicestore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.vallaren.cloud.R;
import com.vallaren.utils.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ServiceStoreUtils {
    /**
     * Level codes matched by getLevelIconRes and getLevelLabel.
     */
    public static final String LEVEL_GOLD = "GOLD";
    public static final String LEVEL_S = "S";
    public static final String LEVEL_A_PLUS = "A+";
    public static final String LEVEL_A = "A";
    /**获取搜索历史记录**/
    public static List<String> getSearchHistory(Context context){
        // Returns null when nothing is stored or the value is just a comma. split drops trailing
        // empty strings, so a value made only of commas gives a zero-length array and also null.
        // Example: "x,y" returns [x, y]; entries past the tenth are ignored.
        String searchHistory =  PreferenceStore.INSTANCE.getString("serviceStoreSearchKey","");
        if(!TextUtils.isEmpty(searchHistory)&&!",".equals(searchHistory)){
            String[] array = searchHistory.split(",");
            if(array.length== 0){
                return null;
            }
            List<String> list = new ArrayList<>(10);
            int count = Math.min(10,array.length);
            for (int i = 0; i < count; i++) {
                list.add(array[i]);
            }
            return list;
        }

        return null;
    }



    /**保存搜索历史记录**/
    public static void saveSearchKeyword(Context context,String keyword){
        // keyword must be non-null, since it is compared with equals.
        String searchHistory = PreferenceStore.INSTANCE.getString("serviceStoreSearchKey","");
        if(!TextUtils.isEmpty(searchHistory)&&!",".equals(searchHistory)) {
            String[] array = searchHistory.split(",");
            if (array.length == 0) {
                PreferenceStore.INSTANCE.putString("serviceStoreSearchKey", keyword);
                return;
            }
            // The keyword is already the newest entry, so nothing is written.
            if(keyword.equals(array[0])){
                return;
            }
            // Example: stored "b,a,c" with keyword "a" builds [a, b, c] and stores "a,b,c". The
            // loop stops at ten items counting the keyword, so at most nine older entries survive.
            List<String> historyList = new ArrayList<>();
            historyList.add(keyword);
            for (String value: array) {
                if(!keyword.equals(value)){
                    historyList.add(value);
                }
                if(historyList.size()==10){
                    break;
                }
            }
            StringBuilder stringBuilder = new StringBuilder(searchHistory.length()+keyword.length()+1);
            int count = Math.min(10,historyList.size());
            for (int i = 0; i < count; i++) {
                stringBuilder.append(historyList.get(i));
                stringBuilder.append(",");
            }
            // Drops the comma appended after the last item.
            if(stringBuilder.length()>0&&stringBuilder.charAt(stringBuilder.length()-1)==','){
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
            }
            PreferenceStore.INSTANCE.putString("serviceStoreSearchKey",stringBuilder.toString());
            historyList.clear();
        }else{
            // An empty or comma-only history is replaced by the keyword alone.
            PreferenceStore.INSTANCE.putString("serviceStoreSearchKey", keyword);
        }
    }
    /**清空搜索历史记录**/
    public static  void clearSearchHistory(Context context){
        PreferenceStore.INSTANCE.remove("serviceStoreSearchKey");
    }


    public static int getLevelIconRes(String level) {
        // Unknown levels return -1 instead of a resource id; a null level throws
        // NullPointerException from the string switch.
        int iconId = -1;
        switch (level) {
            case LEVEL_GOLD:
                iconId = R.drawable.ic_service_store_level_gold;
                break;
            case LEVEL_S:
                iconId = R.drawable.ic_service_store_level_s;
                break;
            case LEVEL_A_PLUS:
                iconId = R.drawable.ic_service_store_level_a_plus;
                break;
            case LEVEL_A:
                iconId = R.drawable.ic_service_store_level_a;
                break;
        }

        return iconId;

    }


    public static String getLevelLabel(Context context, String levelType) {
        // GOLD has its own text; S, A+ and A are inserted into one shared template; any other
        // level gives an empty string. A null level throws, as in getLevelIconRes.
        String levelString = "";
        switch (levelType) {
            case "GOLD":
                levelString = context.getString(R.string.Text_1818_L);
                break;
            case LEVEL_S:
            case LEVEL_A_PLUS:
            case LEVEL_A:
                levelString = String.format(context.getString(R.string.Text_2532_L), levelType);
                break;
        }
        return levelString;
    }

    @DrawableRes
    public static int getPlaceIconRes(String storeType){
        // Only a one-character type is matched, without regard to case: D, then B or C, then F
        // each get an icon. Anything else, including null and longer strings, gets the default.
        if (storeType == null || storeType.length() != 1) {
            return R.mipmap.place_normal_repair_service;
        }
        char storeTypeChar = storeType.charAt(0);
        switch (storeTypeChar) {
            case 'd':
            case 'D':
                return R.mipmap.place_service_experience;
            case 'c':
            case 'C':
            case 'b':
            case 'B':
                return R.mipmap.place_sale_repair_service;
            case 'f':
            case 'F':
                return R.mipmap.place_service_repair;

        }
        return  R.mipmap.place_normal_repair_service;
    }

    /**
     * Uses the same letter mapping as getPlaceIconRes, with big choosing the larger variant of
     * each icon.
     */
    @DrawableRes
    public static int getCarLocationIconRes(String storeType, boolean big){
        if (storeType == null || storeType.length() != 1) {
            return big?R.mipmap.car_location_unprofessional_service_big:R.mipmap.car_location_unprofessional_service;
        }
        char storeTypeChar = storeType.charAt(0);
        switch (storeTypeChar) {
            case 'd':
            case 'D':
                return big?R.mipmap.car_location_expirence_big:R.mipmap.car_location_expirence;
            case 'c':
            case 'C':
            case 'b':
            case 'B':
                return big?R.mipmap.car_location_professional_service_big:R.mipmap.car_location_professional_service;
            case 'f':
            case 'F':
                return big?R.mipmap.car_location_service_big:R.mipmap.car_location_service_function;
        }
        return big?R.mipmap.car_location_unprofessional_service_big:R.mipmap.car_location_unprofessional_service;
    }

}
