/*
 * Checks the records TrackingSdk leaves in AppLog, read back as strings in call order. setUp
 * empties the records before each test. Each test calls init first and then compares whole lines,
 * including the key order inside the JSON payloads.
 */
package com.c3733.sdk.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.applog.AppLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * TrackingSdk's private methods called by name, as the loaded core calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingSdkTest {
    private final TrackingSdk sdk = new TrackingSdk();

    @Before
    public void setUp() {
        AppLog.reset();
    }

    /**
     * setAccessible is needed because the report methods are private, and the application is
     * passed as the Context.
     */
    private void call(String method, Map<String, Object> param) throws Exception {
        Method m = TrackingSdk.class.getDeclaredMethod(method, Context.class, Map.class);
        m.setAccessible(true);
        m.invoke(sdk, RuntimeEnvironment.getApplication(), param);
    }

    @Test
    public void toutiaoReportsReachAppLogWithTheMapsValues() throws Exception {
        call("init", Map.of("platform", "toutiao", "app_key", "k1"));
        call("register", Map.of("user_id", "u1", "way", "phone"));
        call("setUserUniqueID", Map.of("user_id", "u1"));
        call("login", Map.of("user_id", "u1", "way", "wechat"));
        call("purchase", Map.of("type", "gem", "name", "元宝", "id", "p1", "number", 2, "pay_way", "alipay",
                "currency", "CNY", "amount", 6, "is_success", true));
        call("event", Map.of("action", "level_up", "name", "lv", "content", "10"));
        // Worked mapping: app_key k1 becomes appId=k1 with channel default and log false, and way
        // becomes method with is_success true. purchase renames type, name, id, number and pay_way
        // to content_type, content_name, content_id, content_num and payment_channel, and amount
        // comes last as currency_amount.
        assertEquals(List.of("init appId=k1 channel=default log=false",
                "event register {\"method\":\"phone\",\"is_success\":true}",
                "user_unique_id u1",
                "event login {\"method\":\"wechat\",\"is_success\":true}",
                "event purchase {\"content_type\":\"gem\",\"content_name\":\"元宝\",\"content_id\":\"p1\",\"content_num\":2,"
                        + "\"payment_channel\":\"alipay\",\"currency\":\"CNY\",\"is_success\":true,\"currency_amount\":6}",
                "event level_up {\"name\":\"lv\",\"content\":\"10\"}"), AppLog.getRecords());
    }

    @Test
    public void noPlatformOrNoAppKeyReportsNothing() throws Exception {
        // The first init has no platform and the second has no app_key; neither enables the login
        // reports that follow.
        call("init", Map.of("app_key", "k1"));
        call("login", Map.of("way", "phone"));
        call("init", Map.of("platform", "toutiao"));
        call("login", Map.of("way", "phone"));
        assertTrue(AppLog.getRecords().isEmpty());
    }

    @Test
    public void purchaseWithALongNumberStopsParsingThere() throws Exception {
        call("init", Map.of("platform", "toutiao", "app_key", "k1"));
        call("purchase", Map.of("type", "gem", "name", "元宝", "id", "p1", "number", 2L, "pay_way", "alipay",
                "amount", 6, "is_success", true));
        // With number given as 2L, record 1 after the init line keeps the first three fields. It
        // has content_num 0, is_success false and currency_amount 0, and no payment_channel or
        // currency key, though alipay, 6 and true were passed.
        assertEquals("event purchase {\"content_type\":\"gem\",\"content_name\":\"元宝\",\"content_id\":\"p1\","
                + "\"content_num\":0,\"is_success\":false,\"currency_amount\":0}", AppLog.getRecords().get(1));
    }
}
