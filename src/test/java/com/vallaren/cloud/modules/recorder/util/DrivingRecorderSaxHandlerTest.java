package com.vallaren.cloud.modules.recorder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The dash-cam's XML replies as the app reads them: file list, settings, card state, a failed command. */
@RunWith(RobolectricTestRunner.class)
public class DrivingRecorderSaxHandlerTest {

    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n";

    @Test
    public void readsFileListAndSettings() {
        DrivingRecorderCommandResultBean list = new DrivingRecorderSaxHandler(HEAD + "<LIST>\n<Cmd>3015</Cmd>\n<Status>0</Status>\n"
                + "<ALLFile><File>\n<NAME>2024_0101_100000_001A.MP4</NAME>\n<FPATH>A:\\Novatek\\REC\\2024_0101_100000_001A.MP4</FPATH>\n<TIME>2024/01/01 10:00:00</TIME>\n</File></ALLFile>\n"
                + "<ALLFile><File>\n<NAME>2024_0101_100500_002B.MP4</NAME>\n<FPATH>A:\\Novatek\\EMR\\2024_0101_100500_002B.MP4</FPATH>\n<TIME>2024/01/01 10:05:00</TIME>\n</File></ALLFile>\n"
                + "</LIST>\n").getResultBean();
        assertTrue(list.isCmdSuccess());
        List<DrivingRecorderCommandResultBean.RecorderFile> files = list.getFiles();
        assertEquals(2, files.size());
        assertTrue(files.get(0).isNormal());
        assertTrue(files.get(0).isForward());
        assertEquals("2024/01/01 10:00:00", files.get(0).getTime());
        assertTrue(files.get(1).isEmr());
        assertFalse(files.get(1).isForward());

        DrivingRecorderCommandResultBean status = new DrivingRecorderSaxHandler(HEAD + "<Function>\n"
                + "<Cmd>2002</Cmd>\n<Status>1</Status>\n<Cmd>2003</Cmd>\n<Status>2</Status>\n<Cmd>2011</Cmd>\n<Status>3</Status>\n"
                + "</Function>\n").getResultBean();
        assertEquals("1", status.getCurrentStatus().get("2002"));
        assertEquals("2", status.getCurrentStatus().get("2003"));
        assertEquals("3", status.getCurrentStatus().get("2011"));
    }

    @Test
    public void fileWithoutNameDoesNotTakeThePreviousName() {
        List<DrivingRecorderCommandResultBean.RecorderFile> files = new DrivingRecorderSaxHandler(HEAD + "<LIST>\n<Cmd>3015</Cmd>\n<Status>0</Status>\n"
                + "<ALLFile><File>\n<NAME>2024_0101_100000_001A.MP4</NAME>\n<FPATH>A:\\Novatek\\REC\\2024_0101_100000_001A.MP4</FPATH>\n<TIME>2024/01/01 10:00:00</TIME>\n</File></ALLFile>\n"
                + "<ALLFile><File>\n<FPATH>A:\\Novatek\\REC\\2024_0101_100500_002A.MP4</FPATH>\n<TIME>2024/01/01 10:05:00</TIME>\n</File></ALLFile>\n"
                + "</LIST>\n").getResultBean().getFiles();
        assertEquals(2, files.size());
        assertEquals("", files.get(1).getFileName());
    }

    @Test
    public void reportsCardStateAndFailedCommand() {
        DrivingRecorderCommandResultBean card = new DrivingRecorderSaxHandler(HEAD
                + "<Function>\n<Cmd>3024</Cmd>\n<Status>0</Status>\n<Value>0</Value>\n</Function>\n").getResultBean();
        assertTrue(card.isCmdSuccess());
        assertFalse(card.isCardMounted());
        assertEquals("card remove", card.getCardErrorMsg());

        // a setting the device refuses (an empty value) answers with a failing status
        DrivingRecorderCommandResultBean failed = new DrivingRecorderSaxHandler(HEAD
                + "<Function>\n<Cmd>2003</Cmd>\n<Status>-1</Status>\n</Function>\n").getResultBean();
        assertEquals("2003", failed.getCmd());
        assertFalse(failed.isCmdSuccess());
    }
}
