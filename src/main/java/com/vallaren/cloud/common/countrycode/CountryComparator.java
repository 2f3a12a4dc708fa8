package com.vallaren.cloud.common.countrycode;

import com.vallaren.cloud.bean.CountrySortModel;

import java.util.Comparator;

public class CountryComparator implements Comparator {

  @Override
  public int compare(Object lhs, Object rhs) {
    CountrySortModel bookCosts1 = (CountrySortModel) lhs;
    CountrySortModel bookCosts2 = (CountrySortModel) rhs;
    int flag = compareModels(bookCosts1, bookCosts2);
    return flag;
  }

  /**
   * Orders by sortLetters, except that whenever "@" or "#" is on either side as described in the
   * branches, the result is 1 regardless of argument order.
   */
  public int compareModels(CountrySortModel model1, CountrySortModel model2) {
    // 任一方的sortLetters为"@"或"#"时返回1，否则按sortLetters比较
    if (model1.sortLetters.equals("@") || model2.sortLetters.equals("#")) {
      return 1;
    } else if (model1.sortLetters.equals("#") || model2.sortLetters.equals("@")) {
      return 1;
    } else {
      return model1.sortLetters.compareTo(model2.sortLetters);
    }
  }
}
