/*
 * Empty final class with no fields or methods; it carries no data.
 */
package com.vallaren.cloud.modules.riding.bean;

public final class EmptyRidingBean {
}
