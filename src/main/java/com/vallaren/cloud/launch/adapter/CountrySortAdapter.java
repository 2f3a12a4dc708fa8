/*
 * Shows a country list with names and dialing codes, grouped by the first character of each
 * model's sortLetters. The list must be ordered so that each group is contiguous. getView shows a
 * group header only on the first row of its group, found by a linear scan in
 * getPositionForSection. It hides a row's divider when the next row opens a new group. Section
 * indices are character codes, e.g. 'B' is 66.
 */
package com.vallaren.cloud.launch.adapter;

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

	private List<CountrySortModel> models;
	private Context context;

	/**
	 * Holds the divider of the row bound most recently, whatever its position. Each bind sets the
	 * visibility of its own row's divider.
	 */
	View lastDivider = null;

	/**
	 * A null list becomes an empty one, so getCount never meets null; a non-null list is kept as
	 * given.
	 */
	public CountrySortAdapter(Context context, List<CountrySortModel> models) {
		this.context = context;
		if (models == null) {
			this.models = new ArrayList<>();
		} else {
			this.models = models;
		}
	}

	@Override
	public int getCount() {
		return this.models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		CountrySortModel mContent = models.get(position);
		// Rows are reused: a new view stores its children in a ViewHolder tag, and a recycled view
		// reads that tag back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_area_code, null);
			holder.catalog = (TextView) convertView.findViewById(R.id.country_catalog);
			holder.name = (TextView) convertView.findViewById(R.id.country_name);
			holder.number = (TextView) convertView.findViewById(R.id.country_number);
			holder.divider = convertView.findViewById(R.id.country_divider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int section = getSectionForPosition(position);

		// This row starts its group, so the header is shown.
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			// The "#" group shows a text from resources instead of the bare character.
			if(mContent.sortLetters.equalsIgnoreCase("#")) {
				holder.catalog.setText(context.getString(R.string.A2_3_Title_01_40));
			} else {
				holder.catalog.setText(mContent.sortLetters);
			}
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		// This row's divider is hidden when the next row starts a new group.
		int next = position + 1;
		// Example with sortLetters A, A, B: at position 1, getPositionForSection(65) is 0, so no
		// header; the next row, 2, is the first B, so the divider is hidden. At position 2, next
		// equals getCount, so the divider shows.
		if (next < getCount() && next == getPositionForSection(getSectionForPosition(next))) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		lastDivider = holder.divider;

		holder.name.setText(this.models.get(position).countryName);
		holder.number.setText("+" + this.models.get(position).phoneCode);

		return convertView;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Index 42 maps to the first row.
		if (sectionIndex == 42) {
			return 0;
		}
		// Takes the first model whose upper-cased first character equals the index and returns -1
		// if none does. getView calls this twice per row, so each bind takes time linear in the
		// list size.
		for (int i = 0; i < getCount(); i++) {
			char section = this.models.get(i).sortLetters.toUpperCase(Locale.CHINESE).charAt(0);
			if (section == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The first character of sortLetters, used as its char code.
		return (this.models.get(position)).sortLetters.charAt(0);
	}

	@Override
	public Object[] getSections() {
		// No section objects are supplied.
		return null;
	}

	public void setModels(List<CountrySortModel> models) {
		if (models == null) {
			this.models = new ArrayList<>();
		} else {
			this.models = models;
		}
		// Redraws the rows from the new list.
		notifyDataSetChanged();
	}

	public static class ViewHolder {
		public TextView catalog;
		public TextView name;
		public TextView number;
		public View divider;
	}

}
