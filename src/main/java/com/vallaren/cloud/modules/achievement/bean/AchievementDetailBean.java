/*
 * Models a medal detail response parsed by fastjson: the medal, a leave-message status flag and
 * its messages, each mapped from snake_case keys.
 */
package com.vallaren.cloud.modules.achievement.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AchievementDetailBean {

    @JSONField(name = "badge_info")
    public MedalBean badgeInfo;

    @JSONField(name = "leave_msg_status")
    public boolean leaveMsgStatus;

    /**
     * Starts as an empty list, so it is non-null unless the parser stores null.
     */
    @JSONField(name = "leave_msgs")
    public List<LeaveMessageBean> allMessageList = new ArrayList<>();

}
