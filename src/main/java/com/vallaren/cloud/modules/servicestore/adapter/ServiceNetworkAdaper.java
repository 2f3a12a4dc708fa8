/*
 * Fills list rows for a BaseNiuAdapter with branch beans: an icon by store type, the name and
 * address with the search keyword highlighted, the rating, service count, distance and tags. Row
 * views are reused through a ViewHolder kept in the view tag. The type string given at
 * construction decides whether the row's action button shows and fires a phone call or a shop
 * choice. Taps are reported to a listener type borrowed from PriorSiteMapModeAdapter, which is set
 * separately through setRepairButtonClickListener.
 */
package com.vallaren.cloud.modules.servicestore.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.utils.MathUtil;
import com.vallaren.cloud.view.TagCloudView;

import java.text.MessageFormat;
import java.util.Arrays;

public class ServiceNetworkAdaper extends BaseNiuAdapter<BranchesListBean> {

    /**
     * Raw-typed listener shared with PriorSiteMapModeAdapter; this adapter fires only the
     * choose/phone and address callbacks.
     */
    private PriorSiteMapModeAdapter.OnShopItemClickListener mOnShopItemClickListener;

    private String type;

    private String searchContent;//搜索的关键字

    /**
     * Takes effect on the next row bind; nothing here refreshes the list.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    static class ViewHolder {
        ImageView imgPlaceadapterIcon;
        TextView textPlaceadapterTitle;//title
        RatingBar ratingbarPlaceadapterScore;//service score
        TextView textPlaceadapterScore;//service score
        TextView textPlaceadapterNums;//service number
        TextView textPlaceadapterPosition;//address
        TextView textPlaceadapterDistance;//distance
        TagCloudView tag_cloud_view;
        View choose_service;
        ImageView phone_imag;
        TextView choose_text;


        public ViewHolder(View view) {
            imgPlaceadapterIcon = view.findViewById(R.id.img_placeadapter_icon);//service station icon
            textPlaceadapterTitle = view.findViewById(R.id.text_placeadapter_title);//title
            ratingbarPlaceadapterScore = view.findViewById(R.id.ratingbar_placeadapter_score);//service station score
            textPlaceadapterScore = view.findViewById(R.id.text_placeadapter_score);//service score
            textPlaceadapterNums = view.findViewById(R.id.text_placeadapter_nums);//service number
            textPlaceadapterPosition = view.findViewById(R.id.text_placeadapter_position);//address
            textPlaceadapterDistance = view.findViewById(R.id.text_placeadapter_distance);//distance
            tag_cloud_view = view.findViewById(R.id.tag_cloud_view);//service station service tag
            choose_service = view.findViewById(R.id.choose_service);
            phone_imag=view.findViewById(R.id.phone_imag);
            choose_text=view.findViewById(R.id.choose_text);


        }
    }

    public ServiceNetworkAdaper(String type, String searchContent) {
        this.type = type;
        this.searchContent = searchContent;
    }


    /**
     * The click handlers read this field at tap time, so a listener set later still applies to
     * rows already shown.
     */
    public void setRepairButtonClickListener(PriorSiteMapModeAdapter.OnShopItemClickListener listener) {
        this.mOnShopItemClickListener = listener;
    }

    @Override
    public View holderView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holdView = null;
        // A null convertView means a fresh row; otherwise the holder stored in its tag is reused
        // and the fields below are rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_service_network, null);
            holdView = new ViewHolder(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }
        final BranchesListBean branchesListBean = getItem(position);

        if (null != branchesListBean) {
            // This local shadows the field only inside this block; the click handler at the end
            // sits outside it, so its type refers to the adapter's field.
            String type = branchesListBean.getStore_type();
            String[] tagArr = branchesListBean.getTags();
            if (type != null && type.length() > 0) {
                holdView.imgPlaceadapterIcon.setBackgroundResource(ServiceManager.getPlaceIcon(type));
            }
            String textData = branchesListBean.getName();
            // Same keyword highlighting as PriorSiteMapModeAdapter: exact matches are wrapped in a
            // font tag, and when the keyword is absent as typed its upper-case form is tried, so
            // "abc" marks "ABC" in "ABC Station".
            if (!TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(textData)) {
                String replaceName =  searchContent;
                if (!textData.contains(searchContent)){
                    replaceName=replaceName.toUpperCase();
                }
                textData = textData.replace(replaceName,"<font color='#d40019'>"+replaceName+"</font>");
            }
            // Unlike the card adapter, an empty name sets plain empty text instead of going
            // through Html.fromHtml.
            if (!TextUtils.isEmpty(textData)) {
                holdView.textPlaceadapterTitle.setText(Html.fromHtml(textData));
            } else {
                holdView.textPlaceadapterTitle.setText("");
            }
            String address = branchesListBean.getAddress();

            // Html.fromHtml is used only when a keyword could have added markup; without a keyword
            // the address is set as plain text, so markup-like characters in it appear as typed.
            if (!TextUtils.isEmpty(address)) {
                if (!TextUtils.isEmpty(searchContent)){
                    String replaceAddress =  searchContent;
                    if (!address.contains(searchContent)){
                        replaceAddress=replaceAddress.toUpperCase();
                    }
                    address = address.replace(replaceAddress,"<font color='#d40019'>"+replaceAddress+"</font>");
                    holdView.textPlaceadapterPosition.setText(Html.fromHtml(address));
                } else{
                    holdView.textPlaceadapterPosition.setText(address);
                }
            } else {
                holdView.textPlaceadapterPosition.setText("");
            }

            // The score label text comes from MathUtil.formatDecimal with 1, while the rating bar
            // receives the raw star value.
            holdView.textPlaceadapterScore.setText(MathUtil.formatDecimal(branchesListBean.getStar() + "", 1));
            holdView.ratingbarPlaceadapterScore.setRating(branchesListBean.getStar());
            // The pattern is read through the parent's context because this adapter holds no
            // Context of its own.
            holdView.textPlaceadapterNums.setText(MessageFormat.format(parent.getContext().getString(R.string.PN_79), branchesListBean.getServicequantity()));
            holdView.textPlaceadapterDistance.setText(branchesListBean.getDistance() + "km");
            // Arrays.asList needs a non-null array, so a bean without tags gets an empty one.
            holdView.tag_cloud_view.setTags(Arrays.asList(tagArr == null ? new String[0] : tagArr));
            // Both network types show the phone icon and BT_33; all others show the choose icon
            // and PN_78.
            if ("VIEW_TYPE_SERVICE_NETWORK".equals(this.type) || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(this.type)) {
                holdView.phone_imag.setImageResource(R.mipmap.phone_cell);
                holdView.choose_text.setText(R.string.BT_33);
            } else {
                holdView.phone_imag.setImageResource(R.mipmap.service_choose);
                holdView.choose_text.setText(R.string.PN_78);
            }

        }
        // Handlers are set on every call, replacing those from the row's previous item, and
        // capture the bean for this position.
        holdView.choose_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same condition as the label choice above, so the callback matches the label
                // shown.
                if ("VIEW_TYPE_SERVICE_NETWORK".equals(type) || "VIEW_TYPE_NEARBY_NIU_NETWORK".equals(type)) {
                    mOnShopItemClickListener.onPhoneCallClickListener(branchesListBean);
                } else {
                    mOnShopItemClickListener.onShopChooseClickListener(branchesListBean);
                }
            }
        });

        //Navigation places associated with the address
        holdView.textPlaceadapterPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShopItemClickListener.onSiteAddressClickListener(branchesListBean);
            }
        });
        return convertView;
    }
}
