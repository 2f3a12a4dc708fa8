/*
 * Profile answers such as profession, income, car ownership and usage, each wrapped in a MapValue
 * that holds a single key. The value getters turn missing data into an empty string instead of
 * null.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

public class UserExtraInfoBean {

    MapValue profession;

    MapValue income;

    MapValue carowners;

    MapValue[] use;

    public String getProfessionValue() {
        return profession != null && !TextUtils.isEmpty(profession.key) ? profession.key : "";
    }

    public String getIncomeValue() {
        return income != null && !TextUtils.isEmpty(income.key) ? income.key : "";
    }

    public String getCarownersValue() {
        return carowners != null && !TextUtils.isEmpty(carowners.key) ? carowners.key : "";
    }

    /**
     * Joins the non-empty keys of use with commas. For example, keys "a", "" and "b" give "a,b",
     * and a null or empty array gives "".
     */
    public String getUseValue() {
        if (use == null || use.length == 0) {
            return "";
        }
        StringBuilder values = new StringBuilder(16);
        for (MapValue v : use) {
            if (!TextUtils.isEmpty(v.key)) {
                values.append(v.key).append(",");
            }
        }
        // Drops the comma left after the last appended key.
        if (values.length() > 1 && values.charAt(values.length() - 1) == ',') {
            values.deleteCharAt(values.length() - 1);
        }
        return values.toString();
    }

    public MapValue getProfession() {
        return profession;
    }

    public void setProfession(MapValue profession) {
        this.profession = profession;
    }

    public MapValue getIncome() {
        return income;
    }

    public void setIncome(MapValue income) {
        this.income = income;
    }

    public MapValue getCarowners() {
        return carowners;
    }

    public void setCarowners(MapValue carowners) {
        this.carowners = carowners;
    }

    public MapValue[] getUse() {
        return use;
    }

    public void setUse(MapValue[] use) {
        this.use = use;
    }

    /**
     * Wrapper whose only content is the key string used by the value getters above.
     */
    public static class MapValue {

        public String key;
    }
}
