/*
 * Interface for objects that supply a tree node, or null when they have none.
 */
package app.tree

/**
 * 树节点提供者接口
 * 实现此接口的类可以提供树节点
 */
interface TreeNodeProvider {
    fun getNode(): TreeNode?
}
