package com.vallaren.cloud.common.adapter.sticky;

/**
 * Items give a sticky group id and a row kind, which header and footer rows use to tell themselves
 * apart from ordinary items.
 */
public interface StickyItem {
    int TYPE_HEADER = 0;
    int TYPE_ITEM = 1;
    int TYPE_FOOTER = 2;

    int getStickyId();

    /**
     * item的类型
     *
     * @see #TYPE_HEADER
     * @see #TYPE_ITEM
     * @see #TYPE_FOOTER
     */
    int type();
}
