/*
 * Holds the full and short pinyin strings that filterCountries matches typed text against.
 */
package com.vallaren.cloud.common.countrycode;

public class CountrySortToken {
  public String fullPinyin = "";
  public String simplePinyin = "";
  public String initialText = "";
}
