/*
 * Adapter for the tutorial video list. Each row shows a title, description and thumbnail for one
 * TechingVideoListBean and reuses its views through a holder kept in the row tag. A non-empty
 * thumb URL is loaded through ImageLoader. A null or empty one sets the black_bg drawable,
 * replacing whatever image the recycled row last showed.
 */
package com.vallaren.cloud.modules.tutorial;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.TechingVideoListBean;

public class NewComerTeachingAdapter extends BaseNiuAdapter<TechingVideoListBean> {


    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.tutorial_new_comer_teaching_list_item, null);
            holder = new ViewHolder();
            // The play button is looked up but gets no data or listener here.
            holder.playButton = convertView.findViewById(R.id.video_start_play);
            holder.thumbView = convertView.findViewById(R.id.video_sv);
            holder.titleView = convertView.findViewById(R.id.tv_title_video);
            holder.descView = convertView.findViewById(R.id.title_desc_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TechingVideoListBean bean = getItem(position);
        holder.titleView.setText(bean.getTitle());
        holder.descView.setText(bean.getDesc());
        String urlAddress = bean.getThumb();
        if (!TextUtils.isEmpty(urlAddress)) {
            ImageLoader.getInstance().displayImage(holder.thumbView, urlAddress);
        } else {
            holder.thumbView.setImageResource(R.drawable.black_bg);
        }
        return convertView;
    }


    static class ViewHolder {
        TextView titleView;
        TextView descView;
        ImageView thumbView;
        ImageView playButton;
    }

}
