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
        // The keyword is HTML-escaped before insertion, so characters like '<' in it show as text.
        highlightedKeyword = "<font color='#d40019'>" + (keyword == null ? null : TextUtils.htmlEncode(keyword)) + "</font>";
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
            // Substring match: case-sensitive, and every occurrence is wrapped, e.g. "oil"
            // in "oil oil" gives two red spans.
            StringBuilder sb = new StringBuilder();
            int from = 0;
            int i;
            while ((i = str.indexOf(keyword, from)) >= 0) {
                sb.append(TextUtils.htmlEncode(str.substring(from, i))).append(highlightedKeyword);
                from = i + keyword.length();
            }
            str = sb.append(TextUtils.htmlEncode(str.substring(from))).toString();
        } else if (!TextUtils.isEmpty(str)) {
            str = TextUtils.htmlEncode(str);
        }

        // The title text is HTML-escaped, so only the highlight markup is interpreted.
        titleView.setText(Html.fromHtml(str));

        return convertView;
    }
}
