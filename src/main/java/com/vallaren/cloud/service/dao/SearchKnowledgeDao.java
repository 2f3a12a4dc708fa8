/*
 * Static helpers over the app's greenDAO session for saved knowledge searches. Reads go through
 * the readable session and writes through the writable one.
 */
package com.vallaren.cloud.service.dao;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.manager.DBManager;
import com.vallaren.greendao.bean.SearchKnowledgeBean;
import com.vallaren.greendao.dao.SearchKnowledgeBeanDao;

import java.util.List;

public class SearchKnowledgeDao {


    /**
     * Matches on content exactly. greenDAO's unique() returns null when no row matches and throws
     * when more than one row matches.
     */
    public static SearchKnowledgeBean loadSearchKnowledgeBean(String text) {

        return DBManager.getReadableSession(MyApplication.mContext).getSearchKnowledgeBeanDao().
                queryBuilder().where(SearchKnowledgeBeanDao.Properties.Content.eq(text)).unique();
    }

    /**
     * Most recent first by descending id, capped at 10 rows.
     */
    public static List<SearchKnowledgeBean> loadSearchKnowledgeBeanList() {

        return DBManager.getReadableSession(MyApplication.mContext).getSearchKnowledgeBeanDao()
                .queryBuilder().orderDesc(SearchKnowledgeBeanDao.Properties.Id).limit(10)
                .list();


    }




    /**
     * insertOrReplace overwrites a row with the same key and returns the row id.
     */
    public static long save(SearchKnowledgeBean entry) {

        return DBManager.getWritableSession(MyApplication.mContext).getSearchKnowledgeBeanDao().insertOrReplace(entry);
    }

    public static void  deleteAll() {

        DBManager.getWritableSession(MyApplication.mContext).getSearchKnowledgeBeanDao().deleteAll();

    }

}
