/*
 * Binds a list of branch beans into fixed-width cards for a RecyclerView. Each card's name and
 * address show the current search keyword highlighted, and taps on the card, the address and the
 * action button go to an OnShopItemClickListener. The caller supplies data through setDatas, which
 * replaces the list and rebinds every card. onCreateViewHolder sizes each card once, and
 * onBindViewHolder fills it and attaches click handlers that capture the bound bean. The type
 * string given at construction decides whether the action button acts as a phone call or a shop
 * choice, both in what it shows and in which callback it fires.
 */
package com.vallaren.cloud.modules.servicestore.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.MathUtil;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.view.recyclerview.BaseRecyclerViewAdapter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class PriorSiteMapModeAdapter extends
        BaseRecyclerViewAdapter<PriorSiteMapModeAdapter.ViewHolder> {
    private Context mContext;
    private List<BranchesListBean> branchesListBeen;
    private String type;
    private OnShopItemClickListener listener;
    /**
     * Position chosen by the caller; it is stored unchecked and only clamped when read through
     * getCurrentPosition.
     */
    private int currentPosition;
    private String searchContent;//搜索的关键字
    /**
     * Card width in pixels, computed on the first setHorizontalWidth call and reused; zero means
     * not yet computed.
     */
    protected int mHorizontalViewVlaue;

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }

    /**
     * Falls back to 0 whenever the stored position does not index the list, e.g. a list of size 3
     * with position 5, a negative position, or no list at all.
     */
    public int getCurrentPosition() {
        if (currentPosition < 0 || branchesListBeen == null
                || (currentPosition > branchesListBeen.size() - 1))
            return 0;
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up on the next bind;
     * notifyDataSetChanged makes every visible card rebind.
     */
    public void setDatas(List<BranchesListBean> branchesListBeen) {
        this.branchesListBeen = branchesListBeen;
        notifyDataSetChanged();
    }

    /**
     * Same as setDatas(List) but also stores the position; a value outside the list is kept and
     * only mapped to 0 by getCurrentPosition.
     */
    public void setDatas(List<BranchesListBean> branchesListBeen, int currentPosition) {
        this.currentPosition = currentPosition;
        this.branchesListBeen = branchesListBeen;
        notifyDataSetChanged();
    }

    public PriorSiteMapModeAdapter(Context mContext, String type, String searchContent, OnShopItemClickListener listener) {
        this.mContext = mContext;
        this.type = type;
        this.listener = listener;
        this.searchContent = searchContent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_prior_site_map_mode, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // Width is set once per created holder, not on every bind, since recycled holders keep
        // their layout params.
        setHorizontalWidth(viewHolder.rlSiteAdapterVessel);
        view.setTag(viewHolder);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so every branch sets both edge views: the first card shows only
        // the left one, the last only the right one, and middle cards neither. With a single item,
        // position 0 is also the last, the first branch wins, and only the left view shows.
        if (position == 0) {
            if (holder.textSiteAdapterLeft.getVisibility() == View.GONE) {
                holder.textSiteAdapterLeft.setVisibility(View.VISIBLE);
            }
            if (holder.textSiteAdapterRight.getVisibility() == View.VISIBLE) {
                holder.textSiteAdapterRight.setVisibility(View.GONE);
            }
        } else if (position == branchesListBeen.size() - 1) {
            if (holder.textSiteAdapterLeft.getVisibility() == View.VISIBLE) {
                holder.textSiteAdapterLeft.setVisibility(View.GONE);
            }
            if (holder.textSiteAdapterRight.getVisibility() == View.GONE) {
                holder.textSiteAdapterRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.textSiteAdapterLeft.getVisibility() == View.VISIBLE) {
                holder.textSiteAdapterLeft.setVisibility(View.GONE);
            }
            if (holder.textSiteAdapterRight.getVisibility() == View.VISIBLE) {
                holder.textSiteAdapterRight.setVisibility(View.GONE);
            }
        }
        final BranchesListBean branchesListBean = branchesListBeen.get(position);
        if (branchesListBean != null) {
            // This local is the bean's store type and shadows the field, which is why the
            // adapter's own type is read as this.type further down.
            String type = branchesListBean.getStore_type();
            String[] tagArr = branchesListBean.getTags();
            if (type != null && type.length() > 0) {
                // The icon is only set when a store type is present; otherwise a recycled card
                // keeps the icon of its previous item.
                holder.imgSiteadapterIcon.setBackgroundResource(ServiceManager.getPlaceIcon(type));
            }
            String textData = branchesListBean.getName();
            // Highlighting replaces every exact occurrence of the keyword with a font-tagged copy
            // for Html.fromHtml. If the name lacks the keyword as typed, the upper-cased keyword
            // is tried instead: keyword "abc" on name "ABC Station" becomes "<font ...>ABC</font>
            // Station", while a name matching neither form is left unchanged.
            if (!TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(textData)) {
                String replaceName = searchContent;
                if (!textData.contains(searchContent)) {
                    replaceName = replaceName.toUpperCase();
                }
                textData = textData.replace(replaceName, "<font color='#d40019'>" + replaceName + "</font>");
            }
            // Unlike ServiceNetworkAdaper, there is no empty check here; a null name is passed to
            // Html.fromHtml as an empty string.
            holder.textSiteadapterTitle.setText(Html.fromHtml(textData == null ? "" : textData));

            String address = branchesListBean.getAddress();
            // The address gets the same keyword highlighting as the name, including the upper-case
            // retry.
            if (!TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(address)) {
                String replaceAddress = searchContent;
                if (!address.contains(searchContent)) {
                    replaceAddress = replaceAddress.toUpperCase();
                }
                address = address.replace(replaceAddress, "<font color='#d40019'>" + replaceAddress + "</font>");
            }
            holder.textSiteadapterPosition.setText(Html.fromHtml(address == null ? "" : address));
            holder.ratingbarSiteadapterScore.setRating(branchesListBean.getStar());
            // The star value is turned into text and passed with 1 to MathUtil.formatDecimal for
            // the score label, while the rating bar takes the raw value.
            holder.textSiteadapterScore.setText(MathUtil.formatDecimal(branchesListBean.getStar() + "", 1));
            // PN_79 is a MessageFormat pattern whose placeholder receives the service quantity.
            holder.textSiteadapterNums.setText(MessageFormat.format(mContext.getString(R.string.PN_79), branchesListBean.getServicequantity()));
            holder.textSiteadapterDistance.setText(branchesListBean.getDistance() + "km");
            // Arrays.asList needs a non-null array, so a bean without tags gets an empty one.
            holder.tagCloudView.setTags(Arrays.asList(tagArr == null ? new String[0] : tagArr));
            // Both type values give the action button a phone icon and the BT_33 label; every
            // other type, including null, gives the choose icon and PN_78.
            if ("VIEW_TYPE_SERVICE_NETWORK".equals(this.type) || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(this.type)) {
                holder.phone_imag.setImageResource(R.mipmap.phone_cell);
                holder.choose_text.setText(R.string.BT_33);
            } else {
                holder.phone_imag.setImageResource(R.mipmap.service_choose);
                holder.choose_text.setText(R.string.PN_78);
            }
            // Handlers are reattached on every bind so each captures the bean currently shown,
            // replacing those of the item this holder showed before.
            holder.choose_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same check as at bind time, so the callback fired matches the label
                    // shown.
                    if ("VIEW_TYPE_SERVICE_NETWORK".equals(PriorSiteMapModeAdapter.this.type)
                            || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(PriorSiteMapModeAdapter.this.type)) {
                        listener.onPhoneCallClickListener(branchesListBean);
                    } else {
                        listener.onShopChooseClickListener(branchesListBean);
                    }

                }
            });
            holder.textSiteadapterPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSiteAddressClickListener(branchesListBean);
                }
            });
            // A tap anywhere on the card container reports onSiteItemClickListener, separately
            // from the address and action-button taps.
            holder.rlSiteAdapterVessel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSiteItemClickListener(branchesListBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty, so no card is bound before setDatas.
        return branchesListBeen != null ? branchesListBeen.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View textSiteAdapterLeft;
        ImageView phone_imag;
        View textSiteAdapterRight;
        RelativeLayout rlSiteAdapterVessel;//layout
        ImageView imgSiteadapterIcon;//service station icon type
        TextView textSiteadapterTitle;//Service station name
        RatingBar ratingbarSiteadapterScore;//Service station score
        TextView textSiteadapterScore;//rating
        TextView textSiteadapterNums;
        TagCloudView tagCloudView;//service tag view
        TextView textSiteadapterPosition;//address
        TextView textSiteadapterDistance;//distance
        TextView choose_text;
        View choose_service;

        ViewHolder(View itemView) {
            super(itemView);
            choose_service = itemView.findViewById(R.id.choose_service);
            phone_imag = itemView.findViewById(R.id.phone_imag);
            choose_text = itemView.findViewById(R.id.choose_text);
            textSiteAdapterLeft = itemView.findViewById(R.id.text_siteadapter_left);
            textSiteAdapterRight = itemView.findViewById(R.id.text_siteadapter_right);
            rlSiteAdapterVessel = itemView.findViewById(R.id.rl_siteadapter_vessel);
            imgSiteadapterIcon = itemView.findViewById(R.id.img_siteadapter_icon);
            textSiteadapterTitle = itemView.findViewById(R.id.text_siteadapter_title);
            ratingbarSiteadapterScore = itemView.findViewById(R.id.ratingbar_siteadapter_score);
            textSiteadapterScore = itemView.findViewById(R.id.text_siteadapter_score);
            textSiteadapterNums = itemView.findViewById(R.id.text_siteadapter_nums);
            tagCloudView = itemView.findViewById(R.id.tag_cloud_view);
            textSiteadapterPosition = itemView.findViewById(R.id.text_siteadapter_position);
            textSiteadapterDistance = itemView.findViewById(R.id.text_siteadapter_distance);


        }

    }

    /**
     * Callbacks for the four tap targets; both adapters use it as a raw type, and each call
     * receives the tapped BranchesListBean as T.
     */
    public interface OnShopItemClickListener<T> {
        void onShopChooseClickListener(T t);

        void onSiteItemClickListener(T t);

        void onSiteAddressClickListener(T t);//address click

        void onPhoneCallClickListener(T t);//phone call click
    }

    /**
     * The width is the screen width minus 20dp in pixels: a 1080 px screen at density 3 gives 1080
     * - 60 = 1020. It is computed only while the field is 0. Layout params are reassigned only
     * when the width differs, which avoids an extra layout request.
     */
    void setHorizontalWidth(View view) {
        //list width confige
        if (mHorizontalViewVlaue == 0)
            mHorizontalViewVlaue = Configure.Dimens.screenWidth - DensityUtil.dpToPx(MyApplication.mContext, 20);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.width != mHorizontalViewVlaue) {
            lp.width = mHorizontalViewVlaue;
            view.setLayoutParams(lp);
        }
    }

}
