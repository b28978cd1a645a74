/*
 * Robolectric tests that drive the agriculture-service screens end to end: each opens a screen by
 * its function code through ConfigUtil.launch, fills forms and lists as a user would, and asserts
 * on the rows that lists draw, on toasts, and on the requests and table rows that the server
 * records. A screen opened from another is built from the intent that Robolectric records instead
 * of starting it, and back hands a finished screen's result to its opener. The server's tables and
 * the CurrentUser are shared across tests; some switch the logged-in user, and several remove the
 * rows they added so later tests see the seeded data.
 */
package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ChatGroup;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.GuideMenu;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.entity.WebSoketManger;
import com.velvenor.managesystem.ui.AgriculturalForumListFragment;
import com.velvenor.managesystem.ui.AgriculturalForumPagerActivity;
import com.velvenor.managesystem.ui.AgriculturalMyExpertListFragment;
import com.velvenor.managesystem.ui.AgriculturalTopicPublishActicity;
import com.velvenor.managesystem.ui.AddChatGroupActivity;
import com.velvenor.managesystem.ui.AddChatGroupFragment;
import com.velvenor.managesystem.ui.ChatFileListActivity;
import com.velvenor.managesystem.ui.ChatGroupActivity;
import com.velvenor.managesystem.ui.ChatGroupFragment;
import com.velvenor.managesystem.ui.ChatGroupListFragment;
import com.velvenor.managesystem.ui.ChatSearchPersonMultipleActicity;
import com.velvenor.managesystem.ui.ChatSearchPersonMultipleFragment;
import com.velvenor.managesystem.ui.GroupUsersActivity;
import com.velvenor.managesystem.ui.GroupUsersFragment;
import com.velvenor.managesystem.ui.GuideMenuNewActivity;
import com.velvenor.managesystem.ui.GuideSecondListActivity;
import com.velvenor.managesystem.ui.LeaseEquipmentListFragment;
import com.velvenor.managesystem.ui.LeaseOrderDetailFragment;
import com.velvenor.managesystem.ui.LocaleWorkQueryCountDiaryListFragment;
import com.velvenor.managesystem.ui.LoginActivity;
import com.velvenor.managesystem.ui.MyCircleMembersListFragment;
import com.velvenor.managesystem.ui.MyCollectTypelistFragment;
import com.velvenor.managesystem.ui.OnlineReceiveOrderDetailActivity;
import com.velvenor.managesystem.ui.MessageDialog;
import com.velvenor.managesystem.ui.PayAndBackActivity;
import com.velvenor.managesystem.ui.PlaneDetailActivity;
import com.velvenor.managesystem.ui.SelectLocationMapFragment;
import com.velvenor.managesystem.ui.SimpleDetailFragment;
import com.velvenor.managesystem.ui.WebsoketChatNewFragment;
import com.velvenor.managesystem.ui.WebsoketPagerAcyivity;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.ui.UserPhotoActivity;
import com.velvenor.managesystem.ui.UserPhotoFragment;
import com.velvenor.managesystem.ui.ReceviceOrderLogListFragment;
import com.velvenor.managesystem.ui.EvaluateLogListActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CompanyForumType;
import android.view.MotionEvent;
import java.io.File;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.ChatServer;

/**
 * The jobs of the agriculture service menu (农业服务), each launched by its function code against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AgricultureJobsTest extends JobScreenTestBase {
    /**
     * Path prefix of the farm module; the server tables and several URLs used below are this
     * prefix plus a path.
     */
    private static final String FARM = "/velvenorUI/intelligentFarmbyWJ/standard";

    /** Launches the function code as the home menu does and builds the screen that it starts. */
    private static Activity launch(int code) throws Exception {
        // A bare BaseVolleyActivity, taken through its whole lifecycle by setup, is the screen
        // that the code is launched from.
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, code, null);
        // Robolectric records a started activity instead of running it, so the launched intent is
        // read from the home's shadow; a code that starts nothing fails here.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        // The screen class comes from the intent's component name, so whichever activity the code
        // maps to is built with that same intent and its extras.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        waitForAnswers();
        return started;
    }

    /** The first list fragment of the screen. */
    private static BaseListFragment list(Activity activity) {
        return fragment(activity, BaseListFragment.class);
    }

    /** Waits until the list shows rows, and gives the texts of each row as the list draws it. */
    private static List<String> rowsShown(final BaseListFragment list) throws Exception {
        // Waits for a first row, so a list that is still loading is not read as empty; for the
        // same reason it can't check an empty list, and tests read the adapter count for that
        // instead.
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
        return rowsShown(list.getListAdapter(), list.getListView());
    }

    /**
     * Each row is built from the adapter with no view to recycle, so rows beyond the visible part
     * of the list are included; indices are the adapter's, so callers add getHeaderViewsCount when
     * they click by list position.
     */
    private static List<String> rowsShown(ListAdapter adapter, ViewGroup parent) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) != ListAdapter.IGNORE_ITEM_VIEW_TYPE) {
                rows.add(texts(adapter.getView(i, null, parent)));
            }
        }
        return rows;
    }

    /**
     * Depth-first, each TextView's text followed by a space, hidden views included: a row holding
     * a title "A" and a value "B" gives "A B ".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The row that shows the text; fails when none does. */
    private static int indexOf(List<String> rows, String text) {
        // Substring match, so the first row that contains the text wins: with rows for "80元" and
        // "180元", looking for "80元" finds whichever comes first.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        // The message carries every row, so a failure shows what the list held.
        throw new AssertionError(text + " not in " + rows);
    }

    private static void assertShows(List<String> rows, String... texts) {
        // The count first, then each row in order must contain its text: rows "A x", "B y" pass
        // for ("A", "B") but fail for ("B", "A") and for ("A") alone.
        assertEquals(rows.toString(), texts.length, rows.size());
        for (int i = 0; i < texts.length; i++) {
            assertTrue(rows.get(i), rows.get(i).contains(texts[i]));
        }
    }

    @Test
    public void callServiceSavesAndSubmitsMyCallsThatComeBackInItsListAndDetail() throws Exception {
        Activity screen = launch(2001);
        BaseListFragment calls = list(screen);
        // Taken before the incomplete save, so the equal count after it shows that the refused
        // save sent nothing.
        int saves = server.received("/bookOrderInfo/appSave.ht").size();
        // The phone is left empty on the first form, and that is what makes its save refused with
        // the incomplete-form toast.
        Activity form = callForm(screen, "小麦收割", "");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整!", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, server.received("/bookOrderInfo/appSave.ht").size());
        // With the phone filled, the same form saves and finishes once the save has gone through.
        content(form, R.id.tv_contactPhone).setTextContent("13900000001");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // The list screen is handed the form's result before the next form is opened from it.
        back(screen, form);
        Activity second = callForm(screen, "玉米播种", "13900000002");
        shadowOf(second).clickMenuItem(R.id.menu_item_submit);
        waitFor(second::isFinishing);
        back(screen, second);
        // The submitted call is the newer row, so once it shows, both calls are in the reloaded
        // list.
        waitFor(() -> shown(calls.getListView()).contains("玉米播种"));
        List<String> rows = rowsShown(calls);
        // 草稿 marks the saved draft and 已提交 the submitted call.
        assertTrue(rows.get(indexOf(rows, "小麦收割")).contains("草稿"));
        assertTrue(rows.get(indexOf(rows, "玉米播种")).contains("已提交"));

        // the draft's detail is the server's record, and it offers to submit it
        calls.getListView().performItemClick(null, indexOf(rows, "小麦收割") + calls.getListView().getHeaderViewsCount(), 0);
        // The tap on the draft's row starts its detail, which is built from the list screen's next
        // started intent.
        Activity detail = start(nextStarted(screen));
        // The detail loads after it is built; the registrant row reading the logged-in user's name
        // marks that the server's record has arrived.
        waitFor(() -> "张三".equals(content(detail, R.id.tv_register).getTextContent()));
        // No 获取详情失败! toast means the detail request did not fail.
        assertFalse(ShadowToast.showedToast("获取详情失败!"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_submit);
        waitFor(detail::isFinishing);
        back(screen, detail);
        // Submitting the draft from its detail leaves no row in the list marked 草稿.
        waitFor(() -> !shown(calls.getListView()).contains("草稿"));
    }

    @Test
    public void callWithDepositKeepsItWhenAlteredAndIsPaidOnSubmit() throws Exception {
        Activity screen = launch(2001);
        BaseListFragment calls = list(screen);
        Activity form = callForm(screen, "大豆植保", "13900000003");
        // A deposit of 50 is what later sends the altered order's submit to payment.
        content(form, R.id.tv_bookDeposit).setTextContent("50");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        back(screen, form);
        waitFor(() -> shown(calls.getListView()).contains("大豆植保"));
        calls.getListView().performItemClick(null, indexOf(rowsShown(calls), "大豆植保") + calls.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(screen));
        // Waiting for the deposit in the detail shows that the saved order kept it.
        waitFor(() -> "50".equals(content(detail, R.id.tv_bookDeposit).getTextContent()));
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        // The alter menu starts an edit screen from the detail, built here from the detail's next
        // started intent.
        Activity altered = start(nextStarted(detail));
        // the altered order shows its deposit, and its submit goes to pay it
        assertEquals("50", content(altered, R.id.tv_bookDeposit).getTextContent());
        shadowOf(altered).clickMenuItem(R.id.menu_item_submit);
        // An order with a deposit starts PayAndBackActivity on submit instead of only finishing.
        assertEquals(PayAndBackActivity.class.getName(), nextStarted(altered).getComponent().getClassName());
    }

    /** Opens 2001's form for a new call from its list and fills it as a user does, the phone as given. */
    private static Activity callForm(Activity list, String work, String phone) throws Exception {
        // The list's add menu opens an empty form, built from the intent it starts.
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(nextStarted(list));
        content(form, R.id.tv_appointTaskDesc).setTextContent(work);
        content(form, R.id.tv_landArea).setTextContent("20");
        content(form, R.id.tv_contacts).setTextContent("王五");
        content(form, R.id.tv_contactPhone).setTextContent(phone);
        // The operation-time row opens a dialog; idling the main looper lets it show, so the
        // latest alert dialog is this one and its OK accepts what it shows.
        content(form, R.id.tv_operationTime).getTvContent().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the map picker answers with the place that the user marked
        content(form, R.id.tv_operationLocation).getTvContent().performClick();
        // Answers the map picker as the user would: an address, and the longitude and latitude as
        // strings under the fragment's extra keys.
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, new Intent()
                .putExtra(SelectLocationMapFragment.EXTRA_ADDRESS, "历城区东洼地")
                .putExtra(SelectLocationMapFragment.EXTRA_TITUDE_X, "117.12").putExtra(SelectLocationMapFragment.EXTRA_TITUDE_Y, "36.65"));
        content(form, R.id.tv_cooperativeRegion).getTvContent().performClick();
        Activity districts = start(nextStarted(form));
        BaseListFragment tree = list(districts);
        // Called for its wait, so the district tree has rows before tap looks for one.
        rowsShown(tree);
        tap(tree, "历城区");
        shadowOf(districts).clickMenuItem(R.id.menu_item_confirm);
        // The district screen's result reaches the form through back, after which the region row
        // reads the district tapped.
        back(form, districts);
        assertEquals("历城区", content(form, R.id.tv_cooperativeRegion).getTextContent());
        return form;
    }

    private static SingleLineViewNew content(Activity screen, int id) {
        // A cast, so an id naming anything but a SingleLineViewNew fails with a
        // ClassCastException; the lease form's plain EditTexts are read differently below.
        return (SingleLineViewNew) screen.findViewById(id);
    }

    /** Hands the screen's result back to the one that opened it. */
    private static void back(Activity opener, Activity screen) throws Exception {
        // a form that closes as it sends (2011's save) is answered before its list reloads
        waitForAnswers();
        // receiveResult pairs the result with the intent that started the screen, passing the code
        // and data that the screen set before finishing.
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void knowledgeBaseListsPublishedEntries() throws Exception {
        // Two entries dated today and one with a fixed past regDate, which lies outside the last
        // month that the list opens on.
        server.add(FARM + "/inExpManage/knowledgebasemanagement", row("id", "k1", "title", "玉米病虫害防治",
                "docKeyWords", "玉米 虫害", "dataStatus", "publish", "hasVideo", "0", "regDate", today()));
        server.add(FARM + "/inExpManage/knowledgebasemanagement", row("id", "k2", "title", "小麦施肥要点",
                "docKeyWords", "小麦 施肥", "dataStatus", "publish", "hasVideo", "0", "regDate", today()));
        server.add(FARM + "/inExpManage/knowledgebasemanagement", row("id", "k0", "title", "旧年小麦条锈病",
                "dataStatus", "publish", "hasVideo", "0", "regDate", "2024-05-01"));
        // the list opens on the last month's entries (startTime, endTime bound their regDate)
        Activity knowledge = launch(2004);
        List<String> shown = rowsShown(list(knowledge));
        // Exactly two rows, one of them the second of today's entries, leaves the fixed-date entry
        // out.
        assertTrue(shown.toString(), shown.size() == 2 && shown.toString().contains("小麦施肥要点"));
        // and its 关键字 search (keyword) lists the entries that hold it among their docKeyWords
        shadowOf(knowledge).clickMenuItem(R.id.menu_item_querys);
        // The query screen is opened from the list's querys menu and built from the intent that
        // menu starts.
        Activity query = start(nextStarted(knowledge));
        ((SingleLineViewNew) query.findViewById(R.id.et_docKeyWords)).setTextContent("虫害");
        shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
        // Its result goes back to the knowledge list, which reloads with the keyword.
        back(knowledge, query);
        // Only the entry whose docKeyWords hold 虫害 remains: "玉米 虫害" does, "小麦 施肥" doesn't.
        waitFor(() -> list(knowledge).getListAdapter().getCount() == 1);
        assertShows(rowsShown(list(knowledge)), "玉米病虫害防治");
    }

    @Test
    public void publicMessagesAreListed() throws Exception {
        // One message dated today and one with a fixed past date, so only the first falls inside
        // the three months the list opens on.
        server.add(FARM + "/inExpManage/rwjmessagepublic", row("id", "m1", "messageHeader", "防汛通知",
                "messageContent", "注意排水", "dataStatus", "publish", "regDate", today()));
        server.add(FARM + "/inExpManage/rwjmessagepublic", row("id", "m0", "messageHeader", "春耕备耕通知",
                "messageContent", "备好农资", "dataStatus", "publish", "regDate", "2024-03-01"));
        BaseListFragment messages = list(launch(2005));
        // the list opens on the last three months' messages (startTime, endTime bound their regDate)
        assertFalse(rowsShown(messages).toString().contains("春耕备耕通知"));
        // beside the seed's, which the web side published lately
        assertTrue(rowsShown(messages).toString().contains("秋冬种农资供应通知"));
        // Clicking by list position needs the header count added to the adapter index.
        int row = indexOf(rowsShown(messages), "防汛通知");
        messages.getListView().performItemClick(null, row + messages.getListView().getHeaderViewsCount(), 0);
        // The detail is built directly as CommonMessageDetailActivity from the intent the click
        // started.
        Activity detail = Robolectric.buildActivity(com.velvenor.managesystem.ui.CommonMessageDetailActivity.class,
                nextStarted(messages.getActivity())).setup().get();
        // The publisher label reads its caption alone, with nothing after it.
        assertEquals("发布人：", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void groomListsShowOnlyTheirType() throws Exception {
        // the seed's recommendations, which the web side publishes
        Activity tour = launch(2006);
        // Each code shows just its own seed row, and the action bar's title tells the two screens
        // apart.
        assertShows(rowsShown(list(tour)), "西岗樱桃园认养");
        assertEquals("观光农业认养", String.valueOf(((BaseVolleyActivity) tour).getSupportActionBar().getTitle()));
        Activity trade = launch(2007);
        assertShows(rowsShown(list(trade)), "春季复合肥团购");
        assertEquals("农资交易中心", String.valueOf(((BaseVolleyActivity) trade).getSupportActionBar().getTitle()));
    }

    @Test
    public void discoverListsIntroductions() throws Exception {
        Activity discover = launch(2008);
        assertShows(rowsShown(list(discover)), "新型免耕播种机");
        assertEquals("发现", String.valueOf(((BaseVolleyActivity) discover).getSupportActionBar().getTitle()));
    }

    @Test
    public void leaseSavesAndSubmitsMyLeasesThatComeBackInItsListAndDetail() throws Exception {
        Activity screen = launch(2009);
        BaseListFragment leases = list(screen);
        // Counted before the refused save, as in the call test.
        int saves = server.received("/leaseMainList/appSave.ht").size();
        Activity form = leaseForm(screen, "拖拉机租赁", "");
        // its leased devices are a row that says so, on the form and on the detail
        assertEquals("租赁设备详情", ((TextView) form.findViewById(R.id.tv_leaseEquipmentDetail)).getText().toString());
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整!", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, server.received("/leaseMainList/appSave.ht").size());
        ((EditText) form.findViewById(R.id.tv_identityCardColon)).setText("370101199001011234");
        // With the identity card typed into its EditText, the save that was refused now goes
        // through.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        back(screen, form);
        // The second lease gets its identity card from leaseForm and is submitted instead of
        // saved.
        Activity second = leaseForm(screen, "收割机租赁", "370101199001015678");
        shadowOf(second).clickMenuItem(R.id.menu_item_submit);
        waitFor(second::isFinishing);
        back(screen, second);
        waitFor(() -> shown(leases.getListView()).contains("收割机租赁"));
        List<String> rows = rowsShown(leases);
        assertTrue(rows.get(indexOf(rows, "拖拉机租赁")).contains("草稿"));
        assertTrue(rows.get(indexOf(rows, "收割机租赁")).contains("已提交"));

        leases.getListView().performItemClick(null, indexOf(rows, "拖拉机租赁") + leases.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(screen));
        // The lease detail uses plain TextViews, so the registrant is read from one and waited for
        // as the sign that loading finished.
        final TextView register = (TextView) detail.findViewById(R.id.tv_register);
        waitFor(() -> "张三".equals(register.getText().toString()));
        assertEquals("示范农机合作社", ((TextView) detail.findViewById(R.id.tv_leaseOrganizationColon)).getText().toString());
        // Both rows read as fixed captions, joined here by "|" to check them in one assertion.
        assertEquals("租赁设备详情|实际办理明细", ((TextView) detail.findViewById(R.id.tv_leaseEquipmentDetail)).getText() + "|"
                + ((TextView) detail.findViewById(R.id.tv_actualHandleDetail)).getText());
        assertFalse(ShadowToast.showedToast("获取详情失败!"));

        // the submitted lease, cancelled, shows 已取消 and offers to delete it; deleted, it leaves the list, the draft stays
        for (int action : new int[]{R.id.menu_item_cancel, R.id.menu_item_delete}) {
            // Two passes over the same submitted lease: cancel from its detail first, then delete
            // from it.
            tap(leases, "收割机租赁");
            Activity order = start(nextStarted(screen));
            option(fragment(order, LeaseOrderDetailFragment.class), action);
            waitFor(order::isFinishing);
            back(screen, order);
            // noneMatch over rows naming the lease: after cancel such a row passes only once it
            // shows 已取消; after delete any row naming it keeps the wait going.
            waitFor(() -> rowsShown(leases.getListAdapter(), leases.getListView()).stream().noneMatch(row ->
                    row.contains("收割机租赁") && (action == R.id.menu_item_delete || !row.contains("已取消"))));
        }
        // The saved draft is untouched by the other lease's cancel and delete.
        assertTrue(shown(leases.getListView()).contains("拖拉机租赁"));
    }

    /** Opens 2009's form for a new lease from its list and fills it as a user does, the identity card as given. */
    private static Activity leaseForm(Activity list, String text, String identityCard) throws Exception {
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(nextStarted(list));
        ((SingleLineView) form.findViewById(R.id.sl_leaseOrganizationColon)).getTvContent().performClick();
        // The organisation row was just tapped, and pick chooses the cooperative from the list
        // that tap opened.
        pick(form, "示范农机合作社");
        // Parallel arrays: index 1 puts the given identity card, possibly empty, in its field;
        // deposit and rent start at 0, and tests that need a payment overwrite them afterwards.
        int[] fields = {R.id.tv_customerAccountColon, R.id.tv_identityCardColon, R.id.tv_contacts, R.id.tv_contactPhone,
                R.id.tv_leaseIntroductionColon, R.id.tv_totalDepositColon, R.id.tv_totalLeaseColon};
        String[] values = {"张三", identityCard, "王五", "13900000003", text, "0", "0"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        return form;
    }

    @Test
    public void callsAndLeasesLogWhoSavedSubmittedTookAndCancelledThem() throws Exception {
        // a call saved and submitted through 2001's form, published, then taken in 2012
        publishedCalls("13900000009", "油菜收割");
        // The call is taken from 2012's published calls; OK on the dialog that taking shows sends
        // it.
        Activity taken = takeOrder(list(launch(2012)), "油菜收割");
        clickOkOfLatestDialog();
        waitFor(taken::isFinishing);
        // The caller's own 2001 list opens the same order, whose log tab is checked.
        BaseListFragment calls = list(launch(2001));
        tap(calls, "油菜收割");
        // Three entries expected, the take last and so shown first.
        operations(start(nextStarted(calls.getActivity())), "保存订单", "提交订单", "接单");
        // a lease submitted through 2009's form, then cancelled from its detail
        Activity screen = launch(2009);
        BaseListFragment leases = list(screen);
        // Submitted straight from the form, with no save before it.
        Activity form = leaseForm(screen, "旋耕机租赁", "370101199001019999");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        waitFor(form::isFinishing);
        back(screen, form);
        waitShown(leases.getListView(), "旋耕机租赁");
        tap(leases, "旋耕机租赁");
        Activity lease = start(nextStarted(screen));
        // Cancel goes through the detail fragment's options menu; the detail finishes once it has
        // been sent.
        option(fragment(lease, LeaseOrderDetailFragment.class), R.id.menu_item_cancel);
        waitFor(lease::isFinishing);
        // The list is tapped without back, so the row opened is the one already drawn.
        tap(leases, "旋耕机租赁");
        operations(start(nextStarted(screen)), "保存订单", "提交订单", "取消订单");
    }

    /** The order's 操作日志 tab lists these entries alone, each by 张三 today, the last one (the newest) first. */
    private static void operations(Activity order, String... entries) throws Exception {
        // The log list is found among the order screen's fragments by its class.
        BaseListFragment logs = fragment(order, LocaleWorkQueryCountDiaryListFragment.class);
        // Entries are given oldest first; waiting for the last one means the newest has arrived.
        waitShown(logs.getListView(), entries[entries.length - 1]);
        List<String> rows = rowsShown(logs);
        assertEquals(rows.toString(), entries.length, rows.size());
        // Newest first: with ("保存订单", "提交订单", "接单") the top row must hold "接单".
        assertTrue(rows.toString(), rows.get(0).contains(entries[entries.length - 1]));
        for (String entry : entries) {
            // Each entry must share one row with the user's name and today's date, tying the
            // action to who did it and when.
            assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains(entry) && row.contains("张三") && row.contains(today())));
        }
    }

    @Test
    public void problemFeedbackSavesMyProblemsToSubmitOrDelete() throws Exception {
        Activity list = open(2010);
        // Three forms: an empty one that must be refused, a device problem, and a suggestion.
        for (String details : new String[]{"", "播种机无法启动", "希望增加夜间服务"}) {
            shadowOf(list).clickMenuItem(R.id.menu_item_add);
            Activity form = start(nextStarted(list));
            form.findViewById(R.id.tv_problemType).performClick();
            // The device problem is the one starting with 播; it alone goes on to pick a device
            // kind.
            pick(form, details.startsWith("播") ? "设备问题" : "建议");
            if (details.startsWith("播")) {
                // a device problem names the device kind that the seed keeps
                form.findViewById(R.id.tv_deviceType).performClick();
                // Lets the device kinds load before pick looks for one.
                waitForAnswers();
                pick(form, "收割机");
            }
            ((EditText) form.findViewById(R.id.et_problemDetails)).setText(details);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // An empty detail is refused on the form, so no save request reaches the server at
            // all.
            if (details.isEmpty()) {
                assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
                assertTrue(server.received("wjuserproblemsummary/appSave.ht").isEmpty());
            } else {
                waitFor(form::isFinishing);
                back(list, form);
            }
        }
        // The suggestion is saved last, so once it shows all saved rows are in; shown joins a
        // row's texts with "|", as the expected strings show.
        String shown = waitShown(list, "希望增加夜间服务");
        assertTrue(shown, shown.contains("设备问题|草稿|播种机无法启动|张三"));
        // ProjectScoreJobsTest.openRow opens the list row by its text.
        Activity detail = ProjectScoreJobsTest.openRow(list, "播种机无法启动");
        // The detail names both the problem kind and the device kind that were picked.
        assertTrue(shown(detail.findViewById(android.R.id.content)).contains("设备问题|收割机|"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_submit);
        waitFor(detail::isFinishing);
        // A freshly launched list opens the suggestion, which is then deleted.
        Activity other = ProjectScoreJobsTest.openRow(open(2010), "希望增加夜间服务");
        shadowOf(other).clickMenuItem(R.id.menu_item_delete);
        waitFor(other::isFinishing);
        // After the submit and the delete, the device problem's row reads 已提交 and no row names the
        // suggestion.
        shown = waitShown(open(2010), "已提交|播种机无法启动");
        assertFalse(shown, shown.contains("希望增加夜间服务"));
    }

    @Test
    public void problemWithAPictureShowsThePicturesNameInItsDetail() throws Exception {
        Activity list = open(2010);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(nextStarted(list));
        form.findViewById(R.id.tv_problemType).performClick();
        pick(form, "建议");
        ((EditText) form.findViewById(R.id.et_problemDetails)).setText("烘干机噪音大");
        // the attachment's logo picks the picture, which is uploaded
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "噪音现场.png");
        // Three arbitrary bytes are enough, as only the file's name is checked afterwards.
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Tapping the attachment logo opens the picker; its answer is then given by calling the
        // fragment's onActivityResult directly with the file's uri.
        form.findViewById(R.id.iv_file).performClick();
        fragment(form, com.velvenor.managesystem.ui.CustomerProblemBackDetailFragment.class)
                .onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idling lets the upload dialog fragment show before its OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) fragment(form, com.velvenor.managesystem.ui.FileUploadDialgFragment.class).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The name shows once the upload has been answered.
        waitFor(() -> "噪音现场.png".equals(((TextView) form.findViewById(R.id.tv_file)).getText().toString()));
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // saved, its detail names the picture
        Activity detail = ProjectScoreJobsTest.openRow(open(2010), "烘干机噪音大");
        // The saved record's detail reads the same file name.
        assertEquals("噪音现场.png", ((TextView) detail.findViewById(R.id.tv_file)).getText().toString());
    }

    @Test
    public void workTasksSavesAndSubmitsMyRecordsThatComeBackInItsListAndDetail() throws Exception {
        Activity screen = launch(2011);
        BaseListFragment works = list(screen);
        // Counted first, so the refused save is shown to have posted nothing.
        int saves = server.received("/localeWorkQueryCount/saveOne.ht").size();
        Activity form = workForm(screen, "120");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, server.received("/localeWorkQueryCount/saveOne.ht").size());
        // The lead person is set through the person picker's answer before the record is saved.
        lead(form);
        // the work type, weather, device and pay status (a row not typed, set through its dialog) that the seed keeps;
        // a type shows its own rows (植保: its plot and crop)
        int[] pickers = {R.id.sl_worktypeshowvalue, R.id.sl_weatherName, R.id.sl_ispayName};
        String[] picked = {"植保", "晴", "已付款"};
        for (int i = 0; i < pickers.length; i++) {
            ((SingleLineView) form.findViewById(pickers[i])).getTvContent().performClick();
            pick(form, picked[i]);
        }
        // 植保 as the work type shows the crop row and hides the pickup-location row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.sl_cropInfoTypeName).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.sl_pickupLocation).getVisibility());
        ((SingleLineView) form.findViewById(R.id.sl_devicename)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(form, "久保田收割机PRO988");
        // a plot of the seed's, chosen through its row's 选择
        ((SingleLineView) form.findViewById(R.id.sl_areaname)).getTvContent().performClick();
        // Taken right after the tap, so the plot list's intent can be built now and answered
        // later.
        ShadowActivity.IntentForResult area = shadowOf(form).getNextStartedActivityForResult();
        ListView plots = list(start(area.intent)).getListView();
        waitShown(plots, "西岗一号地");
        // The first data row's more button opens a popup whose first item chooses that plot; the
        // plot list's result intent is then handed back to the form by hand.
        plots.getAdapter().getView(plots.getHeaderViewsCount(), null, plots).findViewById(R.id.iv_more).performClick();
        PopupMenu choice = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(choice).getOnMenuItemClickListener().onMenuItemClick(choice.getMenu().getItem(0));
        shadowOf(form).receiveResult(area.intent, Activity.RESULT_OK, shadowOf((Activity) plots.getContext()).getResultIntent());
        // the plot's area (亩) fills the row captioned 作业面积
        assertTrue(shown(form.findViewById(android.R.id.content)).contains("作业面积|30|"));
        // a crop of the record is found among the products of the material kind picked
        ((SingleLineView) form.findViewById(R.id.sl_cropInfoTypeName)).getTvContent().performClick();
        Activity crops = start(shadowOf(form).getNextStartedActivityForResult().intent);
        // From the crop lines, add opens a crop form whose crop row opens the product search.
        option(list(crops), R.id.menu_item_add);
        Activity crop = start(shadowOf(crops).getNextStartedActivityForResult().intent);
        ((SingleLineView) crop.findViewById(R.id.sl_cropInfoTypeName)).getTvContent().performClick();
        BaseListFragment products = list(start(shadowOf(crop).getNextStartedActivityForResult().intent));
        option(products, R.id.menu_item_query);
        pick(products.getActivity(), "农药类");
        // After the 农药类 query the list holds 草甘膦 and no longer 尿素.
        waitFor(() -> shown(products.getListView()).contains("草甘膦") && !shown(products.getListView()).contains("尿素"));
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The saved fields carry codes, not the labels picked: 植保 goes as ZB, 晴 as QING, 已付款 as 1,
        // and the device and plot by their ids.
        Map<String, String> saved = posted("/localeWorkQueryCount/saveOne.ht", saves);
        assertEquals(Arrays.asList("ZB", "QING", "SGJ-001", "plot1", "1"), Arrays.asList(saved.get("worktype"),
                saved.get("weatherId"), saved.get("deviceNo"), saved.get("areaid"), saved.get("ispay")));
        back(screen, form);
        // A second record, submitted, so the list holds one of each state.
        Activity second = workForm(screen, "80");
        lead(second);
        int submits = server.received("/localeWorkQueryCount/submit.ht").size();
        shadowOf(second).clickMenuItem(R.id.menu_item_submit);
        // Waits for the submit request itself, not just for the form to close.
        posted("/localeWorkQueryCount/submit.ht", submits);
        back(screen, second);
        waitFor(() -> shown(works.getListView()).contains("80元"));
        List<String> rows = rowsShown(works);
        assertTrue(rows.get(indexOf(rows, "120元")).contains("草稿"));
        assertTrue(rows.get(indexOf(rows, "80元")).contains("已提交"));

        works.getListView().performItemClick(null, indexOf(rows, "120元") + works.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(screen));
        final SingleLineView register = (SingleLineView) detail.findViewById(R.id.sl_regStaffName_work);
        // The registrant row shows the account name, which marks that the detail has loaded.
        waitFor(() -> "zhangsan".equals(register.getTextContent()));
        assertEquals("李四", ((SingleLineView) detail.findViewById(R.id.sl_joinStaffName)).getTextContent());
        assertEquals("已付款", ((SingleLineView) detail.findViewById(R.id.sl_ispayName)).getTextContent());
        assertFalse(ShadowToast.showedToast("获取详情失败!"));
        // 50 of it settled in cash on its settlement page: the server works out what is paid and what is left
        Fragment settle = fragment(detail, com.velvenor.managesystem.ui.PayAndBackFragment.class);
        ((EditText) settle.getView().findViewById(R.id.et_settlementMoney)).setText("50");
        // The settlement page is a fragment inside the detail; its way row opens a choice answered
        // with 现金.
        settle.getView().findViewById(R.id.tv_settlementWay).performClick();
        pick(detail, "现金");
        settle.getView().findViewById(R.id.btn_nextStep).performClick();
        ProjectScoreJobsTest.confirm();
        final SingleLineView unpaid = (SingleLineView) detail.findViewById(R.id.sl_unpay);
        // A total of 120 with 50 paid leaves 70 unpaid, which the detail waits for.
        waitFor(() -> "70".equals(unpaid.getTextContent()));
        assertEquals("50", ((SingleLineView) detail.findViewById(R.id.sl_payedcost)).getTextContent());
        // 修改 to 200, its read-only paid and unpaid cost posted again, then 20 more paid: the worked-out figures win
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        ShadowActivity.IntentForResult alter = shadowOf(detail).getNextStartedActivityForResult();
        Activity edit = start(alter.intent);
        // The edit screen shows the paid 50 once loaded, before the total is changed.
        waitFor(() -> "50".equals(((SingleLineView) edit.findViewById(R.id.sl_payedcost)).getTextContent()));
        ((SingleLineView) edit.findViewById(R.id.sl_totalcost)).setTextContent("200");
        int edits = server.received("/localeWorkQueryCount/saveOne.ht").size();
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        // The edit posts its read-only unpaid figure as shown, still 70, though the new total is
        // 200.
        assertEquals("70", posted("/localeWorkQueryCount/saveOne.ht", edits).get("unpay"));
        waitFor(edit::isFinishing);
        shadowOf(detail).receiveResult(alter.intent, Activity.RESULT_OK, new Intent());
        // Given the edit's result the detail reloads: 200 less the 50 paid leaves 150.
        waitFor(() -> "150".equals(unpaid.getTextContent()));
        ((EditText) settle.getView().findViewById(R.id.et_settlementMoney)).setText("20");
        settle.getView().findViewById(R.id.tv_settlementWay).performClick();
        pick(detail, "现金");
        settle.getView().findViewById(R.id.btn_nextStep).performClick();
        ProjectScoreJobsTest.confirm();
        // Another 20 paid makes 70 paid and 200 - 70 = 130 unpaid, not the 70 that the edit
        // posted.
        waitFor(() -> "130".equals(unpaid.getTextContent()));
        assertEquals("70", ((SingleLineView) detail.findViewById(R.id.sl_payedcost)).getTextContent());
        // searched for last year's works, these are not listed (the search's dates bound their regDate)
        option(works, R.id.menu_item_querys);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity query = start(asked.intent);
        // its person box bounds the work's 参与人员 and is captioned so
        assertTrue(shown(query.findViewById(android.R.id.content)).contains("作业人|"));
        // Last year keeps the search clear of the records made during this test.
        String year = String.valueOf(java.time.LocalDate.now().getYear() - 1);
        ((SingleLineView) query.findViewById(R.id.tv_startTime_workConvert)).setTextContent(year + "-01-01");
        ((SingleLineView) query.findViewById(R.id.tv_endTime_workConvert)).setTextContent(year + "-12-31");
        shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
        // Counted before the result is handed back, since handing it back is what makes the list
        // request.
        int lists = server.received("/localeWorkQueryCount/appGetList.ht").size();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        // Only the day part of the posted start date is compared.
        assertEquals(year + "-01-01", posted("/localeWorkQueryCount/appGetList.ht", lists).get("startDate").substring(0, 10));
        waitForAnswers();
        // This year's 80 record is no longer listed.
        assertFalse(shown(works.getListView()), shown(works.getListView()).contains("80元"));
    }

    @Test
    public void workWithItsPriceLeftEmptyShowsAndPostsNoNull() throws Exception {
        Activity screen = launch(2011);
        BaseListFragment works = list(screen);
        // A record with only a total and a lead; its price is never entered.
        Activity form = workForm(screen, "90");
        lead(form);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        back(screen, form);
        List<String> rows = rowsShown(works);
        works.getListView().performItemClick(null, indexOf(rows, "90元") + works.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(screen));
        waitFor(() -> "zhangsan".equals(((SingleLineView) detail.findViewById(R.id.sl_regStaffName_work)).getTextContent()));
        String shown = shown(detail.findViewById(android.R.id.content));
        // The price row is there, and nothing on the detail reads the word null.
        assertTrue(shown, shown.contains("单价|") && !shown.contains("null"));
        // its 修改 posts the empty figures back as nothing, not as the word null
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        Activity edit = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // Waiting for the total shows the edit screen has loaded the record before it saves.
        waitFor(() -> "90".equals(((SingleLineView) edit.findViewById(R.id.sl_totalcost)).getTextContent()));
        int edits = server.received("/localeWorkQueryCount/saveOne.ht").size();
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        Map<String, String> saved = posted("/localeWorkQueryCount/saveOne.ht", edits);
        // Neither a value "null" nor a price field is posted.
        assertFalse(saved.toString(), saved.containsValue("null") || saved.containsKey("price"));
    }

    @Test
    public void workTimesPickedAcrossTheNewYearMoveToTheDayPicked() throws Exception {
        Activity form = workForm(launch(2011), "60");
        // The start is picked on the last day of this year at 8 and the end on the first day of
        // the next at 17; both end up on the day picked last, each keeping its own hour.
        int year = java.time.LocalDate.now().getYear();
        pickTime(form, R.id.sl_workstartdate, year, java.util.Calendar.DECEMBER, 31, 8);
        pickTime(form, R.id.sl_workenddate, year + 1, java.util.Calendar.JANUARY, 1, 17);
        // both on the day picked last, each at its own time
        assertEquals((year + 1) + "-01-01 08:00:00|" + (year + 1) + "-01-01 17:00:00",
                ((SingleLineView) form.findViewById(R.id.sl_workstartdate)).getTextContent() + "|"
                + ((SingleLineView) form.findViewById(R.id.sl_workenddate)).getTextContent());
    }

    /** Picks the day and the hour in the time dialog that the form's row opens, and confirms them. */
    private static void pickTime(Activity form, int row, int year, int month, int day, int hour) {
        ((SingleLineView) form.findViewById(row)).getTvContent().performClick();
        // Idling lets the dialog show, so getLatestAlertDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the date picker at child 0 and the time picker at child 1;
        // minute 0 makes the expected times whole hours.
        ViewGroup pickers = (ViewGroup) shadowOf(dialog).getView();
        ((android.widget.DatePicker) pickers.getChildAt(0)).updateDate(year, month, day);
        ((android.widget.TimePicker) pickers.getChildAt(1)).setCurrentHour(hour);
        ((android.widget.TimePicker) pickers.getChildAt(1)).setCurrentMinute(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so anything the OK click posted runs before the caller reads the row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens 2011's form for a new record from its list, with the total cost. */
    private static Activity workForm(Activity list, String total) throws Exception {
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        // Only the total is filled; callers add the lead and whatever else they test.
        Activity form = start(nextStarted(list));
        ((SingleLineView) form.findViewById(R.id.sl_totalcost)).setTextContent(total);
        return form;
    }

    /** Picks 李四 as the record's lead person: the person picker answers with the person that the user tapped. */
    private static void lead(Activity form) throws Exception {
        ((SingleLineView) form.findViewById(R.id.sl_joinStaffName)).getTvContent().performClick();
        // The person comes back as a CustomerDialog extra carrying job number 0002, as the picker
        // would return it.
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.extra_value", new CustomerDialog("李四", "2", "0002", "D02", "财务部")));
    }

    @Test
    public void workTaskIsAssignedToOneOfItsWorkersWithTheWorkDoneAndItsUnit() throws Exception {
        Activity screen = launch(2011);
        Activity form = workForm(screen, "6606");
        lead(form);
        // its workers, picked together, come back joined by commas
        ((SingleLineView) form.findViewById(R.id.sl_workernames)).getTvContent().performClick();
        // Names and job numbers come back as two comma-joined strings in the same order: the first
        // name with 0001, the second with 0002.
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", "张三,李四")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", "0001,0002"));
        ((SingleLineView) form.findViewById(R.id.sl_devicename)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(form, "久保田收割机PRO988");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        back(screen, form);
        BaseListFragment works = list(screen);
        waitShown(works.getListView(), "6606元");
        tap(works, "6606元");
        Activity detail = start(nextStarted(screen));
        waitForAnswers();
        // 任务分派: a line for 李四 alone, one of the workers that its picker offers each apart
        shadowOf(detail).clickMenuItem(R.id.menu_item_taskAppoint);
        // The lines list is started for a result from the detail, and a new line is started for a
        // result from that list.
        BaseListFragment lines = list(start(shadowOf(detail).getNextStartedActivityForResult().intent));
        option(lines, R.id.menu_item_add);
        Activity line = start(shadowOf(lines.getActivity()).getNextStartedActivityForResult().intent);
        ((SingleLineView) line.findViewById(R.id.sl_workStaffName)).getTvContent().performClick();
        // The worker picker lists each of the comma-joined workers apart, so one can be picked
        // alone.
        pick(line, "李四");
        ((SingleLineView) line.findViewById(R.id.sl_deviceCode)).getTvContent().performClick();
        pick(line, "久保田收割机PRO988");
        ((SingleLineView) line.findViewById(R.id.sl_workMuch)).setTextContent("12");
        ((SingleLineView) line.findViewById(R.id.sl_workMunit)).setTextContent("亩");
        int saves = server.received("/localeWorkQueryCountSub/saveOne.ht").size();
        shadowOf(line).clickMenuItem(R.id.menu_item_confirm);
        Map<String, String> saved = posted("/localeWorkQueryCountSub/saveOne.ht", saves);
        // The line posts the worker's name and job number and the device's number, not its name.
        assertEquals("李四|0002|SGJ-001", saved.get("workStaffName") + "|" + saved.get("workStaffCode") + "|" + saved.get("deviceNo"));
        waitFor(line::isFinishing);
        back(lines.getActivity(), line);
        // The list row captions its worker with 作业人员：.
        waitShown(lines.getListView(), "作业人员：李四");
        // its line names the device that it picked as such
        assertTrue(shown(lines.getListView()).contains("设备名称：久保田收割机PRO988"));
        tap(lines, "作业人员：李四");
        Activity shownLine = start(shadowOf(lines.getActivity()).getNextStartedActivityForResult().intent);
        assertEquals("12|亩", ((SingleLineView) shownLine.findViewById(R.id.sl_workMuch)).getTextContent() + "|"
                + ((SingleLineView) shownLine.findViewById(R.id.sl_workMunit)).getTextContent());
        // the device's name under its own caption, apart from its number
        SingleLineView device = (SingleLineView) shownLine.findViewById(R.id.sl_deviceCode);
        // The device row is captioned 设备名称 and shows the name, not the number that was posted.
        assertEquals("设备名称|久保田收割机PRO988", device.getTextTitle() + "|" + device.getTextContent());
    }

    @Test
    public void workCropLineShowsTheCropCheckMadeFromItsDetail() throws Exception {
        Activity form = workForm(launch(2011), "330");
        ((SingleLineView) form.findViewById(R.id.sl_worktypeshowvalue)).getTvContent().performClick();
        // 植保 shows the crop row that the rest of the test uses.
        pick(form, "植保");
        // a crop line of the work, its crop one of the products
        ((SingleLineView) form.findViewById(R.id.sl_cropInfoTypeName)).getTvContent().performClick();
        Activity crops = start(shadowOf(form).getNextStartedActivityForResult().intent);
        BaseListFragment lines = list(crops);
        option(lines, R.id.menu_item_add);
        Activity crop = start(shadowOf(crops).getNextStartedActivityForResult().intent);
        ((SingleLineView) crop.findViewById(R.id.sl_cropInfoTypeName)).getTvContent().performClick();
        ShadowActivity.IntentForResult search = shadowOf(crop).getNextStartedActivityForResult();
        BaseListFragment products = list(start(search.intent));
        ListView offered = products.getListView();
        waitShown(offered, "草甘膦");
        // Every product row is built fresh, and the button of each row that shows 草甘膦 is clicked,
        // choosing it.
        for (int i = 0; i < offered.getAdapter().getCount(); i++) {
            View row = offered.getAdapter().getView(i, null, offered);
            if (shown(row).contains("草甘膦")) {
                row.findViewById(R.id.btn).performClick();
            }
        }
        // The product search was started for a result, so its result intent is handed to the crop
        // form by hand.
        shadowOf(crop).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(products.getActivity()).getResultIntent());
        shadowOf(crop).clickMenuItem(R.id.menu_item_confirm);
        waitFor(crop::isFinishing);
        back(crops, crop);
        waitShown(lines.getListView(), "草甘膦");
        // 作物检查 from its detail: what the check found shows on the line
        tap(lines, "草甘膦");
        Activity detail = start(shadowOf(crops).getNextStartedActivityForResult().intent);
        waitForAnswers();
        shadowOf(detail).clickMenuItem(5);
        Activity check = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        ((SingleLineView) check.findViewById(R.id.sl_cropCheck)).setTextContent("长势良好，无病害");
        // The check screen is confirmed with only its check text filled.
        shadowOf(check).clickMenuItem(R.id.menu_item_confirm);
        waitFor(check::isFinishing);
        // Results go back one screen at a time: the check's to the detail, then the detail's to
        // the crop list, which then shows the check text.
        back(detail, check);
        back(crops, detail);
        waitShown(lines.getListView(), "长势良好，无病害");
    }

    /** Calls for the works submitted through 2001's form, then published by the cooperative in its back office. */
    private static void publishedCalls(String phone, String... works) throws Exception {
        // One 2001 list serves every call; the forms submit without back, as the list is not read
        // here.
        Activity calls = launch(2001);
        for (String work : works) {
            Activity form = callForm(calls, work, phone);
            shadowOf(form).clickMenuItem(R.id.menu_item_submit);
            waitFor(form::isFinishing);
        }
        // Map.replace with an old value changes only rows still marked submit, so drafts stay
        // drafts; every call in the table is affected, earlier tests' ones too.
        for (Map<String, Object> call : server.table("bookOrderInfo")) {
            call.replace("dataStatus", "submit", "publish");
        }
    }

    @Test
    public void receiveOrderTakesAPublishedCallOnce() throws Exception {
        publishedCalls("13900000004", "水稻插秧", "大豆收割");
        // a call only saved, a draft of its caller's, is not offered to take
        Activity calls = launch(2001);
        // A saved draft on the same phone checks that the receive list leaves out calls that were
        // never submitted.
        Activity draft = callForm(calls, "芝麻收割", "13900000004");
        shadowOf(draft).clickMenuItem(R.id.menu_item_save);
        waitFor(draft::isFinishing);
        Activity screen = launch(2012);
        BaseListFragment orders = list(screen);
        List<String> rows = rowsShown(orders);
        assertFalse(rows.toString(), rows.toString().contains("芝麻收割"));
        // The draft is removed from the table so later tests don't meet it.
        server.table("bookOrderInfo").removeIf(call -> "芝麻收割".equals(call.get("bookWordDesc")));
        assertTrue(rows.get(indexOf(rows, "水稻插秧")).contains("已发布"));
        assertTrue(rows.get(indexOf(rows, "大豆收割")).contains("已发布"));

        Activity detail = takeOrder(orders, "水稻插秧");
        clickOkOfLatestDialog();
        waitFor(detail::isFinishing);
        // The receive request carries the current user's member code.
        assertEquals("M001", last("/bookOrderInfo/receive.ht").get("memberCode"));
        int taken = server.received("/bookOrderInfo/receive.ht").size();
        back(screen, detail);
        // Once taken, the call's row no longer reads 已发布, while the other call's still does.
        waitFor(() -> !rowsShown(orders).get(indexOf(rowsShown(orders), "水稻插秧")).contains("已发布"));
        assertTrue(rowsShown(orders).get(indexOf(rowsShown(orders), "大豆收割")).contains("已发布"));
        // taken once, it can't be taken again
        confirm(takeOrder(orders, "水稻插秧"));
        // A second attempt sends no receive request: the count is unchanged.
        assertEquals(taken, server.received("/bookOrderInfo/receive.ht").size());
    }

    @Test
    public void receivedCallIsLoggedForTheCallerWhoConfirmsItAndEvaluates() throws Exception {
        publishedCalls("13900000005", "花生收获");
        Activity detail = takeOrder(list(launch(2012)), "花生收获");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("明早到场");
        // The note was typed into the take dialog's EditText before its OK.
        clickOkOfLatestDialog();
        waitFor(detail::isFinishing);

        // The caller's 2001 list opens the taken order, whose receive log carries the note.
        BaseListFragment mine = list(launch(2001));
        mine.getListView().performItemClick(null, indexOf(rowsShown(mine), "花生收获") + mine.getListView().getHeaderViewsCount(), 0);
        Activity order = start(nextStarted(mine.getActivity()));
        BaseListFragment logs = fragment(order, ReceviceOrderLogListFragment.class);
        String log = waitShown(logs.getListView(), "明早到场");
        // The log row names the cooperative, the registrant and the confirm action beside the
        // note.
        assertTrue(log, log.contains("示范农业公司") && log.contains("张三") && log.contains("确认接单"));
        // the button of the row that the list shows (a row never shown would hold back the clicks after it)
        logs.getListView().getChildAt(logs.getListView().getHeaderViewsCount()).findViewById(R.id.tv_confirmOrder).performClick();
        // After the confirm button the row reads 接单完成.
        waitShown(logs.getListView(), "接单完成");
        // The log's first row opens the evaluation list.
        logs.getListView().performItemClick(null, logs.getListView().getHeaderViewsCount(), 0);
        Intent evaluating = nextStarted(order);
        assertEquals(EvaluateLogListActivity.class.getName(), evaluating.getComponent().getClassName());
        // the caller's evaluation is listed with who gave it, its scores and its date
        Activity evaluate = start(evaluating);
        ((RatingBar) evaluate.findViewById(R.id.rb_creditworthiness)).setRating(3);
        ((RatingBar) evaluate.findViewById(R.id.rb_workQuality)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.rb_attitude)).setRating(5);
        evaluate.findViewById(R.id.btn_evaluate).performClick();
        // Ratings 3, 4 and 5 come back as scores in 分 in the listed evaluation.
        String evaluation = waitShown(list(evaluate).getListView(), "工作质量：4分");
        assertTrue(evaluation, evaluation.contains("服务态度：5分") && evaluation.contains("张三") && evaluation.contains(today()));
        // confirmed, the order names the cooperative that took it and when it was confirmed
        BaseListFragment again = list(launch(2001));
        again.getListView().performItemClick(null, indexOf(rowsShown(again), "花生收获") + again.getListView().getHeaderViewsCount(), 0);
        Activity confirmed = start(nextStarted(again.getActivity()));
        // The reopened order names the taking cooperative and a confirm date of today.
        waitFor(() -> "示范农业公司".equals(content(confirmed, R.id.tv_cooperativeMemberName).getTextContent()));
        assertTrue(content(confirmed, R.id.tv_confirmDate).getTextContent().startsWith(today()));
    }

    @Test
    public void evaluationsListUnderTheCooperativeOfTheOrderThatTheyRate() throws Exception {
        publishedCalls("13900000006", "甘薯收获", "棉花打顶");
        // two cooperatives take one call each, each with its note
        String[][] takes = {{"甘薯收获", "C201", "午后到场"}, {"棉花打顶", "C202", "傍晚到场"}};
        for (String[] take : takes) {
            // Each take runs under its own member code, so C201 takes the first call and C202 the
            // second.
            CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setMemberCode(take[1]);
            Activity detail = takeOrder(list(launch(2012)), take[0]);
            ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(take[2]);
            clickOkOfLatestDialog();
            waitFor(detail::isFinishing);
        }
        // The evaluation list reached from the second call belongs to C202.
        Activity rated = evaluations("棉花打顶");
        ((RatingBar) rated.findViewById(R.id.rb_creditworthiness)).setRating(1);
        ((RatingBar) rated.findViewById(R.id.rb_workQuality)).setRating(2);
        ((RatingBar) rated.findViewById(R.id.rb_attitude)).setRating(3);
        rated.findViewById(R.id.btn_evaluate).performClick();
        String row = waitShown(list(rated).getListView(), "工作质量：2分");
        // The evaluation row carries the scores and the rater, but not the note that went with the
        // take.
        assertTrue(row, row.contains("服务态度：3分") && row.contains("张三") && !row.contains("傍晚到场"));
        // The header's quality score matches the one evaluation.
        assertEquals("2分", ((TextView) rated.findViewById(R.id.tv_workQuality)).getText().toString());
        // the cooperative that nobody rated lists none, and its header shows no scores
        Activity unrated = evaluations("甘薯收获");
        assertFalse(shown(list(unrated).getListView()), shown(list(unrated).getListView()).contains("工作质量"));
        // C201 was never rated, so its list has no scores and its header's quality reads empty.
        assertEquals("", ((TextView) unrated.findViewById(R.id.tv_workQuality)).getText().toString());
    }

    /** Opens the evaluations of the cooperative that took my call: 2001's call, then its receive log's row. */
    private static Activity evaluations(String work) throws Exception {
        BaseListFragment mine = list(launch(2001));
        mine.getListView().performItemClick(null, indexOf(rowsShown(mine), work) + mine.getListView().getHeaderViewsCount(), 0);
        Activity order = start(nextStarted(mine.getActivity()));
        BaseListFragment logs = fragment(order, ReceviceOrderLogListFragment.class);
        // Both notes end in 到场, so this waits for the log row of either order.
        waitShown(logs.getListView(), "到场");
        // The first log row opens that cooperative's evaluations.
        logs.getListView().performItemClick(null, logs.getListView().getHeaderViewsCount(), 0);
        return start(nextStarted(order));
    }

    /** Logs 李四 in, to the server and as the app's current user. */
    static void asLisi() throws Exception {
        // The server session and the app's CurrentUser are switched together, and stay so until a
        // test logs the first user back in.
        logInToServer("lisi", "654321");
        CurrentUser lisi = CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        lisi.setName("lisi");
        lisi.setUserId("2");
        lisi.setRealName("李四");
        lisi.setJobNumber("0002");
    }

    @Test
    public void leasesAndWorkTasksListOnlyTheUsersOwn() throws Exception {
        // The first user's lease and record are made before the switch, the second user's after
        // it.
        makeLeaseAndWork("播种机租赁", "66");
        asLisi();
        makeLeaseAndWork("插秧机租赁", "55");
        String leases = waitShown(list(launch(2009)).getListView(), "插秧机租赁");
        // Each list holds the current user's rows only.
        assertFalse(leases, leases.contains("播种机租赁"));
        String works = waitShown(list(launch(2011)).getListView(), "55元");
        assertFalse(works, works.contains("66元"));
    }

    /** Saves a lease in 2009 and a work record in 2011 through their forms. */
    private static void makeLeaseAndWork(String lease, String cost) throws Exception {
        Activity leases = launch(2009);
        Activity form = leaseForm(leases, lease, "370101199001011111");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        Activity works = launch(2011);
        Activity work = workForm(works, cost);
        lead(work);
        int saves = server.received("/localeWorkQueryCount/saveOne.ht").size();
        shadowOf(work).clickMenuItem(R.id.menu_item_save);
        // Waits for the save request, since the record screen's finishing is not waited for here.
        posted("/localeWorkQueryCount/saveOne.ht", saves);
    }

    /** Opens the order from the receive-order list and asks to take it. */
    private static Activity takeOrder(BaseListFragment orders, String work) throws Exception {
        orders.getListView().performItemClick(null, indexOf(rowsShown(orders), work) + orders.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(orders.getActivity()));
        // Confirm opens the take dialog, which callers fill or answer.
        shadowOf(detail).clickMenuItem(R.id.menu_item_confirm);
        return detail;
    }

    /**
     * The payment log table, read to see which payments were made.
     */
    private static final String PAYMENTS = FARM + "/deviceMaintenanceManager/payMoneyLog";

    @Test
    public void orderWithDepositIsNotTakenWhileWeChatHasNotPaid() throws Exception {
        // An order with a deposit of 50, added straight to the server's table and taken from 2012.
        Activity detail = openOrder("b3", "玉米植保", "50");
        // an order made on the web side with no 土地面积 doesn't read it "null"
        assertFalse(shown(detail.findViewById(android.R.id.content)).contains("null"));
        // OK on the take dialog of an order with a deposit leads to payment.
        clickOkOfLatestDialog();
        Intent payIntent = nextStarted(detail);
        assertEquals(PayAndBackActivity.class.getName(), payIntent.getComponent().getClassName());
        ActivityController<PayAndBackActivity> pay = Robolectric.buildActivity(PayAndBackActivity.class, payIntent).setup();
        // The prepay order asks for the deposit as "50.0"; paid false leaves it unpaid.
        assertEquals("50.0", payWithWeChat(pay, false).get("total_fee"));
        waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // No payment is logged for the order, the pay screen stays open, and no receive request
        // names it.
        assertTrue(server.table(PAYMENTS).stream().noneMatch(r -> "b3".equals(r.get("mainId"))));
        assertFalse(pay.get().isFinishing());
        assertTrue(server.received("/bookOrderInfo/receive.ht").stream().noneMatch(r -> "b3".equals(r.get("id"))));
    }

    /** Signs on the pad that the form opens, and hands the signature back to the form. */
    private static void sign(Activity form) throws Exception {
        Activity sign = start(nextStarted(form));
        View pad = sign.findViewById(R.id.signature_pad);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // MotionEvent codes are 0 for down, 2 for move and 1 for up, so the stroke runs (10,
            // 10), (50, 30), (30, 20).
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + action * 20, 10 + action * 10, 0));
        }
        // The sign button saves the stroke; the pad's screen finishes and back hands the signature
        // to the form.
        sign.findViewById(R.id.bt_sign_in).performClick();
        waitFor(sign::isFinishing);
        back(form, sign);
    }

    @Test
    public void userContractIsSignedSubmittedAndPaidAndItsPaymentListed() throws Exception {
        String contracts = FARM + "/dealerUserSealContract/dealerUserSealContract";
        // A contract of the first user with rent 300 and deposit 100.
        server.add(contracts, row("id", "s3", "userId", "0001", "dealerCode", "M009", "contractName", "旋耕机租用合同",
                "dataStatus", "new", "beginDate", "2024-06-01", "endDate", "2024-06-30", "rent", "300", "deposit", "100"));
        Activity detail = openUserContract("旋耕机租用合同");
        ((SingleLineViewNew) detail.findViewById(R.id.slv_idcard)).setTextContent("370101199001011234");
        ((SingleLineViewNew) detail.findViewById(R.id.slv_linkPhone)).setTextContent("13900000006");
        // The form's first menu item, with the identity card and phone filled, opens the signature
        // pad.
        shadowOf(detail).clickMenuItem(android.view.Menu.FIRST);
        sign(detail);
        waitFor(detail::isFinishing);
        Map<String, Object> kept = server.table(contracts).stream().filter(r -> "s3".equals(r.get("id"))).findFirst().get();
        assertEquals("submit", kept.get("dataStatus"));
        // The stored signature file is fetched back by its path and must hold bytes.
        assertTrue(kept(String.valueOf(kept.get("userSignPath"))).length > 0);

        Activity submitted = openUserContract("旋耕机租用合同");
        // The pay button shows for the submitted contract once it has loaded.
        waitFor(() -> submitted.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
        submitted.findViewById(R.id.btn_pay).performClick();
        ActivityController<PayAndBackActivity> pay = Robolectric.buildActivity(PayAndBackActivity.class, nextStarted(submitted)).setup();
        payWithWeChat(pay, true);
        waitFor(() -> shadowOf(pay.get()).getResultCode() == Activity.RESULT_OK);
        // One payment of 400.0 for the contract: rent 300 plus deposit 100.
        assertTrue(server.table(PAYMENTS).stream().anyMatch(r -> "s3".equals(r.get("mainId")) && "400.0".equals(r.get("payMuch"))));
        // The pay screen's own list shows the receipt.
        waitShown(list(pay.get()).getListView(), "收款：400.0元");

        // paid, it is published and unlocked from the list, then locked, which ends it
        BaseListFragment mine = list(launch(2023));
        // The paid contract's row reads 已发布 and offers 解锁.
        String paid = rowsShown(mine).get(indexOf(rowsShown(mine), "旋耕机租用合同"));
        assertTrue(paid, paid.contains("已发布") && paid.contains("解锁"));
        // The same button toggles: unlocking starts the use and then offers 上锁, and locking ends
        // it.
        tapRowButton(mine, "旋耕机租用合同", R.id.tv_buttonOne);
        waitFor(() -> rowsShown(mine).get(indexOf(rowsShown(mine), "旋耕机租用合同")).contains("上锁"));
        assertTrue(rowsShown(mine).get(indexOf(rowsShown(mine), "旋耕机租用合同")).contains("已开始"));
        tapRowButton(mine, "旋耕机租用合同", R.id.tv_buttonOne);
        waitFor(() -> rowsShown(mine).get(indexOf(rowsShown(mine), "旋耕机租用合同")).contains("已结束"));
        // The ended contract is listed in 2026; indexOf fails otherwise.
        indexOf(rowsShown(list(launch(2026))), "旋耕机租用合同");

        // 李四 pays for her own contract in cash: her payment centre lists hers alone
        server.add(contracts, row("id", "s7", "userId", "0002", "dealerCode", "M009", "contractName", "插秧机租用合同",
                "dataStatus", "submit", "rent", "50", "deposit", "10"));
        // Logged in as the second user on the server, with only the job number changed on the
        // app's user.
        logInToServer("lisi", "654321");
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setJobNumber("0002");
        Activity hers = openUserContract("插秧机租用合同");
        waitFor(() -> hers.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
        payInCash(hers);
        String payments = waitShown(list(launch(2026)).getListView(), "插秧机租用合同");
        // Her payment centre lists her contract but not the first user's.
        assertFalse(payments, payments.contains("旋耕机租用合同"));
        // the contracts are gone again for the other contract tests
        server.table(contracts).removeIf(r -> "s3".equals(r.get("id")) || "s7".equals(r.get("id")));
    }

    /** Taps the button of the contract's row, lets the screen that it opens do its work, and hands its result back. */
    private static void tapRowButton(BaseListFragment contracts, String name, int button) throws Exception {
        // The row view is built fresh from the adapter and its button clicked there; the screen it
        // opens finishes by itself.
        contracts.getListAdapter().getView(indexOf(rowsShown(contracts), name), null, contracts.getListView())
                .findViewById(button).performClick();
        Activity opened = start(nextStarted(contracts.getActivity()));
        waitFor(opened::isFinishing);
        back(contracts.getActivity(), opened);
    }

    /** Opens the user's contract from 2023's list. */
    private static Activity openUserContract(String name) throws Exception {
        // Opened from a fresh 2023 list each time.
        BaseListFragment contracts = list(launch(2023));
        int row = indexOf(rowsShown(contracts), name);
        contracts.getListView().performItemClick(null, row + contracts.getListView().getHeaderViewsCount(), 0);
        return start(nextStarted(contracts.getActivity()));
    }

    /** The bytes that the server answers at the path. */
    private static byte[] kept(String path) throws IOException {
        // ApiConst.getFileUrl turns the stored path into a full URL; read returns -1 at the end of
        // the stream, which ends the copy.
        try (InputStream in = new java.net.URL(ApiConst.getFileUrl(path)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void personalPhotoIsUploadedAndKeptAsTheUsersPicture() throws Exception {
        // Built with an empty path extra, so the screen starts with no photo.
        Activity screen = Robolectric.buildActivity(UserPhotoActivity.class,
                new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_PATH", "")).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 blank bitmap compressed to PNG is the photo; its bytes are kept to compare with
        // what the server stores.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        java.nio.file.Files.write(photo.toPath(), png.toByteArray());
        // The picker's answer is given by calling onActivityResult directly, with the bytes and
        // the file path as extras.
        fragment(screen, UserPhotoFragment.class).onActivityResult(0, Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.EXTRA_BITMAP", png.toByteArray())
                .putExtra("com.velvenor.managesystem.ui.EXTRA_PATH", photo.getPath()));
        screen.findViewById(R.id.ib_save_photo).performClick();
        waitFor(screen::isFinishing);
        String picture = CurrentUser.newInstance(screen).getPicture();
        // The upload names the user table as its target.
        assertEquals("sys_user", last("/fileUpload.ht").get("curtabName"));
        // The stored picture must be byte for byte the PNG that was picked.
        assertTrue(java.util.Arrays.equals(png.toByteArray(), kept(picture)));
    }

    /**
     * Pays the pay screen's sum with WeChat: the server's prepay order goes to WeChat, where the
     * user pays it or not, and the screen, back in front, asks the server whether it was paid.
     * Returns what the screen posted for the order.
     */
    private static Map<String, String> payWithWeChat(ActivityController<PayAndBackActivity> controller, boolean paid)
            throws Exception {
        Activity pay = controller.get();
        // Counted first so the waits below tell new requests from earlier tests' ones.
        int sent = WXAPIFactory.getSentRequests().size();
        int queries = server.received("/order/pay/tencentPayQuery.ht").size();
        pay.findViewById(R.id.tv_settlementWay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first settlement way is WeChat.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("微信支付", ((TextView) pay.findViewById(R.id.tv_settlementWay)).getText().toString());
        pay.findViewById(R.id.btn_nextStep).performClick();
        confirm(pay);
        // Waits until the app hands a request to WeChat; its prepay id must come from the server's
        // order.
        waitFor(() -> WXAPIFactory.getSentRequests().size() > sent);
        assertTrue(((PayReq) WXAPIFactory.getSentRequests().get(sent)).prepayId.startsWith("wx"));
        List<Map<String, String>> orders = server.received("/order/pay/tencentPay.ht");
        Map<String, String> order = orders.get(orders.size() - 1);
        // the user is in WeChat, and comes back having paid there or not
        controller.pause();
        // pause and resume act as leaving for WeChat and coming back; the order is marked paid in
        // between only when paid is true.
        if (paid) {
            server.payWeChatOrder(order.get("out_trade_no"));
        }
        controller.resume();
        // Back in front, the screen queries the payment, and that query is waited for.
        waitFor(() -> server.received("/order/pay/tencentPayQuery.ht").size() > queries);
        return order;
    }

    /** Opens, from the receive-order list, the order with the deposit, and asks to take it. */
    private Activity openOrder(String id, String work, String deposit) throws Exception {
        // Added with a deposit and a published status so it shows in 2012's list.
        server.add(FARM + "/deviceMaintenanceManager/bookOrderInfo", row("id", id, "jobNo", "0009", "bookNo", "YY-" + id,
                "bookWordDesc", work, "bookWorkDate", "2024-06-02", "bookDeposit", deposit, "dataStatus", "publish"));
        Activity screen = launch(2012);
        BaseListFragment orders = list(screen);
        int row = indexOf(rowsShown(orders), work);
        orders.getListView().performItemClick(null, row + orders.getListView().getHeaderViewsCount(), 0);
        Intent detailIntent = nextStarted(screen);
        // Built as OnlineReceiveOrderDetailActivity from the intent the click started.
        Activity detail = Robolectric.buildActivity(OnlineReceiveOrderDetailActivity.class, detailIntent).setup().get();
        shadowOf(detail).clickMenuItem(R.id.menu_item_confirm);
        return detail;
    }

    private static void clickOkOfLatestDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void plotLibraryListsPlots() throws Exception {
        server.add(FARM + "/baseManage/plotmappinginformation", row("id", "a1", "tplotName", "北坡一号地",
                "wplotDepict", "坡地", "address", "北坡", "dataStatus", "new"));
        // indexOf fails the test if the added plot isn't listed.
        indexOf(rowsShown(list(launch(2013))), "北坡一号地");
    }

    @Test
    public void plotChangedToAnOrganisationIsListedWhenThatOrganisationIsQueried() throws Exception {
        // The plot starts under member code M001 and is moved to another organisation through its
        // edit form.
        server.add(FARM + "/baseManage/plotmappinginformation", row("id", "a4", "memberCode", "M001", "tplotName", "南岭四号地",
                "wplotDepict", "梯田", "address", "南岭村", "region", "历城区", "dataStatus", "new"));
        BaseListFragment plots = list(launch(2013));
        tap(plots, "南岭四号地");
        Activity detail = start(nextStarted(plots.getActivity()));
        option(fragment(detail, SimpleDetailFragment.class), R.id.menu_item_alter);
        Activity form = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // its contact and organisation are required
        int saves = server.received("plotmappinginformation/appSave.ht").size();
        // Confirmed before the contact and organisation are filled; saves was counted first, so
        // the save posted below is the later one.
        option(fragment(form, SimpleDetailFragment.class), R.id.menu_item_confirm);
        ((SingleLineView) form.findViewById(R.id.sl_contactInformation)).setTextContent("13900002222");
        ((SingleLineView) form.findViewById(R.id.slv_organization)).getTvContent().performClick();
        pick(form, "绿野农机服务队");
        option(fragment(form, SimpleDetailFragment.class), R.id.menu_item_confirm);
        // The organisation's code O10 is posted as the plot's member code, with the phone typed.
        assertEquals("O10|13900002222", posted("plotmappinginformation/appSave.ht", saves).get("memberCode") + "|"
                + last("plotmappinginformation/appSave.ht").get("contactInformation"));
        // 查询 by that organisation lists it alone
        option(plots, android.view.Menu.FIRST);
        // The list's first menu item opens the query screen for a result.
        ShadowActivity.IntentForResult asked = shadowOf(plots.getActivity()).getNextStartedActivityForResult();
        Activity query = start(asked.intent);
        ((SingleLineView) query.findViewById(R.id.tv_workOrganization)).getTvContent().performClick();
        pick(query, "绿野农机服务队");
        shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
        // The query's result is handed straight to the fragment's onActivityResult.
        plots.onActivityResult(2, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        // The seed's plot leaves the list once the query applies.
        waitFor(() -> !shown(plots.getListView()).contains("西岗一号地"));
        assertShows(rowsShown(plots), "南岭四号地");
        // The plot is removed so later tests see the seed alone.
        server.table(FARM + "/baseManage/plotmappinginformation").removeIf(r -> "a4".equals(r.get("id")));
    }

    @Test
    public void searchesNarrowTheLoadedRowsToTheirSearchedFields() throws Exception {
        // the plot library searches name, description, region, contact and address
        server.add(FARM + "/baseManage/plotmappinginformation", row("id", "a2", "tplotName", "南洼二号地",
                "contactInformation", "13900001111", "address", "南洼村", "dataStatus", "new"));
        server.add(FARM + "/baseManage/plotmappinginformation", row("id", "a3", "tplotName", "东岭三号地",
                "contactInformation", "13700002222", "address", "东岭村", "dataStatus", "new"));
        // all counts the rows before any search, to compare after clearing it.
        BaseListFragment plots = list(launch(2013));
        int all = rowsShown(plots).size();
        EditText search = (EditText) plots.getView().findViewById(R.id.et_search_searchPersonHeader);
        // "1390000" matches the first plot's contact 13900001111 but not 13700002222, so one row
        // remains.
        search.setText("1390000");
        assertShows(rowsShown(plots), "南洼二号地");
        search.setText("东岭");
        assertShows(rowsShown(plots), "东岭三号地");
        // Clearing the box brings back every loaded row.
        search.setText("");
        assertEquals(all, rowsShown(plots).size());

        // public messages are searched by their header only
        server.add(FARM + "/inExpManage/rwjmessagepublic", row("id", "m2", "messageHeader", "冬小麦补贴公示",
                "messageContent", "玉米另行通知", "dataStatus", "publish", "regDate", today()));
        // Both messages mention 玉米, the first only in its content, this one in its header.
        server.add(FARM + "/inExpManage/rwjmessagepublic", row("id", "m3", "messageHeader", "玉米收购价公告",
                "messageContent", "小麦价格不变", "dataStatus", "publish", "regDate", today()));
        BaseListFragment messages = list(launch(2005));
        rowsShown(messages);
        ((EditText) messages.getView().findViewById(R.id.et_search_searchPersonHeader)).setText("玉米");
        // Only the message with 玉米 in its header is listed, though the other holds it in its
        // content.
        assertShows(rowsShown(messages), "玉米收购价公告");
    }

    @Test
    public void paymentCentreListsWorkPayments() throws Exception {
        // A work payment dated today under the first user's id.
        server.add(FARM + "/deviceMaintenanceManager/payMoneyLog", row("id", "pm1", "orderType", "work", "regStaffId", "0001",
                "bookOrderNo", "ZY-001", "payMuch", "300", "operationWay", "1", "payTime", today() + " 10:00:00"));
        // (among the payments that other tests' work records were settled with)
        indexOf(rowsShown(list(launch(2014))), "ZY-001");
    }

    @Test
    public void collectionsListTheKindsThatTheUserCollectedUntilCancelledAndTheTopicsCollected() throws Exception {
        // The kind is built by hand and passed to the forum screen with its type flag.
        CompanyForumType kind = new CompanyForumType();
        kind.setCustomAttrs("c1");
        kind.setName("种植技术");
        Activity forum = start(new Intent(RuntimeEnvironment.getApplication(), AgriculturalForumPagerActivity.class)
                .putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE", kind)
                .putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM", "type"));
        int added = server.received("/myCollect/addToMyCollect.ht").size();
        option(fragment(forum, AgriculturalForumListFragment.class), R.id.menu_item_collection);
        // Waits for the add-to-collection request.
        posted("/myCollect/addToMyCollect.ht", added);
        waitForAnswers();
        Activity collections = launch(2016);
        MyCollectTypelistFragment mine = fragment(collections, MyCollectTypelistFragment.class);
        // The kind shows in the collection's kind tab.
        assertShows(rowsShown(mine), "种植技术");
        // a kind collected is no topic collected: 收藏话题 lists none
        assertEquals("", shown(fragment(collections, AgriculturalForumListFragment.class).getListView()));
        // 李四 has collected nothing
        logInToServer("lisi", "654321");
        // Only the job number is switched on the app's user for this check.
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setJobNumber("0002");
        MyCollectTypelistFragment hers = fragment(launch(2016), MyCollectTypelistFragment.class);
        assertFalse(shown(hers.getListView()).contains("种植技术"));
        logInToServer("zhangsan", "123456");
        // The first user is restored before the collection is used again.
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setJobNumber("0001");
        // cancelled from the kind's topics, it leaves the collection
        tap(mine, "种植技术");
        Activity topics = start(nextStarted(mine.getActivity()));
        option(fragment(topics, AgriculturalForumListFragment.class), R.id.menu_item_cancel);
        waitFor(topics::isFinishing);
        // The kind screen's result is given straight to the fragment, with no data.
        mine.onActivityResult(0, Activity.RESULT_OK, null);
        waitFor(() -> !shown(mine.getListView()).contains("种植技术"));
        // a topic published through the form and collected for him on the web side: 收藏话题 shows it, and opens it
        fragment(forum, AgriculturalForumListFragment.class).getView().findViewById(R.id.tv_publish).performClick();
        Activity form = start(nextStarted(forum));
        ((EditText) form.findViewById(R.id.et_topicName)).setText("小麦条锈病防治");
        ((EditText) form.findViewById(R.id.et_topicContent)).setText("发病初期喷三唑酮");
        shadowOf(form).clickMenuItem(R.id.menu_item_reply);
        waitFor(form::isFinishing);
        // The new topic's id is read back from the server's table.
        Object topic = server.table(FARM + "/knowledgeMessageManage/wJERPOEnterpriseforumMain").stream()
                .filter(kept -> "小麦条锈病防治".equals(kept.get("topicTitle"))).findFirst().get().get("id");
        // The collection row is added on the server's side, keyed by the first user's job number.
        server.add(FARM + "/knowledgeMessageManage/myCollect", row("jobno", "0001", "collectid", topic));
        Activity both = launch(2016);
        // (no kind of his: 收藏类型 lists no topic as a blank kind)
        assertEquals("", shown(fragment(both, MyCollectTypelistFragment.class).getListView()));
        BaseListFragment collected = fragment(both, AgriculturalForumListFragment.class);
        // The first row of the topic tab, built fresh.
        String shownRow = rowsShown(collected).get(0);
        // (title, contents, author and its count of replies, none)
        assertTrue(shownRow, shownRow.contains("小麦条锈病防治") && shownRow.contains("发病初期喷三唑酮") && shownRow.contains("张三")
                && shownRow.contains("前 0 "));
        tap(collected, "小麦条锈病防治");
        start(nextStarted(collected.getActivity()));
        // Opening the topic asks for its replies by its id.
        assertEquals(topic, last("/wJERPOEnterpriseforumSub/getList.ht").get("mainId"));
    }

    @Test
    public void circlesListTheCirclesAddedThroughTheForm() throws Exception {
        BaseListFragment circles = list(launch(2017));
        for (String name : new String[]{"果树种植交流", "蔬菜大棚交流"}) {
            // The menu item is given straight to the fragment, which shows the name dialog.
            circles.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polled until the new circle is drawn, so each add is answered before the next.
            waitFor(() -> circles.getListAdapter() != null
                    && rowsShown(circles.getListAdapter(), circles.getListView()).toString().contains(name));
        }
        // The last add request carries the second circle's name.
        assertEquals("蔬菜大棚交流", last("/circle/addCircle.ht").get("cirName"));
    }

    @Test
    public void friendFoundByAccountAndAgreedIsEachOnesFriendAndJoinsACircle() throws Exception {
        // 张三 finds 李四 by his account from 2002's friends and asks him
        Activity friends = friends(2002);
        // The friends list's query menu opens the account search.
        option(list(friends), R.id.menu_item_query);
        Activity add = start(nextStarted(friends));
        add.findViewById(R.id.tv_search).performClick();
        // Searching with an empty box is refused with a toast.
        assertEquals("请输入好友账号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_search_searchPersonHeader)).setText("lisi");
        add.findViewById(R.id.tv_search).performClick();
        waitShown(list(add).getListView(), "李四");
        tap(list(add), "李四");
        int asks = server.received("/myFriendOrFollow/addToMyFriend.ht").size();
        clickOkOfLatestDialog();
        // The request names the person found by job number 0002.
        assertEquals("0002", posted("/myFriendOrFollow/addToMyFriend.ht", asks).get("toAddJobno"));
        // Not agreed yet, the person is not among the friends.
        assertFalse(shown(list(friends(2002)).getListView()).contains("李四"));

        // 李四 agrees in 2002's requests, and each lists the other; 2003's 我的消息 counts none
        asLisi();
        // 2003's message label shows no count.
        assertEquals("我的消息", ((TextView) launch(2003).findViewById(R.id.tv_myMessage)).getText().toString());
        Activity service = launch(2002);
        // 2002's label counts the one pending request.
        waitShown(service, "我的消息(1)");
        service.findViewById(R.id.tv_myMessage).performClick();
        ListView requests = list(start(nextStarted(service))).getListView();
        waitShown(requests, "张三");
        // the request's label is the action that agrees to it
        TextView agree = (TextView) requests.getAdapter().getView(requests.getHeaderViewsCount(), null, requests).findViewById(R.id.tv_contentRight);
        // The request row's right label is the agree action.
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        waitFor(() -> !shown(requests).contains("张三"));
        // After agreeing, the requester is among the second user's 2002 friends.
        assertTrue(shown(list(friends(2002)).getListView()).contains("张三"));
        // (a friendship agreed in 2002 is none in 2003, on either side)
        assertFalse(shown(list(friends(2003)).getListView()).contains("张三"));
        logInToServer("zhangsan", "123456");
        // Logged back in as the first user on both the server and the app.
        logIn();
        assertTrue(shown(list(friends(2002)).getListView()).contains("李四"));
        assertFalse(shown(list(friends(2003)).getListView()).contains("李四"));

        // a friend is no expert that 张三 follows, until he follows him from 我的专家列表's 专家列表
        Activity follows = myExperts(2002);
        // A friend is not a followed expert.
        assertFalse(shown(list(follows).getListView()).contains("李四"));
        option(list(follows), R.id.menu_item_add);
        Activity experts = start(shadowOf(follows).getNextStartedActivityForResult().intent);
        ListView expertList = fragment(experts, AgriculturalMyExpertListFragment.class).getListView();
        waitShown(expertList, "李四");
        // The first expert row's heart follows the person.
        expertList.getAdapter().getView(expertList.getHeaderViewsCount(), null, expertList).findViewById(R.id.iv_attent).performClick();
        waitForAnswers();
        assertTrue(shown(list(myExperts(2002)).getListView()).contains("李四"));
        // 专家列表 shows him followed: his heart cancels (取消关注), follows him no second time, and leaves the friend
        follows = myExperts(2002);
        option(list(follows), R.id.menu_item_add);
        expertList = fragment(start(shadowOf(follows).getNextStartedActivityForResult().intent), AgriculturalMyExpertListFragment.class).getListView();
        waitShown(expertList, "李四");
        // Counted before the second heart tap, which must not send another follow request.
        int followed = server.received("/myFriendOrFollow/addToMyFriend.ht").size();
        expertList.getAdapter().getView(expertList.getHeaderViewsCount(), null, expertList).findViewById(R.id.iv_attent).performClick();
        waitForAnswers();
        assertEquals(followed, server.received("/myFriendOrFollow/addToMyFriend.ht").size());
        // The second tap ends the follow but keeps the friendship.
        assertFalse(shown(list(myExperts(2002)).getListView()).contains("李四"));
        assertTrue(shown(list(friends(2002)).getListView()).contains("李四"));

        // 张三 adds his friend to a circle of his own in 2017
        BaseListFragment circles = list(launch(2017));
        // The add menu is given straight to the fragment and answered with the circle's name.
        circles.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("农机互助圈");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> circles.getListAdapter() != null && shown(circles.getListView()).contains("农机互助圈"));
        tap(circles, "农机互助圈");
        Activity circle = start(nextStarted(circles.getActivity()));
        BaseListFragment members = fragment(circle, MyCircleMembersListFragment.class);
        option(members, R.id.menu_item_add);
        Intent adding = shadowOf(circle).getNextStartedActivityForResult().intent;
        Activity picker = start(adding);
        ListView mine = list(picker).getListView();
        waitShown(mine, "李四");
        ((CheckBox) mine.getAdapter().getView(mine.getHeaderViewsCount(), null, mine).findViewById(R.id.cb_checkApplyScale)).setChecked(true);
        // The friend's checkbox is ticked on a fresh row view before confirming.
        option(list(picker), R.id.menu_item_confirm);
        waitFor(picker::isFinishing);
        // The circle screen reloads its members from the result, given with no data.
        shadowOf(circle).receiveResult(adding, Activity.RESULT_OK, null);
        waitShown(members.getListView(), "李四");
    }

    @Test
    public void friendRequestsBothWaysAreEachAgreedOnce() throws Exception {
        // A copy of the friendship rows, kept to restore the table at the end.
        List<Map<String, Object>> before = new ArrayList<>(server.table(FARM + "/myFriendOrFollow/myFriendOrFollow"));
        // 张三 asks 李四 and 李四 asks 张三; she agrees to his, then he to hers
        askFriend("lisi", "李四");
        asLisi();
        askFriend("zhangsan", "张三");
        // The second user agrees to the first user's request while logged in herself.
        agreeToFriend("张三");
        logInToServer("zhangsan", "123456");
        logIn();
        // Then the first user agrees to the second user's request.
        agreeToFriend("李四");
        // (her request has left his messages) each lists the other once
        String his = waitShown(list(friends(2002)).getListView(), "李四");
        // Equal first and last positions mean the name appears once: the two requests make one
        // friendship, not two.
        assertEquals(his, his.indexOf("李四"), his.lastIndexOf("李四"));
        asLisi();
        String hers = waitShown(list(friends(2002)).getListView(), "张三");
        assertEquals(hers, hers.indexOf("张三"), hers.lastIndexOf("张三"));
        logInToServer("zhangsan", "123456");
        // retainAll drops the rows added during the test, leaving the friendships as they were.
        server.table(FARM + "/myFriendOrFollow/myFriendOrFollow").retainAll(before);
    }

    /** The user asks the person of the account from 2002's friends. */
    private static void askFriend(String account, String name) throws Exception {
        Activity friends = friends(2002);
        // The account is typed into the search box and the name found tapped; OK then sends the
        // request.
        option(list(friends), R.id.menu_item_query);
        Activity add = start(nextStarted(friends));
        ((EditText) add.findViewById(R.id.et_search_searchPersonHeader)).setText(account);
        add.findViewById(R.id.tv_search).performClick();
        waitShown(list(add).getListView(), name);
        tap(list(add), name);
        int asks = server.received("/myFriendOrFollow/addToMyFriend.ht").size();
        clickOkOfLatestDialog();
        posted("/myFriendOrFollow/addToMyFriend.ht", asks);
    }

    /** The user agrees to the person's request, the first in 2002's 我的消息. */
    private static void agreeToFriend(String name) throws Exception {
        ListView requests = messages();
        waitShown(requests, name);
        // The first request row's right label agrees; the wait ends once the name leaves the list.
        requests.getAdapter().getView(requests.getHeaderViewsCount(), null, requests).findViewById(R.id.tv_contentRight).performClick();
        waitFor(() -> !shown(requests).contains(name));
    }

    /** The friend requests to the user, in 2002's 我的消息. */
    private static ListView messages() throws Exception {
        Activity service = launch(2002);
        service.findViewById(R.id.tv_myMessage).performClick();
        return list(start(nextStarted(service))).getListView();
    }

    /** The experts that the logged-in user follows, which the forum's header opens (我的专家列表). */
    private static Activity myExperts(int code) throws Exception {
        Activity service = launch(code);
        // The header's follow label opens the followed experts.
        service.findViewById(R.id.tv_myFollow).performClick();
        return start(nextStarted(service));
    }

    /** The friends that the service code's header opens for the logged-in user. */
    private static Activity friends(int code) throws Exception {
        Activity service = launch(code);
        // The header's friend label opens the friends list.
        service.findViewById(R.id.tv_myFriend).performClick();
        return start(nextStarted(service));
    }

    @Test
    public void agriculturePickersOfferTheKindsThatTheSeedKeeps() throws Exception {
        // 2002's forum kinds
        Activity service = launch(2002);
        option(list(service), R.id.menu_item_query);
        BaseListFragment forums = list(start(nextStarted(service)));
        // The forum kinds are the seed's.
        waitShown(forums.getListView(), "农机维修");
        // and the kinds under each
        tap(forums, "农机维修");
        // A kind's sub-kinds open from its row.
        waitShown(list(start(nextStarted(forums.getActivity()))).getListView(), "拖拉机");
        // 2004's document kinds
        Activity knowledge = launch(2004);
        shadowOf(knowledge).clickMenuItem(R.id.menu_item_querys);
        Activity query = start(nextStarted(knowledge));
        ((SingleLineViewNew) query.findViewById(R.id.tv_docKind)).getTvContent().performClick();
        // The document kind picker offers the seed's kinds.
        pick(query, "种植技术");
        assertEquals("种植技术", ((SingleLineViewNew) query.findViewById(R.id.tv_docKind)).getTextContent());
        // 2008's introduction kinds
        Activity discover = launch(2008);
        option(list(discover), R.id.menu_item_query);
        Activity find = start(nextStarted(discover));
        // The introduction kind button opens its own picker.
        find.findViewById(R.id.ib_discoverIntroduction).performClick();
        pick(find, "新品推介");
        assertEquals("新品推介", ((TextView) find.findViewById(R.id.tv_discoverIntroduction)).getText().toString());
        // 2010's device kinds, for a device problem
        Activity problems = launch(2010);
        shadowOf(problems).clickMenuItem(R.id.menu_item_add);
        Activity problem = start(nextStarted(problems));
        problem.findViewById(R.id.tv_problemType).performClick();
        pick(problem, "设备问题");
        problem.findViewById(R.id.tv_deviceType).performClick();
        // A device problem's kind picker offers the seed's device kinds.
        pick(problem, "拖拉机");
        assertEquals("拖拉机", ((TextView) problem.findViewById(R.id.tv_deviceType)).getText().toString());
    }

    @Test
    public void userContractsListMyContracts() throws Exception {
        server.add(FARM + "/dealerUserSealContract/dealerUserSealContract", row("id", "s1", "userId", "0001",
                "dealerCode", "M009", "deviceId", "dev2", "contractName", "收割机租用合同", "dataStatus", "new"));
        // The contract is listed by its name in 2023.
        assertShows(rowsShown(list(launch(2023))), "收割机租用合同");
    }

    @Test
    public void userContractMadeForADeviceComesBackWithTheDevice() throws Exception {
        // A new contract for the seed device dev1, opened as its QR code would open it.
        Activity form = newContract("dev1");
        // a new contract shows the device and what it costs before it is sent
        waitFor(() -> "东方红拖拉机LX904".equals(content(form, R.id.slv_deviceName).getTextContent()));
        // The total reads 3000.00 as soon as the device has loaded, before any date is picked.
        assertEquals("3000.00", ((TextView) form.findViewById(R.id.tv_totalMoney)).getText().toString());
        // the dates are picked through their rows' taps
        content(form, R.id.slv_beginDate).getTvContent().performClick();
        // The month index passed comes back one higher in the submitted dates, as the assertion
        // below shows.
        CustomerSalesJobsTest.pickDate(2024, 6, 1);
        content(form, R.id.slv_endDate).getTvContent().performClick();
        CustomerSalesJobsTest.pickDate(2024, 6, 10);
        content(form, R.id.slv_linkPhone).setTextContent("13900000007");
        shadowOf(form).clickMenuItem(android.view.Menu.FIRST);
        // Without an identity card the first menu item is refused.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        content(form, R.id.slv_idcard).setTextContent("370101199001011235");
        shadowOf(form).clickMenuItem(android.view.Menu.FIRST);
        sign(form);
        waitFor(form::isFinishing);
        // the contract comes back from 2023's list with the device that it was made for
        String id = last("dealerUserSealContract/appSubmit.ht").get("id");
        Map<String, String> submitted = last("dealerUserSealContract/appSubmit.ht");
        assertEquals("2024-07-01|2024-07-10", submitted.get("beginDate") + "|" + submitted.get("endDate"));
        BaseListFragment mine = list(launch(2023));
        // The list names the contract after the device, followed by 租用合同.
        int row = indexOf(rowsShown(mine), "东方红拖拉机LX904租用合同");
        mine.getListView().performItemClick(null, row + mine.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(mine.getActivity()));
        waitFor(() -> "东方红拖拉机LX904".equals(content(detail, R.id.slv_deviceName).getTextContent()));
        // The device's ident and asset numbers load into the detail.
        assertEquals("TLJ-001|ZC-2024-001", content(detail, R.id.slv_deviceIdentNo).getTextContent() + "|"
                + content(detail, R.id.slv_assetIdentNo).getTextContent());
        // the device's rent and deposit are the contract's, which are paid in cash
        assertEquals("3000.00", ((TextView) detail.findViewById(R.id.tv_totalMoney)).getText().toString());
        payInCash(detail);
        // One cash payment of 3000.0 for the contract.
        assertTrue(server.table(PAYMENTS).stream().anyMatch(r -> id.equals(r.get("mainId")) && "3000.0".equals(r.get("payMuch"))));
        // 2026 lists the payment under the contract's name, by its kind of money
        BaseListFragment leased = list(launch(2026));
        // The trailing space keeps the match to the order-number field's whole value.
        int payment = indexOf(rowsShown(leased), "订单号：东方红拖拉机LX904租用合同 ");
        assertTrue(rowsShown(leased).get(payment).contains("款项类型：租金"));
        // and its detail captions each row by what it holds
        leased.getListView().performItemClick(null, payment + leased.getListView().getHeaderViewsCount(), 0);
        String captions = waitShown(start(nextStarted(leased.getActivity())), "东方红拖拉机LX904租用合同");
        // Each detail row reads caption|value|: the payment is a receipt, not refunded, and the
        // refund row is present.
        assertTrue(captions, captions.contains("收款/退款|收款|") && captions.contains("是否已退款|否|") && captions.contains("退款记录|"));
        // paid, it is unlocked and locked from 2023's list: its rent is the device's price a day for the day that it was used
        String name = "东方红拖拉机LX904租用合同";
        BaseListFragment paid = list(launch(2023));
        tapRowButton(paid, name, R.id.tv_buttonOne);
        waitFor(() -> rowsShown(paid).get(indexOf(rowsShown(paid), name)).contains("上锁"));
        // Unlocked, the rent reads 0 until the device is locked again.
        assertTrue(rowsShown(paid).get(indexOf(rowsShown(paid), name)).contains("租金（元）：0"));
        tapRowButton(paid, name, R.id.tv_buttonOne);
        // Locked again, the rent becomes 200, and the supplier list below agrees.
        waitFor(() -> rowsShown(paid).get(indexOf(rowsShown(paid), name)).contains("租金（元）：200"));
        BaseListFragment supplied = list(launch(2024));
        // The supplier's 2024 list shows the same rent.
        assertTrue(rowsShown(supplied).get(indexOf(rowsShown(supplied), name)).contains("租金（元）：200"));
        tap(paid, name);
        Activity used = start(nextStarted(paid.getActivity()));
        waitFor(() -> "200".equals(content(used, R.id.slv_realRent).getTextContent()));
        // The real start and end both fall on today.
        assertTrue(content(used, R.id.slv_realBeginDate).getTextContent().startsWith(today()));
        assertTrue(content(used, R.id.slv_realEndDate).getTextContent().startsWith(today()));
        // another user's new contract for the device is a new one of hers, not his
        asLisi();
        Activity hers = newContract("dev1");
        waitFor(() -> "东方红拖拉机LX904".equals(content(hers, R.id.slv_deviceName).getTextContent()));
        // The second user's new contract shows her name and an empty identity card.
        assertEquals("李四|", content(hers, R.id.slv_userName).getTextContent() + "|" + content(hers, R.id.slv_idcard).getTextContent());
        // Removed so later contract tests don't see it.
        server.table(FARM + "/dealerUserSealContract/dealerUserSealContract").removeIf(r -> id.equals(r.get("id")));
    }

    /** Opens a new contract for the device from its screen's 下一步, as its QR code does. */
    private static Activity newContract(String device) throws Exception {
        BaseParams params = new BaseParams();
        // Gson accepts the unquoted key and single quotes, giving a device with only its id set.
        params.setItem(new com.google.gson.Gson().fromJson("{id:'" + device + "'}", RDeviceList.class));
        // The device screen gets the device through BaseFragment.EXTRA_PARAMS.
        Activity screen = Robolectric.buildActivity(PlaneDetailActivity.class, new Intent().putExtra(BaseFragment.EXTRA_PARAMS, params)).setup().get();
        waitForAnswers();
        // 下一步 starts the contract form, which is built from its intent.
        screen.findViewById(R.id.btn_nextStep).performClick();
        return start(nextStarted(screen));
    }

    @Test
    public void supplierContractsConfirmTheReturnOrReportTheDeviceLost() throws Exception {
        // two contracts that their users have ended
        for (String[] contract : new String[][]{{"s4", "播种机出租合同"}, {"s5", "插秧机出租合同"}}) {
            // Two contracts of supplier M001 that their user has already ended.
            server.add(FARM + "/dealerUserSealContract/dealerUserSealContract", row("id", contract[0], "dealerCode", "M001",
                    "userId", "0009", "deviceId", "dev2", "contractName", contract[1], "dataStatus", "end"));
        }
        BaseListFragment contracts = list(launch(2024));
        List<String> rows = rowsShown(contracts);
        // An ended contract's first button is the return confirmation.
        assertTrue(rows.get(indexOf(rows, "播种机出租合同")).contains("确认归还"));
        contracts.getListAdapter().getView(indexOf(rows, "播种机出租合同"), null, contracts.getListView())
                .findViewById(R.id.tv_buttonOne).performClick();
        Activity returned = start(nextStarted(contracts.getActivity()));
        waitFor(returned::isFinishing);
        back(contracts.getActivity(), returned);
        // Returned, the row reads 已归还 and its first button becomes 定损.
        waitFor(() -> rowsShown(contracts).get(indexOf(rowsShown(contracts), "播种机出租合同")).contains("定损"));
        assertTrue(rowsShown(contracts).get(indexOf(rowsShown(contracts), "播种机出租合同")).contains("已归还"));
        // the damage and the late fee, each saved, are done on the row
        settle(contracts, R.id.tv_buttonOne, R.id.slv_damageCost, "120");
        waitFor(() -> rowsShown(contracts).get(indexOf(rowsShown(contracts), "播种机出租合同")).contains("已定损"));
        settle(contracts, R.id.tv_buttonTwo, R.id.slv_lateFee, "30");
        waitFor(() -> rowsShown(contracts).get(indexOf(rowsShown(contracts), "播种机出租合同")).contains("已交滞纳金"));

        contracts.getListView().performItemClick(null, indexOf(rowsShown(contracts), "插秧机出租合同")
                + contracts.getListView().getHeaderViewsCount(), 0);
        Activity lost = start(nextStarted(contracts.getActivity()));
        // The lost button appears once the detail has loaded.
        waitFor(() -> lost.findViewById(R.id.btn_lose).getVisibility() == View.VISIBLE);
        lost.findViewById(R.id.btn_lose).performClick();
        waitFor(lost::isFinishing);
        back(contracts.getActivity(), lost);
        // The lost contract reads 已挂失.
        waitFor(() -> rowsShown(contracts).get(indexOf(rowsShown(contracts), "插秧机出租合同")).contains("已挂失"));
    }

    /** Opens the returned contract's damage or late fee from its row's button, types the sum and saves it. */
    private static void settle(BaseListFragment contracts, int button, int line, String sum) throws Exception {
        contracts.getListAdapter().getView(indexOf(rowsShown(contracts), "播种机出租合同"), null, contracts.getListView())
                .findViewById(button).performClick();
        Activity detail = start(nextStarted(contracts.getActivity()));
        SingleLineViewNew typed = (SingleLineViewNew) detail.findViewById(line);
        // SingleLineView makes its value focusable only while input is enabled and the row is not
        // one chosen by a tap, so focusable means the row has loaded as a typed one.
        waitFor(() -> typed.getTvContent().isFocusable());
        typed.setTextContent(sum);
        // Confirm saves the sum; the detail finishes and back hands its result to the list.
        shadowOf(detail).clickMenuItem(R.id.menu_item_confirm);
        waitFor(detail::isFinishing);
        back(contracts.getActivity(), detail);
    }

    @Test
    public void dronesListDevicesAndShowEachOnesDetail() throws Exception {
        String devices = "/velvenorUI/equipmentAssetManagement/standard/baseManage/rDeviceList";
        // Two drones of one organisation; the second is opened.
        server.add(devices, row("id", "d1", "deviceName", "植保无人机T20", "deviceType", "T20", "plantName", "示范农机合作社"));
        server.add(devices, row("id", "d2", "deviceName", "植保无人机T30", "deviceType", "T30", "plantName", "示范农机合作社"));
        BaseListFragment drones = list(launch(2025));
        List<String> rows = rowsShown(drones);
        indexOf(rows, "植保无人机T20");
        drones.getListView().performItemClick(null, indexOf(rows, "植保无人机T30") + drones.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(drones.getActivity()));
        waitFor(() -> "植保无人机T30".equals(content(detail, R.id.tv_deviceName).getTextContent()));
        assertEquals("T30", content(detail, R.id.tv_deviceType).getTextContent());
        // shown renders the row as caption|value, so the organisation row starts with its caption.
        assertTrue(shown(content(detail, R.id.tv_plantName)).startsWith("所属组织机构|示范农机合作社"));
        // a device kept without 装机容量 or deposit reads them empty, not null
        assertEquals("", content(detail, R.id.tv_loadAmount).getTextContent() + content(detail, R.id.tv_deposit).getTextContent());
    }

    @Test
    public void serviceForumsListTopicsUnderTheirTitles() throws Exception {
        // each forum lists the topics published from its own 我的发布, not the other's
        server.table(FARM + "/knowledgeMessageManage/wJERPOEnterpriseforumMain").clear();
        // With the topic table cleared, each service code's list starts empty.
        publishTopic(2002, "拖拉机打不着火");
        publishTopic(2003, "小麦锈病怎么治");
        Activity machines = launch(2002);
        assertShows(rowsShown(list(machines)), "拖拉机打不着火");
        assertEquals("技术论坛", String.valueOf(((BaseVolleyActivity) machines).getSupportActionBar().getTitle()));
        // a reply from the topic's 回复 dialog, refused while empty, counts in the topic's row
        tap(list(machines), "拖拉机打不着火");
        Activity topic = start(nextStarted(machines));
        String replies = FARM + "/knowledgeMessageManage/wJERPOEnterpriseforumSub";
        int kept = server.table(replies).size();
        // Two replies: the empty one is refused with a toast, the second is kept.
        for (String text : new String[]{"", "检查油路"}) {
            shadowOf(topic).clickMenuItem(R.id.menu_item_reply);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(text);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling after each OK runs what the click posted before the next dialog opens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("请填写回复内容"));
        waitShown(topic, "检查油路");
        // Exactly one reply is stored for the two attempts.
        assertEquals(kept + 1, server.table(replies).size());
        // The topic's row now counts one reply.
        assertTrue(rowsShown(list(launch(2002))).get(0).contains("前 1 "));
        Activity techniques = launch(2003);
        assertShows(rowsShown(list(techniques)), "小麦锈病怎么治");
        assertEquals("农业服务", String.valueOf(((BaseVolleyActivity) techniques).getSupportActionBar().getTitle()));
        // a topic published in a kind's page under 农机维修 (拖拉机) keeps that kind, and 2002's feed lists it too
        machines = launch(2002);
        option(list(machines), R.id.menu_item_query);
        BaseListFragment forums = list(start(nextStarted(machines)));
        waitShown(forums.getListView(), "农机维修");
        tap(forums, "农机维修");
        BaseListFragment kinds = list(start(nextStarted(forums.getActivity())));
        waitShown(kinds.getListView(), "拖拉机");
        tap(kinds, "拖拉机");
        Activity kind = start(nextStarted(kinds.getActivity()));
        // its 问专家 offers the kind's own experts (staffForumPoints by tractor)
        waitShown(fragment(kind, AgriculturalMyExpertListFragment.class).getListView(), "李四");
        // Published from the kind's page, the topic takes the kind's code.
        publish(kind, "拖拉机换挡困难");
        // get(2) is the third topic in the table, the one just published.
        assertEquals("tractor", server.table(FARM + "/knowledgeMessageManage/wJERPOEnterpriseforumMain").get(2).get("topicKindCode"));
        // 2002 lists both of its topics in order; 2003 still lists only its own.
        assertShows(rowsShown(list(launch(2002))), "拖拉机打不着火", "拖拉机换挡困难");
        assertShows(rowsShown(list(launch(2003))), "小麦锈病怎么治");
    }

    /** Publishes a topic through the form that the forum's 我的发布 opens. */
    private static void publishTopic(int code, String title) throws Exception {
        Activity service = launch(code);
        // The header's publish label opens the user's topics.
        service.findViewById(R.id.tv_myPublish).performClick();
        publish(start(nextStarted(service)), title);
    }

    /** Publishes a topic through the form that the forum list's 发布 opens. */
    private static void publish(Activity mine, String title) throws Exception {
        // The publish item is given straight to the fragment, which starts the form for a result.
        fragment(mine, AgriculturalForumListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_publish));
        Activity form = start(shadowOf(mine).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.et_topicName)).setText(title);
        ((EditText) form.findViewById(R.id.et_topicContent)).setText(title);
        // The form's reply item sends the topic.
        shadowOf(form).clickMenuItem(R.id.menu_item_reply);
        waitFor(form::isFinishing);
    }

    @Test
    public void myTopicsShowTheFirstTopicThatIsPublished() throws Exception {
        server.table(FARM + "/knowledgeMessageManage/wJERPOEnterpriseforumMain").clear();
        Activity service = launch(2002);
        service.findViewById(R.id.tv_myPublish).performClick();
        Intent opened = shadowOf(service).getNextStartedActivity();
        Activity mine = Robolectric.buildActivity(AgriculturalForumPagerActivity.class, opened).setup().get();
        BaseListFragment topics = fragment(mine, AgriculturalForumListFragment.class);
        // The list's empty view is read before publishing, to check that it hides afterwards.
        final View empty = topics.getListView().getEmptyView();
        waitFor(() -> topics.getListAdapter() != null && empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无话题发布", ((TextView) empty).getText().toString());

        topics.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_publish));
        Intent publish = shadowOf(mine).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(AgriculturalTopicPublishActicity.class, publish).setup().get();
        ((EditText) form.findViewById(R.id.et_topicName)).setText("玉米追肥时间");
        ((EditText) form.findViewById(R.id.et_topicContent)).setText("大喇叭口期追肥");
        shadowOf(form).clickMenuItem(R.id.menu_item_reply);
        waitFor(form::isFinishing);
        // The form's result code, with no data, makes the list reload.
        shadowOf(mine).receiveResult(publish, shadowOf(form).getResultCode(), null);
        assertShows(rowsShown(topics), "玉米追肥时间");
        // With a topic listed, the empty view is gone.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void questionAskedOfAFollowedExpertWaitsInHisToAnswerAlone() throws Exception {
        server.table(FARM + "/knowledgeMessageManage/wJERPOEnterpriseforumMain").clear();
        publishTopic(2002, "拖拉机打不着火");
        // 张三 follows 李四 from 我的专家列表's 专家列表 and asks him from his page's 问专家
        Activity follows = myExperts(2002);
        option(list(follows), R.id.menu_item_add);
        ListView experts = fragment(start(shadowOf(follows).getNextStartedActivityForResult().intent),
                AgriculturalMyExpertListFragment.class).getListView();
        waitShown(experts, "李四");
        // The first expert row's heart follows the expert.
        experts.getAdapter().getView(experts.getHeaderViewsCount(), null, experts).findViewById(R.id.iv_attent).performClick();
        waitForAnswers();
        BaseListFragment mine = list(myExperts(2002));
        waitShown(mine.getListView(), "李四");
        tap(mine, "李四");
        Activity expert = start(nextStarted(mine.getActivity()));
        // The expert page's ask label opens a question form for a result.
        expert.findViewById(R.id.tv_ask).performClick();
        Activity form = start(shadowOf(expert).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.et_topicName)).setText("播种机行距不均");
        ((EditText) form.findViewById(R.id.et_topicContent)).setText("怎么调");
        shadowOf(form).clickMenuItem(R.id.menu_item_reply);
        waitFor(form::isFinishing);
        // 李四's 我的足迹 counts it and lists under 待回答 the question asked of him, not every topic
        asLisi();
        Activity service = launch(2002);
        // The second user's 我的足迹 label counts the one question.
        waitShown(service, "我的足迹(1)");
        service.findViewById(R.id.tv_myAnswer).performClick();
        BaseListFragment toAnswer = fragment(start(nextStarted(service)), AgriculturalForumListFragment.class);
        // The list holds the question asked of this user, not the topic published in the forum.
        assertShows(rowsShown(toAnswer), "播种机行距不均");
        // 2003's 我的足迹 neither counts nor lists a question asked in 2002
        service = launch(2003);
        // 2003's label has no count.
        assertEquals("我的足迹", ((TextView) service.findViewById(R.id.tv_myAnswer)).getText().toString());
        service.findViewById(R.id.tv_myAnswer).performClick();
        BaseListFragment other = fragment(start(nextStarted(service)), AgriculturalForumListFragment.class);
        waitFor(() -> other.getListAdapter() != null);
        // And its list is empty, read by count since rowsShown would wait for a row.
        assertEquals(0, other.getListAdapter().getCount());
        // 2003's 专家列表 offers its own experts: 张三 asks 李四 from his row there, in 2003's 待回答
        logInToServer("zhangsan", "123456");
        logIn();
        Activity others = myExperts(2003);
        option(list(others), R.id.menu_item_add);
        Activity offered = start(shadowOf(others).getNextStartedActivityForResult().intent);
        experts = fragment(offered, AgriculturalMyExpertListFragment.class).getListView();
        waitShown(experts, "李四");
        // The ask icon on the expert row opens the form directly.
        experts.getAdapter().getView(experts.getHeaderViewsCount(), null, experts).findViewById(R.id.iv_ask).performClick();
        form = start(shadowOf(offered).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.et_topicName)).setText("小麦叶片发黄");
        ((EditText) form.findViewById(R.id.et_topicContent)).setText("怎么治");
        shadowOf(form).clickMenuItem(R.id.menu_item_reply);
        waitFor(form::isFinishing);
        asLisi();
        service = launch(2003);
        waitShown(service, "我的足迹(1)");
        service.findViewById(R.id.tv_myAnswer).performClick();
        toAnswer = fragment(start(nextStarted(service)), AgriculturalForumListFragment.class);
        // 2003's list holds only the question asked there.
        assertShows(rowsShown(toAnswer), "小麦叶片发黄");
    }

    @Test
    public void hdMapOpensTheServersMapAtTheCurrentPosition() throws Exception {
        // The app's shared location util keeps the application that it was first made with, which
        // an earlier test's screen may have made.
        Field shared = LocationUtil.class.getDeclaredField("instance");
        shared.setAccessible(true);
        // With the static field set to null, the next use builds a new util with this test's
        // application.
        shared.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so the screen may ask for the position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(117.12);
        here.setLatitude(36.65);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The simulated GPS fix is the position the map must open at.
        shadowOf(locations).simulateLocation(here);
        Activity map = launch(2015);
        final WebView web = (WebView) map.findViewById(R.id.wv_simple);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The coordinates are appended to the map page's URL as longitude and latitude.
        assertEquals(ApiConst.getUrl(FARM + "/baseManage/hdMap.ht") + "?longitude=117.12&latitude=36.65",
                shadowOf(web).getLastLoadedUrl());
        // the map server answers a page that names the place
        try (InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            // The \A delimiter makes one token of the whole stream.
            String page = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.startsWith("<html>") && page.contains("经度 117.12，纬度 36.65"));
        }
    }

    @Test
    public void videoPlaysTheIntroductionFromTheServer() throws Exception {
        Activity player = launch(2018);
        VideoView video = (VideoView) player.findViewById(R.id.videoView);
        // The video is the introduction file on the server.
        assertTrue(shadowOf(video).getVideoURIString(), shadowOf(video).getVideoURIString().endsWith("/WeiJiaIntroduction.mp4"));
        // Calling the prepared listener, with a null player, is what starts playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
    }

    @Test
    public void monitorPlaysBackTheFirstChannelOfTheRecorder() throws Exception {
        Activity monitor = launch(2020);
        final SingleLineViewNew channel = (SingleLineViewNew) monitor.findViewById(R.id.slv_channelChoose);
        // The first channel's name fills the channel row once loaded.
        waitFor(() -> channel.getTvContent().getText().toString().startsWith("大棚东门"));
        SingleLineViewNew mode = (SingleLineViewNew) monitor.findViewById(R.id.slv_playMode);
        mode.getTvContent().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second item of the mode dialog is 回放.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回放", mode.getTextContent());
        // Playback shows the start-time row.
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.slv_backBeginTime).getVisibility());
        // One player view in the holder.
        assertEquals(1, ((ViewGroup) monitor.findViewById(R.id.ll_holder)).getChildCount());
        // No MessageDialog fragment is shown.
        for (Fragment shown : ((FragmentActivity) monitor).getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof MessageDialog);
        }
    }

    @Test
    public void grainCardShowsTheCardsGrainAndBindsAndUnbindsIt() throws Exception {
        // Two grain rows on one card, worth 1200 and 600.
        server.add(FARM + "/baseManage/liangshiBankinfo", row("cardNum", "62010001", "pwd", "8888",
                "cornName", "小麦", "storeType", "存粮", "nowPrice", "1.20", "weight", "1000", "worthMoney", "1200"));
        server.add(FARM + "/baseManage/liangshiBankinfo", row("cardNum", "62010001", "pwd", "8888",
                "cornName", "玉米", "storeType", "存粮", "nowPrice", "1.00", "weight", "600", "worthMoney", "600"));
        Activity screen = launch(2021);
        // With no card bound, the screen opens with a toast.
        waitFor(() -> "未绑定储粮卡".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.username)).setText("62010001");
        ((EditText) screen.findViewById(R.id.password)).setText("8888");
        screen.findViewById(R.id.login).performClick();
        assertShows(rowsShown(list(screen)), "小麦", "玉米");
        // The total is 1200 + 600 = 1800, formatted as MyStringUtil.formatMoney formats it.
        assertEquals(MyStringUtil.formatMoney("1800.0"), ((TextView) screen.findViewById(R.id.tv_totalMoney)).getText().toString());

        // The confirm dialog binds the card that was queried.
        confirm(screen);
        waitFor(() -> !server.received("/liangshiBankinfo/bindcardInfoToUser.ht").isEmpty());
        // The bind request carries the queried card.
        assertEquals("62010001", server.received("/liangshiBankinfo/bindcardInfoToUser.ht").get(0).get("cardNum"));
        // unbinding asks for the card that the bind's answer recorded
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // The menu item with id 2, then confirm, sends the unbind request for the same card.
        shadowOf(screen).clickMenuItem(2);
        confirm(screen);
        waitFor(() -> !server.received("/liangshiBankinfo/unbindcardInfoToUser.ht").isEmpty());
        assertEquals("62010001", server.received("/liangshiBankinfo/unbindcardInfoToUser.ht").get(0).get("cardNum"));
    }

    @Test
    public void grainQueryNeedsCardAndPasswordAndShowsTheBanksRefusal() throws Exception {
        int binds = server.received("/liangshiBankinfo/bindcardInfoToUser.ht").size();
        Activity screen = launch(2021);
        EditText card = (EditText) screen.findViewById(R.id.username);
        EditText password = (EditText) screen.findViewById(R.id.password);
        View search = screen.findViewById(R.id.login);
        waitFor(() -> "未绑定储粮卡".equals(ShadowToast.getTextOfLatestToast()));
        // Each empty field is refused before anything is sent: no card first, then no password.
        search.performClick();
        assertEquals("卡号不能为空!", ShadowToast.getTextOfLatestToast());
        card.setText("62020001");
        search.performClick();
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        password.setText("9999");
        search.performClick();
        // A wrong password shows the bank's refusal.
        waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The list stays empty and nothing is bound.
        assertEquals(0, list(screen).getListAdapter().getCount());
        assertEquals(binds, server.received("/liangshiBankinfo/bindcardInfoToUser.ht").size());
        // the seed's card, which the grain bank keeps, with its password shows its grain
        password.setText("123456");
        search.performClick();
        // The seeded card with its password lists its two grain rows.
        waitFor(() -> list(screen).getListAdapter().getCount() == 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = GalleryPicture.class)
    public void farmerScanOpensTheScannedDrone() throws Exception {
        // The scan screen plays a beep, which ShadowMediaPlayer needs media info for.
        knowBeep();
        Activity scan = launch(2022);
        // The QR code carries a device as JSON, and the scan opens its detail.
        pickPicture(scan, "{\"id\":\"d7\",\"deviceName\":\"植保无人机T20\"}");
        Intent detail = nextStarted(scan);
        assertEquals(PlaneDetailActivity.class.getName(), detail.getComponent().getClassName());
        BaseParams params = (BaseParams) detail.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        // The device's id reaches the detail through BaseFragment.EXTRA_PARAMS.
        assertEquals("d7", ((RDeviceList) params.getItem()).getId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = GalleryPicture.class)
    public void scanShowsTheCodesText() throws Exception {
        knowBeep();
        Activity scan = launch(100);
        pickPicture(scan, "二维码:农机合作社编号 HZ-0042");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shown);
        // The text after the 二维码: prefix is shown.
        assertEquals("农机合作社编号 HZ-0042", shadowOf(shown).getMessage().toString());
        // OK with no camera (no preview to restart) only closes the message
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK closes the message and leaves the scan screen open.
        assertFalse(shown.isShowing());
        assertFalse(scan.isFinishing());
        // a code of fewer characters than the prefix is shown whole
        pickPicture(scan, "A7");
        // A two-character code, shorter than that prefix, is shown whole.
        assertEquals("A7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void forumChatsWithASecondUserInTheCompanyAndInAGroupWithItsFiles() throws Exception {
        // Port 0 lets the chat server take any free port; its URL is stored where the app reads
        // it.
        ChatServer chat = ChatServer.start(0);
        try {
            SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), ApiConst.KEY_CHAT_URL, chat.getUrl());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.username)).setText("zhangsan");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            login.findViewById(R.id.login).performClick();
            // The home built from the login's started intent is where the menus are clicked.
            GuideMenuNewActivity home = Robolectric.buildActivity(GuideMenuNewActivity.class, nextStarted(login)).setup().get();
            GuideSecondListActivity menu = Robolectric.buildActivity(GuideSecondListActivity.class,
                    clickMenu(home, "农业服务")).setup().get();
            Intent forum = clickMenu(menu, "消息论坛");
            assertEquals(WebsoketPagerAcyivity.class.getName(), forum.getComponent().getClassName());
            // Waits until WebSoketManger reports success before the second user connects.
            waitFor(() -> WebSoketManger.newInstance(menu).getIsSuccess() == 1);
            WebSocket lisi = AsyncHttpClient.getDefaultInstance().websocket(chat.getUrl(), "1235", null).get(10, TimeUnit.SECONDS);
            lisi.setDataCallback(new DataCallback.NullDataCallback());
            // The second user logs in over its own socket with a token from ChatServer.
            send(lisi, ChatMsg.ChatMessage.newBuilder().setToken(ChatServer.token("lisi")).setMsgType(ChatMsg.MessageType.LOGIN));

            // the company chat: in order as sent and received, the second user's line among them
            ActivityController<WebsoketPagerAcyivity> pager = Robolectric.buildActivity(WebsoketPagerAcyivity.class, forum).setup();
            // The chat screen's title reports the login.
            assertEquals("登录成功", String.valueOf(pager.get().getSupportActionBar().getTitle()));
            View orgChat = fragment(pager.get(), WebsoketChatNewFragment.class).getView();
            say(orgChat, "");
            // An empty line is refused with a toast.
            assertEquals("请输入回复信息", ShadowToast.getTextOfLatestToast());
            say(orgChat, "明天上午统一收割");
            // a line that comes in keeps what the user is still typing
            ((EditText) orgChat.findViewById(R.id.et_replyMessage)).setText("八点");
            say(lisi, "org", "收到", orgChat);
            assertEquals("八点", ((EditText) orgChat.findViewById(R.id.et_replyMessage)).getText().toString());
            say(orgChat, "八点集合");
            saidInOrder(orgChat, "明天上午统一收割", "收到", "八点集合");
            // The first chat message the server receives names the organisation as its audience.
            assertEquals("org", chat.received(ChatMsg.MessageType.CHATMSG).get(0).getMsgPayload().getAudienceId());

            // a group with the second user, made from the group tab
            pager.get().setNavigateTo(1);
            ChatGroupListFragment groupTab = fragment(pager.get(), ChatGroupListFragment.class);
            // The group tab's option with id 1 starts the add-group screen.
            JobScreenTestBase.option(groupTab, 1);
            Intent addIntent = nextStarted(pager.get());
            // The pager is paused and stopped while the add-group screen is in front.
            pager.pause().stop();
            Activity add = Robolectric.buildActivity(AddChatGroupActivity.class, addIntent).setup().get();
            ((SingleLineViewNew) add.findViewById(R.id.tv_roomName)).setTextContent("收割组");
            JobScreenTestBase.option(fragment(add, AddChatGroupFragment.class), 2);
            // Option 2 saves; with no members it is refused.
            assertEquals("请填写完整!", ShadowToast.getTextOfLatestToast());
            // a new group has no files before it is made: 文件 keeps the form
            JobScreenTestBase.option(fragment(add, AddChatGroupFragment.class), 5);
            assertEquals("请先提交聊天组!", ShadowToast.getTextOfLatestToast());
            // Option 5 opens files; before the group exists it is refused and starts nothing.
            assertNull(shadowOf(add).getNextStartedActivity());
            // the members, ticked in the multi-person picker, by name and department
            ((SingleLineViewNew) add.findViewById(R.id.tv_roomUsers)).getTvContent().performClick();
            Intent pick = nextStarted(add);
            Activity picker = Robolectric.buildActivity(ChatSearchPersonMultipleActicity.class, pick).setup().get();
            ExpandableListView people = (ExpandableListView) picker.findViewById(R.id.elv_list);
            // Waits for the second user's name among the people and keeps the full rows to check.
            String rows = JobScreenTestBase.waitShown(people, "李四");
            assertFalse(rows, rows.contains("检查"));
            // Each row is built fresh, and the checkbox of every row showing the second user is
            // clicked.
            for (int i = 0; i < people.getAdapter().getCount(); i++) {
                View row = people.getAdapter().getView(i, null, people);
                if (JobScreenTestBase.shown(row).contains("李四")) {
                    row.findViewById(R.id.cb_check).performClick();
                }
            }
            JobScreenTestBase.option(fragment(picker, ChatSearchPersonMultipleFragment.class), R.id.menu_item_confirm);
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            // Members read as name-department.
            assertEquals("李四-财务部", ((SingleLineViewNew) add.findViewById(R.id.tv_roomUsers)).getTextContent());
            JobScreenTestBase.option(fragment(add, AddChatGroupFragment.class), 2);
            waitFor(add::isFinishing);
            // Restart, result, resume: the order a stopped activity goes through when a screen it
            // started returns.
            pager.restart();
            shadowOf(pager.get()).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
            pager.resume();
            ListView groups = ((PullToRefreshListView) groupTab.getView().findViewById(R.id.lv_group)).getRefreshableView();
            JobScreenTestBase.waitShown(groups, "收割组");
            // The item at position 1 is the new group, read before its row is clicked.
            ChatGroup group = (ChatGroup) groups.getAdapter().getItem(1);
            groups.performItemClick(groups.getAdapter().getView(1, null, groups), 1, 1);
            Intent groupIntent = nextStarted(pager.get());
            Activity groupScreen = Robolectric.buildActivity(ChatGroupActivity.class, groupIntent).setup().get();
            // The group chat is the group screen's content view.
            View groupChat = groupScreen.findViewById(android.R.id.content);
            say(groupChat, "下午去东地");
            ((EditText) groupChat.findViewById(R.id.et_replyMessage)).setText("带上镰刀");
            // The second user speaks to the group by its id.
            say(lisi, group.getId(), "好的", groupChat);
            assertEquals("带上镰刀", ((EditText) groupChat.findViewById(R.id.et_replyMessage)).getText().toString());
            saidInOrder(groupChat, "下午去东地", "好的");

            // the group's file, sent from its edit screen, in its file list
            JobScreenTestBase.option(fragment(groupScreen, ChatGroupFragment.class), R.id.menu_item_users);
            Activity users = Robolectric.buildActivity(GroupUsersActivity.class, nextStarted(groupScreen)).setup().get();
            JobScreenTestBase.waitShown(users, "李四-财务部");
            // The users screen lists the member and the group's creator line.
            JobScreenTestBase.waitShown(users, "收割组：张三创建于");
            JobScreenTestBase.option(fragment(users, GroupUsersFragment.class), 2);
            Activity edit = Robolectric.buildActivity(AddChatGroupActivity.class, nextStarted(users)).setup().get();
            JobScreenTestBase.option(fragment(edit, AddChatGroupFragment.class), 5);
            Activity files = Robolectric.buildActivity(ChatFileListActivity.class, nextStarted(edit)).setup().get();
            files.findViewById(R.id.iv_attachFile).performClick();
            JobScreenTestBase.pick(files, "选择文件");
            Uri document = Uri.parse("content://documents/收割安排.txt");
            // The document's content is registered with the content resolver so the file screen
            // can read it.
            shadowOf(files.getContentResolver()).registerInputStream(document, new ByteArrayInputStream("八点东地".getBytes("UTF-8")));
            shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(document));
            // The uploaded file is listed by its display name.
            JobScreenTestBase.waitShown(files, "收割安排.txt");

            // reopened, the company chat and the group show what was said, in order, and the group tab the group
            WebsoketPagerAcyivity again = Robolectric.buildActivity(WebsoketPagerAcyivity.class, forum).setup().get();
            View reopened = fragment(again, WebsoketChatNewFragment.class).getView();
            // A new chat screen shows the history kept by the server, in order.
            JobScreenTestBase.waitShown(list(reopened), "八点集合");
            saidInOrder(reopened, "明天上午统一收割", "收到", "八点集合");
            again.setNavigateTo(1);
            JobScreenTestBase.waitShown(fragment(again, ChatGroupListFragment.class).getView(), "收割组");
            View groupAgain = Robolectric.buildActivity(ChatGroupActivity.class, groupIntent).setup().get().findViewById(android.R.id.content);
            JobScreenTestBase.waitShown(list(groupAgain), "好的");
            saidInOrder(groupAgain, "下午去东地", "好的");
        } finally {
            chat.stop();
        }
    }

    /** Sends the text from the chat screen's input; a line that is not empty is waited for in the list. */
    private static void say(View chatScreen, String text) throws Exception {
        ((EditText) chatScreen.findViewById(R.id.et_replyMessage)).setText(text);
        chatScreen.findViewById(R.id.bt_sendMessage).performClick();
        // Only a line that isn't empty is waited for; an empty one is refused and never listed.
        if (!text.isEmpty()) {
            JobScreenTestBase.waitShown(list(chatScreen), text);
        }
    }

    /** The second user says the text to the audience (the organisation or a group), and it shows on the chat screen. */
    private static void say(WebSocket user, String audience, String text, View chatScreen) throws Exception {
        // Sent with isGroupChat 1 for either audience.
        send(user, ChatMsg.ChatMessage.newBuilder().setMsgType(ChatMsg.MessageType.CHATMSG).setMsgPayload(
                ChatMsg.MessageContent.newBuilder().setSpeakerId("lisi").setAudienceId(audience).setIsGroupChat(1)
                        .setContent(text).setOccureTime(System.currentTimeMillis())));
        JobScreenTestBase.waitShown(list(chatScreen), text);
    }

    /** Sends the message as the app frames it: its length, then its bytes. */
    private static void send(WebSocket socket, ChatMsg.ChatMessage.Builder message) {
        byte[] bytes = message.build().toByteArray();
        // Framed as a 4-byte big-endian length, then the bytes: a 10-byte message goes out as 14
        // bytes starting 0, 0, 0, 10.
        socket.send(ByteBuffer.allocate(4 + bytes.length).putInt(bytes.length).put(bytes).array());
    }

    private static void saidInOrder(View chatScreen, String... lines) {
        String shown = JobScreenTestBase.shown(list(chatScreen));
        // (?s) lets .* cross line breaks, and the lines joined by .* must appear in this order:
        // ("a", "b") gives (?s).*a.*b.*.
        assertTrue(shown, shown.matches("(?s).*" + String.join(".*", lines) + ".*"));
    }

    private static ListView list(View chatScreen) {
        // The chat list is the refreshable view inside the PullToRefreshListView.
        return ((PullToRefreshListView) chatScreen.findViewById(R.id.pr_reply)).getRefreshableView();
    }

    /** Clicks a menu of the home or second-level grid, and gives what it starts. */
    private static Intent clickMenu(Activity activity, String name) throws Exception {
        final GridView grid = (GridView) activity.findViewById(R.id.gv);
        // Waits until the grid has menus, then clicks the one whose resource name matches and
        // returns what it started.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((GuideMenu) grid.getAdapter().getItem(i)).getResName())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return nextStarted(activity);
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** Confirms the confirmation dialog that the screen shows. */
    private static void confirm(Activity activity) throws Exception {
        final FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // An earlier confirm dialog's dismissal is still queued on the main looper until it runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for a confirm dialog fragment that is showing, then presses its OK.
        waitFor(() -> showing(fragments) != null);
        ((AlertDialog) showing(fragments).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static BaseConfirmDialogFragment showing(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            // Only a BaseConfirmDialogFragment whose dialog is showing counts, so one that is
            // dismissed but not yet removed is skipped.
            if (fragment instanceof BaseConfirmDialogFragment && ((BaseConfirmDialogFragment) fragment).getDialog() != null
                    && ((BaseConfirmDialogFragment) fragment).getDialog().isShowing()) {
                return (BaseConfirmDialogFragment) fragment;
            }
        }
        return null;
    }

    /** The gallery's picture as Android decodes it from the picked content (the host's own gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryPicture {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Replaces MediaStore.Images.Media.getBitmap in the tests that name this shadow,
            // decoding the stream registered for the uri; those tests run with native graphics so
            // the decoded pixels are real.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The scan screen's beep, as the host's media player knows it. */
    private static void knowBeep() {
        // A 200 ms duration and no preparation delay for any source, so the beep can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Picks, on the scan screen, a gallery picture of a QR code that holds the text. */
    private static void pickPicture(Activity scan, String text) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The text is encoded as UTF-8 into a 400x400 matrix, then drawn pixel by pixel in black
        // and white.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The uri's last segment comes from the text's hash, so each picked text gets its own
        // registered stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + Math.abs(text.hashCode()));
        shadowOf(scan.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        scan.findViewById(R.id.top_openpicture).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The picture button must start a GET_CONTENT pick, which is answered with the registered
        // uri.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Pays the contract through its 支付 button in cash (现金, the third settlement way) and waits for the payment to pass. */
    private static void payInCash(Activity contract) throws Exception {
        contract.findViewById(R.id.btn_pay).performClick();
        Activity cash = start(nextStarted(contract));
        cash.findViewById(R.id.tv_settlementWay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third settlement way, at index 2, is cash.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        cash.findViewById(R.id.btn_nextStep).performClick();
        confirm(cash);
        // Waits for the pay screen's OK result.
        waitFor(() -> shadowOf(cash).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void leaseWithRentAloneSubmittedFromItsFormIsPaidAsOnePayment() throws Exception {
        Activity form = leaseForm(launch(2009), "播种机租赁", "370101199001012222");
        ((EditText) form.findViewById(R.id.tv_totalLeaseColon)).setText("300");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // With rent 300 and no deposit, submit opens the pay screen for a result.
        Activity pay = start(startedForResult(form, "PayAndBackActivity"));
        Fragment settle = fragment(pay, com.velvenor.managesystem.ui.PayAndBackFragment.class);
        settle.getView().findViewById(R.id.tv_settlementWay).performClick();
        pick(pay, "现金");
        // Counted before the payment, so only the new rows are checked.
        int payments = server.table(PAYMENTS).size();
        settle.getView().findViewById(R.id.btn_nextStep).performClick();
        ProjectScoreJobsTest.confirm();
        waitFor(pay::isFinishing);
        // the rent alone: one payment of 300, of the rent's kind
        List<Map<String, Object>> paid = server.table(PAYMENTS).subList(payments, server.table(PAYMENTS).size());
        // subList keeps only the rows this payment added, and there must be one.
        assertEquals(paid.toString(), 1, paid.size());
        assertEquals("300.0|5", paid.get(0).get("payMuch") + "|" + paid.get(0).get("moneyType"));
    }

    @Test
    public void leaseEquipmentDeletedToNoneGivesTheFormTotalsOfNothing() throws Exception {
        Activity form = leaseForm(launch(2009), "拖拉机租赁", "370101199001013333");
        form.findViewById(R.id.tv_leaseEquipmentDetail).performClick();
        Activity equipment = start(startedForResult(form, "LeaseEquipmentListActivity"));
        BaseListFragment lines = list(equipment);
        option(lines, R.id.menu_item_add);
        Activity line = start(startedForResult(equipment, "LeaseEquipmentUpdateActivity"));
        line.findViewById(R.id.tv_equipmentTypeColon).performClick();
        pick(line, "拖拉机");
        // Every figure of the line is 100, so the deposit total handed back is 100.0.
        for (int field : new int[]{R.id.tv_equipmentArgsRequireColon, R.id.tv_leaseAmountColon, R.id.tv_leaseDaysColon,
                R.id.tv_leaseFeeStandardColon, R.id.tv_leaseFeeTotalColon, R.id.tv_earnestStarndardColon, R.id.tv_earnestFeeTotalColon}) {
            ((EditText) line.findViewById(field)).setText("100");
        }
        shadowOf(line).clickMenuItem(R.id.menu_item_save);
        waitFor(line::isFinishing);
        back(equipment, line);
        // The equipment list's result carries the deposit once the line is saved.
        waitFor(() -> shadowOf(equipment).getResultIntent() != null
                && "100.0".equals(shadowOf(equipment).getResultIntent().getStringExtra(LeaseEquipmentListFragment.EXTRA_DEPOSIT)));
        // its one line deleted from its detail: the form is handed totals of nothing
        tap(lines, "拖拉机");
        Activity detail = start(startedForResult(equipment, "LeaseEquipmentDetailActivity"));
        option(fragment(detail, com.velvenor.managesystem.ui.LeaseEquipmentDetailFragment.class), R.id.menu_item_delete);
        waitFor(detail::isFinishing);
        back(equipment, detail);
        waitForAnswers();
        Intent totals = shadowOf(equipment).getResultIntent();
        // With its only line deleted, both totals are handed back as 0.0.
        assertEquals("0.0|0.0", totals.getStringExtra(LeaseEquipmentListFragment.EXTRA_DEPOSIT) + "|"
                + totals.getStringExtra(LeaseEquipmentListFragment.EXTRA_LEASE_MONEY));
    }

    /** The intent of the next screen of the class named that the activity starts for a result. */
    private static Intent startedForResult(Activity activity, String screen) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next started-for-result intent off the shadow, so intents for other
        // screens are dropped until the named one appears; the one-element array lets the lambda
        // hand it out.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().endsWith(screen));
        return next[0].intent;
    }

    @Test
    public void leaseWithDepositAndRentIsPaidInCashOnSubmitAndShowsWhatIsPaid() throws Exception {
        Activity screen = launch(2009);
        Activity form = leaseForm(screen, "插秧机租赁", "370101199001011234");
        ((EditText) form.findViewById(R.id.tv_totalDepositColon)).setText("200");
        ((EditText) form.findViewById(R.id.tv_totalLeaseColon)).setText("300");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        back(screen, form);
        BaseListFragment leases = list(screen);
        waitFor(() -> shown(leases.getListView()).contains("插秧机租赁"));
        leases.getListView().performItemClick(null, indexOf(rowsShown(leases), "插秧机租赁") + leases.getListView().getHeaderViewsCount(), 0);
        Activity detail = start(nextStarted(screen));
        final TextView deposit = (TextView) detail.findViewById(R.id.tv_totalDepositColon);
        // The saved deposit reads 200 once the detail has loaded.
        waitFor(() -> "200".equals(deposit.getText().toString()));
        option(fragment(detail, LeaseOrderDetailFragment.class), R.id.menu_item_submit);
        // the deposit and the rent are paid together, in cash: 500
        ShadowActivity.IntentForResult paying = shadowOf(detail).getNextStartedActivityForResult();
        Activity pay = start(paying.intent);
        Fragment settle = fragment(pay, com.velvenor.managesystem.ui.PayAndBackFragment.class);
        // The pay screen proposes 200 + 300 = 500.0.
        assertEquals("500.0", ((EditText) settle.getView().findViewById(R.id.et_settlementMoney)).getText().toString());
        settle.getView().findViewById(R.id.tv_settlementWay).performClick();
        pick(pay, "现金");
        settle.getView().findViewById(R.id.btn_nextStep).performClick();
        ProjectScoreJobsTest.confirm();
        waitFor(pay::isFinishing);
        back(detail, pay);
        waitFor(detail::isFinishing);
        // submitted, with its deposit and rent paid, each a payment of its own
        String shown = waitShown(start(detail.getIntent()), "已结算：500.0元");
        // The reopened detail shows the figures both as totals and as entered, the submitted
        // status, and one receipt for each sum.
        assertTrue(shown, shown.contains("插秧机租赁|200.0|300.0|200|300|") && shown.contains("已提交")
                && shown.contains("收款：200.0元") && shown.contains("收款：300.0元"));
        // and 2014's third tab, 设备租赁, lists both payments
        FragmentActivity payments = (FragmentActivity) launch(2014);
        // skip(2) picks the third BaseListFragment among the screen's fragments.
        BaseListFragment leased = (BaseListFragment) payments.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof BaseListFragment).skip(2).findFirst().get();
        // Each payment is listed with its amount and its kind, the deposit and the rent apart.
        indexOf(rowsShown(leased), "支付金额：200.0 款项类型：押金");
        indexOf(rowsShown(leased), "支付金额：300.0 款项类型：租金");
    }
}
