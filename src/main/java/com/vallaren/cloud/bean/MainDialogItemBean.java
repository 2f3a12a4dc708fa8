/*
 * Carries the data for one home-page dialog and is mapped from JSON by fastjson. @JSONField binds
 * snake_case keys to camelCase fields, and fields without the annotation bind by their own names.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 主页弹窗数据类
 */
public class MainDialogItemBean {
    /**
     * Compared against type, which is read from the dialog_box_type key.
     */
    public static final int type_story = 4;//跳转story页面

    public String id = "";
    public String title = "";
    public String thumb = "";
    public String sn = "";
    /**
     * 对话框类型：
     * 4>跳转story页面
     */
    @JSONField(name = "dialog_box_type")
    public int type;
    @JSONField(name = "button_title")
    public String buttonTitle="";
    @JSONField(name = "reject_button_title")
    public String buttonRejectTitle="";
    @JSONField(name = "share_image_url")
    public String shareImageUrl = "";//分享图片
    @JSONField(name = "button_icon")
    public String buttonIcon = "";
    @JSONField(name = "story_id")
    public String storyId = "";

    public String content = "";//弹窗文案
    public String url = "";//跳转链接
    /**
     * 点赞数量
     */
    @JSONField(name = "like_count")
    public int likeCount;
    @JSONField(name = "point_button_title")
    public String pointButtonTitle = "";
    /**
     * 已点赞
     */
    @JSONField(serialize = false)
    public boolean liked = false;
}
