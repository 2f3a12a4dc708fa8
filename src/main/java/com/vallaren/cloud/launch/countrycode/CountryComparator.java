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
        return compareSortLetters(a,b);
    }

    /**
     * @return 返回0 表示相等，
     */
    public int compareSortLetters(CountrySortModel o1, CountrySortModel o2){
        // Entries in the "@" or "#" group (the hot countries) sort before plain letters; within the same kind,
        // entries compare by their letters.
        boolean s1 = isSpecial(o1.sortLetters);
        boolean s2 = isSpecial(o2.sortLetters);
        if (s1 == s2){//同为普通字母或同为'@'/'#'时，对字符串正常排序
            return o1.sortLetters.compareTo(o2.sortLetters);
        }else {
            return s1 ? -1 : 1;//含'@'或'#'的一方排在前面
        }

    }

    private static boolean isSpecial(String letters) {
        return letters.equals("@") || letters.equals("#");
    }

}
