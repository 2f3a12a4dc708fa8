package com.vallaren.cloud.view.treelist;

/**
 * TreeView的点击接口
 *
 */
public interface OnNodeClickListener {
	/**
	 * @param node     : 被点击的node，
	 * @param position : node的对应的位置
	 */
	void onTreeNodeClick(TreeNode node, int position);
}
