/*
 * Binds ActivityBean entries to recycled list rows showing a title, a description, a banner image
 * and an "ended" marker. The constructor fixes one banner size from the display width. createView
 * either inflates a new row or reuses one, keeping its child views in a holder stored as the row's
 * tag, then fills every child from the item at that position.
 */
package com.vallaren.cloud.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.modules.message.bean.ActivityBean;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.DensityUtil;

/**
 * <pre>
 *     desc   : 活动页面适配器
 * </pre>
 */

public class ActivityAdapter extends ListDataAdapter<ActivityBean> {
    private Context context;
    private int maxImageWidth = 0;
    private int imageHeight = 0;

    public ActivityAdapter(Context context) {
        this.context = context;
        // Banners are requested 40 dp narrower than the screen; for example, on a 1080 px wide
        // display where 40 dp is 120 px, images are asked for at 960 by the pixel height of 94 dp.
        maxImageWidth = DensityUtil.getDisplayWidth(context) - DensityUtil.dp2px(this.context, 40);
        imageHeight = DensityUtil.dp2px(this.context, 94);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        // A reused row still shows the previous item's content, so every branch below sets both
        // the visible and the hidden state of each child.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_activity_ad, null);
            holder = new ActivityViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        ActivityBean bean = getItem(position);
        if (TextUtils.isEmpty(bean.getActivityTitle())) {//活动标题
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(bean.getActivityTitle());
        }
        if (TextUtils.isEmpty(bean.getActivityDesc())) {//活动说明
            holder.descText.setVisibility(View.GONE);
            // The text is also cleared, so a hidden description never keeps a previous item's
            // text.
            holder.descText.setText("");
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(bean.getActivityDesc());
        }

        // With no image URL the loader is not called, so the placeholder is set directly.
        if (!TextUtils.isEmpty(bean.getActivityImg())) {//活动banner图片
            // The resized URL asks for the width and height computed in the constructor, and the
            // gray placeholder resource is passed along with it.
            ImageLoader.getInstance().displayImage(context, ImageUtils.getResizedUrl(bean.getActivityImg(), maxImageWidth, imageHeight), holder.imageView, R.drawable.d_gray100_img);
        } else {
            holder.imageView.setImageResource(R.drawable.d_gray100_img);
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout is the same for
        // running and ended activities.
        holder.endTimeText.setVisibility(bean.isGoing() ? View.INVISIBLE : View.VISIBLE);//活动结束
        return convertView;
    }

    /**
     * 活动消息viewholder
     */
    private static class ActivityViewHolder {
        TextView titleText;
        TextView descText;
        ImageView imageView;
        TextView endTimeText;

        ActivityViewHolder(View v) {
            titleText = v.findViewById(R.id.activityTitleTv);
            descText = v.findViewById(R.id.activityDescTv);
            imageView = v.findViewById(R.id.activityImg);
            endTimeText = v.findViewById(R.id.activityEndTv);
        }
    }
}
