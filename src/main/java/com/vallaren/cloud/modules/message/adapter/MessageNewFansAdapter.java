package com.vallaren.cloud.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.view.SwipeMenuLayout;
import com.view.loadmore.LoadMoreAdapter;

import com.vallaren.image.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001:\u0002!\"B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0002J\u0014\u0010\u000e\u001a\u00020\u000b2\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\u000fJ\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\t0\u000fJ\b\u0010\u0011\u001a\u00020\u0012H\u0002J\u0014\u0010\u0013\u001a\u00020\u000b2\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\u000fJ\b\u0010\u0014\u001a\u00020\u0012H\u0016J\u0018\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u0012H\u0014J\u0018\u0010\u0018\u001a\u00020\u00162\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u0012H\u0014J\u000e\u0010\u001c\u001a\u00020\u000b2\u0006\u0010\u001d\u001a\u00020\tJ\u0010\u0010\u001e\u001a\u00020\u000b2\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u0018\u0010\u001f\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010 \u001a\u00020\tH\u0002R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006#"}, d2 = {"Lcom/vallaren/cloud/modules/message/adapter/MessageNewFansAdapter;", "Lcom/view/loadmore/LoadMoreAdapter;", "isLight", "", "(Z)V", "clickListener", "Lcom/vallaren/cloud/modules/message/adapter/MessageNewFansAdapter$FollowAdapterClickListener;", "data", "", "Lcom/vallaren/cloud/modules/zone/bean/ZoneDynamicBean;", "configTheme", "", "viewHolder", "Lcom/vallaren/cloud/modules/message/adapter/MessageNewFansAdapter$FollowViewHolder;", "freshData", "", "getData", "getDefaultHead", "", "loadMoreData", "mGetItemCount", "mOnBindViewHolder", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "position", "mOnCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "removeItem", "dynamicBean", "setFollowAdapterClickListener", "setFollowUi", "userFollowBean", "FollowAdapterClickListener", "FollowViewHolder", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class MessageNewFansAdapter extends LoadMoreAdapter {
    private FollowAdapterClickListener clickListener;
    private final List<ZoneDynamicBean> data = new ArrayList<>();
    private boolean isLight = true;

    public MessageNewFansAdapter(boolean isLight) {
        this.isLight = isLight;
    }

    public static final FollowAdapterClickListener getClickListener(MessageNewFansAdapter adapter) {
        return adapter.clickListener;
    }

    public final void freshData(@NotNull List<? extends ZoneDynamicBean> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NotNull
    public final List<ZoneDynamicBean> getData() {
        return this.data;
    }

    @Override
    public int mGetItemCount() {
        return this.data.size();
    }

    @Override
    protected void mOnBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        String name;
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        if (viewHolder instanceof FollowViewHolder) {
            ZoneDynamicBean userFollowBean = this.data.get(position);
            FollowViewHolder followViewHolder = (FollowViewHolder) viewHolder;
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
            // Re-apply theme colors only when the item has no theme tag yet or was themed differently
            if (itemView.getTag() == null || !Intrinsics.areEqual(viewHolder.itemView.getTag(), Boolean.valueOf(this.isLight))) {
                View taggedView = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(taggedView, "viewHolder.itemView");
                taggedView.setTag(Boolean.valueOf(this.isLight));
                configTheme(followViewHolder);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            SimpleDraweeView headIv = followViewHolder.getHeadIv();
            String opuserimg = userFollowBean.getOpuserimg();
            int defaultHead = getDefaultHead();
            imageLoader.loadImage(headIv, opuserimg, defaultHead, 0, followViewHolder.getHeadIv().getLayoutParams().width, followViewHolder.getHeadIv().getLayoutParams().height);
            TextView nameTv = followViewHolder.getNameTv();
            if (TextUtils.isEmpty(userFollowBean.getOpusername())) {
                Context context = followViewHolder.getNameTv().getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "viewHolder.nameTv.context");
                name = context.getResources().getString(R.string.B26_Title_02_36);
            } else {
                name = userFollowBean.getOpusername();
            }
            nameTv.setText(name);
            followViewHolder.getSignatureTv().setText(TextUtils.isEmpty(userFollowBean.getOpuserdesc()) ? followViewHolder.getSignatureTv().getContext().getString(R.string.E_301_C) : userFollowBean.getOpuserdesc());
            setFollowUi(followViewHolder, userFollowBean);
        }
    }

    @Override
    @NotNull
    protected RecyclerView.ViewHolder mOnCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_new_fans_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        FollowViewHolder holder = new FollowViewHolder(view);
        holder.getFollowStateTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FollowAdapterClickListener listener = MessageNewFansAdapter.getClickListener(MessageNewFansAdapter.this);
                if (listener != null) {
                    listener.onFollowStateClick(holder.getAdapterPosition());
                }
            }
        });
        holder.getFollowStateBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FollowAdapterClickListener listener = MessageNewFansAdapter.getClickListener(MessageNewFansAdapter.this);
                if (listener != null) {
                    listener.onFollowClick(holder.getAdapterPosition());
                }
            }
        });
        holder.getHeadIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FollowAdapterClickListener listener = MessageNewFansAdapter.getClickListener(MessageNewFansAdapter.this);
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.getDelLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FollowAdapterClickListener listener = MessageNewFansAdapter.getClickListener(MessageNewFansAdapter.this);
                if (listener != null) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    public static final void setClickListener(MessageNewFansAdapter adapter, FollowAdapterClickListener listener) {
        adapter.clickListener = listener;
    }

    public final void loadMoreData(@NotNull List<? extends ZoneDynamicBean> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        int posLast = this.data.size();
        this.data.addAll(data);
        notifyItemRangeChanged(posLast, data.size() + 1);
    }

    private final int getDefaultHead() {
        return !this.isLight ? R.mipmap.user_head_portrait_default_image_dark : R.mipmap.user_head_portrait_default_image_light;
    }

    private final void setFollowUi(FollowViewHolder viewHolder, ZoneDynamicBean userFollowBean) {
        String opuserid = userFollowBean.getOpuserid();
        LoginShare loginShare = LoginShare.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginShare, "LoginShare.getInstance()");
        // No follow controls on the current user's own entry
        if (Intrinsics.areEqual(opuserid, loginShare.getUid())) {
            viewHolder.getFollowStateBtn().setVisibility(View.GONE);
            viewHolder.getFollowStateTv().setVisibility(View.GONE);
        } else if (userFollowBean.getIsfollow() == 0) {
            viewHolder.getFollowStateBtn().setVisibility(View.VISIBLE);
            viewHolder.getFollowStateTv().setVisibility(View.GONE);
        } else if (userFollowBean.getIsfollow() == 1) {
            viewHolder.getFollowStateBtn().setVisibility(View.GONE);
            viewHolder.getFollowStateTv().setVisibility(View.VISIBLE);
            viewHolder.getFollowStateTv().setText(viewHolder.getFollowStateTv().getContext().getString(R.string.E_310_C_12));
        } else if (userFollowBean.getIsfollow() == 2) {
            viewHolder.getFollowStateBtn().setVisibility(View.GONE);
            viewHolder.getFollowStateTv().setVisibility(View.VISIBLE);
            viewHolder.getFollowStateTv().setText(viewHolder.getFollowStateTv().getContext().getString(R.string.E_312_C_12));
        }
    }

    private final void configTheme(FollowViewHolder viewHolder) {
        if (this.isLight) {
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
            Context context = itemView.getContext();
            viewHolder.getContentLayout().setBackgroundColor(ClickUtils.getColor(context, R.color.i_white));
            viewHolder.getNameTv().setTextColor(ClickUtils.getColor(context, R.color.l_black));
            viewHolder.getLineView().setBackgroundColor(ClickUtils.getColor(context, R.color.list_line));
            return;
        }
        View darkItemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(darkItemView, "viewHolder.itemView");
        Context darkContext = darkItemView.getContext();
        viewHolder.getContentLayout().setBackgroundColor(ClickUtils.getColor(darkContext, R.color.color_292929));
        viewHolder.getNameTv().setTextColor(ClickUtils.getColor(darkContext, R.color.i_white));
        viewHolder.getLineView().setBackgroundColor(ClickUtils.getColor(darkContext, R.color.black_20));
    }

    public final void setFollowAdapterClickListener(@Nullable FollowAdapterClickListener listener) {
        this.clickListener = listener;
    }

    public final void removeItem(@NotNull ZoneDynamicBean dynamicBean) {
        Intrinsics.checkParameterIsNotNull(dynamicBean, "dynamicBean");
        if (this.data.indexOf(dynamicBean) != -1) {
            this.data.remove(dynamicBean);
        }
        notifyDataSetChanged();
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0011\u0010\b\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\u0007R\u0011\u0010\n\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u000e\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\rR\u0011\u0010\u0010\u001a\u00020\u0011\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0011\u0010\u0014\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0007R\u0011\u0010\u0016\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\rR\u0011\u0010\u0018\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\r\u00a8\u0006\u001a"}, d2 = {"Lcom/vallaren/cloud/modules/message/adapter/MessageNewFansAdapter$FollowViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "itemView", "Landroid/view/View;", "(Landroid/view/View;)V", "contentLayout", "getContentLayout", "()Landroid/view/View;", "delLayout", "getDelLayout", "followStateBtn", "Landroid/widget/TextView;", "getFollowStateBtn", "()Landroid/widget/TextView;", "followStateTv", "getFollowStateTv", "headIv", "Lcom/facebook/drawee/view/SimpleDraweeView;", "getHeadIv", "()Lcom/facebook/drawee/view/SimpleDraweeView;", "lineView", "getLineView", "nameTv", "getNameTv", "signatureTv", "getSignatureTv", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
    public static final class FollowViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final View contentLayout;
        @NotNull
        private final View delLayout;
        @NotNull
        private final TextView followStateBtn;
        @NotNull
        private final TextView followStateTv;
        @NotNull
        private final SimpleDraweeView headIv;
        @NotNull
        private final View lineView;
        @NotNull
        private final TextView nameTv;
        @NotNull
        private final TextView signatureTv;

        public FollowViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View headIvView = itemView.findViewById(R.id.headIv);
            Intrinsics.checkExpressionValueIsNotNull(headIvView, "itemView.findViewById(R.id.headIv)");
            this.headIv = (SimpleDraweeView) headIvView;
            View followStateTvView = itemView.findViewById(R.id.followStateTv);
            Intrinsics.checkExpressionValueIsNotNull(followStateTvView, "itemView.findViewById(R.id.followStateTv)");
            this.followStateTv = (TextView) followStateTvView;
            View followStateBtnView = itemView.findViewById(R.id.followStateBtn);
            Intrinsics.checkExpressionValueIsNotNull(followStateBtnView, "itemView.findViewById(R.id.followStateBtn)");
            this.followStateBtn = (TextView) followStateBtnView;
            View nameTvView = itemView.findViewById(R.id.nameTv);
            Intrinsics.checkExpressionValueIsNotNull(nameTvView, "itemView.findViewById(R.id.nameTv)");
            this.nameTv = (TextView) nameTvView;
            View signatureTvView = itemView.findViewById(R.id.signatureTv);
            Intrinsics.checkExpressionValueIsNotNull(signatureTvView, "itemView.findViewById(R.id.signatureTv)");
            this.signatureTv = (TextView) signatureTvView;
            View lineItemView = itemView.findViewById(R.id.lineView);
            Intrinsics.checkExpressionValueIsNotNull(lineItemView, "itemView.findViewById(R.id.lineView)");
            this.lineView = lineItemView;
            View delLayoutView = itemView.findViewById(R.id.delLayout);
            Intrinsics.checkExpressionValueIsNotNull(delLayoutView, "itemView.findViewById(R.id.delLayout)");
            this.delLayout = delLayoutView;
            View contentLayoutView = itemView.findViewById(R.id.contentLayout);
            Intrinsics.checkExpressionValueIsNotNull(contentLayoutView, "itemView.findViewById(R.id.contentLayout)");
            this.contentLayout = contentLayoutView;
            // The first child of the swipe layout is the content, the rest is the swipe menu
            if (itemView instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) itemView).setContentViewIndex(0);
            }
        }

        @NotNull
        public final SimpleDraweeView getHeadIv() {
            return this.headIv;
        }

        @NotNull
        public final TextView getFollowStateTv() {
            return this.followStateTv;
        }

        @NotNull
        public final TextView getFollowStateBtn() {
            return this.followStateBtn;
        }

        @NotNull
        public final TextView getNameTv() {
            return this.nameTv;
        }

        @NotNull
        public final TextView getSignatureTv() {
            return this.signatureTv;
        }

        @NotNull
        public final View getLineView() {
            return this.lineView;
        }

        @NotNull
        public final View getDelLayout() {
            return this.delLayout;
        }

        @NotNull
        public final View getContentLayout() {
            return this.contentLayout;
        }
    }

    public interface FollowAdapterClickListener {
        void onDeleteClick(int position);

        void onFollowStateClick(int position);

        void onFollowClick(int position);

        void onItemClick(int position);
    }
}
