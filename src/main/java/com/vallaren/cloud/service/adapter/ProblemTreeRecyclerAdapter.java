/*
 * Binds tree nodes handed over by TreeRecyclerAdapter to problem-list rows that show a label and
 * an icon. Both constructors only forward to the superclass, which receives the node list, the
 * default expand level and, in the longer form, the two icon ids. onCreateViewHolder inflates one
 * row per holder using the inherited context, and onBindNode fills it for each node.
 */
package com.vallaren.cloud.service.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.treelist.TreeNode;
import com.vallaren.cloud.view.treelist.TreeRecyclerAdapter;

import java.util.List;

public class ProblemTreeRecyclerAdapter extends TreeRecyclerAdapter {


	public ProblemTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int pIcon,
	                                  int cIcon) {
		super(mTree, context, datas, defaultExpandLevel, pIcon, cIcon);
	}

	public ProblemTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel) {
		super(mTree, context, datas, defaultExpandLevel);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyHoder(View.inflate(context, R.layout.problem_list_item,null));
	}

	@Override
	public void onBindNode(TreeNode node, RecyclerView.ViewHolder holder, int position) {
		MyHoder hoder=(MyHoder)holder;
		// A node icon of -1 is replaced by the small forward arrow; any other value is used
		// directly as the image resource id.
		if(node.getIcon()==-1){
			hoder.iconView.setImageResource(R.mipmap.forward_small_new);
		}else {
			hoder.iconView.setImageResource(node.getIcon());
		}
		hoder.labelText.setText(node.getName());
	}

	/**
	 * 问题列表自定义holder
	 */
	class MyHoder extends RecyclerView.ViewHolder {
		public TextView labelText;
		public ImageView iconView;
		public MyHoder(View itemView) {
			super(itemView);
			labelText = ((TextView)itemView.findViewById(R.id.id_treenode_label));
			iconView = ((ImageView)itemView.findViewById(R.id.icon));
		}
	}





}
