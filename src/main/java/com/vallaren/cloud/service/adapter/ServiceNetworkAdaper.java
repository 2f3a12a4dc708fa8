/*
 * Builds one list row per BranchesListBean. Each row gets an icon chosen by store type, the
 * current search keyword highlighted in the name and address, the score and rating, the service
 * count, the distance and the tags. The viewType string given at construction decides whether the
 * row's action button places a phone call or chooses the shop, and it drives both the label and
 * the click. The click handlers call the listener without a null check, so setClickListener must
 * run before any row can be clicked.
 */
package com.vallaren.cloud.service.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.RatingBarCalculateScoreUtils;
import com.vallaren.cloud.view.TagCloudView;

import java.text.MessageFormat;
import java.util.Arrays;

public class ServiceNetworkAdaper extends BaseNiuAdapter<BranchesListBean> {

    /**
     * viewType is compared only against two fixed strings. An empty or null keyword turns
     * highlighting off.
     */
    private String viewType, keyword;
    private PriorSiteMapModeAdapter.OnShopItemClickListener clickListener;

    public ServiceNetworkAdaper(String viewType, String keyword) {
        this.viewType = viewType;
        this.keyword = keyword;
    }

    /**
     * Only stores the value, so rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setClickListener(PriorSiteMapModeAdapter.OnShopItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is inflated and its holder is stored as the tag. A recycled view returns
        // its holder from the tag, so the findViewById lookups run once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_service_network, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the item is null, no field is updated and only the click handlers are bound.
        final BranchesListBean branch = getItem(position);
        if (branch != null) {
            String store_type = branch.getStore_type();
            String[] tags = branch.getTags();
            // The type is lower-cased and trimmed before matching, so " D " matches "d" and " B"
            // matches "b".
            if (store_type != null && store_type.length() > 0) {
                String type = store_type.toLowerCase().trim();
                Log.d("type", "typessss:   " + type);
                if (type.equals("d")) {
                    holder.icon.setBackgroundResource(R.mipmap.place_service_experience);
                } else if (type.equals("b") || type.equals("c")) {
                    holder.icon.setBackgroundResource(R.mipmap.place_sale_repair_service);
                } else if (type.equals("f")) {
                    holder.icon.setBackgroundResource(R.mipmap.place_service_repair);
                } else if (type.equals("g")) {
                    holder.icon.setBackgroundResource(R.mipmap.place_normal_repair_service);
                } else {
                    holder.icon.setBackgroundResource(R.mipmap.place_normal_repair_service);
                }

            }

            // Highlight the search keyword, falling back to its upper-case form
            String name = branch.getName();
            // Only an exact-case match or a fully upper-cased keyword is wrapped. For keyword
            // "abc" and name "ABC Store", the name lacks "abc", so "ABC" is wrapped in a font tag.
            // A mixed-case name such as "Abc Store" gets no highlight. replace wraps every
            // occurrence.
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(name)) {
                String keyWords = keyword;
                if (!name.contains(keyword)) {
                    keyWords = keyWords.toUpperCase();
                }
                name = name.replace(keyWords, "<font color='#d40019'>" + keyWords + "</font>");
            }

            // The name is parsed as HTML so the font tag renders. An empty name clears the title
            // so a recycled row does not show a stale one.
            if (!TextUtils.isEmpty(name))
                holder.title.setText(Html.fromHtml(name));
            else
                holder.title.setText("");


            String address = branch.getAddress();
            // Same highlighting rule as for the name, applied to the address.
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(address)) {

                String keyWords = keyword;
                if (!address.contains(keyword)) {
                    keyWords = keyWords.toUpperCase();
                }
                address = address.replace(keyWords, "<font color='#d40019'>" + keyWords + "</font>");
            }
            if (!TextUtils.isEmpty(address))
                holder.addressText.setText(Html.fromHtml(address));
            else
                holder.addressText.setText("");

            // The same star value drives both the formatted score label and the rating bar.
            holder.scoreText.setText(RatingBarCalculateScoreUtils.formatScore(branch.getStar() + "", 1));
            holder.ratingBar.setRating(branch.getStar());
            // MessageFormat puts the service quantity into argument 0 of the localized pattern.
            holder.quantityText.setText(MessageFormat.format(parent.getContext().getString(R.string.PN_79), branch.getServicequantity()));
            // Plain concatenation, so the distance shows in whatever form its value converts to
            // text, followed by "km".
            holder.distanceText.setText(branch.getDistance() + "km");

            // Arrays.asList needs a non-null array, so a bean without tags gets an empty one.
            holder.tagCloud.setTags(Arrays.asList(tags == null ? new String[0] : tags));

            Log.i("ServiceNetworkAdaper", "ServiceNetworkAdaper.this.type=" + viewType);

            // Comparing from the constant side lets a null viewType fall through to the choose
            // branch without an exception.
            if ("VIEW_TYPE_SERVICE_NETWORK".equals(viewType) || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(viewType)) {
                holder.phoneIcon.setImageResource(R.mipmap.phone_cell);
                holder.chooseText.setText(R.string.BT_33);
            } else {
                holder.phoneIcon.setImageResource(R.mipmap.service_choose);
                holder.chooseText.setText(R.string.PN_78);
            }

        }
        // Handlers are replaced on every bind, so each one captures the branch currently shown at
        // this position.
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same test as the label above, so the click action always matches the
                // text shown.
                if ("VIEW_TYPE_SERVICE_NETWORK".equals(viewType) || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(viewType)) {
                    clickListener.onPhoneCallClickListener(branch);
                } else {
                    clickListener.onShopChooseClickListener(branch);
                }

            }
        });

        holder.addressText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onSiteAddressClickListener(branch);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the view is inflated.
     */
    static class ViewHolder {

        ImageView icon;
        TextView title;
        RatingBar ratingBar;
        TextView scoreText;
        TextView quantityText;
        TextView addressText;
        TextView distanceText;
        TagCloudView tagCloud;
        LinearLayout chooseLayout;
        ImageView phoneIcon;
        TextView chooseText;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.img_placeadapter_icon);
            title = (TextView) view.findViewById(R.id.text_placeadapter_title);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingbar_placeadapter_score);
            scoreText = (TextView) view.findViewById(R.id.text_placeadapter_score);
            quantityText = (TextView) view.findViewById(R.id.text_placeadapter_nums);
            addressText = (TextView) view.findViewById(R.id.text_placeadapter_position);
            distanceText = (TextView) view.findViewById(R.id.text_placeadapter_distance);
            tagCloud = (TagCloudView) view.findViewById(R.id.tag_cloud_view);
            chooseLayout = (LinearLayout) view.findViewById(R.id.choose_service);
            phoneIcon = (ImageView) view.findViewById(R.id.phone_imag);
            chooseText = (TextView) view.findViewById(R.id.choose_text);
        }
    }
}
