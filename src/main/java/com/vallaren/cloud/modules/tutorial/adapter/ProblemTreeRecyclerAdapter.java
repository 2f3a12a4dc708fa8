/*
 * Feeds a tree of TreeNode items into a RecyclerView, building on TreeRecyclerAdapter, which
 * receives the node list and the default expand level, plus expanded and collapsed icon ids in one
 * constructor. Each row is inflated from one layout, and onBindNode fills it with the node's icon
 * and name.
 */
package com.vallaren.cloud.modules.tutorial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.treelist.TreeNode;
import com.vallaren.cloud.view.treelist.TreeRecyclerAdapter;

import java.util.List;

public class ProblemTreeRecyclerAdapter extends TreeRecyclerAdapter {

    public ProblemTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int expandedIconId, int collapsedIconId) {
        super(mTree, context, datas, defaultExpandLevel, expandedIconId, collapsedIconId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so layout_* attributes on the row's root are ignored and the
        // RecyclerView's layout manager supplies default layout params.
        return new ProblemViewHolder(View.inflate(context, R.layout.tutorial_problem_list_item, null));
    }

    @Override
    public void onBindNode(final TreeNode node, RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates a ProblemViewHolder for every view
        // type.
        ProblemViewHolder myHolder = (ProblemViewHolder) holder;
        // -1 means the node has no icon of its own
        if (node.getIcon() == -1) {
            // Nodes without an icon get the right arrow, so a recycled row never keeps the icon of
            // the node it showed before.
            myHolder.icon.setImageResource(R.drawable.ic_arrow_right);
        } else {
            myHolder.icon.setImageResource(node.getIcon());
        }
        myHolder.label.setText(node.getName());
    }


    /**
     * Looks up the label and icon views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class ProblemViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;

        public ProblemViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    public ProblemTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }
}
