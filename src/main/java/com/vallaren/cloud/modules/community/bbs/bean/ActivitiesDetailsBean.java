/*
 * Article detail that also carries activity data: activity info, the signup user list and the
 * current signup status, on top of everything ArticleDetailBean holds. isValidActivity is the type
 * check for this case, alongside the article and moment checks in the parent.
 */
package com.vallaren.cloud.modules.community.bbs.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean;

import java.io.Serializable;
import java.util.List;

@Keep
public class ActivitiesDetailsBean extends ArticleDetailBean implements Serializable {
    private ActivitiesBean activity_info;
    private List<CircleUserBean> activity_signup_list;

    /**
     * 报名状态
     */
    private int signup_status;

    public ActivitiesBean getActivity_info() {
        return activity_info;
    }

    public List<CircleUserBean> getActivity_signup_list() {
        return activity_signup_list;
    }

    public int getSignup_status() {
        return signup_status;
    }

    /**
     * @description 是否为活动
     */
    public boolean isValidActivity() {
        // Type 3 marks an activity, next to 1 for article and 2 for moment in ArticleDetailBean.
        return 3 == getType();
    }

    public void setActivity_info(ActivitiesBean activity_info) {
        this.activity_info = activity_info;
    }

    public void setActivity_signup_list(List<CircleUserBean> activity_signup_list) {
        this.activity_signup_list = activity_signup_list;
    }

    public void setSignup_status(int signup_status) {
        this.signup_status = signup_status;
    }
}
