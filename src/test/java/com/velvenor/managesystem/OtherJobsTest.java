/*
 * Drives, under Robolectric, the screens that sit outside the numbered function codes: the splash
 * and login hand-off, the home screen's layout, the settings screen's actions, the
 * push-notification receiver, the location alarm and the location service. Before each test, logIn
 * writes a logged-in user into CurrentUser, and later steps read the same fields back through a
 * fresh CurrentUser.newInstance. Each screen is built with Robolectric.buildActivity(...).setup(),
 * and each next screen is started from the intent that the previous one recorded. Results are
 * checked against the parameter maps the inherited server recorded per request path, usually
 * counting from a size taken before the action, so that earlier posts to the same path are not
 * counted.
 */
package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps2d.MapView;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.service.LocationService;
import com.velvenor.managesystem.ui.AttendanceMapLocalWorkFragment;
import com.velvenor.managesystem.ui.GuideMenuNewActivity;
import com.velvenor.managesystem.ui.LoginActivity;
import com.velvenor.managesystem.ui.OnlineReceiveOrderListActivity;
import com.velvenor.managesystem.ui.ProblemBackFragment;
import com.velvenor.managesystem.ui.ProblemBackListFragment;
import com.velvenor.managesystem.ui.PersonalInfoEditFragment;
import com.velvenor.managesystem.ui.SettingActivity;
import com.velvenor.managesystem.ui.ShareToFriendsActivity;
import com.velvenor.managesystem.ui.SplashActivity;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs outside the function codes: the launcher, the home screen's layout, the settings
 * screen (logout, password, network), the push and alarm receivers and the location service.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest extends ServerTestBase {
    /**
     * Application context shared by every test here; CurrentUser, system services, broadcasts and
     * shared preferences all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** zhangsan, logged in as the login screen keeps him. */
    @Before
    public void logIn() {
        // The tests read these fields back through a new CurrentUser.newInstance(app), so the
        // setters must keep them beyond this object. setLogin(true) is what lets the login screen
        // in the splash test go on to the home screen without a click.
        CurrentUser user = CurrentUser.newInstance(app);
        user.setName("zhangsan");
        user.setPassword("123456");
        user.setUserId("1");
        user.setRealName("张三");
        user.setJobNumber("0001");
        user.setMemberCode("M001");
        user.setMemberName("示范农业公司");
        user.setLogin(true);
    }

    /**
     * setup() runs create, start and resume, so the settings views and their click listeners exist
     * before a test clicks them.
     */
    private SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The dialogs are shown through posts to the main looper, so the looper is idled first;
     * otherwise getLatestDialog could still return an earlier dialog. The cast assumes the latest
     * dialog is an AlertDialog.
     */
    private static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the newest parameter map that the server recorded for the path. With no request
     * recorded, size() - 1 is -1 and get throws, so callers use it only after an action that
     * posts.
     */
    private static Map<String, String> lastReceived(String pathEnd) {
        List<Map<String, String>> received = server.received(pathEnd);
        return received.get(received.size() - 1);
    }

    @Test
    public void splashLogsTheKeptUserInAgain() throws Exception {
        // The splash screen does not open the home screen itself: it starts LoginActivity and
        // finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built with the splash's intent, so it receives the same extras. With the session kept by
        // logIn, it posts login.ht and starts the home screen without any typing or click.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(GuideMenuNewActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // The username that was posted is the one stored in logIn, which shows that the kept name
        // is reused for the automatic login.
        assertEquals("zhangsan", lastReceived("login.ht").get("username"));
    }

    @Test
    public void homeShowsTheBannerAboveBothMenuGridsInAScrollView() throws Exception {
        GuideMenuNewActivity home = Robolectric.buildActivity(GuideMenuNewActivity.class).setup().get();
        final GridView menus = (GridView) home.findViewById(R.id.gv);
        final GridView common = (GridView) home.findViewById(R.id.gv_common);
        // Both grids fill their adapters asynchronously. The second grid's adapter may still be
        // null at first, hence the null check before getCount.
        waitFor(() -> menus.getAdapter().getCount() > 0 && common.getAdapter() != null
                && common.getAdapter().getCount() > 0);
        // Half a second of main-looper time lets the banner and both grids finish layout, so the
        // getTop and getBottom values below are the final positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The ScrollView is the grid's grandparent, not its parent: an inner container holds the
        // banner and both grids.
        assertTrue(menus.getParent().getParent() instanceof ScrollView);
        // Pixel positions give the vertical order: the banner ends at or above the first grid, and
        // the first grid ends at or above the second.
        assertTrue(home.findViewById(R.id.roll_banner).getBottom() <= menus.getTop());
        assertTrue(menus.getBottom() <= common.getTop());
        // every menu is laid out in full, none is cut off by the grid's own height
        assertEquals(menus.getAdapter().getCount(), menus.getChildCount());
        assertEquals(common.getAdapter().getCount(), common.getChildCount());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        SettingActivity settings = openSettings();
        // The exit button both clears the session and leaves the settings screen.
        settings.findViewById(R.id.btn_exit_settingFragment).performClick();

        // A fresh CurrentUser reads the flag as false, so logout stored the change rather than
        // changing only an in-memory object.
        assertFalse(CurrentUser.newInstance(app).isLogin());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndIsTheOneThatTheNextLoginTakes() throws Exception {
        // lisi changes his password: the others of this class keep logging in as zhangsan
        CurrentUser.newInstance(app).setName("lisi");
        // The settings screen is opened only after the rename, so the password dialog works with
        // the name lisi.
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_editPassword_settingFragment).performClick();
        // The password dialog opened by the click, found once the looper has run.
        AlertDialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.et_oldPassword)).setText("123456");
        ((EditText) dialog.findViewById(R.id.et_newPassword)).setText("abc1234");
        ((EditText) dialog.findViewById(R.id.et_checkNewPassword)).setText("abc1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 123456 is the password that logIn stores locally, yet it is refused, so the check does
        // not rest on that local copy. The refusal shows as a toast and leaves the form open for a
        // second attempt.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_oldPassword)).setText("654321");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A successful change ends on the login screen. The posted account is CurrentUser's name
        // (lisi), and cofPas holds the confirmed new password.
        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Map<String, String> posted = lastReceived("/sysUser/modifyPassword.ht");
        assertEquals("lisi", posted.get("account"));
        assertEquals("abc1234", posted.get("cofPas"));
        // The locally kept password is emptied, so the next login cannot reuse the old one.
        assertEquals("", CurrentUser.newInstance(app).getPassword());

        // Logging in again through the started intent: the old password 654321 is now refused, and
        // the new one abc1234 reaches the home screen.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText("654321");
        screen.findViewById(R.id.login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_password)).setText("abc1234");
        screen.findViewById(R.id.login).performClick();
        assertEquals(GuideMenuNewActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void passwordChangeRefusedForAWrongOldPasswordLeavesNoProgressDialogOverItsForm() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_editPassword_settingFragment).performClick();
        AlertDialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.et_oldPassword)).setText("000000");
        ((EditText) dialog.findViewById(R.id.et_newPassword)).setText("abc1234");
        ((EditText) dialog.findViewById(R.id.et_checkNewPassword)).setText("abc1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // the form stays open to be corrected, with nothing over it
        assertTrue(dialog.isShowing());
        // The form dialog is still showing, so a latest dialog that is not showing must be a later
        // one, opened while the request ran and dismissed once its answer came.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void personalInfoNameIsTypedInItsEditFormAndSaved() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ll_personalInfo_settingFragment).performClick();
        // The personal-info screen is built from the intent that the settings click recorded.
        Activity info = JobScreenTestBase.start(nextStarted(settings));
        TextView shownName = (TextView) info.findViewById(R.id.tv_userName);
        waitFor(() -> "张三".equals(shownName.getText().toString()));
        // In view mode the name line is disabled; only the edit form enables it.
        assertFalse(shownName.isEnabled());
        // The member line's text is its caption and the member name stored in logIn, joined by a
        // bar.
        JobScreenTestBase.waitShown(info.findViewById(R.id.tv_memberName), "公司|示范农业公司");
        // The fragment's alter menu item opens the edit form as a new activity.
        JobScreenTestBase.option(JobScreenTestBase.fragment(info, PersonalInfoEditFragment.class), R.id.menu_item_alter_single);

        Activity edit = JobScreenTestBase.start(nextStarted(info));
        TextView name = (TextView) edit.findViewById(R.id.tv_userName);
        waitFor(() -> "张三".equals(name.getText().toString()));
        // In the edit form the same view id is enabled and accepts text input, and its edit icon
        // is visible.
        assertTrue(name.isEnabled() && name.onCheckIsTextEditor());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_userName).getVisibility());
        name.setText("张三丰");
        // The count taken before the save lets the wait below and lastReceived refer to this save,
        // not an earlier one.
        int before = server.received("/saveUserInfo.ht").size();
        JobScreenTestBase.option(JobScreenTestBase.fragment(edit, PersonalInfoEditFragment.class), R.id.menu_item_confirm);
        waitFor(() -> server.received("/saveUserInfo.ht").size() > before);
        // The typed full name is what the server keeps; the location test's marker check accepts
        // this name as well as the original one.
        assertEquals("张三丰", lastReceived("/saveUserInfo.ht").get("fullname"));
    }

    @Test
    public void problemFeedbackReadsRepliedOnceItsReplyIsKept() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_problem_settingFragment).performClick();
        Activity list = JobScreenTestBase.start(nextStarted(settings));
        // The add item starts the feedback form for a result, so its intent is read from
        // getNextStartedActivityForResult.
        JobScreenTestBase.option(JobScreenTestBase.fragment(list, ProblemBackListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.et_problem_message)).setText("报表打不开");
        JobScreenTestBase.option(JobScreenTestBase.fragment(form, ProblemBackFragment.class), R.id.menu_item_confirm);
        // The server's feedback table gains the posted row.
        waitFor(() -> !server.table("sysErrorFeedback").isEmpty());
        // replied() opens a new list each time, so the second call sees the reply added after the
        // first.
        assertEquals("否", replied());
        // the maker's reply, kept on the web side, makes it 已回复
        server.add("sysErrorReply", JobScreenTestBase.row("mainId", server.table("sysErrorFeedback").get(0).get("id"), "reply", "已修复"));
        assertEquals("是", replied());
    }

    /** 是否回复 of the first feedback in 问题反馈's list, opened from the settings. */
    private String replied() throws Exception {
        // Opening the settings anew makes the list load after any change on the server.
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_problem_settingFragment).performClick();
        ProblemBackListFragment problems = JobScreenTestBase.fragment(JobScreenTestBase.start(nextStarted(settings)), ProblemBackListFragment.class);
        ListView view = problems.getListView();
        // The first feedback is read at position 1, not 0, so the adapter must hold at least two
        // entries before the click.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 1);
        // The item click gets the row view built for position 1, with position and id both 1, and
        // opens that feedback's detail for a result.
        view.performItemClick(view.getAdapter().getView(1, null, view), 1, 1);
        Activity detail = JobScreenTestBase.start(shadowOf(problems.getActivity()).getNextStartedActivityForResult().intent);
        // The reply line's text content is 是 once a reply row exists for the feedback, and 否
        // otherwise.
        return ((SingleLineViewNew) detail.findViewById(R.id.tv_ifReply)).getTextContent();
    }

    @Test
    public void networkSettingStoresAValidHostOnly() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_SetNetwork_settingFragment).performClick();
        AlertDialog dialog = shownDialog();
        EditText host = (EditText) dialog.findViewById(R.id.et_editHost);
        // Kept to show that a refused host leaves the base URL unchanged.
        String before = ApiConst.getBaseUrl();

        // A host with a space in it is refused: the dialog stays open and ApiConst still gives the
        // earlier base URL.
        host.setText("127.0.0.1 abc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(before, ApiConst.getBaseUrl());

        host.setText("http://localhost:" + server.getPort() + "/");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("http://localhost:" + server.getPort(),
                SharedPreferencesUtil.getString(app, ApiConst.KEY_HOST, ""));
        assertEquals("http://localhost:" + server.getPort() + "/platform/a.ht", ApiConst.getUrl("/platform/a.ht"));
        // Changing the host sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckOffersANewerKeptVersionAndShareShowsTheNewest() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_updateVersion_settingFragment).performClick();
        // The first check finds no newer version on the server and shows the isLatestVersion
        // toast.
        waitFor(() -> app.getString(R.string.isLatestVersion).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("id", "version2");
        // The versionCode "2" is above the "0" that the app sends in checkVersion.ht, so the
        // second check offers this row.
        version.put("versionCode", "2");
        version.put("versionName", "2.0");
        version.put("apkName", "managesystem-2.0.apk");
        version.put("whatsNew", "考勤支持补卡");
        // Adding the row to the server's version table is what makes the second check find an
        // update.
        server.add("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager", version);

        settings.findViewById(R.id.tv_updateVersion_settingFragment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The update dialog's content view shows the row's whatsNew text.
        assertEquals("考勤支持补卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_content)).getText().toString());

        settings.findViewById(R.id.tv_shareToFriend_settingFragment).performClick();
        ShareToFriendsActivity share = Robolectric.buildActivity(ShareToFriendsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The QR-code drawable appears only after the share screen has its version answer, so this
        // wait also orders the checks below.
        waitFor(() -> ((android.widget.ImageView) share.findViewById(R.id.iv_QRcode_generateCode)).getDrawable() != null);
        assertEquals("0", lastReceived("checkVersion.ht").get("versionCode"));
        // Menu.FIRST (1) is the share item. It starts a chooser whose EXTRA_INTENT wraps the send
        // intent that carries the link.
        shadowOf(share).clickMenuItem(android.view.Menu.FIRST);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link points to the download of the newest row, by its id version2.
        assertTrue(link, link.endsWith("downLoadApkFile.ht?id=version2"));
    }

    @Test
    public void openedPushNotificationOpensItsScreen() {
        // Built like the broadcast JPush sends when a notification is opened. Adding the package
        // name as the category lets the app's own receiver match it.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory(app.getPackageName());
        // The extras are a JSON object with code "110" and an empty id; code 110 must lead to
        // OnlineReceiveOrderListActivity.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":\"110\",\"id\":\"\"}");
        app.sendBroadcast(push);
        // Idling delivers the broadcast and runs the receiver, which starts the activity on the
        // application context.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(OnlineReceiveOrderListActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void locationSwitchSetsTheAlarmThatStartsTheLocationService() throws Exception {
        SettingActivity settings = openSettings();
        // Turning the location switch on schedules a repeating alarm.
        settings.findViewById(R.id.rl_SignoutSide_settingFragment).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The repeat interval is 60 * 1000 = 60000 ms, one minute.
        assertEquals(60 * 1000L, alarm.getIntervalMs());

        // Sending the alarm's PendingIntent directly does what the alarm would do when it fires:
        // it leads to LocationService being started.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void locationServicePostsTheFixToTheServer() throws Exception {
        // Without these permissions the service could not register for location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // startCommand(0, 1) passes flags 0 and start id 1; the controller is kept so the service
        // can be destroyed later.
        org.robolectric.android.controller.ServiceController<LocationService> service =
                Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        int before = server.received("AttendanceCheckOffLineController/save_andriod.ht").size();

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(36.65);
        fix.setLongitude(117.12);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation passes the fix to the listeners the service registered, which triggers
        // the save request.
        shadowOf(manager).simulateLocation(fix);

        waitFor(() -> server.received("AttendanceCheckOffLineController/save_andriod.ht").size() > before);
        Map<String, String> posted = lastReceived("AttendanceCheckOffLineController/save_andriod.ht");
        // Coordinates go out as decimal strings, checkType is "keep", and the job number and
        // member code come from the user stored in logIn.
        assertEquals("36.65", posted.get("latitude"));
        assertEquals("117.12", posted.get("longitude"));
        assertEquals("keep", posted.get("checkType"));
        assertEquals("0001", posted.get("regJobNo"));
        assertEquals("M001", posted.get("memberCode"));

        // the point is kept as an attendance check: 110's map marks it for zhangsan today (under his
        // name as the server keeps it, 张三丰 once this class's personal-info test has saved it)
        waitForAnswers();
        // Function code 110's screen shows the attendance points on a map.
        Activity punches = JobScreenTestBase.open(110);
        final MapView map = (MapView) JobScreenTestBase.fragment(punches, AttendanceMapLocalWorkFragment.class).getView()
                .findViewById(R.id.mv_map);
        // A marker's title starts with the user's name and its snippet starts with today's date
        // and ends with the location that was posted for this fix.
        waitFor(() -> map.getMap().getMapScreenMarkers().stream().anyMatch(marker -> marker.getTitle().startsWith("张三")
                && marker.getSnippet().startsWith(today()) && marker.getSnippet().endsWith(posted.get("location"))));

        // a restarted service keeps to the interval since the last sign
        service.destroy();
        // A second service instance, sent the same fix right after the first was saved, must not
        // post again.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        shadowOf(manager).simulateLocation(fix);
        // Ten rounds of idling with 30 ms sleeps give any background post about 300 ms to arrive.
        // There is no condition to wait for, because the expected outcome is that no new request
        // comes.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(before + 1, server.received("AttendanceCheckOffLineController/save_andriod.ht").size());
    }
}
