package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallaren.cloud.bean.LoginBean;
import com.vallaren.utils.ActivityStack;

/**
 * The signed-in user's session: tokens, profile and community settings, kept in the private
 * "user_session" preferences file. LoginShare reads and writes the same file.
 */
public class UserSessionStore {
    private static final String SHARE_NAME = "user_session";

    /**
     * The token that the experience (demo) mode signs in with.
     */
    public static final String EXPERIENCE_TOKEN = "tokenExperienceMode";

    /**
     * A token with less than this left is refreshed when the app comes to the foreground.
     */
    private static final long TOKEN_EXPIRING_MILLIS = 24L * 60 * 60 * 1000;

    static final String KEY_TOKEN = "token";
    static final String KEY_REFRESH_TOKEN = "refreshToken";
    static final String KEY_TOKEN_EXPIRE_AT = "tokenExpireAt";
    static final String KEY_REFRESH_LOGIN_TIMESTAMP = "refreshLoginTimestamp";
    static final String KEY_EXPERIENCE_MODE = "experienceMode";
    static final String KEY_UID = "uid";
    static final String KEY_NICKNAME = "nickname";
    static final String KEY_MOBILE = "mobile";
    static final String KEY_EMAIL = "email";
    static final String KEY_HEAD_IMG = "headImg";
    static final String KEY_REALNAME = "realname";
    static final String KEY_LASTNAME = "lastname";
    static final String KEY_COUNTRY_CODE = "countryCode";
    static final String KEY_GENDER = "gender";
    static final String KEY_BIRTHDAY = "birthday";
    static final String KEY_HEIGHT = "height";
    static final String KEY_WEIGHT = "weight";
    static final String KEY_SIGNATURE = "personalSignature";
    static final String KEY_PROFESSION = "profession";
    static final String KEY_INCOME = "income";
    static final String KEY_HAS_CAR = "hasCar";
    static final String KEY_CAR_PURPOSE = "carPurpose";
    static final String KEY_CITY_CODE = "cityCode";
    static final String KEY_CITY_NAME = "cityName";
    static final String KEY_CURRENT_CITY_CODE = "currentCityCode";
    static final String KEY_CURRENT_CITY_NAME = "currentCityName";
    static final String KEY_USER_TYPE_IN_GROUP = "usertypeInGroup";
    static final String KEY_USER_LOCAL = "userLocal";

    public static final UserSessionStore instance = new UserSessionStore();

    protected UserSessionStore() {
    }

    public static UserSessionStore getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    protected String getString(String key) {
        String value = getPreferences().getString(key, "");
        return value == null ? "" : value;
    }

    protected void putString(String key, String value) {
        getPreferences().edit().putString(key, value == null ? "" : value).apply();
    }

    //region login state

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public String getRefreshToken() {
        return getString(KEY_REFRESH_TOKEN);
    }

    /**
     * expiresIn is in seconds from now; 0 or less keeps no expiry, so the token never counts as
     * expiring.
     */
    public void saveToken(String token, String refreshToken, long expiresIn) {
        long now = System.currentTimeMillis();
        getPreferences().edit()
                .putString(KEY_TOKEN, token == null ? "" : token)
                .putString(KEY_REFRESH_TOKEN, refreshToken == null ? "" : refreshToken)
                .putLong(KEY_TOKEN_EXPIRE_AT, expiresIn > 0 ? now + expiresIn * 1000 : 0)
                .putLong(KEY_REFRESH_LOGIN_TIMESTAMP, now)
                .apply();
    }

    public long getRefreshLoginTimestamp() {
        return getPreferences().getLong(KEY_REFRESH_LOGIN_TIMESTAMP, 0);
    }

    public boolean isTokenExpiring() {
        long expireAt = getPreferences().getLong(KEY_TOKEN_EXPIRE_AT, 0);
        return expireAt > 0 && expireAt - System.currentTimeMillis() < TOKEN_EXPIRING_MILLIS;
    }

    public boolean isExperienceMode() {
        return getPreferences().getBoolean(KEY_EXPERIENCE_MODE, false) || EXPERIENCE_TOKEN.equals(getToken());
    }

    public void setExperienceMode(boolean experienceMode) {
        SharedPreferences.Editor editor = getPreferences().edit().putBoolean(KEY_EXPERIENCE_MODE, experienceMode);
        if (!experienceMode && EXPERIENCE_TOKEN.equals(getToken())) {
            editor.putString(KEY_TOKEN, "");
        }
        editor.apply();
    }

    /**
     * Signed in with a real account: a token is kept and the experience mode is off.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && !isExperienceMode();
    }

    public boolean isNotLoggedIn() {
        return !isLoggedIn();
    }

    /**
     * Keeps the token and the account (id, phone, email, country code) from a login or
     * registration reply; the rest of the profile comes with the user info.
     */
    public void saveLoginBean(LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit()
                .putBoolean(KEY_EXPERIENCE_MODE, false);
        if (loginBean.getToken() != null) {
            editor.putString(KEY_TOKEN, loginBean.getToken());
        }
        LoginBean.UserInfo user = loginBean.getUser();
        if (user != null) {
            editor.putString(KEY_UID, nonNull(user.getUserId()))
                    .putString(KEY_MOBILE, nonNull(user.getMobile()))
                    .putString(KEY_EMAIL, nonNull(user.getEmail()))
                    .putString(KEY_COUNTRY_CODE, nonNull(user.getCountryCode()));
        }
        editor.apply();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Drops the tokens and the profile; city choices and other device settings stay.
     */
    public void logout() {
        getPreferences().edit()
                .remove(KEY_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_TOKEN_EXPIRE_AT)
                .remove(KEY_REFRESH_LOGIN_TIMESTAMP).remove(KEY_EXPERIENCE_MODE)
                .remove(KEY_UID).remove(KEY_NICKNAME).remove(KEY_MOBILE).remove(KEY_EMAIL)
                .remove(KEY_HEAD_IMG).remove(KEY_REALNAME).remove(KEY_LASTNAME)
                .remove(KEY_COUNTRY_CODE).remove(KEY_GENDER).remove(KEY_BIRTHDAY)
                .remove(KEY_HEIGHT).remove(KEY_WEIGHT).remove(KEY_SIGNATURE)
                .remove(KEY_PROFESSION).remove(KEY_INCOME).remove(KEY_HAS_CAR)
                .remove(KEY_CAR_PURPOSE).remove(KEY_USER_TYPE_IN_GROUP).remove(KEY_USER_LOCAL)
                .apply();
    }
    //endregion

    //region profile

    public String getUid() {
        return getString(KEY_UID);
    }

    public void setUid(String uid) {
        putString(KEY_UID, uid);
    }

    public String getNickname() {
        return getString(KEY_NICKNAME);
    }

    public void setNickname(String nickname) {
        putString(KEY_NICKNAME, nickname);
    }

    public String getMobile() {
        return getString(KEY_MOBILE);
    }

    public void setMobile(String mobile) {
        putString(KEY_MOBILE, mobile);
    }

    public String getEmail() {
        return getString(KEY_EMAIL);
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public String getHeadImg() {
        return getString(KEY_HEAD_IMG);
    }

    public void setHeadImg(String headImg) {
        putString(KEY_HEAD_IMG, headImg);
    }

    public String getRealname() {
        return getString(KEY_REALNAME);
    }

    public void setRealname(String realname) {
        putString(KEY_REALNAME, realname);
    }

    public String getLastname() {
        return getString(KEY_LASTNAME);
    }

    public void setLastname(String lastname) {
        putString(KEY_LASTNAME, lastname);
    }

    public String getCountrycode() {
        return getString(KEY_COUNTRY_CODE);
    }

    public void setCountryCode(String countryCode) {
        putString(KEY_COUNTRY_CODE, countryCode);
    }

    /**
     * "1" male, "2" female, "" not given.
     */
    public String getGender() {
        return getString(KEY_GENDER);
    }

    public String getGender(String defaultGender) {
        String gender = getGender();
        return gender.isEmpty() ? defaultGender : gender;
    }

    public void setGender(String gender) {
        putString(KEY_GENDER, gender);
    }

    public void setGenderMale(boolean male) {
        setGender(male ? "1" : "2");
    }

    /**
     * The birthday as the server gives it, e.g. "19900101"; "" when not given.
     */
    public String getBirthday() {
        return getString(KEY_BIRTHDAY);
    }

    public String getBirthday(String defaultBirthday) {
        String birthday = getBirthday();
        return birthday.isEmpty() ? defaultBirthday : birthday;
    }

    public void setBirthday(String birthday) {
        putString(KEY_BIRTHDAY, birthday);
    }

    /**
     * Height in cm, 0 when not given.
     */
    public int getHeight() {
        return getPreferences().getInt(KEY_HEIGHT, 0);
    }

    public void setHeight(int height) {
        getPreferences().edit().putInt(KEY_HEIGHT, height).apply();
    }

    /**
     * Weight in kg, 0 when not given.
     */
    public float getWeight() {
        return getPreferences().getFloat(KEY_WEIGHT, 0f);
    }

    public void setWeight(float weight) {
        getPreferences().edit().putFloat(KEY_WEIGHT, weight).apply();
    }

    public String getPersonalSignature() {
        return getString(KEY_SIGNATURE);
    }

    public void setPersonalSignature(String signature) {
        putString(KEY_SIGNATURE, signature);
    }

    public String getProfession() {
        return getString(KEY_PROFESSION);
    }

    public void setProfession(String profession) {
        putString(KEY_PROFESSION, profession);
    }

    public String getIncome() {
        return getString(KEY_INCOME);
    }

    public void setIncome(String income) {
        putString(KEY_INCOME, income);
    }

    public String getHasCar() {
        return getString(KEY_HAS_CAR);
    }

    public void setHasCar(String hasCar) {
        putString(KEY_HAS_CAR, hasCar);
    }

    public String getCarPurpose() {
        return getString(KEY_CAR_PURPOSE);
    }

    public void setCarPurpose(String carPurpose) {
        putString(KEY_CAR_PURPOSE, carPurpose);
    }
    //endregion

    //region community

    /**
     * The city the community's city tab shows; 0 when none is chosen.
     */
    public int getCityCode() {
        return getPreferences().getInt(KEY_CITY_CODE, 0);
    }

    public void setCityCode(int cityCode) {
        getPreferences().edit().putInt(KEY_CITY_CODE, cityCode).apply();
    }

    public String getCityName() {
        return getString(KEY_CITY_NAME);
    }

    public void setCityName(String cityName) {
        putString(KEY_CITY_NAME, cityName);
    }

    /**
     * The city the phone is located in; 0 when not located yet.
     */
    public int getCurrentCityCode() {
        return getPreferences().getInt(KEY_CURRENT_CITY_CODE, 0);
    }

    public void setCurrentCityCode(int cityCode) {
        getPreferences().edit().putInt(KEY_CURRENT_CITY_CODE, cityCode).apply();
    }

    public String getCurrentCityName() {
        return getString(KEY_CURRENT_CITY_NAME);
    }

    public void setCurrentCityName(String cityName) {
        putString(KEY_CURRENT_CITY_NAME, cityName);
    }

    /**
     * The user's role in the circle last opened (1 for its manager).
     */
    public int getUserTypeInGroup(int defaultType) {
        return getPreferences().getInt(KEY_USER_TYPE_IN_GROUP, defaultType);
    }

    public void setUsertypeInGroup(int userType) {
        getPreferences().edit().putInt(KEY_USER_TYPE_IN_GROUP, userType).apply();
    }

    /**
     * "day/adcode" of the last location report, so it is sent once a day.
     */
    public String getUserLocal() {
        return getString(KEY_USER_LOCAL);
    }

    public void setUserLocal(String userLocal) {
        putString(KEY_USER_LOCAL, userLocal);
    }
    //endregion
}
