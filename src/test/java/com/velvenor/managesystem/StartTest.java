/*
 * Drives the login, home-menu, badge, registration and password-reset screens through Robolectric
 * against the local server that ServerTestBase starts, checking what each screen shows and which
 * screen it starts next. A click only sends a request, so nextStarted, waitFor and waitForAnswers
 * pump the main looper until the answer has arrived. menuNames and badge read the home GridView's
 * adapter directly, and clickMenu combines them to tap a menu by its name. Several tests switch
 * the server's logged-in user with logInToServer before building the next screen whose answers
 * they check.
 */
package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velvenor.managesystem.entity.GuideMenu;
import com.velvenor.managesystem.ui.CustomerListActivity;
import com.velvenor.managesystem.ui.GuideMenuNewActivity;
import com.velvenor.managesystem.ui.GuideSecondListActivity;
import com.velvenor.managesystem.ui.LoginActivity;
import com.velvenor.managesystem.ui.MessageReceiveListFragment;
import com.velvenor.managesystem.ui.MessageSendListFragment;
import com.velvenor.managesystem.ui.RegisterFragment;
import com.velvenor.managesystem.widget.ImageLineView;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: login against the server stand-in, the home menu, and a function launched from the
 * second-level menu. The good-login test is the README's start command: it prints what the home
 * screen holds and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    /**
     * Builds and fully sets up a fresh login screen on each call, types the credentials and clicks
     * login. The click only sends the request, so callers must still wait, through nextStarted or
     * waitFor, for the answer before checking anything.
     */
    private LoginActivity typeLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /**
     * Reads the names from the adapter's items, not from rendered rows, so it works before any
     * layout pass. Each item is cast to GuideMenu, so the order of the returned list is the
     * adapter's order, which the tests compare as a whole.
     */
    private static List<String> menuNames(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((GuideMenu) grid.getAdapter().getItem(i)).getResName());
        }
        return names;
    }

    /**
     * NATIVE graphics mode makes the Bitmap and Canvas below really draw, so the saved PNG holds
     * the rendered home screen rather than an empty image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goodLoginReachesHomeWithSeedMenus() throws Exception {
        LoginActivity login = typeLogin("zhangsan", "123456");
        // nextStarted keeps idling the main looper until the login answer starts an activity,
        // failing after the 20-second deadline in waitFor.
        Intent next = nextStarted(login);
        assertEquals(GuideMenuNewActivity.class.getName(), next.getComponent().getClassName());
        // The real name is read back from what the app kept on this device after the login answer,
        // not from the server, so it proves the answer was stored.
        assertEquals("张三", com.velvenor.managesystem.entity.CurrentUser.newInstance(login).getRealName());

        // Builds the home screen from the very intent that login started, so any extras it carries
        // reach the screen as on a device.
        final GuideMenuNewActivity home = Robolectric.buildActivity(GuideMenuNewActivity.class, next).setup().get();
        final GridView grid = (GridView) home.findViewById(R.id.gv);
        // The menu arrives in a separate answer after setup, so the test waits until the adapter
        // exists and holds at least one item before reading it.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        List<String> names = menuNames(grid);
        // The seed gives this user eleven top-level menus; any change to the seed's menu rows
        // changes this count.
        assertEquals(11, names.size());
        assertTrue(names.contains("客户管理"));
        System.out.println("home menu: " + names);

        View decor = home.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, which a decor view that was never
        // laid out can report, so both sides are raised to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run; mkdirs creates the target
        // folder on a first run where it does not exist yet.
        File shot = new File("target/home.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen: " + shot.getAbsolutePath());
        // the location upload interval that the administrator keeps
        waitFor(() -> SharedPreferencesUtil.getInt(home, "INTERNAL_TIME", 0) == 600000);

        // the other seed user reaches the same menus
        LoginActivity other = typeLogin("lisi", "654321");
        // A second, separate login screen logs in the other seed user; the home screen built from
        // its started intent loads that user's menus.
        GuideMenuNewActivity lisiHome = Robolectric.buildActivity(GuideMenuNewActivity.class, nextStarted(other)).setup().get();
        GridView lisiGrid = (GridView) lisiHome.findViewById(R.id.gv);
        waitFor(() -> lisiGrid.getAdapter() != null && lisiGrid.getAdapter().getCount() > 0);
        // The whole ordered list is compared, so the second user must see the same menus in the
        // same order, not just the same count.
        assertEquals(names, menuNames(lisiGrid));
        assertEquals("李四", com.velvenor.managesystem.entity.CurrentUser.newInstance(other).getRealName());
    }

    @Test
    public void loginBringsForwardAHomeScreenAlreadyOpen() throws Exception {
        // Only the flags of the intent that login starts are checked, so no home screen is built
        // here.
        Intent next = nextStarted(typeLogin("zhangsan", "123456"));
        // clear top with single top: the open home screen takes the intent, not a new one
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking with both flags ignores any others the intent carries. For example, flags of
        // SINGLE_TOP | CLEAR_TOP | NEW_TASK masked give SINGLE_TOP | CLEAR_TOP and pass, while
        // SINGLE_TOP alone gives a different value and fails.
        assertEquals(flags, next.getFlags() & flags);
    }

    @Test
    public void homeOutOfReachOfTheServerShowsItsErrorView() throws Exception {
        // The helper binds a socket to a free port and closes it again, so the home screen's
        // requests go to a port where the connection is refused.
        pointHostAtAClosedPort(org.robolectric.RuntimeEnvironment.getApplication());
        GuideMenuNewActivity home = Robolectric.buildActivity(GuideMenuNewActivity.class).setup().get();
        // waitForAnswers returns once the queue holds only cancelled requests, that is, once the
        // failed menu request's error has been delivered to the screen.
        waitForAnswers();
        View error = home.findViewById(R.id.btn_empty);
        // isShown is true only when the view and all its ancestors are visible; the null check
        // keeps a missing view a plain assertion failure.
        assertTrue(error != null && error.isShown());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() throws Exception {
        // The password is wrong for a user that exists, so the refusal and its message come from
        // the server's answer, not from a check in the form.
        LoginActivity login = typeLogin("zhangsan", "wrong");
        // The toast appears only once the answer is handled, so the test polls the latest toast
        // text until it is the server's message.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started and the screen is not finishing, so a refused login leaves the
        // user on the form.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void secondLevelItemLaunchesItsFunction() throws Exception {
        // The home screen is built without an intent; its menus come from the server session
        // opened by the base class before each test.
        GuideMenuNewActivity home = Robolectric.buildActivity(GuideMenuNewActivity.class).setup().get();
        // clickMenu waits for the grid, taps the item by name and returns the intent the tap
        // started, here the second-level list.
        Intent second = clickMenu(home, (GridView) home.findViewById(R.id.gv), "客户管理");
        assertEquals(GuideSecondListActivity.class.getName(), second.getComponent().getClassName());

        // The second-level screen is built from the tapped item's intent, which tells it which
        // submenu to load.
        GuideSecondListActivity list = Robolectric.buildActivity(GuideSecondListActivity.class, second).setup().get();
        // The second-level grid holds the functions; tapping one starts its screen, here the
        // customer list.
        Intent function = clickMenu(list, (GridView) list.findViewById(R.id.gv), "客户名录");
        assertEquals(CustomerListActivity.class.getName(), function.getComponent().getClassName());
    }

    @Test
    public void homeAndSecondLevelBadgesCountWhatEachUsersListShows() throws Exception {
        // 张三 writes to 李四 in 我的消息's form
        android.app.Activity messages = JobScreenTestBase.open(62);
        // The receiver field starts a person picker; the test does not run it but answers it
        // directly with receiveResult below.
        messages.findViewById(R.id.rl_member_sendMassage).performClick();
        // The extras carry the picked person's name and job number under the keys the messages
        // form reads from its picker's result.
        shadowOf(messages).receiveResult(shadowOf(messages).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", "李四")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", "0002"));
        ((EditText) messages.findViewById(R.id.et_messageContent_sendMassage)).setText("请查收报表");
        // Confirming sends the message, and the screen's sent list reloads with it once the server
        // has saved it.
        shadowOf(messages).clickMenuItem(R.id.menu_item_confirm);
        // Waits until the sent list's view shows the typed text, proving the server kept the
        // message before the receiver logs in.
        JobScreenTestBase.waitShown(JobScreenTestBase.fragment(messages, MessageSendListFragment.class).getView(), "请查收报表");

        // 李四's home and 日常办公 count the message that he has received
        logInToServer("lisi", "654321");
        // A new home screen built after switching the server's user asks for that user's counts.
        GuideMenuNewActivity home = Robolectric.buildActivity(GuideMenuNewActivity.class).setup().get();
        // badge returns null until the menu is shown, so waitFor keeps polling until the common
        // grid's 我的消息 badge reads 1.
        waitFor(() -> "1".equals(badge((GridView) home.findViewById(R.id.gv_common), "我的消息")));
        // The 日常办公 submenu carries the same badge, which its own count request fills.
        Intent office = clickMenu(home, (GridView) home.findViewById(R.id.gv), "日常办公");
        // The second-level screen built from the tapped item's intent loads its own menu and
        // counts.
        GuideSecondListActivity second = Robolectric.buildActivity(GuideSecondListActivity.class, office).setup().get();
        // The same count must show here as on the home grid, since both read the receiver's unread
        // messages.
        waitFor(() -> "1".equals(badge((GridView) second.findViewById(R.id.gv), "我的消息")));
        // and no longer once he has opened it
        android.app.Activity hisMessages = JobScreenTestBase.open(62);
        // The received page of the messages pager lists what the current server user has received.
        android.widget.ListView received = JobScreenTestBase.fragment(hisMessages, MessageReceiveListFragment.class).getListView();
        // Position 1 is tapped below, so the wait asks for more than one adapter item.
        waitFor(() -> received.getAdapter() != null && received.getAdapter().getCount() > 1);
        // performItemClick with a view made by the adapter stands for a tap on that row; the row's
        // detail screen is started next.
        received.performItemClick(received.getAdapter().getView(1, null, received), 1, 1);
        // Starting the detail screen is what sends the read to the server.
        JobScreenTestBase.start(nextStarted(hisMessages));
        // The server's messageRead table gains a row once the detail has reported the message as
        // read.
        waitFor(() -> !server.table("messageRead").isEmpty());
        // A fresh home screen asks for the counts again, now with the message read.
        GuideMenuNewActivity read = Robolectric.buildActivity(GuideMenuNewActivity.class).setup().get();
        // An empty string means the badge view exists but is not visible, so no count is shown.
        waitFor(() -> "".equals(badge((GridView) read.findViewById(R.id.gv_common), "我的消息")));
        // 张三 has received none: his badge goes once his own counts come
        logInToServer("zhangsan", "123456");
        // The first seed user's home, after switching back, asks for his own counts, of which none
        // are unread messages.
        GuideMenuNewActivity his = Robolectric.buildActivity(GuideMenuNewActivity.class).setup().get();
        // The badge must go from the state the earlier screens left to hidden once his own counts
        // arrive.
        waitFor(() -> "".equals(badge((GridView) his.findViewById(R.id.gv_common), "我的消息")));
        // The latest toast must not be the wrong-data message, so his counts answer was read
        // without error.
        assertNotEquals(his.getString(R.string.wrong_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredAccountAndResetPasswordLogIn() throws Exception {
        // 注册, 个人用户: a code texted to the phone, a field left empty refused
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts the registration pager; its intent is kept so its result can be
        // handed back to the login screen later.
        login.findViewById(R.id.tv_register_login).performClick();
        Intent asked = shadowOf(login).getNextStartedActivity();
        // JobScreenTestBase.start builds and sets up the activity named by the intent.
        android.app.Activity pager = JobScreenTestBase.start(asked);
        // The personal-user tab is the form whose company field is hidden.
        View form = registerForm(pager, R.id.ilv_company);
        ((ImageLineView) form.findViewById(R.id.et_phone)).setTextContent("13900000009");
        // Asks the server to text a code to the phone; the server records each code in its smsCode
        // table, read back below.
        form.findViewById(R.id.tv_testCode).performClick();
        // The toast appears once the server has answered the code request.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_testCode)).setText(server.table("smsCode").get(0).get("code").toString());
        ((ImageLineView) form.findViewById(R.id.username)).setTextContent("wangwu");
        ((ImageLineView) form.findViewById(R.id.et_password)).setTextContent("wang888");
        ((ImageLineView) form.findViewById(R.id.et_confirmPassword)).setTextContent("wang888");
        // The same button id submits each register tab's form. The link name is still empty here,
        // so the form must refuse.
        form.findViewById(R.id.btn_resetPassword).performClick();
        // Letting every request finish before checking ensures a registration sent despite the
        // empty field would already be recorded.
        waitForAnswers();
        // No request reached the register path, so the empty field was refused in the form itself.
        assertTrue(server.received("/register.ht").isEmpty());
        ((ImageLineView) form.findViewById(R.id.et_linkName)).setTextContent("王五");
        // With every field filled, the same click now sends the registration.
        form.findViewById(R.id.btn_resetPassword).performClick();
        // The pager ends with RESULT_OK on success; its result intent is handed to the login
        // screen below.
        waitFor(() -> shadowOf(pager).getResultCode() == android.app.Activity.RESULT_OK);
        // The success text is shown in the pager's dialog, which shownMessage reads.
        assertEquals("注册成功", shownMessage());
        // the login form takes the new account and reaches the home menu
        shadowOf(login).receiveResult(asked, android.app.Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        // The test types nothing, so the login form is filled from the pager's result, with the
        // new account's name and password.
        login.findViewById(R.id.login).performClick();
        assertEquals(GuideMenuNewActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The app keeps the new user's real name from the login answer, the link name given at
        // registration.
        assertEquals("王五", com.velvenor.managesystem.entity.CurrentUser.newInstance(login).getRealName());
        // the same name again is refused, the form stays open
        form.findViewById(R.id.tv_testCode).performClick();
        // Each code request adds one row, so the second code is at index 1 once the size is 2.
        waitFor(() -> server.table("smsCode").size() == 2);
        ((EditText) form.findViewById(R.id.et_testCode)).setText(server.table("smsCode").get(1).get("code").toString());
        // The form still holds the username already registered, so the server refuses it.
        form.findViewById(R.id.btn_resetPassword).performClick();
        // The refusal's text is shown in the same kind of dialog as the success message.
        waitFor(() -> "用户名已存在".equals(shownMessage()));
        // 个人用户升级: wangwu's account becomes a company's, of the kind and district picked; the region left empty is refused
        View upgrade = registerForm(pager, R.id.et_phone);
        ((ImageLineView) upgrade.findViewById(R.id.username)).setTextContent("wangwu");
        ((ImageLineView) upgrade.findViewById(R.id.et_password)).setTextContent("wang888");
        ((ImageLineView) upgrade.findViewById(R.id.ilv_company)).setTextContent("五谷农机合作社");
        ((ImageLineView) upgrade.findViewById(R.id.ilv_companySimple)).setTextContent("WGNJ");
        ((ImageLineView) upgrade.findViewById(R.id.ilv_memberType)).getViewContent().performClick();
        // Picks the member kind from the list that the kind field opened.
        JobScreenTestBase.pick(pager, "下级经销商");
        // The region is still empty, so this submit must be refused in the form.
        upgrade.findViewById(R.id.btn_resetPassword).performClick();
        // Lets any request that was sent reach the server before the check below.
        waitForAnswers();
        // No upgrade request was received, so the empty region was refused before sending.
        assertTrue(server.received("/upgrade.ht").isEmpty());
        // pickRegion runs the region picker, taps the district and hands the picker's result back
        // to the pager.
        pickRegion(pager, upgrade, "历城区");
        // With the region picked, the upgrade is sent.
        upgrade.findViewById(R.id.btn_resetPassword).performClick();
        // The upgrade's success text comes in the pager's dialog.
        waitFor(() -> "升级成功".equals(shownMessage()));
        // The pager's result fills the login form again, now with the upgraded account.
        shadowOf(login).receiveResult(asked, android.app.Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        // Logging in again reads the account as the server now keeps it.
        login.findViewById(R.id.login).performClick();
        assertEquals(GuideMenuNewActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // After the upgrade the account's member name is the company name typed in the upgrade
        // form.
        assertEquals("五谷农机合作社", com.velvenor.managesystem.entity.CurrentUser.newInstance(login).getMemberName());
        // 企业用户: a company's account by the code texted, named by its phone, with the default password that its answer tells
        View company = registerForm(pager, R.id.username);
        ((ImageLineView) company.findViewById(R.id.et_phone)).setTextContent("13900000010");
        // The company tab asks for its own texted code.
        company.findViewById(R.id.tv_testCode).performClick();
        // The third code lands at index 2.
        waitFor(() -> server.table("smsCode").size() == 3);
        ((EditText) company.findViewById(R.id.et_testCode)).setText(server.table("smsCode").get(2).get("code").toString());
        ((ImageLineView) company.findViewById(R.id.ilv_company)).setTextContent("丰收农机公司");
        ((ImageLineView) company.findViewById(R.id.ilv_companySimple)).setTextContent("FSNJ");
        ((ImageLineView) company.findViewById(R.id.et_linkName)).setTextContent("赵六");
        ((ImageLineView) company.findViewById(R.id.ilv_memberType)).getViewContent().performClick();
        // Picks the member kind for the company from the kind list.
        JobScreenTestBase.pick(pager, "下级农机组织");
        // The company needs a region as well; this one picks another district.
        pickRegion(pager, company, "章丘区");
        // Submits the company registration.
        company.findViewById(R.id.btn_resetPassword).performClick();
        // The answer tells the generated username, the phone number, and the default password,
        // both used below.
        waitFor(() -> "注册成功，用户名13900000010，初始密码123456".equals(shownMessage()));
        ((EditText) login.findViewById(R.id.username)).setText("13900000010");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // The test types those credentials itself, since this tab's result is not handed to the
        // login screen.
        login.findViewById(R.id.login).performClick();
        assertEquals(GuideMenuNewActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The member name comes from the company field of the registration.
        assertEquals("丰收农机公司", com.velvenor.managesystem.entity.CurrentUser.newInstance(login).getMemberName());

        // 重置密码: the code texted to wangwu's phone resets his password to 123456, which logs him in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The reset link starts the password reset screen; its intent is kept for handing back the
        // result.
        again.findViewById(R.id.tv_resetPassword_login).performClick();
        Intent reset = shadowOf(again).getNextStartedActivity();
        android.app.Activity resetting = JobScreenTestBase.start(reset);
        ((EditText) resetting.findViewById(R.id.username)).setText("wangwu");
        ((EditText) resetting.findViewById(R.id.et_phone)).setText("13900000009");
        // The code field is still empty, so the reset must be refused.
        resetting.findViewById(R.id.btn_resetPassword).performClick();
        // The refusal is checked without waiting, so the not-complete toast is shown by the form
        // itself, before any request.
        assertEquals(resetting.getString(R.string.notComplete), ShadowToast.getTextOfLatestToast());
        resetting.findViewById(R.id.tv_testCode).performClick();
        // The fourth code is at index 3.
        waitFor(() -> server.table("smsCode").size() == 4);
        ((EditText) resetting.findViewById(R.id.et_testCode)).setText(server.table("smsCode").get(3).get("code").toString());
        // With the code typed, the reset is sent.
        resetting.findViewById(R.id.btn_resetPassword).performClick();
        // The reset screen ends with RESULT_OK once the server has accepted the code.
        waitFor(() -> shadowOf(resetting).getResultCode() == android.app.Activity.RESULT_OK);
        // Handing the result to the login screen fills the login form, since the test types no
        // password here.
        shadowOf(again).receiveResult(reset, android.app.Activity.RESULT_OK, shadowOf(resetting).getResultIntent());
        again.findViewById(R.id.login).performClick();
        // The login with the reset password reaches the home menu.
        assertEquals(GuideMenuNewActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void passwordResetRefusedForAWrongCodeLeavesNoLoadingDialogUnderItsMessage() throws Exception {
        // The reset screen is reached from a fresh login screen, as a user would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_resetPassword_login).performClick();
        android.app.Activity resetting = JobScreenTestBase.start(shadowOf(login).getNextStartedActivity());
        ((EditText) resetting.findViewById(R.id.username)).setText("lisi");
        ((EditText) resetting.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) resetting.findViewById(R.id.et_testCode)).setText("0000");
        // The code 0000 is one the server never texted, so the server refuses the reset.
        resetting.findViewById(R.id.btn_resetPassword).performClick();
        // Waits for the refusal in the message dialog. Exactly one showing dialog then proves the
        // loading dialog was dismissed before the message was shown.
        waitFor(() -> "验证码错误".equals(shownMessage()));
        // the message alone is up: once read, the form takes the right code
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
    }

    /** The 注册 tab whose form hides the view of that id. */
    private static View registerForm(android.app.Activity pager, int hidden) {
        // Each register tab is a RegisterFragment with the same layout, told apart by which field
        // is GONE: company for the personal tab, phone for the upgrade tab, username for the
        // company tab.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) pager).getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterFragment && f.getView().findViewById(hidden).getVisibility() == View.GONE) {
                return f.getView();
            }
        }
        // The assertion's text shows the id as its raw integer.
        throw new AssertionError("no form without " + hidden);
    }

    /** Picks the district in the region picker that the form opens. */
    private static void pickRegion(android.app.Activity pager, View form, String district) throws Exception {
        ((ImageLineView) form.findViewById(R.id.ilv_region)).getViewContent().performClick();
        // The region field starts a picker activity; the test starts it itself and later hands its
        // result back.
        Intent picking = shadowOf(pager).getNextStartedActivity();
        android.app.Activity picker = JobScreenTestBase.start(picking);
        // The picker's list fragment is found by its base class, since fragment falls back to
        // subclasses.
        com.velvenor.managesystem.base.BaseListFragment tree = JobScreenTestBase.fragment(picker, com.velvenor.managesystem.base.BaseListFragment.class);
        // Taps the district's row in the region tree.
        JobScreenTestBase.tap(tree, district);
        // Runs the tree's confirm option, which ends the picker with the district as its result.
        JobScreenTestBase.option(tree, R.id.menu_item_confirm);
        // Hands the picker's result back to the pager, as the system would on return.
        shadowOf(pager).receiveResult(picking, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static String shownMessage() {
        // The latest dialog ever shown, which may be one already dismissed.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown; otherwise the message as text, where String.valueOf turns
        // a missing message into "null".
        return dialog == null ? null : String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage());
    }

    /** The count that the badge of the grid's menu of that name shows, "" for none, null before the menu shows. */
    static String badge(GridView grid, String name) {
        // -1 when the adapter is not set yet or the name is not among the menus; both cases give
        // null below.
        int position = grid.getAdapter() == null ? -1 : menuNames(grid).indexOf(name);
        // getView with no view to reuse builds a fresh row from the adapter's current data, so the
        // badge reflects the latest counts, not a stale laid-out child.
        View badge = position < 0 ? null : grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_hintNumber);
        // A visible badge gives its text, for example "1"; a hidden one gives "", which the tests
        // use for no count.
        return badge == null ? null : badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    private static Intent clickMenu(android.app.Activity activity, final GridView grid, String name) throws Exception {
        // The menu arrives after setup, so wait for at least one item before looking up the name.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        int position = menuNames(grid).indexOf(name);
        // A missing menu fails with its name as the message.
        assertTrue(name, position >= 0);
        // The tap passes the position as the item id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The started intent is returned for the caller to build the next screen from.
        return nextStarted(activity);
    }
}
