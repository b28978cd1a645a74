/*
 * Drives the attendance and task menus end to end under Robolectric. Each test starts a screen by
 * its function code through ConfigUtil.launch, builds the activity that call started, and then
 * works its fragments, menus and dialogs as a user would, asserting on what the inherited server
 * received and kept. The helpers chain screens into a path: build turns a started Intent into a
 * set-up activity, fragment finds a fragment by type, rowsOf waits for list rows, and returnTo or
 * receiveResult hands a closed form's result back to its opener. State is shared through
 * CurrentUser, which logIn and asLisi overwrite, through server tables that can hold other tests'
 * rows, and through TaskLab, which leaveTaskScreens empties after each test. Order matters: read a
 * request count before the action that lastReceived then awaits, and switch the user before
 * launching a screen as that user.
 */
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
import android.widget.ListView;
import android.widget.RadioButton;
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
import com.velvenor.managesystem.service.LocationService;
import com.velvenor.managesystem.ui.AttendanceMapLocalWorkFragment;
import com.velvenor.managesystem.ui.AttendanceSummaryListFragment;
import com.velvenor.managesystem.ui.AttendanceSummaryQueryActicity;
import com.velvenor.managesystem.ui.AttendanceSummaryQueryListFragment;
import com.velvenor.managesystem.ui.CheckDetailActivity;
import com.velvenor.managesystem.ui.CheckListFragment;
import com.velvenor.managesystem.ui.CheckOutListFragment;
import com.velvenor.managesystem.ui.CheckOutMainFragment;
import com.velvenor.managesystem.ui.CheckOutPagerActivity;
import com.velvenor.managesystem.ui.CheckOverListFragment;
import com.velvenor.managesystem.ui.CheckOverPagerActivity;
import com.velvenor.managesystem.ui.DelegateTaskListFragment;
import com.velvenor.managesystem.ui.FinishiListFragment;
import com.velvenor.managesystem.ui.FormDetailFragment;
import com.velvenor.managesystem.ui.GenerateCodeFragment;
import com.velvenor.managesystem.ui.MonthAttendanceListFragment;
import com.velvenor.managesystem.ui.NewAttendanceDetailFragment;
import com.velvenor.managesystem.ui.PlanApproveListFragment;
import com.velvenor.managesystem.ui.PlanManageListFragment;
import com.velvenor.managesystem.ui.ScanQRCodeActivity;
import com.velvenor.managesystem.ui.SearchPersonListFragment;
import com.velvenor.managesystem.ui.SettingActivity;
import com.velvenor.managesystem.ui.SignFielListFragment;
import com.velvenor.managesystem.ui.SignFieldFragment;
import com.velvenor.managesystem.ui.SignSummaryListFragment;
import com.velvenor.managesystem.ui.TaskCollectListFragment;
import com.velvenor.managesystem.ui.TaskListFragment;
import com.velvenor.managesystem.ui.ToDoFormDetailFragment;
import com.velvenor.managesystem.ui.WorkProcessFinishListFragment;
import com.velvenor.managesystem.ui.WorkProcessListFragment;
import com.velvenor.managesystem.ui.WorkRequestSubListFragment;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the attendance (考勤管理) and task (任务协同) menus, each launched by its function code
 * as the home menu does, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTaskJobsTest extends ServerTestBase {
    /**
     * Path of the task table. The to-do tests seed it with server.add, and the second-page test
     * trims its own rows from it in a finally block; every row built by task() is added here.
     */
    private static final String TASKS = "/platform/bpm/task";

    /**
     * Runs before each test and is called again by tests that switch back from the lisi account.
     * It rebuilds CurrentUser through newInstance with user id 1, job number 0001, member code
     * M001 and department D01, which later request checks rely on, such as jobNo 0001 in the sign
     * summary. It sets only the app's user; tests that also need the server session call
     * logInToServer after it.
     */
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
        // A plain BaseVolleyActivity stands as the home screen only so that ConfigUtil.launch has
        // an activity to start from. The screen under test is whatever intent that call records as
        // next started.
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, code, null);
        // getNextStartedActivity removes the recorded intent from the shadow's queue, so each home
        // activity yields its screen once; build then fails on a null intent if the code started
        // nothing.
        return build(shadowOf(home).getNextStartedActivity());
    }

    private static Activity build(Intent intent) throws Exception {
        // Fails at once with an assertion when the previous screen started nothing, instead of a
        // NullPointerException inside getComponent.
        assertNotNull(intent);
        // The class is resolved by name from the intent's component, so any screen can be built
        // without the caller naming its type. asSubclass throws ClassCastException for a component
        // that is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the screen's fragments
        // are attached before callers look them up.
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits for the answers to the requests the new screen made while it was set up, so lists
        // and fields hold their first data when build returns.
        waitForAnswers();
        return started;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Scans the support fragment manager's current fragments in order and returns the first
        // instance of the type. When two tabs share a class, as in the plan approval screen, this
        // gives the first one. The activity must be a FragmentActivity, or the cast throws.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        // Throws an AssertionError naming the type instead of returning null, so a missing tab
        // fails the test at the lookup.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list fragment's adapter holds rows, and gives them; each row's view is drawn. */
    private static List<Object> rowsOf(final BaseListFragment list) throws Exception {
        // The wait needs both a set adapter and a count above zero. A list that stays empty never
        // meets it, so callers that expect zero rows read getCount directly, as the status filter
        // and summary query tests do.
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
        ListAdapter adapter = list.getListAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
            // Each row is drawn with a null convertView. This runs the adapter's binding for every
            // row, so a row that cannot bind fails here and not only when it is shown.
            assertNotNull(adapter.getView(i, null, list.getListView()));
        }
        return rows;
    }

    private static Map<String, Object> row(Object... fields) {
        // A LinkedHashMap keeps the fields in the order given, so the server receives them in that
        // order.
        Map<String, Object> row = new LinkedHashMap<>();
        // Arguments alternate key and value: row("id", "c11", "customerName", "北坡农场") gives
        // {id=c11, customerName=北坡农场}. The count must be even, because fields[i + 1] is read for
        // each key, and every key must be a String for the cast.
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        return row;
    }

    /** The last request whose path ends so, waiting for it. */
    private static Map<String, String> lastReceived(final String pathEnd, final int before) throws Exception {
        // The caller reads server.received(pathEnd).size() before its action and passes that
        // number as before. The wait ends only once more requests exist, so a request from an
        // earlier step or test cannot satisfy it. For example, with before at 3 the wait ends at
        // the fourth request.
        waitFor(() -> server.received(pathEnd).size() > before);
        List<Map<String, String>> all = server.received(pathEnd);
        // The newest request is returned, not the one at index before. If the action sent two
        // requests, the later one is the one checked.
        return all.get(all.size() - 1);
    }

    /**
     * Gives the device a fix at the given place (null: no provider enabled), as Android's
     * LocationManager would, for the AMap client stand-in; the shared one-fix util starts anew
     * for this test's application.
     */
    static void locateAt(Location fix) throws Exception {
        // Both location permissions are granted on every call, so the app's permission checks pass
        // under Robolectric before any provider is asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The GPS and network providers are set alike: both are enabled with the same last known
        // location, or both are disabled with a null last location when fix is null.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, fix != null);
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
        // The private static field named instance is set to null by reflection, so the next use of
        // LocationUtil starts without an existing instance. If that field were renamed,
        // getDeclaredField would throw NoSuchFieldException here.
        Field shared = LocationUtil.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    /**
     * Builds a network-provider Location with 30 m accuracy, stamped with the current wall-clock
     * time. The coordinates pass through unchanged: fix(36.6512, 117.12) is shown by the screens
     * as 36.651200,117.120000 in the tests below.
     */
    static Location fix(double latitude, double longitude) {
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
        // The position is set before launch(11), so the sign screen's first location request
        // already sees the enabled providers and this place.
        locateAt(fix(36.6512, 117.12));
        Activity screen = launch(11);
        SignFieldFragment sign = fragment(screen, SignFieldFragment.class);
        final TextView location = (TextView) sign.getView().findViewById(R.id.tv_location_signField);
        // The location text starts empty and fills in later. The wait keeps the sign from being
        // confirmed before a place is known.
        waitFor(() -> location.getText().length() > 0);
        // The place is shown as latitude and longitude with six decimals: 36.6512 reads 36.651200
        // and 117.12 reads 117.120000, joined by a comma.
        assertEquals("36.651200,117.120000", location.getText().toString());
        // fragment() throws when no instance exists, so this call on its own asserts that the sign
        // list tab is part of the same screen.
        fragment(screen, SignFielListFragment.class);
        assertEquals("外勤签到", ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        ((EditText) sign.getView().findViewById(R.id.et_remark_signField)).setText("拜访客户");
        // the photo that the camera took (the host has none to start) goes with the sign
        java.io.File shot = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.jpg");
        // A three-byte file is written into the cache directory, so the path placed on the
        // fragment names an existing file when the upload is made.
        java.nio.file.Files.write(shot.toPath(), new byte[]{1, 2, 3});
        // photoFile is private in SignFieldFragment, so it is set by reflection rather than
        // through a camera intent and its result.
        Field photo = SignFieldFragment.class.getDeclaredField("photoFile");
        photo.setAccessible(true);
        photo.set(sign, shot);

        // The count of earlier save requests is read before confirming, so lastReceived waits for
        // this confirm's request and not an older one.
        int before = server.received("/save_andriod.ht").size();
        sign.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        assertEquals("keep", posted.get("checkType"));
        // The posted latitude is the plain number, 36.6512, while the location field carries the
        // six-decimal text shown on screen.
        assertEquals("36.6512", posted.get("latitude"));
        assertEquals("36.651200,117.120000", posted.get("location"));
        // Waits until a photo upload request has reached the server after the save went out.
        lastReceived("/savePhoto_andriod.ht", 0);
        waitForAnswers();

        SignFielListFragment list = fragment(screen, SignFielListFragment.class);
        // The list loaded when the screen opened, before this sign existed, so refreshList asks
        // for it again.
        list.refreshList();
        waitForAnswers();
        List<Object> records = rowsOf(list);
        // The loop keeps the index of the last row whose remark matches, so an older sign with the
        // same remark from another test does not hide this one; -1 means no row matched.
        int listed = -1;
        for (int i = 0; i < records.size(); i++) {
            listed = "拜访客户".equals(((AttendanceDetail) records.get(i)).getRemark()) ? i : listed;
        }
        assertTrue(listed >= 0);
        // its row shows the photo
        assertEquals(View.VISIBLE, list.getListAdapter().getView(listed, null, list.getListView()).findViewById(R.id.iv_photo).getVisibility());

        // The requisition button starts the outing pager; nextStarted returns the intent it
        // started, checked by class name and extra below.
        sign.getView().findViewById(R.id.bt_requisition).performClick();
        Intent requisition = nextStarted(screen);
        assertEquals(CheckOutPagerActivity.class.getName(), requisition.getComponent().getClassName());
        // the server's answer to whether a past outing may be filled in is handed on
        assertEquals("", requisition.getStringExtra(CheckOutMainFragment.EXTRA_IFALLOWSUPPLEMENT));
    }

    @Test
    public void signFieldWithoutAFixPostsNoPlaceAndTheNextSignTakesNoEarlierPhoto() throws Exception {
        // With locateAt(null) both providers are disabled, so neither sign in the loop has a place
        // to post.
        locateAt(null);
        Activity screen = launch(11);
        SignFieldFragment sign = fragment(screen, SignFieldFragment.class);
        java.io.File shot = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        java.nio.file.Files.write(shot.toPath(), new byte[]{1, 2, 3});
        Field photo = SignFieldFragment.class.getDeclaredField("photoFile");
        photo.setAccessible(true);
        photo.set(sign, shot);
        // Counts the photo uploads before either sign; the final check expects exactly one more
        // than this.
        int photos = server.received("/savePhoto_andriod.ht").size();
        // Two signs go out in a row from the same screen with different remarks, while the photo
        // is set only once before the loop.
        for (String remark : new String[]{"核对报销单据", "送还借款凭证"}) {
            ((EditText) sign.getView().findViewById(R.id.et_remark_signField)).setText(remark);
            int before = server.received("/save_andriod.ht").size();
            sign.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
            // with no fix the sign gives no place, not 0,0
            assertFalse(lastReceived("/save_andriod.ht", before).containsKey("latitude"));
            // Both passes wait for the upload count to exceed the count taken before the loop.
            // After the first sign this already holds, so the second pass adds no wait of its own.
            lastReceived("/savePhoto_andriod.ht", photos);
            waitForAnswers();
        }
        SignFielListFragment list = fragment(screen, SignFielListFragment.class);
        // The refresh and waitForAnswers come before the final count, so any request still pending
        // is answered before the uploads are counted.
        list.refreshList();
        waitForAnswers();
        // the photo went with the first sign only
        assertEquals(photos + 1, server.received("/savePhoto_andriod.ht").size());
    }

    @Test
    public void signFieldLeftWhileItsPhotoIsStillUploadingTellsOfTheUpload() throws Exception {
        // The sign screen is built by hand instead of through launch, so its ActivityController
        // stays available to pause, stop and destroy the screen later.
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, 11, null);
        org.robolectric.android.controller.ActivityController<com.velvenor.managesystem.ui.SignFieldActivity> screen = Robolectric
                .buildActivity(com.velvenor.managesystem.ui.SignFieldActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SignFieldFragment sign = fragment(screen.get(), SignFieldFragment.class);
        java.io.File shot = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "gate.jpg");
        java.nio.file.Files.write(shot.toPath(), new byte[]{1, 2, 3});
        Field photo = SignFieldFragment.class.getDeclaredField("photoFile");
        photo.setAccessible(true);
        photo.set(sign, shot);
        // a slow network: the upload goes out only once the user has left the sign screen
        java.lang.reflect.Method uploads = com.velvenor.managesystem.common.DefaultAsyncHttpClient.class.getDeclaredMethod("getClient");
        uploads.setAccessible(true);
        com.loopj.android.http.AsyncHttpClient client = (com.loopj.android.http.AsyncHttpClient) uploads.invoke(null);
        // The client's own pool is kept, so the finally block can put it back.
        java.util.concurrent.ExecutorService pool = client.getThreadPool();
        java.util.concurrent.ExecutorService slow = java.util.concurrent.Executors.newSingleThreadExecutor();
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // The first task on the single-thread executor blocks on the latch, so every request
        // queued after it waits until left.countDown() runs. The upload is held back this way.
        slow.submit(() -> { left.await(); return null; });
        // The save itself is still answered while this pool is blocked, since its 操作成功 toast
        // appears, so only the upload goes through this client and waits.
        client.setThreadPool(slow);
        try {
            sign.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
            waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
            // The screen is paused, stopped and destroyed before the latch opens, so the upload
            // finishes after its fragment is gone, and its 文件上传成功 toast must still appear.
            screen.pause().stop().destroy();
            left.countDown();
            waitFor(() -> "文件上传成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the client's original pool and shuts down the blocking one, even when an
            // assertion fails, so later tests send requests on the usual threads.
            client.setThreadPool(pool);
            slow.shutdown();
        }
    }

    @Test
    public void requisitionAskedWhileTheServerIsOutOfReachClosesItsLoadingDialog() throws Exception {
        Activity screen = launch(11);
        // After pointHostAtAClosedPort(screen), the requests that follow cannot reach the server,
        // so the requisition button's request takes its error path.
        pointHostAtAClosedPort(screen);
        fragment(screen, SignFieldFragment.class).getView().findViewById(R.id.bt_requisition).performClick();
        // the requisition pager still opens, and no loading dialog stays over the sign screen
        nextStarted(screen);
        // The latest dialog is the loading one the click showed; it must already be closed after
        // the failure.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fieldSignFromTheMenuOpensTheVisitFormWhereTheCustomerIsPicked() throws Exception {
        // Seeds one customer with a district. The visit form copies that district into its address
        // field when the customer is picked.
        server.add("/velvenorUI/customerRelationship/standard/customer/rCustomerMain",
                row("id", "c11", "customerName", "北坡农场", "districtDesc", "历城区"));
        Activity screen = launch(11);
        fragment(screen, SignFieldFragment.class).getView().findViewById(R.id.bt_sign_field).performClick();
        // The field sign button starts the visit form; build turns its intent into a set-up
        // screen.
        Activity visit = build(nextStarted(screen));
        TextView customer = (TextView) visit.findViewById(R.id.tv_customerName);
        assertEquals("", customer.getText().toString());
        customer.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Each item of the customer dialog is drawn and matched by its shown text, and clickOnItem
        // picks the match. An item whose text merely contains the name would be clicked as well.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (JobScreenTestBase.shown(items.getAdapter().getView(i, null, items)).contains("北坡农场")) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            }
        }
        assertEquals("北坡农场", customer.getText().toString());
        // The address comes from the picked customer's districtDesc, 历城区, with no typing.
        assertEquals("历城区", ((TextView) visit.findViewById(R.id.tv_customerAddress)).getText().toString());
    }

    @Test
    public void visitFormDropsTheNeedPickedForTheCustomerPickedBeforeAnother() throws Exception {
        String customers = "/velvenorUI/customerRelationship/standard/customer/";
        // Two customers are seeded so that one can be replaced by the other after a need has been
        // chosen.
        server.add(customers + "rCustomerMain", row("id", "c13", "customerName", "东坡农场"));
        server.add(customers + "rCustomerMain", row("id", "c14", "customerName", "西坡农场"));
        // The need row is tied to c13 through customerId, so only 东坡农场 offers 喷灌设备.
        server.add(customers + "rCustomerNeedListMain", row("id", "n13", "customerId", "c13", "needProductDesc", "喷灌设备"));
        Activity screen = launch(11);
        fragment(screen, SignFieldFragment.class).getView().findViewById(R.id.bt_sign_field).performClick();
        Activity visit = build(nextStarted(screen));
        visit.findViewById(R.id.tv_customerName).performClick();
        pickInLatestDialog("东坡农场");
        TextView need = (TextView) visit.findViewById(R.id.tv_customerNeed);
        // The need picker opens only after a customer is set, since its choices depend on the
        // customer.
        need.performClick();
        pickInLatestDialog("喷灌设备");
        assertEquals("喷灌设备", need.getText().toString());
        // another customer: the first one's need is no longer chosen
        visit.findViewById(R.id.tv_customerName).performClick();
        pickInLatestDialog("西坡农场");
        assertEquals("", need.getText().toString());
    }

    /** Waits until the latest dialog offers the item, and clicks it. */
    private static void pickInLatestDialog(String item) throws Exception {
        // The wait covers three stages: a dialog exists, its list view is set, and its shown text
        // holds the item. Items that come from the server can appear after the dialog has opened.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && JobScreenTestBase.shown(ShadowAlertDialog.getLatestAlertDialog().getListView()).contains(item));
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Every item whose drawn text contains the wanted one is clicked, so a name that is part
        // of a longer item name also matches it.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (JobScreenTestBase.shown(items.getAdapter().getView(i, null, items)).contains(item)) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            }
        }
    }

    @Test
    public void requisitionsMadeInTheFormAreListedAsTheRegistrantsWithTheirStatus() throws Exception {
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        // The dispatch request count is read before either form, so the later checks can index
        // this test's own first post.
        int posts = server.received("/rAttendSaveAndRunDispatch.ht").size();
        Intent opened = newRequisition(screen, list, "漏打卡登记");
        Activity form = build(opened);
        form.findViewById(R.id.rb_signIn).performClick();
        // no reason: the submit is refused
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        assertEquals(form.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).setTextContent("门禁故障未打卡");
        // its witness (demonstrateStaffId) is captioned as one
        assertEquals("证明人", ((SingleLineView) form.findViewById(R.id.tv_reference)).getTextTitle());
        // With a reason but no witness the form refuses again with its own toast: the reason is
        // checked first, then the witness.
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        assertEquals("请选择证明人", ShadowToast.getTextOfLatestToast());
        ((SingleLineView) form.findViewById(R.id.tv_reference)).getTvContent().performClick();
        // pickPerson takes the picker intent that this tap just started, so it must come directly
        // after the click.
        pickPerson(form, "李四");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        assertEquals("run", lastReceived("/rAttendSaveAndRunDispatch.ht", posts).get("saveOrRun"));
        // get(posts) is this test's first post, the submitted one. The witness goes by job number,
        // 0002 being the lisi account's, as asLisi sets it.
        assertEquals("0002", server.received("/rAttendSaveAndRunDispatch.ht").get(posts).get("demonstrateStaffId"));
        // The form finishes once the submit succeeds; receiveResult then hands RESULT_OK back to
        // the list screen, so its onActivityResult runs as after a real return.
        waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);

        // A second form of the same kind is saved rather than submitted, so it stays a draft
        // alongside the first.
        opened = newRequisition(screen, list, "漏打卡登记");
        form = build(opened);
        ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).setTextContent("外出拜访客户");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);

        // other tests' drafts show 草稿 too: wait for the second save's reload itself
        waitFor(() -> java.util.Collections.frequency(titles(rowsOf(list)), "漏打卡登记-张三") == 2);
        // The shown text joins the row views' texts with bars. The sent requisition reads 审核中 and
        // the draft 草稿, and "  |  张三  |  20" requires a value beginning with 20 after the
        // registrant's name.
        String shown = JobScreenTestBase.waitShown(list.getView(), "草稿");
        assertTrue(shown, shown.contains("审核中|漏打卡登记-张三|") && shown.contains("  |  张三  |  20"));
        List<Object> rows = rowsOf(list);
        assertEquals(2, java.util.Collections.frequency(titles(rows), "漏打卡登记-张三"));
        // lastIndexOf picks the later of the two same-titled rows, which the status check below
        // expects to be the draft, with dataStatus new.
        int draft = titles(rows).lastIndexOf("漏打卡登记-张三");
        assertEquals("new", ((RequisitionSimpleOriginal) rows.get(draft)).getDataStatus());
        // onListItemClick takes the list position, one past the adapter index because the header
        // occupies position 0.
        list.onListItemClick(list.getListView(), null, draft + 1, draft + 1);
        opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity detail = build(opened);
        JobScreenTestBase.waitShown(detail, "外出拜访客户");

        // the draft is deleted: the list keeps only the requisition sent on
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        confirm(detail);
        waitFor(detail::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        // After the delete the list reloads with one row of this title, and that row is the
        // submitted one, still waiting for approval (waitCheck).
        waitFor(() -> java.util.Collections.frequency(titles(rowsOf(list)), "漏打卡登记-张三") == 1);
        assertEquals("waitCheck", ((RequisitionSimpleOriginal) rowsOf(list).get(titles(rowsOf(list)).indexOf("漏打卡登记-张三"))).getDataStatus());
    }

    @Test
    public void requisitionFormsCaptionTheReasonByTheirKind() throws Exception {
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        // Each pair is {kind, reason caption}; each form is built from the intent its own 新增
        // started.
        for (String[] kind : new String[][]{{"请假申请", "请假事由"}, {"出差申请", "出差事由"}}) {
            Activity form = build(newRequisition(screen, list, kind[0]));
            // The reason line's caption depends on the kind: 请假事由 for leave and 出差事由 for a trip.
            assertEquals(kind[1], ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).getTvTitle().getText().toString());
        }
    }

    /** Confirms the confirmation dialog that the form shows. */
    private static void confirm(Activity form) throws Exception {
        answer(form, DialogInterface.BUTTON_POSITIVE);
    }

    /** Answers the confirmation dialog that the form shows with the button. */
    private static void answer(Activity form, int button) throws Exception {
        // A one-element array lets the lambda hand out the dialog it finds, since a lambda can
        // only capture effectively final locals.
        final AlertDialog[] dialog = new AlertDialog[1];
        waitFor(() -> {
            // The dialog is sought among BaseConfirmDialogFragment instances whose getDialog is
            // set; if several exist, the last one scanned wins.
            for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseConfirmDialogFragment && ((BaseConfirmDialogFragment) f).getDialog() != null) {
                    dialog[0] = (AlertDialog) ((BaseConfirmDialogFragment) f).getDialog();
                }
            }
            return dialog[0] != null;
        });
        // The button is a DialogInterface constant, for example BUTTON_POSITIVE to confirm or
        // BUTTON_NEGATIVE to cancel.
        dialog[0].getButton(button).performClick();
    }

    /** Chooses 新增 and the requisition kind, and gives the form that the list opens for it. */
    private static Intent newRequisition(Activity screen, CheckListFragment list, String kind) throws Exception {
        // 新增 opens a kind chooser; JobScreenTestBase.pick chooses the kind by its text, and the
        // list then starts the form for a result.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
        JobScreenTestBase.pick(screen, kind);
        // The form is started for a result, so its intent is read from
        // getNextStartedActivityForResult, and that call also removes it from the queue.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Picks the person, as the user taps them, in the person picker that the screen has just opened. */
    static void pickPerson(Activity from, String name) throws Exception {
        // The intent is read once and reused as the key for receiveResult, which matches a result
        // to the request that started it.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = build(pick);
        // People sit in groups in an ExpandableListView, so they are found as children of groups,
        // not by plain list position.
        ExpandableListView people = (ExpandableListView) fragment(picker, SearchPersonListFragment.class).getListView();
        waitFor(() -> people.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = people.getExpandableListAdapter();
        // Each child view is drawn and matched by its text. The click position is the child's flat
        // list position plus the header count, the form performItemClick expects on an
        // ExpandableListView.
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                View child = groups.getChildView(g, c, false, null, people);
                if (JobScreenTestBase.shown(child).contains(name)) {
                    people.performItemClick(child, people.getFlatListPosition(
                            ExpandableListView.getPackedPositionForChild(g, c)) + people.getHeaderViewsCount(), 0);
                }
            }
        }
        // The picker finishes once a person is tapped; the person's name is the failure message if
        // it has not.
        assertTrue(name, picker.isFinishing());
        // The picker's own result code and intent go back to the opener, so whatever the picker
        // put in them reaches the form unchanged.
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static List<String> titles(List<Object> requisitions) {
        List<String> titles = new ArrayList<>();
        // Every row is cast to RequisitionSimpleOriginal, so a list holding other row types would
        // throw ClassCastException.
        for (Object requisition : requisitions) {
            titles.add(((RequisitionSimpleOriginal) requisition).getTitle());
        }
        return titles;
    }

    @Test
    public void attendanceSummaryShowsEachDaysFirstSignInAndEachPersonsOwnPunches() throws Exception {
        locateAt(fix(36.6512, 117.12));
        // Both accounts sign at the same place, and signField launches 11 afresh for each sign.
        signField();
        // 李四 signs in on his own phone
        logInToServer("lisi", "654321");
        signField();
        logInToServer("zhangsan", "123456");
        // 张三's punch out gives his day a sign-out time; 李四 never punches out, so his day has none.
        punch(R.id.bt_sign_out);
        Activity screen = launch(13);
        SignSummaryListFragment signs = fragment(screen, SignSummaryListFragment.class);
        // The first load lists only the current user's own day, as one row.
        assertEquals(1, rowsOf(signs).size());
        // onActivityResult is called directly with what a query screen would return: two
        // department names and their quoted codes 'D01','D02'.
        signs.onActivityResult(0, Activity.RESULT_OK, query("销售部,财务部", "'D01','D02'"));
        waitFor(() -> rowsOf(signs).size() == 2);
        // The header text uses the pattern M月d日  EEEE in the China locale: month and day without
        // leading zeros, two spaces, then the weekday name.
        String day = new java.text.SimpleDateFormat("M月d日  EEEE", java.util.Locale.CHINA).format(new java.util.Date());
        for (Object row : rowsOf(signs)) {
            // the day's first punch, 正常 until the working day's start (09:00 in the seed), 迟到 after it
            SignSummaryOriginal.SignSummaryContent sign = (SignSummaryOriginal.SignSummaryContent) row;
            String shown = JobScreenTestBase.shown(signs.getListAdapter().getView(rowsOf(signs).indexOf(row), null, signs.getListView()));
            // substring(11, 16) takes HH:mm from a yyyy-MM-dd HH:mm:ss time: a sign at 08:47:10
            // gives 08:47, followed in the row by " ~ ".
            assertTrue(shown, shown.contains(day) && shown.contains(sign.getPsignInTime().substring(11, 16) + " ~ "));
            // Status follows the first punch's clock time: after 09:00:00 it is 迟到, otherwise 正常.
            // Comparing the texts works because both are zero-padded HH:mm:ss.
            assertEquals(sign.getPsignInTime().substring(11).compareTo("09:00:00") > 0 ? "迟到" : "正常", sign.getAttendStatusName());
            // substring(0, 10) is the yyyy-MM-dd part, which must equal today().
            assertEquals(today(), sign.getPsignInTime().substring(0, 10));
        }
        assertEquals(java.util.Arrays.asList("张三", "李四"), java.util.Arrays.asList(
                ((SignSummaryOriginal.SignSummaryContent) rowsOf(signs).get(0)).getStaffName(),
                ((SignSummaryOriginal.SignSummaryContent) rowsOf(signs).get(1)).getStaffName()));
        // 张三's day ends at his punch out, its time in the list and the detail with the hours between; 李四 has no sign-out
        SignSummaryOriginal.SignSummaryContent mine = (SignSummaryOriginal.SignSummaryContent) rowsOf(signs).get(0);
        // Row 0 is 张三's, so his row shows the sign-in and sign-out HH:mm joined by " ~ ".
        assertTrue(JobScreenTestBase.shown(signs.getListAdapter().getView(0, null, signs.getListView())).contains(
                mine.getPsignInTime().substring(11, 16) + " ~ " + mine.getPsignOutTime().substring(11, 16)));
        assertEquals(null, ((SignSummaryOriginal.SignSummaryContent) rowsOf(signs).get(1)).getPsignOutTime());
        // The first data row sits right after the headers, so its list position equals
        // getHeaderViewsCount().
        signs.onListItemClick(signs.getListView(), null, signs.getListView().getHeaderViewsCount(), 0);
        Activity detail = build(shadowOf(screen).getNextStartedActivity());
        // The hours between punches come as a decimal such as 0.02: digits, a dot, digits.
        assertTrue(mine.getOnPositionHours().matches("\\d+\\.\\d+"));
        // The detail must show the same sign-out time and hours as the list row; both are joined
        // with a bar so one assertion compares them.
        assertEquals(mine.getPsignOutTime() + "|" + mine.getOnPositionHours(), ((com.velvenor.managesystem.widget.SingleLineViewNew) detail.findViewById(
                R.id.tv_signIOutTime)).getTextContent() + "|" + ((com.velvenor.managesystem.widget.SingleLineViewNew) detail.findViewById(
                R.id.tv_workingHours)).getTextContent());
        AttendanceSummaryListFragment checks = fragment(screen, AttendanceSummaryListFragment.class);
        // The second tab, the check list, shows only the current user by default.
        assertEquals(java.util.Collections.singleton("张三"), names(rowsOf(checks)));
        int before = server.received("/getList_andriod.ht").size();
        // Querying by the lisi account's job number 0002 reloads the check list with only that
        // person's rows, in 财务部.
        checks.onActivityResult(0, Activity.RESULT_OK, query("李四", "0002"));
        lastReceived("/getList_andriod.ht", before);
        waitFor(() -> names(rowsOf(checks)).equals(java.util.Collections.singleton("李四")));
        assertEquals("财务部", ((AttendanceDetail) rowsOf(checks).get(0)).getDeptName());
    }

    @Test
    public void signSummaryUnpunchedListsEachDayOfTheRangeThatThePersonPickedHasNoPunchOn() throws Exception {
        locateAt(fix(36.6512, 117.12));
        punch(R.id.bt_sign_in);
        SignSummaryListFragment signs = fragment(launch(13), SignSummaryListFragment.class);
        // 李四 picked, 未打卡 (01), from yesterday, when nobody punched, to tomorrow, which has not yet come
        long dayLong = 86_400_000L;
        // The extras are keyed by the query fragment's class name plus a suffix, the same keys
        // query() fills.
        String key = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.";
        // The end date is tomorrow, so the range runs past today into a day that has not yet come.
        Intent unpunched = query("李四", "0002").putExtra(key + "REQUEST_TYPE_CODE", "01").putExtra(key + "REQUEST_TYPE_NAME", "未打卡")
                .putExtra(key + "REQUEST_END_DATE", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + dayLong)));
        // daysAgo(n) formats the day n days back as the list header shows it, so daysAgo(-1) is
        // tomorrow.
        java.util.function.Function<Integer, String> daysAgo = days -> new java.text.SimpleDateFormat("M月d日  EEEE", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() - days * dayLong));
        // from(n) puts a begin date n days back onto the one shared intent. putExtra changes and
        // returns that same Intent, so each call overwrites the earlier begin date.
        java.util.function.Function<Integer, Intent> from = days -> unpunched.putExtra(key + "REQUEST_BEGIN_DATE",
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - days * dayLong)));
        signs.onActivityResult(0, Activity.RESULT_OK, from.apply(1));
        // The range starts yesterday, and the first row shown is for yesterday.
        waitFor(() -> !shownRows(signs).isEmpty() && shownRows(signs).get(0).contains(daysAgo.apply(1)));
        List<String> shown = shownRows(signs);
        for (String row : shown) {
            // No row is for tomorrow, since a day that has not come is never listed as unpunched.
            assertTrue(row, row.contains("李四") && row.contains("未打卡") && !row.contains(daysAgo.apply(-1)));
        }
        // a day more in the range is a row more
        signs.onActivityResult(0, Activity.RESULT_OK, from.apply(2));
        // Moving the begin date back to two days ago adds exactly one row, the earliest day, at
        // the top.
        waitFor(() -> shownRows(signs).size() == shown.size() + 1 && shownRows(signs).get(0).contains(daysAgo.apply(2)));
        // 张三, who punched today, is unpunched only yesterday
        signs.onActivityResult(0, Activity.RESULT_OK, from.apply(1).putExtra(key + "REQUEST_STAFF_NAME", "张三").putExtra(key + "REQUEST_JOB_NUMBER", "0001"));
        waitFor(() -> shownRows(signs).size() == 1 && shownRows(signs).get(0).contains(daysAgo.apply(1)) && shownRows(signs).get(0).contains("张三"));
    }

    /** What each row of the sign summary shows. */
    private static List<String> shownRows(SignSummaryListFragment signs) {
        // Draws every row with getView and keeps its shown text, so headers and names can be
        // matched without knowing the row type.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < signs.getListAdapter().getCount(); i++) {
            rows.add(JobScreenTestBase.shown(signs.getListAdapter().getView(i, null, signs.getListView())));
        }
        return rows;
    }

    /** Signs in at 外勤签到 (11) where the device is, and waits until the server has it. */
    private static void signField() throws Exception {
        // Launches 11 afresh for the current user. Waiting for the location text keeps the sign
        // from going out before the place is known.
        SignFieldFragment sign = fragment(launch(11), SignFieldFragment.class);
        final TextView location = (TextView) sign.getView().findViewById(R.id.tv_location_signField);
        waitFor(() -> location.getText().length() > 0);
        int before = server.received("/save_andriod.ht").size();
        sign.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        lastReceived("/save_andriod.ht", before);
    }

    /** Punches in or out (the button) at 考勤打卡, and waits until the server has it. */
    static void punch(int button) throws Exception {
        // Code 110 opens the punch screen. The button is bt_sign_in or bt_sign_out, and its save
        // request is awaited as for the field sign.
        NewAttendanceDetailFragment punch = fragment(launch(110), NewAttendanceDetailFragment.class);
        final TextView location = (TextView) punch.getView().findViewById(R.id.tv_location_attendanceDetail);
        waitFor(() -> location.getText().length() > 0);
        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(button).performClick();
        lastReceived("/save_andriod.ht", before);
    }

    private static java.util.Set<String> names(List<Object> checks) {
        // A set, so repeated names collapse and the order of rows does not matter.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (Object check : checks) {
            names.add(((AttendanceDetail) check).getName());
        }
        return names;
    }

    @Test
    public void monthAttendanceWorksOutThePersonsMonthFromPunchesAndPassedRequisitions() throws Exception {
        // asLisi comes first: the month figures, punches and trip below all belong to the lisi
        // account.
        asLisi();
        locateAt(fix(36.6512, 117.12));
        // The current 出差天数 is read first, because earlier tests may already have trips in this
        // month.
        String[] trips = {monthFigures().get("出差天数")};
        punch(R.id.bt_sign_in);
        punch(R.id.bt_sign_out);
        // The trip goes out from 李四 and is agreed by 张三, his approver, so it counts as passed.
        sendTrip("赴临沂调研");
        agreeAsZhangsan("出差申请-李四");
        java.util.Map<String, String> figures = monthFigures();
        // one day present, whatever its punches; the passed trip's natural days, today to tomorrow
        assertEquals("1", figures.get("出勤天数"));
        // With before at 0, lastReceived returns the newest dispatch post, which is the trip just
        // sent, and its naturalDays.
        String shown = lastReceived("/rAttendSaveAndRunDispatch.ht", 0).get("naturalDays");
        // BigDecimal addition gives the expected figure: for example, 3 days before plus 2 days
        // sent gives 5, compared through toPlainString.
        assertEquals(new java.math.BigDecimal(trips[0]).add(new java.math.BigDecimal(shown)).toPlainString(), figures.get("出差天数"));
        assertTrue(shown, new java.math.BigDecimal(shown).signum() > 0);
        // an outing passed in March 2026 counts its line's hours in that month, which holds none of this month's days
        Activity screen = launch(14);
        MonthAttendanceListFragment month = fragment(screen, MonthAttendanceListFragment.class);
        // GregorianCalendar months are zero-based, so month 2 is the third month of the year. Its
        // 外出小时 is read before the outing is added.
        String out = monthFigure(month, new java.util.GregorianCalendar(2026, 2, 1).getTime(), "外出小时");
        // The outing's line runs 09:00 to 11:30, which is 2.5 hours, as requisitionWithLine fills
        // it.
        Activity form = requisitionWithLine(launch(12), new String[]{"外出申请", "拜访北河合作社", "北河合作社验货"});
        fragment(form, CheckOutMainFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_submit));
        confirm(form);
        waitFor(form::isFinishing);
        agreeAsZhangsan("拜访北河合作社");
        screen = launch(14);
        month = fragment(screen, MonthAttendanceListFragment.class);
        // After approval that month's 外出小时 grows by exactly the line's 2.5 hours.
        assertEquals(new java.math.BigDecimal(out).add(new java.math.BigDecimal("2.5")).toPlainString(),
                monthFigure(month, new java.util.GregorianCalendar(2026, 2, 1).getTime(), "外出小时"));
        // That month holds none of the punches, so its 出勤天数 reads 0.
        assertEquals("0", monthFigure(month, new java.util.GregorianCalendar(2026, 2, 1).getTime(), "出勤天数"));
        // 张三 picked is asked for by his job number
        int before = server.received("/rAttendWageData/downloadExcel.ht").size();
        // tv_search_date sits in the month list's header, so it is found through the ListView.
        month.getListView().findViewById(R.id.tv_search_date).performClick();
        pickPerson(screen, "张三");
        // The person picked goes to the export request as jobNo, 0001 for 张三.
        assertEquals("0001", lastReceived("/rAttendWageData/downloadExcel.ht", before).get("jobNo"));
    }

    /** The figure of the name that 月考勤查询 (14) shows once the month of the day is picked. */
    private static String monthFigure(MonthAttendanceListFragment month, java.util.Date day, String name) throws Exception {
        int before = server.received("/rAttendWageData/downloadExcel.ht").size();
        // The picked Date goes in through onActivityResult as extra_date, as a date picker would
        // return it.
        month.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_date", day));
        // The request's attendTime is the day as yyyyMM: four digits of year then two of month, so
        // the third month ends in 03.
        assertEquals(new java.text.SimpleDateFormat("yyyyMM").format(day), lastReceived("/rAttendWageData/downloadExcel.ht", before).get("attendTime"));
        waitForAnswers();
        for (Object row : rowsOf(month)) {
            if (name.equals(((FormDetail) row).getName())) {
                return ((FormDetail) row).getValue();
            }
        }
        // Returns null when the month has no row of that name.
        return null;
    }

    /** The figures that 月考勤查询 (14) shows the user for this month, by name. */
    private static java.util.Map<String, String> monthFigures() throws Exception {
        // Collects every row's name and value in list order; a later row with the same name
        // replaces an earlier one.
        MonthAttendanceListFragment month = fragment(launch(14), MonthAttendanceListFragment.class);
        java.util.Map<String, String> figures = new java.util.LinkedHashMap<>();
        for (Object row : rowsOf(month)) {
            figures.put(((FormDetail) row).getName(), ((FormDetail) row).getValue());
        }
        return figures;
    }

    @Test
    public void requisitionSummaryQueryShowsTheRequisitionsMadeInTheFormAndOpensThem() throws Exception {
        Activity screen = launch(12);
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), "漏打卡登记"));
        ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).setTextContent("打卡机停电");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        String id = null;
        // The saved requisition's id is found in the server's kept table by its reason, so the
        // summary row can be matched by id rather than by title.
        for (Map<String, Object> kept : server.table("/platform/mobile/mobileTask")) {
            id = "打卡机停电".equals(kept.get("unpunchReason")) ? String.valueOf(kept.get("id")) : id;
        }
        Activity summary = launch(15);
        AttendanceSummaryQueryListFragment query = fragment(summary, AttendanceSummaryQueryListFragment.class);
        List<Object> rows = rowsOf(query);
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            // The last row with that id wins; -1 means the summary does not list it, and the
            // assertion below fails with the id.
            index = ((AttendanceSummaryQuery) rows.get(i)).getID().equals(id) ? i : index;
        }
        assertTrue(id, index >= 0);
        AttendanceSummaryQuery item = (AttendanceSummaryQuery) rows.get(index);
        assertEquals("张三", item.getREG_STAFF_NAME());
        assertEquals("漏打卡登记", item.getRECORDTYPE());
        assertEquals("打卡机停电", item.getCOMMFIELD_CONTENT());
        // The click passes index + 2 as the list position of the row at that adapter index.
        query.onListItemClick(query.getListView(), null, index + 2, index + 2);
        JobScreenTestBase.waitShown(build(shadowOf(summary).getNextStartedActivity()), "打卡机停电");
    }

    @Test
    public void outAndOverRequisitionsListWithTheirKindAndReopenWithTheirReasonAndDepartment() throws Exception {
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        for (String[] kind : new String[][]{{"外出申请", "拜访绿野合作社"}, {"加班申请", "月底盘点库存"}}) {
            Intent opened = newRequisition(screen, list, kind[0]);
            Activity form = build(opened);
            // Saving with an empty main reason is refused first with the no_content toast.
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            assertEquals(form.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());
            ((SingleLineView) form.findViewById(R.id.et_mianReason_checkOver)).setTextContent(kind[1]);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // The form sets RESULT_OK once it is saved; the test waits on the result code instead
            // of on finishing.
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
            shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        }
        JobScreenTestBase.waitShown(list.getView(), "月底盘点库存");
        List<Object> rows = rowsOf(list);
        // For these kinds the row title is the main reason, so indexOf on titles finds the outing.
        int out = titles(rows).indexOf("拜访绿野合作社");
        assertEquals("外出申请", ((RequisitionSimpleOriginal) rows.get(out)).getAttendTypeName());
        assertEquals("加班申请", ((RequisitionSimpleOriginal) rows.get(titles(rows).indexOf("月底盘点库存"))).getAttendTypeName());
        // Reopened, the outing shows its reason and the user's department, 销售部, which is
        // department D01 set in logIn.
        Activity reopened = build(open(screen, list, out));
        assertEquals("拜访绿野合作社", ((SingleLineView) reopened.findViewById(R.id.et_mianReason_checkOver)).getTextContent());
        assertEquals("销售部", ((SingleLineView) reopened.findViewById(R.id.tv_dept_checkOver)).getTextContent());
    }

    @Test
    public void outRequisitionSavedWhileTheServerIsOutOfReachClosesItsLoadingDialogAndSaysSo() throws Exception {
        Activity screen = launch(12);
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), "外出申请"));
        ((SingleLineView) form.findViewById(R.id.et_mianReason_checkOver)).setTextContent("拜访绿野合作社");
        // The host is pointed away only after the form is filled, so it is the save that fails.
        pointHostAtAClosedPort(form);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The failed save shows failure_operation, and its loading dialog must already be closed.
        waitFor(() -> form.getString(R.string.failure_operation).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void outAndOverLinesAreListedInTheirTabsAndEachShownWithItsHoursInTheSummary() throws Exception {
        Activity screen = launch(12);
        // Each row is {kind, reason, first line, second line}. The first line comes from
        // requisitionWithLine at 2.5 hours, the second is added here at 1.0.
        String[][] kinds = {{"外出申请", "走访合作社", "北坡农场送样", "南坡农场取样"}, {"加班申请", "年终结账", "核对库存凭证", "整理年终票据"}};
        for (String[] kind : kinds) {
            Activity form = requisitionWithLine(screen, kind);
            // 14:00 to 15:00 is one hour, matching the 1.0 given.
            addLine(form, kind[3], "2026-03-02 14:00:00", "2026-03-02 15:00:00", "1.0");
            JobScreenTestBase.waitShown(lines(form).getView(), kind[3]);
        }
        // 12: reopened from the list, each requisition lists its line in its tab
        CheckListFragment list = fragment(launch(12), CheckListFragment.class);
        for (String[] kind : kinds) {
            // Each requisition is reopened from a fresh 12 list by its reason, and its lines tab
            // must show the first line.
            Activity reopened = build(open(list.getActivity(), list, titles(rowsOf(list)).indexOf(kind[1])));
            JobScreenTestBase.waitShown(lines(reopened).getView(), kind[2]);
        }
        // 15: each line is a row with its hours, and opens with its reason, times and hours
        Activity summary = launch(15);
        AttendanceSummaryQueryListFragment query = fragment(summary, AttendanceSummaryQueryListFragment.class);
        for (String[] kind : kinds) {
            // Each line pairs its reason with its begin time and hours: 09:00 with 2.5 and 14:00
            // with 1.0.
            for (String[] line : new String[][]{{kind[2], "2026-03-02 09:00:00", "2.5"}, {kind[3], "2026-03-02 14:00:00", "1.0"}}) {
                List<Object> rows = rowsOf(query);
                int index = -1;
                for (int i = 0; i < rows.size(); i++) {
                    index = line[0].equals(((AttendanceSummaryQuery) rows.get(i)).getCOMMFIELD_CONTENT()) ? i : index;
                }
                assertTrue(line[0], index >= 0);
                String row = JobScreenTestBase.shown(query.getListAdapter().getView(index, null, query.getListView()));
                // A summary row shows the begin time, a bar, then the registrant and hours, for
                // example "  |  张三  |  2.5小时".
                assertTrue(row, row.contains(line[1] + "|") && row.contains("  |  张三  |  " + line[2] + "小时"));
                query.onListItemClick(query.getListView(), null, index + 2, index + 2);
                String shown = JobScreenTestBase.waitShown(build(shadowOf(summary).getNextStartedActivity()), line[0]);
                assertTrue(shown, shown.contains(line[1]) && shown.contains(line[2]));
            }
        }
        // the overtime switched to 申请加班 (切换加班类型，会自动删除实际加班明细) lists its lines no more; the outing keeps its own
        list = fragment(launch(12), CheckListFragment.class);
        Activity switched = build(open(list.getActivity(), list, titles(rowsOf(list)).indexOf("年终结账")));
        JobScreenTestBase.waitShown(lines(switched).getView(), "核对库存凭证");
        // rb_apply switches the overtime to 申请加班. Once the switch is confirmed, its detail lines
        // are deleted, and the toast reads 删除成功.
        switched.findViewById(R.id.rb_apply).performClick();
        confirm(switched);
        // Idling the main looper runs the confirm's posted work before the wait for server
        // answers.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitForAnswers();
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (String[] kind : kinds) {
            list = fragment(launch(12), CheckListFragment.class);
            BaseListFragment tab = lines(build(open(list.getActivity(), list, titles(rowsOf(list)).indexOf(kind[1]))));
            waitForAnswers();
            String listed = JobScreenTestBase.shown(tab.getView());
            // kind == kinds[0] is true only for the outing: its two lines remain, while the
            // overtime's are gone.
            assertEquals(listed, kind == kinds[0], listed.contains(kind[2]) && listed.contains(kind[3]));
        }
    }

    @Test
    public void overtimeApplicationKeepsItsPlanFieldWhenTheSwitchToSupplementIsCancelled() throws Exception {
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        Intent opened = newRequisition(screen, list, "加班申请");
        Activity form = build(opened);
        ((SingleLineView) form.findViewById(R.id.et_mianReason_checkOver)).setTextContent("周末抢收");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The form sets RESULT_OK once saved, and the list is told so before the saved row is
        // reopened.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        JobScreenTestBase.waitShown(list.getView(), "周末抢收");
        Activity saved = build(open(screen, list, titles(rowsOf(list)).indexOf("周末抢收")));
        // 补加班 tapped, then 取消 in its confirm: 申请加班 again, with its 计划加班说明 shown
        saved.findViewById(R.id.rb_supply).performClick();
        answer(saved, DialogInterface.BUTTON_NEGATIVE);
        // Idling runs the cancel's posted handling before the radio and field are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) saved.findViewById(R.id.rb_apply)).isChecked());
        // Back on 申请加班, the plan description field shows again.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.et_planOverTimeDesc).getVisibility());
    }

    @Test
    public void outLineIsListedWithItsTimesAndReopensAndEditsWithThem() throws Exception {
        Activity form = requisitionWithLine(launch(12), new String[]{"外出申请", "拜访东岭合作社", "东岭合作社签约"});
        BaseListFragment tab = lines(form);
        String shown = JobScreenTestBase.waitShown(tab.getView(), "东岭合作社签约");
        // The row shows begin  至  end, then the applyRequisitionout label.
        assertTrue(shown, shown.contains("2026-03-02 09:00:00  至  2026-03-02 11:30:00|" + form.getString(R.string.applyRequisitionout)));
        // the line opens with its planned times and hours, and an edit posts them as planned ones
        tab.onListItemClick(tab.getListView(), null, 1, 1);
        Activity line = build(shadowOf(form).getNextStartedActivityForResult().intent);
        assertEquals("外出事由", ((SingleLineView) line.findViewById(R.id.et_overTimeReason_checkOver)).getTvTitle().getText().toString());
        assertEquals("2026-03-02 09:00:00", ((SingleLineView) line.findViewById(R.id.tv_actualBeginTime_checkOver)).getTextContent());
        assertEquals("2.5", ((SingleLineView) line.findViewById(R.id.et_actualOverTimeHours_checkOver)).getTextContent());
        ((SingleLineView) line.findViewById(R.id.et_actualOverTimeHours_checkOver)).setTextContent("3.0");
        int before = server.received("/rAttendOutworkApp/saveSubForMobile.ht").size();
        shadowOf(line).clickMenuItem(R.id.menu_item_save);
        Map<String, String> posted = lastReceived("/rAttendOutworkApp/saveSubForMobile.ht", before);
        // The edit posts planETime as the line's end, 11:30, and panOutNum as the hours changed to
        // 3.0, both as planned values.
        assertEquals("2026-03-02 11:30:00", posted.get("planETime"));
        assertEquals("3.0", posted.get("panOutNum"));
    }

    @Test
    public void lineAddedBackInTheFirstOfTwoOpenRequisitionsIsListedUnderItAlone() throws Exception {
        Activity screen = launch(12);
        try {
            // The same check runs for outings and overtime, each with two requisitions open at
            // once.
            for (String kind : new String[]{"外出申请", "加班申请"}) {
                Activity first = requisitionWithLine(screen, new String[]{kind, "拜访东岭合作社", "东岭合作社签约"});
                requisitionWithLine(screen, new String[]{kind, "走访西岭农场", "西岭农场送样"});
                // The extra line goes to the first requisition after the second was made; it must
                // not list the second's line.
                addLine(first, "东岭合作社回款", "2026-03-03 09:00:00", "2026-03-03 10:00:00", "1.0");
                String shown = JobScreenTestBase.waitShown(lines(first).getView(), "东岭合作社回款");
                assertFalse(shown, shown.contains("西岭农场送样"));
            }
        } finally {
            // 15's summary lists a page at a time, and later tests find their requisitions on its first page
            server.table("mobileTask").removeIf(r -> r.containsValue("拜访东岭合作社") || r.containsValue("走访西岭农场"));
        }
    }

    /**
     * Makes a requisition of the kind ({kind, reason, line}) with one line, both in their forms (an
     * overtime as a supplement, which has lines), and gives the requisition's form.
     */
    private static Activity requisitionWithLine(Activity screen, String[] kind) throws Exception {
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), kind[0]));
        // Only the overtime pager gets rb_supply clicked before its reason is typed.
        if (form instanceof CheckOverPagerActivity) {
            form.findViewById(R.id.rb_supply).performClick();
        }
        ((SingleLineView) form.findViewById(R.id.et_mianReason_checkOver)).setTextContent(kind[1]);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The save must finish with RESULT_OK before addLine, so the line is added to a saved
        // requisition.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // The line runs 09:00 to 11:30, which is 2.5 hours.
        addLine(form, kind[2], "2026-03-02 09:00:00", "2026-03-02 11:30:00", "2.5");
        return form;
    }

    /** Adds a line ({reason, begin, end, hours}) in the form that the requisition's tab opens. */
    private static void addLine(Activity form, String... values) throws Exception {
        // menu_item_add on the lines tab starts the line form for a result.
        lines(form).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
        Intent add = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity line = build(add);
        // values map by position to the four fields: reason, begin, end, hours. Fewer than four
        // values would throw ArrayIndexOutOfBoundsException.
        int[] fields = {R.id.et_overTimeReason_checkOver, R.id.tv_actualBeginTime_checkOver,
                R.id.tv_actualEndTime_checkOver, R.id.et_actualOverTimeHours_checkOver};
        for (int i = 0; i < fields.length; i++) {
            ((SingleLineView) line.findViewById(fields[i])).setTextContent(values[i]);
        }
        shadowOf(line).clickMenuItem(R.id.menu_item_save);
        // The line form finishes once saved; its result is then handed back to the requisition
        // form.
        waitFor(line::isFinishing);
        shadowOf(form).receiveResult(add, Activity.RESULT_OK, null);
    }

    /** The lines' tab (外出列表, 加班列表) of a requisition's form. */
    private static BaseListFragment lines(Activity form) {
        // Overtime forms hold CheckOverListFragment, and any other form CheckOutListFragment.
        return form instanceof CheckOverPagerActivity ? fragment(form, CheckOverListFragment.class)
                : fragment(form, CheckOutListFragment.class);
    }

    @Test
    public void punchPostsTheSignAtTheFixAndTheMapShowsThePunches() throws Exception {
        locateAt(fix(36.6512, 117.12));
        Activity screen = launch(110);
        NewAttendanceDetailFragment punch = fragment(screen, NewAttendanceDetailFragment.class);
        final TextView location = (TextView) punch.getView().findViewById(R.id.tv_location_attendanceDetail);
        // Waits for the exact place text, so the punch goes out with this position.
        waitFor(() -> "36.651200,117.120000".equals(location.getText().toString()));
        assertEquals("考勤打卡", ((AppCompatActivity) screen).getSupportActionBar().getTitle());

        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(R.id.bt_sign_in).performClick();
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        // A sign-in posts checkType in, and the longitude as the plain 117.12.
        assertEquals("in", posted.get("checkType"));
        assertEquals("117.12", posted.get("longitude"));
        final TextView info = (TextView) punch.getView().findViewById(R.id.tv_signInfo_attendacedetail);
        // Once the server has the punch, the info line begins with the sign_in string.
        waitFor(() -> info.getText().toString().startsWith(screen.getString(R.string.sign_in)));

        // 签到地图, loaded once as 110 opens, shows the punch when 110 is opened again
        final MapView map = (MapView) fragment(launch(110), AttendanceMapLocalWorkFragment.class).getView()
                .findViewById(R.id.mv_map);
        waitFor(() -> {
            for (Marker marker : map.getMap().getMapScreenMarkers()) {
                // A marker is the user's when its title is the name and its snippet ends with the
                // place text.
                if ("张三".equals(marker.getTitle()) && marker.getSnippet().endsWith("36.651200,117.120000")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void signMapQueriesThePickedPersonsPointsOfThePickedDaysEachMarkedOnce() throws Exception {
        // Two punches at different places under two server sessions, so the map can tell them
        // apart by coordinates.
        locateAt(fix(36.7011, 117.2011));
        punch(R.id.bt_sign_in);
        // 李四 punches on his own phone elsewhere
        logInToServer("lisi", "654321");
        locateAt(fix(36.7022, 117.2022));
        punch(R.id.bt_sign_in);
        logInToServer("zhangsan", "123456");

        Activity screen = launch(110);
        ((com.velvenor.managesystem.base.BasePagerActivity) screen).setNavigateTo(1);
        com.amap.api.maps2d.AMap map = ((MapView) fragment(screen, AttendanceMapLocalWorkFragment.class).getView()
                .findViewById(R.id.mv_map)).getMap();
        waitForAnswers();
        // Exactly one marker sits at 张三's place.
        assertEquals(1, map.getMapScreenMarkers().stream().filter(m -> m.getSnippet().endsWith("36.701100,117.201100")).count());

        // 查询 in the tab's bar: 李四, from today
        Intent ask = askMapQuery(screen);
        Activity query = build(ask);
        query.findViewById(R.id.tv_staffName).performClick();
        pickPerson(query, "李四");
        query.findViewById(R.id.tv_startTime).performClick();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The date dialog is answered with today's year, zero-based month and day.
        CustomerSalesJobsTest.pickDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        // The map query count is taken before confirming, so the query that follows is awaited.
        int before = server.received("attendanceCheck/getList_andriod.ht").size();
        answerQuery(screen, ask, query);
        Map<String, String> asked = lastReceived("attendanceCheck/getList_andriod.ht", before);
        // The query carries the picked person's job number 0002 and today as begindate.
        assertEquals("0002|" + today(), asked.get("jobNos") + "|" + asked.get("begindate"));
        waitForAnswers();
        assertEquals(1, map.getMapScreenMarkers().stream().filter(m -> m.getSnippet().endsWith("36.702200,117.202200")).count());
        // After the query, every marker belongs to 李四 and its snippet begins with today's date
        // text.
        assertTrue(map.getMapScreenMarkers().stream().allMatch(m -> "李四".equals(m.getTitle()) && m.getSnippet().startsWith(today())));
        // The map header shows the person as 员工：<李四> and the start date.
        assertEquals("员工：<李四>|" + today(), ((TextView) screen.findViewById(R.id.tv_name_signHeader)).getText()
                + "|" + ((TextView) screen.findViewById(R.id.tv_startDate_signHeader)).getText());
    }

    /** 110's map tab: 查询 in the tab's bar, the query screen's request. */
    private static Intent askMapQuery(Activity screen) {
        // The toolbar's menu is built on the main looper, so it is idled before
        // performIdentifierAction; a false return fails the assertion.
        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_item_query, 0));
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** The query screen confirmed, its answer handed back to the screen that asked. */
    private static void answerQuery(Activity screen, Intent ask, Activity query) {
        // Confirming sets the query screen's result, which is then handed back under the intent
        // that asked for it.
        shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
        shadowOf(screen).receiveResult(ask, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
    }

    @Test
    public void eachRunOfTheSettingsLocationSwitchIsOneRouteOnTheFieldMap() throws Exception {
        // the server's upload interval, as the home menu keeps it, at 0: each fix of a run is sent
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "INTERNAL_TIME", 0);
        // locateAt(null) grants the permissions and clears LocationUtil with both providers off;
        // only the network provider is turned on next.
        locateAt(null);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The settings row toggles location tracking, and each click flips it.
        View locating = Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.rl_SignoutSide_settingFragment);
        // 设置's 定位 on, two fixes, off; on again, one fix, off
        for (double[][] run : new double[][][]{{{36.71, 117.21}, {36.72, 117.22}}, {{36.73, 117.23}}}) {
            locating.performClick();
            // The service is built and started by hand, since Robolectric records started services
            // without running them.
            ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
            for (double[] at : run) {
                int before = server.received("AttendanceCheckOffLineController/save_andriod.ht").size();
                // fixes come a minute apart, the location client's interval
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
                Location here = fix(at[0], at[1]);
                // Elapsed-realtime nanos are set to the clock's current value, so the simulated
                // location carries the current time.
                here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(here);
                // Each position must reach the offline save endpoint before the next one is
                // simulated.
                lastReceived("AttendanceCheckOffLineController/save_andriod.ht", before);
            }
            waitForAnswers();
            // The service is destroyed before the row is clicked off, which ends the run.
            service.destroy();
            locating.performClick();
        }

        // 110's map, queried for 外勤: each run is one route, its 起点 and 终点 at its first and last fixes
        Activity screen = launch(110);
        ((com.velvenor.managesystem.base.BasePagerActivity) screen).setNavigateTo(1);
        com.amap.api.maps2d.AMap map = ((MapView) fragment(screen, AttendanceMapLocalWorkFragment.class).getView()
                .findViewById(R.id.mv_map)).getMap();
        waitForAnswers();
        Intent ask = askMapQuery(screen);
        Activity query = build(ask);
        query.findViewById(R.id.tv_signType).performClick();
        // The sign type is set to the sign_field_time choice, so the map queries the field routes.
        JobScreenTestBase.pick(query, screen.getString(R.string.sign_field_time));
        answerQuery(screen, ask, query);
        waitForAnswers();
        List<Marker> markers = map.getMapScreenMarkers();
        List<String> routes = new ArrayList<>();
        // Markers are read in pairs, (0,1) then (2,3). Each pair becomes title plus latitude
        // twice, for example 起点36.72 followed by 终点36.73.
        for (int i = 0; i + 1 < markers.size(); i += 2) {
            routes.add(markers.get(i).getTitle() + markers.get(i).getPosition().latitude
                    + markers.get(i + 1).getTitle() + markers.get(i + 1).getPosition().latitude);
        }
        // newest run first, 起点 at its first fix (the last known one, passed on as it starts) and 终点 at its last;
        // the fix that ends run 2's points starts run 1's
        assertEquals("4 [起点36.72终点36.73, 起点36.71终点36.72]", markers.size() + " " + routes);
    }

    @Test
    public void punchIsPostedAtThePlaceThatTheAdjustScreenReturns() throws Exception {
        locateAt(fix(36.6512, 117.12));
        Activity screen = launch(110);
        NewAttendanceDetailFragment punch = fragment(screen, NewAttendanceDetailFragment.class);
        final TextView location = (TextView) punch.getView().findViewById(R.id.tv_location_attendanceDetail);
        waitFor(() -> "36.651200,117.120000".equals(location.getText().toString()));
        // The device moves before the adjust screen opens, so the map screen finds the new place,
        // 36.66,117.13.
        locateAt(fix(36.66, 117.13));
        punch.getView().findViewById(R.id.tv_adjust).performClick();
        Intent adjust = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity map = build(adjust);
        final TextView place = (TextView) map.findViewById(R.id.tv_address_location);
        waitFor(() -> "36.660000,117.130000".equals(place.getText().toString()));
        // Confirming in the map screen's first fragment sets the screen's result.
        fragment(map, Fragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        // The device moves back before the result arrives, so the place shown must come from the
        // result and not from a new location.
        locateAt(fix(36.6512, 117.12));
        shadowOf(screen).receiveResult(adjust, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("36.660000,117.130000", location.getText().toString());

        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(R.id.bt_sign_in).performClick();
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        // The posted latitude 36.66 is the adjusted place.
        assertEquals("36.66", posted.get("latitude"));
        assertEquals("36.660000,117.130000", posted.get("location"));
    }

    @Test
    public void meetingSignPostsTheScannedMeeting() throws Exception {
        Activity screen = launch(103);
        // fragment() asserts that the code-generating fragment exists; opening 103 also starts the
        // scanner straight away.
        fragment(screen, GenerateCodeFragment.class);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        int before = server.received("/meetingSign.ht").size();
        // The scan result is JSON with type 1 and meeting id mt1, handed back as the scanner's
        // EXTRA_RESULT.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(ScanQRCodeActivity.EXTRA_RESULT, "{\"type\":1,\"id\":\"mt1\"}"));
        // mainId carries the id parsed from the JSON.
        assertEquals("mt1", lastReceived("/meetingSign.ht", before).get("mainId"));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // kept apart from the meetings that the web side keeps, for its meeting, by the one who signed in
        List<Map<String, Object>> signs = server.table("oMeetingManageSign");
        // The newest sign row holds the meeting and the signer's job number, 0001.
        assertEquals("mt1", signs.get(signs.size() - 1).get("mainId"));
        assertEquals("0001", signs.get(signs.size() - 1).get("regStaffId"));
        // None of the meeting rows carries a mainId, so the sign was kept only in the sign table.
        assertTrue(server.table("oMeetingManageMain").stream().noneMatch(meeting -> meeting.containsKey("mainId")));
        // The screen stays open after signing.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void meetingSignToAMeetingThatNobodyKeepsIsRefused() throws Exception {
        Activity screen = launch(103);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The sign table's size before the scan; a refused sign must add no row.
        int kept = server.table("oMeetingManageSign").size();
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ScanQRCodeActivity.EXTRA_RESULT,
                "{\"type\":1,\"id\":\"no-such-meeting-77\"}"));
        waitFor(() -> "会议不存在，签到失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(kept, server.table("oMeetingManageSign").size());
    }

    // ---- 任务协同 ----

    /** A task that the workflow engine gives the assignee (by user id), of a run that the creator started. */
    private static Map<String, Object> task(String id, String subject, String assignee, String creatorId) {
        // myTaksId and id share the value, and runId is r plus the id. The creator is 张三 for
        // creatorId 1 and 李四 for any other id; status 1 and node 部门审批 are fixed.
        return row("id", id, "myTaksId", id, "runId", "r" + id, "subject", subject, "assignee", assignee,
                "creatorId", creatorId, "creator", creatorId.equals("1") ? "张三" : "李四", "status", "1",
                "processDefinitionId", "holiday:1", "createTime", "2024-05-06 09:00", "name", "部门审批");
    }

    @Test
    public void toDoTasksAreTheAssigneesUntilTheyHandleThem() throws Exception {
        Map<String, Object> leave = task("t1", "请假申请-李四", "1", "2");
        // dataList holds the form's name and value rows, which the task screen shows as 请假天数|2|.
        leave.put("dataList", java.util.Collections.singletonList(row("name", "请假天数", "value", "2")));
        server.add(TASKS, leave);
        server.add(TASKS, task("t5", "出差申请-李四", "1", "2"));
        // t6 is assigned to user 2, so user 1 must not see it.
        server.add(TASKS, task("t6", "报销申请-张三", "2", "1"));
        Activity screen = launch(21);
        TaskListFragment tasks = fragment(screen, TaskListFragment.class);
        List<String> shown = subjects(rowsOf(tasks));
        assertTrue(shown.toString(), shown.contains("请假申请-李四") && !shown.contains("报销申请-张三"));
        // +1 skips the header, so the adapter view at that position is the task's own row.
        int row = shown.indexOf("请假申请-李四") + 1;
        tasks.getListView().performItemClick(tasks.getListView().getAdapter().getView(row, null, tasks.getListView()), row, row);
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity task = build(opened);
        JobScreenTestBase.waitShown(task, "请假天数|2|");
        assertTrue(JobScreenTestBase.waitShown(task, "审批结果：|待审批|").contains("审批节点：|部门审批|"));
        // 驳回: the task is handled, and leaves the to-do list
        ((android.widget.RadioButton) task.findViewById(R.id.rb_two)).setChecked(true);
        int before = server.received("/complete.ht").size();
        // With rb_two checked, confirm sends the complete request with back=1, the turned-back
        // answer.
        fragment(task, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        assertEquals("1", lastReceived("/complete.ht", before).get("back"));
        waitFor(task::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        // After the result is handed back the list reloads without the handled task, while t5
        // stays.
        waitFor(() -> !subjects(rowsOf(tasks)).contains("请假申请-李四"));
        assertTrue(subjects(rowsOf(tasks)).contains("出差申请-李四"));
    }

    @Test
    public void toDoFormClosesItsLoadingDialogOnceItShowsAndIsAgreed() throws Exception {
        Map<String, Object> leave = task("t31", "请假申请-王六", "1", "2");
        leave.put("dataList", java.util.Collections.singletonList(row("name", "请假天数", "value", "3")));
        server.add(TASKS, leave);
        Activity screen = launch(21);
        TaskListFragment tasks = fragment(screen, TaskListFragment.class);
        int row = subjects(rowsOf(tasks)).indexOf("请假申请-王六") + 1;
        tasks.getListView().performItemClick(tasks.getListView().getAdapter().getView(row, null, tasks.getListView()), row, row);
        Activity task = build(shadowOf(screen).getNextStartedActivityForResult().intent);
        JobScreenTestBase.waitShown(task, "请假天数|3|");
        // Once the form shows its data, the latest dialog, the loading one, is closed.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // agreed, it is handled and leaves the to-do list
        fragment(task, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        waitFor(task::isFinishing);
    }

    @Test
    public void toDoPulledUpForMoreStillListsEachTaskOnce() throws Exception {
        sendCooperation("核对库存清单");
        asLisi();
        TaskListFragment tasks = fragment(launch(21), TaskListFragment.class);
        List<String> shown = subjects(rowsOf(tasks));
        assertTrue(shown.toString(), shown.contains("核对库存清单"));
        // the list asks for its next page (curPage 2), which holds none of the first page's tasks
        tasks.getPullRefreshListView().setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        tasks.onRefresh(tasks.getPullRefreshListView());
        waitForAnswers();
        // The whole list still equals the first page's, in the same order, with no task listed
        // twice.
        assertEquals(shown, subjects(rowsOf(tasks)));
    }

    @Test
    public void toDoPulledUpForItsSecondPageListsThatPagesTaskOnce() throws Exception {
        // a page holds 1000 tasks, so the 1001st is on the second
        for (int i = 0; i <= 1000; i++) {
            server.add(TASKS, task("p" + i, "巡检记录-" + i, "1", "2"));
        }
        try {
            TaskListFragment tasks = fragment(launch(21), TaskListFragment.class);
            // The first load stops at exactly 1000 rows.
            waitFor(() -> tasks.getListAdapter() != null && tasks.getListAdapter().getCount() == 1000);
            tasks.getPullRefreshListView().setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
            tasks.onRefresh(tasks.getPullRefreshListView());
            waitForAnswers();
            // The pull from the end adds the one task of the second page, for 1001 rows.
            assertEquals(1001, tasks.getListAdapter().getCount());
        } finally {
            // handled elsewhere, they leave the later jobs' lists
            server.table(TASKS).removeIf(task -> String.valueOf(task.get("subject")).startsWith("巡检记录-"));
        }
    }

    @Test
    public void doneTasksAreThoseTheUserHandledFoundByTitle() throws Exception {
        server.add(TASKS, task("t10", "出差申请-王五", "1", "2"));
        server.add(TASKS, task("t11", "采购申请-王五", "1", "2"));
        server.add(TASKS, task("t12", "用车申请-王五", "1", "2"));
        // The to-do at 111 is used here because it offers batch approval.
        Activity todo = launch(111);
        agreeAll(todo, "出差申请-王五", "采购申请-王五");
        // leave empties TaskLab as the to-do screen's onDestroy would, so 22 loads from the
        // server.
        leave(todo);
        Activity screen = launch(22);
        TaskListFragment done = fragment(screen, TaskListFragment.class);
        // Searches with no department and 是否审批 set to 是.
        searchTasks(screen, null, "是");
        String shown = JobScreenTestBase.waitShown(done.getView(), "采购申请-王五");
        assertTrue(shown, shown.contains("出差申请-王五") && shown.contains("结束") && !shown.contains("用车申请-王五"));
        // a done task opens without the approval form
        int row = subjects(rowsOf(done)).indexOf("出差申请-王五") + 1;
        done.getListView().performItemClick(done.getListView().getAdapter().getView(row, null, done.getListView()), row, row);
        Activity task = build(shadowOf(screen).getNextStartedActivityForResult().intent);
        assertFalse(((FragmentActivity) task).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ToDoFormDetailFragment));
        // searched by title and applicant: the trip was started by 李四, none by 张三
        searchDone(screen, done, "张三");
        waitForAnswers();
        assertFalse(JobScreenTestBase.shown(done.getView()).contains("出差申请-王五"));
        int before = server.received("/alreadyMatters.ht").size();
        searchDone(screen, done, "李四");
        // The typed title, 出差, goes to the server as Q_subject_SUPL.
        assertEquals("出差", lastReceived("/alreadyMatters.ht", before).get("Q_subject_SUPL"));
        // Searched as 李四 the trip is found, and every row's subject contains 出差.
        waitFor(() -> subjects(rowsOf(done)).contains("出差申请-王五") && subjects(rowsOf(done)).stream().allMatch(found -> found.contains("出差")));
    }

    @Test
    public void doneTasksApprovedAreThoseOfEndedRunsAndNotApprovedThoseStillGoing() throws Exception {
        sendCarUse("鲁B20001", "审批已结束用车");
        sendCarUse("鲁B20002", "审批进行中用车");
        sendCarUse("鲁B20003", "审批已驳回用车");
        asLisi();
        // handle signs 张三 back in afterwards, so asLisi is repeated before the second answer.
        handle(openTask(tasks(111), TaskListFragment.class, "审批已结束用车"), R.id.rb_one);
        // a run turned back (驳回) has ended too
        asLisi();
        handle(openTask(tasks(111), TaskListFragment.class, "审批已驳回用车"), R.id.rb_two);
        List<String> ended = java.util.Arrays.asList("审批已结束用车", "审批已驳回用车");
        // 是否审批 否, as the list opens: the runs still going
        Activity screen = tasks(22);
        // The done list opens filtered to 否: the runs still going, without either ended run.
        List<String> going = subjects(rowsOf(fragment(screen, TaskListFragment.class)));
        assertTrue(going.toString(), going.contains("审批进行中用车") && java.util.Collections.disjoint(going, ended));
        searchTasks(screen, null, "是");
        waitFor(() -> subjects(rowsOf(fragment(screen, TaskListFragment.class))).containsAll(ended)
                && !subjects(rowsOf(fragment(screen, TaskListFragment.class))).contains("审批进行中用车"));
        searchTasks(screen, null, "全部");
        waitFor(() -> subjects(rowsOf(fragment(screen, TaskListFragment.class))).containsAll(java.util.Arrays.asList("审批已结束用车", "审批已驳回用车", "审批进行中用车")));
    }

    /** Searches the done tasks for the title 出差 and the applicant, through the done list's query screen. */
    private static void searchDone(Activity screen, TaskListFragment done, String applicant) throws Exception {
        // The menu item opens the done list's query screen for a result.
        done.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_querys));
        Intent query = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity search = build(query);
        text(search, R.id.et_title, "出差");
        text(search, R.id.et_applyPD, applicant);
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        // The query screen's result goes back to the list screen under the intent that started it.
        shadowOf(screen).receiveResult(query, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Checks the to-do tasks of the subjects at the to-do screen and agrees to them all at once. */
    private static void agreeAll(Activity screen, String... subjects) throws Exception {
        TaskListFragment todo = fragment(screen, TaskListFragment.class);
        List<String> shown = subjects(rowsOf(todo));
        // menu_item_bat shows a checkbox on each row, and menu_item_batAgree then sends the
        // checked tasks.
        todo.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_bat));
        for (String subject : subjects) {
            // Row indexes come from the shown subjects, which follow adapter positions, and
            // indexOf takes the first row of a subject.
            View row = todo.getListAdapter().getView(shown.indexOf(subject), null, todo.getListView());
            ((CheckBox) row.findViewById(R.id.cb_task)).setChecked(true);
        }
        int before = server.received("/batComplte.ht").size();
        todo.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_batAgree));
        lastReceived("/batComplte.ht", before);
        // (other tests' runs may share a subject: the checked ones leave the to-do)
        List<String> checked = java.util.Arrays.asList(subjects);
        // For example, if 3 shown rows had the checked subjects, one of them another test's, the
        // wait ends once 3 − 2 = 1 such row remains.
        long had = shown.stream().filter(checked::contains).count();
        waitFor(() -> subjects(rowsOf(todo)).stream().filter(checked::contains).count() == had - checked.size());
    }

    /** The user leaves the task screen: the tasks that the task screens share go with it (its onDestroy). */
    private static void leave(Activity screen) {
        // Empties the task list that the task screens share, as their onDestroy would.
        com.velvenor.managesystem.entity.TaskLab.get(screen).removeAll();
    }

    @Test
    public void myRequestsAreTheUsersOwnAndFinishedTheEndedOnes() throws Exception {
        server.add(TASKS, task("t13", "请假申请-张三", "2", "1"));
        server.add(TASKS, task("t14", "加班申请-张三", "2", "1"));
        server.add(TASKS, task("t15", "报销申请-李四", "1", "2"));
        // 李四 agrees to one of 张三's requests
        logInToServer("lisi", "654321");
        Activity todo = launch(111);
        agreeAll(todo, "请假申请-张三");
        leave(todo);
        logInToServer("zhangsan", "123456");
        Activity screen = launch(23);
        // The tab strip shows both tab titles side by side.
        assertTrue(JobScreenTestBase.shown(screen.findViewById(R.id.sliding_tabs)).contains("我的申请|我的办结"));
        List<String> mine = subjects(rowsOf(fragment(screen, TaskListFragment.class)));
        assertTrue(mine.toString(), mine.containsAll(java.util.Arrays.asList("请假申请-张三", "加班申请-张三"))
                && !mine.contains("报销申请-李四"));
        List<String> finished = subjects(rowsOf(fragment(screen, FinishiListFragment.class)));
        // Only the agreed request is finished; the other is still running.
        assertTrue(finished.toString(), finished.contains("请假申请-张三") && !finished.contains("加班申请-张三"));
    }

    // ---- started runs: the tasks that the server's workflow keeps for them ----

    @Test
    public void officeCooperationSentToACooperatorIsHandledInTheirToDo() throws Exception {
        sendCooperation("协助盘点仓库");
        // 23 is the user's own requests, which list the new run.
        assertTrue(subjects(rowsOf(fragment(tasks(23), TaskListFragment.class))).contains("协助盘点仓库"));
        // 李四, the cooperator, finds its form in his to-do and agrees
        asLisi();
        Activity task = openTask(tasks(111), TaskListFragment.class, "协助盘点仓库");
        assertTrue(JobScreenTestBase.waitShown(task, "请求内容|协助盘点仓库|").contains("协作人|李四|"));
        handle(task, R.id.rb_one);
        // The row in the cooperation list at 66 reads 审核通过 once agreed.
        assertTrue(listed(66, "协助盘点仓库").contains("审核通过"));
        assertTrue(subjects(rowsOf(fragment(tasks(23), FinishiListFragment.class))).contains("协助盘点仓库"));
    }

    @Test
    public void outRequisitionsLinesReachItsApproversDetail() throws Exception {
        Activity form = requisitionWithLine(launch(12), new String[]{"外出申请", "拜访西河合作社", "西河合作社验货"});
        fragment(form, CheckOutMainFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_submit));
        confirm(form);
        waitFor(form::isFinishing);
        // 张三's approver, 李四, opens it from his to-do (21) and taps 审核详情: the line with its times and hours
        asLisi();
        Activity task = openTask(tasks(21), TaskListFragment.class, "拜访西河合作社");
        JobScreenTestBase.waitShown(task, "标题|拜访西河合作社|");
        // 审核详情 is the footer of the loaded form; it starts the line screen.
        tapDetails(task);
        Activity lines = build(shadowOf(task).getNextStartedActivity());
        String shown = JobScreenTestBase.waitShown(lines, "西河合作社验货");
        // The line shows its begin time and hours, 2.5.
        assertTrue(shown, shown.contains("2026-03-02 09:00:00") && shown.contains("2.5"));
    }

    @Test
    public void purchaseLinesReachItsApproversDetail() throws Exception {
        Activity form = StatisticsOfficeJobsTest.purchase(launch(120), "会议室用纸", true);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        StatisticsOfficeJobsTest.purchaseLine(form, "A4打印纸", "7");
        // back on the application's own tab, 张三 submits it
        ((com.velvenor.managesystem.base.BasePagerActivity) form).setNavigateTo(0);
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        waitFor(form::isFinishing);
        // 张三's approver, 李四, opens it from his to-do (111) and taps 审核详情: the line with its material and quantity
        asLisi();
        Activity task = openTask(tasks(111), TaskListFragment.class, "会议室用纸");
        JobScreenTestBase.waitShown(task, "采购单位|会议室用纸|");
        tapDetails(task);
        // The purchase detail shows the line's material and quantity, 7.
        JobScreenTestBase.waitShown(build(shadowOf(task).getNextStartedActivity()), "A4打印纸|7|");
    }

    @Test
    public void purchaseLineShowsItsSubmittedApplicationsStatus() throws Exception {
        Activity form = StatisticsOfficeJobsTest.purchase(launch(120), "档案盒二十个", true);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        StatisticsOfficeJobsTest.purchaseLine(form, "中性笔", "4");
        ((com.velvenor.managesystem.base.BasePagerActivity) form).setNavigateTo(0);
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        waitFor(form::isFinishing);
        // reopened from 120's list, the line's detail shows its application's status, not a draft of its own
        Activity buy = ProjectScoreJobsTest.openRow(launch(120), "档案盒二十个");
        BaseListFragment lines = fragment(buy, com.velvenor.managesystem.ui.BuyDetailListFragment.class);
        // The wait lasts until the lines list shows the new line.
        waitFor(() -> StatisticsOfficeJobsTest.rows(lines).toString().contains("中性笔"));
        JobScreenTestBase.tap(lines, "中性笔");
        Activity line = build(shadowOf(buy).getNextStartedActivityForResult().intent);
        // The line's status is its application's, 审核中, once the application is submitted.
        assertEquals("审核中", ((SingleLineView) line.findViewById(R.id.sl_mstatusName)).getTextContent());
    }

    @Test
    public void cooperatorRepliesInTheRequestsSubListFromItsDetail() throws Exception {
        sendCooperation("清点会议室设备");
        asLisi();
        Activity task = openTask(tasks(111), TaskListFragment.class, "清点会议室设备");
        JobScreenTestBase.waitShown(task, "请求内容|清点会议室设备|");
        tapDetails(task);
        Activity subs = build(shadowOf(task).getNextStartedActivityForResult().intent);
        fragment(subs, WorkRequestSubListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
        Intent add = shadowOf(subs).getNextStartedActivityForResult().intent;
        Activity reply = build(add);
        ((MultiLinesViewNew) reply.findViewById(R.id.et_backMain)).setTextContent("投影仪三台已清点");
        shadowOf(reply).clickMenuItem(R.id.menu_item_save);
        waitFor(reply::isFinishing);
        // The reply's result goes back to the sub list, which then shows the reply.
        shadowOf(subs).receiveResult(add, Activity.RESULT_OK, null);
        JobScreenTestBase.waitShown(subs, "投影仪三台已清点");
    }

    @Test
    public void carUseApplicationTurnedBackByTheApproverIsFinishedForItsApplicant() throws Exception {
        sendCarUse("鲁C33333", "接送客户");
        // 张三's approver, 李四, turns it back from his to-do (21)
        asLisi();
        Activity task = openTask(tasks(21), TaskListFragment.class, "接送客户");
        JobScreenTestBase.waitShown(task, "车牌号|鲁C33333|");
        handle(task, R.id.rb_two);
        // A turned-back car use shows 退回修改 in the car use list at 118.
        assertTrue(listed(118, "鲁C33333").contains("退回修改"));
        assertTrue(subjects(rowsOf(fragment(tasks(23), FinishiListFragment.class))).contains("接送客户"));
    }

    @Test
    public void carUseAndPurchaseApplicationsTurnedBackAreStartedAgainOrDeletedByTheirApplicant() throws Exception {
        sendCarUse("鲁G56565", "拜访经销商");
        Activity form = StatisticsOfficeJobsTest.purchase(launch(120), "打印纸二十包", true);
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(form::isFinishing);
        for (String subject : new String[]{"拜访经销商", "打印纸二十包"}) {
            asLisi();
            // Both are turned back with rb_two by 李四; handle signs 张三 in again after each.
            handle(openTask(tasks(111), TaskListFragment.class, subject), R.id.rb_two);
        }
        // 张三 reworks the car use and starts it again from its menu, and deletes the purchase
        Activity car = ProjectScoreJobsTest.openRow(launch(118), "鲁G56565");
        ((SingleLineView) car.findViewById(R.id.et_carUsedReson)).setTextContent("拜访两家经销商");
        // Submitting from the car use's menu starts its run again.
        JobScreenTestBase.option(fragment(car, com.velvenor.managesystem.ui.CarUseApplyFragment.class), R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(car::isFinishing);
        Activity buy = ProjectScoreJobsTest.openRow(launch(120), "打印纸二十包");
        JobScreenTestBase.option(fragment(buy, com.velvenor.managesystem.ui.BuyApplyFragment.class), R.id.menu_item_delete);
        StatisticsOfficeJobsTest.confirm();
        waitFor(buy::isFinishing);
        // The deleted purchase no longer exists in the server's table.
        assertTrue(server.table("rBuyappMain").stream().noneMatch(row -> "打印纸二十包".equals(row.get("buyappCom"))));
        // The restarted car use reads 审核中 again, and 李四 finds it under its new reason.
        assertTrue(listed(118, "鲁G56565").contains("审核中"));
        asLisi();
        assertTrue(subjects(rowsOf(fragment(tasks(111), TaskListFragment.class))).contains("拜访两家经销商"));
    }

    @Test
    public void purchaseApplicationAgreedInTheApproversBatchPasses() throws Exception {
        for (String goods : new String[]{"订书机五个", "文件夹十个"}) {
            Activity form = StatisticsOfficeJobsTest.purchase(launch(120), goods, true);
            shadowOf(form).clickMenuItem(R.id.menu_item_submit);
            StatisticsOfficeJobsTest.confirm();
            waitFor(form::isFinishing);
        }
        asLisi();
        Activity todo = tasks(111);
        agreeAll(todo, "订书机五个");
        leave(todo);
        // logIn restores the app's user that asLisi replaced, and logInToServer the session.
        logIn();
        logInToServer("zhangsan", "123456");
        assertTrue(listed(120, "订书机五个").contains("审核通过"));
        // Only the agreed purchase passed; the other is still 审核中.
        assertTrue(listed(120, "文件夹十个").contains("审核中"));
    }

    @Test
    public void sealUseApplicationRunFromItsFormPassesWithItsApprover() throws Exception {
        runSealUse("备案用章申请");
        asLisi();
        Activity task = openTask(tasks(111), TaskListFragment.class, "备案用章申请");
        JobScreenTestBase.waitShown(task, "申请内容|备案用章申请|");
        handle(task, R.id.rb_one);
        // The seal use list at 119 shows the agreed application as 审核通过.
        assertTrue(listed(119, "备案用章申请").contains("审核通过"));
    }

    @Test
    public void sealUseFormCaptionsSayWhatTheirFieldsHold() throws Exception {
        Activity form = sealUseForm();
        List<String> captions = new ArrayList<>();
        // The four captions are read in a fixed order and compared with the list below.
        for (int id : new int[]{R.id.slv_useName, R.id.slv_docBlob, R.id.slv_actUseDays, R.id.slv_actBackDays}) {
            captions.add(((SingleLineView) form.findViewById(id)).getTvTitle().getText().toString());
        }
        assertEquals(java.util.Arrays.asList("用途", "附件", "实际使用日期", "实际归还日期"), captions);
    }

    @Test
    public void sealUseApplicationStoppedFromItsDetailLeavesTheApproversToDoAndShowsAsStoppedWithItsRemark() throws Exception {
        runSealUse("年检用章申请");
        runSealUse("变更用章申请");
        Activity detail = ProjectScoreJobsTest.openRow(launch(119), "年检用章申请");
        fragment(detail, com.velvenor.managesystem.ui.SealUseDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(6));
        waitFor(detail::isFinishing);
        // The stopped application reads 已终止 in its list.
        assertTrue(listed(119, "年检用章申请").contains("已终止"));
        // searched as 已终止, it is listed and the running one is not
        String stoppedOnes = sealUsesSearchedAs("已终止");
        assertTrue(stoppedOnes, stoppedOnes.contains("年检用章申请") && !stoppedOnes.contains("变更用章申请"));
        // its detail names the status as its list does, and shows the remark typed in its form
        Activity stopped = ProjectScoreJobsTest.openRow(launch(119), "年检用章申请");
        // The remark typed in its form, the content plus 原件随附, comes back in the detail.
        waitFor(() -> "年检用章申请原件随附".equals(((SingleLineView) stopped.findViewById(R.id.slv_remark)).getTextContent()));
        assertEquals("已终止", ((SingleLineView) stopped.findViewById(R.id.slv_dataStatus)).getTextContent());
        asLisi();
        List<String> todo = subjects(rowsOf(fragment(tasks(111), TaskListFragment.class)));
        // 李四's to-do keeps the running application and loses the stopped one.
        assertTrue(todo.toString(), todo.contains("变更用章申请") && !todo.contains("年检用章申请"));
    }

    @Test
    public void sealUseApplicationTurnedBackIsEditedAndRunAgainByItsStarter() throws Exception {
        runSealUse("换证用章申请");
        asLisi();
        handle(openTask(tasks(111), TaskListFragment.class, "换证用章申请"), R.id.rb_two);
        Activity detail = ProjectScoreJobsTest.openRow(launch(119), "换证用章申请");
        // A turned-back seal use shows 已终止 in its detail.
        waitFor(() -> "已终止".equals(((SingleLineView) detail.findViewById(R.id.slv_dataStatus)).getTextContent()));
        // its list names it so too (a seal use is turned back to abort), and a turned-back one is no draft (草稿) in a search,
        // but is found as 退回修改
        assertTrue(listed(119, "换证用章申请").contains("已终止"));
        assertFalse(sealUsesSearchedAs("草稿").contains("换证用章申请"));
        assertTrue(sealUsesSearchedAs("退回修改").contains("换证用章申请"));
        fragment(detail, com.velvenor.managesystem.ui.SealUseDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(3));
        Activity edit = build(shadowOf(detail).getNextStartedActivityForResult().intent);
        ((SingleLineView) edit.findViewById(R.id.slv_applyText)).setTextContent("换证用章补正申请");
        fragment(edit, com.velvenor.managesystem.ui.SealUseDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(5));
        waitFor(edit::isFinishing);
        // Edited and run again, it reads 审核中 under its new content.
        assertTrue(listed(119, "换证用章补正申请").contains("审核中"));
        asLisi();
        assertTrue(subjects(rowsOf(fragment(tasks(111), TaskListFragment.class))).contains("换证用章补正申请"));
    }

    /** What 119's list shows once searched by the status picked in its query screen. */
    private static String sealUsesSearchedAs(String status) throws Exception {
        Activity list = launch(119);
        fragment(list, BaseListFragment.class).onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST + 4));
        // The query screen is started for a result, and its intent is kept so the result can be
        // handed back under it.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Activity query = build(asked.intent);
        ((SingleLineView) query.findViewById(R.id.slv_dataStatus)).getTvContent().performClick();
        JobScreenTestBase.pick(query, status);
        shadowOf(query).clickMenuItem(13142);
        // The list request count is taken before the result goes back, so posted waits for the
        // reload that follows.
        int lists = server.received("rSealsUseApp/appGetList.ht").size();
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        JobScreenTestBase.posted("rSealsUseApp/appGetList.ht", lists);
        waitForAnswers();
        // Returns the whole content view's text, for callers that check containment.
        return JobScreenTestBase.shown(list.findViewById(android.R.id.content));
    }

    /** 119's form for a new application, opened from its list, once it has filled its 用途. */
    private static Activity sealUseForm() throws Exception {
        Activity list = launch(119);
        fragment(list, BaseListFragment.class).onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST + 3));
        Activity form = build(shadowOf(list).getNextStartedActivityForResult().intent);
        // the form fills its required 用途 from the dictionary's answer
        waitFor(() -> !((SingleLineView) form.findViewById(R.id.slv_useName)).getTextContent().isEmpty());
        return form;
    }

    /** 张三 runs a seal use application (企业证章使用申请) of the content from its form. */
    private static void runSealUse(String content) throws Exception {
        Activity form = sealUseForm();
        ((SingleLineView) form.findViewById(R.id.slv_applyText)).setTextContent(content);
        ((SingleLineView) form.findViewById(R.id.slv_remark)).setTextContent(content + "原件随附");
        // its seal type is ticked in the seal type picker and confirmed
        ((SingleLineView) form.findViewById(R.id.slv_sealsType)).getTvContent().performClick();
        // Idling lets the picker dialog fragment attach before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment types = fragment(form, com.velvenor.managesystem.ui.SimpleNetworkMultiCallBackDialogFragment.class);
        // listView is a private field of the picker fragment, read by reflection.
        Field field = types.getClass().getDeclaredField("listView");
        field.setAccessible(true);
        android.widget.ListView list = (android.widget.ListView) field.get(types);
        waitFor(() -> list.getCount() > 0);
        // The first seal type is ticked; the choice does not depend on its name.
        list.setItemChecked(0, true);
        ((AlertDialog) ((android.support.v4.app.DialogFragment) types).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The form finishes once the run has started.
        fragment(form, com.velvenor.managesystem.ui.SealUseDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(5));
        waitFor(form::isFinishing);
    }

    @Test
    public void myRequestsListARunOnceWhateverItsCooperators() throws Exception {
        sendCooperationOfTwo("联合巡检仓库");
        List<String> mine = subjects(rowsOf(fragment(tasks(23), TaskListFragment.class)));
        // Two cooperators still give a single run, listed once in my requests.
        assertEquals(mine.toString(), 1, java.util.Collections.frequency(mine, "联合巡检仓库"));
        asLisi();
        // The cooperator 李四 finds it in his to-do.
        assertTrue(subjects(rowsOf(fragment(tasks(111), TaskListFragment.class))).contains("联合巡检仓库"));
    }

    @Test
    public void requisitionSentOnIsTheRegistrantsRequestAndTheApproversToDo() throws Exception {
        asLisi();
        Activity screen = launch(12);
        Intent opened = newRequisition(screen, fragment(screen, CheckListFragment.class), "漏打卡登记");
        Activity form = build(opened);
        form.findViewById(R.id.rb_signIn).performClick();
        ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).setTextContent("打卡机停电");
        ((SingleLineView) form.findViewById(R.id.tv_reference)).getTvContent().performClick();
        pickPerson(form, "张三");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        waitFor(form::isFinishing);
        assertTrue(subjects(rowsOf(fragment(tasks(23), TaskListFragment.class))).contains("漏打卡登记-李四"));
        // 李四's approver, 张三, agrees
        logIn();
        logInToServer("zhangsan", "123456");
        Activity task = openTask(tasks(111), TaskListFragment.class, "漏打卡登记-李四");
        // the form shows what he is asked to agree to: the reason given
        JobScreenTestBase.waitShown(task, "标题|漏打卡登记-李四|未打卡原因|打卡机停电|");
        ((android.widget.RadioButton) task.findViewById(R.id.rb_one)).setChecked(true);
        fragment(task, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        waitFor(task::isFinishing);
        asLisi();
        // Seen as 李四, the requisition in 12 now reads 审核通过.
        assertTrue(listed(12, "漏打卡登记-李四").contains("审核通过"));
    }

    @Test
    public void runStoppedByItsStarterLeavesTheToDoAndIsFinished() throws Exception {
        sendCooperation("核对发票");
        sendCooperation("整理合同");
        Activity request = openTask(tasks(23), TaskListFragment.class, "核对发票");
        // menu_item_cancel stops the run from its own request screen.
        fragment(request, FormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_cancel));
        waitFor(request::isFinishing);
        assertTrue(listed(66, "核对发票").contains("已终止"));
        assertTrue(subjects(rowsOf(fragment(tasks(23), FinishiListFragment.class))).contains("核对发票"));
        asLisi();
        List<String> todo = subjects(rowsOf(fragment(tasks(111), TaskListFragment.class)));
        // The stopped run leaves 李四's to-do, while the other run stays.
        assertTrue(todo.toString(), todo.contains("整理合同") && !todo.contains("核对发票"));
    }

    @Test
    public void carUseApplicationStoppedFromItsDetailLeavesTheApproversToDo() throws Exception {
        sendCarUse("鲁F12121", "布置展台");
        sendCarUse("鲁F34343", "运送样机");
        Activity detail = ProjectScoreJobsTest.openRow(launch(118), "鲁F12121");
        JobScreenTestBase.option(fragment(detail, com.velvenor.managesystem.ui.CarUseApplyFragment.class), R.id.menu_item_stop);
        waitFor(detail::isFinishing);
        // Stopped from its detail, the car use reads 已终止 in its list.
        assertTrue(listed(118, "鲁F12121").contains("已终止"));
        assertTrue(subjects(rowsOf(fragment(tasks(23), FinishiListFragment.class))).contains("布置展台"));
        asLisi();
        List<String> todo = subjects(rowsOf(fragment(tasks(111), TaskListFragment.class)));
        assertTrue(todo.toString(), todo.contains("运送样机") && !todo.contains("布置展台"));
    }

    @Test
    public void carUseDriverTypedOverAPickedOneIsSentWithoutThePickedId() throws Exception {
        Activity form = StatisticsOfficeJobsTest.carUseApply(launch(118), "鲁F56565");
        SingleLineViewNew driver = (SingleLineViewNew) form.findViewById(R.id.et_carDriver);
        // The logo starts the person picker; the name is typed over the pick afterwards.
        driver.getIvLogo().performClick();
        pickPerson(form, "李四");
        driver.setTextContent("王五");
        int before = server.received("vehicleUsageApply/run.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        Map<String, String> sent = lastReceived("vehicleUsageApply/run.ht", before);
        assertEquals("王五", sent.get("driverName"));
        // driverId is absent from the post, so typing a name drops the picked person's id.
        assertEquals(null, sent.get("driverId"));
    }

    @Test
    public void runWithdrawnFromMyRequestsLeavesTheToDoAndIsADraftAgain() throws Exception {
        sendCarUse("鲁D44444", "送样品");
        sendCarUse("鲁D55555", "接专家");
        Activity request = openTask(tasks(23), TaskListFragment.class, "送样品");
        fragment(request, FormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_recover));
        Activity recover = build(shadowOf(request).getNextStartedActivityForResult().intent);
        ((EditText) recover.findViewById(R.id.et_change_cause)).setText("改期");
        shadowOf(recover).clickMenuItem(R.id.menu_item_confirm);
        waitFor(recover::isFinishing);
        // The withdrawn car use is a draft again.
        assertTrue(listed(118, "鲁D44444").contains("草稿"));
        asLisi();
        List<String> todo = subjects(rowsOf(fragment(tasks(111), TaskListFragment.class)));
        assertTrue(todo.toString(), todo.contains("接专家") && !todo.contains("送样品"));
        // the 站内消息 that the withdrawal posts (ticked) tells the approver whose task it took back
        BaseListFragment received = fragment(launch(62), com.velvenor.managesystem.ui.MessageReceiveListFragment.class);
        waitFor(() -> StatisticsOfficeJobsTest.rows(received).toString().contains("送样品：改期"));
    }

    @Test
    public void myRequestsFormStaysShownWhenTheScreenTurns() throws Exception {
        sendCarUse("鲁G77777", "接送客户");
        Intent opened = openTask(tasks(23), TaskListFragment.class, "接送客户").getIntent();
        // A controller is kept so that recreate() can turn the screen.
        org.robolectric.android.controller.ActivityController<? extends Activity> request = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup();
        JobScreenTestBase.waitShown(request.get(), "用车事由|接送客户");
        // turned, the screen keeps its form (the kept form screen loads it again into its new list)
        request.recreate();
        // After recreate the same text must show again on the new activity.
        JobScreenTestBase.waitShown(request.get(), "用车事由|接送客户");
    }

    @Test
    public void urgeFromTheDoneRunsIsAMessageForTheAssignee() throws Exception {
        sendCarUse("鲁E66666", "参加展会");
        Activity run = openTask(tasks(22), TaskListFragment.class, "参加展会");
        fragment(run, FormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_reminders));
        Activity urge = build(shadowOf(run).getNextStartedActivityForResult().intent);
        // the site notice that the urge posts unless it is unticked shows ticked
        CheckBox station = urge.findViewById(R.id.cb_alert_station);
        // The station notice box is ticked by default and captioned 站内消息.
        assertTrue(station.isChecked() && station.getText().toString().equals("站内消息"));
        ((EditText) urge.findViewById(R.id.et_change_cause)).setText("请尽快审批");
        shadowOf(urge).clickMenuItem(R.id.menu_item_confirm);
        // Waits until the urge request has reached the server.
        waitFor(() -> !server.received("/urgeSubmit.ht").isEmpty());
        asLisi();
        BaseListFragment received = fragment(launch(62), com.velvenor.managesystem.ui.MessageReceiveListFragment.class);
        // 李四's received messages show the subject and the urge text joined by ：.
        waitFor(() -> StatisticsOfficeJobsTest.rows(received).toString().contains("参加展会：请尽快审批"));
    }

    @Test
    public void noticeAndDeliveryRunsReachTheApproverWithTheirSubjectAndFields() throws Exception {
        StatisticsOfficeJobsTest.notice(launch(65), "秋收值班安排", R.id.menu_item_submit);
        Activity customer = CustomerSalesJobsTest.addCustomer(42, "西山果园", "合作中");
        // The customer form sets RESULT_OK once saved, so the delivery can pick it.
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        Activity list = launch(82);
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_add);
        Activity form = build(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) form.findViewById(R.id.tv_customerNameDelivery_addEditDelivery)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "西山果园");
        ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryAddress_addEditDelivery)).setTextContent("西山冷库");
        ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryFee_addEditDelivery)).setTextContent("120");
        JobScreenTestBase.option(fragment(form, Fragment.class), R.id.menu_item_submit);
        CustomerSalesJobsTest.confirmDialog();
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // 李四 finds each by its subject in his to-do, and its form names its main fields
        asLisi();
        String shown = JobScreenTestBase.waitShown(openTask(tasks(21), TaskListFragment.class, "秋收值班安排"), "公告标题|秋收值班安排|");
        // The notice task shows its type and summary as its main fields.
        assertTrue(shown, shown.contains("公告类型|通知公告|") && shown.contains("公告简介|秋收值班安排，请各部门知悉|"));
        shown = JobScreenTestBase.waitShown(openTask(tasks(111), TaskListFragment.class, "西山果园"), "客户名称|西山果园|");
        // The delivery task shows its address and fee.
        assertTrue(shown, shown.contains("收货地址|西山冷库|") && shown.contains("运费|120|"));
    }

    /** Taps 审核详情, the footer of the task's loaded form. */
    private static void tapDetails(Activity task) {
        android.widget.ListView form = task.findViewById(R.id.lv_container);
        // The footer is the adapter's last item, at count − 1.
        form.getAdapter().getView(form.getAdapter().getCount() - 1, null, form).performClick();
    }

    @Test
    public void taskHandedOnLeavesTheGiversToDoForTheTakersWithASiteNotice() throws Exception {
        sendTrip("赴青岛参展");
        sendCarUse("鲁G80808", "留办送货");
        asLisi();
        Activity task = openTask(tasks(21), TaskListFragment.class, "出差申请-张三");
        fragment(task, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_convert));
        Activity hand = build(shadowOf(task).getNextStartedActivityForResult().intent);
        hand.findViewById(R.id.ib_recipient).performClick();
        pickPerson(hand, "张三");
        shadowOf(hand).clickMenuItem(R.id.menu_item_confirm);
        // Without a reason the hand-over is refused with 请填写完整.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) hand.findViewById(R.id.et_change_cause)).setText("出差在外");
        shadowOf(hand).clickMenuItem(R.id.menu_item_confirm);
        waitFor(hand::isFinishing);
        List<String> givers = subjects(rowsOf(fragment(tasks(21), TaskListFragment.class)));
        // The giver's to-do keeps the car use and loses the handed-over trip.
        assertTrue(givers.toString(), givers.contains("留办送货") && !givers.contains("出差申请-张三"));
        logIn();
        logInToServer("zhangsan", "123456");
        // the taker, who started the trip, opens its requisition from the task's details
        Activity mine = openTask(tasks(21), TaskListFragment.class, "出差申请-张三");
        JobScreenTestBase.waitShown(mine, "申请类别|出差申请|");
        tapDetails(mine);
        // The requisition opened from the details is of type trip.
        assertEquals("trip", shadowOf(mine).getNextStartedActivityForResult().intent.getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE"));
        BaseListFragment received = fragment(launch(62), com.velvenor.managesystem.ui.MessageReceiveListFragment.class);
        // The taker's messages show the subject and the reason given.
        waitFor(() -> StatisticsOfficeJobsTest.rows(received).toString().contains("出差申请-张三：出差在外"));
    }

    @Test
    public void flowChartTabDrawsTheStepsOfTheTasksRun() throws Exception {
        sendCarUse("鲁K22222", "送文件到税务局");
        sendCooperationOfTwo("联合盘点样品库");
        // 李四 opens each from his to-do (111): a run of a third step, a second cooperator's, draws a wider chart
        asLisi();
        android.graphics.Bitmap two = flowChart(openTask(tasks(111), TaskListFragment.class, "送文件到税务局"));
        android.graphics.Bitmap three = flowChart(openTask(tasks(111), TaskListFragment.class, "联合盘点样品库"));
        // 3 × the two-step width equals 2 × the three-step width. For example 200 px and 300 px,
        // so width grows in step with the number of steps.
        assertEquals(two.getWidth() * 3, three.getWidth() * 2);
    }

    /** The picture that the task's 流程图 tab shows once the server has answered it. */
    private static android.graphics.Bitmap flowChart(Activity task) throws Exception {
        ((com.velvenor.managesystem.base.BasePagerActivity) task).setNavigateTo(1);
        android.widget.ImageView chart = (android.widget.ImageView) task.findViewById(R.id.iv_flowChat);
        // (its placeholders are the app's own drawables; the loader hands pictures on a tenth of a second after they come)
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the loader's delayed hand-off can
            // run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // A drawable created from a resource id is a placeholder; -1 means the bitmap did not
            // come from a resource.
            return chart.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && shadowOf(chart.getDrawable()).getCreatedFromResId() == -1;
        });
        // The picture is returned as the loader delivered it, for its width to be compared.
        return ((android.graphics.drawable.BitmapDrawable) chart.getDrawable()).getBitmap();
    }

    @Test
    public void examineHistoryShowsEachStepsNodeActorOpinionAndOutcome() throws Exception {
        sendCarUse("鲁H90909", "历史送货");
        asLisi();
        Activity task = openTask(tasks(111), TaskListFragment.class, "历史送货");
        JobScreenTestBase.waitShown(task, "车牌号|鲁H90909|");
        ((EditText) task.findViewById(R.id.et_examineAdvise)).setText("路线已核");
        handle(task, R.id.rb_one);
        Activity run = openTask(tasks(23), TaskListFragment.class, "历史送货");
        // The history names the step, the actor, the opinion typed and the outcome 同意.
        JobScreenTestBase.waitShown(run, "审批节点：|审批|执行人：|李四|审批意见：|路线已核|审批结果：|同意|");
        // The run's first step is 发起 by 张三.
        JobScreenTestBase.waitShown(run, "审批节点：|发起|执行人：|张三|");
    }

    @Test
    public void toDoSearchPickersOfferTheSeedsFlowTypesAndDepartments() throws Exception {
        asLisi();
        sendTrip("赴烟台培训");
        sendCarUse("鲁K12321", "分类用车");
        logIn();
        logInToServer("zhangsan", "123456");
        Activity screen = tasks(21);
        TaskListFragment list = fragment(screen, TaskListFragment.class);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_querys));
        Intent query = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity search = build(query);
        ((SingleLineView) search.findViewById(R.id.tv_todoType)).getTvContent().performClick();
        // pickKind answers the kind tree that the type line's tap started.
        pickKind(search, "人事考勤");
        // With 人事考勤 picked, the department line reads 申请部门.
        assertEquals("申请部门", ((SingleLineView) search.findViewById(R.id.et_applyPD)).getTextTitle());
        ((SingleLineView) search.findViewById(R.id.et_applyPD)).getIvLogo().performClick();
        Activity depts = build(shadowOf(search).getNextStartedActivityForResult().intent);
        // The department picker lists 财务部; it is left without a choice.
        JobScreenTestBase.waitShown(fragment(depts, com.velvenor.managesystem.ui.DeptmentListFragment.class).getListView(), "财务部");
        // 人事考勤 keeps 李四's trip and leaves out his car use
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        shadowOf(screen).receiveResult(query, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The filtered list keeps the trip and leaves out the car use.
        waitFor(() -> subjects(rowsOf(list)).contains("出差申请-李四") && !subjects(rowsOf(list)).contains("分类用车"));
    }

    @Test
    public void toDoAndDoneSearchedByTheApplyingDepartmentListItsPeoplesRuns() throws Exception {
        sendCarUse("鲁K60601", "部门查找用车");
        sendCooperation("部门查找协同");
        // 张三's runs, in 销售部, are found by his department in his done list and in 李四's to-do
        Activity done = tasks(22);
        // Searches 张三's done runs by the department 销售部 only.
        searchTasks(done, "销售部", null);
        waitFor(() -> subjects(rowsOf(fragment(done, TaskListFragment.class))).containsAll(java.util.Arrays.asList("部门查找用车", "部门查找协同")));
        asLisi();
        Activity todo = tasks(111);
        searchTasks(todo, "销售部", null);
        waitFor(() -> subjects(rowsOf(fragment(todo, TaskListFragment.class))).containsAll(java.util.Arrays.asList("部门查找用车", "部门查找协同")));
        // Searching by 财务部 lists neither run.
        searchTasks(todo, "财务部", null);
        waitForAnswers();
        assertFalse(JobScreenTestBase.shown(fragment(todo, TaskListFragment.class).getView()).contains("部门查找"));
    }

    /** Searches the task list through its query screen: the department picked (查找部门), 是否审批 where given. */
    static void searchTasks(Activity screen, String dept, String approved) throws Exception {
        fragment(screen, TaskListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_querys));
        Intent query = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity search = build(query);
        if (dept != null) {
            ((SingleLineView) search.findViewById(R.id.et_applyPD)).getIvLogo().performClick();
            // peek leaves the picker's intent queued, so returnTo can take it when handing the
            // result back.
            Activity depts = build(shadowOf(search).peekNextStartedActivityForResult().intent);
            BaseListFragment list = fragment(depts, com.velvenor.managesystem.ui.DeptmentListFragment.class);
            waitFor(() -> JobScreenTestBase.shown(list.getListView()).contains(dept));
            JobScreenTestBase.tap(list, dept);
            // The picked department goes back to the search form.
            returnTo(search, depts);
        }
        if (approved != null) {
            ((SingleLineView) search.findViewById(R.id.tv_ifApproval)).getTvContent().performClick();
            // The 是否审批 choice is picked from the dialog its line opens.
            JobScreenTestBase.pick(search, approved);
        }
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        // The search result goes back to the list under its query intent, and the reload is
        // awaited.
        shadowOf(screen).receiveResult(query, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitForAnswers();
    }

    /** 张三 sends a request to 李四 as its cooperator in 日常办公协作's form. */
    private static void sendCooperation(String details) throws Exception {
        Activity form = StatisticsOfficeJobsTest.cooperation(launch(66), details);
        // The request goes to 李四 as the cooperator that StatisticsOfficeJobsTest.cooperation sets.
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(form::isFinishing);
    }

    /** 张三 sends a cooperation (协同) to two cooperators, 李四 and himself. */
    private static void sendCooperationOfTwo(String details) throws Exception {
        Activity form = StatisticsOfficeJobsTest.cooperation(launch(66), details);
        // Request code 1 carries the multi-picker's extras, comma lists in matching order: 李四,张三
        // with 0002,0001.
        fragment(form, com.velvenor.managesystem.ui.WorkRequestAddFragment.class).onActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_NAME", "李四,张三")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_JOB", "0002,0001"));
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(form::isFinishing);
    }

    /** 张三 sends a car-use application (车辆使用申请) with its plate and reason. */
    private static void sendCarUse(String plate, String reason) throws Exception {
        Activity form = StatisticsOfficeJobsTest.carUseApply(launch(118), plate);
        ((SingleLineView) form.findViewById(R.id.et_carUsedReson)).setTextContent(reason);
        // Submitting asks for confirmation, which StatisticsOfficeJobsTest.confirm answers.
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(form::isFinishing);
    }

    /** The user sends a 出差申请 from 12's form, until tomorrow. */
    static void sendTrip(String reason) throws Exception {
        Activity screen = launch(12);
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), "出差申请"));
        text(form, R.id.et_overTimeReason_checkOver, reason);
        // The end time is now plus 86,400,000 ms, one day later, formatted yyyy-MM-dd HH:mm:ss.
        text(form, R.id.tv_actualEndTime_checkOver, com.velvenor.managesystem.utils.MyDateUtil.formatDate(
                new java.util.Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd HH:mm:ss"));
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        waitFor(form::isFinishing);
    }

    /** A task screen opened afresh: the task screens share their tasks until the user leaves them. */
    private Activity tasks(int code) throws Exception {
        // The shared tasks are cleared first, so the screen loads from the server.
        leaveTaskScreens();
        return launch(code);
    }

    /** Each job ends with the user leaving its task screens. */
    @After
    public void leaveTaskScreens() {
        // Runs after each test so that the next one starts with an empty shared task list.
        com.velvenor.managesystem.entity.TaskLab.get(RuntimeEnvironment.getApplication()).removeAll();
    }

    /** Opens the task of the subject in the task screen's list. */
    static Activity openTask(Activity screen, Class<? extends BaseListFragment> type, String subject) throws Exception {
        BaseListFragment list = fragment(screen, type);
        // Waits until the list holds the subject, since the list's rows come from the server.
        waitFor(() -> subjects(rowsOf(list)).contains(subject));
        // +1 skips the header row, giving the list position of the task.
        int row = subjects(rowsOf(list)).indexOf(subject) + 1;
        list.getListView().performItemClick(list.getListView().getAdapter().getView(row, null, list.getListView()), row, row);
        return build(shadowOf(screen).getNextStartedActivityForResult().intent);
    }

    /** 李四 answers the task (同意 rb_one, 驳回 rb_two); 张三 is signed in again. */
    private void handle(Activity task, int choice) throws Exception {
        ((android.widget.RadioButton) task.findViewById(choice)).setChecked(true);
        // Confirming sends the chosen answer and closes the task screen.
        fragment(task, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        waitFor(task::isFinishing);
        // 张三 is signed in again, both in the app and on the server.
        logIn();
        logInToServer("zhangsan", "123456");
    }

    /** The row of the job's own list that shows the text. */
    private static String listed(int code, String text) throws Exception {
        BaseListFragment list = fragment(launch(code), BaseListFragment.class);
        // Waits until some row of the job's own list holds the text, then returns the first row
        // that does.
        waitFor(() -> StatisticsOfficeJobsTest.rows(list).toString().contains(text));
        return StatisticsOfficeJobsTest.rows(list).stream().filter(row -> row.contains(text)).findFirst().get();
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
            // Every row is cast to RPlanManager, so other row types would throw.
            texts.add(((RPlanManager) plan).getPlanContentDesc());
        }
        return texts;
    }

    @Test
    public void delegatedTasksAreKeptAndListed() throws Exception {
        // 李四 appoints a task to 张三: not yet finished, it can't be sent back (退回)
        asLisi();
        Activity screen = launch(32);
        // The CustomerDialog values line up with logIn's user: name, user id 1, job number 0001.
        delegate(screen, formOf(screen, R.id.menu_item_add), new com.velvenor.managesystem.entity.CustomerDialog("张三", "1", "0001"), "清点样品库");
        shadowOf(openPlan(screen, fragment(screen, DelegateTaskListFragment.class), "清点样品库")).clickMenuItem(R.id.menu_item_back);
        // An unfinished task cannot be sent back, and the toast says so.
        assertEquals("任务未完成或已评价不能退回", ShadowToast.getTextOfLatestToast());
        // 张三 finishes it by its progress
        finishAsZhangsan("清点样品库", "2", "样品已清点");
        // 李四 sends the finished task back: it is 张三's open task again, no longer finished
        asLisi();
        screen = launch(32);
        Activity given = openPlan(screen, fragment(screen, DelegateTaskListFragment.class), "清点样品库");
        shadowOf(given).clickMenuItem(R.id.menu_item_back);
        // returnTo takes the detail's start intent from the list screen and hands back the
        // detail's result.
        returnTo(screen, given);
        logIn();
        logInToServer("zhangsan", "123456");
        Activity again = launch(112);
        waitFor(() -> plans(rowsOf(fragment(again, WorkProcessListFragment.class))).contains("清点样品库"));
        waitForAnswers();
        // Sent back, the task leaves 张三's finished tab.
        assertFalse(JobScreenTestBase.shown(fragment(again, WorkProcessFinishListFragment.class).getListView()).contains("清点样品库"));
        screen = launch(32);
        DelegateTaskListFragment list = fragment(screen, DelegateTaskListFragment.class);
        Activity form = formOf(screen, R.id.menu_item_add);
        text(form, R.id.et_putPlanContent_workProcess, "整理客户资料");
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        // Content alone is not enough; the form refuses with 请填写完整.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        for (String content : new String[]{"整理客户资料", "核对库存"}) {
            delegate(screen, formOf(screen, R.id.menu_item_add), new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002"), content);
        }
        // With before 0, the newest preAddTempPlan post is 核对库存's, so excManId is 0002.
        assertEquals("0002", lastReceived("/preAddTempPlan.ht", 0).get("excManId"));
        waitFor(() -> plans(rowsOf(list)).containsAll(java.util.Arrays.asList("整理客户资料", "核对库存")));
        assertEquals("李四", ((RPlanManager) rowsOf(list).get(plans(rowsOf(list)).indexOf("核对库存"))).getExcManName());
        // with no 要求完成时间 picked, the rows don't read it "null"
        assertFalse(JobScreenTestBase.shown(list.getListView()).contains("null"));
        // the task that 李四 appointed is not one of 张三's appointments
        assertFalse(plans(rowsOf(list)).contains("清点样品库"));
        // a temporary task of his own is deleted from its detail
        Activity detail = openPlan(screen, list, "核对库存");
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        confirm(detail);
        returnTo(screen, detail);
        waitFor(() -> !JobScreenTestBase.shown(list.getListView()).contains("核对库存"));
        assertTrue(plans(rowsOf(list)).contains("整理客户资料"));
        // a task not yet evaluated is handed to another checker from its detail (转交) and leaves the giver's appointments
        Activity task = openPlan(screen, list, "整理客户资料");
        // The menu item for a not yet evaluated task is captioned 转交.
        assertEquals("转交", shadowOf(task).getOptionsMenu().findItem(R.id.menu_item_change).getTitle().toString());
        shadowOf(task).clickMenuItem(R.id.menu_item_change);
        Activity change = build(shadowOf(task).peekNextStartedActivityForResult().intent);
        // The new checker is handed back as extra_value, as the picker would return it.
        fragment(change, com.velvenor.managesystem.ui.DelegateTaskChangeFragment.class).onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002")));
        text(change, R.id.et_taskContentDesc, "请李四考核");
        shadowOf(change).clickMenuItem(R.id.menu_item_confirm);
        // The change form returns to the task detail, then the detail to the list, in that order.
        returnTo(task, change);
        returnTo(screen, task);
        waitFor(() -> !JobScreenTestBase.shown(list.getListView()).contains("整理客户资料"));
    }

    @Test
    public void evaluationOfAFinishedTaskShowsInItsDetailWithItsScore() throws Exception {
        asLisi();
        Activity screen = launch(32);
        delegate(screen, formOf(screen, R.id.menu_item_add), new com.velvenor.managesystem.entity.CustomerDialog("张三", "1", "0001"), "盘点办公用品");
        finishAsZhangsan("盘点办公用品", "1", "已盘点");
        // 李四 evaluates it from its detail (评价): the detail shows the comment and the score's level
        asLisi();
        screen = launch(32);
        Activity given = openPlan(screen, fragment(screen, DelegateTaskListFragment.class), "盘点办公用品");
        com.velvenor.managesystem.ui.WorkDetailListFragment detail = fragment(given, com.velvenor.managesystem.ui.WorkDetailListFragment.class);
        // The evaluation button shows once the detail has loaded a finished task.
        waitFor(() -> detail.getFamButton().getVisibility() == View.VISIBLE);
        detail.getFamButton().performClick();
        Activity evaluate = build(shadowOf(given).peekNextStartedActivityForResult().intent);
        ((android.widget.RatingBar) evaluate.findViewById(R.id.rb_workEvaluate)).setRating(5f);
        text(evaluate, R.id.slv_evaluateContent, "盘点细致及时");
        evaluate.findViewById(R.id.btn_submitEvaluate).performClick();
        returnTo(given, evaluate);
        JobScreenTestBase.waitShown(given, "盘点细致及时");
        // With a delta of 0 the rating shown must be exactly 5.
        assertEquals(5f, ((android.widget.RatingBar) given.findViewById(R.id.rb_workEvaluate)).getRating(), 0f);
    }

    @Test
    public void appointedTaskOffersItsEvaluationInItsRowOnceFinishedAndUntilEvaluated() throws Exception {
        // 李四 appoints a task to 张三: unfinished, its row offers him no 评价
        asLisi();
        Activity screen = launch(32);
        delegate(screen, formOf(screen, R.id.menu_item_add), new com.velvenor.managesystem.entity.CustomerDialog("张三", "1", "0001"), "整理样品柜");
        // The unfinished task's button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, evaluateButton(fragment(screen, DelegateTaskListFragment.class), "整理样品柜").getVisibility());
        finishAsZhangsan("整理样品柜", "1", "已整理");
        // finished, it offers 评价; evaluated from its row, it offers it no more
        asLisi();
        Activity again = launch(32);
        DelegateTaskListFragment list = fragment(again, DelegateTaskListFragment.class);
        View button = evaluateButton(list, "整理样品柜");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup's 评价 item is clicked through its listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_item_evaluate));
        Activity evaluate = build(shadowOf(again).peekNextStartedActivityForResult().intent);
        ((android.widget.RatingBar) evaluate.findViewById(R.id.rb_workEvaluate)).setRating(4f);
        text(evaluate, R.id.slv_evaluateContent, "整理有序");
        evaluate.findViewById(R.id.btn_submitEvaluate).performClick();
        returnTo(again, evaluate);
        waitForAnswers();
        // Once evaluated, the button hides again.
        assertEquals(View.INVISIBLE, evaluateButton(list, "整理样品柜").getVisibility());
    }

    /** The 评价 button of the list's row that shows the plan. */
    private static View evaluateButton(BaseListFragment list, String plan) throws Exception {
        waitFor(() -> plans(rowsOf(list)).contains(plan));
        int row = plans(rowsOf(list)).indexOf(plan);
        // iv_more in the plan's row is the 评价 control.
        return list.getListAdapter().getView(row, null, list.getListView()).findViewById(R.id.iv_more);
    }

    /** Appoints the task to the executor in 委派任务's form, with its kind picked. */
    private static void delegate(Activity screen, Activity form, Object executor, String content) throws Exception {
        Fragment add = fragment(form, com.velvenor.managesystem.ui.AddDelegateTaskFragment.class);
        // Request code 3 with extra_value hands the executor over as if picked.
        add.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_value",
                (java.io.Serializable) executor));
        ((com.velvenor.managesystem.ui.AddDelegateTaskFragment) add).openPicker(2);
        pickKind(form, "日常工作");
        text(form, R.id.et_putPlanContent_workProcess, content);
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        // confirm() answers the latest AlertDialog, the save's confirmation.
        confirm();
        // The form's result goes back to the screen that started it.
        returnTo(screen, form);
    }

    /** 李四 uses the phone: the app's user, logged in to the server. */
    static void asLisi() throws Exception {
        // Unlike logIn, this sets no member code, department or login flag on the user.
        com.velvenor.managesystem.entity.CurrentUser user =
                com.velvenor.managesystem.entity.CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        user.setName("lisi");
        user.setUserId("2");
        user.setRealName("李四");
        user.setJobNumber("0002");
        logInToServer("lisi", "654321");
    }

    /** Picks the plan kind as the user does: taps it in the kind tree that the form has just opened, and confirms. */
    private static void pickKind(Activity form, String name) throws Exception {
        // peek keeps the tree's intent queued, so returnTo can read it afterwards.
        Activity tree = build(shadowOf(form).peekNextStartedActivityForResult().intent);
        BaseListFragment kinds = fragment(tree, BaseListFragment.class);
        waitFor(() -> JobScreenTestBase.shown(kinds.getListView()).contains(name));
        JobScreenTestBase.tap(kinds, name);
        shadowOf(tree).clickMenuItem(R.id.menu_item_confirm);
        // The picked kind goes back to the form.
        returnTo(form, tree);
    }

    /** Opens the plan that the list shows with the text, as the user taps it. */
    private static Activity openPlan(Activity screen, BaseListFragment list, String text) throws Exception {
        waitFor(() -> JobScreenTestBase.shown(list.getListView()).contains(text));
        JobScreenTestBase.tap(list, text);
        // peek keeps the intent, so returnTo can pair the detail's result with it.
        return build(shadowOf(screen).peekNextStartedActivityForResult().intent);
    }

    /** Ticks the person in the multi-person picker that the screen has just opened, and confirms. */
    private static void pickPeople(Activity from, String name) throws Exception {
        Activity picker = build(shadowOf(from).peekNextStartedActivityForResult().intent);
        SearchPersonListFragment people = fragment(picker, SearchPersonListFragment.class);
        ExpandableListView list = (ExpandableListView) people.getListView();
        waitFor(() -> JobScreenTestBase.shown(list).contains(name));
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                View child = groups.getChildView(g, c, false, null, list);
                if (JobScreenTestBase.shown(child).contains(name)) {
                    ((CheckBox) child.findViewById(R.id.cb_check)).setChecked(true);
                }
            }
        }
        // Confirming sends the ticked people back to the opener.
        people.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        returnTo(from, picker);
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
            addTemporaryPlan(work, content, null);
        }
        // the plans wait for the check of 李四, who appointed them; his own plan is his department's
        asLisi();
        // 李四's own plan goes to his department's approval tab.
        addTemporaryPlan(launch(112), "财务月报", null);
        Activity screen = launch(33);
        PlanApproveListFragment person = fragment(screen, PlanApproveListFragment.class);
        List<String> shown = plans(rowsOf(person));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("个人周计划", "部门月计划")) && !shown.contains("财务月报"));
        for (Fragment tab : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // The second PlanApproveListFragment is the department tab; tab != person skips the
            // personal tab found first.
            if (tab instanceof PlanApproveListFragment && tab != person) {
                List<String> ofDept = plans(rowsOf((PlanApproveListFragment) tab));
                assertTrue(ofDept.toString(), ofDept.contains("财务月报") && !ofDept.contains("个人周计划"));
            }
        }
        int chosen = shown.indexOf("部门月计划");
        String id = ((RPlanManager) rowsOf(person).get(chosen)).getId();
        // +1 skips the header row.
        person.getListView().performItemClick(person.getListView().getAdapter().getView(chosen + 1, null, person.getListView()),
                chosen + 1, chosen + 1);
        // the first choice, beside 不同意 and 详情, is the action 同意
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The choice dialog is the single-choice dialog fragment's.
        ListView choices = ((android.app.AlertDialog) fragment(screen, com.velvenor.managesystem.base.BaseSingleChoiceDialogFragment.class)
                .getDialog()).getListView();
        View agree = choices.getAdapter().getView(0, null, choices);
        assertEquals("同意", ((TextView) agree).getText().toString());
        choices.performItemClick(agree, 0, 0);
        // With before 0 the newest check post is the agreement just sent.
        Map<String, String> check = lastReceived("/rPlanCheckSub/check.ht", 0);
        assertEquals(id, check.get("mainid"));
        assertEquals("publish", check.get("recStatus"));
        // The plan is published in the server table.
        waitFor(() -> "publish".equals(plan(id).get("recStatus")));
        // The other plan keeps a null recStatus.
        assertEquals(null, plan(((RPlanManager) rowsOf(person).get(shown.indexOf("个人周计划"))).getId()).get("recStatus"));
        // a checked plan leaves the list
        waitFor(() -> !plans(rowsOf(person)).contains("部门月计划"));
        assertTrue(plans(rowsOf(person)).contains("个人周计划"));
    }

    @Test
    public void planApprovalWhileTheServerIsOutOfReachClosesItsProgressDialog() throws Exception {
        addTemporaryPlan(launch(112), "季度述职报告", null);
        asLisi();
        Activity screen = launch(33);
        PlanApproveListFragment person = fragment(screen, PlanApproveListFragment.class);
        int chosen = plans(rowsOf(person)).indexOf("季度述职报告");
        person.getListView().performItemClick(person.getListView().getAdapter().getView(chosen + 1, null, person.getListView()),
                chosen + 1, chosen + 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The host is pointed away after the choice dialog is up, so only the check request fails.
        pointHostAtAClosedPort(screen);
        ListView choices = ((android.app.AlertDialog) fragment(screen, com.velvenor.managesystem.base.BaseSingleChoiceDialogFragment.class)
                .getDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // The progress dialog closes, and failure_operation is shown.
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.failure_operation), ShadowToast.getTextOfLatestToast());
    }

    /** The kept plan with the id. */
    private static Map<String, Object> plan(String id) {
        // Returns the first row whose id matches; no match throws an AssertionError with the id.
        for (Map<String, Object> plan : server.table("rPlanManager")) {
            if (id.equals(plan.get("id"))) {
                return plan;
            }
        }
        throw new AssertionError("no plan " + id);
    }

    /** Adds a day plan through 工作任务's form, with its appointer and kind picked, and finished on the day given. */
    private static void addTemporaryPlan(Activity work, String content, String finishedOn) throws Exception {
        shadowOf(work).clickMenuItem(R.id.menu_item_add_dayPlan);
        Activity form = build(shadowOf(work).peekNextStartedActivityForResult().intent);
        Fragment plan = fragment(form, com.velvenor.managesystem.ui.TemproryPlanFragment.class);
        // 附件's logo offers a file to upload, its name the download
        ((com.velvenor.managesystem.widget.SingleLineView) form.findViewById(R.id.tv_extraFile_weekPlan)).getIvLogo().performClick();
        // Idling lets the upload dialog attach before it is dismissed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The upload dialog is dismissed with no file picked.
        fragment(form, com.velvenor.managesystem.ui.ExtraUpLoadDialogFragment.class).dismiss();
        ((com.velvenor.managesystem.ui.TemproryPlanFragment) plan).showPicker(4, null);
        pickKind(form, "日常工作");
        // Request code 3 hands the appointer over as if picked.
        plan.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_value",
                new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002")));
        text(form, R.id.et_putPlanContent_addWorkProcess, content);
        // The required time is today().
        text(form, R.id.et_putRequestTime_addWorkProcess, today());
        // A finished date ticks rb_true_workProcess and fills the finish time and a condition of
        // content plus 已完成.
        if (finishedOn != null) {
            ((android.widget.RadioButton) form.findViewById(R.id.rb_true_workProcess)).setChecked(true);
            text(form, R.id.et_putFinishTime_addWorkProcess, finishedOn);
            text(form, R.id.et_putFinishCondition_addWorkProcess, content + "已完成");
        }
        // Confirming asks for confirmation; confirm() answers it, then the form's result goes
        // back.
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        confirm();
        returnTo(work, form);
    }

    @Test
    public void taskSummaryShowsTheUsersPlansFinishedInItsDays() throws Exception {
        // 李四 appoints a task to 张三: it is among 张三's plans though 李四 registered it
        asLisi();
        Activity appoint = launch(32);
        delegate(appoint, formOf(appoint, R.id.menu_item_add), new com.velvenor.managesystem.entity.CustomerDialog("张三", "1", "0001"), "盘点仓库");
        // 李四 adds a plan of his own, finished today.
        addTemporaryPlan(launch(112), "核对发票", today());
        logIn();
        logInToServer("zhangsan", "123456");
        Activity work = launch(112);
        addTemporaryPlan(work, "完成报价单", today());
        // This plan is finished on an old day, so it falls outside the summary's days.
        addTemporaryPlan(work, "整理旧账", "2020-01-06");
        // a plan finished by its progress ends on that progress's day
        JobScreenTestBase.waitShown(inHeader(openPlan(work, fragment(work, WorkProcessFinishListFragment.class), "整理旧账"),
                R.id.tv_workPersonAndDate), " ~ 2020-01-06");
        Activity summary = launch(34);
        TaskCollectListFragment list = fragment(summary, TaskCollectListFragment.class);
        List<String> shown = plans(rowsOf(list));
        // The summary lists 张三's plans finished in its days, including the one 李四 appointed to
        // him, but not 李四's own.
        assertTrue(shown.toString(), shown.contains("完成报价单") && !shown.contains("整理旧账") && shown.contains("盘点仓库")
                && !shown.contains("核对发票"));
        // by the plans' own dates (stageDate) 整理旧账, due today, is among them
        Activity query = query(summary, list);
        ((android.widget.RadioButton) query.findViewById(R.id.rb_stageDate)).setChecked(true);
        shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
        returnTo(summary, query);
        waitFor(() -> plans(rowsOf(list)).contains("整理旧账"));
        // the person filter picks 李四 among the organisation's people: his plans are shown
        query = query(summary, list);
        ((SingleLineView) query.findViewById(R.id.tv_jobNo)).getTvContent().performClick();
        pickPeople(query, "李四");
        // The person line shows 人员|李四| once picked.
        assertTrue(JobScreenTestBase.shown(query.findViewById(R.id.tv_jobNo)).startsWith("人员|李四|"));
        shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
        returnTo(summary, query);
        waitFor(() -> plans(rowsOf(list)).contains("核对发票") && !plans(rowsOf(list)).contains("完成报价单"));
        // The person picked goes to the request as jobNo 0002.
        assertEquals("0002", lastReceived("/rPlanManager/getList.ht", 0).get("jobNo"));
    }

    /** Opens the task summary's query screen from its list header, as the user taps it. */
    private static Activity query(Activity summary, TaskCollectListFragment list) throws Exception {
        // The headers are drawn, and the one holding tv_name_signHeader is clicked.
        for (int i = 0; i < list.getListView().getHeaderViewsCount(); i++) {
            View header = list.getListView().getAdapter().getView(i, null, list.getListView());
            if (header.findViewById(R.id.tv_name_signHeader) != null) {
                header.performClick();
            }
        }
        // peek keeps the query screen's intent for returnTo.
        return build(shadowOf(summary).peekNextStartedActivityForResult().intent);
    }

    @Test
    public void workTasksKeepTheDayPlansOfTheirForm() throws Exception {
        Activity screen = launch(112);
        shadowOf(screen).clickMenuItem(R.id.menu_item_add_dayPlan);
        Activity form = build(shadowOf(screen).getNextStartedActivityForResult().intent);
        text(form, R.id.et_putPlanContent_addWorkProcess, "拜访三家客户");
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        // Content alone is refused with 请填写完整.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        addTemporaryPlan(screen, "拜访三家客户", null);
        assertTrue(ShadowToast.showedToast("临时计划添加成功"));
        addTemporaryPlan(screen, "提交月报", today());
        addTemporaryPlan(screen, "整理周报", today());
        // The newest temporary plan post carries planKindCode RC for the kind picked.
        assertEquals("RC", lastReceived("/preAddTempPlan.ht", 0).get("planKindCode"));
        // A plan finished on the day is saved with ifEnd T.
        assertEquals("T", lastReceived("/rPlanExcSub/save.ht", 0).get("ifEnd"));
        // a plan saved as ended moves from the open tab to the finished one
        WorkProcessListFragment open = fragment(screen, WorkProcessListFragment.class);
        waitFor(() -> plans(rowsOf(open)).contains("拜访三家客户") && !plans(rowsOf(open)).contains("提交月报"));
        WorkProcessFinishListFragment finished = fragment(screen, WorkProcessFinishListFragment.class);
        waitFor(() -> plans(rowsOf(finished)).contains("提交月报") && !plans(rowsOf(finished)).contains("拜访三家客户"));
        // the user's own temporary plan is deleted from its detail
        Activity detail = openPlan(screen, open, "拜访三家客户");
        // A user's own open plan offers 删除.
        assertTrue(shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_delete).isVisible());
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        confirm(detail);
        returnTo(screen, detail);
        waitFor(() -> !JobScreenTestBase.shown(open.getListView()).contains("拜访三家客户"));
        // a plan's detail lists its own progress only
        Activity done = openPlan(screen, finished, "提交月报");
        // (opened read-only from the finished tab: no 删除)
        assertFalse(shadowOf(done).getOptionsMenu().findItem(R.id.menu_item_delete).isVisible());
        List<Object> progress = rowsOf(fragment(done, BaseListFragment.class));
        // Only the plan's own progress is listed, one row.
        assertEquals(1, progress.size());
        assertEquals("提交月报已完成", ((com.velvenor.managesystem.entity.rPlanExcSub) progress.get(0)).getExcDesc());
    }

    @Test
    public void workTaskShowsItsKindListsItsDistributionsAndIsConvertedToLisi() throws Exception {
        Activity work = launch(112);
        for (String content : new String[]{"复核合同", "安排培训"}) {
            addTemporaryPlan(work, content, null);
        }
        WorkProcessListFragment open = fragment(work, WorkProcessListFragment.class);
        // the badge before each plan names its kind (日常工作)
        JobScreenTestBase.waitShown(open.getListView(), "日|复核合同|");
        Activity detail = openPlan(work, open, "复核合同");
        shadowOf(detail).clickMenuItem(R.id.menu_item_distribute);
        Activity distribute = build(shadowOf(detail).getNextStartedActivity());
        for (String content : new String[]{"准备合同附件", "核对报价单"}) {
            inHeader(distribute, R.id.tv_workProcess).performClick();
            Activity form = build(shadowOf(distribute).peekNextStartedActivityForResult().intent);
            // Request code 1 hands 李四 over as the distribution's executor.
            fragment(form, com.velvenor.managesystem.ui.WorkDistributeDetailFrament.class).onActivityResult(1, Activity.RESULT_OK,
                    new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002")));
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // Without content the distribution is refused with 请填写完整信息.
            assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
            text(form, R.id.et_planContentDesc, content);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            returnTo(distribute, form);
        }
        // 分配 lists the plan's distributions, not the user's other plans
        BaseListFragment distributed = fragment(distribute, BaseListFragment.class);
        // Exactly two rows, both distributions of this plan.
        waitFor(() -> plans(rowsOf(distributed)).containsAll(java.util.Arrays.asList("准备合同附件", "核对报价单"))
                && rowsOf(distributed).size() == 2);
        // 张三 distributed them, so a row offers him 删除 (a control with a picture), which deletes it
        View more = distributed.getListAdapter().getView(0, null, distributed.getListView()).findViewById(R.id.iv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The 删除 control carries a drawable.
        assertNotNull(((android.widget.ImageView) more).getDrawable());
        more.performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first item is 删除; confirm answers its dialog.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        confirm(distribute);
        waitFor(() -> distributed.getListAdapter().getCount() == 1);
        // 转换 hands the plan to 李四: it leaves 张三's tasks and reaches 李四's
        shadowOf(detail).clickMenuItem(R.id.menu_item_convert);
        Activity convert = build(shadowOf(detail).getNextStartedActivity());
        // Request code 1 hands 李四 over as the receiver of the conversion.
        fragment(convert, com.velvenor.managesystem.ui.WorkprocessConvertFragment.class).onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002")));
        shadowOf(convert).clickMenuItem(R.id.menu_item_confirm);
        confirm();
        waitFor(convert::isFinishing);
        WorkProcessListFragment mine = fragment(launch(112), WorkProcessListFragment.class);
        // The converted plan leaves 张三's list, while his other plan stays.
        waitFor(() -> plans(rowsOf(mine)).contains("安排培训") && !plans(rowsOf(mine)).contains("复核合同"));
        asLisi();
        Activity hisWork = launch(112);
        WorkProcessListFragment his = fragment(hisWork, WorkProcessListFragment.class);
        waitFor(() -> plans(rowsOf(his)).contains("复核合同"));
        // the distribution that 张三 registered offers 李四 no 删除
        Activity hisDetail = openPlan(hisWork, his, "复核合同");
        shadowOf(hisDetail).clickMenuItem(R.id.menu_item_distribute);
        BaseListFragment hisDistributed = fragment(build(shadowOf(hisDetail).getNextStartedActivity()), BaseListFragment.class);
        waitFor(() -> rowsOf(hisDistributed).size() == 1);
        // A distribution registered by someone else offers no 删除.
        assertEquals(View.INVISIBLE, hisDistributed.getListAdapter().getView(0, null, hisDistributed.getListView())
                .findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void workProgressMovesItsPlanAndItsHoursShowInTheTaskSummary() throws Exception {
        Activity work = launch(112);
        addTemporaryPlan(work, "编制预算", null);
        Activity detail = openPlan(work, fragment(work, WorkProcessListFragment.class), "编制预算");
        // A 40% progress with 5 hours, not finished.
        logProgress(detail, false, "40", "5", "预算初稿");
        // the plan shows its newest progress, and the task summary its hours
        assertTrue(listed(112, "编制预算").contains("40%"));
        // The task summary at 34 shows the hours as 5.0小时.
        assertTrue(listed(34, "编制预算").contains("已用工时：5.0小时"));
    }

    @Test
    public void workProgressWithAPercentTooLongForANumberIsRefusedAsOutOfRange() throws Exception {
        Activity work = launch(112);
        addTemporaryPlan(work, "盘点工具", null);
        Activity detail = openPlan(work, fragment(work, WorkProcessListFragment.class), "盘点工具");
        inHeader(detail, R.id.tv_workProcess).performClick();
        Activity form = build(shadowOf(detail).peekNextStartedActivityForResult().intent);
        // 10000000000 has eleven digits, more than a Java int holds (at most 2147483647), so the
        // form refuses it.
        text(form, R.id.et_putFinishPercent_workProcess, "10000000000");
        text(form, R.id.et_putFinishTime_workProcess, today());
        text(form, R.id.et_putFinishCondition_workProcess, "盘点一半");
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        assertEquals(form.getString(R.string.finishPercentError), ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal.
        assertFalse(form.isFinishing());
    }

    /** The view of the screen's list header, once the list has come. */
    /** 张三 finishes the plan given to him in 112 by a progress of 100% with its hours and condition. */
    private void finishAsZhangsan(String plan, String hours, String condition) throws Exception {
        logIn();
        logInToServer("zhangsan", "123456");
        Activity work = launch(112);
        Activity progress = openPlan(work, fragment(work, WorkProcessListFragment.class), plan);
        // A 100% progress with rb_true_workProcess ticked finishes the plan.
        logProgress(progress, true, "100", hours, condition);
        returnTo(work, progress);
    }

    /** Logs a progress of today in a plan's detail through its form: its rate, hours and condition, finished or not. */
    private static void logProgress(Activity detail, boolean finished, String percent, String hours, String condition) throws Exception {
        // The progress form opens from the detail's header line.
        inHeader(detail, R.id.tv_workProcess).performClick();
        Activity form = build(shadowOf(detail).peekNextStartedActivityForResult().intent);
        if (finished) {
            ((android.widget.RadioButton) form.findViewById(R.id.rb_true_workProcess)).setChecked(true);
        }
        text(form, R.id.et_putFinishPercent_workProcess, percent);
        text(form, R.id.et_putFinishTime_workProcess, today());
        text(form, R.id.et_putUseTime_workProcess, hours);
        text(form, R.id.et_putFinishCondition_workProcess, condition);
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        // confirm() answers the save's confirmation before the result goes back.
        confirm();
        returnTo(detail, form);
    }

    private static View inHeader(Activity screen, int id) throws Exception {
        // The list is the screen's first BaseListFragment.
        ListView list = fragment(screen, BaseListFragment.class).getListView();
        waitFor(() -> list.getAdapter() != null);
        View found = null;
        // Stops at the first header that holds the view; returns null when none does.
        for (int i = 0; found == null && i < list.getHeaderViewsCount(); i++) {
            found = list.getAdapter().getView(i, null, list).findViewById(id);
        }
        return found;
    }

    @Test
    public void weeklyPlanSavedInItsFormClosesAndListsForItsMakerAsAWeeklyPlan() throws Exception {
        Activity work = launch(112);
        Activity form = formOf(work, R.id.menu_item_add_weekPlan);
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        // Confirming without a kind is refused with 请选择计划类别.
        assertEquals("请选择计划类别", ShadowToast.getTextOfLatestToast());
        fragment(form, com.velvenor.managesystem.ui.WeekPlanFragment.class).startPicker(1);
        pickKind(form, "日常工作");
        text(form, R.id.tv_putPlanContent_addWorkProcess, "编写周报模板");
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        confirm();
        returnTo(work, form);
        // appointed to the form's default, 张三's approver 李四
        assertEquals("0002", lastReceived("/preAddWeekPlan.ht", 0).get("taskManId"));
        WorkProcessListFragment open = fragment(work, WorkProcessListFragment.class);
        waitFor(() -> plans(rowsOf(open)).contains("编写周报模板"));
        // Saved from this form, the plan's kind type is Week.
        assertEquals("Week", ((RPlanManager) rowsOf(open).get(plans(rowsOf(open)).indexOf("编写周报模板"))).getPlanKindType());
        // finished by its progress, it is offered for 评价 to 李四, who appointed it, in his 32's row
        finishAsZhangsan("编写周报模板", "2", "模板已完成");
        asLisi();
        // Finished, it offers 评价 to 李四 in his row at 32.
        assertEquals(View.VISIBLE, evaluateButton(fragment(launch(32), DelegateTaskListFragment.class), "编写周报模板").getVisibility());
    }

    @Test
    public void weeklyPlanWhoseAppointerIsClearedAsksForOneBeforeItIsSent() throws Exception {
        Activity form = formOf(launch(112), R.id.menu_item_add_weekPlan);
        // The appointer line is filled with 李四 when the form opens.
        JobScreenTestBase.waitShown(form.findViewById(R.id.tv_putAppointer_weekPlan), "李四");
        com.velvenor.managesystem.ui.WeekPlanFragment plan = fragment(form, com.velvenor.managesystem.ui.WeekPlanFragment.class);
        plan.startPicker(1);
        pickKind(form, "日常工作");
        text(form, R.id.tv_putPlanContent_addWorkProcess, "整理周会纪要");
        // the person search's clear marker blanks the appointer: the plan is not sent without one
        plan.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_value",
                new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "clear")));
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        assertEquals("请选择指派人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planFormsAppointTheUsersOwnApproverByDefault() throws Exception {
        Activity form = formOf(launch(112), R.id.menu_item_add_dayPlan);
        // The day plan form names 张三's approver, 李四.
        JobScreenTestBase.waitShown(form.findViewById(R.id.et_putAppointer_addWorkProcess), "李四");
        asLisi();
        form = formOf(launch(112), R.id.menu_item_add_weekPlan);
        // For 李四 the week plan form names 张三.
        JobScreenTestBase.waitShown(form.findViewById(R.id.tv_putAppointer_weekPlan), "张三");
    }

    @Test
    public void scheduleSavesPlansThatComeBackInItsListWithTheirProgress() throws Exception {
        Activity screen = launch(69);
        PlanManageListFragment schedule = fragment(screen, PlanManageListFragment.class);
        // The count request runs as the screen opens.
        waitFor(() -> server.received("/appGetExcCount.ht").size() > 0);
        waitForAnswers();
        // The badge stays GONE while there is nothing to count.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_regInfoCount).getVisibility());

        Activity form = formOf(screen, R.id.menu_item_add);
        text(form, R.id.tv_planStartTime, today());
        text(form, R.id.tv_planEndTime, today());
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // Without a title the save is refused, and no save request is sent.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/appSaveRPlanManagerOther.ht").isEmpty());
        for (String title : new String[]{"季度总结会", "客户回访", "供应商约谈"}) {
            form = formOf(screen, R.id.menu_item_add);
            text(form, R.id.et_plantitle, title);
            text(form, R.id.tv_planStartTime, today());
            text(form, R.id.tv_planEndTime, today());
            // 客户回访 and 供应商约谈 remind their executor
            ((com.velvenor.managesystem.widget.CheckLineView) form.findViewById(R.id.cb_remindTime)).getCbCheck().setChecked(!title.equals("季度总结会"));
            // The first plan gets no remind time; the other two get 09:00 today.
            text(form, R.id.tv_remindTime, title.equals("季度总结会") ? "" : today() + " 09:00:00");
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            returnTo(screen, form);
        }
        form = formOf(screen, R.id.menu_item_add);
        text(form, R.id.et_plantitle, "预算评审");
        text(form, R.id.tv_planStartTime, today());
        text(form, R.id.tv_planEndTime, today());
        ((SingleLineView) form.findViewById(R.id.tv_corname)).getTvContent().performClick();
        pickPeople(form, "李四");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        returnTo(screen, form);
        // Four plans come back, each with executor 张三.
        waitFor(() -> rowsOf(schedule).size() == 4);
        assertEquals(java.util.Arrays.asList("季度总结会/张三", "客户回访/张三", "供应商约谈/张三", "预算评审/张三"), schedules(rowsOf(schedule)));
        // a progress of a hundred asks for the 已完成 choice, and moves its plan's rate
        JobScreenTestBase.tap(schedule, "季度总结会");
        Activity plan = build(shadowOf(screen).getNextStartedActivityForResult().intent);
        // its 可见范围 by the name that the form offered, not its code
        JobScreenTestBase.waitShown(plan, "可见范围|公开可见|");
        JobScreenTestBase.option(fragment(plan, com.velvenor.managesystem.ui.PlanManageProgressListFragment.class), R.id.menu_item_add);
        Activity progress = build(shadowOf(plan).getNextStartedActivityForResult().intent);
        text(progress, R.id.et_planProgressDesc, "审计报告已交");
        text(progress, R.id.et_finishPercent, "100");
        ((SingleLineView) progress.findViewById(R.id.tv_attentPerson)).getTvContent().performClick();
        pickPeople(progress, "李四");
        shadowOf(progress).clickMenuItem(R.id.menu_item_confirm);
        // A progress of 100 without 已完成 is refused.
        assertEquals("完成百分比为100时请选择已完成", ShadowToast.getTextOfLatestToast());
        ((com.velvenor.managesystem.widget.CheckLineView) progress.findViewById(R.id.cb_isFinish)).getCbCheck().setChecked(true);
        shadowOf(progress).clickMenuItem(R.id.menu_item_confirm);
        waitFor(progress::isFinishing);
        // The plan's rate reads 100% in its list.
        assertTrue(listed(69, "季度总结会").contains("100%"));
        // and counts and shows as 已完成 among the user's own progress (计划进度), not among his messages
        screen = launch(69);
        // 计划进度 counts the one finished progress.
        JobScreenTestBase.waitShown(screen.findViewById(R.id.ll_myPlan), "计划进度|1|");
        // The staff info badge stays GONE for 张三.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_staffInfoCount).getVisibility());
        screen.findViewById(R.id.ll_myPlan).performClick();
        JobScreenTestBase.waitShown(build(shadowOf(screen).getNextStartedActivity()), "审计报告已交|100%|已完成|");
        // the plans saved with a remind time are his reminders (我的提醒): 延时 puts one later, 关闭 takes one away
        JobScreenTestBase.waitShown(screen.findViewById(R.id.ll_myReminder), "我的提醒|2|");
        screen.findViewById(R.id.ll_myReminder).performClick();
        Activity remindList = build(shadowOf(screen).getNextStartedActivity());
        String reminders = JobScreenTestBase.waitShown(remindList, "供应商约谈|");
        // A reminder row shows title, today and the remind time; the plan without one is absent.
        assertTrue(reminders, reminders.contains("客户回访|" + today() + "|提醒时间：" + today() + " 09:00:00|") && !reminders.contains("季度总结会"));
        com.velvenor.managesystem.ui.PlanMyRemindListFragment mine = fragment(remindList, com.velvenor.managesystem.ui.PlanMyRemindListFragment.class);
        JobScreenTestBase.tap(mine, "客户回访");
        Activity remind = build(shadowOf(remindList).peekNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(remind, com.velvenor.managesystem.ui.PlanRemindDetailFragment.class), R.id.menu_item_delay);
        AlertDialog delay = ShadowAlertDialog.getLatestAlertDialog();
        delay.findViewById(R.id.tv_delaytime).performClick();
        // 1小时 moves the reminder from 09:00 to 10:00.
        JobScreenTestBase.pick(remind, "1小时");
        delay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(remindList, remind);
        JobScreenTestBase.waitShown(remindList, "客户回访|" + today() + "|提醒时间：" + today() + " 10:00:00|");
        JobScreenTestBase.tap(mine, "供应商约谈");
        remind = build(shadowOf(remindList).peekNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(remind, com.velvenor.managesystem.ui.PlanRemindDetailFragment.class), R.id.menu_item_close);
        // 关闭 asks for confirmation before the reminder goes.
        confirm(remind);
        returnTo(remindList, remind);
        waitFor(() -> !JobScreenTestBase.shown(mine.getListView()).contains("供应商约谈"));
        // One reminder remains.
        JobScreenTestBase.waitShown(launch(69).findViewById(R.id.ll_myReminder), "我的提醒|1|");
        // 李四, whom it tells, counts it among his messages (我的消息) and sees it there
        asLisi();
        Activity hisScreen = launch(69);
        // 李四, told of the progress, counts it in 我的消息.
        JobScreenTestBase.waitShown(hisScreen.findViewById(R.id.ll_myMessage), "我的消息|1|");
        hisScreen.findViewById(R.id.ll_myMessage).performClick();
        JobScreenTestBase.waitShown(build(shadowOf(hisScreen).getNextStartedActivity()), "审计报告已交|100%|已完成|");
        // 李四 sees the plan that he cooperates in, not 张三's own
        PlanManageListFragment his = fragment(hisScreen, PlanManageListFragment.class);
        // 李四 sees only the plan he cooperates in.
        assertEquals(java.util.Arrays.asList("预算评审/张三"), schedules(rowsOf(his)));
        JobScreenTestBase.waitShown(his.getListView(), "协作人：李四");
    }

    @Test
    public void scheduleProgressIsKeptUnderThePlansExecutor() throws Exception {
        // 李四 has given 张三, of 销售部 (D01), a plan
        server.add("rPlanManagerOther", row("id", "pmStock1", "plantitle", "仓库月度盘点", "excjobno", "0001", "excname", "张三",
                "excdeptjobno", "D01", "excdeptname", "销售部", "planStartTime", today(), "planEndTime", today(),
                "memberCode", "M001", "regStaffName", "李四", "dataStatus", "new"));
        Activity screen = launch(69);
        PlanManageListFragment schedule = fragment(screen, PlanManageListFragment.class);
        waitFor(() -> schedules(rowsOf(schedule)).contains("仓库月度盘点/张三"));
        JobScreenTestBase.tap(schedule, "仓库月度盘点");
        Activity plan = build(shadowOf(screen).peekNextStartedActivityForResult().intent);
        com.velvenor.managesystem.ui.PlanManageProgressListFragment progresses =
                fragment(plan, com.velvenor.managesystem.ui.PlanManageProgressListFragment.class);
        JobScreenTestBase.option(progresses, R.id.menu_item_add);
        Activity progress = build(shadowOf(plan).peekNextStartedActivityForResult().intent);
        text(progress, R.id.et_planProgressDesc, "已盘点一半");
        text(progress, R.id.et_finishPercent, "50");
        shadowOf(progress).clickMenuItem(R.id.menu_item_confirm);
        // the progress names the plan's executor, 张三, by his job number
        assertEquals("0001", lastReceived("/appSaveRPlanExcOther.ht", 0).get("excjobno"));
        // the progress and the plan are deleted again, so the schedule's other lists stay as they were
        returnTo(plan, progress);
        waitFor(() -> JobScreenTestBase.shown(progresses.getListView()).contains("已盘点一半"));
        JobScreenTestBase.tap(progresses, "已盘点一半");
        progress = build(shadowOf(plan).getNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(progress, com.velvenor.managesystem.ui.PlanManageProgressDetailFragment.class), R.id.menu_item_delete);
        // Deleting the progress closes its screen.
        waitFor(progress::isFinishing);
        JobScreenTestBase.option(fragment(plan, com.velvenor.managesystem.ui.PlanManageDetailFragment.class), R.id.menu_item_delete);
        confirm(plan);
        returnTo(screen, plan);
        // The deleted plan leaves the schedule.
        waitFor(() -> !JobScreenTestBase.shown(schedule.getListView()).contains("仓库月度盘点"));
    }

    private static List<String> schedules(List<Object> plans) {
        List<String> titles = new ArrayList<>();
        for (Object plan : plans) {
            // Every row is cast to PlanManage and read as title/executor, for example 季度总结会/张三.
            titles.add(((PlanManage) plan).getPlantitle() + "/" + ((PlanManage) plan).getExcname());
        }
        return titles;
    }

    /** Starts the form that the screen's menu item opens for a result. */
    private static Activity formOf(Activity screen, int item) throws Exception {
        // The menu item starts the form for a result; peek keeps its intent for returnTo.
        shadowOf(screen).clickMenuItem(item);
        return build(shadowOf(screen).peekNextStartedActivityForResult().intent);
    }

    /** Once the form has closed, hands its result back to the screen that started it. */
    private static void returnTo(Activity screen, Activity form) throws Exception {
        // The form must still have its start intent queued at the screen, because returnTo reads
        // it with getNextStartedActivityForResult.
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
        // Rows of kinds overnew and outnew open their pagers; holy rows differ by status.
        server.add("/platform/mobile/mobileTask", row("id", "r2", "jobNo", "0001", "attendType", "overnew",
                "title", "加班申请"));
        server.add("/platform/mobile/mobileTask", row("id", "r3", "jobNo", "0001", "attendType", "outnew",
                "title", "外出申请"));
        // This leave waits for approval (waitCheck) and carries run4 and a file.
        server.add("/platform/mobile/mobileTask", row("id", "r4", "jobNo", "0001", "attendType", "holy",
                "title", "病假申请", "dataStatus", "waitCheck", "runId", "run4", "accessoryName", "a.jpg"));
        // This leave has passed (checkPass), so its run is not handed on.
        server.add("/platform/mobile/mobileTask", row("id", "r5", "jobNo", "0001", "attendType", "holy",
                "title", "事假申请", "dataStatus", "checkPass", "runId", "run5", "accessoryName", "b.jpg"));
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        List<String> titles = titles(rowsOf(list));

        assertEquals(CheckOverPagerActivity.class.getName(), open(screen, list, titles.indexOf("加班申请")).getComponent().getClassName());
        assertEquals(CheckOutPagerActivity.class.getName(), open(screen, list, titles.indexOf("外出申请")).getComponent().getClassName());
        Intent waiting = open(screen, list, titles.indexOf("病假申请"));
        assertEquals(CheckDetailActivity.class.getName(), waiting.getComponent().getClassName());
        // The detail intent carries the requisition's id, run and file name.
        assertEquals("r4", waiting.getStringExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID"));
        assertEquals("run4", waiting.getStringExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT"));
        assertEquals("a.jpg", waiting.getStringExtra("com.velvenor.managesystem.ui.EXTRA_FILE"));
        // only a requisition waiting for approval hands on its run
        assertEquals("", open(screen, list, titles.indexOf("事假申请")).getStringExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT"));
    }

    /** Taps the row at the adapter index (the list's first position is its header). */
    private static Intent open(Activity screen, CheckListFragment list, int index) {
        // A negative index means the title was not listed.
        assertTrue(index >= 0);
        // The header occupies position 0, so the click position is index + 1.
        list.onListItemClick(list.getListView(), null, index + 1, index + 1);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void batchApprovalSendsOnlyTheCheckedTasks() throws Exception {
        server.add(TASKS, task("t7", "报销申请-李四", "1", "2"));
        server.add(TASKS, task("t9", "用印申请-李四", "1", "2"));
        Activity screen = launch(111);
        TaskListFragment todo = fragment(screen, TaskListFragment.class);
        // rowsOf is called only to wait for the list to load.
        rowsOf(todo);
        todo.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_batAgree));
        // Batch agreement with nothing checked is refused with chooseTodo.
        assertEquals(screen.getString(R.string.chooseTodo), ShadowToast.getTextOfLatestToast());
        int before = server.received("/batComplte.ht").size();
        agreeAll(screen, "报销申请-李四");
        Map<String, String> posted = lastReceived("/batComplte.ht", before);
        // Exactly one batch request was sent.
        assertEquals(before + 1, server.received("/batComplte.ht").size());
        // Only the checked task, t7, is sent, with the opinion 同意.
        assertEquals("t7", posted.get("taskIds"));
        assertEquals("同意", posted.get("opinion"));
        // The unchecked task stays in the to-do.
        assertTrue(subjects(rowsOf(todo)).contains("用印申请-李四"));
    }

    @Test
    public void batchAgreementClosesItsProgressDialogOnceTheServerAnswers() throws Exception {
        server.add(TASKS, task("t41", "报销申请-周七", "1", "2"));
        server.add(TASKS, task("t42", "用印申请-周七", "1", "2"));
        agreeAll(launch(111), "报销申请-周七");
        // The progress dialog is closed once the server has answered.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signSummaryFiltersByPersonOrDepartmentElseTheUser() throws Exception {
        // The count before launch, so the first load's request is awaited.
        int start = server.received("/rSignInData/getList.ht").size();
        SignSummaryListFragment summary = fragment(launch(13), SignSummaryListFragment.class);
        Map<String, String> own = lastReceived("/rSignInData/getList.ht", start);
        // The first load asks for the user's own job number, 0001.
        assertEquals("0001", own.get("jobNo"));

        int before = server.received("/rSignInData/getList.ht").size();
        summary.onActivityResult(0, Activity.RESULT_OK, query("李四", "0002"));
        Map<String, String> person = lastReceived("/rSignInData/getList.ht", before);
        // A person query sends the name as arrJobNames and neither department codes nor jobNo.
        assertEquals("李四", person.get("arrJobNames"));
        assertFalse(person.containsKey("rangeDeptCodes"));
        assertFalse(person.containsKey("jobNo"));

        before = server.received("/rSignInData/getList.ht").size();
        summary.onActivityResult(0, Activity.RESULT_OK, query("销售部", "'D01'"));
        Map<String, String> dept = lastReceived("/rSignInData/getList.ht", before);
        // A department query sends its quoted codes as rangeDeptCodes and no names.
        assertEquals("'D01'", dept.get("rangeDeptCodes"));
        assertFalse(dept.containsKey("arrJobNames"));
        TextView name = (TextView) summary.getListView().findViewById(R.id.tv_name_signHeader);
        // The header reads 员工<销售部>.
        assertEquals("员工<销售部>", name.getText().toString());
    }

    private static Intent query(String staffName, String jobNumber) {
        // Begin and end are today, with type 全部 and an empty code. staffName and jobNumber carry a
        // person, or a department as names and quoted codes, such as 销售部 with 'D01'.
        String key = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.";
        return new Intent().putExtra(key + "REQUEST_STAFF_NAME", staffName)
                .putExtra(key + "REQUEST_JOB_NUMBER", jobNumber)
                .putExtra(key + "REQUEST_BEGIN_DATE", today())
                .putExtra(key + "REQUEST_END_DATE", today())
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
        // After the position is lost, tapping the location text asks again, and the text reads
        // noLocation.
        locateAt(null);
        location.performClick();
        waitFor(() -> screen.getString(R.string.noLocation).equals(location.getText().toString()));

        int before = server.received("/save_andriod.ht").size();
        punch.getView().findViewById(R.id.bt_sign_out).performClick();
        Map<String, String> posted = lastReceived("/save_andriod.ht", before);
        // A sign-out posts checkType out, with the noLocation text as location and no latitude.
        assertEquals("out", posted.get("checkType"));
        assertEquals(screen.getString(R.string.noLocation), posted.get("location"));
        assertFalse(posted.containsKey("latitude"));
    }

    @Test
    public void runOfTwoCooperatorsAgreedByOneShowsNoAgreementNobodyGave() throws Exception {
        sendCooperationOfTwo("双人核账");
        // while both wait, the history holds a step for each cooperator, named
        String waiting = JobScreenTestBase.waitShown(openTask(tasks(23), TaskListFragment.class, "双人核账"), "执行人：|李四|");
        // Splitting with limit -1 counts matches: n matches give n + 1 parts, so length − 1 counts
        // the waiting steps, here 2.
        assertEquals(waiting, 2, waiting.split("审批结果：\\|待审批\\|", -1).length - 1);
        asLisi();
        Activity task = openTask(tasks(111), TaskListFragment.class, "双人核账");
        ((EditText) task.findViewById(R.id.et_examineAdvise)).setText("账已核");
        handle(task, R.id.rb_one);
        // 张三's own task ended with the run: the history holds 发起 and 李四's 同意, and no step that nobody took
        String shown = JobScreenTestBase.waitShown(openTask(tasks(23), TaskListFragment.class, "双人核账"),
                "执行人：|李四|审批意见：|账已核|审批结果：|同意|");
        // Only one 同意 step is shown, 李四's.
        assertEquals(shown, 1, shown.split("审批结果：\\|同意\\|", -1).length - 1);
        assertTrue(shown, shown.contains("执行人：|张三|"));
    }

    // ---- leave, trip and rest days: figures that the server works out ----

    @Test
    public void leaveFormCaptionsItsPlanAndShowsTheHoursAndDaysWorkedOutForThePickedTimes() throws Exception {
        Activity screen = launch(12);
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), "请假申请"));
        SingleLineView hours = form.findViewById(R.id.et_actualOverTimeHours_checkOver);
        // The leave form captions its times and hours as planned ones.
        assertEquals("计划开始时间", ((SingleLineView) form.findViewById(R.id.tv_actualBeginTime_checkOver)).getTvTitle().getText().toString());
        assertEquals("计划请假小时数", hours.getTvTitle().getText().toString());
        // two working days: from tomorrow's start to the end of the day after
        pickTime(form, R.id.tv_actualBeginTime_checkOver, 1, 9);
        pickTime(form, R.id.tv_actualEndTime_checkOver, 2, 18);
        // The server's answer fills 16.0 hours over the two days picked.
        waitFor(() -> "16.0".equals(hours.getTextContent()));
        // The natural days read 2.0.
        assertEquals("2.0", ((SingleLineView) form.findViewById(R.id.et_naturalHolyDays_checkHoly)).getTextContent());
    }

    @Test
    public void tripFormShowsAndSendsTheNaturalDaysOfItsPlannedTimes() throws Exception {
        Activity screen = launch(12);
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), "出差申请"));
        assertEquals("计划结束时间", ((SingleLineView) form.findViewById(R.id.tv_actualEndTime_checkOver)).getTvTitle().getText().toString());
        text(form, R.id.et_overTimeReason_checkOver, "赴潍坊参加种子展会");
        pickTime(form, R.id.tv_actualBeginTime_checkOver, 1, 9);
        // Tomorrow through three days from now is three calendar days: days 1, 2 and 3.
        pickTime(form, R.id.tv_actualEndTime_checkOver, 3, 18);
        waitFor(() -> "3".equals(((SingleLineView) form.findViewById(R.id.et_naturalTripDays_checkTrip)).getTextContent()));
        int posts = server.received("/rAttendSaveAndRunDispatch.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        Map<String, String> trip = lastReceived("/rAttendSaveAndRunDispatch.ht", posts);
        // naturalDays posts as 3.
        assertEquals("3", trip.get("naturalDays"));
        // planSTime ends at 09:00, with or without seconds.
        assertTrue(trip.get("planSTime"), trip.get("planSTime").endsWith(" 09:00:00") || trip.get("planSTime").endsWith(" 09:00"));
    }

    @Test
    public void restFormShowsTheDaysThatPassedTripsGiveAndTheRestTakenUsesThemUp() throws Exception {
        asLisi();
        // The figures before the draft and the trip, since earlier tests may have left some.
        String[] before = restDays();
        // a draft of half a day, of no kind and naming no trip
        Activity rests = launch(12);
        Activity draft = build(newRequisition(rests, fragment(rests, CheckListFragment.class), "调休申请"));
        ((EditText) draft.findViewById(R.id.et_offReason)).setText("半天调休未关联");
        ((EditText) draft.findViewById(R.id.tv_offDays)).setText("0.5");
        shadowOf(draft).clickMenuItem(R.id.menu_item_save);
        waitFor(draft::isFinishing);
        sendTrip("赴日照调研");
        agreeAsZhangsan("出差申请-李四");
        Activity screen = launch(12);
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), "调休申请"));
        String shown = JobScreenTestBase.shown(form.findViewById(R.id.tv_usableOff).getRootView());
        assertTrue(shown, shown.contains("调休类型|") && shown.contains("关联出差|") && shown.contains("已调休|"));
        // The passed trip adds one day to 应调休 and one to 可调休.
        assertEquals(Integer.parseInt(before[0]) + 1, Integer.parseInt(((TextView) form.findViewById(R.id.tv_postOff)).getText().toString()));
        assertEquals(Integer.parseInt(before[1]) + 1, Integer.parseInt(((TextView) form.findViewById(R.id.tv_usableOff)).getText().toString()));
        ((EditText) form.findViewById(R.id.et_offReason)).setText("出差占用周末");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // Submitting without a type is refused with OffTypeHint.
        assertEquals(form.getString(R.string.OffTypeHint), ShadowToast.getTextOfLatestToast());
        // 关联出差 offers the user's passed trips
        form.findViewById(R.id.tv_relateTrip).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity trips = build(pick);
        BaseListFragment tripList = fragment(trips, com.velvenor.managesystem.ui.TripMultipleListFragment.class);
        // The trip row is found by its reason in the trip list.
        int trip = rowsOf(tripList).indexOf(rowsOf(tripList).stream().filter(r -> "赴日照调研".equals(
                ((com.velvenor.managesystem.entity.RequisitionDetail) r).getBtripReason())).findFirst().get());
        ((CheckBox) tripList.getListAdapter().getView(trip, null, tripList.getListView()).findViewById(R.id.cb_trip)).setChecked(true);
        shadowOf(trips).clickMenuItem(R.id.menu_item_confirm);
        shadowOf(form).receiveResult(pick, shadowOf(trips).getResultCode(), shadowOf(trips).getResultIntent());
        assertEquals("赴日照调研", ((TextView) form.findViewById(R.id.tv_relateTrip)).getText().toString());
        form.findViewById(R.id.tv_offType).performClick();
        JobScreenTestBase.pick(form, "调休");
        ((EditText) form.findViewById(R.id.tv_offDays)).setText("1");
        // The file is attached as the form's picker would return it under request code 0.
        attach(fragment(form, com.velvenor.managesystem.ui.CheckOffFragment.class), 0, "出差行程单.txt");
        int posts = server.received("/rAttendSaveAndRunDispatch.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        // The rest posts holyKindCode Rest.
        assertEquals("Rest", lastReceived("/rAttendSaveAndRunDispatch.ht", posts).get("holyKindCode"));
        waitFor(form::isFinishing);
        // 12 lists it with its kind and days, and 已调休 of its trip lists it
        CheckListFragment list = fragment(launch(12), CheckListFragment.class);
        // The list row shows the kind and days: 调休：1天.
        JobScreenTestBase.waitShown(list.getView(), "调休申请-李四|调休：1天|");
        // the draft names no kind: its row shows none
        List<Object> listed = rowsOf(list);
        // rowOf finds a row whose id matches a kept row with the given holyDesc.
        java.util.function.Function<String, Integer> rowOf = reason -> listed.indexOf(listed.stream().filter(r -> server.table("mobileTask")
                .stream().anyMatch(kept -> reason.equals(kept.get("holyDesc")) && kept.get("id").equals(((RequisitionSimpleOriginal) r).getId()))).findFirst().get());
        String draftRow = JobScreenTestBase.shown(list.getListAdapter().getView(rowOf.apply("半天调休未关联"), null, list.getListView()));
        // The draft has no kind, so its row shows no ：0.5天.
        assertFalse(draftRow, draftRow.contains("：0.5天"));
        Activity reopened = build(open(list.getActivity(), list, rowOf.apply("出差占用周末")));
        waitForAnswers();
        assertEquals("出差行程单.txt", ((TextView) reopened.findViewById(R.id.tv_extraFile_checkOff)).getText().toString());
        reopened.findViewById(R.id.tv_hasCheckOff).performClick();
        // 已调休 lists the rest with its type and one day, and not the draft.
        String taken = JobScreenTestBase.waitShown(build(shadowOf(reopened).getNextStartedActivity()), "出差占用周末|调休类型|调休|调休天数|1|");
        assertFalse(taken, taken.contains("半天调休未关联"));
        agreeAsZhangsan("调休申请-李四");
        String[] after = restDays();
        // Once approved, 应调休 is still one up on before, while 可调休 is back to its earlier value.
        assertEquals(Integer.parseInt(before[0]) + 1, Integer.parseInt(after[0]));
        assertEquals(before[1], after[1]);
    }

    /** 李四's approver, 张三, agrees to the task of the subject in his to-do (111); then 李四 is back. */
    static void agreeAsZhangsan(String subject) throws Exception {
        logInToServer("zhangsan", "123456");
        Activity todo = launch(111);
        TaskListFragment list = fragment(todo, TaskListFragment.class);
        // the newest task of the subject: the one just sent
        int at = subjects(rowsOf(list)).lastIndexOf(subject);
        // menu_item_bat shows checkboxes, so the row at that index can be ticked.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_bat));
        ((CheckBox) list.getListAdapter().getView(at, null, list.getListView()).findViewById(R.id.cb_task)).setChecked(true);
        int before = server.received("/batComplte.ht").size();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_batAgree));
        // The batch request is awaited, then its answers.
        lastReceived("/batComplte.ht", before);
        waitForAnswers();
        // The to-do's shared tasks are cleared before switching back to 李四.
        leave(todo);
        asLisi();
    }

    /** What a new 调休 form of the user's shows as 应调休 and 可调休. */
    private static String[] restDays() throws Exception {
        Activity screen = launch(12);
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), "调休申请"));
        TextView due = form.findViewById(R.id.tv_postOff);
        // The due count fills once the server answers.
        waitFor(() -> due.getText().length() > 0);
        return new String[]{due.getText().toString(), ((TextView) form.findViewById(R.id.tv_usableOff)).getText().toString()};
    }

    /** Taps the form's time line and picks the day (days from today) and hour in the dialog that it opens. */
    private static void pickTime(Activity form, int id, int days, int hour) throws Exception {
        ((SingleLineView) form.findViewById(id)).getTvContent().performClick();
        // A one-element array carries the shown dialog out of the lambda.
        final android.app.Dialog[] shown = new android.app.Dialog[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
                // The time dialog fragment must have a dialog that is showing.
                if (f instanceof com.velvenor.managesystem.base.BaseTimeDialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null
                        && ((android.support.v4.app.DialogFragment) f).getDialog().isShowing()) {
                    shown[0] = ((android.support.v4.app.DialogFragment) f).getDialog();
                }
            }
            return shown[0] != null;
        });
        AlertDialog dialog = (AlertDialog) shown[0];
        // The dialog's view is a LinearLayout with the DatePicker at index 0 and the TimePicker at
        // index 1.
        android.widget.LinearLayout pickers = (android.widget.LinearLayout) shadowOf(dialog).getView();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // days are added to today, so 1 is tomorrow.
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        ((android.widget.DatePicker) pickers.getChildAt(0)).updateDate(day.get(java.util.Calendar.YEAR),
                day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        ((android.widget.TimePicker) pickers.getChildAt(1)).setCurrentHour(hour);
        ((android.widget.TimePicker) pickers.getChildAt(1)).setCurrentMinute(0);
        // Confirming fills the line and triggers the server's figures.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog must close before the answers are awaited.
        waitFor(() -> !dialog.isShowing());
        waitForAnswers();
    }

    @Test
    public void leaveIsSentWithAKindPickedFromTheSeedsAndReopensWithIt() throws Exception {
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        int posts = server.received("/rAttendSaveAndRunDispatch.ht").size();
        Intent opened = newRequisition(screen, list, "请假申请");
        Activity form = build(opened);
        ((SingleLineView) form.findViewById(R.id.et_overTimeReason_checkOver)).setTextContent("孩子发烧带去医院");
        ((SingleLineView) form.findViewById(R.id.tv_actualEndTime_checkOver)).setTextContent(new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        // no kind: the submit is refused
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // Submitting without a kind is refused with no_vacateType.
        assertEquals(form.getString(R.string.no_vacateType), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) form.findViewById(R.id.tv_holyType_checkHoly)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "病假");
        // The diagnosis is attached under request code 8.
        attach(fragment(form, com.velvenor.managesystem.ui.CheckHolyFragment.class), 8, "诊断书.txt");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        confirm(form);
        // The sick leave posts holidayKindCode Sick.
        assertEquals("Sick", lastReceived("/rAttendSaveAndRunDispatch.ht", posts).get("holidayKindCode"));
        waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);

        // listed as the registrant's, and reopened with its kind and reason
        Object id = server.table("mobileTask").stream().filter(r -> "孩子发烧带去医院".equals(r.get("overtimeReason")))
                .findFirst().get().get("id");
        waitFor(() -> rowsOf(list).stream().anyMatch(r -> id.equals(((RequisitionSimpleOriginal) r).getId())));
        List<Object> rows = rowsOf(list);
        int mine = rows.indexOf(rows.stream().filter(r -> id.equals(((RequisitionSimpleOriginal) r).getId())).findFirst().get());
        assertEquals("请假申请-张三", ((RequisitionSimpleOriginal) rows.get(mine)).getTitle());
        // its row shows the planned times that it was sent with
        String row = JobScreenTestBase.shown(list.getListAdapter().getView(mine, null, list.getListView()));
        // The row shows the planned end after 至, as the form sent it.
        assertTrue(row, row.contains("  至  " + ((SingleLineView) form.findViewById(R.id.tv_actualEndTime_checkOver)).getTextContent()));
        list.onListItemClick(list.getListView(), null, mine + 1, mine + 1);
        Activity detail = build(shadowOf(screen).getNextStartedActivityForResult().intent);
        JobScreenTestBase.waitShown(detail, "孩子发烧带去医院");
        assertEquals("病假", ((SingleLineView) detail.findViewById(R.id.tv_holyType_checkHoly)).getTextContent());
        // and with the file attached
        assertEquals("诊断书.txt", ((TextView) detail.findViewById(R.id.tv_file_check)).getText().toString());
    }

    /** Attaches a file of the name, as the form's file picker hands it back under the request code. */
    private static void attach(Fragment form, int requestCode, String name) throws Exception {
        // The file holds its own name as UTF-8 bytes.
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(picked.toPath(), name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The path goes back as EXTRA_RESULT under the caller's request code.
        form.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", picked.getPath()));
    }

    @Test
    public void overAndOutLinesShowTheHoursBetweenTheTimesPicked() throws Exception {
        Activity screen = launch(12);
        for (String kind : new String[]{"加班申请", "外出申请"}) {
            Activity form = requisitionWithLine(screen, new String[]{kind, kind + "-周末", "装车"});
            lines(form).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
            Activity line = build(shadowOf(form).getNextStartedActivityForResult().intent);
            pickTime(line, R.id.tv_actualBeginTime_checkOver, 1, 18);
            // 18:00 to 21:00 on the same day is 3 hours.
            pickTime(line, R.id.tv_actualEndTime_checkOver, 1, 21);
            // The line's hours read 3.0.
            waitFor(() -> "3.0".equals(((SingleLineView) line.findViewById(R.id.et_actualOverTimeHours_checkOver)).getTextContent()));
        }
    }

    @Test
    public void requisitionSearchListsTheKindPickedAlone() throws Exception {
        asLisi();
        Activity made = launch(12);
        // Two drafts by 李四, one of each kind.
        draft(made, "外出申请", "拜访东山合作社");
        draft(made, "加班申请", "东山仓库盘点");
        Activity screen = launch(12);
        CheckListFragment list = fragment(screen, CheckListFragment.class);
        waitFor(() -> titles(rowsOf(list)).containsAll(java.util.Arrays.asList("拜访东山合作社", "东山仓库盘点")));
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_querys));
        Intent query = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity search = build(query);
        ((com.velvenor.managesystem.widget.SingleLineViewNew) search.findViewById(R.id.tv_holidayType_requisition)).getTvContent().performClick();
        JobScreenTestBase.pick(search, "外出申请");
        ((com.velvenor.managesystem.widget.SingleLineViewNew) search.findViewById(R.id.tv_dataSatusHoly_requisition)).getTvContent().performClick();
        // Both the kind and the status 草稿 are picked.
        JobScreenTestBase.pick(search, "草稿");
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        shadowOf(screen).receiveResult(query, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // 外出申请's drafts: the 加班申请 leaves the list
        waitFor(() -> !titles(rowsOf(list)).contains("东山仓库盘点"));
        assertTrue(titles(rowsOf(list)).contains("拜访东山合作社"));
    }

    @Test
    public void requisitionSummaryQueryListsTheKindsLeftCheckedOfThePersonPicked() throws Exception {
        asLisi();
        Activity screen = launch(12);
        draft(screen, "外出申请", "拜访西山合作社");
        draft(screen, "加班申请", "西山仓库盘点");
        Activity summary = launch(15);
        AttendanceSummaryQueryListFragment query = fragment(summary, AttendanceSummaryQueryListFragment.class);
        // Both drafts are listed in the summary.
        waitFor(() -> summed(rowsOf(query)).containsAll(java.util.Arrays.asList("外出申请/李四", "加班申请/李四")));
        // all kinds but 加班 unchecked, each toggle tapped by its caption
        Activity search = summaryQuery(summary, query);
        for (String kind : new String[]{"请假", "漏打卡", "外出", "出差", "调休"}) {
            ArrayList<View> toggles = new ArrayList<>();
            // findViewsWithText matches parts of text and ignores case.
            search.getWindow().getDecorView().findViewsWithText(toggles, kind, View.FIND_VIEWS_WITH_TEXT);
            // Views whose full text differs are dropped, so the first exact toggle is tapped.
            toggles.removeIf(toggle -> !kind.equals(((TextView) toggle).getText().toString()));
            toggles.get(0).performClick();
        }
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        returnTo(summary, search);
        // With only 加班 left checked, the outing leaves the list.
        waitFor(() -> !summed(rowsOf(query)).contains("外出申请/李四"));
        assertTrue(summed(rowsOf(query)).contains("加班申请/李四"));
        // 张三's own, unless he picks 李四
        logIn();
        logInToServer("zhangsan", "123456");
        summary = launch(15);
        AttendanceSummaryQueryListFragment his = fragment(summary, AttendanceSummaryQueryListFragment.class);
        waitForAnswers();
        // With no rows the adapter count is 0 and rowsOf would wait for ever, so the count is
        // checked first.
        assertFalse(his.getListAdapter().getCount() > 0 && summed(rowsOf(his)).contains("外出申请/李四"));
        search = summaryQuery(summary, his);
        ((com.velvenor.managesystem.widget.SingleLineViewNew) search.findViewById(R.id.tv_staffName)).getTvContent().performClick();
        pickPeople(search, "李四");
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        returnTo(summary, search);
        // Picking 李四 lists his rows only.
        waitFor(() -> summed(rowsOf(his)).contains("外出申请/李四") && summed(rowsOf(his)).stream().allMatch(row -> row.endsWith("/李四")));
    }

    @Test
    public void signSummaryDaysRequisitionsAreQueriedFromTheBarForAnotherPersonKindAndDays() throws Exception {
        asLisi();
        Activity screen = launch(12);
        draft(screen, "外出申请", "拜访南湖合作社");
        draft(screen, "加班申请", "南湖仓库盘点");
        logIn();
        logInToServer("zhangsan", "123456");
        screen = launch(12);
        draft(screen, "外出申请", "拜访北湖合作社");
        draft(screen, "加班申请", "北湖仓库盘点");
        // 13 offers 查询 in its bar on each tab; 张三's day opens its 单据明细: his requisitions of the day
        Activity summary = launch(13);
        // The tabs are visited from 1 down to 0.
        for (int tab = 1; tab >= 0; tab--) {
            ((com.velvenor.managesystem.base.BasePagerActivity) summary).setNavigateTo(tab);
            queryFromTheBar(summary);
            org.robolectric.shadows.ShadowActivity.IntentForResult query = shadowOf(summary).getNextStartedActivityForResult();
            // 查询 opens the summary query screen on each tab.
            assertTrue(query != null && build(query.intent) instanceof AttendanceSummaryQueryActicity);
        }
        SignSummaryListFragment signs = fragment(summary, SignSummaryListFragment.class);
        rowsOf(signs);
        // The first data row sits right after the headers.
        signs.onListItemClick(signs.getListView(), null, signs.getListView().getHeaderViewsCount(), 0);
        Activity detail = build(shadowOf(summary).getNextStartedActivity());
        ((SingleLineViewNew) detail.findViewById(R.id.tv_attendanceList)).getTvContent().performClick();
        Activity day = build(shadowOf(detail).getNextStartedActivity());
        AttendanceSummaryQueryListFragment list = fragment(day, AttendanceSummaryQueryListFragment.class);
        // The day lists 张三's requisitions.
        waitFor(() -> contents(rowsOf(list)).containsAll(java.util.Arrays.asList("拜访北湖合作社", "北湖仓库盘点")));
        // 李四's requisition is not among them.
        assertFalse(contents(rowsOf(list)).contains("南湖仓库盘点"));
        // 查询 from its bar: 李四, from yesterday, 外出 unchecked
        assertTrue(queryFromTheBar(day));
        Activity search = build(shadowOf(day).peekNextStartedActivityForResult().intent);
        ((SingleLineViewNew) search.findViewById(R.id.tv_staffName)).getTvContent().performClick();
        pickPeople(search, "李四");
        ((SingleLineViewNew) search.findViewById(R.id.tv_startTime)).getTvContent().performClick();
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        CustomerSalesJobsTest.pickDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH), yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        // Unticks 外出.
        search.findViewById(R.id.cb_outWork).performClick();
        int before = server.received("/getAttendSummary.ht").size();
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        returnTo(day, search);
        Map<String, String> asked = lastReceived("/getAttendSummary.ht", before);
        // The query sends 李四's name, yesterday as begin date and an empty outWork.
        assertEquals("李四|" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + "|",
                asked.get("arrJobNames") + "|" + asked.get("beginregDate") + "|" + asked.get("outWork"));
        // 李四's overtime is listed without his outing.
        waitFor(() -> contents(rowsOf(list)).contains("南湖仓库盘点") && !contents(rowsOf(list)).contains("拜访南湖合作社"));
        assertFalse(contents(rowsOf(list)).contains("北湖仓库盘点"));
    }

    /** Taps 查询 in the screen's bar, as shown; false where the bar holds none. */
    private static boolean queryFromTheBar(Activity screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The menu is built on the main looper, so it is idled first.
        return ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_query, 0);
    }

    /** Each requisition row's reason. */
    private static List<String> contents(List<Object> rows) {
        List<String> contents = new ArrayList<>();
        for (Object row : rows) {
            // Every row is cast to AttendanceSummaryQuery and its reason kept.
            contents.add(((AttendanceSummaryQuery) row).getCOMMFIELD_CONTENT());
        }
        return contents;
    }

    /** Saves a requisition of the kind (外出申请, 加班申请) with the reason in its form, from 12's list. */
    private static void draft(Activity screen, String kind, String reason) throws Exception {
        Activity form = build(newRequisition(screen, fragment(screen, CheckListFragment.class), kind));
        ((SingleLineView) form.findViewById(R.id.et_mianReason_checkOver)).setTextContent(reason);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The saved form sets RESULT_OK.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
    }
    /** Opens 15's query screen from its menu. */
    private static Activity summaryQuery(Activity summary, AttendanceSummaryQueryListFragment query) throws Exception {
        query.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_query));
        // peek keeps the intent for returnTo.
        return build(shadowOf(summary).peekNextStartedActivityForResult().intent);
    }

    /** Each row's kind and registrant. */
    private static List<String> summed(List<Object> rows) {
        List<String> summed = new ArrayList<>();
        for (Object row : rows) {
            // Every row reads kind/registrant, for example 外出申请/李四.
            summed.add(((AttendanceSummaryQuery) row).getRECORDTYPE() + "/" + ((AttendanceSummaryQuery) row).getREG_STAFF_NAME());
        }
        return summed;
    }
    @Test
    public void delegatedTasksQueryListsThoseOfTheExecutorPicked() throws Exception {
        Activity screen = launch(32);
        DelegateTaskListFragment list = fragment(screen, DelegateTaskListFragment.class);
        for (String content : new String[]{"整理档案", "核对报表"}) {
            // Both tasks go to 李四.
            delegate(screen, formOf(screen, R.id.menu_item_add), new com.velvenor.managesystem.entity.CustomerDialog("李四", "2", "0002"), content);
        }
        waitFor(() -> plans(rowsOf(list)).containsAll(java.util.Arrays.asList("整理档案", "核对报表")));
        // 张三 picked: none of those given to 李四
        for (String executor : new String[]{"张三", "李四"}) {
            list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_search1));
            Activity query = build(shadowOf(screen).peekNextStartedActivityForResult().intent);
            ((com.velvenor.managesystem.widget.SingleLineViewNew) query.findViewById(R.id.slv_executor)).getTvContent().performClick();
            pickPeople(query, executor);
            shadowOf(query).clickMenuItem(13142);
            returnTo(screen, query);
            waitForAnswers();
            // The row shows only when the executor is 李四.
            assertEquals(executor, executor.equals("李四"), JobScreenTestBase.shown(list.getListView()).contains("整理档案"));
        }
    }

    @Test
    public void signSummaryStatusPickedKeepsTheDaysOfThatStatus() throws Exception {
        locateAt(fix(36.6512, 117.12));
        punch(R.id.bt_sign_in);
        SignSummaryListFragment signs = fragment(launch(13), SignSummaryListFragment.class);
        waitFor(() -> rowsOf(signs).size() == 1);
        // 03 正常, 02 异常 (迟到) as the 状态 picker gives them
        boolean late = "迟到".equals(((SignSummaryOriginal.SignSummaryContent) rowsOf(signs).get(0)).getAttendStatusName());
        String key = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE";
        // A code not matching the day's status leaves no rows, so the count is checked directly.
        signs.onActivityResult(0, Activity.RESULT_OK, query("", "").putExtra(key, late ? "03" : "02"));
        waitFor(() -> signs.getListAdapter().getCount() == 0);
        signs.onActivityResult(0, Activity.RESULT_OK, query("", "").putExtra(key, late ? "02" : "03"));
        // The matching code brings back the one row.
        waitFor(() -> rowsOf(signs).size() == 1);
        // The newest list request carries the code as queryArea.
        assertEquals(late ? "02" : "03", lastReceived("/rSignInData/getList.ht", 0).get("queryArea"));
    }
}
