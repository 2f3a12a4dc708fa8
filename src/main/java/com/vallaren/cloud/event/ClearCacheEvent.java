package com.vallaren.cloud.event;

/**
 * 清空缓存的事件
 *
 */
public class ClearCacheEvent {

}
