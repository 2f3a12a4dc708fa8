package com.vallaren.cloud.modules.examination.adapter;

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

public class KnowledgeSearchAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {

    String keyword;
    String highlightedKeyword;

    /**
     * The highlighted form is built once here and reused for every row; call this before the list
     * refreshes so rows use the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The keyword is inserted into HTML unescaped, so characters like '<' in it become markup
        // when rendered.
        highlightedKeyword = "<font color='#d40019'>" + keyword + "</font>";
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_search_result_adapter, null);
        }

        TextView titleView = convertView.findViewById(R.id.oneself_overhaul_text);

        KnowledgeCommonProblemBean bean = getItem(position);
        String str = bean.getTitle();

        // Logs the keyword and title for every row bound.
        Log.i("KnowledgeSearchAdapter", "decorateString=" + keyword + "=str=" + str);

        // Skipping an empty keyword avoids replace("") inserting the highlight between every
        // character.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(str)) {
            // Plain substring replace: case-sensitive, and every occurrence is wrapped, e.g. "oil"
            // in "oil oil" gives two red spans.
            str = str.replace(keyword, highlightedKeyword);
        }

        // The title itself is parsed as HTML too, so markup already in it is interpreted.
        titleView.setText(Html.fromHtml(str));

        return convertView;
    }
}
