package com.vallaren.cloud.common.countrycode;

import com.vallaren.cloud.bean.CountrySortModel;

import java.util.Comparator;

public class CountryComparator implements Comparator {

  @Override
  public int compare(Object lhs, Object rhs) {
    CountrySortModel model1 = (CountrySortModel) lhs;
    CountrySortModel model2 = (CountrySortModel) rhs;
    return compareModels(model1, model2);
  }

  /**
   * Orders by sortLetters, except that "#" (the hot countries, shown first) sorts before all other
   * letters and "@" sorts after them.
   */
  public int compareModels(CountrySortModel model1, CountrySortModel model2) {
    // sortLetters相同时返回0，"#"排在最前，"@"排在最后，否则按sortLetters比较
    if (model1.sortLetters.equals(model2.sortLetters)) {
      return 0;
    } else if (model1.sortLetters.equals("#") || model2.sortLetters.equals("@")) {
      return -1;
    } else if (model1.sortLetters.equals("@") || model2.sortLetters.equals("#")) {
      return 1;
    } else {
      return model1.sortLetters.compareTo(model2.sortLetters);
    }
  }
}
