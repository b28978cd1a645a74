/*
 * Robolectric tests of the app's shared rules, run against the fake server, the `waitFor` polling
 * and the `pointHostAtServer` reset that come from `ServerTestBase`. Each test first stocks
 * `server` with answers for a path. It then drives app code: it launches a function code from a
 * home screen or calls a utility directly. Where work is asynchronous, it polls with `waitFor`
 * until a condition holds, then checks the rows shown or the parameters that `server.received`
 * reports. `ApiConst.host` is static state that these tests rewrite, and the list test puts it
 * back before it ends.
 */
package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerQueryParams;
import com.velvenor.managesystem.ui.CustomerListActivity;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that every job rests on: server addresses from the host setting, request parameters,
 * dates, and the list fragment's handling of answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest extends ServerTestBase {

    @Test
    public void launchingAFunctionKeepsItsModulesFieldConfigForItsScreens() throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put("resourceFlag", "deptColumns");
        // `contentApp` is a JSON array of field settings. Marking `orgName` hidden should stop the
        // view tagged `orgName` from being `VISIBLE`.
        config.put("contentApp", "[{\"field\":\"orgName\",\"hidden\":true}]");
        server.add("/velvenorUI/runManagement/standard/disConf/dynamicDisConf", config);
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        final TextView line = new TextView(home);
        line.setTag("orgName");
        final android.widget.LinearLayout form = new android.widget.LinearLayout(home);
        form.addView(line);

        ConfigUtil.launch(home, 42, null);
        // The config arrives asynchronously, so visibility is applied again on every poll until
        // the fetched config for `deptColumns` hides the line.
        waitFor(() -> {
            DynamicConfigLab.get(home, "deptColumns").applyVisibility(form);
            return line.getVisibility() != android.view.View.VISIBLE;
        });
        assertEquals("deptColumns", server.received("/dynamicDisConf/getList_app.ht").get(0).get("resourceFlag"));
    }

    @Test
    public void urlsAreBuiltFromTheStoredHostSetting() {
        ApiConst.setHost("http://127.0.0.1:9/", RuntimeEnvironment.getApplication());
        // Clearing the in-memory host makes `init` read the stored setting back, so the assertions
        // test what `setHost` persisted.
        ApiConst.host = "";
        ApiConst.init(RuntimeEnvironment.getApplication());
        // A leading slash, no slash and a leading space all give the same URL, while an absolute
        // `http` URL passes through unchanged.
        assertEquals("http://127.0.0.1:9/platform/a.ht", ApiConst.getUrl("/platform/a.ht"));
        assertEquals("http://127.0.0.1:9/platform/a.ht", ApiConst.getUrl("platform/a.ht"));
        assertEquals("http://127.0.0.1:9/platform/a.ht", ApiConst.getUrl(" /platform/a.ht"));
        assertEquals("http://other/x", ApiConst.getUrl("http://other/x"));
    }

    @Test
    public void requestParametersKeepOnlyTheLatestNonEmptyValues() {
        Date regDate = new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 30, 0).getTime();
        // The empty `remark` and the null `chargeManIds` are dropped. `0` is kept as `"0"`, and
        // the date is written as `yyyy-MM-dd HH:mm:ss`.
        ParamsNotEmpty params = new ParamsNotEmpty().put("customerName", "张三").put("remark", "")
                .put("chargeManIds", null).put("count", 0).put("regDate", regDate);
        Map<String, String> expected = new HashMap<>();
        expected.put("customerName", "张三");
        expected.put("count", "0");
        expected.put("regDate", "2024-03-05 08:30:00");
        assertEquals(expected, params.getParams());

        // a filter that was picked and then cleared is sent no more
        params.put("materialKindCode", "K01").put("materialKindCode", "");
        // A later empty value removes the key that an earlier call set.
        assertFalse(params.getParams().containsKey("materialKindCode"));

        // a form: the record's filled fields, then the text of each keyed view over them
        CustomerQueryParams record = new CustomerQueryParams();
        record.setCustomerTypeCode("All");
        record.setCustomerName("旧名");
        TextView name = new TextView(RuntimeEnvironment.getApplication());
        MyViewUtil.setParamKey(name, "customerName");
        name.setText("新名");
        // The record's filled fields go in first, then each keyed view's text over them. So
        // `customerName` ends as `新名`, and `customerStatus`, never set, is absent.
        Map<String, String> form = new ParamsNotEmpty().putAll(record, name).getParams();
        assertEquals("All", form.get("customerTypeCode"));
        assertEquals("新名", form.get("customerName"));
        assertFalse(form.containsKey("customerStatus"));
    }

    @Test
    public void datesReadInEveryServerFormAndWriteInTheScreensFormats() {
        Date time = new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 30, 0).getTime();
        assertEquals("2024-03-05", MyDateUtil.formatDate(time, "yyyy-MM-dd"));
        assertEquals("202403", MyDateUtil.formatDate(time, "yyyyMM"));
        assertEquals("2024-03-05 08:30:00", MyDateUtil.format(time));
        assertEquals(time, MyDateUtil.parseDate("2024-03-05 08:30:00"));
        // Parsing also accepts a time without seconds.
        assertEquals(time, MyDateUtil.parseDate("2024-03-05 08:30"));
        // Both the dashed and the compact day form come out as `2024-03-05`.
        for (String day : new String[]{"2024-03-05", "20240305"}) {
            assertEquals(day, "2024-03-05", MyDateUtil.formatDate(day, "yyyy-MM-dd"));
        }
        assertEquals("2024-03", MyDateUtil.formatDate("2024-03", "yyyy-MM"));

        // the date pickers' texts are read and compared as dates
        assertEquals("2024-03-05", MyDateUtil.formatDate(MyDateUtil.parse("2024-03-05"), "yyyy-MM-dd"));
        assertTrue(MyDateUtil.isBefore("2024-03-05", "2024-03-06"));
        assertFalse(MyDateUtil.isBefore("2024-03-06", "2024-03-05"));
        assertTrue(DateUtil.isBefore("2024-03-05 08:00:00", "2024-03-05 09:00:00"));

        // a bad text reads as no date
        assertNull(MyDateUtil.parseDate("2024-02-30"));
        assertNull(MyDateUtil.parse("明天"));
        // Trailing text gives an empty string, not a partly parsed date.
        assertEquals("", MyDateUtil.formatDate("2024-03-05x", "yyyy-MM-dd"));
        // An unreadable date makes the comparison false.
        assertFalse(MyDateUtil.isBefore("abc", "2024-03-05"));
    }

    private static final String CUSTOMERS = "/velvenorUI/customerRelationship/standard/customer/rCustomerMain";

    @Test
    public void listPagesFillAppendAndReplaceAndAFailedLoadKeepsTheRows() throws Exception {
        // Twenty-five rows: a full first page plus a shorter second page of five.
        for (int i = 1; i <= 25; i++) {
            server.add(CUSTOMERS, Collections.<String, Object>singletonMap("customerName", String.format("客户%02d", i)));
        }
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setMemberCode("M001");
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, 42, null);
        CustomerListActivity screen = Robolectric.buildActivity(CustomerListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final BaseListFragment list = (BaseListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);

        // The first load shows `PAGE_SIZE` rows. A pull up then appends the rest, up to 25, and a
        // pull down reloads page 1, replacing them with 20.
        waitFor(() -> rows(list) == BaseListFragment.PAGE_SIZE);
        assertEquals("客户01", name(list, 0));
        pull(list, true);
        waitFor(() -> rows(list) == 25);
        // Index 20 is the first row of the appended page.
        assertEquals("客户21", name(list, 20));
        pull(list, false);
        waitFor(() -> rows(list) == 20);
        assertEquals("1", lastPage());

        // the next page fails: the error toast, the rows stay, and the next pull asks for it again
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiConst.host = "http://127.0.0.1:" + closed.getLocalPort();
        }
        final String error = screen.getString(R.string.network_error);
        pull(list, true);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // The rows loaded before the failure remain.
        assertEquals(20, rows(list));
        pointHostAtServer();
        pull(list, true);
        waitFor(() -> rows(list) == 25);
        // The retried pull asks for page 2 again, which shows the failed page was not counted as
        // loaded.
        assertEquals("2", lastPage());
    }

    private static int rows(BaseListFragment list) {
        // Before the first answer there is no adapter, so the count reads 0 and `waitFor` can keep
        // polling.
        return list.getListAdapter() == null ? 0 : list.getListAdapter().getCount();
    }

    private static String name(BaseListFragment list, int index) {
        // Rows are the `rCustomerMain` entities, read back through their name.
        return ((CustomerMainOriginal.rCustomerMain) list.getListAdapter().getItem(index)).getCustomerName();
    }

    private static String lastPage() {
        List<Map<String, String>> received = server.received("/rCustomerMain/getList_andriod.ht");
        // The `page` parameter of the latest list request, as the server received it.
        return received.get(received.size() - 1).get("page");
    }

    /** Scrolls to the list's end (up) or start and drags the list past it with a finger. */
    private static void pull(BaseListFragment list, boolean up) {
        ListView rows = list.getListView();
        // One full-height scroll per row is enough to reach the end, whatever the row heights.
        for (int i = 0; i < rows.getCount(); i++) {
            rows.scrollListBy(up ? rows.getHeight() : -rows.getHeight());
        }
        // Lets the scroll settle on the main looper before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PullToRefreshListView view = list.getPullRefreshListView();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() / 2f;
        // A quarter of the height per move. Pulling up moves the finger toward the top, so y
        // decreases.
        float step = up ? -view.getHeight() / 4f : view.getHeight() / 4f;
        long start = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart. With `min(i, 2)`, the up event stays where the second move
            // ended: for height 800 pulled up, y goes 400, 200, 0, 0.
            MotionEvent event = MotionEvent.obtain(start, start + 10 * i, actions[i], x, from + step * Math.min(i, 2), 0);
            view.dispatchTouchEvent(event);
            // Returns the event to the pool after dispatch.
            event.recycle();
        }
    }
}
