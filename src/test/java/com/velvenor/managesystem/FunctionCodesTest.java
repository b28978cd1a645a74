package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.FunctionObject;
import com.velvenor.managesystem.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * One test a job: each function code of the home menu is launched through ConfigUtil.launch, as
 * the second-level menu does, and the screen that it opens is started against the server stand-in.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FunctionCodesTest extends ServerTestBase {
    private static final int[] CODES = {5, 11, 12, 13, 14, 15, 21, 22, 23, 32, 33, 34, 41, 42, 43, 44, 45, 46, 47, 48,
            301, 302, 303, 304, 305, 306, 307, 309, 310, 49, 401, 402, 403, 130, 129, 50, 51, 52, 61, 62, 63, 64, 65, 66,
            67, 68, 69, 610, 611, 127, 71, 72, 81, 122, 82, 85, 86, 87, 88, 89, 801, 128, 91, 92, 93, 96, 101, 102, 103,
            121, 105, 110, 111, 112, 113, 114, 115, 118, 120, 119, 2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008, 2009,
            2010, 2011, 2012, 2013, 2014, 2015, 2016, 2017, 2018, 2020, 2021, 2022, 100, 2023, 2024, 2025, 2026, 94, 126};

    private final int code;

    public FunctionCodesTest(int code) {
        this.code = code;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "function {0}")
    public static Collection<Object[]> codes() {
        List<Object[]> codes = new ArrayList<>();
        for (int code : CODES) {
            codes.add(new Object[]{code});
        }
        return codes;
    }

    @Before
    public void logIn() {
        CurrentUser user = CurrentUser.newInstance(org.robolectric.RuntimeEnvironment.getApplication());
        user.setName("zhangsan");
        user.setUserId("1");
        user.setRealName("张三");
        user.setJobNumber("0001");
        user.setMemberCode("M001");
        user.setDeptCode("D01");
        user.setLogin(true);
    }

    @Test
    public void launchOpensItsScreen() throws Exception {
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        FunctionObject function = ConfigUtil.getFunction(home, code);
        assertNotNull(function);
        ConfigUtil.launch(home, code, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(function.getIntent().getComponent().getClassName(), intent.getComponent().getClassName());

        Class<? extends Activity> screenClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertFalse(screen.isFinishing());
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0 && content.getChildAt(0).getVisibility() == View.VISIBLE);
    }
}
