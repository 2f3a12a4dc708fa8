/*
 * Describes a user profile for fastjson, and Param holds the JSON key names of the editable
 * fields. getInnerMap builds a one-entry map keyed by one of those names, for sending a single
 * changed field.
 */
package com.vallaren.cloud.bean.user;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * 用户信息参数
 */
@Keep
public class UserInfoParamBean {

    public interface Param{
        String LAST_NAME = "last_name";
        String SIGN = "sign";
        String BIRTH_DATE = "birthdate";
        String NICK_NAME = "nick_name";
        String GENDER = "gender";
        String INCOME = "income";
        String PROFESSION = "profession";
        String PURPOSE = "purpose";
        String AVATAR = "avatar";
        String BACKGROUND = "background";
        String REAL_NAME = "real_name";
        String CAR_OWNERS = "car_owners";
        String IDENTIFICATION_CODE = "identification_code";
    }

    /**
     * The int fields stay 0 when not set.
     */
    public int gender,// 性别
            income,// 月收入
            profession;// 职业
    @JSONField(name = "car_owners")
    public int carOwners;

    public String sign,// 签名
            purpose,// 购车目的
            avatar,// 头像
            background;
    @JSONField(name = "birthdate")
    public String birthDate;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "thumb_avatar")
    public String thumbAvatar;// 缩略图
    @JSONField(name = "nick_name")
    public String nickName;// 昵称
    @JSONField(name = "real_name")
    public String realName;
    @JSONField(name = "identification_code")
    public String identificationCode;

    /**
     * Created lazily and shared by every call to getInnerMap.
     */
    private static Map<String, Object> mInnerMap;

    /**
     * Returns the same map every time, cleared and refilled, so a map from an earlier call loses
     * its entry on the next call. Example: getInnerMap(NICK_NAME, "a") then getInnerMap(SIGN, "b")
     * leaves both references holding only sign.
     */
    public static Map<String, Object> getInnerMap(String param, Object value){
        if (null == mInnerMap){
            mInnerMap = new ArrayMap<>();
        }
        mInnerMap.clear();
        mInnerMap.put(param, value);
        return mInnerMap;
    }
}
