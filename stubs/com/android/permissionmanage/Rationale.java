/*
 * Stand-in for AndPermission's Rationale (app copy, not in the tree): resume() goes on to ask for the permissions
 * after the app has shown why it needs them.
 */
package com.android.permissionmanage;

public interface Rationale {
    void resume();
}
