/*
 * Holds one entry of a tree that is built from a flat list: its own id and its parent's id (pId)
 * link entries together, while parent, children, expanded, checked and icon hold the state that
 * TreeNodeHelper and the adapter read and change. The parent and children links stay empty until
 * TreeNodeHelper fills them by matching pId to id, so getDepth, isRoot, isLeaf and
 * isParentExpanded only give tree answers after that step. Collapsing a node also collapses every
 * node below it, which lets visibility be judged from the direct parent alone.
 */
package com.vallaren.cloud.view.treelist;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T, B> {
	private int level; // 本节点处于树中的等级

	private TreeNode parent; // 父亲节点
	/**
	 * Resource ids that TreeNodeHelper copies into icon when the node is shown; -1 means no icon
	 * was given.
	 */
	public int expandIcon = -1;
	public int collapseIcon = -1;

	private boolean checked; // 节点是否处于选中状态
	/**
	 * 本节点是否处于展开状态
	 */
	private boolean expanded = false;
	/**
	 * 节点图标
	 */
	private int icon = -1;
	/**
	 * 该节点下面的所有孩子节点
	 */
	private List<TreeNode> children = new ArrayList<>();

	public boolean isParentExpanded() {
		if (parent == null) {
			return false;
		}
		return parent.isExpanded();
	}

	// 设置本节点的展开状态，收起时同时收起所有子节点
	public void setExpanded(boolean isExpand) {
		this.expanded = isExpand;
		// Only collapsing cascades. Expanding sets this node alone, so its children keep whatever
		// expanded state they had before.
		if (!isExpand) {
			for (TreeNode n : children) {
				n.setExpanded(isExpand);
			}
		}
	}


	/**
	 * When false, TreeNodeHelper leaves the expanded state alone during a rebuild instead of
	 * applying the default expand level; the adapter clears it on nodes already in its list.
	 */
	public boolean defaultExpand = true;
	/**
	 * 每个节点的id，以及其父节点的Id
	 */
	private T id;
	private T pId;

	private String name; // 节点名

	/**
	 * 构造函数，初始化数据。
	 *
	 * @param id   : 本节点的Id
	 * @param pId  : 本节点的父节点的Id
	 * @param name : 节点的名称
	 */
	public TreeNode(T id, T pId, String name) {
		this.id = id;
		this.pId = pId;
		this.name = name;
	}

	public TreeNode(T id, T pId, String name, B b) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.bean = b;
	}

	public TreeNode() {

	}

	public B getBean() {
		return bean;
	}

	public void setBean(B bean) {
		this.bean = bean;
	}

	public B bean;

	public List<TreeNode> getChildren() {
		return children;
	}

	public int getIcon() {
		return icon;
	}

	public T getId() {
		return id;
	}

	/*
	 * 返回一个节点处于第几层。根节点层次为零，以子节点依次类推。
	 * 该方法是个递归的方法，获取节点等级。
	 */
	public int getDepth() {
		// Counts parent links up to a root, so a root's grandchild returns 2; the adapter indents
		// each row by this value.
		if (parent == null) {
			return 0;
		}
		return parent.getDepth() + 1;
	}

	public String getName() {
		return name;
	}

	public void setId(T id) {
		this.id = id;
	}

	public TreeNode getParent() {
		return parent;
	}

	public T getPId() {
		return pId;
	}

	// 判断节点是否处于选中状态
	public boolean isChecked() {
		return checked;
	}

	// 判断节点是否展开
	public boolean isExpanded() {
		return expanded;
	}

	// 判断节点是否为叶子节点
	public boolean isLeaf() {
		return children.size() == 0;
	}

	// 判断是否是根节点
	public boolean isRoot() {
		return parent == null;
	}

	/**
	 * 设置节点改选状态
	 */
	public void setChecked(boolean isChecked) {
		this.checked = isChecked;
	}

	public void setChildren(List<TreeNode> children) {
		this.children = children;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public String toString() {
		return "Node{" +
				"id=" + id +
				", pId=" + pId +
				", name='" + name + '\'' +
				'}';
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	public void setPId(T pId) {
		this.pId = pId;
	}
}
