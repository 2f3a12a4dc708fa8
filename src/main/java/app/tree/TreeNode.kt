package app.tree

/**
 * 树节点基类
 * 所有树节点都应该继承此类
 */
abstract class TreeNode {

    /**
     * 获取子节点列表，可能为 null
     */
    abstract fun getChildren(): MutableList<TreeNode>?
}
