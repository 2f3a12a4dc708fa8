/*
 * An empty final class with no fields or methods.
 */
package com.vallaren.cloud.map.bean;

public final class MapBeanPlaceholder {
}
