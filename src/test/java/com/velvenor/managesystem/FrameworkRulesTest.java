package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;

import com.velvenor.managesystem.common.ApiConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that every job rests on: server addresses from the host setting, request parameters,
 * dates, and the list fragment's handling of answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @Test
    public void urlsAreBuiltFromTheStoredHostSetting() {
        ApiConst.setHost("http://127.0.0.1:9/", RuntimeEnvironment.getApplication());
        ApiConst.host = "";
        ApiConst.init(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:9/platform/a.ht", ApiConst.getUrl("/platform/a.ht"));
        assertEquals("http://127.0.0.1:9/platform/a.ht", ApiConst.getUrl("platform/a.ht"));
        assertEquals("http://127.0.0.1:9/platform/a.ht", ApiConst.getUrl(" /platform/a.ht"));
        assertEquals("http://other/x", ApiConst.getUrl("http://other/x"));
    }
}
