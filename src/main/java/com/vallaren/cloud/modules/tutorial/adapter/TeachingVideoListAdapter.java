/*
 * Renders TechingVideoListBean items as rows with a thumbnail, title and description, taking each
 * item from ListDataAdapter through getItem. Row views are reused through a holder kept in the
 * view's tag.
 */
package com.vallaren.cloud.modules.tutorial.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.bean.TechingVideoListBean;
import com.vallaren.image.ImageLoader;

/**
 * Description:教学视频列表
 */
public class TeachingVideoListAdapter extends ListDataAdapter<TechingVideoListBean> {

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {

        // convertView is null only when no row is available for reuse; the layout is then inflated
        // and its views are cached in a VideoViewHolder set as the tag, otherwise the cached
        // holder is read back.
        VideoViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.tutorial_teaching_videos_list_item, null);
            viewHolder = new VideoViewHolder();
            viewHolder.playButton = (ImageView) convertView.findViewById(R.id.video_start_play);
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.video_sv);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title_video);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.title_desc_video);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        TechingVideoListBean videoInfo = getItem(position);
        viewHolder.titleView.setText(videoInfo.getTitle());
        viewHolder.descView.setText(videoInfo.getDesc());

        String thumb = videoInfo.getThumb();
        // TextUtils.isEmpty treats null and "" alike; in that case the black background is set
        // explicitly, so a reused row does not keep the thumbnail of the item it showed before.
        if (!TextUtils.isEmpty(thumb)) {
            ImageLoader.getInstance().displayImage(viewHolder.thumbView, thumb);
        } else {
            viewHolder.thumbView.setImageResource(R.drawable.black_bg);
        }
        return convertView;
    }

    static class VideoViewHolder {
        ImageView playButton;
        ImageView thumbView;
        TextView titleView;
        TextView descView;

    }


}
