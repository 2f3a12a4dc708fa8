/*
 * Holds one feedback record from the app as plain fields that are filled and read through getters
 * and setters, with no logic between them. Every field is a String except photos, so the numeric
 * codes in type, classA, classB and collected are kept and compared as text, for example "2"
 * rather than 2. The class implements Serializable, so an instance can travel whole through Java
 * serialization as long as the photo list it holds is itself serializable. toString joins every
 * field into one readable line.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * app反馈列表数据的bean
 */
public class APPFeedBackDetailsBean implements Serializable {
    private String id;
    private String type;// 客诉类型，1-购买类型，2-维修类型，3-问题反馈
    private String classA;// （1.客服人员态度，2.平台操作不合理，3.工程师态度，4.维修价格，5.维修速度，6.发货速度，7.外包装，8.其他）
    private String classB;// （1，电瓶车版电量续航,2，电瓶车版导航无法正常使用,3，智能功能不满意）
    private String desc;// 反馈描述
    private String uid;
    private String phone;// 手机号码
    private String username;// 用户名
    private String nickname;// 昵称
    private String cartype;// 车型 YDM6
    private String sn;// 车架号
    private String os;// 手机操作系统
    private List<String> photos;// 图片地址数组
    private String app;// 客户端版本
    private String collected;// 反馈查看或收藏 1、查看
    private String reply;// 客服回复
    private String reply_date;// 客服回复时间
    private String deleted_at;
    private String created_at;// 创建时间
    private String updated_at;// 更新时间

    public String getApp() {
        return app;
    }

    public String getCartype() {
        return cartype;
    }

    public String getClassA() {
        return classA;
    }

    public String getClassB() {
        return classB;
    }

    public String getCollected() {
        return collected;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOs() {
        return os;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the stored list itself, not a copy, and null when setPhotos was never called or was
     * given null.
     */
    public List<String> getPhotos() {
        return photos;
    }

    public String getReply() {
        return reply;
    }

    public String getReply_date() {
        return reply_date;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUsername() {
        return username;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public void setClassA(String classA) {
        this.classA = classA;
    }

    public void setClassB(String classB) {
        this.classB = classB;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through getPhotos
     * and toString.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReply_date(String reply_date) {
        this.reply_date = reply_date;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, so a missing reply shows as
        // reply='null'. The photo list is printed through its own toString inside quotes, for
        // example photos='[a.jpg, b.jpg]'. The leading label and the key written for reply_date
        // are the literal strings below, so anything that reads this text must match those strings
        // rather than the class or field names.
        return "APPFeedBackListBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", classA='" + classA + '\'' +
                ", classB='" + classB + '\'' +
                ", desc='" + desc + '\'' +
                ", uid='" + uid + '\'' +
                ", phone='" + phone + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", cartype='" + cartype + '\'' +
                ", sn='" + sn + '\'' +
                ", os='" + os + '\'' +
                ", photos='" + photos + '\'' +
                ", app='" + app + '\'' +
                ", collected='" + collected + '\'' +
                ", reply='" + reply + '\'' +
                ", replay_date='" + reply_date + '\'' +
                ", deleted_at='" + deleted_at + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
