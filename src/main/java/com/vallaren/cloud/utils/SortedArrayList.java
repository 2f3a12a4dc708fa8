package com.vallaren.cloud.utils;

import java.util.ArrayList;

/**
 * Callers must add elements only through insertSorted; the inherited add methods can break the
 * ordering.
 */
public class SortedArrayList<E extends Comparable<E>> extends ArrayList<E> {

    /**
     * Inserts a Comparable object so that the list stays in ascending order.
     * The element is placed after the last element that is smaller than it,
     * that is, before any elements equal to it. Returns the insertion index.
     */
    public synchronized int insertSorted(E value) {

        int index = 0;
        if (size() == 0)
            this.add(index, value);
        else {
            index = size();
            // The scan walks backward from the end, so inserting into an already sorted list is
            // O(1) for the largest values and O(n) at worst.
            while (index > 0 && value.compareTo(this.get(index - 1)) <= 0) {
                index--;
            }
            this.add(index, value);
        }
        return index;

    }

}
