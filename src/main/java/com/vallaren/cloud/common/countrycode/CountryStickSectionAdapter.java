/*
 * Turns the sectioned rows built by CountryActivity into list views. Each entry in items is a
 * header row (sortIndex 0) or a country row (sortIndex 1), and getItemViewType returns sortIndex
 * so that onCreateViewHolder picks the matching layout. getHeaderId returns sortRank, which a
 * header shares with its countries, for the sticky-header decorator, and getPositionForSection
 * lets the side bar jump to a letter. Country rows load their flag from the app assets and report
 * taps to the activity's chooseCountryItem.
 */
package com.vallaren.cloud.common.countrycode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.adapter.sticky.StickyAdapter;
import com.vallaren.cloud.utils.DisplayViewUtils;

import log.Logger2;
import app.config.ThemeManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryStickSectionAdapter extends StickyAdapter<RecyclerView.ViewHolder,
        RecyclerView.ViewHolder> implements SectionIndexer {


    /**
     * Views of the header layout: the section title and its container.
     */
    public static class HeaderViewholder extends RecyclerView.ViewHolder {
        TextView titleText;
        FrameLayout containerLayout;

        HeaderViewholder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.country_catalog);
            containerLayout = itemView.findViewById(R.id.countryParentLayout);
        }
    }

    /**
     * Views of a country row; catalogText and dividerView only receive theme colours when bound.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView flagImage;
        TextView catalogText;
        TextView codeText;
        LinearLayout containerLayout;//主布局
        View dividerView;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.country_name);
            flagImage = itemView.findViewById(R.id.countryFlagIv);
            catalogText = itemView.findViewById(R.id.country_catalog);
            codeText = itemView.findViewById(R.id.country_number);
            containerLayout = itemView.findViewById(R.id.countryParentLayout);
            dividerView = itemView.findViewById(R.id.country_divider);
        }
    }

    /**
     * Replaced as a whole by CountryActivity, which then calls notifyDataSetChanged; every
     * position-based method here reads this list.
     */
    public List<CountrySortModel> items = new ArrayList<>();
    /**
     * Source of colours, strings and assets, and receiver of the chosen country.
     */
    private final CountryActivity activity;

    public CountryStickSectionAdapter(CountryActivity countryActivity) {
        this.activity = countryActivity;
    }

    /**
     * A header and its countries share sortRank, the position of that header, so they report one
     * header id; ranks 0,0,0,3,3 give two headers.
     */
    @Override
    public int getHeaderId(int itemPosition) {
        return items.get(itemPosition).sortRank;
    }

    /**
     * createViewHolder passes view type 0 to onCreateViewHolder, which returns a HeaderViewholder,
     * the type bindHeader casts to.
     */
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return createViewHolder(parent, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int headerPosition) {
        // The item at headerPosition supplies the title; the "#" section shows a localized string
        // instead of the symbol.
        CountrySortModel headerItem=items.get(headerPosition);
        if(headerItem==null) {
            return;
        }

        HeaderViewholder headerViewholder = (HeaderViewholder) holder;
        // The theme is read on each bind, unlike the activity, which reads it once.
        boolean isLightTheme = ThemeManager.Companion.getInstance().isLightMode();

        if (isLightTheme) {
            headerViewholder.containerLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_light));
            headerViewholder.titleText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.l_black));
        } else {
            headerViewholder.containerLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_dark));
            headerViewholder.titleText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.i_white_alpha80));
        }

        if (headerItem.sortLetter.equalsIgnoreCase("#")) {
            headerViewholder.titleText.setText(activity.getString(R.string.A2_3_Title_01_40));
        } else {
            headerViewholder.titleText.setText(headerItem.sortLetter);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects the header layout and 1 the country layout in onCreateViewHolder.
        return items.get(position).sortIndex;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // '*' always maps to the top. Otherwise the result is the first row whose uppercased
        // sortLetter starts with that character, which is the section header because
        // buildSectionedList places it first. For headers # at 0, A at 3 and B at 5, 'B' gives 5
        // and 'Z' gives -1. Rows with an empty letter are skipped.
        if (sectionIndex == '*') {
            return 0;
        }
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = items.get(i).sortLetter.toUpperCase(Locale.CHINESE);
            if (!TextUtils.isEmpty(sortStr) && sortStr.charAt(0) == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the code of the first character, such as 65 for "A", or -1 for an empty letter.
        String sectionStr = items.get(position).sortLetter;

        if (TextUtils.isEmpty(sectionStr)) {
            return -1;
        }
        return sectionStr.charAt(0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountrySortModel item = items.get(position);
        if(item==null) {
            return;
        }

        // Header rows are bound exactly as in bindHeader; country rows get colours, name, a
        // "+"-prefixed code, a flag and a click handler.
        switch (item.sortIndex) {
            case 0: {
                HeaderViewholder headerViewholder = (HeaderViewholder) holder;
                boolean isLightTheme = ThemeManager.Companion.getInstance().isLightMode();

                if (isLightTheme) {
                    headerViewholder.containerLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_light));
                    headerViewholder.titleText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.l_black));
                } else {
                    headerViewholder.containerLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_dark));
                    headerViewholder.titleText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.i_white_alpha80));
                }

                if (item.sortLetter.equalsIgnoreCase("#")) {
                    headerViewholder.titleText.setText(activity.getString(R.string.A2_3_Title_01_40));
                } else {
                    headerViewholder.titleText.setText(item.sortLetter);
                }
            }
            break;
            case 1: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                boolean isLightTheme = ThemeManager.Companion.getInstance().isLightMode();
                if (isLightTheme) {
                    itemViewHolder.containerLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.i_white));
                    itemViewHolder.catalogText.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_light));
                    itemViewHolder.catalogText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.l_black));
                    itemViewHolder.nameText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.l_black));
                    itemViewHolder.dividerView.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_light));
                } else {
                    itemViewHolder.containerLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.color_303133));
                    itemViewHolder.catalogText.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_dark));
                    itemViewHolder.catalogText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.i_white_alpha80));
                    itemViewHolder.nameText.setTextColor(DisplayViewUtils.getColorCompat(activity, R.color.i_white));
                    itemViewHolder.dividerView.setBackgroundColor(DisplayViewUtils.getColorCompat(activity, R.color.app_bg_dark));
                }

                itemViewHolder.nameText.setText(item.countryName);
                itemViewHolder.codeText.setText("+" + item.phoneCode);
                String flag = item.getCountryFlag();
                if (!TextUtils.isEmpty(flag)) {
                    // The tag holds the asset name now shown, so a recycled holder rebound to the
                    // same flag skips decoding; any other tag loads the file from country_pic in
                    // the assets.
                    if (itemViewHolder.flagImage.getTag() == null || !itemViewHolder.flagImage.getTag().equals(flag)) {
                        InputStream inputStream = null;
                        try {
                            inputStream = activity.getAssets().open("country_pic" + "/" + flag);
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            itemViewHolder.flagImage.setImageBitmap(bitmap);
                            itemViewHolder.flagImage.setTag(flag);
                        } catch (Exception e) {
                            // On any failure the image is cleared and the tag reset, so the next
                            // bind tries again.
                            Logger2.error("SectionAdapter", "get country flag($countryFlag) fail.");
                            itemViewHolder.flagImage.setImageResource(0);
                            itemViewHolder.flagImage.setTag(null);
                        } finally {
                            // The stream is closed whether or not decoding succeeded.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // With no flag name the image and tag are cleared so a recycled holder does
                    // not keep another country's flag.
                    itemViewHolder.flagImage.setImageResource(0);
                    itemViewHolder.flagImage.setTag(null);
                }

                // A new listener is set on each bind so the tap reports the item bound now, not
                // one from an earlier use of this holder.
                itemViewHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //单个item点击
                        activity.chooseCountryItem(item);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types 0 and 2 use the header layout; any other type, including 1, uses the country
        // layout.
        if (viewType == 0 || viewType == 2) {
            View itemView = inflater.inflate(R.layout.common_country_code_header, parent, false);
            return new HeaderViewholder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.common_country_code_item, parent, false);
            return new ItemViewHolder(itemView);
        }
    }
}
