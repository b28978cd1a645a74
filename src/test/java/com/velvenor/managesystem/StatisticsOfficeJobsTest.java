/*
 * Exercises the statistics and office screens, each launched by its home-menu code through
 * ConfigUtil.launch, against the local server, checking both what the screens show and which
 * requests the server received. open builds the launched activity and waits for its start-up
 * answers; rows, texts and unread read list adapters as "text|" strings; fragment finds a pager's
 * page; last, give, row and page read or reset the server's tables and fetch report HTML. The
 * server is started once for the class, so its tables carry over between tests, and many
 * assertions compare counts before and after an action instead of absolute values. Tests that
 * switch the server user or the app's saved user switch back with logInToServer and logIn.
 */
package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.ui.AboutUsActivity;
import com.velvenor.managesystem.ui.ChartQueryActivity;
import com.velvenor.managesystem.ui.GuideMenuNewActivity;
import com.velvenor.managesystem.ui.LatestAnnounceMentListFragment;
import com.velvenor.managesystem.ui.MessageReceiveListFragment;
import com.velvenor.managesystem.ui.MessageSendListFragment;
import com.velvenor.managesystem.ui.ProductMonthChartFragment;
import com.velvenor.managesystem.ui.PublishAnnounceQueryActivity;
import com.velvenor.managesystem.ui.ProductYearChartFragment;
import com.velvenor.managesystem.ui.SealUseDetailActivity;
import com.velvenor.managesystem.ui.SealUseDetailFragment;
import com.velvenor.managesystem.ui.ScoreMonthChartFragment;
import com.velvenor.managesystem.ui.ScoreYearChartFragment;
import com.velvenor.managesystem.ui.SearchPersonMultipleActicity;
import com.velvenor.managesystem.ui.SearchPersonMultipleFragment;
import com.velvenor.managesystem.ui.StorageMonthChartFragment;
import com.velvenor.managesystem.ui.StorageYearChartFragment;
import com.velvenor.managesystem.ui.WorkRequestAddActivity;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of 统计分析 (charts and reports) and 日常办公 (office lists and forms), each launched by its
 * home-menu code against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsOfficeJobsTest extends ServerTestBase {
    /**
     * Both are computed once when the class loads; MONTH adds 1 because Calendar months start at
     * 0, so January is 1, matching the report pages' month column.
     */
    static final int YEAR = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
    static final int MONTH = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    /**
     * The server table of knowledge documents and notices, which give resets for the tests that
     * need it to start empty or hold exact rows.
     */
    private static final String DOCUMENTS = "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain";

    @Before
    public void logIn() {
        // Sets the app's saved user to the seed user zhangsan field by field, without a login
        // request; tests that act as another user call this again to restore him.
        CurrentUser user = CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        user.setName("zhangsan");
        user.setUserId("1");
        user.setRealName("张三");
        user.setJobNumber("0001");
        user.setMemberCode("M001");
        user.setMemberName("示范农业公司");
        user.setDeptCode("D01");
        user.setDeptName("销售部");
        // The login flag marks the saved user as logged in for screens that read it.
        user.setLogin(true);
    }

    // ---- 统计分析: reports shown as web pages ----

    @Test
    public void saleContractReportComparesYearsAndMonths() throws Exception {
        // The sale contract pages ask for the last three years and for this year alone. With YEAR
        // 2025 they are 2022 to 2025 and 2025 to 2025.
        List<String> urls = reportUrls(openReport(301));
        assertTrue(urls.contains(report("saleContract.cpt", YEAR - 3, YEAR)));
        assertTrue(urls.contains(report("saleContract.cpt", YEAR, YEAR)));
    }

    @Test
    public void expensesReportComparesYearsAndMonths() throws Exception {
        // openReport checks the page of this year and returns the pager.
        Activity screen = openReport(302);
        List<String> urls = reportUrls(screen);
        assertTrue(urls.contains(report("expenses.cpt", YEAR - 3, YEAR)));
        assertTrue(urls.contains(report("expenses.cpt", YEAR, YEAR)));
        // only the month page offers its year
        int yearsShown = 0;
        // Counts the pages that show a visible year field; pages not created yet have no view and
        // count nothing.
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            View year = page.getView() == null ? null : page.getView().findViewById(R.id.slv_year);
            yearsShown += year != null && year.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Exactly one page, the month page, offers the year picker.
        assertEquals(1, yearsShown);
    }

    @Test
    public void expensesCategoryReportShowsThisYear() throws Exception {
        // The category report has a single page, for this year alone.
        assertEquals(Arrays.asList(report("expenseKind.cpt", YEAR, YEAR)), reportUrls(openReport(303)));
    }

    @Test
    public void attendanceReportWorksOutEachPersonsYearFromPunchesAndPassedRequisitions() throws Exception {
        // Reads both users' rows for this year before the actions, so the checks below compare
        // differences.
        Map<String, String> before = attendance("李四");
        Map<String, String> other = attendance("张三");
        // The punch and the trip request are made as the other seed user, through the attendance
        // test's helpers.
        AttendanceTaskJobsTest.asLisi();
        AttendanceTaskJobsTest.locateAt(AttendanceTaskJobsTest.fix(36.6512, 117.12));
        // A sign-in punch counts as a day present.
        AttendanceTaskJobsTest.punch(R.id.bt_sign_in);
        // Remembers how many dispatch posts the server had, so the post of the trip below is found
        // at that index.
        int posts = server.received("/rAttendSaveAndRunDispatch.ht").size();
        AttendanceTaskJobsTest.sendTrip("赴德州考察农资市场");
        // The approver agrees to the trip request as zhangsan, which passes it.
        AttendanceTaskJobsTest.agreeAsZhangsan("出差申请-李四");
        Map<String, String> after = attendance("李四");
        // a day present today, and the passed trip's natural days, as 14 counts them
        assertEquals(new java.math.BigDecimal(before.get("出勤天数")).add(java.math.BigDecimal.ONE).toPlainString(), after.get("出勤天数"));
        // The first post after the punch is the trip's, and its naturalDays is what the report
        // must add.
        String days = server.received("/rAttendSaveAndRunDispatch.ht").get(posts).get("naturalDays");
        // The trip days grow by exactly the natural days sent with the trip.
        assertEquals(new java.math.BigDecimal(before.get("出差天数")).add(new java.math.BigDecimal(days)).toPlainString(), after.get("出差天数"));
        // The department column shows the other user's department from the seed.
        assertEquals("财务部", after.get("部门"));
        // 张三's row keeps his own figures
        assertEquals(other, attendance("张三"));
    }

    /** The row that 员工考勤统计 (304) shows the person for this year, by its columns. */
    private static Map<String, String> attendance(String name) throws Exception {
        // The report name is passed as the launch parameter, as the menu carries it.
        List<String> urls = reportUrls(open(304, "attendance.cpt"));
        // The screen loads one page, for this year alone.
        assertEquals(Arrays.asList(report("attendance.cpt", YEAR, YEAR)), urls);
        String page;
        try (InputStream in = new URL(urls.get(0)).openStream()) {
            // The \A delimiter makes the whole stream one token; an empty page would throw
            // NoSuchElementException.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The header cells give the column names in order.
        List<String> columns = cells(page, "th");
        Map<String, String> row = new LinkedHashMap<>();
        // Splitting on <tr> gives one chunk per row; only the row holding the name fills the map,
        // each cell keyed by the header at its index. Headers 姓名, 部门, 出勤天数 and cells 李四, 财务部, 20
        // give 出勤天数=20.
        for (String line : page.split("<tr>")) {
            List<String> cells = cells(line, "td");
            for (int i = 0; cells.contains(name) && i < cells.size(); i++) {
                row.put(columns.get(i), cells.get(i));
            }
        }
        // The whole page is the failure message, so a missing row shows the HTML that was served.
        assertTrue(page, row.containsKey("出勤天数"));
        return row;
    }

    /** The texts of the cells of the kind (th, td) in the HTML. */
    private static List<String> cells(String html, String kind) {
        List<String> cells = new ArrayList<>();
        // This overload has fixed arity, so a call with two Strings picks it over the varargs one.
        // The lazy group ends each cell at its own closing tag; without DOTALL a cell spanning
        // lines is not matched.
        java.util.regex.Matcher cell = java.util.regex.Pattern.compile("<" + kind + ">(.*?)</" + kind + ">").matcher(html);
        while (cell.find()) {
            cells.add(cell.group(1));
        }
        return cells;
    }

    @Test
    public void salaryReportShowsThisYear() throws Exception {
        // The salary report has a single page for this year.
        assertEquals(Arrays.asList(report("salary.cpt", YEAR, YEAR)), reportUrls(openReport(306)));
    }

    @Test
    public void customerTrendReportShowsThisYear() throws Exception {
        // The customer trend report has a single page for this year.
        assertEquals(Arrays.asList(report("customerTrend.cpt", YEAR, YEAR)), reportUrls(openReport(307)));
    }

    // ---- 统计分析: bar charts of the server's statistics ----

    @Test
    public void scoreChartsSumThePublishedScoresOfEachPersonByYearAndMonth() throws Exception {
        // 张三 gives 李四 9 and 2 through 101, and 李四's approver publishes them through 105
        ProjectScoreJobsTest.givePublished("0002", "9", "2");
        // The query is for this year alone, so the month chart shows the months of this year.
        Activity screen = openAndConfirmQuery(305, YEAR, YEAR);
        BarChart months = chart(fragment(screen, ScoreMonthChartFragment.class));
        // The chart is filled by a later answer, so the wait asks for exactly one data set, one
        // person.
        waitFor(() -> months.getData() != null && months.getData().getDataSets().size() == 1);
        // The data set is labelled with the scored person's name.
        assertEquals("李四", months.getData().getDataSets().get(0).getLabel());
        // each month of the year, 0 where none was published
        List<Float> monthly = ys((BarDataSet) months.getData().getDataSets().get(0));
        // Every month gets an entry, with zeros where nothing was published, so there are 12.
        assertEquals(monthly.toString(), 12, monthly.size());
        // The entry at index MONTH - 1 has x MONTH, so the x values are months counted from 1.
        assertEquals(MONTH, (int) ((BarDataSet) months.getData().getDataSets().get(0)).getValues().get(MONTH - 1).getX());
        // This month holds the 9 given; the 2 is not summed into this chart.
        assertEquals(9f, monthly.get(MONTH - 1), 0);
        // The score statistics are asked for with their own typeStyle.
        assertEquals("DyrewardStatistics", last("/getFineReportStatistics.ht").get("typeStyle"));

        // a second published score adds to the person's month and year
        ProjectScoreJobsTest.givePublished("0002", "4", "1");
        // The pager is opened anew, so the year chart reads the sums after the second score.
        screen = openAndConfirmQuery(305, YEAR, YEAR);
        Fragment years = fragment(screen, ScoreYearChartFragment.class);
        // The year page holds two charts: the first for rewards, the second for punishments.
        BarChart rewards = (BarChart) years.getView().findViewById(R.id.chart);
        BarChart punishments = (BarChart) years.getView().findViewById(R.id.chart2);
        // Rewards sum to 9 + 4 = 13 for this year.
        waitFor(() -> rewards.getData() != null && ys((BarDataSet) rewards.getData().getDataSets().get(0)).equals(Arrays.asList(13f)));
        // The year chart's x value is the year itself.
        assertEquals(YEAR, (int) ((BarDataSet) rewards.getData().getDataSets().get(0)).getValues().get(0).getX());
        // Punishments sum to 2 + 1 = 3.
        assertEquals(Arrays.asList(3f), ys((BarDataSet) punishments.getData().getDataSets().get(0)));
    }

    @Test
    public void storageChartsOfAYearWithoutRowsShowNoBars() throws Exception {
        // The storage pager asks for its query first; the query screen is built from the intent it
        // started.
        Activity screen = open(309, null);
        Intent query = shadowOf(screen).getNextStartedActivity();
        Activity queryScreen = Robolectric.buildActivity(ChartQueryActivity.class, query).setup().get();
        ((SingleLineView) queryScreen.findViewById(R.id.slv_startTime)).setTextContent(String.valueOf(YEAR + 1));
        ((SingleLineView) queryScreen.findViewById(R.id.slv_endTime)).setTextContent(String.valueOf(YEAR + 1));
        // The same menu item id that openAndConfirmQuery clicks to end the query.
        shadowOf(queryScreen).clickMenuItem(13142);
        // Hands the query screen's own result code and intent to the pager.
        shadowOf(screen).receiveResult(query, shadowOf(queryScreen).getResultCode(), shadowOf(queryScreen).getResultIntent());

        // both charts end with their two sets empty, whatever this year's first answer held
        for (BarChart chart : new BarChart[]{chart(fragment(screen, StorageMonthChartFragment.class)),
                chart(fragment(screen, StorageYearChartFragment.class))}) {
            // The pager may first draw this year's answer; the wait lasts until both sets of the
            // chart are empty, as next year's answer has no rows.
            waitFor(() -> chart.getData() != null && chart.getData().getDataSets().size() == 2
                    && chart.getData().getDataSets().get(0).getValues().isEmpty() && chart.getData().getDataSets().get(1).getValues().isEmpty());
        }
        // The last statistics request asked for next year.
        assertEquals(String.valueOf(YEAR + 1), last("/getFineReportStatistics.ht").get("beginYear"));
    }

    @Test
    public void productChartsHoldTheSeedsPassedInboundQuantitiesByYearAndMonth() throws Exception {
        // The query covers 2023 to 2024, the years of the seed's inbound rows.
        Activity screen = openAndConfirmQuery(310, 2023, 2024);
        BarChart years = chart(fragment(screen, ProductYearChartFragment.class));
        // The year chart holds one entry per year of the query, two here.
        waitFor(() -> years.getData() != null && ys(years.getData().getDataSets().get(0)).size() == 2);
        List<BarEntry> entries = years.getData().getDataSets().get(0).getValues();
        // Entries start at 2023, so x is the year.
        assertEquals(2023, (int) entries.get(0).getX());
        // The seed's passed inbound quantities are 410 in 2023 and 360 in 2024.
        assertEquals(Arrays.asList(410f, 360f), ys(years.getData().getDataSets().get(0)));

        // The month chart of the same pager shows the months of the range's start.
        BarChart months = chart(fragment(screen, ProductMonthChartFragment.class));
        waitFor(() -> months.getData() != null && ys(months.getData().getDataSets().get(0)).size() == 12);
        // Index 10 is November; the seed's 410 falls in that month.
        assertEquals(410f, ys(months.getData().getDataSets().get(0)).get(10), 0);
        // The month's x value is its number from 1, here 11.
        assertEquals(11, (int) months.getData().getDataSets().get(0).getValues().get(10).getX());
    }

    @Test
    public void storageChartsShowTheMaterialPickedUnderItsKind() throws Exception {
        // Picks a kind and a material under it in the query before confirming.
        Activity screen = queryMaterial(309, "化肥类", "尿素");
        BarChart years = chart(fragment(screen, StorageYearChartFragment.class));
        // the 2024 row is another material's: that year shows 0, so that the bars of each year stand side by side
        waitFor(() -> years.getData() != null && ys(years.getData().getDataSets().get(0)).equals(Arrays.asList(320f, 0f)));
        // The material's code was sent in the statistics request.
        assertEquals("HF-001", last("/getFineReportStatistics.ht").get("materialId"));
    }

    @Test
    public void productChartsOfferTheFinishedProductKindsOnly() throws Exception {
        // The product pager picks a finished-product kind and a material of it.
        Activity screen = queryMaterial(310, "产成品类", "生物有机肥");
        // The kind tree was asked for with the finished-product code prefix, so only those kinds
        // were offered.
        assertEquals("05", last("/getAppMaterialKindTree.ht").get("materialKindCodeLike"));
        BarChart years = chart(fragment(screen, ProductYearChartFragment.class));
        // This material has no 2023 rows, so the bars read 0 and 360.
        waitFor(() -> years.getData() != null && ys(years.getData().getDataSets().get(0)).equals(Arrays.asList(0f, 360f)));
    }

    /** Opens the chart pager of the code and confirms its query of 2023 to 2024, a year a seed's material's bills, with the material picked under its kind. */
    private static Activity queryMaterial(int code, String kind, String material) throws Exception {
        // The pager starts the query screen at once; its intent is read from the pager.
        Activity screen = open(code, null);
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity query = Robolectric.buildActivity(ChartQueryActivity.class, asked).setup().get();
        ((SingleLineView) query.findViewById(R.id.slv_startTime)).setTextContent("2023");
        ((SingleLineView) query.findViewById(R.id.slv_endTime)).setTextContent("2024");
        ((SingleLineView) query.findViewById(R.id.slv_materialKind)).getTvContent().performClick();
        // Chooses the kind from the list that the kind field opened.
        CustomerSalesJobsTest.choose(query, kind);
        ((SingleLineView) query.findViewById(R.id.slv_materialName)).getTvContent().performClick();
        // The material list offers materials of the chosen kind.
        CustomerSalesJobsTest.choose(query, material);
        // The same menu item id that the other chart queries click to confirm.
        shadowOf(query).clickMenuItem(13142);
        // The pager receives the query with the query screen's own result code.
        shadowOf(screen).receiveResult(asked, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        // Returned before the charts' answers arrive, so callers wait on the charts themselves.
        return screen;
    }

    @Test
    public void chartQueryKeepsTheScreenWhenTheRangeRunsBackwards() throws Exception {
        // The storage pager is used only for its query screen here.
        Activity screen = open(309, null);
        Intent query = shadowOf(screen).getNextStartedActivity();
        Activity queryScreen = Robolectric.buildActivity(ChartQueryActivity.class, query).setup().get();
        SingleLineView begin = (SingleLineView) queryScreen.findViewById(R.id.slv_startTime);
        SingleLineView end = (SingleLineView) queryScreen.findViewById(R.id.slv_endTime);
        // A range from this year back to last year runs backwards.
        begin.setTextContent(String.valueOf(YEAR));
        end.setTextContent(String.valueOf(YEAR - 1));
        // Confirming the backwards range must be refused.
        shadowOf(queryScreen).clickMenuItem(13142);
        // The screen stays open, so the user can correct the range.
        assertTrue(!queryScreen.isFinishing());

        // With the end raised to this year, the range is one year.
        end.setTextContent(String.valueOf(YEAR));
        // Now the same confirm ends the screen.
        shadowOf(queryScreen).clickMenuItem(13142);
        assertTrue(queryScreen.isFinishing());
        // The query ends with RESULT_OK, which the pager reads as a query.
        assertEquals(Activity.RESULT_OK, shadowOf(queryScreen).getResultCode());
    }

    // ---- 日常办公 ----

    @Test
    public void companyContactsAreTheOrganisationsPeopleGroupedByInitial() throws Exception {
        // The contacts screen loads its people from the server in groups.
        Activity screen = open(61, null);
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.elv_list);
        // The adapter is set only when the answer arrives.
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // The seed's two people fall under two initials.
        assertEquals(2, groups.getGroupCount());
        // A child view built with no view to reuse shows the first person's phone in the first
        // group.
        assertTrue(texts(groups.getChildView(0, 0, false, null, list)).contains("13800000002"));
        // The second group's first child is the seed user zhangsan.
        assertTrue(texts(groups.getChildView(1, 0, false, null, list)).contains("张三"));
        // The organisation code sent is the saved user's member code from logIn.
        assertEquals("M001", last("/getUserOrg.ht").get("orgCode"));
    }

    @Test
    public void messageIsKeptForEachReceiverAndListedAsSentAndReceived() throws Exception {
        // The messages screen opens with its send form and its sent and received lists.
        Activity screen = open(62, null);
        screen.findViewById(R.id.rl_member_sendMassage).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(SearchPersonMultipleActicity.class, pick).setup().get();
        // A PopupMenu supplies a real Menu for the fragment to fill, since the picker activity's
        // own menu is not created in the test.
        Menu menu = new PopupMenu(picker, new View(picker)).getMenu();
        // Calls the fragment's options menu code directly on that menu.
        fragment(picker, SearchPersonMultipleFragment.class).onCreateOptionsMenu(menu, picker.getMenuInflater());
        assertTrue(menu.findItem(R.id.menu_item_search).isVisible());
        // The batch item is titled to select all.
        assertEquals("全选", menu.findItem(R.id.menu_item_bat).getTitle().toString());
        // The picker's result joins several picks with commas, names and job numbers in the same
        // order.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", "张三,李四")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", "0001,0002"));
        ((EditText) screen.findViewById(R.id.et_messageContent_sendMassage)).setText("明天九点开会");
        // Sends one message to each picked receiver.
        shadowOf(screen).clickMenuItem(R.id.menu_item_confirm);
        BaseListFragment sent = fragment(screen, MessageSendListFragment.class);
        // Waits until the sent page shows the new message.
        JobScreenTestBase.waitShown(sent.getView(), "明天九点开会");
        List<String> receivers = new ArrayList<>();
        // Each row's text starts with its receiver and a "|", so the receiver is cut before the
        // first bar; rows of other messages add "" to keep indexes aligned with rows.
        for (String row : rows(sent)) {
            receivers.add(row.contains("明天九点开会") ? row.substring(0, row.indexOf('|')) : "");
        }
        // One sent row per receiver.
        assertTrue(receivers.toString(), receivers.containsAll(Arrays.asList("张三", "李四")));
        // 张三 opens the one sent to 李四: his own reading marks it read for no receiver
        ListView sentView = sent.getListView();
        // Counts read records before the sender opens his own copy.
        int reads = server.table("messageRead").size();
        // The list's header rows come before the data rows, so the header count is added to the
        // row index.
        int toLisi = sentView.getHeaderViewsCount() + receivers.indexOf("李四");
        // Tapping the row starts the message's detail.
        sentView.performItemClick(sentView.getAdapter().getView(toLisi, null, sentView), toLisi, toLisi);
        JobScreenTestBase.start(shadowOf(screen).getNextStartedActivity());
        // Opening it adds one read record, which the next checks build on.
        waitFor(() -> server.table("messageRead").size() == reads + 1);

        // 李四 reads it on his own phone: it is not among his sent messages, and his received page
        // lists it from 张三 and opens it as received
        logInToServer("lisi", "654321");
        // The messages screen opened again asks the server for the other user's lists.
        Activity his = open(62, null);
        ListView hisSent = fragment(his, MessageSendListFragment.class).getListView();
        BaseListFragment received = fragment(his, MessageReceiveListFragment.class);
        List<String> rows = rows(received);
        // The receiver has exactly one received message.
        assertEquals(rows.toString(), 1, rows.size());
        // The row starts with the sender's name.
        assertTrue(rows.get(0), rows.get(0).startsWith("张三|") && rows.get(0).contains("明天九点开会"));
        waitFor(() -> hisSent.getAdapter() != null);
        // The sent list holds no items beyond its headers, so he has sent nothing.
        assertEquals(hisSent.getHeaderViewsCount(), hisSent.getAdapter().getCount());
        ListView view = received.getListView();
        // Position 1 is the first row after the header.
        view.performItemClick(view.getAdapter().getView(1, null, view), 1, 1);
        Activity detail = JobScreenTestBase.start(shadowOf(his).getNextStartedActivity());
        // texts joins each text view of the detail with "|", so the label and name read "发送人：张三|".
        String shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("发送人：张三|") && shown.contains("明天九点开会"));
        // read once opened: 未读 shows before, not in his list reopened
        assertEquals(View.VISIBLE, view.getAdapter().getView(1, null, view).findViewById(R.id.tv_isRead_messageReceive).getVisibility());
        // The receiver's opening adds a second read record.
        waitFor(() -> server.table("messageRead").size() == reads + 2);
        ListView reread = fragment(open(62, null), MessageReceiveListFragment.class).getListView();
        // The list loaded again shows the mark invisible for the message he read.
        waitFor(() -> reread.getAdapter() != null && reread.getAdapter().getCount() > 1
                && reread.getAdapter().getView(1, null, reread).findViewById(R.id.tv_isRead_messageReceive).getVisibility() == View.INVISIBLE);

        // 李四 replies from the message: the reply is listed under it, on his phone and on 张三's
        shadowOf(detail).clickMenuItem(R.id.menu_item_reply);
        // The reply field appears only once the form is shown.
        waitFor(() -> detail.findViewById(R.id.et_messageContent_sendMassage) != null);
        ((EditText) detail.findViewById(R.id.et_messageContent_sendMassage)).setText("好的，准时到");
        shadowOf(detail).clickMenuItem(R.id.menu_item_confirm);
        // The reply time shows once the reply was saved, and the detail then lists the reply.
        shown = JobScreenTestBase.waitShown(detail, "回复时间");
        assertTrue(shown, shown.contains("发送人：李四|") && shown.contains("好的，准时到"));
        // Switches the server back to the first seed user.
        logInToServer("zhangsan", "123456");
        Activity mine = open(62, null);
        BaseListFragment mySent = fragment(mine, MessageSendListFragment.class);
        List<String> myRows = rows(mySent);
        // Adds the index of the row sent to the other user to the header count; a header count of
        // 1 and a match at index 3 give position 4.
        int at = mySent.getListView().getHeaderViewsCount();
        for (int i = 0; i < myRows.size(); i++) {
            at += myRows.get(i).startsWith("李四|") && myRows.get(i).contains("明天九点开会") ? i : 0;
        }
        view = mySent.getListView();
        // Opening that row shows the message with its reply.
        view.performItemClick(view.getAdapter().getView(at, null, view), at, at);
        // The sender's detail lists the reply too.
        JobScreenTestBase.waitShown(JobScreenTestBase.start(shadowOf(mine).getNextStartedActivity()), "好的，准时到");
        // sent to both and read by 李四 alone: 张三's own copy still reads 未读
        BaseListFragment myReceived = fragment(mine, MessageReceiveListFragment.class);
        // The sender also sent the message to himself, so he holds a received copy.
        List<String> myCopies = rows(myReceived);
        // The position of his copy: the header count plus the index of its first matching row.
        int copy = myReceived.getListView().getHeaderViewsCount()
                + myCopies.indexOf(myCopies.stream().filter(row -> row.contains("明天九点开会")).findFirst().get());
        // His own copy stays unread, as only the other receiver read his.
        assertEquals(View.VISIBLE, myReceived.getListView().getAdapter().getView(copy, null, myReceived.getListView())
                .findViewById(R.id.tv_isRead_messageReceive).getVisibility());
    }

    @Test
    public void replyLeftBeforeTheServerAnswersIsKeptWithoutACrash() throws Exception {
        // 张三 sends himself a message, then replies to it from his received list and leaves the reply at once
        Activity screen = open(62, null);
        // The sender opens the receiver picker; the result below picks himself.
        screen.findViewById(R.id.rl_member_sendMassage).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", "张三")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", "0001"));
        ((EditText) screen.findViewById(R.id.et_messageContent_sendMassage)).setText("周五交周报");
        shadowOf(screen).clickMenuItem(R.id.menu_item_confirm);
        // Waits for the message to be listed as sent.
        JobScreenTestBase.waitShown(fragment(screen, MessageSendListFragment.class).getView(), "周五交周报");
        // A second messages screen holds the copy he received.
        Activity mine = open(62, null);
        BaseListFragment received = fragment(mine, MessageReceiveListFragment.class);
        JobScreenTestBase.waitShown(received.getListView(), "周五交周报");
        // Tapping the received row starts its detail.
        JobScreenTestBase.tap(received, "周五交周报");
        Activity detail = JobScreenTestBase.start(shadowOf(mine).getNextStartedActivity());
        shadowOf(detail).clickMenuItem(R.id.menu_item_reply);
        waitFor(() -> detail.findViewById(R.id.et_messageContent_sendMassage) != null);
        ((EditText) detail.findViewById(R.id.et_messageContent_sendMassage)).setText("已交");
        // Counts replies before this one.
        int replies = server.received("/messageReply/replyMsg.ht").size();
        // Sends the reply.
        shadowOf(detail).clickMenuItem(R.id.menu_item_confirm);
        // Leaves the detail at once, before the answer arrives.
        detail.onBackPressed();
        // The reply still reaches the server.
        waitFor(() -> server.received("/messageReply/replyMsg.ht").size() == replies + 1);
        // Lets the answer be delivered to the detail after it was left.
        waitForAnswers();
        // The detail still shows the message, so the late answer was handled without a crash.
        assertTrue(JobScreenTestBase.waitShown(detail, "周五交周报").contains("发送人：张三"));
    }

    @Test
    public void messageNeedsAContactAndContent() throws Exception {
        // Counts the sends before, so the checks compare differences.
        int before = server.received("/messageSend/sendMsg.ht").size();
        Activity screen = open(62, null);
        ((EditText) screen.findViewById(R.id.et_messageContent_sendMassage)).setText("没有收件人");
        // No receiver is set, so nothing may be sent.
        shadowOf(screen).clickMenuItem(R.id.menu_item_confirm);
        ((TextView) screen.findViewById(R.id.tv_member_sendMassage)).setText("李四");
        ((EditText) screen.findViewById(R.id.et_messageContent_sendMassage)).setText("   ");
        // Whitespace-only content counts as empty.
        shadowOf(screen).clickMenuItem(R.id.menu_item_confirm);
        // Gives any request time to reach the server before counting.
        settle();
        // Neither refused form sent a message.
        assertEquals(before, server.received("/messageSend/sendMsg.ht").size());
        ((EditText) screen.findViewById(R.id.et_messageContent_sendMassage)).setText("收到请回复");
        // With a receiver and content, exactly one message is sent.
        shadowOf(screen).clickMenuItem(R.id.menu_item_confirm);
        waitFor(() -> server.received("/messageSend/sendMsg.ht").size() == before + 1);
    }

    @Test
    public void forumTopicsPublishedUnderASeedKindListUnderIt() throws Exception {
        // The forum opens with its list of topic kinds.
        Activity screen = open(63, null);
        BaseListFragment kinds = fragment(screen, BaseListFragment.class);
        // the topic kinds that the seed keeps
        List<String> rows = rows(kinds);
        // The seed keeps three topic kinds.
        assertEquals(3, rows.size());
        assertTrue(rows.get(2).contains("生活杂谈"));
        // Tapping a kind starts its topic list.
        JobScreenTestBase.tap(kinds, "技术交流");
        Activity list = JobScreenTestBase.start(shadowOf(screen).getNextStartedActivity());
        BaseListFragment topics = fragment(list, BaseListFragment.class);
        // The first, empty title must be refused; the next two are published.
        for (String title : new String[]{"", "滴灌设备选型", "大棚温控经验"}) {
            int saves = server.received("/oEnterpriseforumMain/save.ht").size();
            JobScreenTestBase.option(topics, R.id.menu_item_publish);
            // The publish form is started for a result, so the list reloads when it returns.
            Intent publish = shadowOf(list).getNextStartedActivityForResult().intent;
            Activity form = JobScreenTestBase.start(publish);
            ((EditText) form.findViewById(R.id.et_topicName)).setText(title);
            ((EditText) form.findViewById(R.id.et_topicContent)).setText(title + "，欢迎讨论");
            // The form's publish button shares the reply item's id.
            shadowOf(form).clickMenuItem(R.id.menu_item_reply);
            if (title.isEmpty()) {
                // The empty title sent no save.
                assertEquals(saves, server.received("/oEnterpriseforumMain/save.ht").size());
            } else {
                // A published topic closes its form.
                waitFor(form::isFinishing);
                // The result tells the list to reload; no data is needed.
                shadowOf(list).receiveResult(publish, Activity.RESULT_OK, null);
            }
        }
        // The list holds both topics after reloads.
        String shown = JobScreenTestBase.waitShown(list, "大棚温控经验");
        assertTrue(shown, shown.contains("滴灌设备选型"));
        // Topics are saved under the code of the kind they were published from.
        assertEquals("techExchange", last("/oEnterpriseforumMain/save.ht").get("topicKindCode"));
    }

    @Test
    public void forumTopicUploadsNoPictureThatWasRemovedBeforeItsSave() throws Exception {
        // The topic list of the seed's technical kind.
        Activity list = techExchangeTopics();
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_publish);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        // Pictures are handed to the publish fragment, which keeps the picked slots.
        Fragment publish = fragment(form, com.velvenor.managesystem.ui.CompanyForumTopicPublishFragment.class);
        // pictures A and B picked, as the picture dialog hands them over; A is then removed (更换图片, 确定)
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8 by 8 image compressed as PNG gives real picture bytes for the files below.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Request codes 1 and 2 are the two picture slots, A and B.
        for (int slot = 1; slot <= 2; slot++) {
            java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "大棚" + slot + ".png");
            java.nio.file.Files.write(picture.toPath(), png.toByteArray());
            // Calls the fragment's result handler directly, with the file path the picture dialog
            // hands over.
            publish.onActivityResult(slot, Activity.RESULT_OK,
                    new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", picture.getPath()));
        }
        // Tapping picture A offers its change; confirm removes it.
        form.findViewById(R.id.iv_pictureA_forumPublish).performClick();
        confirm();
        ((EditText) form.findViewById(R.id.et_topicName)).setText("温室补光灯选型");
        ((EditText) form.findViewById(R.id.et_topicContent)).setText("补光灯怎么选");
        // Publishing uploads the pictures still held.
        shadowOf(form).clickMenuItem(R.id.menu_item_reply);
        // Waits until picture B's upload arrives.
        waitFor(() -> server.received("/fileUpload.ht").stream().anyMatch(sent -> "topicPicB".equals(sent.get("fieldName"))));
        // Picture A, removed before the save, was never uploaded.
        assertTrue(server.received("/fileUpload.ht").stream().noneMatch(sent -> "topicPicA".equals(sent.get("fieldName"))));
    }

    @Test
    public void forumTopicQueryOpenedAgainKeepsThePickedPublishersId() throws Exception {
        Activity list = techExchangeTopics();
        BaseListFragment topics = fragment(list, BaseListFragment.class);
        // 李四 is picked in the first query; the second opens with his name and is confirmed as it is
        for (int round = 0; round < 2; round++) {
            // Counts the list requests before this round's query.
            int lists = server.received("/oEnterpriseforumMain/getList.ht").size();
            // The topic search option starts the query screen for a result.
            JobScreenTestBase.option(topics, R.id.menu_item_topic_search);
            Intent search = shadowOf(list).getNextStartedActivityForResult().intent;
            Activity query = JobScreenTestBase.start(search);
            if (round == 0) {
                // The first round hands the publisher picker's result directly to the query
                // fragment.
                fragment(query, com.velvenor.managesystem.ui.CompanyforumTopicQueryFragment.class).onActivityResult(0, Activity.RESULT_OK,
                        new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002")));
            }
            // The second round opens with the name picked before.
            assertEquals("李四", ((TextView) query.findViewById(R.id.tv_topicPublisher_topicQuery)).getText().toString());
            shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
            // The list receives the query's result and reloads.
            shadowOf(list).receiveResult(search, Activity.RESULT_OK, shadowOf(query).getResultIntent());
            // Waits for the list request of this round.
            waitFor(() -> server.received("/oEnterpriseforumMain/getList.ht").size() > lists);
            // The publisher's job number is sent in both rounds, not just in the first.
            assertEquals("0002", last("/oEnterpriseforumMain/getList.ht").get("regStaffId"));
        }
    }

    @Test
    public void knowledgeListsPassedDocuments() throws Exception {
        // Replaces the document table with one passed document.
        give(DOCUMENTS, row("dataStatus", "checkPass", "noticeTitle", "安全生产制度", "docKindName", "制度文件",
                "regStaffName", "李四", "checkDate", "2024-03-01"));
        // The knowledge list shows the one document.
        List<String> rows = rows(fragment(open(64, null), BaseListFragment.class));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("安全生产制度"));
        // The list is asked for passed documents only.
        assertEquals("checkPass", last("/rDocKnowledgeMain/getListForMobile.ht").get("dataStatus"));
    }

    @Test
    public void announcementsListTheUsersNotices() throws Exception {
        // Replaces the document table with one notice of the saved user, with a file.
        give(DOCUMENTS, row("regStaffId", "0001", "memberCode", "M001", "noticeTitle", "五一放假通知",
                "docKindName", "企业公告", "dataStatus", "new", "regDate", today(), "filePath", "upload/holiday.pdf"));
        Activity screen = open(65, null);
        // The notice is listed first.
        List<String> rows = rows(fragment(screen, BaseListFragment.class));
        assertTrue(rows.get(0).contains("五一放假通知"));
        // its 修改 saves the notice again with the file that it holds
        Activity detail = openRow(fragment(screen, BaseListFragment.class), 0);
        // The alter option starts the edit screen.
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        Activity edit = Robolectric.buildActivity(com.velvenor.managesystem.ui.PublishAccounceEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Counts saves before the edit's save.
        int saves = server.received("/saveMobileAnnouncementInfo.ht").size();
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        // The save asks for confirmation first.
        confirm();
        waitFor(() -> server.received("/saveMobileAnnouncementInfo.ht").size() == saves + 1);
        // The save keeps the file path that the notice held.
        assertEquals("upload/holiday.pdf", last("/saveMobileAnnouncementInfo.ht").get("filePath"));
        // The query option starts the notices' query screen.
        shadowOf(screen).clickMenuItem(R.id.menu_item_querys);
        Activity query = Robolectric.buildActivity(PublishAnnounceQueryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The query screen holds a registration start date field.
        assertTrue(texts(query.findViewById(android.R.id.content)).contains("登记开始日期"));
        // The list is asked for notices by their document kind.
        assertEquals("ZSLB-QYGG", last("/rDocKnowledgeMain/getListForMobile.ht").get("docKindSymbol"));
    }

    @Test
    public void officeCooperationKeepsRequestsWithTheActionsOfTheirStatus() throws Exception {
        // The cooperation list; the first form has no content.
        Activity screen = open(66, null);
        Activity form = cooperation(screen, "");
        // Saving with no content is refused with a toast.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写请求内容", ShadowToast.getTextOfLatestToast());
        // The first request is saved as a draft, the second submitted.
        for (String details : new String[]{"协助整理年度报表", "联系物流发货"}) {
            form = cooperation(screen, details);
            shadowOf(form).clickMenuItem(details.startsWith("协助") ? R.id.menu_item_save : R.id.menu_item_submit);
            // Both actions ask for confirmation first.
            confirm();
            // Each form closes once the server answered.
            waitFor(form::isFinishing);
        }
        // The submitted request waits for its check.
        assertEquals("waitCheck", last("oDailyofficeCooperate/run.ht").get("dataStatus"));
        // The list opened again shows the newest first.
        BaseListFragment list = fragment(open(66, null), BaseListFragment.class);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.get(0).contains("联系物流发货") && rows.get(1).contains("协助整理年度报表"));
        // the draft shows its type by name and saves again as it is
        Activity saved = openRow(list, 1);
        // The detail shows the saved user's name.
        assertTrue(texts(saved.findViewById(android.R.id.content)).contains("张三|"));
        // The type is shown by its name, not its code.
        assertTrue(texts(saved.findViewById(android.R.id.content)).contains("资料整理|"));
        // A draft offers save, submit and delete.
        assertEquals(java.util.Arrays.asList(R.id.menu_item_save, R.id.menu_item_submit, R.id.menu_item_delete),
                menu(fragment(saved, com.velvenor.managesystem.ui.WorkRequestDetailFragment.class)));
        // Saving the draft again sends its type's code.
        shadowOf(saved).clickMenuItem(R.id.menu_item_save);
        confirm();
        waitFor(saved::isFinishing);
        // The picked type's code was sent.
        assertEquals("dataSorting", last("oDailyofficeCooperate/save.ht").get("cooperateType"));
        // the one sent on is stopped by its process, and can be edited again
        Activity sent = openRow(list, 0);
        // A request under way offers only stop.
        assertEquals(java.util.Collections.singletonList(R.id.menu_item_stop),
                menu(fragment(sent, com.velvenor.managesystem.ui.WorkRequestDetailFragment.class)));
        // Stopping ends its process.
        shadowOf(sent).clickMenuItem(R.id.menu_item_stop);
        confirm();
        waitFor(sent::isFinishing);
        // The stop names the process run.
        assertTrue(last("/endProcessForMobile.ht").get("runId").length() > 0);
        // The list opened again still holds the request.
        list = fragment(open(66, null), BaseListFragment.class);
        assertTrue(rows(list).get(0).contains("联系物流发货"));
        // A stopped request offers save, submit and delete again.
        assertEquals(java.util.Arrays.asList(R.id.menu_item_save, R.id.menu_item_submit, R.id.menu_item_delete),
                menu(fragment(openRow(list, 0), com.velvenor.managesystem.ui.WorkRequestDetailFragment.class)));
    }

    @Test
    public void officeCooperationSavedWhileTheServerIsOutOfReachClosesItsLoadingDialogAndStaysOpen() throws Exception {
        // A cooperation form filled while the server is reachable.
        Activity form = cooperation(open(66, null), "核对会议纪要");
        // Points the host at a closed port, so the save fails.
        pointHostAtAClosedPort(form);
        // Save asks for confirmation before sending.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        confirm();
        // The save failure's toast shows once the error arrives.
        waitFor(() -> form.getString(R.string.save_failure).equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog was closed by the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The form stays open to save again.
        assertFalse(form.isFinishing());
    }

    /** 日常办公协作's new-request form with its type, time and cooperator picked and the content typed. */
    static Activity cooperation(Activity screen, String details) throws Exception {
        // The add option starts the new-request form for a result.
        shadowOf(screen).clickMenuItem(R.id.menu_item_add);
        Activity form = Robolectric.buildActivity(com.velvenor.managesystem.ui.WorkRequestAddActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // The date and cooperator are handed to the fragment's result handler directly.
        Fragment add = fragment(form, com.velvenor.managesystem.ui.WorkRequestAddFragment.class);
        ((SingleLineView) form.findViewById(R.id.et_requestIntroduction_workRequest)).setTextContent(details);
        ((SingleLineView) form.findViewById(R.id.tv_cooperateType)).getTvContent().performClick();
        // Picks the type from the type list.
        JobScreenTestBase.pick(form, "资料整理");
        // Request code 0 hands over the date.
        add.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_date", new Date()));
        // Request code 1 hands over the cooperator, name and job number.
        add.onActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_NAME", "李四")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_JOB", "0002"));
        // The form is returned unsaved.
        return form;
    }

    @Test
    public void carUsageKeepsRegistrationsWithTheActionsOfTheirStatus() throws Exception {
        // The car usage list; the first form has no plate.
        Activity screen = open(67, null);
        Activity form = carUse(screen, "");
        // Saving without a plate is refused.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // the plates and the car states that the seed keeps
        ((SingleLineView) form.findViewById(R.id.et_carNum)).getIvLogo().performClick();
        // The list shows the seed's plates.
        JobScreenTestBase.waitShown(JobScreenTestBase.start(shadowOf(form).getNextStartedActivityForResult().intent), "鲁B67890");
        ((SingleLineView) form.findViewById(R.id.tv_carStatusName)).getTvContent().performClick();
        // The car status list shows the seed's states.
        JobScreenTestBase.waitShown(JobScreenTestBase.start(shadowOf(form).getNextStartedActivityForResult().intent), "需要保养");
        for (String plate : new String[]{"鲁A12345", "鲁B67890"}) {
            // Each plate is saved in a new form.
            shadowOf(form = carUse(screen, plate)).clickMenuItem(R.id.menu_item_save);
            waitFor(form::isFinishing);
        }
        // The list opened again shows the newest first.
        BaseListFragment list = fragment(open(67, null), BaseListFragment.class);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.get(0).contains("鲁A12345") && rows.get(1).contains("鲁B67890"));
        // The newest registration's detail.
        Activity saved = openRow(list, 0);
        assertTrue(texts(saved.findViewById(android.R.id.content)).contains("张三|"));
        // A saved registration offers save, submit and delete.
        assertEquals(java.util.Arrays.asList(R.id.menu_item_save, R.id.menu_item_submit, R.id.menu_item_delete),
                menu(fragment(saved, com.velvenor.managesystem.ui.CarUsedNewDetailFragment.class)));
        // Submitting asks for confirmation.
        shadowOf(saved).clickMenuItem(R.id.menu_item_submit);
        confirm();
        waitFor(saved::isFinishing);
        // The submission's status was sent.
        assertEquals("submit", last("vehicleUsageRegistration/appSubmit.ht").get("dataStatus"));
        list = fragment(open(67, null), BaseListFragment.class);
        // Waits for the list to load before opening its first row.
        rows(list);
        // The submitted registration offers its pass.
        assertTrue(menu(fragment(openRow(list, 0), com.velvenor.managesystem.ui.CarUsedNewDetailFragment.class))
                .contains(R.id.menu_item_pass));
    }

    /** 车辆使用情况登记's new-registration form, filled as the user types and picks. */
    private static Activity carUse(Activity screen, String plate) throws Exception {
        // The add option starts the form for a result.
        shadowOf(screen).clickMenuItem(R.id.menu_item_add);
        Activity form = Robolectric.buildActivity(com.velvenor.managesystem.ui.CarUsedDetailActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // Each field id name paired with its value; the dates use today's date.
        String[][] lines = {{"et_carNum", plate}, {"et_carUsedPerson", "李四"}, {"tv_usedStartData", today() + " 08:00:00"},
                {"tv_usedEndData", today() + " 18:00:00"}, {"et_carDriver", "王五"}, {"et_startStopPlace", "济南-青岛"},
                {"et_startMileage", "1200"}, {"et_endMileage", "1560"}};
        // getIdentifier finds each id by its name; an unknown name gives 0, for which no view is
        // found.
        for (String[] line : lines) {
            ((SingleLineView) form.findViewById(form.getResources().getIdentifier(line[0], "id", form.getPackageName())))
                    .setTextContent(line[1]);
        }
        // The form is returned unsaved.
        return form;
    }

    /** Opens the row of the list at the index, as a tap does. */
    /** 63's topic list of its seed kind 技术交流, as its kinds list opens it. */
    private static Activity techExchangeTopics() throws Exception {
        // The forum's kinds list.
        Activity screen = open(63, null);
        BaseListFragment kinds = fragment(screen, BaseListFragment.class);
        // Waits for the kinds before the tap.
        rows(kinds);
        JobScreenTestBase.tap(kinds, "技术交流");
        // Starts the topic list that the tap opened.
        return JobScreenTestBase.start(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The index counts data rows from 0, so the header count is added to get the list position.
     */
    private static Activity openRow(BaseListFragment list, int index) throws Exception {
        ListView view = list.getListView();
        int position = index + view.getHeaderViewsCount();
        // The tap starts the detail for a result.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivityForResult().intent;
        // The class named by the intent is built, so the helper opens any list's detail.
        return Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class),
                detail).setup().get();
    }

    /** The ids of the visible items that the fragment puts in the options menu. */
    private static List<Integer> menu(Fragment fragment) {
        // A PopupMenu supplies a real menu for the fragment to fill.
        Menu menu = new PopupMenu(fragment.getActivity(), new View(fragment.getActivity())).getMenu();
        // Runs the fragment's menu code directly.
        fragment.onCreateOptionsMenu(menu, new MenuInflater(fragment.getActivity()));
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Only visible items count, since the fragment hides items by status.
            if (menu.getItem(i).isVisible()) {
                ids.add(menu.getItem(i).getItemId());
            }
        }
        // The ids in menu order, so the tests compare order too.
        return ids;
    }

    /** Answers the confirm dialog with its positive button. */
    static void confirm() throws Exception {
        // Lets the dialog appear before its button is pressed.
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the request sent by the button reach the server.
        settle();
    }

    /** 68's 查询: picks the entry in the field (主要负责人 from the people, else from its list) and lists what it asks for. */
    private static void queryEvents(Activity screen, BaseListFragment list, int field, String entry) throws Exception {
        // Hands the query option straight to the list fragment.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_query));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The query screen is built from the intent the option started.
        Activity query = Robolectric.buildActivity(com.velvenor.managesystem.ui.CompanyEventsQueryActivity.class, asked).setup().get();
        ((SingleLineView) query.findViewById(field)).getTvContent().performClick();
        // The person field opens the people picker; other fields open their lists.
        if (field == R.id.tv_chargePerson) {
            AttendanceTaskJobsTest.pickPerson(query, entry);
        } else {
            JobScreenTestBase.pick(query, entry);
        }
        // Confirming ends the query with its result.
        shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
        // The list receives the query and reloads.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(query).getResultIntent());
    }

    @Test
    public void companyEventsListEventsAndTheCategoryPickedFiltersThem() throws Exception {
        // The company events list.
        Activity screen = open(68, null);
        BaseListFragment list = fragment(screen, BaseListFragment.class);
        // The seed's events include the honour one.
        assertTrue(rows(list).toString().contains("获评市级农业产业化龙头企业"));
        // the query's 主要负责人 picked, 李四: his events alone, not 张三's
        queryEvents(screen, list, R.id.tv_chargePerson, "李四");
        // Waits until the first user's event leaves the list.
        waitFor(() -> !rows(list).toString().contains("龙头企业"));
        // Only the other user's event remains.
        assertTrue(rows(list).toString(), rows(list).toString().contains("与青山农场签订大棚共建协议"));
        // the web side publishes two more
        give("/velvenorUI/oaManagement/standard/announcementManage/companyMemorabilia",
                row("eventCategoryName", "荣誉", "eventCategoryCode", "EC01", "subjectContent", "<p>获评省级龙头企业</p>", "chargeCode", "0001", "chargeName", "张三",
                        "placeOccurrence", "济南", "occurrenceTime", today(), "regStaffName", "张三", "regDate", "2024-01-11"),
                row("id", "dsj2", "eventCategoryName", "重要会议", "eventCategoryCode", "EC02", "subjectContent", "<p>召开年度经营会</p>", "chargeCode", "0002", "chargeName", "李四",
                        "placeOccurrence", "青岛", "occurrenceTime", today(), "regStaffName", "李四", "regDate", "2024-01-12"));
        // and the properties that the web side keeps for the meeting, under its id (mainId)
        give("/velvenorUI/oaManagement/standard/announcementManage/companymemorabiliazi",
                row("mainId", "dsj2", "sdefpropName", "参会人数", "sdefpropEditKind", "01", "sdefpropValue", "120人"),
                row("mainId", "dsj2", "sdefpropName", "开会日期", "sdefpropEditKind", "02", "sdefpropValue", "2024-01-12"));
        // the query's 事件类别 offers the seed's categories; picking one lists its events alone
        queryEvents(screen, list, R.id.tv_eventCategory, "重要会议");
        // Picking the meeting category lists its event and not the honour.
        waitFor(() -> rows(list).toString().contains("召开年度经营会") && !rows(list).toString().contains("获评省级龙头企业"));
        // the meeting's 自定义属性 lists its properties alone, not the events
        JobScreenTestBase.tap(list, "召开年度经营会");
        // The event's detail started for a result.
        Activity event = JobScreenTestBase.start(shadowOf(screen).getNextStartedActivityForResult().intent);
        BaseListFragment properties = fragment(event, com.velvenor.managesystem.ui.CompanyEventsChildListFragment.class);
        // texts joins each label and value with "|"; the kind codes 01 and 02 read 文字 and 日期.
        assertEquals("属性名称|参会人数|属性类型|文字|属性值|120人|属性名称|开会日期|属性类型|日期|属性值|2024-01-12|",
                JobScreenTestBase.waitShown(properties.getListView(), "开会日期"));
        // a property of kind 02 reads 日期 in its detail too
        JobScreenTestBase.tap(properties, "开会日期");
        // The property's detail started by the tap.
        Activity property = JobScreenTestBase.start(nextStarted(event));
        // Kind 02 reads 日期 in its detail too.
        assertEquals("日期", ((SingleLineViewNew) property.findViewById(R.id.tv_propertyType)).getTextContent());
    }

    @Test
    public void latestAnnouncementsListTheNoticesPublishedIn65AndFindThemByTitle() throws Exception {
        // Empties the document table, so only the notices made here are listed.
        give(DOCUMENTS);
        Activity notices = open(65, null);
        // Two submitted notices and one draft.
        notice(notices, "五一放假通知", R.id.menu_item_submit);
        notice(notices, "年中总结会安排", R.id.menu_item_submit);
        notice(notices, "草拟中的通知", R.id.menu_item_save);
        // The latest announcements list.
        Activity screen = open(113, null);
        BaseListFragment list = fragment(screen, LatestAnnounceMentListFragment.class);
        List<String> rows = rows(list);
        // The draft is not listed.
        assertEquals(rows.toString(), 2, rows.size());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first row shows its title, kind and today's date.
        assertTrue(rows.get(0), rows.get(0).contains("五一放假通知") && rows.get(0).contains("通知公告") && rows.get(0).contains(today));
        // with the number that the server gave the notice at its save
        String number = String.valueOf(server.table("rDocKnowledgeMain").stream()
                .filter(kept -> "五一放假通知".equals(kept.get("noticeTitle"))).findFirst().get().get("docKnowledgeNo"));
        // The number starts with "NO" and shows in the row.
        assertTrue(rows.get(0), number.startsWith("NO") && rows.get(0).contains(number));
        ((EditText) screen.findViewById(R.id.et_search_searchPersonHeader)).setText("总结");
        // The search field filters the rows.
        rows = rows(list);
        // Only the notice whose title holds the word remains.
        assertEquals(1, rows.size());
        ListView view = list.getListView();
        // Position 2 is tapped, in the filtered list.
        view.performItemClick(view.getAdapter().getView(2, null, view), 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        // the system carries the notice to its detail in a parcel, as a device does
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the intent to a Parcel checks its extras can be parcelled.
        opened.writeToParcel(parcel, 0);
        parcel.recycle();
        // The detail started from the tapped notice.
        Activity detail = JobScreenTestBase.start(opened);
        String shown = JobScreenTestBase.waitShown(detail, "年中总结会安排");
        // The detail shows the publisher.
        assertTrue(shown, shown.contains("发布人：张三"));
        // read, back in the list, which reloads and still shows what the search holds
        waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // The list receives the result and reloads.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        // Waits for the reload's answer.
        waitForAnswers();
        // The search still holds one row.
        assertEquals(1, rows(list).size());
    }

    @Test
    public void latestAnnouncementsMarkANoticeReadForTheUserWhoOpenedItAndTheBadgeCountsTheUnread() throws Exception {
        // Empties the document table for the two notices below.
        give(DOCUMENTS);
        Activity notices = open(65, null);
        notice(notices, "消防演练通知", R.id.menu_item_submit);
        notice(notices, "体检安排通知", R.id.menu_item_submit);
        // 李四 sees both unread and opens the first, which the detail logs as read
        logInToServer("lisi", "654321");
        Activity screen = open(113, null);
        BaseListFragment list = fragment(screen, LatestAnnounceMentListFragment.class);
        // Both notices are unread for him.
        assertEquals(Arrays.asList("消防演练通知", "体检安排通知"), unread(list));
        ListView view = list.getListView();
        // Counts access logs before the opening.
        int reads = server.received("/insertAccessLog.ht").size();
        // Position 2 is the first notice row.
        view.performItemClick(view.getAdapter().getView(2, null, view), 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity detail = JobScreenTestBase.start(opened);
        // The detail ends with RESULT_OK once read.
        waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // logged once, also after the detail's refresh
        waitForAnswers();
        // Exactly one access log was added.
        assertEquals(reads + 1, server.received("/insertAccessLog.ht").size());
        // The list receives the result and reloads.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        // it reads read, the other stays unread, also in the list opened again from the menu and on the home badge
        assertEquals(Arrays.asList("体检安排通知"), unread(list));
        // The list opened again agrees.
        assertEquals(Arrays.asList("体检安排通知"), unread(fragment(open(113, null), LatestAnnounceMentListFragment.class)));
        // A new home screen asks for the counts.
        GridView common = (GridView) Robolectric.buildActivity(GuideMenuNewActivity.class).setup().get().findViewById(R.id.gv_common);
        // The badge counts the one unread notice.
        waitFor(() -> "1".equals(StartTest.badge(common, "最新公告")));
        // 张三 has read neither
        logInToServer("zhangsan", "123456");
        // He read neither notice.
        assertEquals(2, unread(fragment(open(113, null), LatestAnnounceMentListFragment.class)).size());
    }

    /** The titles of the notices whose rows show the unread mark. */
    private static List<String> unread(BaseListFragment list) throws Exception {
        // Waits for the list's rows first.
        rows(list);
        ListView view = list.getListView();
        List<String> titles = new ArrayList<>();
        // Reads every row after the headers.
        for (int i = view.getHeaderViewsCount(); i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            // A visible unread mark keeps the row's title.
            if (row.findViewById(R.id.is_read).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(R.id.tv_brief)).getText().toString());
            }
        }
        // The titles in list order.
        return titles;
    }

    /** A notice written in 65's form with its kind picked, saved or submitted (published). */
    static void notice(Activity list, String title, int action) throws Exception {
        // The add option starts the notice form for a result.
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        // a notice kind that the seed keeps
        ((SingleLineViewNew) form.findViewById(R.id.tv_announceType_publicAnnounce)).getTvContent().performClick();
        // Picks the notice kind from its list.
        CustomerSalesJobsTest.choose(form, "通知公告");
        ((SingleLineView) form.findViewById(R.id.tv_announceTitle)).setTextContent(title);
        ((SingleLineView) form.findViewById(R.id.tv_announceIntroduction)).setTextContent(title + "，请各部门知悉");
        ((SingleLineView) form.findViewById(R.id.tv_keyWordsDetail_publicAnnounce)).setTextContent("通知");
        // The action is save or submit.
        shadowOf(form).clickMenuItem(action);
        // Both actions ask for confirmation.
        confirm();
        // The form closes once the server answered.
        waitFor(form::isFinishing);
    }

    @Test
    public void carUseApplicationSavedStaysADraftAndSubmittedWaitsForItsCheck() throws Exception {
        // The car use application list.
        Activity screen = open(118, null);
        Activity form = carUseApply(screen, "");
        // Saving without a plate is refused.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        for (String plate : new String[]{"鲁A11111", "鲁B22222"}) {
            form = carUseApply(screen, plate);
            // The first plate is saved, the second submitted.
            shadowOf(form).clickMenuItem(plate.startsWith("鲁A") ? R.id.menu_item_save : R.id.menu_item_submit);
            if (plate.startsWith("鲁B")) {
                // Only submitting asks for confirmation.
                confirm();
            }
            // Each form closes once answered.
            waitFor(form::isFinishing);
        }
        // The list opened again shows the draft first.
        BaseListFragment list = fragment(open(118, null), BaseListFragment.class);
        List<String> rows = rows(list);
        // The saved one reads as a draft.
        assertTrue(rows.toString(), rows.get(0).contains("鲁A11111") && rows.get(0).contains("草稿"));
        assertTrue(rows.toString(), rows.get(1).contains("鲁B22222"));
        // A draft offers save, submit and delete.
        assertEquals(java.util.Arrays.asList(R.id.menu_item_save, R.id.menu_item_submit, R.id.menu_item_delete),
                menu(fragment(openRow(list, 0), com.velvenor.managesystem.ui.CarUseApplyFragment.class)));
        // A submitted one offers only stop.
        assertEquals(java.util.Collections.singletonList(R.id.menu_item_stop),
                menu(fragment(openRow(list, 1), com.velvenor.managesystem.ui.CarUseApplyFragment.class)));
    }

    @Test
    public void carUseApplicationPassedIsRegisteredAsANewRecordListedUnderItAlone() throws Exception {
        // a registration of no application, made in 67
        Activity usage = carUse(open(67, null), "鲁A90001");
        shadowOf(usage).clickMenuItem(R.id.menu_item_save);
        waitFor(usage::isFinishing);
        // An application with its reason, submitted.
        Activity form = carUseApply(open(118, null), "鲁H88888");
        ((SingleLineView) form.findViewById(R.id.et_carUsedReson)).setTextContent("送样品到青岛");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm();
        waitFor(form::isFinishing);
        // 李四 agrees in his 待办事宜
        AttendanceTaskJobsTest.asLisi();
        // Clears the tasks kept on the device before the list loads.
        com.velvenor.managesystem.entity.TaskLab.get(RuntimeEnvironment.getApplication()).removeAll();
        Activity task = AttendanceTaskJobsTest.openTask(JobScreenTestBase.open(111),
                com.velvenor.managesystem.ui.TaskListFragment.class, "送样品到青岛");
        ((android.widget.RadioButton) task.findViewById(R.id.rb_one)).setChecked(true);
        // Hands the confirm item to the fragment directly.
        fragment(task, com.velvenor.managesystem.ui.ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        // The task closes once the agreement was sent.
        waitFor(task::isFinishing);
        // Restores the app's saved user.
        logIn();
        // Switches the server back to the first seed user.
        logInToServer("zhangsan", "123456");
        // 张三 registers the trip from the passed application's 登记
        BaseListFragment list = fragment(open(118, null), BaseListFragment.class);
        // Waits for the rows before the tap.
        rows(list);
        JobScreenTestBase.tap(list, "鲁H88888");
        Activity passed = JobScreenTestBase.start(shadowOf(list.getActivity()).getNextStartedActivityForResult().intent);
        // The register option starts the application's registrations list.
        shadowOf(passed).clickMenuItem(R.id.menu_item_regist);
        // Kept to open the same list again at the end.
        Intent registrations = shadowOf(passed).getNextStartedActivityForResult().intent;
        Activity regs = JobScreenTestBase.start(registrations);
        // The add option starts a new registration form.
        shadowOf(regs).clickMenuItem(R.id.menu_item_add);
        Activity registration = JobScreenTestBase.start(shadowOf(regs).getNextStartedActivityForResult().intent);
        // The fields are filled by id name through getIdentifier.
        for (String[] line : new String[][]{{"et_carUsedPerson", "张三"}, {"tv_usedStartData", today() + " 08:00:00"},
                {"tv_usedEndData", today() + " 18:00:00"}, {"et_startMileage", "100"}, {"et_endMileage", "180"}}) {
            ((SingleLineView) registration.findViewById(registration.getResources().getIdentifier(line[0], "id",
                    registration.getPackageName()))).setTextContent(line[1]);
        }
        // Saving closes the form.
        shadowOf(registration).clickMenuItem(R.id.menu_item_save);
        waitFor(registration::isFinishing);
        // a record of its own, listed under the application alone, which stays passed
        String shown = JobScreenTestBase.waitShown(JobScreenTestBase.start(registrations), "鲁H88888|草稿|");
        // The unrelated registration is not listed under it.
        assertTrue(shown, !shown.contains("鲁A90001"));
        // The application stays passed.
        assertTrue(rows(fragment(open(118, null), BaseListFragment.class)).toString().contains("鲁H88888|审核通过|"));
    }

    /** 车辆使用申请's new-application form with its plate and route typed; the date and driver are the defaults. */
    static Activity carUseApply(Activity screen, String plate) throws Exception {
        // The add option starts the application form for a result.
        shadowOf(screen).clickMenuItem(R.id.menu_item_add);
        Activity form = Robolectric.buildActivity(com.velvenor.managesystem.ui.CarUseApplyActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ((SingleLineView) form.findViewById(R.id.et_carNum)).setTextContent(plate);
        ((SingleLineView) form.findViewById(R.id.et_startStopPlace)).setTextContent("公司-机场");
        // The date and driver are left as the form filled them.
        return form;
    }

    @Test
    public void sealUseApplicationSavedInTheFormIsListed() throws Exception {
        // Empties the seal application table.
        give("/velvenorUI/oaManagement/standard/flowManage/rSealsUseApp");
        Activity list = open(119, null);
        BaseListFragment applications = fragment(list, BaseListFragment.class);
        // This option starts the new-application form, as the next line shows.
        applications.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.view.Menu.FIRST + 3));
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(SealUseDetailActivity.class, add).setup().get();
        // the form fills its required 用途 from the dictionary's answer, the first 用途 that the seed keeps
        waitFor(() -> "盖章".equals(((SingleLineView) form.findViewById(R.id.slv_useName)).getTextContent()));
        ((SingleLineView) form.findViewById(R.id.slv_applyText)).setTextContent("合同用章申请");
        // a seal type that the seed keeps, checked in the types' dialog
        SingleLineView type = (SingleLineView) form.findViewById(R.id.slv_sealsType);
        // The seal type field opens a dialog of checkable types.
        type.getTvContent().performClick();
        // Lets the dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog types = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The types' list is the first child of the dialog's custom view.
        ListView choices = (ListView) ((ViewGroup) types.findViewById(android.R.id.custom)).getChildAt(0);
        // Waits for the seed's three types.
        waitFor(() -> choices.getAdapter().getCount() == 3);
        // Checks the second type.
        choices.setItemChecked(1, true);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the pick reach the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合同专用章", type.getTextContent());
        // Hands item id 2 to the fragment directly; the wait below shows it ends the form.
        fragment(form, SealUseDetailFragment.class).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(2));
        waitFor(form::isFinishing);
        // The list receives the form's result and reloads.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        List<String> rows = rows(applications);
        assertTrue(rows.toString(), rows.get(0).contains("合同用章申请"));
        // The row shows today's date.
        assertTrue(rows.toString(), rows.get(0).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // searched for 是否外带 是, the application that was not ticked to be carried out is not listed
        com.velvenor.managesystem.entity.SealUseQueryParams carried = new com.velvenor.managesystem.entity.SealUseQueryParams();
        // From the epoch to now covers every date; T asks for carried-out applications only.
        carried.setApplyDeptStartDate(new Date(0));
        carried.setApplyDeptStopDate(new Date());
        carried.setIsCarryOutCode("T");
        // Counts list requests before the query.
        int lists = server.received("rSealsUseApp/appGetList.ht").size();
        // Request code 1 hands the query to the list.
        applications.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(com.velvenor.managesystem.base.BaseFragment.EXTRA_PARAMS, carried));
        // Waits for the query's list request.
        waitFor(() -> server.received("rSealsUseApp/appGetList.ht").size() > lists);
        waitForAnswers();
        String shown = JobScreenTestBase.shown(applications.getView());
        // The application not ticked to be carried out is gone.
        assertTrue(shown, !shown.contains("合同用章申请"));
    }

    @Test
    public void purchaseApplicationSavedStaysADraftAndSubmittedWaitsForItsCheck() throws Exception {
        Activity screen = open(120, null);
        // Without kind and purpose, saving is refused.
        shadowOf(purchase(screen, "打印纸二十箱", false)).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        Activity form = purchase(screen, "打印纸二十箱", true);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The saved application ends with RESULT_OK.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        Activity sent = purchase(screen, "硒鼓两个", true);
        // The second application is submitted.
        shadowOf(sent).clickMenuItem(R.id.menu_item_submit);
        // Submitting asks for confirmation.
        confirm();
        waitFor(sent::isFinishing);
        // The list opened again.
        BaseListFragment list = fragment(open(120, null), BaseListFragment.class);
        List<String> rows = rows(list);
        // (the class's other tests may have made applications too)
        int saved = 0;
        int submitted = 0;
        for (int i = 0; i < rows.size(); i++) {
            // Keeps the last index of each application's row; with rows A, B, A the draft is at
            // index 2.
            saved = rows.get(i).contains("打印纸二十箱") ? i : saved;
            submitted = rows.get(i).contains("硒鼓两个") ? i : submitted;
        }
        // The draft reads as draft.
        assertTrue(rows.toString(), rows.get(saved).contains("打印纸二十箱") && rows.get(saved).contains("草稿|"));
        // The submitted one shows the user.
        assertTrue(rows.toString(), rows.get(submitted).contains("硒鼓两个") && rows.get(submitted).contains("张三"));
        Activity draft = openRow(list, saved);
        // with the number that the server gave it at its save
        assertTrue(((SingleLineView) draft.findViewById(R.id.sl_buyappNo)).getTextContent().startsWith("NO"));
        // A draft offers save, submit and delete.
        assertEquals(java.util.Arrays.asList(R.id.menu_item_save, R.id.menu_item_submit, R.id.menu_item_delete),
                menu(fragment(draft, com.velvenor.managesystem.ui.BuyApplyFragment.class)));
        // A submitted one offers only stop.
        assertEquals(java.util.Collections.singletonList(R.id.menu_item_stop),
                menu(fragment(openRow(list, submitted), com.velvenor.managesystem.ui.BuyApplyFragment.class)));
        // searched from 2023-01-01 to 2023-12-31, the applications made today are not listed
        com.velvenor.managesystem.entity.ExtraValueContent dates = new com.velvenor.managesystem.entity.ExtraValueContent();
        // A range of 2023 excludes today's applications.
        dates.setExtName1("2023-01-01");
        dates.setExtName2("2023-12-31");
        int lists = server.received("rBuyappMain/appGetList.ht").size();
        // Request code 0 hands the query to the list.
        list.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.BuyApplyQueryFragment.EXTRA_CONTENT", dates));
        // Waits for the query's list request.
        waitFor(() -> server.received("rBuyappMain/appGetList.ht").size() > lists);
        waitForAnswers();
        String shown = JobScreenTestBase.shown(list.getView());
        // The submitted application is not listed.
        assertTrue(shown, !shown.contains("硒鼓两个"));
    }

    @Test
    public void purchaseLinesAddedToAnApplicationAreListedUnderItAloneAndCanBeChanged() throws Exception {
        // Two applications, each with one line.
        for (String[] made : new String[][]{{"墨盒三个", "A4打印纸", "BG-001"}, {"文件夹十个", "中性笔", "BG-002"}}) {
            Activity form = purchase(open(120, null), made[0], true);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // Saving ends with RESULT_OK and keeps the form open.
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
            Map<String, String> sent = purchaseLine(form, made[1], "3");
            // The line posted its material name and code; A4打印纸 and BG-001 give "A4打印纸BG-001".
            assertEquals(made[1] + made[2], sent.get("materialName") + sent.get("materialCode"));
            // Each application lists its line alone.
            assertEquals(1, rows(fragment(form, com.velvenor.managesystem.ui.BuyDetailListFragment.class)).size());
        }
        // reopened from the list, the application's line is changed in its form
        BaseListFragment list = fragment(open(120, null), BaseListFragment.class);
        // Reopens the second application.
        JobScreenTestBase.tap(list, "文件夹十个");
        BaseListFragment lines = fragment(JobScreenTestBase.start(shadowOf(list.getActivity()).getNextStartedActivityForResult().intent),
                com.velvenor.managesystem.ui.BuyDetailListFragment.class);
        // It lists its own line alone.
        assertEquals(1, rows(lines).size());
        JobScreenTestBase.tap(lines, "中性笔");
        Activity line = JobScreenTestBase.start(shadowOf(lines.getActivity()).getNextStartedActivityForResult().intent);
        // The line shows the number it was saved with.
        assertEquals("3", ((SingleLineView) line.findViewById(R.id.sl_mnumber)).getTextContent());
        // the line shows the status of its application, a draft
        assertEquals("草稿", ((SingleLineView) line.findViewById(R.id.sl_mstatusName)).getTextContent());
        ((SingleLineView) line.findViewById(R.id.sl_mnumber)).setTextContent("5");
        // Saving the changed line closes it.
        shadowOf(line).clickMenuItem(R.id.menu_item_save);
        waitFor(line::isFinishing);
        // The server keeps the new number.
        assertEquals("5", server.table("rBuyappSub").stream().filter(row -> "中性笔".equals(row.get("materialName")))
                .findFirst().get().get("mnumber"));
        // No line was added by the change.
        assertEquals(2, server.table("rBuyappSub").size());
        // and deleted there, the other application's line staying
        JobScreenTestBase.tap(lines, "中性笔");
        Activity deleted = JobScreenTestBase.start(shadowOf(lines.getActivity()).getNextStartedActivityForResult().intent);
        // Deleting closes the line.
        shadowOf(deleted).clickMenuItem(R.id.menu_item_delete);
        waitFor(deleted::isFinishing);
        // Joining every kept material name gives exactly the other line's, so no other row
        // remains.
        assertEquals("A4打印纸", server.table("rBuyappSub").stream().map(row -> row.get("materialName")).reduce("", (a, b) -> a + "" + b));
    }

    /**
     * Adds a line in a saved application's 采购明细 tab, its kind and material from the seed, saved first
     * without its 数量 (the form asks for it); answers what the line's save posted once the tab lists it.
     */
    static Map<String, String> purchaseLine(Activity form, String material, String number) throws Exception {
        // The saved application's lines tab.
        BaseListFragment lines = fragment(form, com.velvenor.managesystem.ui.BuyDetailListFragment.class);
        JobScreenTestBase.option(lines, R.id.menu_item_add);
        // The add option starts the line form for a result.
        ShadowActivity.IntentForResult add = shadowOf(form).getNextStartedActivityForResult();
        Activity line = JobScreenTestBase.start(add.intent);
        ((SingleLineView) line.findViewById(R.id.sl_materialKindName)).getTvContent().performClick();
        // Picks the kind, then a material of it.
        CustomerSalesJobsTest.choose(line, "办公用品类");
        ((SingleLineView) line.findViewById(R.id.sl_materialName)).getIvLogo().performClick();
        CustomerSalesJobsTest.choose(line, material);
        // Counts the line saves before.
        int saves = server.received("/rBuyappSub/appSubSave.ht").size();
        shadowOf(line).clickMenuItem(R.id.menu_item_save);
        // Without its number the line is refused.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((SingleLineView) line.findViewById(R.id.sl_mnumber)).setTextContent(number);
        shadowOf(line).clickMenuItem(R.id.menu_item_save);
        // Saving with a number closes the form.
        waitFor(line::isFinishing);
        // The line save posted after the count.
        Map<String, String> sent = JobScreenTestBase.posted("/rBuyappSub/appSubSave.ht", saves);
        // The tab receives the result and reloads.
        shadowOf(form).receiveResult(add.intent, Activity.RESULT_OK, null);
        // Waits for the tab to list the line.
        waitFor(() -> rows(lines).toString().contains(material));
        return sent;
    }

    /** 采购申请's new-application form with its goods typed, and its kind and purpose picked when asked. */
    static Activity purchase(Activity screen, String goods, boolean picked) throws Exception {
        // The add option starts the application pager for a result.
        shadowOf(screen).clickMenuItem(R.id.menu_item_add);
        Activity form = Robolectric.buildActivity(com.velvenor.managesystem.ui.BuyApplyPagerActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ((MultiLinesViewNew) form.findViewById(R.id.et_buyappCom)).setTextContent(goods);
        // Unpicked forms keep their kind and purpose empty, for the refused case.
        if (picked) {
            ((SingleLineView) form.findViewById(R.id.sl_materialKindName)).getTvContent().performClick();
            CustomerSalesJobsTest.choose(form, "办公用品类");
            ((SingleLineView) form.findViewById(R.id.sl_buyPurposeName)).getTvContent().performClick();
            JobScreenTestBase.pick(form, "日常办公");
        }
        return form;
    }

    @Test
    public void officeAssetRequisitionsMadeInTheFormAreListed() throws Exception {
        // The requisition list.
        Activity list = JobScreenTestBase.open(610);
        // The first has no kind and must be refused; the next two are saved.
        for (String[] asked : new String[][]{{"", "笔记本电脑一台"}, {"办公用品类", "笔记本电脑一台"}, {"劳保用品类", "劳保手套十副"}}) {
            int saves = server.received("/rOutappMain/add.ht").size();
            shadowOf(list).clickMenuItem(R.id.menu_item_add);
            Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
            // A requisition without kind skips the pick.
            if (!asked[0].isEmpty()) {
                // a material kind that the seed keeps
                ((SingleLineView) form.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
                JobScreenTestBase.pick(form, asked[0]);
            }
            ((SingleLineView) form.findViewById(R.id.slv_moutCom)).setTextContent(asked[1]);
            // Saves the requisition.
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            if (asked[0].isEmpty()) {
                // The refused one sent nothing.
                assertEquals(saves, server.received("/rOutappMain/add.ht").size());
            } else {
                // A saved one ends with RESULT_OK.
                waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
            }
        }
        // The kind code sent with the last save.
        assertEquals("M001-DJLB-OUT-GQJLYCK", last("/rOutappMain/add.ht").get("moutkindCode"));
        // The material kind code of the last pick.
        assertEquals("09", last("/rOutappMain/add.ht").get("materialKindCode"));
        Activity again = JobScreenTestBase.open(610);
        // The list opened again shows both saved ones.
        String shown = JobScreenTestBase.waitShown(again, "劳保手套十副");
        assertTrue(shown, shown.contains("笔记本电脑一台"));
        // the 劳保用品类 requisition's 物料明细 offers the seed's goods of that kind
        JobScreenTestBase.tap(fragment(again, BaseListFragment.class), "劳保手套十副");
        // The tapped requisition's bill.
        Activity bill = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
        // The lines tab's add option starts a line form.
        JobScreenTestBase.option(fragment(bill, com.velvenor.managesystem.ui.RetailOutMaterielListFragment.class), R.id.menu_item_add);
        Activity line = JobScreenTestBase.start(shadowOf(bill).getNextStartedActivityForResult().intent);
        ((SingleLineView) line.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(line, "劳保用品类");
        ((SingleLineView) line.findViewById(R.id.slv_materialName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(line, "劳保手套");
        ((SingleLineView) line.findViewById(R.id.slv_outappNumber)).setTextContent("10");
        JobScreenTestBase.option(fragment(line, com.velvenor.managesystem.ui.RetailOutMaterieDetailFragment.class), R.id.menu_item_save);
        // The line ends with RESULT_OK once saved.
        waitFor(() -> shadowOf(line).getResultCode() == Activity.RESULT_OK);
        // String.valueOf compares the number whether the server keeps it as number or text.
        assertTrue(server.table("rOutappSub").stream().anyMatch(row -> "劳保手套".equals(row.get("materialName")) && "10".equals(String.valueOf(row.get("outappNumber")))));
    }

    @Test
    public void purchaseOrderSavedInTheFormIsListed() throws Exception {
        // Makes an order in the order form.
        CustomerSalesJobsTest.makeOrder(611, "CG-201", "丰收农资", "钾肥", "10");
        List<String> rows = rows(fragment(open(611, null), BaseListFragment.class));
        // The list shows the new order first.
        assertTrue(rows.toString(), rows.get(0).contains("丰收农资"));
        // The list is asked for out contracts.
        assertEquals("out", last("/rContractListMain/getDatagridList.ht").get("contractProperty"));
    }

    @Test
    public void settingsShowTheUserWhoseOwnInfoIsEditedAndReadBack() throws Exception {
        // The settings screen.
        Activity screen = open(5, null);
        ViewGroup personal = (ViewGroup) screen.findViewById(R.id.ll_personalInfo_settingFragment);
        // The personal box shows the name and a photo view.
        assertTrue(texts(personal).contains("张三") && personal.findViewById(R.id.iv_userPhoto_settingFragment) != null);
        ViewGroup location = (ViewGroup) screen.findViewById(R.id.rl_SignoutSide_settingFragment);
        // The location box shows its service and its check box.
        assertTrue(texts(location).contains("定位服务") && location.findViewById(R.id.cb_SignoutSide_settingFragment) != null);
        // The two entries follow in that order.
        assertTrue(texts(screen.findViewById(android.R.id.content)).contains("网络设置|修改密码|"));
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tv_userName_settingFragment)).getText().toString());
        assertEquals("示范农业公司", ((TextView) screen.findViewById(R.id.tv_memberName_settingFragment)).getText().toString());
        // The personal box opens the user's info.
        screen.findViewById(R.id.ll_personalInfo_settingFragment).performClick();
        Activity info = JobScreenTestBase.start(shadowOf(screen).getNextStartedActivityForResult().intent);
        // Waits for the seed phone.
        JobScreenTestBase.waitShown(info, "13800000001");
        // The alter option opens the edit form.
        shadowOf(info).clickMenuItem(R.id.menu_item_alter_single);
        Activity edit = JobScreenTestBase.start(shadowOf(info).getNextStartedActivityForResult().intent);
        // Waits for the seed mail.
        JobScreenTestBase.waitShown(edit, "zhangsan@example.com");
        ((SingleLineView) edit.findViewById(R.id.tv_mobile)).setTextContent("13900000009");
        // Saving closes the form.
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        waitFor(edit::isFinishing);
        // The info opened again reads from the server.
        screen.findViewById(R.id.ll_personalInfo_settingFragment).performClick();
        Activity again = JobScreenTestBase.start(shadowOf(screen).getNextStartedActivityForResult().intent);
        // The changed phone is shown.
        String shown = JobScreenTestBase.waitShown(again, "13900000009");
        assertTrue(shown, shown.contains("张三|") && shown.contains("zhangsan"));
    }

    @Test
    public void settingsAskForUpdatesAndShowTheVersion() throws Exception {
        Activity screen = open(5, null);
        // Asks the server for updates.
        screen.findViewById(R.id.tv_updateVersion_settingFragment).performClick();
        waitFor(() -> !server.received("/mobileVersionManager/checkVersion.ht").isEmpty());
        // Sends the app's version code and name.
        assertEquals("1", last("/mobileVersionManager/checkVersion.ht").get("versionCode"));
        assertEquals("1.0", last("/mobileVersionManager/checkVersion.ht").get("versionName"));
        screen.findViewById(R.id.tv_aboutUs_settingFragment).performClick();
        // The about screen from the intent started.
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The version shows name and code.
        assertEquals("版本 1.0（1）", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void newPasswordNeedsSixToTenCharacters() throws Exception {
        // Counts password changes before.
        int before = server.received("/sysUser/modifyPassword.ht").size();
        Activity screen = open(5, null);
        // Five characters is too short, eleven too long, and an empty old password is refused.
        changePassword(screen, "123456", "abc12", "abc12");
        changePassword(screen, "123456", "abcdefgh123", "abcdefgh123");
        changePassword(screen, "", "abc1234", "abc1234");
        // Gives refused requests time to arrive.
        settle();
        // None reached the server.
        assertEquals(before, server.received("/sysUser/modifyPassword.ht").size());
        // Ten characters is accepted.
        changePassword(screen, "123456", "abcdefgh12", "abcdefgh12");
        waitFor(() -> server.received("/sysUser/modifyPassword.ht").size() == before + 1);
        // the class's other tests log in with the seed's password
        changePassword(screen, "abcdefgh12", "123456", "123456");
        waitFor(() -> server.received("/sysUser/modifyPassword.ht").size() == before + 2);
    }

    // ---- helpers ----

    /** Launches the code as the home menu does and starts the screen it opens. */
    private static Activity open(int code, String params) throws Exception {
        // A plain activity stands for the home menu that launches the code.
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        // Launches the code with the parameters, as a menu tap does.
        ConfigUtil.launch(home, code, params);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Builds the activity named by the started intent.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
        // what it asks at start is answered before the test goes on
        waitForAnswers();
        return screen;
    }

    /** Opens a chart pager, which asks for its query first, and confirms the query of those years. */
    static Activity openAndConfirmQuery(int code, int begin, int end) throws Exception {
        // The pager starts its query at once.
        Activity screen = open(code, null);
        Intent query = shadowOf(screen).getNextStartedActivity();
        // The started screen is the chart query.
        assertEquals(ChartQueryActivity.class.getName(), query.getComponent().getClassName());
        Activity queryScreen = Robolectric.buildActivity(ChartQueryActivity.class, query).setup().get();
        ((SingleLineView) queryScreen.findViewById(R.id.slv_startTime)).setTextContent(String.valueOf(begin));
        ((SingleLineView) queryScreen.findViewById(R.id.slv_endTime)).setTextContent(String.valueOf(end));
        // The menu item id that confirms the query.
        shadowOf(queryScreen).clickMenuItem(13142);
        // The pager receives the query's own result.
        shadowOf(screen).receiveResult(query, shadowOf(queryScreen).getResultCode(), shadowOf(queryScreen).getResultIntent());
        return screen;
    }

    /**
     * Opens the report as its home menu item does, with the report name that the menu carries; for a
     * report whose rows another system keeps (payroll's), checks that the page of this year, fetched
     * as the web view does, shows this year's row of those kept for the report and not an older one.
     */
    private static Activity openReport(int code) throws Exception {
        // Looks up the menu row whose alias is the code; its replaceIds is the report name.
        String reportlet = null;
        for (Map<String, Object> menu : server.table("menus")) {
            if (String.valueOf(code).equals(menu.get("alias"))) {
                reportlet = (String) menu.get("replaceIds");
            }
        }
        // Only reports whose table holds rows get the two extra rows.
        boolean kept = !server.table(reportlet).isEmpty();
        if (kept) {
            // Amounts code+"01" for this year and code+"02" five years back; code 306 gives 30601
            // and 30602.
            server.add(reportlet, row("memberCode", "M001", "YEAR", String.valueOf(YEAR), "金额", code + "01"));
            server.add(reportlet, row("memberCode", "M001", "YEAR", String.valueOf(YEAR - 5), "金额", code + "02"));
        }
        // Opens the report with its name as parameter.
        Activity screen = open(code, reportlet);
        String page = page(report(reportlet, YEAR, YEAR));
        // This year's page shows 30601 and not 30602.
        assertTrue(page, !kept || page.contains("<td>" + code + "01</td>") && !page.contains(code + "02"));
        return screen;
    }

    /** The report page at the address, as the web view fetches it. */
    private static String page(String url) throws Exception {
        // Reads the page as the web view would.
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter reads the whole page as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The cells of the page's first row that starts with the cells given, or none. */
    private static List<String> cells(String page, Object... first) {
        // The first row whose leading cells equal the given values, compared as text.
        for (String tr : page.split("<tr>")) {
            List<String> cells = new ArrayList<>();
            // Cells hold no markup; a cell with a tag is not matched.
            java.util.regex.Matcher td = java.util.regex.Pattern.compile("<td>([^<]*)</td>").matcher(tr);
            while (td.find()) {
                cells.add(td.group(1));
            }
            // A shorter row cannot start with the values.
            boolean starts = cells.size() >= first.length;
            for (int i = 0; starts && i < first.length; i++) {
                // String.valueOf(6) is "6", so a page that writes "06" does not match.
                starts = cells.get(i).equals(String.valueOf(first[i]));
            }
            if (starts) {
                return cells;
            }
        }
        // No match gives an empty list.
        return new ArrayList<>();
    }

    /** A figure of the row's cells at the index, 0 where the row is not there. */
    private static double figure(List<String> cells, int index) {
        // An empty row counts as 0.
        return cells.isEmpty() ? 0 : Double.parseDouble(cells.get(index));
    }

    /**
     * Builds the report address with the host set before each test; key position and material stay
     * empty.
     */
    private static String report(String chartPath, int beginYear, int endYear) {
        return ApiConst.getUrl("/velvenorUI/orgAndAuthority/standard/BaseManage/getFineReport.ht") + "?reportlet="
                + chartPath + "&memberCode=M001&beginYear=" + beginYear + "&endYear=" + endYear
                + "&keyPositionCode=&materialId=&fr_locale=zh_CN";
    }

    /** The addresses that the screen's report pages loaded. */
    private static List<String> reportUrls(Activity screen) {
        // Collects the last address each page's web view loaded.
        List<String> urls = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Pages not created yet have no view.
            WebView web = fragment.getView() == null ? null : (WebView) fragment.getView().findViewById(R.id.wv_map);
            if (web != null) {
                urls.add(shadowOf(web).getLastLoadedUrl());
            }
        }
        return urls;
    }

    /**
     * Looks for the exact class first, since the year charts extend the month ones.
     */
    static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        // The class itself first: the year charts extend the month charts.
        List<Fragment> fragments = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        // Falls back to any subclass of the type.
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails naming the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static BarChart chart(Fragment fragment) {
        // The chart view of the page.
        return (BarChart) fragment.getView().findViewById(R.id.chart);
    }

    /**
     * The bars' values in entry order.
     */
    static List<Float> ys(BarDataSet set) {
        List<Float> ys = new ArrayList<>();
        for (BarEntry entry : set.getValues()) {
            ys.add(entry.getY());
        }
        return ys;
    }

    /** The text of each row that the list shows, once the server's rows have arrived. */
    static List<String> rows(BaseListFragment fragment) throws Exception {
        // Waits for more items than the headers and footers.
        final ListView list = fragment.getListView();
        waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Lets the rows settle before reading.
        settle();
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Reads the rows between the headers and footers.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Depth first, each text view's text followed by "|", giving "张三|销售部|".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Opens the password dialog from the settings.
     */
    private static void changePassword(Activity screen, String old, String changed, String check) {
        screen.findViewById(R.id.tv_editPassword_settingFragment).performClick();
        // Lets the dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_oldPassword)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_newPassword)).setText(changed);
        ((EditText) dialog.findViewById(R.id.et_checkNewPassword)).setText(check);
        // The positive button sends or refuses.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Lets requests that the screen sent reach the server and come back. */
    private static void settle() throws Exception {
        // Ten idles with 30 ms pauses give background requests time to arrive.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /**
     * The last request of the path; none received throws.
     */
    private static Map<String, String> last(String pathEnd) {
        List<Map<String, String>> received = server.received(pathEnd);
        return received.get(received.size() - 1);
    }

    /**
     * Pairs of name and value; an odd count throws.
     */
    private static Map<String, Object> row(Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        return row;
    }

    /** Makes the given rows the only ones of the table. */
    @SafeVarargs
    private static void give(String table, Map<String, Object>... rows) {
        // Clears the table, then adds the rows; no rows leaves it empty.
        if (!server.table(table).isEmpty()) {
            server.table(table).clear();
        }
        for (Map<String, Object> row : rows) {
            server.add(table, row);
        }
    }

    @Test
    public void customerTrendReportCountsTheProspectsAndFormalCustomersMadeEachMonth() throws Exception {
        // This month's row before.
        List<String> before = cells(page(report("customerTrend.cpt", YEAR, YEAR)), YEAR, MONTH);
        // Two prospects and one formal customer.
        for (Object[] customer : new Object[][]{{50, "趋势意向农场", "洽谈中"}, {50, "趋势意向果园", "洽谈中"}, {42, "趋势签约农场", "合作中"}}) {
            Activity form = CustomerSalesJobsTest.addCustomer((Integer) customer[0], (String) customer[1], (String) customer[2]);
            // Each form ends with RESULT_OK.
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        }
        String trend = page(report("customerTrend.cpt", YEAR, YEAR));
        List<String> after = cells(trend, YEAR, MONTH);
        // Two prospects add 2 to the third column.
        assertEquals(after.toString(), figure(before, 2) + 2, figure(after, 2), 0);
        // the seed's ledger customers, registered on no date, make no row of a year
        assertTrue(trend, !trend.contains("<tr><td></td>"));
        // One formal customer adds 1 to the fourth column.
        assertEquals(after.toString(), figure(before, 3) + 1, figure(after, 3), 0);

        // the year picked on the screen asks for that year's page, which holds none of this year's months
        Activity screen = open(307, "customerTrend.cpt");
        ((SingleLineViewNew) screen.findViewById(R.id.slv_year)).getTvContent().performClick();
        // Lets the year picker show.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) shadowOf(picker).getView()).setValue(YEAR - 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the page reload.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf((WebView) screen.findViewById(R.id.wv_map)).getLastLoadedUrl();
        // The page asks for last year alone.
        assertEquals(report("customerTrend.cpt", YEAR - 1, YEAR - 1), url);
        String page = page(url);
        // Last year's page holds no cell of this year.
        assertTrue(page, !page.contains("<td>" + YEAR + "</td>"));
    }

    @Test
    public void saleContractReportCountsAndSumsTheApprovedSaleOrdersEachMonth() throws Exception {
        // signed last month and passed in this one, it counts in the month of its 签订日期
        java.time.LocalDate signed = java.time.LocalDate.now().minusMonths(1);
        String pages = report("saleContract.cpt", signed.getYear(), YEAR);
        // The signing month's row before.
        List<String> before = cells(page(pages), signed.getYear(), signed.getMonthValue());
        List<String> thisMonth = cells(page(pages), YEAR, MONTH);
        // Makes the order with that date.
        CustomerSalesJobsTest.makeOrder(801, "TJ-301", "南岭林场", "张三", signed.getYear(), signed.getMonthValue(), signed.getDayOfMonth(), "尿素", "5");
        Activity orders = open(801, null);
        JobScreenTestBase.waitShown(orders, "TJ-301");
        // Opens the new order's detail.
        JobScreenTestBase.tap(fragment(orders, BaseListFragment.class), "TJ-301");
        Activity order = JobScreenTestBase.start(shadowOf(orders).getNextStartedActivityForResult().intent);
        JobScreenTestBase.waitShown(order, "尿素");
        JobScreenTestBase.option(fragment(order, com.velvenor.managesystem.ui.SaleOrderDetailFragment.class), R.id.menu_item_submit);
        // Confirms the submission.
        CustomerSalesJobsTest.confirmDialog();
        // The order ends with RESULT_OK.
        waitFor(() -> shadowOf(order).getResultCode() == Activity.RESULT_OK);
        // an order that still waits for its approver is not counted
        assertEquals(before, cells(page(pages), signed.getYear(), signed.getMonthValue()));

        // The approver passes the order.
        FinanceStorageProjectJobsTest.agreeAsLisi("南岭林场");
        List<String> after = cells(page(pages), signed.getYear(), signed.getMonthValue());
        // This month's row stays the same.
        assertEquals(thisMonth, cells(page(pages), YEAR, MONTH));
        // The order's amount as kept.
        String amount = FinanceStorageProjectJobsTest.number("rContractListMain", "contractCode", "TJ-301", "contractAmount");
        // The signing month's count grows by one.
        assertEquals(server.table("rContractListMain").toString(), figure(before, 2) + 1, figure(after, 2), 0);
        // Its sum grows by the amount.
        assertEquals(after.toString(), figure(before, 3) + Double.parseDouble(amount), figure(after, 3), 0);
    }

    @Test
    public void expenseReportsSumThePassedReimbursementsByMonthAndByKind() throws Exception {
        // This month's row and the office expenses row, before.
        List<String> month = cells(page(report("expenses.cpt", YEAR, YEAR)), YEAR, MONTH);
        List<String> kind = cells(page(report("expenseKind.cpt", YEAR, YEAR)), YEAR, "办公费");
        // Submits a reimbursement of 300.
        reimburse("统计办公用品报销", "300");
        // a reimbursement that still waits for its approver is not counted
        assertEquals(month, cells(page(report("expenses.cpt", YEAR, YEAR)), YEAR, MONTH));
        // The approver passes it.
        FinanceStorageProjectJobsTest.agreeAsLisi("统计办公用品报销");
        List<String> passed = cells(page(report("expenses.cpt", YEAR, YEAR)), YEAR, MONTH);
        // The month's sum grows by 300.
        assertEquals(passed.toString(), figure(month, 2) + 300, figure(passed, 2), 0);
        List<String> kinds = cells(page(report("expenseKind.cpt", YEAR, YEAR)), YEAR, "办公费");
        // The kind's sum grows by 300.
        assertEquals(kinds.toString(), figure(kind, 2) + 300, figure(kinds, 2), 0);
    }

    /** 张三's 管理费用报销 of the description and amount, of the first kind that its form offers (办公费), sent on from 51's form. */
    private static void reimburse(String description, String amount) throws Exception {
        // The reimbursement list.
        Activity list = open(51, null);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        // Lets the certificate dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        ListView certificates = ((AlertDialog) JobScreenTestBase.fragment(list,
                com.velvenor.managesystem.ui.CertificateChooseDialogFragment.class).getDialog()).getListView();
        // Taps the entry at position 2.
        certificates.performItemClick(certificates.getAdapter().getView(2, null, certificates), 2, 2);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        // Waits for the form's first kind.
        JobScreenTestBase.waitShown(form, "办公费");
        ((TextView) form.findViewById(R.id.et_expenseDesc)).setText(description);
        // Both amount fields get the same amount.
        for (int field : new int[]{R.id.et_poutAmount, R.id.et_toutAmount}) {
            ((SingleLineView) form.findViewById(field)).setTextContent(amount);
        }
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // Confirms the submission.
        ProjectScoreJobsTest.confirm();
        // The form closes once answered.
        waitFor(form::isFinishing);
    }

    @Test
    public void noticeDraftsOpenWithTheirIntroductionAndAreSubmittedChangedOrDeleted() throws Exception {
        // Empties the document table.
        give(DOCUMENTS);
        Activity notices = open(65, null);
        shadowOf(notices).clickMenuItem(R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(notices).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) form.findViewById(R.id.tv_announceType_publicAnnounce)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(form, "通知公告");
        // A notice without its title is refused.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写公告标题", ShadowToast.getTextOfLatestToast());
        // Two drafts.
        notice(notices, "防汛值班安排", R.id.menu_item_save);
        notice(notices, "食堂开放时间", R.id.menu_item_save);
        BaseListFragment list = fragment(open(65, null), BaseListFragment.class);
        // The second draft reads as draft.
        assertTrue(rows(list).toString(), rows(list).get(1).contains("食堂开放时间|") && rows(list).get(1).contains("草稿|"));
        // the first draft shows what its form said, and is submitted from its detail
        Activity first = openRow(list, 0);
        // The detail's HTML holds the introduction.
        String page = shadowOf((WebView) first.findViewById(R.id.wv_announceDetail)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("防汛值班安排，请各部门知悉"));
        // Submits the first draft.
        shadowOf(first).clickMenuItem(R.id.menu_item_submit);
        confirm();
        waitFor(first::isFinishing);
        // the second is changed in its edit form, which holds its introduction, and then deleted
        Activity second = openRow(list, 1);
        // The alter option opens the edit.
        shadowOf(second).clickMenuItem(R.id.menu_item_alter);
        Activity edit = JobScreenTestBase.start(shadowOf(second).getNextStartedActivity());
        // The edit holds the introduction.
        assertEquals("食堂开放时间，请各部门知悉", ((SingleLineView) edit.findViewById(R.id.tv_announceIntroduction)).getTextContent());
        ((SingleLineView) edit.findViewById(R.id.tv_announceTitle)).setTextContent("食堂延时开放");
        // Saving the changed title.
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        confirm();
        waitFor(edit::isFinishing);
        // The list shows the new title.
        assertTrue(rows(fragment(open(65, null), BaseListFragment.class)).toString().contains("食堂延时开放|"));
        // Deleting the second draft.
        shadowOf(second).clickMenuItem(R.id.menu_item_delete);
        confirm();
        waitFor(second::isFinishing);
        List<String> rows = rows(fragment(open(65, null), BaseListFragment.class));
        // One notice remains.
        assertEquals(rows.toString(), 1, rows.size());
        // The submitted one reads as checking.
        assertTrue(rows.get(0), rows.get(0).contains("防汛值班安排|") && rows.get(0).contains("审核中|"));
    }

    @Test
    public void forumTopicRepliedByAnotherUserListsTheReplyAndCountsIt() throws Exception {
        // The forum's kinds list.
        Activity screen = open(63, null);
        BaseListFragment kinds = fragment(screen, BaseListFragment.class);
        rows(kinds);
        JobScreenTestBase.tap(kinds, "生活杂谈");
        // Kept to open the same topic list for each user.
        Intent topicsOfKind = shadowOf(screen).getNextStartedActivity();
        Activity list = JobScreenTestBase.start(topicsOfKind);
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_publish);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.et_topicName)).setText("周末羽毛球约场");
        ((EditText) form.findViewById(R.id.et_topicContent)).setText("周六下午，体育馆");
        // Publishing closes the form.
        shadowOf(form).clickMenuItem(R.id.menu_item_reply);
        waitFor(form::isFinishing);
        // 李四 opens it and replies
        logInToServer("lisi", "654321");
        Activity his = JobScreenTestBase.start(topicsOfKind);
        JobScreenTestBase.waitShown(his, "周末羽毛球约场");
        JobScreenTestBase.tap(fragment(his, BaseListFragment.class), "周末羽毛球约场");
        // Opens the topic.
        Activity topic = JobScreenTestBase.start(shadowOf(his).getNextStartedActivityForResult().intent);
        shadowOf(topic).clickMenuItem(R.id.menu_item_reply);
        // The reply option starts the reply form.
        Activity reply = JobScreenTestBase.start(shadowOf(topic).getNextStartedActivityForResult().intent);
        ((EditText) reply.findViewById(R.id.et_topic_reply)).setText("算我一个");
        shadowOf(reply).clickMenuItem(R.id.menu_item_reply);
        // Sending closes it.
        waitFor(reply::isFinishing);
        // his 我的回帖, under the forum's header, lists it
        AttendanceTaskJobsTest.asLisi();
        Activity forum = open(63, null);
        // The my-replies link starts his reply list.
        forum.findViewById(R.id.tv_myAnswer_forum).performClick();
        Activity answers = JobScreenTestBase.start(nextStarted(forum));
        JobScreenTestBase.waitShown(answers, "算我一个");
        // tapping it opens its topic, with its replies (the screens started before are passed over)
        while (shadowOf(answers).getNextStartedActivity() != null) ;
        JobScreenTestBase.tap(fragment(answers, BaseListFragment.class), "算我一个");
        // The topic shows his reply.
        String opened = JobScreenTestBase.waitShown(JobScreenTestBase.start(nextStarted(answers)), "周末羽毛球约场");
        assertTrue(opened, opened.contains("算我一个"));
        // Restores the app's saved user.
        logIn();
        // 张三 sees the reply counted in the topic's row, and under the topic
        logInToServer("zhangsan", "123456");
        Activity mine = JobScreenTestBase.start(topicsOfKind);
        BaseListFragment topics = fragment(mine, BaseListFragment.class);
        String row = rows(topics).stream().filter(shown -> shown.contains("周末羽毛球约场")).findFirst().get();
        // The row shows the reply count 1 after the text ending in 前.
        assertTrue(row, row.contains("前|1|"));
        JobScreenTestBase.tap(topics, "周末羽毛球约场");
        Activity topicShown = JobScreenTestBase.start(shadowOf(mine).getNextStartedActivityForResult().intent);
        String shown = JobScreenTestBase.waitShown(topicShown, "算我一个");
        // The topic lists the other user's reply.
        assertTrue(shown, shown.contains("李四|"));
        // 张三's 我的回帖, open while he replies too, lists his reply once pulled down
        Activity own = open(63, null);
        own.findViewById(R.id.tv_myAnswer_forum).performClick();
        Activity mineAnswered = JobScreenTestBase.start(nextStarted(own));
        BaseListFragment answered = fragment(mineAnswered, BaseListFragment.class);
        // Waits for the list before the reply, so only a refresh shows it.
        waitFor(() -> answered.getListAdapter() != null);
        shadowOf(topicShown).clickMenuItem(R.id.menu_item_reply);
        Activity ownReply = JobScreenTestBase.start(shadowOf(topicShown).getNextStartedActivityForResult().intent);
        ((EditText) ownReply.findViewById(R.id.et_topic_reply)).setText("场地已订好");
        shadowOf(ownReply).clickMenuItem(R.id.menu_item_reply);
        waitFor(ownReply::isFinishing);
        // Pulling down reloads the list.
        answered.onRefresh(answered.getPullRefreshListView());
        // The new reply shows.
        JobScreenTestBase.waitShown(mineAnswered, "场地已订好");
    }
}
