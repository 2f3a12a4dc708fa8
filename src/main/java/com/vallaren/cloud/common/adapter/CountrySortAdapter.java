/*
 * Feeds country entries to an AdapterView, one row per entry showing the name and a "+"-prefixed
 * phone code, and groups the rows under letter headers. Sections are keyed by the first char of
 * each entry's sortLetters. getView asks getSectionForPosition for a row's key and
 * getPositionForSection for the first row with that key, and shows the header only on that first
 * row. The list should be sorted so that equal keys sit together, since a header appears only
 * above a key's first row.
 */
package com.vallaren.cloud.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CountrySortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {

  private Context context;
  private List<CountrySortModel> countries;

  /**
   * Divider of the most recently bound row.
   */
  View lastDivider = null;

  public CountrySortAdapter(Context context, List<CountrySortModel> countries) {
    this.context = context;
    // A null list becomes an empty one, so getCount returns 0 instead of throwing.
    if (countries == null) {
      countries = new ArrayList<CountrySortModel>();
    }
    this.countries = countries;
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

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    final CountrySortModel mContent = countries.get(position);
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.adapter_area_code, null);
      viewHolder.catalog = (TextView) convertView.findViewById(R.id.country_catalog);
      viewHolder.name = (TextView) convertView.findViewById(R.id.country_name);
      viewHolder.number = (TextView) convertView.findViewById(R.id.country_number);
      viewHolder.divider = convertView.findViewById(R.id.country_divider);
      // The holder is stored as the tag so that a recycled row skips the findViewById calls.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    int section = getSectionForPosition(position);
    // Example: with keys A, A, B, rows 0 and 2 start their sections and show a header, and row 1
    // hides it.
    if (position == getPositionForSection(section)) {
      viewHolder.catalog.setVisibility(View.VISIBLE);
      // The "#" group gets a localized title from resources instead of the raw symbol.
      if (mContent.sortLetters.equalsIgnoreCase("#")) {
        viewHolder.catalog.setText(context.getString(R.string.A2_3_Title_01_40));
      } else {
        viewHolder.catalog.setText(mContent.sortLetters);
      }
    } else {
      viewHolder.catalog.setVisibility(View.GONE);
    }
    // A row hides its own divider when the next row starts a new section, so no line is drawn
    // above the header.
    int next = position + 1;
    boolean nextIsHeader =
        next < getCount() && next == getPositionForSection(getSectionForPosition(next));
    viewHolder.divider.setVisibility(nextIsHeader ? View.GONE : View.VISIBLE);
    lastDivider = viewHolder.divider;
    viewHolder.name.setText(countries.get(position).countryName);
    viewHolder.number.setText("+" + countries.get(position).phoneCode);
    return convertView;
  }

  @Override
  public int getPositionForSection(int section) {
    // The '*' key maps straight to the top of the list without searching.
    if (section == '*') {
      return 0;
    }
    for (int i = 0; i < getCount(); i++) {
      CountrySortModel mContent = countries.get(i);
      String sortStr = mContent.sortLetters;
      // This compares the upper-cased first char, while getSectionForPosition returns the char as
      // stored, so keys should already be upper case. The method returns -1 when no entry has the
      // key.
      char firstchar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
      if (firstchar == section) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int getSectionForPosition(int position) {
    // Returns the first char as an int, e.g. 'B' gives 66. An empty sortLetters throws here.
    return countries.get(position).sortLetters.charAt(0);
  }

  @Override
  public Object[] getSections() {
    return null;
  }

  public void updateCountries(List<CountrySortModel> countries) {
    if (countries == null) {
      countries = new ArrayList<CountrySortModel>();
    }
    this.countries = countries;
    // Replaces the list reference and redraws the view. A null list again becomes an empty one.
    notifyDataSetChanged();
  }

  public static class ViewHolder {
    public TextView catalog;
    public TextView name;
    public TextView number;
    public View divider;
  }
}
