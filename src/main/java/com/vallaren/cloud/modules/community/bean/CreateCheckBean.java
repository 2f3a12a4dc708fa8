/*
 * Holds one named check entry with an integer pass value.
 */
package com.vallaren.cloud.modules.community.bean;

import androidx.annotation.Keep;

@Keep
public class CreateCheckBean {
    public String name;
    public int pass;
}
