package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * 键值对
 */
public class KeyValueObject implements Serializable {
	/**
	 * Immutable pair; the value must be Serializable so the pair can travel in an Intent or
	 * Bundle.
	 */
	public final String key;
	public final Serializable value;

	/**
	 * 构造键值对
	 * @param key KEY
	 * @param value VALUE
	 */
	public KeyValueObject(String key, Serializable value) {
		this.key = key;
		this.value = value;
	}
}
