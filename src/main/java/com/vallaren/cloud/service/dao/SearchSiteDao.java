/*
 * Static helpers over the app's greenDAO session for saved site searches. Entries are looked up by
 * text or id, listed in full or as the newest five, and deleted singly or all together.
 */
package com.vallaren.cloud.service.dao;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.manager.DBManager;
import com.vallaren.greendao.bean.SearchSiteBean;
import com.vallaren.greendao.dao.SearchSiteBeanDao;

import java.util.List;

public class SearchSiteDao {



    /**
     * insertOrReplace overwrites a row with the same key and returns the row id.
     */
    public static long saveSearchSiteBean(SearchSiteBean entry) {
        return DBManager.getWritableSession(MyApplication.mContext).getSearchSiteBeanDao().insertOrReplace(entry);
    }




    /**
     * unique() returns null when no row has this text and throws when several rows do.
     */
    public static SearchSiteBean loadSearchSiteBean(String text) {

        SearchSiteBean entity = DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao().
                queryBuilder().where(SearchSiteBeanDao.Properties.Text.eq(text)).unique();
        return entity;


    }

    /**
     * load returns null when no row has this key.
     */
    public static SearchSiteBean loadSearchSiteBean(long id) {

        return DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao().load(id);


    }

    public static List<SearchSiteBean> loadAllSearchSiteBean() {

        return DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao().loadAll();


    }


    /**
     * Newest first by descending id, capped at 5 rows, unlike loadAllSearchSiteBean, which returns
     * every row.
     */
    public static List<SearchSiteBean> loadSearchSiteBean() {

        return DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao()
                .queryBuilder().orderDesc(SearchSiteBeanDao.Properties.Id).limit(5)
                .list();


    }





    /**
     * deleteByKey removes at most one row. A missing id deletes nothing.
     */
    public static void deleteSearchSiteBean(long id) {

        DBManager.getWritableSession(MyApplication.mContext).getSearchSiteBeanDao().deleteByKey(id);

    }

    public static void deleteAllSearchSiteBean() {

        DBManager.getWritableSession(MyApplication.mContext).getSearchSiteBeanDao().deleteAll();

    }

}
