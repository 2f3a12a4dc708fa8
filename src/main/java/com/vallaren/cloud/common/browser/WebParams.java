/*
 * Holds the options for one web page screen: the URL, the cache and zoom switches, light mode, and
 * the title bar settings, which cover visibility, title text and the actions of the left and right
 * icons. Every field starts with a usable default, so a new instance describes a page with a
 * visible title bar, a back icon on the left and a close icon on the right. copyCustomTitleBar
 * merges only the title bar fields from another instance and reports whether anything changed.
 * @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.vallaren.cloud.common.browser;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * @Description 默认的WebView/X5WebView参数
 */
@Keep
public class WebParams {
    /**
     * These are the two action values used by the icon-action defaults; the setters store any
     * string without checking it.
     */
    public static final String iconActionClose = "close";
    public static final String iconActionBack = "back";

    /**
     * 是否是明亮模式,默认true,
     */
    private boolean lightMode = true;
    /**
     * 是否不需要缓存，默认保持默认缓存策略，传入true，不缓存
     */
    private boolean noCache = false;
    /**
     * 是否支持放大缩小,默认支持
     */
    private boolean zoomControlEnable = true;
    /**
     * 页面URL地址
     */
    private String url = "";
    /**
     * 是否显示自定义标题,默认显示
     */
    private boolean showTitleBar = true;
    /**
     * 是否显示标题文本,默认显示
     */
    private boolean showTitle = true;
    /**
     * 标题文件,默认空
     */
    private String title = "";
    /**
     * 是否仅默认标题，默认false
     */
    private boolean onlyDefaultTitle = false;
    /**
     * 是否显示左侧按钮,默认显示
     */
    private boolean leftIconVisible = true;
    /**
     * 左侧按钮触发行为,默认返回
     * <br><font color="#aaaaaa">@see{@link #iconActionBack}
     * <br>@see{@link #iconActionClose}</font>
     */
    private String leftIconAction = iconActionBack;
    /**
     * 是否显示右侧按钮,默认显示
     */
    private boolean rightIconVisible = true;
    /**
     * 右侧按钮触发行为,默认关闭
     * <br><font color="#aaaaaa">@see{@link #iconActionClose}
     * <br>@see{@link #iconActionBack}</font>
     */
    private String rightIconAction = iconActionClose;

    /**
     * 复制自定义标题栏参数
     *
     * @param extras 新的参数
     * @return 是否有参数发生变化
     */
    public boolean copyCustomTitleBar(final WebParams extras) {
        // Compares each of the seven title bar fields with extras and copies only those that
        // differ, so the result is true when at least one was replaced. url, noCache,
        // zoomControlEnable, lightMode and onlyDefaultTitle are never touched. Example: if only
        // extras.title differs, title is copied and true is returned, while an identical instance
        // returns false. extras must not be null.
        boolean haChanged = false;
        if (showTitleBar != extras.showTitleBar) {
            showTitleBar = extras.showTitleBar;
            haChanged = true;
        }
        if (showTitle != extras.showTitle) {
            showTitle = extras.showTitle;
            haChanged = true;
        }
        // TextUtils.equals treats two nulls as equal, so a null title on both sides counts as no
        // change.
        if (!TextUtils.equals(title, extras.title)) {
            title = extras.title;
            haChanged = true;
        }
        if (leftIconVisible != extras.leftIconVisible) {
            leftIconVisible = extras.leftIconVisible;
            haChanged = true;
        }
        if (!TextUtils.equals(leftIconAction, extras.leftIconAction)) {
            leftIconAction = extras.leftIconAction;
            haChanged = true;
        }
        if (rightIconVisible != extras.rightIconVisible) {
            rightIconVisible = extras.rightIconVisible;
            haChanged = true;
        }
        if (!TextUtils.equals(rightIconAction, extras.rightIconAction)) {
            rightIconAction = extras.rightIconAction;
            haChanged = true;
        }
        return haChanged;
    }

    /**
     * 是否是明亮模式,默认true,
     */
    public boolean isLightMode() {
        return lightMode;
    }

    /**
     * 是否是明亮模式,默认true
     */
    public void setLightMode(final boolean lightMode) {
        this.lightMode = lightMode;
    }

    /**
     * 是否不需要缓存
     */
    public boolean isNoCache() {
        return noCache;
    }

    /**
     * 是否不需要缓存
     */
    public void setNoCache(final boolean noCache) {
        this.noCache = noCache;
    }

    /**
     * 是否支持放大缩小,默认支持
     */
    public boolean isZoomControlEnable() {
        return zoomControlEnable;
    }

    /**
     * 设置是否支持放大缩小,默认支持
     */
    public void setZoomControlEnable(final boolean zoomControlEnable) {
        this.zoomControlEnable = zoomControlEnable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * 是否显示自定义标题,默认显示
     */
    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    /**
     * 是否显示自定义标题,默认显示
     */
    public void setShowTitleBar(final boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    /**
     * 是否显示标题文本,默认显示
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * 是否显示标题文本,默认显示
     */
    public void setShowTitle(final boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * 标题文件
     *
     * @return an empty string if the title is not explicitly set
     */
    public String getTitle() {
        // Returns whatever was last set, which is null after setTitle(null); only the starting
        // value is the empty string.
        return title;
    }

    /**
     * 标题文件,默认空
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * 是否仅默认标题，默认false
     */
    public boolean isOnlyDefaultTitle() {
        return onlyDefaultTitle;
    }

    /**
     * 是否仅默认标题，默认false
     */
    public void setOnlyDefaultTitle(final boolean onlyDefaultTitle) {
        this.onlyDefaultTitle = onlyDefaultTitle;
    }

    /**
     * 是否显示左侧按钮,默认显示
     *
     * @return true表示显示, false表示不显示
     */
    public boolean isLeftIconVisible() {
        return leftIconVisible;
    }

    /**
     * 是否显示左侧按钮,默认显示
     */
    public void setLeftIconVisible(final boolean leftIconVisible) {
        this.leftIconVisible = leftIconVisible;
    }

    /**
     * 左侧按钮触发行为,默认返回
     * <br><font color="#aaaaaa">@see{@link #iconActionBack}
     * <br>@see{@link #iconActionClose}</font>
     *
     * @return one of {@link WebParams#iconActionBack} or {@link WebParams#iconActionClose}
     */
    public String getLeftIconAction() {
        return leftIconAction;
    }

    /**
     * 左侧按钮触发行为,默认返回
     * <br><font color="#aaaaaa">@see{@link #iconActionBack}
     * <br>@see{@link #iconActionClose}</font>
     */
    public void setLeftIconAction(final String leftIconAction) {
        // Not checked: a value other than the two icon action constants is stored as given.
        this.leftIconAction = leftIconAction;
    }

    /**
     * 是否显示右侧按钮,默认显示
     *
     * @return true表示显示, false表示不显示
     */
    public boolean isRightIconVisible() {
        return rightIconVisible;
    }

    /**
     * 是否显示右侧按钮,默认显示
     */
    public void setRightIconVisible(final boolean rightIconVisible) {
        this.rightIconVisible = rightIconVisible;
    }

    /**
     * 右侧按钮触发行为,默认关闭
     * <br><font color="#aaaaaa">@see{@link #iconActionClose}
     * <br>@see{@link #iconActionBack}</font>
     */
    public String getRightIconAction() {
        return rightIconAction;
    }

    /**
     * 右侧按钮触发行为,默认关闭
     * <br><font color="#aaaaaa">@see{@link #iconActionClose}
     * <br>@see{@link #iconActionBack}</font>
     */
    public void setRightIconAction(final String rightIconAction) {
        // Like setLeftIconAction, this stores the string unchecked; copyCustomTitleBar copies it
        // whenever it differs.
        this.rightIconAction = rightIconAction;
    }

}
