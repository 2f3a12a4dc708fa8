/*
 * Binds tree nodes to rows of a RecyclerView on top of TreeRecyclerAdapter. onCreateViewHolder
 * inflates problem_list_item into a ProblemViewHolder, and onBindNode casts the holder back to
 * that type and fills its icon and label from the node.
 */
package com.vallaren.cloud.modules.examination.adapter;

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

    public ProblemTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int indentBase, int comment_img_up) {
        super(mTree, context, datas, defaultExpandLevel, indentBase, comment_img_up);
    }

    public ProblemTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public void onBindNode(final TreeNode node, RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this class returns a ProblemViewHolder for
        // every view type; a different holder type would throw ClassCastException here.
        final ProblemViewHolder viewholder = (ProblemViewHolder) holder;

        // An icon value of -1 selects the default forward_small_new image; any other value is used
        // directly as a drawable resource id.
        if (node.getIcon() == -1) {
            viewholder.icon.setImageResource(R.mipmap.forward_small_new);
        } else {
            viewholder.icon.setImageResource(node.getIcon());
        }
        viewholder.label.setText(node.getName());
    }

    class ProblemViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;

        public ProblemViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.id_treenode_label);
            icon = (ImageView) view.findViewById(R.id.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row's root element are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.problem_list_item, null);
        return new ProblemViewHolder(view);
    }
}
