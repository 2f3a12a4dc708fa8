package com.vallaren.cloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.vallaren.cloud.niustatus.dao.CardMessageDao;
import com.vallaren.greendao.bean.CardMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The pushes' card messages, as the home screen keeps them (CardMessageDao over DBManager's greenDAO sessions), are stored, read back and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CardMessageStoreTest {

    @Test
    public void cardMessagesAreStoredReadBackAndDeletedByMessageAndCar() {
        CardMessageBean stored = new CardMessageBean(null, "M7", "Motor", "N1", "Low battery", "SN01", "2",
                1700000000000L, "show", "https://example.invalid/m7");
        CardMessageDao.saveCardMessage(stored);
        CardMessageDao.saveCardMessage(new CardMessageBean(null, "NC020", "Motor", "N1", "Moved", "SN02", "C1-1",
                1700000100000L, "show", null));

        List<CardMessageBean> read = CardMessageDao.loadAll2();
        assertEquals(2, read.size());
        CardMessageBean bean = read.get(0);
        assertNotSame(stored, bean);
        assertEquals("Low battery", bean.getTitle());
        assertEquals("2", bean.getLevel());
        assertEquals(Long.valueOf(1700000000000L), bean.getTime());
        assertEquals("https://example.invalid/m7", bean.getUrl());

        // a delete names the message and the car: M7 of another car deletes nothing
        CardMessageDao.deleteCardMessage(new CardMessageBean(null, "M7", null, null, null, "SN02", null, null, null, null));
        assertEquals(2, CardMessageDao.loadAll2().size());
        CardMessageDao.deleteCardMessage(stored);
        List<CardMessageBean> left = CardMessageDao.loadAll2();
        assertEquals(1, left.size());
        assertEquals("NC020", left.get(0).getMsgNo());
    }
}
