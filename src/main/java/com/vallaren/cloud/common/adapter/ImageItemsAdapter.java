/*
 * Binds a list of image URL strings to a RecyclerView with one ImageView per item, and reports
 * taps to an optional listener. Each URL loads at a 70 dp square size with a placeholder image.
 * onCreateViewHolder inflates the item view, ViewHolder looks up its ImageView once, and
 * onBindViewHolder fills it and attaches click handling.
 */
package com.vallaren.cloud.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import com.vallaren.image.ImageLoader;

import java.util.List;

public class ImageItemsAdapter extends RecyclerView.Adapter<ImageItemsAdapter.ViewHolder> {

    private Context context;
    private List<String> imageUrls;
    private OnItemClickListener onItemClickListener;

    public ImageItemsAdapter(Context context, List<String> imageUrls) {
        // Keeps the application context rather than the one passed in, so the adapter holds no
        // reference to an Activity. Both inflation and dp conversion use it.
        this.context = context.getApplicationContext();
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never asked to read from it.
        if (imageUrls == null) return 0;
        return imageUrls.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so the view is not attached here; RecyclerView adds the returned
        // view itself.
        View view = View.inflate(context, R.layout.common_image_items_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // TextUtils.isEmpty treats null and empty alike, so both show the placeholder without a
        // load request.
        if (!TextUtils.isEmpty(imageUrls.get(position))) {
            // 70 dp converted to pixels for the screen density, for example 140 px at density 2.0.
            // The value is used as both the width and the height of the request.
            int pixelSize = DensityUtil.dip2px(context, 70f);
            ImageLoader.getInstance().display(viewHolder.imageView, imageUrls.get(position), R.mipmap.friends_photo3_picture_placehoder, pixelSize, pixelSize);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.friends_photo3_picture_placehoder);
        }
        // The handler is set only if a listener was registered before binding. It reports the
        // position captured at bind time.
        if (onItemClickListener != null) {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);

                }
            });
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item);

        }


    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
