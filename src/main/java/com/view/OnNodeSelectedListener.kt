/*
 * Callback contract that receives an integer identifying the selected node.
 */
package com.view

interface OnNodeSelectedListener {

    fun onNodeSelected(currentNode: Int)
}
