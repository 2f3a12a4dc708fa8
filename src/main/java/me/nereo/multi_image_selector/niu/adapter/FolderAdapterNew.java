/*
 * Restyles the folder rows of PoiFolderListAdapter: the superclass fills in cover, name and count,
 * then this subclass sets the row background, text colors, count alignment and divider color on
 * each bind.
 */
package me.nereo.multi_image_selector.niu.adapter;

import android.graphics.Color;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FolderAdapterNew extends PoiFolderListAdapter {

    private int itemBackgroundColor = 0XFFFFFFFF;
    private int nameTextColor = Color.parseColor("#424857");
    private int countTextColor = Color.parseColor("#4D242931");
    private int lineColor = Color.parseColor("#696F7E");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The superclass binds first so the styling lands on top of fresh data; it returns early
        // for other holder types without telling this method, hence the repeated type check.
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof FolderViewHolder)) return;
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        folderViewHolder.itemView.setBackgroundColor(itemBackgroundColor);
        folderViewHolder.nameTv.setTextColor(nameTextColor);
        folderViewHolder.countTv.setGravity(Gravity.RIGHT);
        folderViewHolder.countTv.setTextColor(countTextColor);
        folderViewHolder.divider.setBackgroundColor(lineColor);
    }
}
