package com.vallaren.cloud.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPush服务
 */
public class JPushService extends JCommonService {
}
