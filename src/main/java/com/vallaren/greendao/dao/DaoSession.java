/*
 * Gives one unit of work access to the five entity DAOs, each built on its own copy of the config
 * DaoMaster registered, so identity caches are per session. The constructor clones and scopes each
 * config, builds each DAO on it, and registers each DAO under its entity class so the base
 * session's generic calls can find it. clear empties those caches without touching the database.
 */
package com.vallaren.greendao.dao;

import android.database.sqlite.SQLiteDatabase;

import com.vallaren.greendao.bean.CardMessageBean;
import com.vallaren.greendao.bean.PriorSiteBean;
import com.vallaren.greendao.bean.SearchKnowledgeBean;
import com.vallaren.greendao.bean.SearchSelfHelpBean;
import com.vallaren.greendao.bean.SearchSiteBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * DaoSession
 * - Provides access to DAOs (in a type safe way), as well as some helper methods.
 * <p>
 * 请不要修改这个文件
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs, each holding this session's identity scope.
     */
    private final DaoConfig searchSiteBeanDaoConfig;
    private final DaoConfig searchSelfHelpBeanDaoConfig;
    private final DaoConfig searchKnowledgeBeanDaoConfig;
    private final DaoConfig priorSiteBeanDaoConfig;
    private final DaoConfig cardMessageBeanDaoConfig;

    private final SearchSiteBeanDao searchSiteBeanDao;
    private final SearchSelfHelpBeanDao searchSelfHelpBeanDao;
    private final SearchKnowledgeBeanDao searchKnowledgeBeanDao;
    private final PriorSiteBeanDao priorSiteBeanDao;
    private final CardMessageBeanDao cardMessageBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared DaoConfig in the master's
        // map, so two sessions never share cached entities. get returns null for an unregistered
        // DAO class, which fails here on clone.
        searchSiteBeanDaoConfig = daoConfigMap.get(SearchSiteBeanDao.class)
                .clone();
        // Must run before the DAO below is built on this config, so the DAO sees the chosen scope
        // type.
        searchSiteBeanDaoConfig.initIdentityScope(type);

        searchSelfHelpBeanDaoConfig = daoConfigMap
                .get(SearchSelfHelpBeanDao.class).clone();
        searchSelfHelpBeanDaoConfig.initIdentityScope(type);

        searchKnowledgeBeanDaoConfig = daoConfigMap
                .get(SearchKnowledgeBeanDao.class).clone();
        searchKnowledgeBeanDaoConfig.initIdentityScope(type);

        priorSiteBeanDaoConfig = daoConfigMap
                .get(PriorSiteBeanDao.class).clone();
        priorSiteBeanDaoConfig.initIdentityScope(type);

        cardMessageBeanDaoConfig = daoConfigMap
                .get(CardMessageBeanDao.class).clone();
        cardMessageBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after all five configs are cloned and scoped, and each one receives
        // this session as its owner.
        searchSiteBeanDao = new SearchSiteBeanDao(
                searchSiteBeanDaoConfig, this);
        searchSelfHelpBeanDao = new SearchSelfHelpBeanDao(
                searchSelfHelpBeanDaoConfig, this);
        searchKnowledgeBeanDao = new SearchKnowledgeBeanDao(
                searchKnowledgeBeanDaoConfig, this);
        priorSiteBeanDao = new PriorSiteBeanDao(
                priorSiteBeanDaoConfig, this);
        cardMessageBeanDao = new CardMessageBeanDao(
                cardMessageBeanDaoConfig, this);

        // Maps the entity class to its DAO. The generic AbstractDaoSession methods use this map to
        // send a call, such as an insert of an entity, to the right DAO.
        registerDao(SearchSiteBean.class, searchSiteBeanDao);
        registerDao(SearchSelfHelpBean.class, searchSelfHelpBeanDao);
        registerDao(SearchKnowledgeBean.class, searchKnowledgeBeanDao);
        registerDao(PriorSiteBean.class, priorSiteBeanDao);
        registerDao(CardMessageBean.class, cardMessageBeanDao);
    }

    public void clear() {
        // Drops cached entity instances only. After this, loads read fresh objects from the
        // database, and stored rows are unchanged.
        searchSiteBeanDaoConfig.getIdentityScope().clear();
        searchSelfHelpBeanDaoConfig.getIdentityScope().clear();
        searchKnowledgeBeanDaoConfig.getIdentityScope().clear();
        priorSiteBeanDaoConfig.getIdentityScope().clear();
        cardMessageBeanDaoConfig.getIdentityScope().clear();
    }

    public SearchSiteBeanDao getSearchSiteBeanDao() {
        return searchSiteBeanDao;
    }

    public SearchSelfHelpBeanDao getSearchSelfHelpBeanDao() {
        return searchSelfHelpBeanDao;
    }

    public SearchKnowledgeBeanDao getSearchKnowledgeBeanDao() {
        return searchKnowledgeBeanDao;
    }

    public PriorSiteBeanDao getPriorSiteBeanDao() {
        return priorSiteBeanDao;
    }

    public CardMessageBeanDao getCardMessageBeanDao() {
        // Returns the single instance built in the constructor, bound to this session's config and
        // cache.
        return cardMessageBeanDao;
    }
}
