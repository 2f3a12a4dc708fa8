package com.vallaren.cloud.modules.washcar.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainOrderDetails;

/**
 * 洗车详情
 */
@Keep
public class WashCarDetailBean extends NiuCareMaintainOrderDetails {}
