/*
 * Derives index letters for country names and filters a country list by a search string.
 * getSortLetter converts a name to pinyin before taking its first letter, while
 * getSimpleSortLetter reads the name's first character directly. filterCountries chooses
 * phone-number or text matching from the shape of the input and returns a new list with no
 * duplicates.
 */
package com.vallaren.cloud.launch.countrycode;

import com.vallaren.cloud.bean.CountrySortModel;
import com.vallaren.cloud.utils.CharacterParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {
    CharacterParserUtil characterParser = CharacterParserUtil.getInstance();
    String chineseRegex = "[\\u4E00-\\u9FA5]+";// 汉字正则表达式

    /**
     * Returns "#" for null or for a name whose pinyin starts with anything other than A-Z, so such
     * names fall into the "#" group.
     */
    public String getSortLetter(String name) {
        String letter = "#";
        if (name == null) {
            return letter;
        }

        //汉字转换成拼音
        String pinyin = characterParser.getPinyin(name);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }

        return letter;
    }

    /**
     * Unlike getSortLetter, returns null rather than "#" for a null or blank name, and reads the
     * trimmed name without pinyin conversion.
     */
    public String getSimpleSortLetter(String name) {
        String letter = "#";
        if (name == null || "".equals(name.trim())) {
            return null;
        }

        String sortString = name.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }

        return letter;
    }
	/**
	* 
	* 根据输入框的值来过滤数据
	* 
	*/
	public List<CountrySortModel> filterCountries(String filterStr, List<CountrySortModel> countryList){
        List<CountrySortModel> mSortList = new ArrayList<CountrySortModel>();
        //以数字或“+”开头视为电话号码，去掉“-”和空白后根据电话号码过滤
        if (filterStr.matches("^([0-9]|[/+]).*")) {
            String number = filterStr.replaceAll("\\-|\\s","");
            for (CountrySortModel country: countryList) {
				if ( country.countryName == null || country.countryName == null ) {
					continue;
				}
                // The stripped number is matched against simpleCountryNumber, but the name is
                // matched against the raw input.
                if (country.simpleCountryNumber.contains(number) || country.countryName.contains(filterStr)) {
                    if (!mSortList.contains(country)) {
                        mSortList.add(country);
                    }
                }
            }
        }else {
            // Non-number input matches case-insensitively as a substring of the name, the
            // space-free country code, or either pinyin form; entries lacking a phone code or name
            // are skipped.
            for (CountrySortModel country: countryList) {
                //不是电话号码，根据国家名称过滤
                if (country.phoneCode == null  || country.countryName == null ) {
                    continue;
                }
                //国家名称
                if ((country.countryName.toLowerCase(Locale.CHINESE)).contains(filterStr.toLowerCase(Locale.CHINESE))
                        //国家代码
                        || (country.countryCode.toLowerCase(Locale.CHINESE).replace(" ","")).contains(filterStr.toLowerCase(Locale.CHINESE))
                        //拼音全拼
                        || (country.sortToken.fullPinyin.toLowerCase(Locale.CHINESE)).contains(filterStr.toLowerCase(Locale.CHINESE))
                        //拼音简拼
                        ||(country.sortToken.simplePinyin.toLowerCase(Locale.CHINESE)).contains(filterStr.toLowerCase(Locale.CHINESE))) {

                    // Membership uses equals, so an entry already added is not added again.
                    if (!mSortList.contains(country)) {//不包含才添加
                        mSortList.add(country);
                    }

                }
            }
        }
        return  mSortList;
	}
}
