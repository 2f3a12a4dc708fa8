/*
 * Carries how a failed family operation should be shown: a title, a description and flags for
 * toast, layout, fail icon and an extra button. By default no toast, layout or extra button is
 * shown, but the fail icon is.
 */
package com.vallaren.cloud.modules.family.bean;

public class FamilyOptFailMsg {
    private String title;
    private String desc;
    private int code = 0;
    private boolean isShowToast = false;
    private boolean showLayout = false;
    private boolean showFailIcon = true;
    private boolean needExtraBtn = false;

    /**
     * Sets title and desc to "" so getters return empty text instead of null.
     */
    public FamilyOptFailMsg() {
        this.title = "";
        this.desc = "";
    }

    /**
     * Stores title and desc as given, null included; the other flags keep their defaults.
     */
    public FamilyOptFailMsg(String title, String desc, boolean showLayout) {
        this.title = title;
        this.desc = desc;
        this.showLayout = showLayout;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedExtraBtn() {
        return needExtraBtn;
    }

    public boolean isShowFailIcon() {
        return showFailIcon;
    }

    public boolean isShowLayout() {
        return showLayout;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNeedExtraBtn(boolean needExtraBtn) {
        this.needExtraBtn = needExtraBtn;
    }

    public void setShowFailIcon(boolean showFailIcon) {
        this.showFailIcon = showFailIcon;
    }

    public void setShowLayout(boolean showLayout) {
        this.showLayout = showLayout;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
