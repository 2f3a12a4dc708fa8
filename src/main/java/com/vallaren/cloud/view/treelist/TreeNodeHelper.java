/*
 * Turns a flat list of nodes into the ordered rows of a tree list. flattenNodes links each child
 * to its parent by id, takes the nodes left without a parent as roots, and walks each root depth
 * first, so every child follows its parent and default expansion is applied by level.
 * getVisibleNodes then keeps only roots and nodes whose parent is expanded, and sets their icons.
 * Callers must clear the children lists before flattening again, because linking only appends to
 * them.
 */
package com.vallaren.cloud.view.treelist;

import log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeHelper {

    /**
     * 对所有节点进行过滤，返回的都是展开的节点(即是应该显示在视图中的节点)。
     *
     * @param nodes : 节点集合。
     */
    public static List<TreeNode> getVisibleNodes(List<TreeNode> nodes) {
        List<TreeNode> result = new ArrayList<>();
        TreeNode n;
        for (int i = 0; i < nodes.size(); i++) {
            n = nodes.get(i);
            // Checking only the direct parent is enough because collapsing cascades down: a node
            // under any collapsed ancestor also has a collapsed parent.
            if (n.isRoot() || n.isParentExpanded()) {
                updateIcon(n);
                result.add(n);
            }
        }
        return result;

    }

    /**
     * 把一个节点的所有孩子节点都放入nodes中。
     */
    private static <T, B> void addNodeRecursive(List<TreeNode> mListNodes,
                                                TreeNode<T, B> node, int defaultExpandLevel, int currentLevel) {
        mListNodes.add(node);
        // Roots are level 1, so a defaultExpandLevel of 2 expands the roots and their children,
        // which shows the grandchildren; 0 expands nothing. Nodes not expanded here keep their
        // previous state.
        if (node.defaultExpand && defaultExpandLevel >= currentLevel) {
            node.setExpanded(true);
        }
        if (node.isLeaf()) {
            return;
        }
        for (int i = 0; i < node.getChildren().size(); i++) {
            addNodeRecursive(mListNodes,
                    (TreeNode) node.getChildren().get(i), defaultExpandLevel,
                    currentLevel + 1);
        }
    }

    /**
     * 建立树中各结点层次关系。
     *
     * @param nodes -> 平铺的树节点集合
     * @return 建立关系后的原节点集合。
     */
    private static List<TreeNode> buildTree(List<TreeNode> nodes) {

        // A child is linked to its parent wherever either sits in the list. Every ordered pair
        // is compared, so n nodes cost n² checks.
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode currentnode = nodes.get(i);
            for (int j = 0; j < nodes.size(); j++) {
                TreeNode n = nodes.get(j);
                // pId must be non-null because equals is called on it. A node whose pId matches no
                // id in the list stays a root.
                if (j != i && n.getPId().equals(currentnode.getId())) {
                    Logger2.verbose("Node","NodeNodeNodeNodeNodeNodeNodeNode");
                    currentnode.getChildren().add(n);
                    n.setParent(currentnode);
                }
            }
        }
        return nodes;
    }

    /**
     * 得到根节点集合,过滤出根节点。
     */
    private static List<TreeNode> getRootNodes(List<TreeNode> nodes) {
        List<TreeNode> rootNodes = new ArrayList<>();
        for (TreeNode n : nodes) {
            if (n.isRoot()) {
                rootNodes.add(n);
            }
        }
        return rootNodes;
    }

    /**
     * 通过递归获得所有的节点,平展开
     */
    public static List<TreeNode> flattenNodes(List<TreeNode> datas,
                                              int defaultExpandLevel) {

        List<TreeNode> result = new ArrayList<>();
        // Linking has to come before root selection, because isRoot reads the parent that this
        // step sets.
        List<TreeNode> rootNodes = buildTree(datas);
        rootNodes = getRootNodes(rootNodes);
        for (TreeNode n : rootNodes) {
            addNodeRecursive(result, n, defaultExpandLevel, 1);
        }
        return result;
    }

    private static void updateIcon(TreeNode treeNode) {
        // A leaf gets -1 whatever its expanded state; a node with children shows the expand or
        // collapse icon that the adapter copied in.
        if (treeNode.getChildren().size() > 0 && treeNode.isExpanded()) {
            treeNode.setIcon(treeNode.expandIcon);
        } else if (treeNode.getChildren().size() > 0 && !treeNode.isExpanded()) {
            treeNode.setIcon(treeNode.collapseIcon);
        } else {
           treeNode.setIcon(-1);
        }
    }
}
