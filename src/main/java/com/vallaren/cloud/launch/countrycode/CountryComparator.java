package com.vallaren.cloud.launch.countrycode;

import com.vallaren.cloud.bean.CountrySortModel;

import java.util.Comparator;

/**
 *  完成国家名称排序
 */
public class CountryComparator implements Comparator {
    /**
     * Casts both arguments to CountrySortModel; any other element type throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        CountrySortModel a=(CountrySortModel) o1;
        CountrySortModel b=(CountrySortModel) o2;
        int flag = compareSortLetters(a,b);
        return flag;
    }

    /**
     * @return 返回0 表示相等，
     */
    public int compareSortLetters(CountrySortModel o1, CountrySortModel o2){
        // Any pair involving "@" or "#" returns 1 whichever side it is on, so such entries are not
        // ordered by the usual comparator contract; only plain letters compare normally.
        if (!o1.sortLetters.equals("@") && !o2.sortLetters.equals("#") && !o1.sortLetters.equals("#") && !o2.sortLetters.equals("@") ){//都不是'@'或'#'时，对字符串正常排序
            return o1.sortLetters.compareTo(o2.sortLetters);
        }else {
            return 1;//含'@'或'#'时返回1
        }

    }

}
