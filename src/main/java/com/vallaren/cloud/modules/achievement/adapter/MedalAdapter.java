/*
 * Binds MedalBean items from the inherited items list to list rows, and each row shows a medal
 * image and its name. A new row is inflated only when no view is recycled. Its ViewHolder is
 * stored in the view tag, so a reused row skips the findViewById lookups.
 */
package com.vallaren.cloud.modules.achievement.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.achievement.bean.MedalBean;
import com.vallaren.image.ImageLoader;

public class MedalAdapter extends ListDataAdapter<MedalBean> {

    @Override
    public View createView(int position, View view, ViewGroup root) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(root.getContext(), R.layout.medals_list_item, null);
            holder = new ViewHolder();
            holder.medalImage = view.findViewById(R.id.img_medaladapter_medal);
            holder.msgText = view.findViewById(R.id.text_medaladapter_msg);
            // The tag is what lets the else branch below recover the holder when this row comes
            // back as a recycled view.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MedalBean bean = items.get(position);
        // A null item leaves a recycled row showing whatever the previous item put there.
        if (bean != null) {
            holder.msgText.setText(bean.getName());
            // A status of -1 selects the grey middle-size image and grey text. Any other value,
            // including the default 0, selects the coloured image and white text. Both branches
            // pass medal_middle_default to the loader.
            if (bean.getStatus() == -1) {
                ImageLoader.getInstance().display(holder.medalImage.getContext(), bean.getMiddlesizegrey(), holder.medalImage, R.mipmap.medal_middle_default);
                holder.msgText.setTextColor(view.getResources().getColor(R.color.color_7F8790));
            } else {
                ImageLoader.getInstance().display(holder.medalImage.getContext(), bean.getMiddlesize(), holder.medalImage, R.mipmap.medal_middle_default);
                holder.msgText.setTextColor(Color.WHITE);
            }
        }
        return view;
    }


    private static class ViewHolder {
        ImageView medalImage;
        TextView msgText;
    }

}
