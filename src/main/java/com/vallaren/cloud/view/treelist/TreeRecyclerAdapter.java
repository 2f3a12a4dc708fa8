/*
 * Feeds a RecyclerView with the visible rows of a tree built from a flat node list. allNodes holds
 * every node in depth-first order and displayNodes holds the subset that is shown. Each change of
 * nodes rebuilds allNodes through TreeNodeHelper, recomputes displayNodes and refreshes the whole
 * list. A tap toggles the node's expansion before the click listener is told of it, and check
 * changes spread down to all descendants and up through the ancestors. Subclasses draw each row in
 * onBindNode.
 */
package com.vallaren.cloud.view.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeRecyclerAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	protected Context context;
	/**
	 * Replaced, not edited, on every toggle or node change; the positions passed to bind and click
	 * refer to this list.
	 */
	protected List<TreeNode> displayNodes = new ArrayList<>();
	protected List<TreeNode> allNodes = new ArrayList<>();
	protected LayoutInflater inflater;
	private int defaultExpandLevel = 0;
	private int iconExpand;
	private int iconNoExpand;


	public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
		// Children are cleared because flattening only appends to them; otherwise a list reused
		// from an earlier build would get each child twice.
		for (TreeNode n : datas) {
			n.getChildren().clear();
		}

		this.iconExpand=iconExpand;
		this.iconNoExpand=iconNoExpand;

		// Only the nodes passed in get icons here; updateNodes does the same for nodes added
		// later.
		for (TreeNode n : datas) {
			n.expandIcon=iconExpand;
			n.collapseIcon=iconNoExpand;
		}

		this.defaultExpandLevel = defaultExpandLevel;
		this.context = context;
		/**
		 * 对所有节点进行排序
		 */
		allNodes = TreeNodeHelper.flattenNodes(datas,
				defaultExpandLevel);
		displayNodes = TreeNodeHelper.getVisibleNodes(allNodes);
		inflater = LayoutInflater.from(context);



	}

	public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel) {
		this(mTree, context, datas, defaultExpandLevel, -1, -1);
	}


	private OnNodeClickListener onTreeNodeClickListener;

	public void addNode(TreeNode insertNode) {
		insertNode(insertNode, this.defaultExpandLevel);
	}

	public void insertNode(TreeNode insertNode, int defaultExpandLevel) {
		List<TreeNode> insertNodeList = new ArrayList<>();
		insertNodeList.add(insertNode);

		this.defaultExpandLevel = defaultExpandLevel;
		updateNodes(-1, insertNodeList);
	}


	public void insertNodes(int index, List<TreeNode> mlists, int defaultExpandLevel) {
		this.defaultExpandLevel = defaultExpandLevel;
		updateNodes(index, mlists);
	}

	public void appendNodes(List<TreeNode> mlists, int defaultExpandLevel) {
		this.defaultExpandLevel = defaultExpandLevel;
		updateNodes(-1, mlists);
	}

	public void appendNodesKeepLevel(List<TreeNode> mlists) {
		appendNodes(mlists, this.defaultExpandLevel);
	}


	private void updateNodes(int index, List<TreeNode> mListNodes) {
		for (TreeNode n : mListNodes) {
			n.getChildren().clear();
		}

		for (TreeNode n : mListNodes) {
			n.expandIcon=iconExpand;
			n.collapseIcon=iconNoExpand;
		}

		// Existing nodes are unlinked so that the rebuild relinks each of them once. They also
		// lose defaultExpand, so their current expansion survives and only the newly added nodes
		// get the default expand level.
		for (TreeNode n : allNodes) {
			n.getChildren().clear();
			n.defaultExpand=false;
		}

		// An index of -1 appends. Any other index inserts at that position in allNodes, which only
		// sets the order among roots and among siblings, because the rebuild places each child
		// under its parent.
		if (index != -1) {
			allNodes.addAll(index, mListNodes);
		} else {
			allNodes.addAll(mListNodes);
		}
		/**
		 * 对所有节点重新进行排序
		 */
		allNodes = TreeNodeHelper.flattenNodes(allNodes, defaultExpandLevel);
		displayNodes = TreeNodeHelper.getVisibleNodes(allNodes);
		notifyDataSetChanged();
	}

	public void resetNodes(List<TreeNode> mlists, int defaultExpandLevel) {
		// Clearing first makes the following insert rebuild from the new list alone.
		allNodes.clear();
		insertNodes(-1, mlists, defaultExpandLevel);

	}


	public void toggleNode(int position) {
		if (position < 0 || position >= displayNodes.size())
			return;
		TreeNode n = displayNodes.get(position);
		if (n == null) {
			return;
		}
		// Tapping a leaf changes nothing here, but the tap still reaches the click listener.
		if (!n.isLeaf()) {
			n.setExpanded(!n.isExpanded());
			displayNodes = TreeNodeHelper.getVisibleNodes(allNodes);
			notifyDataSetChanged();// 刷新视图
		}
	}

	public List<TreeNode> getAllNodes() {
		if (allNodes == null) {
			allNodes = new ArrayList<>();
		}
		return allNodes;
	}


	public void setOnTreeNodeClickListener(
			OnNodeClickListener onTreeNodeClickListener) {
		this.onTreeNodeClickListener = onTreeNodeClickListener;
	}

	public abstract void onBindNode(final TreeNode node,
			RecyclerView.ViewHolder holder, final int position);

	/**
	 * For example, checking a grandchild checks it, all its descendants, its parent and the root;
	 * unchecking it later clears the parent only if none of the parent's other children is still
	 * checked.
	 */
	protected void setNodeChecked(final TreeNode node, boolean isChecked) {
		node.setChecked(isChecked);
		setChildrenChecked(node, isChecked);
		if (node.getParent() != null) {
			updateParentChecked(node.getParent(), isChecked);
		}
		notifyDataSetChanged();
	}

	private void updateParentChecked(TreeNode node, boolean isChecked) {
		if (isChecked) {
			node.setChecked(isChecked);
			if (node.getParent() != null) {
				updateParentChecked(node.getParent(), isChecked);
			}
		} else {
			// An ancestor is cleared only when none of its children is still checked. The walk
			// still goes on to the root, so a grandparent with another checked child stays
			// checked.
			boolean isCheck = false;
			for (TreeNode childrenNode : (List<TreeNode>) node.getChildren()) {
				if (childrenNode.isChecked()) {
					isCheck = true;
				}
			}
			if (!isCheck) {
				node.setChecked(isChecked);
			}
			if (node.getParent() != null) {
				updateParentChecked(node.getParent(), isChecked);
			}
		}
	}


	public <T, B> void setChildrenChecked(TreeNode<T, B> node, boolean isChecked) {
		if (!node.isLeaf()) {
			node.setChecked(isChecked);
			for (TreeNode childrenNode : node.getChildren()) {
				setChildrenChecked(childrenNode, isChecked);
			}
		}else{
			node.setChecked(isChecked);
		}
	}


	/**
	 * 在集合中插入节点，沿用当前的默认展开层级
	 */
	public void insertNodesKeepLevel(int position, List<TreeNode> mlists) {
		updateNodes(position, mlists);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final TreeNode node = displayNodes.get(position);
		// Indents each row by 30 px per level, so a root's grandchild starts 60 px in.
		holder.itemView.setPadding(node.getDepth() * 30, 3, 3, 3);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toggle rebuilds displayNodes first, so the bounds check below runs against
				// the updated list; the listener gets the node and position captured when the row
				// was bound.
				toggleNode(position);
				if (position < 0 || position >= displayNodes.size())
					return;
				if (onTreeNodeClickListener != null) {
					onTreeNodeClickListener.onTreeNodeClick(node,position);
				}
			}
		});

		onBindNode(node, holder, position);
	}


	@Override
	public int getItemCount() {
		return displayNodes.size();
	}


}
