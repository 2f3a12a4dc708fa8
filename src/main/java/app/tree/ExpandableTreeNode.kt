/*
 * Tree node that adds an expanded flag, which starts true and can be set freely.
 */
package app.tree

/**
 * 可展开的树节点
 */
abstract class ExpandableTreeNode : TreeNode() {

    private var expanded = true

    fun isExpanded(): Boolean = expanded
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
