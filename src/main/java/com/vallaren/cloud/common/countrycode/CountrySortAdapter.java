/*
 * Backs a sectioned country list in which each row shows a country's name, its "+"-prefixed phone
 * code and a flag decoded from assets. A section is the char value of the first character of
 * sortLetter. getPositionForSection scans for the first row of a section, and getView compares
 * that position with the current one to decide whether the row shows a header and a divider.
 * Because only the first row of a section gets a header, rows sharing a sortLetter need to be
 * adjacent. Light or dark colours from ThemeManager are applied on every bind.
 */
package com.vallaren.cloud.common.countrycode;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;

import log.Logger2;
import app.config.ThemeManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
    private List<CountrySortModel> countries;
    private Context context;

    public CountrySortAdapter(Context mContext, List<CountrySortModel> list) {
        context = mContext;
        // A null list is replaced by an empty one, so getCount and the other lookups never
        // dereference null.
        if (list == null) countries = new ArrayList<>();
        else countries = list;
    }

    public void setCountries(List<CountrySortModel> list) {
        if (list == null) countries = new ArrayList<>();
        else countries = list;
        notifyDataSetChanged();
    }

    public int getPositionForSection(int section) {
        // '*' maps to the top row. Any other section maps to the first row whose upper-cased
        // sortLetter starts with that char, or to -1 if there is none. The scan is linear, and
        // getView calls it for every bound row.
        if (section == '*') {
            return 0;
        } else {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = countries.get(i).sortLetter;
                if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase(Locale.CHINESE).charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * The section number is the char code of sortLetter's first character, for example "A" gives
     * 65 and "#" gives 35. It is -1 for a null or empty sortLetter.
     */
    public int getSectionForPosition(int position) {
        String sortStr = countries.get(position).sortLetter;
        if (TextUtils.isEmpty(sortStr)) {
            return -1;
        }
        return sortStr.charAt(0);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final CountrySortModel mContent = countries.get(position);
        int lastSide = getSectionForPosition(position);
        // A new row is inflated only when there is no recycled view. Child lookups are cached in a
        // ViewHolder stored as the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_country_code_item, null);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.country_catalog);
            viewHolder.name = (TextView) convertView.findViewById(R.id.country_name);
            viewHolder.number = (TextView) convertView.findViewById(R.id.country_number);
            viewHolder.divider = convertView.findViewById(R.id.country_divider);
            viewHolder.flag = (ImageView) convertView.findViewById(R.id.countryFlagIv);
            viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.countryParentLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The header shows only on the first row of its section. For sortLetters A, A, B, rows 0
        // and 2 get headers. The "#" section shows a localized title instead of the symbol.
        if (lastSide != -1 && position == getPositionForSection(lastSide)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            if (mContent.sortLetter.equalsIgnoreCase("#")) {
                viewHolder.catalog.setText(context.getString(R.string.A2_3_Title_01_40));
            } else {
                viewHolder.catalog.setText(mContent.sortLetter);
            }
        } else viewHolder.catalog.setVisibility(View.GONE);
        // The divider is hidden when the next row starts a new section, so that row's header
        // follows directly.
        if (position < countries.size() - 1) {
            int nextPosition = position + 1;
            if (nextPosition == getPositionForSection(getSectionForPosition(nextPosition))) {
                viewHolder.divider.setVisibility(View.GONE);
            } else viewHolder.divider.setVisibility(View.VISIBLE);
        }
        //设置主题颜色
        if (ThemeManager.Companion.getInstance().isLightMode()) {
            viewHolder.parentLayout.setBackgroundColor(DisplayViewUtils.getColor(context, R.color.i_white));
            viewHolder.catalog.setBackgroundColor(DisplayViewUtils.getColor(context, R.color.app_bg_light));
            viewHolder.catalog.setTextColor(DisplayViewUtils.getColor(context, R.color.l_black));
            viewHolder.name.setTextColor(DisplayViewUtils.getColor(context, R.color.l_black));
            viewHolder.divider.setBackgroundColor(DisplayViewUtils.getColor(context, R.color.app_bg_light));
        } else {
            viewHolder.parentLayout.setBackgroundColor(DisplayViewUtils.getColor(context, R.color.color_303133));
            viewHolder.catalog.setBackgroundColor(DisplayViewUtils.getColor(context, R.color.app_bg_dark));
            viewHolder.catalog.setTextColor(DisplayViewUtils.getColor(context, R.color.i_white_alpha80));
            viewHolder.name.setTextColor(DisplayViewUtils.getColor(context, R.color.i_white));
            viewHolder.divider.setBackgroundColor(DisplayViewUtils.getColor(context, R.color.app_bg_dark));
        }
        CountrySortModel co = countries.get(position);
        viewHolder.name.setText(co.countryName);
        viewHolder.number.setText("+" + co.phoneCode);
        final String countryFlag = co.getCountryFlag();
        if (!TextUtils.isEmpty(countryFlag)) {
            // The flag view's tag holds the file name of the bitmap it shows, so a recycled row
            // already showing the same flag skips decoding.
            if (viewHolder.flag.getTag() == null
                    || !viewHolder.flag.getTag().equals(countryFlag)) {
                AssetManager am;
                InputStream ins = null;
                try {
                    am = convertView.getContext().getAssets();
                    // Flags are read from the assets folder country_pic/ by file name.
                    ins = am.open("country_pic/" + countryFlag);
                    Bitmap bm = BitmapFactory.decodeStream(ins);
                    viewHolder.flag.setImageBitmap(bm);
                    viewHolder.flag.setTag(countryFlag);
                } catch (Exception e) {
                    // On failure the image is cleared and the tag set to "". A non-empty flag name
                    // never equals "", so the next bind tries to load it again.
                    viewHolder.flag.setImageResource(0);
                    viewHolder.flag.setTag("");
                    Logger2.log("CountrySortAdapter", "get country flag(" + countryFlag + ") fail.");
                } finally {
                    // The stream is closed in finally, whether decoding succeeded or threw.
                    if (ins != null) {
                        try {
                            ins.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            viewHolder.flag.setImageResource(0);
            viewHolder.flag.setTag("");
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied, so sections are reached only through
        // getPositionForSection with char values.
        return null;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public TextView catalog;//分类字母
        public TextView name;//国家名称
        public TextView number;//国家代号
        public View divider;// 分隔线
        public ImageView flag;//国家国旗图标
        public LinearLayout parentLayout;
    }
}
