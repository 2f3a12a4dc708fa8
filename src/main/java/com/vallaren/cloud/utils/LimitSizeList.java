/*
 * LinkedList capped at limit elements: add and setLimit drop the oldest entries from the head to
 * stay within it.
 */
package com.vallaren.cloud.utils;

import java.util.LinkedList;

/**
 *  限制长度列表
 */
public class LimitSizeList<E> extends LinkedList<E> {

    private int limit;

    public LimitSizeList(int limit) {
        // Limits below 1 become 1, so new LimitSizeList(0) keeps one element.
        this.limit = limit <= 1 ? 1 : limit;
    }

    @Override
    public boolean add(E e) {
        if (size() >= limit) {
            removeFirst();
        }
        return super.add(e);
    }

    public void setLimit(int limit) {
        this.limit = limit <= 1 ? 1 : limit;
        while (size() > this.limit) {
            removeFirst();
        }
    }

    @Override
    public E get(int index) {
        // An index at or past the end returns the last element instead of throwing.
        if (index >= size()) {
            return getLast();
        } else {
            return super.get(index);
        }
    }

    public int getLimit() {
        return limit;
    }

    public boolean isFull() {
        return limit <= size();
    }
}
