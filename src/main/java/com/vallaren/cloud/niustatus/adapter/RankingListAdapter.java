/*
 * Binds leaderboard entries to list rows showing avatar, rank, SKU name, mileage and a display
 * name, with the row background chosen by isMyMotor. Typefaces are loaded once in the constructor
 * and applied when a row is first inflated, since they don't vary between rows. Each bind sets the
 * background, avatar, name, rank, type and mileage, so a recycled row carries none of them over.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.RankingItemBean;
import font.FontUtils;

public class RankingListAdapter extends BaseNiuAdapter<RankingItemBean> {
    Context context;

    private Typeface rankingTypeface;
    private Typeface numberTypeface;

    public RankingListAdapter(Context context) {
        this.context = context.getApplicationContext();
        rankingTypeface = FontUtils.getNormalTypeface(this.context);
        numberTypeface = FontUtils.getTypeface(this.context);
    }

    @Override
    public View holderView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_ranking_list, null);
            holder = new ViewHolder();
            holder.rootLayout = (RelativeLayout)view.findViewById(R.id.root);
            holder.headerImage = (ImageView) view.findViewById(R.id.iv_header);
            holder.rankingText = (TextView) view.findViewById(R.id.tv_ranking);
            holder.typeText = (TextView) view.findViewById(R.id.tv_type);
            holder.mileageText = (TextView) view.findViewById(R.id.tv_mileage);
            holder.kmText = (TextView) view.findViewById(R.id.tv_km);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);

            // Typefaces are set only at inflation; recycled views keep them.
            holder.rankingText.setTypeface(rankingTypeface);
            holder.mileageText.setTypeface(numberTypeface);
            holder.kmText.setTypeface(numberTypeface);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RankingItemBean itemBean = getItem(i);

        // Both branches set a colour, so a reused row never keeps the other row's highlight.
        if(itemBean.isMyMotor()){
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FFF1F7FF"));
        }else{
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

        // An empty picture URL shows the placeholder directly; otherwise the loader gets the same
        // placeholder for use while loading or on failure.
        if (TextUtils.isEmpty(itemBean.getUserPic())) {
            holder.headerImage.setImageResource(R.mipmap.user_photos_placehoder);
        } else {
            ImageLoader.getInstance().displayImage(holder.headerImage,itemBean.getUserPic(),R.mipmap.user_photos_placehoder);
        }

        // The viewer's own row always shows a fixed label in place of the user name. Other rows
        // fall back to a default label when the name is empty.
        if(itemBean.isItMe()){
            holder.nameText.setText(context.getString(R.string.B26_Title_03_36));
        }else{
            if (TextUtils.isEmpty(itemBean.getUserName())) {
                holder.nameText.setText(context.getString(R.string.B26_Title_02_36));
            } else {
                holder.nameText.setText(itemBean.getUserName());
            }
        }

        // Appending "" passes a string; TextView.setText(int) would treat the number as a string
        // resource id.
        holder.rankingText.setText(itemBean.getRank() + "");
        holder.typeText.setText(itemBean.getSkuName());
        holder.mileageText.setText(itemBean.getMileage() + "");

        return view;
    }

    static class ViewHolder {
        RelativeLayout rootLayout;
        ImageView headerImage;
        TextView rankingText;
        TextView typeText;
        TextView mileageText;
        TextView kmText;
        TextView nameText;
    }


}
