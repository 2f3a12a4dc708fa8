/*
 * Holds one country's display name, dialing code, region code, flag path and sort letter as public
 * fields with matching getters and setters. The constructors chain, each adding one field to the
 * previous one.
 */
package app.country;

public class CountryInfo implements Comparable<CountryInfo> {
    public String countryName;//国家名称
    public String phoneCode;//国家电话国际代码:例如:"86"
    public String countryCode;//国家编码：例如："CN"
    public String countryFlag;//国旗路径
    /**
     * Starts as "" rather than null, so objects built with the three- or four-argument
     * constructors sort before any non-empty firstCode.
     */
    public String firstCode = "";//首字母

    public CountryInfo() {
    }

    /**
     * 根据firstCode进行排序的比较
     */
    @Override
    public int compareTo(CountryInfo o) {
        // A null firstCode sorts after any non-null value, and two nulls compare equal. Non-null
        // values use String.compareTo, which is case-sensitive, so "B" sorts before "a".
        if (firstCode == null) {
            return o.firstCode == null ? 0 : 1;
        } else if (o.firstCode == null) {
            return -1;
        }
        return firstCode.compareTo(o.firstCode);
    }

    public CountryInfo(String countryName, String phoneCode, String countryCode) {
        super();
        this.countryName = countryName;
        this.phoneCode = phoneCode;
        this.countryCode = countryCode;
    }

    public CountryInfo(String countryName, String phoneCode, String countryCode, String countryFlag) {
        this(countryName, phoneCode, countryCode);
        this.countryFlag = countryFlag;
    }

    public CountryInfo(String countryName, String phoneCode, String countryCode, String countryFlag, String firstCode) {
        this(countryName, phoneCode, countryCode, countryFlag);
        this.firstCode = firstCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFirstCode() {
        return firstCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    /**
     * Joins four fields with " | ", for example "France | 33 | FR | flag_of_France.jpg", and
     * leaves out firstCode.
     */
    @Override
    public String toString() {
        return countryName + " | " + phoneCode + " | " + countryCode + " | " + countryFlag;
    }
}
