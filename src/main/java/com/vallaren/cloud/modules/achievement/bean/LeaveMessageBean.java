/*
 * Models one message left on a badge, parsed by fastjson from snake_case keys.
 */
package com.vallaren.cloud.modules.achievement.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class LeaveMessageBean {

    @JSONField(name = "user_pic")
    public String userPic;

    @JSONField(name = "badgeid")
    public String badgeId;

    @JSONField(name = "leave_msg")
    public String leaveMsg;

    public String id;


    /**
     * The JSON key is_user_set is read into this select flag.
     */
    @JSONField(name = "is_user_set")
    public boolean select;

}
