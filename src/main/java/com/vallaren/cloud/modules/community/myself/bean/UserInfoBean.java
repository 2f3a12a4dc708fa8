package com.vallaren.cloud.modules.community.myself.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A community user's profile as the community API gives it (user home page, recommended users).
 */
public class UserInfoBean implements Serializable {

    private String user_id = "";
    private String user_nick_name = "";
    private String user_profile_photo = "";
    private String user_signature = "";
    /** "0" unknown, "1" male, "2" female. */
    private String user_gender = "0";
    private String background_image = "";
    private String ipCity = "";
    /** The content of the user's business card QR code. */
    private String my_qrcode = "";
    private int follow_count;
    private int fans_count;
    private int like_count;
    private int article_count;
    /** How many moments the user posted. */
    private int awhile_count;
    /** The current user towards this one: 1 not followed, 2 followed, 3 each follows the other. */
    private int follow_type;
    private boolean is_official;
    /** 1: not blocked by the current user, 2 or 4: blocked. */
    private int isBlack = 1;
    /** 0: never reported by the current user. */
    private int reportStatus;
    private List<Identity> identity;
    /** The recommended users' list names the user by userid, name and img. */
    private String userid = "";
    private String name = "";
    private String img = "";

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public String getUser_profile_photo() {
        return user_profile_photo;
    }

    public String getUser_signature() {
        return user_signature;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public String getBackground_image() {
        return background_image;
    }

    public String getIpCity() {
        return ipCity;
    }

    public String getMy_qrcode() {
        return my_qrcode;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getArticle_count() {
        return article_count;
    }

    public int getAwhile_count() {
        return awhile_count;
    }

    public int getFollow_type() {
        return follow_type;
    }

    public boolean getIs_official() {
        return is_official;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public List<Identity> getIdentity() {
        return identity;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
