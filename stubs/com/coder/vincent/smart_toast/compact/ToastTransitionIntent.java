/*
 * Stand-in for SmartToast's ToastTransitionIntent (smart-show, not served): the enter/exit animation a toast is
 * shown with, as the window animation style resource its a() hands to the toast builders.
 */
package com.coder.vincent.smart_toast.compact;

public class ToastTransitionIntent {
    private final int animationStyle;

    public ToastTransitionIntent(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public int a() {
        return animationStyle;
    }
}
