/*
 * Lists tutorial videos, each row showing a title, a description and a thumbnail that ImageLoader
 * loads from the item's thumb string. When the thumb string is empty, a fixed background image is
 * shown instead.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.TechingVideoListBean;

public class NewCommerTeachingAdapter extends BaseNiuAdapter<TechingVideoListBean> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated once and its views cached in the tagged holder; a reused row
            // only has its data bound again.
            convertView = View.inflate(parent.getContext(), R.layout.new_commer_teaching_list, null);
            holder = new ViewHolder();
            holder.playIcon = (ImageView) convertView.findViewById(R.id.video_start_play);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.video_sv);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title_video);
            holder.descText = (TextView) convertView.findViewById(R.id.title_desc_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TechingVideoListBean bean = getItem(position);
        // Title and description are set on every bind, replacing the text from the row's previous
        // item.
        holder.titleText.setText(bean.getTitle());
        holder.descText.setText(bean.getDesc());

        // An empty thumb sets the black background resource, so a reused row does not keep the
        // previous item's thumbnail.
        String thumb = bean.getThumb();
        if(!TextUtils.isEmpty(thumb)) {
            ImageLoader.getInstance().displayImage(holder.thumbImage, thumb);
        } else {
            holder.thumbImage.setImageResource(R.drawable.black_bg);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView playIcon;
        ImageView thumbImage;
        TextView titleText;
        TextView descText;
    }

}
