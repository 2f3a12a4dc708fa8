/*
 * Backs an adapter view of chosen images in which the sentinel entry "add_picture_constans" stands
 * for the add-picture button. holderView reuses a tagged ViewHolder per row. For the sentinel it
 * shows the add button; for a real path it shows the image with a delete icon. Tapping delete
 * builds a new list without that entry and appends the sentinel if the list no longer ends with
 * it. It then passes that list and the removed path to the DeleteRefresh listener, which has to
 * store them and refresh the view; the adapter's own list is not changed here.
 */
package com.vallaren.cloud.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends BaseNiuAdapter<String>{
    public static final String TAG = "SelectedImageAdapter";
    DeleteRefresh deleteRefreshListener;
    public void setDeleteRefreshListener(DeleteRefresh deleteRefreshListener) {
        this.deleteRefreshListener = deleteRefreshListener;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its two views in a holder stored as the view's
        // tag; a recycled row reads that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.common_selected_image_item, null);
            holder.picture = (ImageView) convertView
                    .findViewById(R.id.submit_cr_adapter_picture);
            holder.delete = (ImageView) convertView.findViewById(R.id.submit_cr_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String selected_image_tag = getItem(position);
        if ("add_picture_constans".equals(selected_image_tag)) {
            holder.picture.setImageResource(R.drawable.selector_add_pic_btn);
            holder.delete.setVisibility(View.GONE);
        } else {
            // Resets the img_url_tag tag to an empty string before a new path is loaded into a
            // possibly recycled view.
            holder.picture.setTag(R.id.img_url_tag, "");
            int size = 150;
            ImageLoader.a().a(holder.picture, selected_image_tag,
                    R.mipmap.friends_photo3_picture_placehoder,
                    size ,size );
            // The row position is stored on the delete icon, and the click handler reads it from
            // the tag at tap time.
            holder.delete.setTag(position);
            holder.delete.setVisibility(View.VISIBLE);
            setDeleteClickListener(holder.delete);
        }

        return convertView;
    }

    /**
     * 删除图片
     */
    private void setDeleteClickListener(final ImageView deleteView) {
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) deleteView.getTag();

                String pathUrl = getItem(position);

                List<String> selectedImageList = new ArrayList<String>();
                // Works on a copy of mCommonList, so removing the entry does not change the list
                // the adapter is showing.
                selectedImageList.addAll(mCommonList);

                selectedImageList.remove(position);

                // For example, [a, b, sentinel] minus b gives [a, sentinel], which already ends
                // with the sentinel. A full list [a, b, c] minus b gives [a, c], so the sentinel
                // is appended to bring back the add button.
                String tag = selectedImageList.get(selectedImageList.size() - 1);

                if (!"add_picture_constans".equals(tag)) {
                    selectedImageList.add("add_picture_constans");
                }

                deleteRefreshListener.deleteRefresh(selectedImageList, pathUrl);
            }
        });
    }

    private static class ViewHolder {
        ImageView picture;
        ImageView delete;
    }

    public interface DeleteRefresh {
        public void deleteRefresh(List<String> selectedImageList,String pathUrl);
    }

}
