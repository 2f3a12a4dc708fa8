/*
 * Shows a list of image paths in a RecyclerView, one ImageView per entry, and reports taps to a
 * caller-set listener along with the tapped position. Each holder finds its ImageView once when it
 * is created. Binding fills the image and attaches the click handler. The list passed to the
 * constructor is stored as given, so getItemCount reads it directly.
 */
package com.vallaren.cloud.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import java.util.List;

public class ImageItemsAdapter extends RecyclerView.Adapter<ImageItemsAdapter.ViewHolder>{
    private Context context;
    private List<String> items;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener itemClickListener;

    public void setOnItemClickListener(OnItemClickLitener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ImageItemsAdapter(Context context, List<String> items) {
        // Only the application context is kept, so the adapter holds no reference to the activity
        // that created it; it is used for dp conversion and inflation.
        this.context = context.getApplicationContext();
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // TextUtils.isEmpty is true for both null and "", so either kind of path skips the loader
        // and shows the placeholder directly.
        if(!TextUtils.isEmpty(items.get(position))){
            // Converts 70 dp to pixels for the current screen density; at a density of 2 this
            // gives 140 px, used for both width and height.
            int size = DensityUtil.dp2px(context, 70.0F);
            ImageLoader.a().a(holder.image, items.get(position),
                    R.mipmap.friends_photo3_picture_placehoder,
                    size ,size );
        }else{
            holder.image.setImageResource(R.mipmap.friends_photo3_picture_placehoder);
        }

        // A listener set after rows are bound reaches only the holders bound after that point.
        if (itemClickListener != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout parameters in the XML are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.common_image_items_adapter, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        public ViewHolder(View viewItem) {
            super(viewItem);
            this.image = (ImageView) viewItem.findViewById(R.id.iv_item);
        }
    }
}
