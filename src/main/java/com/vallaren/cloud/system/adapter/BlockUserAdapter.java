/*
 * Backs a RecyclerView list of blocked users through the m-prefixed hooks of LoadMoreAdapter; each
 * row shows a resized avatar and a name. The adapter owns its ArrayList: freshData replaces the
 * contents and rebinds everything, while loadData appends a page and sends only targeted change
 * notifications. Binding hides the separator line of the last row, which is why appending also
 * rebinds the previous last row. Tapping a row opens that user's page through NavigationUtils
 * using the user id.
 */
package com.vallaren.cloud.system.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import app.config.AppConfig;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.system.baen.BlockUserBean;
import com.view.loadmore.LoadMoreAdapter;

import org.jetbrains.annotations.NotNull;
import com.vallaren.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class BlockUserAdapter extends LoadMoreAdapter {
    private final ArrayList<BlockUserBean> data;
    /**
     * Avatar size in pixels for the resize request is 45 times density, truncated. For example, 45
     * * 2.75 = 123.75 gives 123.
     */
    private final int headIvSize;
    private final boolean isDark;

    public BlockUserAdapter(boolean isDark) {
        this.isDark = isDark;
        data = new ArrayList<>();
        headIvSize = (int) (45 * AppConfig.density);
    }

    public final void freshData(@NotNull List<? extends BlockUserBean> data) {
        // Items are copied into the adapter's own list, so later changes to the caller's list do
        // not show. Passing the list returned by getData would empty it, because that list is
        // cleared before the copy.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; callers that change it must send their own notify call.
     */
    @NotNull
    public final ArrayList<BlockUserBean> getData() {
        return this.data;
    }

    public final void loadData(@NotNull List<? extends BlockUserBean> data) {
        int beforeSize = this.data.size();
        this.data.addAll(data);
        // The old last item is rebound, so that row can show its separator line again now that it
        // is no longer last; the new rows are announced as inserted after it.
        if (beforeSize > 0) notifyItemChanged(beforeSize - 1);
        // Example: with 20 rows and 10 new ones, row 19 is rebound and rows 20 to 29 are inserted.
        // An empty page still rebinds the last row and inserts nothing.
        notifyItemRangeInserted(beforeSize, data.size());
    }

    @Override
    public int mGetItemCount() {
        return data.size();
    }

    @Override
    protected void mOnBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left unbound here.
        if (!(viewHolder instanceof BlockUserViewHolder)) return;

        final BlockUserBean bean = data.get(position);
        String imgUrl = ImageUtils.getResizedUrl(bean.getImg(), headIvSize, headIvSize);
        ImageLoader.getInstance().displayImage(((BlockUserViewHolder) viewHolder).getAvatarView(), imgUrl, R.mipmap.user_head_portrait_default_image_light);
        TextView nameView = ((BlockUserViewHolder) viewHolder).getNameView();
        String name = bean.getName();
        // A null name falls back to a placeholder string, while an empty name is shown as is.
        if (name == null) name = nameView.getContext().getString(R.string.B26_Title_02_36);
        nameView.setText(name);
        // INVISIBLE rather than GONE keeps the line's space in the layout, so the last row keeps
        // its height.
        if (position == data.size() - 1) {
            ((BlockUserViewHolder) viewHolder).getBottomLine().setVisibility(View.INVISIBLE);
        } else {
            ((BlockUserViewHolder) viewHolder).getBottomLine().setVisibility(View.VISIBLE);
        }
    }

    @NotNull
    @Override
    protected RecyclerView.ViewHolder mOnCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_user_item, parent, false);
        final BlockUserViewHolder holder = new BlockUserViewHolder(inflate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The position is read at click time rather than bind time, so it reflects any
                // changes to the list since the row was bound.
                BlockUserBean bean = data.get(holder.getAdapterPosition());
                View itemView = holder.itemView;
                NavigationUtils.openNiutronZoneMain(itemView.getContext(), bean.getUserId());
            }
        });
        return holder;
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not search the view tree
     * again.
     */
    private static final class BlockUserViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final SimpleDraweeViewExt avatarView;
        @NotNull
        private final TextView nameView;
        @NotNull
        private final View bottomLine;

        public BlockUserViewHolder(@NotNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.userIv);
            nameView = itemView.findViewById(R.id.userNameTv);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }

        @NotNull
        public final View getBottomLine() {
            return bottomLine;
        }

        @NotNull
        public final SimpleDraweeViewExt getAvatarView() {
            return avatarView;
        }

        @NotNull
        public final TextView getNameView() {
            return nameView;
        }
    }
}
