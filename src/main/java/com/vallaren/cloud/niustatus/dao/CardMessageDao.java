/*
 * Stores CardMessageBean rows through a greenDAO session obtained from DBManager with the context
 * in MyApplication.mContext. Reads use the readable session and writes the writable one, and a
 * card is identified by its msgNo and sn pair.
 */
package com.vallaren.cloud.niustatus.dao;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.manager.DBManager;
import com.vallaren.greendao.bean.CardMessageBean;
import com.vallaren.greendao.dao.CardMessageBeanDao;

import java.util.List;

public class CardMessageDao {

    /**
     * Returns every stored card message, unfiltered, in greenDAO's default order.
     */
    public static List<CardMessageBean> loadAll2() {
        return DBManager.getReadableSession(MyApplication.mContext).getCardMessageBeanDao().loadAll();
    }

    public static long saveCardMessage(CardMessageBean mCardMessageBean) {
        // 数据处理
        CardMessageBeanDao cardMessageBeanDao = DBManager.getWritableSession(MyApplication.mContext).getCardMessageBeanDao();

        // Finds rows with the same msgNo and sn as the new card. If more than one exists, all of
        // them are deleted so the insert below leaves one row for the pair; a single match is left
        // for insertOrReplace to overwrite when its key matches.
        List<CardMessageBean> list=cardMessageBeanDao.queryBuilder().where(CardMessageBeanDao.Properties.MsgNo.eq(mCardMessageBean.getMsgNo()))
                .where(CardMessageBeanDao.Properties.Sn.eq(mCardMessageBean.getSn())).list();
        if(list!=null&&list.size()>1){
            for (CardMessageBean cardMessageBean: list) {
                cardMessageBeanDao.delete(cardMessageBean);
            }
            list.clear();
        }
        // Returns the row ID greenDAO reports for the inserted or replaced row.
        return cardMessageBeanDao.insertOrReplace(mCardMessageBean);
    }

    public static void deleteCardMessage(CardMessageBean mCardMessageBean){
        // 数据处理
        CardMessageBeanDao cardMessageBeanDao = DBManager.getWritableSession(MyApplication.mContext).getCardMessageBeanDao();
        // Removes every row matching the card's msgNo and sn in one SQL delete, without detaching
        // already loaded entities from the session.
        cardMessageBeanDao.queryBuilder().where(CardMessageBeanDao.Properties.MsgNo.eq(mCardMessageBean.getMsgNo()))
                .where(CardMessageBeanDao.Properties.Sn.eq(mCardMessageBean.getSn())).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
