/*
 * Derives one-letter section keys for country entries and filters a country list by the text the
 * user typed. getSortLetter converts a name to pinyin through a CharacterParserUtil instance and
 * keeps the first character if it is A–Z, otherwise "#". getSortLetterFromKey applies the same
 * test to a raw key without converting it. filterCountries picks one of two matching branches,
 * depending on whether the filter looks like a dialing code, and returns a new list in input
 * order.
 */
package com.vallaren.cloud.common.countrycode;

import com.vallaren.cloud.utils.CharacterParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySearchHelper {
    private CharacterParserUtil pinyinConverter;

    public String getSortLetter(String name) {
        if (name == null) {
            return "#";
        }

        // The converter is fetched on first use and cached in the field for later calls.
        if (pinyinConverter == null) {
            pinyinConverter = CharacterParserUtil.getInstance();
        }

        // 汉字转换成拼音
        String pinyin = pinyinConverter.getPinyin(name);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);

        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    public String getSortLetterFromKey(String key) {
        // A blank or whitespace-only key gives null rather than "#", so callers can tell "no key"
        // apart from "key not starting with a letter". For example, "  japan" gives "J" and "86"
        // gives "#".
        if (key == null || "".equals(key.trim())) {
            return null;
        }
        // 正则表达式，判断首字母是否是英文字母
        String sortString = key.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * 根据输入框中的值来过滤数据
     */
    public List<CountrySortModel> filterCountries(String filterStr, List<CountrySortModel> countries) {
        List<CountrySortModel> filterDateList = new ArrayList<>();
        // A filter starting with a digit, '+' or '/' takes the dialing-code branch, for example
        // "81" or "+81". Anything else is treated as a country name.
        if (filterStr.matches("^([0-9]|[/+]).*")) {//区号
            // The phone code is compared with the filter as typed, while the country code is
            // compared with the upper-cased filter.
            final String filterUpper = filterStr.toUpperCase(Locale.ENGLISH);
            for (CountrySortModel co : countries) {
                // Entries with a null phoneCode or countryName are skipped. Otherwise an entry
                // matches when the codes contain each other in either direction, when
                // "+"+phoneCode contains a '+' filter, or when the name contains the filter
                // regardless of case. Example: for filter "+81" and phoneCode "81", "+81" contains
                // "81", so the entry matches. The final contains check adds an entry that appears
                // twice in countries only once, as judged by equals.
                if (co.phoneCode != null && co.countryName != null && (co.phoneCode.contains
                        (filterStr)
                        || filterStr.contains(co.phoneCode) || co.countryCode.contains
                        (filterUpper) || filterUpper.contains(co.countryCode)
                        || (filterStr.startsWith("+") && ("+" + co
                        .phoneCode).contains(filterStr))
                        || co.countryName.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE)))
                        &&
                        !filterDateList.contains(co)) {
                    filterDateList.add(co);
                }
            }
        } else {// 国家名称
            // Name matching compares the lower-cased filter with the lower-cased name, so case
            // does not matter ("japan" and "Japan" both find Japan).
            final String filterLower = filterStr.toLowerCase(Locale.CHINESE);
            // The upper-case copy is built from the lower-cased filter, so "jp" and "Jp" both
            // become "JP" for the country-code test.
            final String filterUpper = filterLower.toUpperCase(Locale
                    .ENGLISH);
            for (CountrySortModel co : countries) {
                // Same tests as the code branch, but the phone-code and name tests use the
                // lower-cased filter.
                if (co.phoneCode != null && co.countryName != null && (co.phoneCode.contains
                        (filterLower)
                        || filterLower.contains(co.phoneCode) || (filterLower
                        .startsWith("+") && ("+" + co.phoneCode).contains
                        (filterLower))
                        || co.countryName.toLowerCase(Locale.CHINESE).contains(filterLower) || co.countryCode.contains(filterUpper) // 国家简拼
                        || filterUpper.contains(co.countryCode))
                        && !filterDateList.contains(co)) {
                    filterDateList.add(co);
                }
            }
        }
        return filterDateList;
    }
}
