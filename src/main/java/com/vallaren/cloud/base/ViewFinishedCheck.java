/*
 * Single-method contract for asking whether a screen has finished drawing.
 */
package com.vallaren.cloud.base;

/**
 * 判断界面绘制是否结束
 */

public interface ViewFinishedCheck {
    boolean isViewFinished();
}
