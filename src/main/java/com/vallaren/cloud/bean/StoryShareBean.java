/*
 * Plain holder for a shared story card: a nickname, total mileage and saved emission figures, plus
 * image references for the avatar, background, sub-background and a list of scooter pictures.
 * Values are only stored and returned, with no checks; every field starts as null or 0.
 */
package com.vallaren.cloud.bean;

public class StoryShareBean {
    private float totalMileage ;
    private String nickName ;
    private float saveEmission ;
    private String avatarImage ;
    /**
     * The array is stored and returned by reference, so a caller that changes its elements changes
     * this bean's contents.
     */
    private String[] scooterListImg ;
    private String backgroundImg;
    private String bgSubImg ;

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBgSubImg() {
        return bgSubImg;
    }

    public String getNickName() {
        return nickName;
    }

    public float getSaveEmission() {
        return saveEmission;
    }

    public String[] getScooterListImg() {
        return scooterListImg;
    }

    public float getTotalMileage() {
        return totalMileage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBgSubImg(String bgSubImg) {
        this.bgSubImg = bgSubImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSaveEmission(float saveEmission) {
        this.saveEmission = saveEmission;
    }

    public void setScooterListImg(String[] scooterListImg) {
        this.scooterListImg = scooterListImg;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }
}
