package com.vallaren.cloud.utils.http;

import static org.junit.Assert.assertEquals;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.utils.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the HTTP stack reads the cloud's replies. */
@RunWith(RobolectricTestRunner.class)
public class ReplyHandlingTest {

    @Before
    public void setUp() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serviceBusyThroughTheFormPostParseIsAnError() {
        assertEquals(1327, new ObjectParser<>(CarManageBean.class)
                .parse("{\"status\":1327,\"desc\":\"busy\",\"trace\":\"\"}", "userinfo/bindsn").getStatus());
    }

    @Test
    public void loginRequiredThroughTheFormPostParseIsAnError() {
        assertEquals(1131, new ObjectParser<>(CarManageBean.class)
                .parse("{\"status\":1131,\"desc\":\"login\",\"trace\":\"\"}", "userinfo/bindsn").getStatus());
    }
}
