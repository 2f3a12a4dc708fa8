/*
 * Country entry extended with a section letter, which starts as the CountryInfo's firstCode, and
 * two int fields. compareTo orders two models by sortLetter when both letters are non-null and
 * otherwise falls back to CountryInfo's ordering. toString renders the model as JSON.
 */
package com.vallaren.cloud.common.countrycode;

import com.vallaren.cloud.utils.JsonUtils2;

import app.country.CountryInfo;

public class CountrySortModel extends CountryInfo {
    public String sortLetter;//显示数据拼音的首字母
    public int sortIndex;
    public int sortRank;

    public CountrySortModel(CountryInfo co) {
        super(co.countryName, co.phoneCode, co.countryCode, co.countryFlag, co.firstCode);
        sortLetter = co.firstCode;
    }

    /**
     * Sorted by the section letter, so the priority entries tagged "#" come first as one section.
     */
    @Override
    public int compareTo(CountryInfo o) {
        if (o instanceof CountrySortModel && sortLetter != null && ((CountrySortModel) o).sortLetter != null) {
            // Plain String order puts "#" (code 35) before "A" (65).
            return sortLetter.compareTo(((CountrySortModel) o).sortLetter);
        }
        return super.compareTo(o);
    }

    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
