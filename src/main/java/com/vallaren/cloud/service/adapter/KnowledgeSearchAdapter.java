package com.vallaren.cloud.service.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.utils.Log;

import java.util.regex.Pattern;

/**
 * 知识库搜索结果
 */
public class KnowledgeSearchAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {
	String keyword;
	String highlight;

	/**
	 * The keyword is HTML-escaped in the highlight markup, and matching is case sensitive, so only
	 * exact matches are coloured.
	 */
	public void setKeyword(String keyword){
		this.keyword = keyword;
		highlight = "<font color='#d40019'>"+(keyword == null ? null : TextUtils.htmlEncode(keyword))+"</font>";
	}

	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		// No holder here: the title view is looked up on every bind, recycled or not.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.knowledge_search_result_adapter, null);
		}

		TextView titleText = (TextView)convertView.findViewById(R.id.oneself_overhaul_text);
		String decorateString = getItem(position).getTitle();
		Log.d("KnowledgeSearchAdapter", "decorateString="+keyword+"=str="+decorateString);
		// Empty keyword or title skips the replace; an empty keyword would otherwise insert the
		// markup between every character.
		// The title text is HTML-escaped, so only the highlight markup is interpreted.
		if(!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(decorateString)){
			String[] parts = decorateString.split(Pattern.quote(keyword), -1);
			for (int i = 0; i < parts.length; i++) parts[i] = TextUtils.htmlEncode(parts[i]);
			decorateString = TextUtils.join(highlight, parts);
		} else if (!TextUtils.isEmpty(decorateString)) {
			decorateString = TextUtils.htmlEncode(decorateString);
		}
		titleText.setText(Html.fromHtml(decorateString));

		return convertView;
	}

}
