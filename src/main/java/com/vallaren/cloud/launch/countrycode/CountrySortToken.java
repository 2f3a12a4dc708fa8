/*
 * Holds a country's pinyin forms, empty by default, for filter matching.
 */
package com.vallaren.cloud.launch.countrycode;

public class CountrySortToken {
    public String fullPinyin = "";//拼音全拼
    public String simplePinyin= "";//拼音简拼
    public String initials= "";//拼音首字母
}
