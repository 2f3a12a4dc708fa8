/*
 * Derives index letters for country names and filters a country list by typed text. getSortLetter
 * works on the pinyin parser's output and getInitialLetter works on the raw name. Each returns an
 * upper-case A–Z letter or "#", except that getInitialLetter returns null for null or blank input.
 * filterCountries chooses one of two matching modes from the first character of the query.
 */
package com.vallaren.cloud.common.countrycode;

import com.vallaren.cloud.bean.CountrySortModel;
import com.vallaren.cloud.utils.CharacterParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {

  CharacterParserUtil parser = CharacterParserUtil.getInstance();
  String chineseRegex = "[\\u4E00-\\u9FA5]+";//解析中文

  /**
   * 解析排序的 拼音字母
   */
  public String getSortLetter(String name) {
    // A null name goes into the "#" group.
    String letter = "#";
    if (name == null) {
      return letter;
    }
    //汉字转换成拼音
    String pinyin = parser.getPinyin(name);
    // Example: pinyin starting with "b" gives "B". A digit or symbol fails the check below and
    // keeps "#".
    String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);

    // 正则表达式，判断首字母是否是英文字母
    if (sortString.matches("[A-Z]")) {
      letter = sortString.toUpperCase(Locale.CHINESE);
    }
    return letter;
  }

  /**
   * 解析首字母
   */
  public String getInitialLetter(String name) {
    // Unlike getSortLetter, null or blank input returns null here rather than "#".
    if (name == null || "".equals(name.trim())) {
      return null;
    }

    String letter = "#";
    String initial = name.trim().substring(0, 1).toUpperCase(Locale.CHINESE);

    // 正则表达式，判断首字母是否是英文字母
    if (initial.matches("[A-Z]")) {
      letter = initial.toUpperCase(Locale.CHINESE);
    }
    return letter;
  }

  /**
   * 根据输入的值过滤国家区号列表
   */
  public List<CountrySortModel> filterCountries(String filterStr, List<CountrySortModel> countriesList) {
    List<CountrySortModel> filterDateList = new ArrayList<>();
    // A query starting with a digit, "+" or "/" is treated as a number. For example, "+1-684"
    // becomes "+1684" before it is matched against simpleCountryNumber, while the name check still
    // uses the raw query.
    if (filterStr.matches("^([0-9]|[/+]).*")) {
      String filterNumber = filterStr.replaceAll("\\-|\\s", "");
      for (CountrySortModel sortModel : countriesList) {
        if (sortModel.countryName != null && sortModel.countryName != null
          && (sortModel.simpleCountryNumber.contains(filterNumber)
          || sortModel.countryName.contains(filterStr))) {
          // Each model is kept once, as judged by List.contains.
          if (!filterDateList.contains(sortModel)) {
            filterDateList.add(sortModel);
          }
        }
      }
    } else {
      // Text mode does a case-insensitive substring match on the name, on the country code with
      // its spaces removed, and on both pinyin forms. Entries without a phoneCode or a name are
      // skipped.
      for (CountrySortModel sortModel : countriesList) {
        if (sortModel.phoneCode != null && sortModel.countryName != null
          && (sortModel.countryName.toLowerCase(Locale.CHINESE)
          .contains(filterStr.toLowerCase(Locale.CHINESE))
          || sortModel.countryCode.toLowerCase(Locale.CHINESE).replace(" ", "")
          .contains(filterStr.toLowerCase(Locale.CHINESE))
          || sortModel.sortToken.fullPinyin.toLowerCase(Locale.CHINESE)
          .contains(filterStr.toLowerCase(Locale.CHINESE))
          || sortModel.sortToken.simplePinyin.toLowerCase(Locale.CHINESE)
          .contains(filterStr.toLowerCase(Locale.CHINESE)))) {
          if (!filterDateList.contains(sortModel)) {
            filterDateList.add(sortModel);
          }
        }
      }
    }
    return filterDateList;
  }
}
