/*
 * Supplies grid cells for a list of image strings, where the value "add_picture_constans" marks an
 * add-picture placeholder cell that has no delete button. Each real image loads through
 * ImageLoader and gets a delete button whose tag holds its position. A click on that button builds
 * a new list without the item, adds the placeholder back when needed and hands the list to
 * DeleteCallback, so items itself does not change here. Cell size, delete icon and video positions
 * are read inside createView, so they must be set before the cells are built or refreshed to take
 * effect.
 */
package com.vallaren.cloud.common.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.DensityUtil;

import app.config.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends ListDataAdapter<String> {
    /**
     * With no callback set, delete clicks do nothing.
     */
    private DeleteCallback callback;
    /**
     * A value of zero or less keeps the image size from the layout.
     */
    private int imageSize;
    @DrawableRes
    private int deleteIcon;
    /**
     * Positions listed here get a centered play icon drawn over their cell.
     */
    private List<Integer> videoIndexes;

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is reused only when the position stored under tag_first equals the requested
        // position, so each holder stays tied to one position. Any other position inflates a fresh
        // view, and every view built here sets that tag, so the cast has a value to read.
        if (convertView == null || ((int) convertView.getTag(R.id.tag_first)) != position) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_selected_image_item, null);
            holder.image = convertView.findViewById(R.id.submit_cr_adapter_picture);
            holder.deleteView = convertView.findViewById(R.id.submit_cr_delete);
            // Width and height get the same value, which makes the image square.
            if (imageSize > 0) {
                ViewGroup.LayoutParams params = holder.image.getLayoutParams();
                params.height = params.width = imageSize;
            }
            convertView.setTag(holder);
            convertView.setTag(R.id.tag_first, position);

            if (deleteIcon != 0) {
                holder.deleteView.setImageResource(deleteIcon);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = getItem(position);
        if ("add_picture_constans".equals(item)) {
            // The placeholder icon follows the light or dark theme.
            int resId = ThemeManager.Companion.getInstance().isLightMode() ? R.mipmap.repire_add_pic : R.mipmap.repire_add_pic_dark;
            holder.image.setImageResource(resId);
            holder.deleteView.setVisibility(View.GONE);

        } else {
            ImageLoader.getInstance().loadImage(holder.image.getContext(), item, holder.image, R.drawable.d_gray100_img, R.mipmap.image_error);
            // The delete click reads this tag to find which item to remove.
            holder.deleteView.setTag(position);
            holder.deleteView.setVisibility(View.VISIBLE);
            bindDeleteClick(holder.deleteView);
        }

        // The play overlay is added to a cell once and afterwards only shown or hidden.
        if (videoIndexes != null && videoIndexes.contains(position)) {
            if (holder.playView == null) {
                AppCompatImageView playView = new AppCompatImageView(parent.getContext());
                playView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playView.setImageResource(R.mipmap.video_start_play);
                // 32 dp is converted to pixels for the overlay's width and height.
                int playSize = DensityUtil.dp2px(parent.getContext(), 32.0F);
                FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(playSize, playSize);
                playParams.gravity = Gravity.CENTER;
                playView.setLayoutParams(playParams);
                ((ViewGroup) convertView).addView(playView);
                holder.playView = playView;
            }
            DisplayViewUtils.setVisibilityIfChanged(holder.playView, View.VISIBLE);
        } else {
            if (holder.playView != null) {
                DisplayViewUtils.setVisibilityIfChanged(holder.playView, View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Works on a copy of items. With [a, b, placeholder], deleting index 0 gives [b, placeholder],
     * and nothing is added because the last entry is already the placeholder. With [a, b],
     * deleting b gives [a, placeholder]. Deleting the only entry gives an empty list with no
     * placeholder.
     */
    private void bindDeleteClick(final ImageView deleteButton) {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                int deleteIndex = (int) deleteButton.getTag();
                String deleteItem = getItem(deleteIndex);
                ArrayList<String> refreshData = new ArrayList<>(items);
                refreshData.remove(deleteIndex);
                if (refreshData.size() > 0 && !"add_picture_constans".equals(refreshData.get(refreshData.size() - 1))) {
                    refreshData.add("add_picture_constans");
                }
                callback.deleteRefresh(refreshData, deleteItem);
            }
        });
    }

    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setDeleteIcon(@DrawableRes int deleteIcon) {
        this.deleteIcon = deleteIcon;
    }

    public void setVideoIndexes(List<Integer> videoIndexes) {
        this.videoIndexes = videoIndexes;
    }

    private static class ViewHolder {
        ImageView image;
        ImageView deleteView;
        ImageView playView;//视频时要加遮罩
    }

    /**
     * Receives the list after a delete. The adapter's items stay as they were until the receiver
     * updates them.
     */
    public interface DeleteCallback {
        /**
         * 删除刷新
         *
         * @param refreshList 删除后的列表
         * @param deleteItem  被删除的项
         */
        void deleteRefresh(List<String> refreshList, String deleteItem);
    }
}
