/*
 * Lists nearby service sites as cards in a RecyclerView, each sized to the screen width minus
 * 20dp. setBranches swaps in a new list and refreshes the view, and bindItem fills each card from
 * its BranchesListBean, wrapping the keyword in name and address in red font markup before
 * Html.fromHtml renders them. The viewType string given at construction picks the action button:
 * phone call for the service-network and nearby-network types, shop choice for all others. Clicks
 * on the button, the address and the card are forwarded to the OnShopItemClickListener with the
 * bound bean.
 */
package com.vallaren.cloud.service.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.RatingBarCalculateScoreUtils;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.view.recyclerview.BaseRecyclerViewAdapter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 附近站点列表adapter（地图模式下）
 */
public class PriorSiteMapModeAdapter extends BaseRecyclerViewAdapter {

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    public static final int VIEW_TYPE_HEADER = 3;


    /**
     * Receives card clicks; it is held as a raw type, so the BranchesListBean passed in is not
     * checked against the listener's T.
     */
    private OnShopItemClickListener listener;
    private Context context;
    /**
     * Null until setBranches is called, and getItemCount reports zero rows while it is.
     */
    private List<BranchesListBean> branches;
    /**
     * Computed on the first adjustItemWidth call and reused for every later card; zero means not
     * yet computed.
     */
    protected int itemWidth;
    /**
     * Compared against two string constants in bindItem to choose between the phone-call and
     * shop-choose actions.
     */
    private String viewType;
    private String keyword;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vType) {
        // Every view type gets the same card layout; vType is passed along, but
        // createItemViewHolder does not read it.
        return createItemViewHolder(parent, vType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PriorSiteMapModeAdapter.ViewHolder viewholder = (PriorSiteMapModeAdapter.ViewHolder) holder;
        bindItem(viewholder, position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setBranches(List<BranchesListBean> branches) {
        this.branches = branches;
        notifyDataSetChanged();
    }

    public PriorSiteMapModeAdapter(Context context, String viewType, String keyword, OnShopItemClickListener listener) {
        this.context = context;
        this.viewType = viewType;
        this.listener = listener;
        this.keyword = keyword;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int mViewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_prior_site_map_mode, null);
        PriorSiteMapModeAdapter.ViewHolder holder = new PriorSiteMapModeAdapter.ViewHolder(rootView);
        adjustItemWidth(holder.itemLayout);
        rootView.setTag(holder);
        return holder;
    }

    public void bindItem(final ViewHolder holder, int position) {

        // Position decides the edge labels: the first card shows only the left label, the last
        // only the right, and middle cards neither. A single-item list takes the first branch, so
        // it shows the left label only.
        if (position == 0) {
            if (holder.leftText.getVisibility() == View.GONE) {
                holder.leftText.setVisibility(View.VISIBLE);
            }
            if (holder.rightText.getVisibility() == View.VISIBLE) {
                holder.rightText.setVisibility(View.GONE);
            }
        } else if (position == branches.size() - 1) {
            if (holder.leftText.getVisibility() == View.VISIBLE) {
                holder.leftText.setVisibility(View.GONE);
            }
            if (holder.rightText.getVisibility() == View.GONE) {
                holder.rightText.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.leftText.getVisibility() == View.VISIBLE) {
                holder.leftText.setVisibility(View.GONE);
            }
            if (holder.rightText.getVisibility() == View.VISIBLE) {
                holder.rightText.setVisibility(View.GONE);
            }
        }

        final BranchesListBean branch = branches.get(position);


        // Everything below, including the click handlers, is skipped for a null entry in the list.
        if (branch != null) {

            String store_type = branch.getStore_type();

            String[] tags = branch.getTags();

            if (store_type != null && store_type.length() > 0) {
                // The code is matched after lower-casing and trimming, so " D " selects the
                // experience icon. b and c share one icon, and g and any unknown code use the
                // normal repair icon. A null or empty code leaves the icon as it was.
                String typeCode = store_type.toLowerCase().trim();
                if (typeCode.equals("d")) {
                    holder.iconView.setBackgroundResource(R.mipmap.place_service_experience);
                } else if (typeCode.equals("b") || typeCode.equals("c")) {
                    holder.iconView.setBackgroundResource(R.mipmap.place_sale_repair_service);
                } else if (typeCode.equals("f")) {
                    holder.iconView.setBackgroundResource(R.mipmap.place_service_repair);
                } else if (typeCode.equals("g")) {
                    holder.iconView.setBackgroundResource(R.mipmap.place_normal_repair_service);
                } else {
                    holder.iconView.setBackgroundResource(R.mipmap.place_normal_repair_service);
                }
            }


            String name = branch.getName();

            // An exact-case match is tried first, and only when the name lacks the keyword is its
            // upper-case form used. For keyword "ab" and name "AB Motors" the highlight is "AB";
            // for name "Ab Motors" neither form matches and the name is left unchanged.
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(name)) {
                String highlight;
                if (name.contains(keyword)) {
                    highlight = keyword;
                } else {
                    highlight = keyword.toUpperCase();
                }
                // String.replace wraps every occurrence, not just the first.
                name = name.replace(highlight, "<font color='#d40019'>" + highlight + "</font>");
            }

            // A null name is passed to Html.fromHtml as an empty string.
            holder.titleText.setText((Html.fromHtml(name == null ? "" : name)));
            String address = branch.getAddress();

            // Same exact-case-then-upper-case rule as for the name.
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(address)) {
                String highlight;
                if (address.contains(keyword)) {
                    highlight = keyword;
                } else {
                    highlight = keyword.toUpperCase();
                }
                address = address.replace(highlight, "<font color='#d40019'>" + highlight + "</font>");
            }
            holder.addressText.setText(Html.fromHtml(address == null ? "" : address));
            holder.ratingBar.setRating(branch.getStar());
            // The rating bar takes the raw star value, while the score text gets it as a string
            // formatted by RatingBarCalculateScoreUtils with 1 as the second argument.
            holder.scoreText.setText(RatingBarCalculateScoreUtils.formatScore(branch.getStar() + "", 1));
            // Uses the PN_79 string resource as a MessageFormat pattern, with the service count as
            // argument 0.
            holder.numsText.setText(MessageFormat.format(context.getString(R.string.PN_79), branch.getServicequantity()));
            // Distance is shown as the bean gives it, with a km suffix; no conversion or rounding
            // is done here.
            holder.distanceText.setText(branch.getDistance() + "km");

            // Arrays.asList needs a non-null array, so a bean without tags gets an empty one.
            holder.tagCloud.setTags(Arrays.asList(tags == null ? new String[0] : tags));

            // Must agree with the check inside the choose click handler below, which reads the
            // same field at tap time.
            if ("VIEW_TYPE_SERVICE_NETWORK".equals(viewType) || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(viewType)) {
                holder.phoneImage.setImageResource(R.mipmap.phone_cell);
                holder.chooseText.setText(R.string.BT_33);
            } else {
                holder.phoneImage.setImageResource(R.mipmap.service_choose);
                holder.chooseText.setText(R.string.PN_78);
            }

            // Listeners are replaced on each bind and capture the final branch, so a tap reports
            // the bean most recently bound to this holder.
            holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("VIEW_TYPE_SERVICE_NETWORK".equals(viewType) || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(viewType)) {
                        listener.onPhoneCallClickListener(branch);
                    } else {
                        listener.onShopChooseClickListener(branch);
                    }
                }
            });

            holder.addressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSiteAddressClickListener(branch);
                }
            });

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSiteItemClickListener(branch);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return branches != null ? branches.size() : 0;
    }


    /**
     * 将item宽度设为屏幕宽度减去20dp
     *
     * @param view item的根布局
     */
    void adjustItemWidth(View view) {
        //为item加宽度
        if (itemWidth == 0) {
            // Cached after the first call. For example, with screenWidth 1080 and dp2px returning
            // 60 for 20, itemWidth is 1020.
            itemWidth = Configure.Dimens.screenWidth - DensityUtil.dp2px(MyApplication.mContext, 20);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
            view.setLayoutParams(layoutParams);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout chooseLayout;
        ImageView phoneImage;
        TextView chooseText;
        TextView leftText;
        TextView rightText;
        RelativeLayout itemLayout;
        ImageView iconView;
        TextView titleText;
        RatingBar ratingBar;
        TextView scoreText;
        TextView numsText;
        TagCloudView tagCloud;
        TextView addressText;
        TextView distanceText;


        ViewHolder(View view) {
            super(view);
            chooseLayout = (LinearLayout) view.findViewById(R.id.choose_service);
            phoneImage = (ImageView) view.findViewById(R.id.phone_imag);
            chooseText = (TextView) view.findViewById(R.id.choose_text);
            leftText = (TextView) view.findViewById(R.id.text_siteadapter_left);
            rightText = (TextView) view.findViewById(R.id.text_siteadapter_right);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_siteadapter_vessel);
            iconView = (ImageView) view.findViewById(R.id.img_siteadapter_icon);
            titleText = (TextView) view.findViewById(R.id.text_siteadapter_title);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingbar_siteadapter_score);
            scoreText = (TextView) view.findViewById(R.id.text_siteadapter_score);
            numsText = (TextView) view.findViewById(R.id.text_siteadapter_nums);
            tagCloud = (TagCloudView) view.findViewById(R.id.tag_cloud_view);
            addressText = (TextView) view.findViewById(R.id.text_siteadapter_position);
            distanceText = (TextView) view.findViewById(R.id.text_siteadapter_distance);


        }
    }

    /**
     * Four callbacks, each receiving the tapped site. bindItem sends phone-call or shop-choose
     * from the action button, address clicks from the address text, and item clicks from the card
     * body.
     */
    public interface OnShopItemClickListener<T> {

        void onShopChooseClickListener(T t);

        void onSiteAddressClickListener(T t);

        void onSiteItemClickListener(T t);

        void onPhoneCallClickListener(T t);

    }
}
