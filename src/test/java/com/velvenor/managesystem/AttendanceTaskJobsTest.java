package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.entity.AttendanceSummaryQuery;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.entity.SignSummaryOriginal;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.ui.AttendanceMapLocalWorkFragment;
import com.velvenor.managesystem.ui.AttendanceSummaryListFragment;
import com.velvenor.managesystem.ui.AttendanceSummaryQueryListFragment;
import com.velvenor.managesystem.ui.CheckDetailActivity;
import com.velvenor.managesystem.ui.CheckListFragment;
import com.velvenor.managesystem.ui.CheckOutMainFragment;
import com.velvenor.managesystem.ui.CheckOutPagerActivity;
import com.velvenor.managesystem.ui.CheckOverPagerActivity;
import com.velvenor.managesystem.ui.DelegateTaskListFragment;
import com.velvenor.managesystem.ui.FinishiListFragment;
import com.velvenor.managesystem.ui.GenerateCodeFragment;
import com.velvenor.managesystem.ui.MonthAttendanceListFragment;
import com.velvenor.managesystem.ui.NewAttendanceDetailFragment;
import com.velvenor.managesystem.ui.PlanApproveListFragment;
import com.velvenor.managesystem.ui.PlanManageListFragment;
import com.velvenor.managesystem.ui.ScanQRCodeActivity;
import com.velvenor.managesystem.ui.SearchPersonListFragment;
import com.velvenor.managesystem.ui.SignFielListFragment;
import com.velvenor.managesystem.ui.SignFieldFragment;
import com.velvenor.managesystem.ui.SignSummaryListFragment;
import com.velvenor.managesystem.ui.TaskCollectListFragment;
import com.velvenor.managesystem.ui.TaskListFragment;
import com.velvenor.managesystem.ui.ToDoFormDetailFragment;
import com.velvenor.managesystem.ui.WorkProcessFinishListFragment;
import com.velvenor.managesystem.ui.WorkProcessListFragment;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the attendance (考勤管理) and task (任务协同) menus, each launched by its function code
 * as the home menu does, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTaskJobsTest extends ServerTestBase {
    private static final String PLAN_TABLE = "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager";

    @Before
    public void logIn() {
        com.velvenor.managesystem.entity.CurrentUser user =
                com.velvenor.managesystem.entity.CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        user.setName("zhangsan");
        user.setUserId("1");
        user.setRealName("张三");
        user.setJobNumber("0001");
        user.setMemberCode("M001");
        user.setDeptCode("D01");
        user.setLogin(true);
    }

    /** Launches the function code as the home menu does and builds the screen that it starts. */
    private static Activity launch(int code) throws Exception {
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, code, null);
        return build(shadowOf(home).getNextStartedActivity());
    }

    private static Activity build(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list fragment's adapter holds rows, and gives them; each row's view is drawn. */
    private static List<Object> rowsOf(final BaseListFragment list) throws Exception {
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
        ListAdapter adapter = list.getListAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
            assertNotNull(adapter.getView(i, null, list.getListView()));
        }
        return rows;
    }

    private static Map<String, Object> row(Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        return row;
    }

    /** The last request whose path ends so, waiting for it. */
    private static Map<String, String> lastReceived(final String pathEnd, final int before) throws Exception {
        waitFor(() -> server.received(pathEnd).size() > before);
        List<Map<String, String>> all = server.received(pathEnd);
        return all.get(all.size() - 1);
    }

    /**
     * Gives the device a fix at the given place (null: no provider enabled), as Android's
     * LocationManager would, for the AMap client stand-in; the shared one-fix util starts anew
     * for this test's application.
     */
    private static void locateAt(Location fix) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, fix != null);
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
        Field shared = LocationUtil.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    // ---- 考勤管理 ----

    @Test
    public void signFieldPostsAKeepCheckAtTheFixAndListsIt() throws Exception {
        locateAt(fix(36.6512, 117.12));
        Activity screen = launch(11);
        SignFieldFragment sign = fragment(screen, SignFieldFragment.class);
        final TextView location = (TextView) sign.getView().findViewById(R.id.tv_location_signField);
        waitFor(() -> location.getText().length() > 0);
        assertEquals("36.651200,117.120000", location.getText().toString());
        fragment(screen, SignFielListFragment.class);
        assertEquals("外勤签到", ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        ((EditText) sign.getView().findViewById(R.id.et_remark_signField)).setText("拜访客户");

        int before = server.received("/save_andriod.ht").size();
        sign.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        assertEquals("keep", posted.get("checkType"));
        assertEquals("36.6512", posted.get("latitude"));
        assertEquals("36.651200,117.120000", posted.get("location"));

        boolean listed = false;
        for (Object record : rowsOf(fragment(screen, SignFielListFragment.class))) {
            listed |= "拜访客户".equals(((AttendanceDetail) record).getRemark());
        }
        assertTrue(listed);

        sign.getView().findViewById(R.id.bt_requisition).performClick();
        Intent requisition = nextStarted(screen);
        assertEquals(CheckOutPagerActivity.class.getName(), requisition.getComponent().getClassName());
        // the server's answer to whether a past outing may be filled in is handed on
        assertEquals("", requisition.getStringExtra(CheckOutMainFragment.EXTRA_IFALLOWSUPPLEMENT));
    }

    @Test
    public void fieldSignFromTheMenuOpensTheVisitFormWhereTheCustomerIsPicked() throws Exception {
        server.add("/velvenorUI/customerRelationship/standard/customer/rCustomerMain",
                row("id", "c11", "customerName", "北坡农场", "districtDesc", "历城区"));
        Activity screen = launch(11);
        fragment(screen, SignFieldFragment.class).getView().findViewById(R.id.bt_sign_field).performClick();
        Activity visit = build(nextStarted(screen));
        TextView customer = (TextView) visit.findViewById(R.id.tv_customerName);
        assertEquals("", customer.getText().toString());
        customer.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("北坡农场", customer.getText().toString());
        assertEquals("历城区", ((TextView) visit.findViewById(R.id.tv_customerAddress)).getText().toString());
    }

    @Test
    public void requisitionsMadeInTheFormAreListedAsTheRegistrantsWithTheirStatus() throws Exception {
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        int posts = server.received("/rAttendSaveAndRunDispatch.ht").size();
        Intent opened = newRequisition(screen, list, "漏打卡登记");
        Activity form = build(opened);
        form.findViewById(R.id.rb_signIn).performClick();
        // no reason: the submit is refused
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        assertEquals(form.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).setTextContent("门禁故障未打卡");
        ((SingleLineView) form.findViewById(R.id.tv_reference)).getTvContent().performClick();
        pickPerson(form, "李四");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        assertEquals("run", lastReceived("/rAttendSaveAndRunDispatch.ht", posts).get("saveOrRun"));
        assertEquals("0002", server.received("/rAttendSaveAndRunDispatch.ht").get(posts).get("demonstrateStaffId"));
        waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);

        opened = newRequisition(screen, list, "漏打卡登记");
        form = build(opened);
        ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).setTextContent("外出拜访客户");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);

        String shown = JobScreenTestBase.waitShown(list.getView(), "草稿");
        assertTrue(shown, shown.contains("待审核|漏打卡登记-张三|") && shown.contains("  |  张三  |  20"));
        List<Object> rows = rowsOf(list);
        assertEquals(2, java.util.Collections.frequency(titles(rows), "漏打卡登记-张三"));
        int draft = titles(rows).lastIndexOf("漏打卡登记-张三");
        assertEquals("new", ((RequisitionSimpleOriginal) rows.get(draft)).getDataStatus());
        list.onListItemClick(list.getListView(), null, draft + 1, draft + 1);
        opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity detail = build(opened);
        JobScreenTestBase.waitShown(detail, "外出拜访客户");

        // the draft is deleted: the list keeps only the requisition sent on
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        confirm(detail);
        waitFor(detail::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        waitFor(() -> java.util.Collections.frequency(titles(rowsOf(list)), "漏打卡登记-张三") == 1);
        assertEquals("waitCheck", ((RequisitionSimpleOriginal) rowsOf(list).get(titles(rowsOf(list)).indexOf("漏打卡登记-张三"))).getDataStatus());
    }

    /** Confirms the confirmation dialog that the form shows. */
    private static void confirm(Activity form) throws Exception {
        final AlertDialog[] dialog = new AlertDialog[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseConfirmDialogFragment && ((BaseConfirmDialogFragment) f).getDialog() != null) {
                    dialog[0] = (AlertDialog) ((BaseConfirmDialogFragment) f).getDialog();
                }
            }
            return dialog[0] != null;
        });
        dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Chooses 新增 and the requisition kind, and gives the form that the list opens for it. */
    private static Intent newRequisition(Activity screen, CheckListFragment list, String kind) throws Exception {
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
        JobScreenTestBase.pick(screen, kind);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Picks the person, as the user taps them, in the person picker that the screen has just opened. */
    private static void pickPerson(Activity from, String name) throws Exception {
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = build(pick);
        ExpandableListView people = (ExpandableListView) fragment(picker, SearchPersonListFragment.class).getListView();
        waitFor(() -> people.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = people.getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                View child = groups.getChildView(g, c, false, null, people);
                if (JobScreenTestBase.shown(child).contains(name)) {
                    people.performItemClick(child, people.getFlatListPosition(
                            ExpandableListView.getPackedPositionForChild(g, c)) + people.getHeaderViewsCount(), 0);
                }
            }
        }
        assertTrue(name, picker.isFinishing());
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static List<String> titles(List<Object> requisitions) {
        List<String> titles = new ArrayList<>();
        for (Object requisition : requisitions) {
            titles.add(((RequisitionSimpleOriginal) requisition).getTitle());
        }
        return titles;
    }

    @Test
    public void attendanceSummaryShowsSignsAndEachPersonsOwnPunches() throws Exception {
        server.add("/velvenorUI/hrManagement/standard/attendanceManage/rSignInData",
                row("id", "s1", "jobNo", "0001", "staffName", "张三", "attendStatusName", "正常"));
        locateAt(fix(36.6512, 117.12));
        punch(R.id.bt_sign_in);
        // 李四 punches on his own phone
        logInToServer("lisi", "654321");
        punch(R.id.bt_sign_out);
        logInToServer("zhangsan", "123456");
        Activity screen = launch(13);
        assertEquals("张三",
                ((SignSummaryOriginal.SignSummaryContent) rowsOf(fragment(screen, SignSummaryListFragment.class))
                        .get(0)).getStaffName());
        AttendanceSummaryListFragment checks = fragment(screen, AttendanceSummaryListFragment.class);
        assertEquals(java.util.Collections.singleton("张三"), names(rowsOf(checks)));
        int before = server.received("/getList_andriod.ht").size();
        checks.onActivityResult(0, Activity.RESULT_OK, query("李四", "0002"));
        lastReceived("/getList_andriod.ht", before);
        waitFor(() -> names(rowsOf(checks)).equals(java.util.Collections.singleton("李四")));
        assertEquals("财务部", ((AttendanceDetail) rowsOf(checks).get(0)).getDeptName());
    }

    /** Punches in or out (the button) at 考勤打卡, and waits until the server has it. */
    private static void punch(int button) throws Exception {
        NewAttendanceDetailFragment punch = fragment(launch(110), NewAttendanceDetailFragment.class);
        final TextView location = (TextView) punch.getView().findViewById(R.id.tv_location_attendanceDetail);
        waitFor(() -> location.getText().length() > 0);
        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(button).performClick();
        lastReceived("/save_andriod.ht", before);
    }

    private static java.util.Set<String> names(List<Object> checks) {
        java.util.Set<String> names = new java.util.HashSet<>();
        for (Object check : checks) {
            names.add(((AttendanceDetail) check).getName());
        }
        return names;
    }

    @Test
    public void monthAttendanceShowsTheFiguresOfThePersonPicked() throws Exception {
        server.add("/velvenorUI/hrManagement/standard/flowManage/rAttendWageData",
                row("name", "出勤天数", "value", "22", "jobNo", "0001"));
        server.add("/velvenorUI/hrManagement/standard/flowManage/rAttendWageData",
                row("name", "请假天数", "value", "2", "jobNo", "0002"));
        Activity screen = launch(14);
        MonthAttendanceListFragment month = fragment(screen, MonthAttendanceListFragment.class);
        FormDetail figure = (FormDetail) rowsOf(month).get(0);
        assertEquals("出勤天数", figure.getName());
        assertEquals("22", figure.getValue());
        month.getListView().findViewById(R.id.tv_search_date).performClick();
        pickPerson(screen, "李四");
        waitFor(() -> "请假天数".equals(((FormDetail) month.getListAdapter().getItem(0)).getName()));
        assertEquals("0002", lastReceived("/rAttendWageData/downloadExcel.ht", 0).get("jobNo"));
    }

    @Test
    public void requisitionSummaryQueryShowsTheRequisitions() throws Exception {
        server.add("/velvenorUI/hrManagement/standard/flowManage/rAttendHolyApp",
                row("ID", "h1", "REG_STAFF_NAME", "张三", "TYPE_CODE", "holy", "HOURS", "8"));
        AttendanceSummaryQuery item = (AttendanceSummaryQuery)
                rowsOf(fragment(launch(15), AttendanceSummaryQueryListFragment.class)).get(0);
        assertEquals("张三", item.getREG_STAFF_NAME());
    }

    @Test
    public void punchPostsTheSignAtTheFixAndTheMapShowsThePunches() throws Exception {
        locateAt(fix(36.6512, 117.12));
        Activity screen = launch(110);
        NewAttendanceDetailFragment punch = fragment(screen, NewAttendanceDetailFragment.class);
        final TextView location = (TextView) punch.getView().findViewById(R.id.tv_location_attendanceDetail);
        waitFor(() -> "36.651200,117.120000".equals(location.getText().toString()));

        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(R.id.bt_sign_in).performClick();
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        assertEquals("in", posted.get("checkType"));
        assertEquals("117.12", posted.get("longitude"));
        final TextView info = (TextView) punch.getView().findViewById(R.id.tv_signInfo_attendacedetail);
        waitFor(() -> info.getText().toString().startsWith(screen.getString(R.string.sign_in)));

        final MapView map = (MapView) fragment(screen, AttendanceMapLocalWorkFragment.class).getView()
                .findViewById(R.id.mv_map);
        waitFor(() -> {
            for (Marker marker : map.getMap().getMapScreenMarkers()) {
                if ("张三".equals(marker.getTitle()) && marker.getSnippet().endsWith("36.651200,117.120000")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void punchIsPostedAtThePlaceThatTheAdjustScreenReturns() throws Exception {
        locateAt(fix(36.6512, 117.12));
        Activity screen = launch(110);
        NewAttendanceDetailFragment punch = fragment(screen, NewAttendanceDetailFragment.class);
        final TextView location = (TextView) punch.getView().findViewById(R.id.tv_location_attendanceDetail);
        waitFor(() -> "36.651200,117.120000".equals(location.getText().toString()));
        locateAt(fix(36.66, 117.13));
        punch.getView().findViewById(R.id.tv_adjust).performClick();
        Intent adjust = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity map = build(adjust);
        final TextView place = (TextView) map.findViewById(R.id.tv_address_location);
        waitFor(() -> "36.660000,117.130000".equals(place.getText().toString()));
        fragment(map, Fragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        locateAt(fix(36.6512, 117.12));
        shadowOf(screen).receiveResult(adjust, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("36.660000,117.130000", location.getText().toString());

        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(R.id.bt_sign_in).performClick();
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        assertEquals("36.66", posted.get("latitude"));
        assertEquals("36.660000,117.130000", posted.get("location"));
    }

    @Test
    public void meetingSignPostsTheScannedMeeting() throws Exception {
        Activity screen = launch(103);
        fragment(screen, GenerateCodeFragment.class);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        int before = server.received("/meetingSign.ht").size();
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(ScanQRCodeActivity.EXTRA_RESULT, "{\"type\":1,\"id\":\"m1\"}"));
        assertEquals("m1", lastReceived("/meetingSign.ht", before).get("mainId"));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> signs =
                server.table("/velvenorUI/oaManagement/standard/meetingManage/oMeetingManageMain");
        assertEquals("m1", signs.get(signs.size() - 1).get("mainId"));
        assertFalse(screen.isFinishing());
    }

    // ---- 任务协同 ----

    @Test
    public void taskListsOpenEachTaskWithItsFormAndHistory() throws Exception {
        server.add("/platform/mobile/mobileTask", row("id", "t1", "myTaksId", "t1", "runId", "r1", "actInstId", "a1",
                "subject", "请假申请-张三", "creator", "张三", "createTime", "2024-05-06 09:00", "name", "部门审批",
                "dataList", java.util.Collections.singletonList(row("name", "请假天数", "value", "2")),
                "examineHistory", java.util.Collections.singletonList(row("taskName", "节点", "taskValue", "部门审批",
                        "exeName", "执行人", "exeValue", "李四"))));
        for (int code : new int[]{21, 22, 111}) {
            Activity screen = launch(code);
            TaskListFragment tasks = fragment(screen, TaskListFragment.class);
            int row = subjects(rowsOf(tasks)).indexOf("请假申请-张三") + 1;
            tasks.getListView().performItemClick(tasks.getListView().getAdapter().getView(row, null, tasks.getListView()), row, row);
            Activity task = build(shadowOf(screen).getNextStartedActivityForResult().intent);
            JobScreenTestBase.waitShown(task, "请假天数|2|");
            String shown = JobScreenTestBase.waitShown(task, "执行人：|李四|");
            // a to-do task opens the form that can be approved
            assertEquals("code " + code, code != 22, ((FragmentActivity) task).getSupportFragmentManager().getFragments()
                    .stream().anyMatch(f -> f instanceof ToDoFormDetailFragment));
            assertTrue(shown, shown.contains("部门审批|"));
        }
        assertEquals("1", lastReceived("/alreadyMatters.ht", 0).get("Q_IF_FINISH"));
    }

    @Test
    public void myRequestsAndFinishedShowTheServersTasks() throws Exception {
        server.add("/platform/mobile/mobileTask", row("id", "t2", "subject", "采购申请-张三", "creator", "张三",
                "createtime", "2024-05-06 10:00", "status", "2"));
        Activity screen = launch(23);
        assertTrue(subjects(rowsOf(fragment(screen, TaskListFragment.class))).contains("采购申请-张三"));
        assertTrue(subjects(rowsOf(fragment(screen, FinishiListFragment.class))).contains("采购申请-张三"));
    }

    private static List<String> subjects(List<Object> tasks) {
        List<String> subjects = new ArrayList<>();
        for (Object task : tasks) {
            subjects.add(((Task) task).getSubject());
        }
        return subjects;
    }

    private static List<String> plans(List<Object> plans) {
        List<String> texts = new ArrayList<>();
        for (Object plan : plans) {
            texts.add(((RPlanManager) plan).getPlanContentDesc());
        }
        return texts;
    }

    @Test
    public void delegatedTasksAreKeptAndListed() throws Exception {
        Activity screen = launch(32);
        DelegateTaskListFragment list = fragment(screen, DelegateTaskListFragment.class);
        Activity form = formOf(screen, R.id.menu_item_add);
        text(form, R.id.et_putPlanContent_workProcess, "整理客户资料");
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        for (String content : new String[]{"整理客户资料", "核对库存"}) {
            form = formOf(screen, R.id.menu_item_add);
            Fragment add = fragment(form, com.velvenor.managesystem.ui.AddDelegateTaskFragment.class);
            add.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_value",
                    new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002")));
            add.onActivityResult(2, Activity.RESULT_OK, kind("日常工作", "RC"));
            text(form, R.id.et_putPlanContent_workProcess, content);
            shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
            confirm();
            returnTo(screen, form);
        }
        assertEquals("0002", lastReceived("/preAddTempPlan.ht", 0).get("excManId"));
        waitFor(() -> plans(rowsOf(list)).containsAll(java.util.Arrays.asList("整理客户资料", "核对库存")));
        assertEquals("李四", ((RPlanManager) rowsOf(list).get(plans(rowsOf(list)).indexOf("核对库存"))).getExcManName());
    }

    /** A plan kind as the kind tree hands it back. */
    private static Intent kind(String name, String code) {
        com.velvenor.managesystem.entity.SimpleTreeListParams picked = new com.velvenor.managesystem.entity.SimpleTreeListParams();
        picked.setItem(new com.google.gson.Gson().fromJson("{name:'" + name + "',customAttrs:'" + code + "'}",
                com.velvenor.managesystem.entity.ZTreeNode.class));
        return new Intent().putExtra(com.velvenor.managesystem.base.BaseFragment.EXTRA_PARAMS, picked);
    }

    /** Answers the confirm dialog that the form shows with its positive button. */
    private static void confirm() {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void planApprovalPublishesTheChosenPlan() throws Exception {
        Activity work = launch(112);
        for (String content : new String[]{"个人周计划", "部门月计划"}) {
            addTemporaryPlan(work, content);
        }
        Activity screen = launch(33);
        PlanApproveListFragment person = fragment(screen, PlanApproveListFragment.class);
        List<String> shown = plans(rowsOf(person));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("个人周计划", "部门月计划")));
        int chosen = shown.indexOf("部门月计划");
        String id = ((RPlanManager) rowsOf(person).get(chosen)).getId();
        person.getListView().performItemClick(person.getListView().getAdapter().getView(chosen + 1, null, person.getListView()),
                chosen + 1, chosen + 1);
        person.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", 0));
        Map<String, String> check = lastReceived("/rPlanCheckSub/check.ht", 0);
        assertEquals(id, check.get("mainid"));
        assertEquals("publish", check.get("recStatus"));
        waitFor(() -> "publish".equals(plan(id).get("recStatus")));
        assertEquals(null, plan(((RPlanManager) rowsOf(person).get(shown.indexOf("个人周计划"))).getId()).get("recStatus"));
    }

    /** The kept plan with the id. */
    private static Map<String, Object> plan(String id) {
        for (Map<String, Object> plan : server.table("rPlanManager")) {
            if (id.equals(plan.get("id"))) {
                return plan;
            }
        }
        throw new AssertionError("no plan " + id);
    }

    /** Adds a day plan through 工作任务's form, with its appointer and kind picked. */
    private static void addTemporaryPlan(Activity work, String content) throws Exception {
        shadowOf(work).clickMenuItem(R.id.menu_item_add_dayPlan);
        Activity form = build(shadowOf(work).peekNextStartedActivityForResult().intent);
        Fragment plan = fragment(form, com.velvenor.managesystem.ui.TemproryPlanFragment.class);
        plan.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_value",
                new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002")));
        plan.onActivityResult(4, Activity.RESULT_OK, kind("日常工作", "RC"));
        text(form, R.id.et_putPlanContent_addWorkProcess, content);
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        confirm();
        returnTo(work, form);
    }

    @Test
    public void taskSummaryShowsTheUsersPlans() throws Exception {
        server.add(PLAN_TABLE, row("id", "p4", "planContentDesc", "完成报价单", "jobNo", "0001",
                "recordTypeStyle", "getPlanContentList_mobile"));
        assertTrue(plans(rowsOf(fragment(launch(34), TaskCollectListFragment.class))).contains("完成报价单"));
    }

    @Test
    public void workTasksKeepTheDayPlansOfTheirForm() throws Exception {
        Activity screen = launch(112);
        shadowOf(screen).clickMenuItem(R.id.menu_item_add_dayPlan);
        Activity form = build(shadowOf(screen).getNextStartedActivityForResult().intent);
        text(form, R.id.et_putPlanContent_addWorkProcess, "拜访三家客户");
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        for (String content : new String[]{"拜访三家客户", "提交月报"}) {
            addTemporaryPlan(screen, content);
        }
        assertEquals("RC", lastReceived("/preAddTempPlan.ht", 0).get("planKindCode"));
        WorkProcessListFragment open = fragment(screen, WorkProcessListFragment.class);
        waitFor(() -> plans(rowsOf(open)).containsAll(java.util.Arrays.asList("拜访三家客户", "提交月报")));
    }

    @Test
    public void scheduleSavesPlansThatComeBackInItsList() throws Exception {
        server.add("/portalUI/planAndAssessInCould/standard/scheduleManager/rPlanExcOther",
                row("memberCode", "M001", "regInfoCount", "3", "staffInfoCount", "0", "tipLog", "1"));
        Activity screen = launch(69);
        PlanManageListFragment schedule = fragment(screen, PlanManageListFragment.class);
        final TextView registered = (TextView) screen.findViewById(R.id.tv_regInfoCount);
        waitFor(() -> "3".equals(registered.getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_staffInfoCount).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_tipLog).getVisibility());

        Activity form = formOf(screen, R.id.menu_item_add);
        text(form, R.id.tv_planStartTime, "2024-05-06");
        text(form, R.id.tv_planEndTime, "2024-05-07");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/appSaveRPlanManagerOther.ht").isEmpty());
        for (String title : new String[]{"季度总结会", "客户回访"}) {
            form = formOf(screen, R.id.menu_item_add);
            text(form, R.id.et_plantitle, title);
            text(form, R.id.tv_planStartTime, "2024-05-06");
            text(form, R.id.tv_planEndTime, "2024-05-07");
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            returnTo(screen, form);
        }
        waitFor(() -> rowsOf(schedule).size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object plan : rowsOf(schedule)) {
            titles.add(((PlanManage) plan).getPlantitle() + "/" + ((PlanManage) plan).getExcname());
        }
        assertEquals(java.util.Arrays.asList("季度总结会/张三", "客户回访/张三"), titles);
    }

    /** Starts the form that the screen's menu item opens for a result. */
    private static Activity formOf(Activity screen, int item) throws Exception {
        shadowOf(screen).clickMenuItem(item);
        return build(shadowOf(screen).peekNextStartedActivityForResult().intent);
    }

    /** Once the form has closed, hands its result back to the screen that started it. */
    private static void returnTo(Activity screen, Activity form) throws Exception {
        waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Types the text into the form's line, as the user does or a picker sets it. */
    private static void text(Activity form, int id, String text) {
        ((com.velvenor.managesystem.widget.SingleLineView) form.findViewById(id)).setTextContent(text);
    }

    // ---- rules ----

    @Test
    public void requisitionOpensTheScreenOfItsType() throws Exception {
        server.add("/platform/mobile/mobileTask", row("id", "r2", "jobNo", "0001", "attendType", "overnew",
                "title", "加班申请"));
        server.add("/platform/mobile/mobileTask", row("id", "r3", "jobNo", "0001", "attendType", "outnew",
                "title", "外出申请"));
        server.add("/platform/mobile/mobileTask", row("id", "r4", "jobNo", "0001", "attendType", "holy",
                "title", "病假申请", "dataStatus", "waitCheck", "runId", "run4", "accessoryName", "a.jpg"));
        server.add("/platform/mobile/mobileTask", row("id", "r5", "jobNo", "0001", "attendType", "holy",
                "title", "事假申请", "dataStatus", "checkPass", "runId", "run5", "accessoryName", "b.jpg"));
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        List<String> titles = titles(rowsOf(list));

        assertEquals(CheckOverPagerActivity.class.getName(), open(screen, list, titles.indexOf("加班申请")).getComponent().getClassName());
        assertEquals(CheckOutPagerActivity.class.getName(), open(screen, list, titles.indexOf("外出申请")).getComponent().getClassName());
        Intent waiting = open(screen, list, titles.indexOf("病假申请"));
        assertEquals(CheckDetailActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("r4", waiting.getStringExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID"));
        assertEquals("run4", waiting.getStringExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT"));
        assertEquals("a.jpg", waiting.getStringExtra("com.velvenor.managesystem.ui.EXTRA_FILE"));
        // only a requisition waiting for approval hands on its run
        assertEquals("", open(screen, list, titles.indexOf("事假申请")).getStringExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT"));
    }

    /** Taps the row at the adapter index (the list's first position is its header). */
    private static Intent open(Activity screen, CheckListFragment list, int index) {
        assertTrue(index >= 0);
        list.onListItemClick(list.getListView(), null, index + 1, index + 1);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void batchApprovalSendsOnlyTheCheckedTasks() throws Exception {
        server.add("/platform/mobile/mobileTask", row("id", "t7", "subject", "报销申请-李四", "creator", "李四",
                "createTime", "2024-05-07 09:00", "name", "财务审批"));
        Activity screen = launch(111);
        TaskListFragment todo = fragment(screen, TaskListFragment.class);
        int index = subjects(rowsOf(todo)).indexOf("报销申请-李四");
        int before = server.received("/batComplte.ht").size();
        todo.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_batAgree));
        assertEquals(screen.getString(R.string.chooseTodo), ShadowToast.getTextOfLatestToast());

        todo.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_bat));
        View row = todo.getListAdapter().getView(index, null, todo.getListView());
        CheckBox check = (CheckBox) row.findViewById(R.id.cb_task);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.setChecked(true);
        todo.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_batAgree));
        Map<String, String> posted = lastReceived("/batComplte.ht", before);
        assertEquals(before + 1, server.received("/batComplte.ht").size());
        assertEquals("t7", posted.get("taskIds"));
        assertEquals("同意", posted.get("opinion"));
    }

    @Test
    public void signSummaryFiltersByPersonOrDepartmentElseTheUser() throws Exception {
        SignSummaryListFragment summary = fragment(launch(13), SignSummaryListFragment.class);
        Map<String, String> own = lastReceived("/rSignInData/getList.ht", 0);
        assertEquals("0001", own.get("jobNo"));

        int before = server.received("/rSignInData/getList.ht").size();
        summary.onActivityResult(0, Activity.RESULT_OK, query("李四", "0002"));
        Map<String, String> person = lastReceived("/rSignInData/getList.ht", before);
        assertEquals("李四", person.get("arrJobNames"));
        assertFalse(person.containsKey("rangeDeptCodes"));
        assertFalse(person.containsKey("jobNo"));

        before = server.received("/rSignInData/getList.ht").size();
        summary.onActivityResult(0, Activity.RESULT_OK, query("销售部", "'D01'"));
        Map<String, String> dept = lastReceived("/rSignInData/getList.ht", before);
        assertEquals("'D01'", dept.get("rangeDeptCodes"));
        assertFalse(dept.containsKey("arrJobNames"));
        TextView name = (TextView) summary.getListView().findViewById(R.id.tv_name_signHeader);
        assertEquals("员工<销售部>", name.getText().toString());
    }

    private static Intent query(String staffName, String jobNumber) {
        String key = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.";
        return new Intent().putExtra(key + "REQUEST_STAFF_NAME", staffName)
                .putExtra(key + "REQUEST_JOB_NUMBER", jobNumber)
                .putExtra(key + "REQUEST_BEGIN_DATE", "2024-05-01")
                .putExtra(key + "REQUEST_END_DATE", "2024-05-31")
                .putExtra(key + "REQUEST_TYPE_NAME", "全部")
                .putExtra(key + "REQUEST_TYPE_CODE", "");
    }

    @Test
    public void punchAfterTheFixIsLostPostsNoCoordinates() throws Exception {
        locateAt(fix(36.6512, 117.12));
        Activity screen = launch(110);
        NewAttendanceDetailFragment punch = fragment(screen, NewAttendanceDetailFragment.class);
        final TextView location = (TextView) punch.getView().findViewById(R.id.tv_location_attendanceDetail);
        waitFor(() -> "36.651200,117.120000".equals(location.getText().toString()));
        locateAt(null);
        location.performClick();
        waitFor(() -> screen.getString(R.string.noLocation).equals(location.getText().toString()));

        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(R.id.bt_sign_out).performClick();
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        assertEquals("out", posted.get("checkType"));
        assertEquals(screen.getString(R.string.noLocation), posted.get("location"));
        assertFalse(posted.containsKey("latitude"));
    }
}
