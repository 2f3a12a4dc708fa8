/*
 * Collects the string keys used to pass circle activity values such as group id, title, type,
 * signup id, intent type and a yes-or-no flag.
 */
package com.vallaren.cloud.modules.community.circleactivity;

/**
 * Interface fields are implicitly public static final constants.
 */
public interface CircleActivityConstants {
    String groupIdKey = "circle_activity_group_id";                  //圈子id
    String groupTitleKey = "circle_activity_group_title";              //圈子标题
    String groupTypeKey = "circle_activity_group_type";                //圈子类型
    String signupIdKey = "circle_signup_id";                           //圈子报名id
    String typeIntentSecondKey = "circle_activity_type_intent";      //进入某页的需求类型
    String typeIntentKey = "circle_activity_type_intent";              //进入某页的需求类型
    String isOrNoKey = "circle_activity_is_or_no";                     //是否
}
