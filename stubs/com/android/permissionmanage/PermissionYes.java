/*
 * Stand-in for AndPermission's @PermissionYes (app copy, not in the tree): marks the callback method that gets the
 * granted permissions of the request with this code.
 */
package com.android.permissionmanage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    int value();
}
