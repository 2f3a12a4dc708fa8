/*
 * Callbacks for a row's delete button and content area, with position and item.
 */
package com.vallaren.aero.adapter

interface AeroItemActionListener<T> {

    fun onItemDelBtnClicked(position: Int, itemBean: T)

    fun onItemContentLayoutClicked(position: Int, itemBean: T)

}
