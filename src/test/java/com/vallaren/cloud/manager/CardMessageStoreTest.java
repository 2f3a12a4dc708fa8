package com.vallaren.cloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;

import com.vallaren.greendao.bean.CardMessageBean;
import com.vallaren.greendao.dao.CardMessageBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** L9: a card message stored through DBManager's greenDAO session is read back by its readable session. */
@RunWith(RobolectricTestRunner.class)
public class CardMessageStoreTest {

    @Test
    public void cardMessageIsStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        CardMessageBean stored = new CardMessageBean(null, "M7", "Motor", "N1", "Low battery", "SN01", "2",
                1700000000000L, "1", "https://example.invalid/m7");
        DBManager.getWritableSession(app).getCardMessageBeanDao().insertOrReplace(stored);

        List<CardMessageBean> read = DBManager.getReadableSession(app).getCardMessageBeanDao().queryBuilder()
                .where(CardMessageBeanDao.Properties.MsgNo.eq("M7"))
                .where(CardMessageBeanDao.Properties.Sn.eq("SN01")).list();

        assertEquals(1, read.size());
        CardMessageBean bean = read.get(0);
        assertNotSame(stored, bean);
        assertEquals("Low battery", bean.getTitle());
        assertEquals("2", bean.getLevel());
        assertEquals(Long.valueOf(1700000000000L), bean.getTime());
        assertEquals("https://example.invalid/m7", bean.getUrl());
    }
}
