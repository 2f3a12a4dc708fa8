/*
 * Static helpers for the recent-search table of SearchSiteBean rows, using greenDAO sessions from
 * DBManager. Writes use the writable session and reads use the readable one. Both sessions are
 * built from MyApplication.mContext, which must be set before any call.
 */
package com.vallaren.cloud.modules.servicestore;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.manager.DBManager;
import com.vallaren.greendao.bean.SearchSiteBean;
import com.vallaren.greendao.dao.SearchSiteBeanDao;

import java.util.List;

/**
 * 最近搜索数据库操作
 */

public class SearchSiteDao {

    public static long saveSearchSiteBean(SearchSiteBean bean) {
        // insertOrReplace overwrites any row with the same key and returns that row's id.
        return DBManager.getWritableSession(MyApplication.mContext).getSearchSiteBeanDao().insertOrReplace(bean);
    }

    public static SearchSiteBean loadSearchSiteBean(String title){
        // unique() returns null when no row's text equals title and throws when more than one
        // does.
        return DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao().queryBuilder()
                .where(SearchSiteBeanDao.Properties.Text.eq(title)).unique();
    }

    public static SearchSiteBean loadSearchSiteBean(long id){
        return DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao().load(id);
    }

    public static List<SearchSiteBean> loadAllSearchSiteBean() {
        return DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao().loadAll();
    }

    /**倒序查询前五条数据**/
    public static List<SearchSiteBean> loadSearchSiteBean(){
        // Sorted by Id descending and capped at five. Example: ids 1 to 8 yield 8, 7, 6, 5, 4;
        // fewer than five rows returns them all.
        return DBManager.getReadableSession(MyApplication.mContext).getSearchSiteBeanDao().queryBuilder().
                orderDesc(SearchSiteBeanDao.Properties.Id).limit(5).list();
    }

    public static void deleteSearchSiteBean(long id){
        DBManager.getWritableSession(MyApplication.mContext).getSearchSiteBeanDao().deleteByKey(id);
    }

    /**
     * 清空最近搜索记录
     * */
    public static void deleteAllSearchSiteBean(){
        // Removes every stored row in one call.
        DBManager.getWritableSession(MyApplication.mContext).getSearchSiteBeanDao()
                .deleteAll();
    }
}
