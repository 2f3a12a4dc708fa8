/*
 * Callback for card views: handle an action or deletion, give a tag, dismiss.
 */
package com.vallaren.cloud.niustatus;

public interface CardViewListener<T> {

    boolean onCardAction(T data, boolean actionDelete);


    Object getViewTag();

    void onDismiss();

}
