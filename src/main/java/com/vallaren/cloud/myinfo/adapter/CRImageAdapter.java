/*
 * Backs a RecyclerView of images given as a list of strings. Each image is loaded into a 70 dp
 * square through ImageLoader, or a placeholder is shown when the entry is empty.
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItem, and taps
 * are forwarded with the bound position to an optional listener.
 */
package com.vallaren.cloud.myinfo.adapter;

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

public class CRImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnItemClickLitener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder)viewHolder,position);
    }

    public void setOnItemClickListener(OnItemClickLitener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public CRImageAdapter(Context context, List<String> images) {
        // Only the application context is kept, and rows are inflated with it.
        this.context = context.getApplicationContext();
        this.images = images;
    }

    @Override
    public int getItemCount() { return images == null ? 0 : images.size(); }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_cr_image_adapter, null);
        return new ViewHolder(convertView);
    }

    public void bindItem(ViewHolder holder, final int position) {
        if(!TextUtils.isEmpty(images.get(position))) {
            // The 70 dp target is converted to pixels for the screen density and used as both the
            // width and the height of the resize.
            int dpSize = DensityUtil.dpToPx(context, 70f);
            ImageLoader.getInstance().displayResizedImage(holder.imageView, images.get(position),R.mipmap.friends_photo3_picture_placehoder,dpSize,dpSize);
        }else{
            holder.imageView.setImageResource(R.mipmap.friends_photo3_picture_placehoder);
        }
        // The listener is checked at bind time, so rows bound before setOnItemClickListener is
        // called get no click handler until they are bound again.
        if(itemClickListener != null){
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view,position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);

            //图片
            imageView = (ImageView)itemView.findViewById(R.id.iv_item);
        }

    }

    private List<String> images;

}
