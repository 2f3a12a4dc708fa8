/*
 * Feeds a RecyclerView that lists the user's chosen state cards above a second group of cards that
 * can be added, with delete and add icons on the cards. Positions are laid out as a top header at
 * 0, the chosen cards at 1 to N, a second header at N+1 and the other cards after it, so
 * getItemViewType, myIndex, moreIndex and getItemCount all depend on the same two list sizes.
 * setCardLists fills both lists. A long press on a chosen card starts a drag through the supplied
 * ItemTouchHelper, and a tap on either group goes to that group's click listener along with the
 * card. Header, title and card heights are exposed so callers can measure the layout.
 */
package com.vallaren.cloud.main.card;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.card.bean.NiuStateCardBean;
import com.vallaren.cloud.utils.ViewUtils;

import java.util.ArrayList;

import session.Dimens;
import app.config.ThemeManager;

public class NiuStateCardOrderMainAdapter extends RecyclerView.Adapter {
    /**
     * The two header types are public while the card types are private; all four values must stay
     * distinct because getItemViewType returns them and onCreateViewHolder branches on them.
     */
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_MORE_HEADER = 2;
    private final static int TYPE_MY_CARD = 3;
    private final static int TYPE_MORE_CARD = 4;

    /**
     * Backing lists for both card groups. Their sizes define every position mapping, and the
     * getters hand out these same list objects.
     */
    private ArrayList<NiuStateCardBean> myCards = new ArrayList<>();
    private ArrayList<NiuStateCardBean> moreCards = new ArrayList<>();

    /**
     * May be null; a long press on a chosen card is then consumed but starts no drag.
     */
    private ItemTouchHelper dragHelper;

    private OnItemClickListener myClickListener;
    private OnItemClickListener moreClickListener;
    /**
     * Last top-header view built by onCreateViewHolder and read by getHeaderHeight; it is null
     * until that row has been created.
     */
    private LinearLayout headerLayout;
    /**
     * Pixel height of the second header row, 62dp times the density; for example, 124 px at
     * density 2.
     */
    private final int titleHeight;
    /**
     * Pixel height of one card, 102dp scaled by density. It is only reported through getCardHeight
     * and is not applied to any view here.
     */
    private int cardHeight = 0;

    public NiuStateCardOrderMainAdapter(Context context, ItemTouchHelper dragHelper) {
        this.dragHelper = dragHelper;

        titleHeight = (int) (62 * Dimens.density);
        cardHeight = (int) (102 * Dimens.density);
    }

    public int getHeaderHeight() {
        // Uses the header's measured height once the header exists and has been measured. Before
        // that (null or 0), it falls back to 104dp, which is also the header's minimum height; at
        // density 2 that is 208 px.
        int height = headerLayout != null ? headerLayout.getMeasuredHeight() : 0;
        if(height <= 0){
            height = (int) (104 * Dimens.density);
        }
        return height;
    }

    /**
     * Always replaces the chosen cards but replaces the other group only when a list is given, so
     * passing null keeps the current other cards. Elements are copied into the adapter's own
     * lists, and then every row is redrawn.
     */
    public void setCardLists(@NonNull ArrayList<NiuStateCardBean> myCardList, ArrayList<NiuStateCardBean> moreCardList) {
        myCards.clear();
        myCards.addAll(myCardList);
        if (moreCardList != null) {
            moreCards.clear();
            moreCards.addAll(moreCardList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 chosen and 2 other cards: 0 is the header, 1 to 3 are chosen cards, 4 is
        // the second header, and 5 to 6 are other cards, for 7 items in all.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position > 0 && position <= myCards.size()) {
            return TYPE_MY_CARD;
        }
        if (position == 1 + myCards.size()) {
            return TYPE_MORE_HEADER;
        }
        return TYPE_MORE_CARD;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == TYPE_HEADER) {

        } else if (type == TYPE_MORE_HEADER) {
            // Uses INVISIBLE rather than GONE, so the title row keeps its space even when there
            // are no other cards.
            holder.itemView.setVisibility(moreCards.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (type == TYPE_MY_CARD) {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            NiuStateCardBean card = myCards.get(myIndex(position));
            bindCardView(card, cardHolder);
        } else {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            NiuStateCardBean card = moreCards.get(moreIndex(position));
            bindCardView(card, cardHolder);
        }
    }

    /**
     * Picks the icons and colours from the holder's group, the theme and whether the card can be
     * shown, then sets the name.
     */
    private void bindCardView(NiuStateCardBean card, CardViewHolder cardHolder) {
        // Chosen cards always show the delete icon. Other cards show the add icon only when they
        // can be shown; otherwise resource 0 clears the icon.
        if (cardHolder.getItemViewType() == TYPE_MY_CARD) {
            cardHolder.ivAddRemove.setImageResource(R.mipmap.car_card_order_delete);
        } else {
            if (card.isCan_show()) {
                cardHolder.ivAddRemove.setImageResource(R.mipmap.car_card_order_add);
            } else {
                cardHolder.ivAddRemove.setImageResource(0);
            }
        }

        Context context = cardHolder.tvName.getContext();
        // Dark mode asks the helper for the icon variant with false and light mode asks with true.
        // Each theme has its own background and a dimmer text colour for cards that cannot be
        // shown.
        if(ThemeManager.Companion.getInstance().isDarkMode()){
            cardHolder.ivCardIcon.setImageResource(StateCardHelper.INSTANCE.getCardImageRes(card.getCard_id(), false));
            cardHolder.bgView.setBackgroundResource(R.drawable.niu_state_card_bg_d);
            if (card.isCan_show()) {
                cardHolder.tvName.setTextColor(ViewUtils.getColor(context, R.color.white_80));
                // INVISIBLE keeps the reason's layout space while it is hidden.
                cardHolder.tvReason.setVisibility(View.INVISIBLE);
            } else {
                cardHolder.tvName.setTextColor(ViewUtils.getColor(context, R.color.white_40));
                cardHolder.tvReason.setVisibility(View.VISIBLE);
                cardHolder.tvReason.setTextColor(ViewUtils.getColor(context, R.color.white_40));
            }
        }else{
            cardHolder.ivCardIcon.setImageResource(StateCardHelper.INSTANCE.getCardImageRes(card.getCard_id(), true));
            cardHolder.bgView.setBackgroundResource(R.drawable.niu_state_card_bg_l);
            if (card.isCan_show()) {
                cardHolder.tvName.setTextColor(ViewUtils.getColor(context, R.color.main_grey_txt_color));
                cardHolder.tvReason.setVisibility(View.INVISIBLE);
            } else {
                cardHolder.tvName.setTextColor(ViewUtils.getColor(context, R.color.main_grey_txt_color_50));
                cardHolder.tvReason.setVisibility(View.VISIBLE);
                cardHolder.tvReason.setTextColor(ViewUtils.getColor(context, R.color.main_grey_txt_color_50));
            }
        }


        // Reason text is written only for cards that cannot be shown. Otherwise the view is
        // invisible, so older text left from a reused holder is never seen.
        if (!card.isCan_show()) {
            cardHolder.tvReason.setText(card.getReason());
        }

        // A title from the helper for the card id wins; the card's own name is used when the
        // helper returns an empty or null one.
        String cardName = StateCardHelper.INSTANCE.getLegacyCardTitle(cardHolder.itemView.getContext(), card.getCard_id());
        if(TextUtils.isEmpty(cardName)){
            cardName = card.getCard_name();
        }
        cardHolder.tvName.setText(cardName);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both header kinds are built in code, while both card kinds inflate the same item layout
        // and differ only in their listeners.
        float density = Dimens.density;
        // Second header: a bold title pinned to the bottom of a row titleHeight tall, with 20dp of
        // top padding.
        if (viewType == TYPE_MORE_HEADER) {
            TextView tvHeader = new TextView(parent.getContext());
            tvHeader.setGravity(Gravity.BOTTOM);
            tvHeader.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
            tvHeader.setPadding(0, (int) (20 * density), 0, (int) (4 * density));
            tvHeader.setTextSize(25);
            tvHeader.setTextColor(ThemeManager.Companion.getInstance().isLightMode() ?
                    parent.getContext().getResources().getColor(R.color.light_text_color):
                    parent.getContext().getResources().getColor(R.color.i_white));
            tvHeader.setText(parent.getResources().getString(R.string.B_140_C_20));
            tvHeader.setTypeface(Typeface.DEFAULT_BOLD);

            return new HeaderViewHolder(tvHeader);
        }
        if (viewType == TYPE_HEADER) {
            LinearLayout header = new LinearLayout(parent.getContext());
            header.setGravity(Gravity.BOTTOM);
            header.setPadding(0, 0, 0, (int) (4 * density));
            // Kept so getHeaderHeight can read the measured height; if the header is created
            // again, the field points at the newest one.
            headerLayout = header;
            header.setMinimumHeight((int) (104 * density));
            header.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.setOrientation(LinearLayout.VERTICAL);

            TextView tvTitle = new TextView(parent.getContext());
            ViewGroup.MarginLayoutParams titleLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (37 * density));
            titleLayoutParams.topMargin = (int) (15 * density);
            tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            tvTitle.setLayoutParams(titleLayoutParams);
            tvTitle.setTextSize(25);
            tvTitle.setTextColor(ThemeManager.Companion.getInstance().isLightMode() ?
                    parent.getContext().getResources().getColor(R.color.light_text_color):
                    parent.getContext().getResources().getColor(R.color.i_white));
            tvTitle.setText(parent.getResources().getString(R.string.B_138_C_20));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(tvTitle);

            TextView tvTips = new TextView(parent.getContext());
            ViewGroup.MarginLayoutParams tipsLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsLayoutParams.topMargin = (int) (4 * density);
            tvTips.setLayoutParams(tipsLayoutParams);
            tvTips.setTextSize(15);
            tvTips.setTextColor(ThemeManager.Companion.getInstance().isLightMode() ?
                    parent.getContext().getResources().getColor(R.color.light_text_color):
                    parent.getContext().getResources().getColor(R.color.i_white));
            tvTips.setText(parent.getResources().getString(R.string.B_139_L));
            header.addView(tvTips);

            return new HeaderViewHolder(header);
        }

        if (viewType == TYPE_MY_CARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niu_state_card_order_item, parent, false);

            final CardViewHolder cardHolder = new CardViewHolder(view);

            // Returning true consumes the long press even when no drag helper is set.
            cardHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (dragHelper != null) {
                        dragHelper.startDrag(cardHolder);
                    }
                    return true;
                }
            });

            cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) while items change; myIndex then
                    // gives -2 and the range check drops the click. The listener receives the
                    // adapter position, not the list index.
                    int position = cardHolder.getAdapterPosition();
                    if (myIndex(position) >= 0
                            && myIndex(position) < myCards.size()
                            && myClickListener != null) {
                        myClickListener.onItemClick(v, position, myCards.get(myIndex(position)));
                    }
                }
            });

            return cardHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niu_state_card_order_item, parent, false);
            final CardViewHolder cardHolder = new CardViewHolder(view);
            cardHolder.itemView.setOnLongClickListener(null);
            cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the chosen cards use, but with moreIndex; for example, with 3
                    // chosen cards, position 5 gives index 0.
                    int position = cardHolder.getAdapterPosition();
                    if (moreIndex(position) >= 0
                            && moreIndex(position) < moreCards.size()
                            && moreClickListener != null) {
                        moreClickListener.onItemClick(v, position, moreCards.get(moreIndex(position)));
                    }
                }
            });
            return cardHolder;
        }

    }

    /**
     * 在我添加的卡片的范围
     *
     * @return 减去header的位置
     */
    public int myIndex(int position) {
        // Does no range check; callers compare the result against myCards.size() themselves.
        return position - 1;
    }

    /**
     * 在发现更多添加的卡片的范围
     *
     * @return 减去header的位置
     */
    public int moreIndex(int position) {
        // Subtracts the top header, the chosen cards and the second header. For example, position
        // 4 with 3 chosen cards gives -1, which is the second header itself.
        return position - myCards.size() - 2;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    /**
     * 发现更多列表
     */
    @NonNull
    public ArrayList<NiuStateCardBean> getMoreCards() {
        // Returns the adapter's own list rather than a copy, so edits through it change what is
        // shown once the adapter is notified.
        return moreCards;
    }

    /**
     * 我的卡片列表
     */
    @NonNull
    public ArrayList<NiuStateCardBean> getMyCards() {
        return myCards;
    }

    /**
     * 获取title的高度
     */
    public int getTitleHeight() {
        return titleHeight;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus every card, so the second header row exists even when the other
        // group is empty.
        return myCards.size() + moreCards.size() + 2;
    }

    public void setMoreClickListener(OnItemClickListener mOnItemClickListener) {
        this.moreClickListener = mOnItemClickListener;
    }

    public void setMyClickListener(OnItemClickListener mOnItemClickListener) {
        this.myClickListener = mOnItemClickListener;
    }

    /**
     * Receives the tapped view, its adapter position and the card taken from the matching list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, NiuStateCardBean card);
    }

    /**
     * Holds the views of niu_state_card_order_item; the layout must provide these ids with these
     * view types, or the casts fail.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvReason;
        ImageView ivAddRemove;
        ImageView ivCardIcon;
        RelativeLayout bgView;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvReason = (TextView) itemView.findViewById(R.id.tvReason);
            ivAddRemove = (ImageView) itemView.findViewById(R.id.ivAddRemove);
            ivCardIcon = (ImageView) itemView.findViewById(R.id.ivCardIcon);
            bgView = (RelativeLayout) itemView.findViewById(R.id.bgView);
        }
    }

    /**
     * Plain holder for both header rows; onBindViewHolder binds no data to the top header.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
