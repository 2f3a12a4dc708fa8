/*
 * Wraps greenDAO access to stored SearchKnowledgeBean rows. Lookups and the recent list use
 * DBManager's readable session, while saving and clearing use its writable session, all with the
 * application-wide context.
 */
package com.vallaren.cloud.modules.examination.util;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.manager.DBManager;
import com.vallaren.greendao.bean.SearchKnowledgeBean;
import com.vallaren.greendao.dao.SearchKnowledgeBeanDao;

import java.util.List;

public class SearchKnowledgeDao {

    /**
     * Matches the Content column exactly; greenDAO's unique() returns null when no row matches and
     * throws when more than one does.
     */
    public static SearchKnowledgeBean getByContent(String content) {
        return DBManager.getReadableSession(MyApplication.mContext)
                .getSearchKnowledgeBeanDao().queryBuilder()
                .where(SearchKnowledgeBeanDao.Properties.Content.eq(content))
                .unique();
    }

    /**
     * Returns the ten rows with the largest Id, largest first, or fewer if the table holds fewer.
     */
    public static List<SearchKnowledgeBean> listRecent() {
        return DBManager.getReadableSession(MyApplication.mContext)
                .getSearchKnowledgeBeanDao().queryBuilder()
                .orderDesc(SearchKnowledgeBeanDao.Properties.Id)
                .limit(10)
                .list();
    }

    public static long save(SearchKnowledgeBean bean) {
        return DBManager.getWritableSession(MyApplication.mContext)
                .getSearchKnowledgeBeanDao().insertOrReplace(bean);
    }

    public static void clearAll() {
        DBManager.getWritableSession(MyApplication.mContext)
                .getSearchKnowledgeBeanDao().deleteAll();
    }
}
