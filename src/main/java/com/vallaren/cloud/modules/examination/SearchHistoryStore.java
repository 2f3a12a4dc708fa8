package com.vallaren.cloud.modules.examination;

import android.content.Context;

import com.vallaren.cloud.modules.examination.util.SearchKnowledgeDao;
import com.vallaren.greendao.bean.SearchKnowledgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The fault search's history: the words searched, newest first, kept in the search-knowledge table.
 */
public class SearchHistoryStore {

    public static void saveHistory(Context context, String keyword) {
        if (SearchKnowledgeDao.getByContent(keyword) == null) {
            SearchKnowledgeDao.save(new SearchKnowledgeBean(null, keyword));
        }
    }

    public static List<String> getHistory(Context context) {
        List<String> history = new ArrayList<>();
        for (SearchKnowledgeBean bean : SearchKnowledgeDao.listRecent()) {
            history.add(bean.getContent());
        }
        return history;
    }

    public static void clearHistory(Context context) {
        SearchKnowledgeDao.clearAll();
    }
}
