/*
 * Holds one user bound to a car: nickname, user id, tel, email and a permission record, all read
 * and written through plain accessors. It is Serializable, so instances can go through Java
 * serialization. No field has a JSON name annotation, so any JSON mapping follows the accessor
 * names.
 */
package com.vallaren.cloud.modules.bind.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.bean.CarPermissionBean;

import java.io.Serializable;

@Keep
public class BinderOfCar implements Serializable {
    String nickname;

    String userid;

    String tel;

    String email;

    CarPermissionBean permission;

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public CarPermissionBean getPermission() {
        return permission;
    }

    public String getTel() {
        return tel;
    }

    public String getUserid() {
        return userid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPermission(CarPermissionBean permission) {
        this.permission = permission;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // The text starts with "CarBindUser", not the class name, so log searches must use that
        // label; permission is printed through its own toString.
        return "CarBindUser{" +
                "nickname='" + nickname + '\'' +
                ", userid='" + userid + '\'' +
                ", tel='" + tel + '\'' +
                ", email='" + email + '\'' +
                ", permission=" + permission +
                '}';
    }
}
