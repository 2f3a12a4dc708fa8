package com.vallaren.cloud.modules.community.bbs.bean;

import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean;

import java.io.Serializable;
import java.util.List;

/**
 * A circle's detail page: the circle, its owner, its events and members, and the current user's
 * place in it.
 */
public class CircleDetailsBean implements Serializable {

    private BaseCircleBean base_info;
    private CircleUserBean group_master;
    /** The current user's role in the circle: 1 owner, 2 manager, 3 member. */
    private int current_user_type;
    /** 2: the current user is a member. */
    private int is_join;
    private String share_img = "";
    private String shares_url = "";
    private List<CircleActivitiesBean> activity_list;
    private List<CircleUserBean> user_list;

    public BaseCircleBean getBase_info() {
        return base_info;
    }

    public CircleUserBean getGroup_master() {
        return group_master;
    }

    public int getCurrent_user_type() {
        return current_user_type;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    /** The picture a share of the circle shows: the given one, else the circle's avatar. */
    public String getShareImg() {
        if (share_img != null && !share_img.isEmpty()) {
            return share_img;
        }
        return base_info == null ? "" : base_info.getAvatar();
    }

    public String getShares_url() {
        return shares_url;
    }

    public List<CircleActivitiesBean> getActivity_list() {
        return activity_list;
    }

    public List<CircleUserBean> getUser_list() {
        return user_list;
    }
}
