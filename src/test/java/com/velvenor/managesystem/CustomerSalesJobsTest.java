/*
 * Drives the customer-management and sales jobs of the app end to end under Robolectric, checking
 * both what the screens show and what the app posted. Each test opens a screen by its function
 * code through `open`, then fills forms, taps list rows and picks menu items. Checks read screen
 * text through `shown`, which flattens every visible text into one "|"-joined string, and read the
 * requests that `server` recorded. Helpers such as addCustomer, addNeed, addContact, makeSaleBill
 * and makeOrder create records that later steps and other test classes build on. Records made
 * earlier can still be listed, so checks look for their own names or count requests from a mark
 * taken just before an action.
 */
package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OrderContract;
import com.velvenor.managesystem.ui.CustomerContactFragment;
import com.velvenor.managesystem.ui.CustomerContactListFragment;
import com.velvenor.managesystem.ui.CustomerContactMoneyListFragment;
import com.velvenor.managesystem.ui.CustomerContactSummaryListFragment;
import com.velvenor.managesystem.ui.CustomerDetailActivity;
import com.velvenor.managesystem.ui.CustomerListChooseNameCardFragment;
import com.velvenor.managesystem.ui.CustomerDetailFragment;
import com.velvenor.managesystem.ui.CustomerInfoActivity;
import com.velvenor.managesystem.ui.CustomerListFragment;
import com.velvenor.managesystem.ui.CustomerNeedActivity;
import com.velvenor.managesystem.ui.CustomerNeedFragment;
import com.velvenor.managesystem.ui.ProductSaleDetailActivity;
import com.velvenor.managesystem.ui.CustomerNeedListFragment;
import com.velvenor.managesystem.ui.CustomerProblemDealFragment;
import com.velvenor.managesystem.ui.CustomerProblemDealListFragment;
import com.velvenor.managesystem.ui.DeliveryAddActivity;
import com.velvenor.managesystem.ui.OrderContractListFragment;
import com.velvenor.managesystem.ui.CustomerRelationAddPersonActivity;
import com.velvenor.managesystem.ui.CustomerRelationDepartmentListFragment;
import com.velvenor.managesystem.ui.ProductLedgerPagerActivity;
import com.velvenor.managesystem.ui.RetailOutMainDetailFragment;
import com.velvenor.managesystem.ui.RetailOutMaterieDetailFragment;
import com.velvenor.managesystem.ui.RetailOutMaterielListFragment;
import com.velvenor.managesystem.ui.SaleOrderDetailFragment;
import com.velvenor.managesystem.ui.SaleOrderListFragment;
import com.velvenor.managesystem.ui.SaleOrderSubDetailFragment;
import com.velvenor.managesystem.ui.SaleOrderSublListFragment;
import com.velvenor.managesystem.ui.SearchPersonListFragment;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of 客户管理 and 销售管理: each function code launched through ConfigUtil.launch, its screen
 * filled from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSalesJobsTest extends ServerTestBase {
    /**
     * Path prefix of the customer tables. Rows added under it through server.add reach the
     * customer, staff and org lists that the name card, address book and contact tests read.
     */
    private static final String CUSTOMER = "/velvenorUI/customerRelationship/standard/customer/";
    /**
     * End of the contact-save request path; `saves` and `last` match received requests against it
     * to find the contact that a form posted.
     */
    private static final String SAVE_CONTACT = "rCustomerStaffList/save_andriod.ht";

    /**
     * Runs before every test, so each one starts as the first user (job number 0001, member M001,
     * department D01). Many assertions depend on these values, for example the M001 posted with
     * list requests and the registrant name shown on new records. Tests that switch to the second
     * user call this again, or reset the job number, before they end.
     */
    @Before
    public void logIn() {
        // The same fields are set again at the start of each test, so a user switched by an
        // earlier test does not carry over into the next one.
        CurrentUser user = CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        user.setName("zhangsan");
        user.setUserId("1");
        user.setRealName("张三");
        user.setJobNumber("0001");
        user.setMemberCode("M001");
        user.setDeptCode("D01");
        user.setLogin(true);
    }

    /** Launches the function code as the second-level menu does and builds the screen it starts. */
    private static Activity open(int code) throws Exception {
        // A bare BaseVolleyActivity serves only as the activity that ConfigUtil.launch starts
        // from, as the second-level menu would; the third argument is null.
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, code, null);
        // If launch starts no screen for the code, the intent is null and the next line fails with
        // a NullPointerException rather than a clear message.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The class is loaded by name from the started intent and built with that intent, so any
        // code can be opened without knowing its activity class. setup() runs create, start and
        // resume, so the screen's first requests are already on their way when this returns.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Builds a row from alternating key/value arguments in the order given, for server.add and the
     * seed checks. Keys must be Strings. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException when the loop reads the missing value. A repeated key keeps
     * the later value. For example, row("id", "n3", "customerName", "东湖果园") gives {id=n3,
     * customerName=东湖果园}, and LinkedHashMap keeps that order.
     */
    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** Every text that the view shows, the rows of its lists included, joined by "|". */
    private static String shown(View view) {
        StringBuilder out = new StringBuilder();
        // The walk is depth-first in child order, so texts come out in layout order. This lets
        // assertions match runs such as "caption|value|" or "status|customer|".
        collect(view, out);
        return out.toString();
    }

    /**
     * A view whose own visibility is not VISIBLE is skipped with everything below it. A field
     * hidden by configuration or by a mode therefore adds no text, and assertFalse checks on
     * hidden captions rely on that.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested first, so Buttons and EditTexts (its subclasses) add their text and
        // are not walked further.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            // Each row is built fresh through getView with no view to recycle. A list that has no
            // adapter yet adds nothing instead of failing, which lets waitShown keep polling until
            // the first answer fills it.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows the text, and returns all that it shows. */
    private static String waitShown(final View view, final String text) throws Exception {
        try {
            // Polls the whole tree each time through waitFor, so text that arrives with a later
            // server answer or a reload is still found.
            waitFor(() -> shown(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + shown(view));
        }
        // The screen is read again after success, so the returned text includes anything that
        // arrived since the match and can be used for further assertions.
        return shown(view);
    }

    private static View content(Activity screen) {
        // The content frame holds what the screen placed with setContentView, which is the root
        // that most assertions walk.
        return screen.findViewById(android.R.id.content);
    }

    /**
     * The unchecked cast is sound because isInstance has just accepted the fragment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        // Only the activity's own fragment manager is searched, not child fragment managers. The
        // first fragment in its list that is of the type or a subclass wins. When a screen holds
        // several list fragments, callers must therefore name a specific class rather than
        // BaseListFragment.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // A missing fragment fails the test here with the class name, instead of a
        // NullPointerException later.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String last(String pathEnd, String key) {
        // received gives the parameter maps of the requests whose path ends with pathEnd; the last
        // one is taken as the latest request.
        List<Map<String, String>> requests = server.received(pathEnd);
        assertFalse("no request to " + pathEnd, requests.isEmpty());
        // Returns null when the latest request lacks the key (Map.get). Tests rely on that, for
        // example to check that a cleared query posts no regStaffId.
        return requests.get(requests.size() - 1).get(key);
    }

    /** Adds a person customer in the add form of the list that the code opens; the stage is picked. */
    static Activity addCustomer(int code, String name, String stage) throws Exception {
        Activity list = open(code);
        JobScreenTestBase.option(fragment(list, CustomerListFragment.class), R.id.menu_item_add);
        // The add form is started for a result from the list, so it is built from the intent
        // recorded on the list's shadow.
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        // the customer's two kinds are offered by their names
        assertEquals("企业客户|个人客户|", JobScreenTestBase.shown(form.findViewById(R.id.rg_customerType)));
        ((RadioButton) form.findViewById(R.id.rb_person)).setChecked(true);
        ((SingleLineView) form.findViewById(R.id.et_customerName_customerDetailFragment)).setTextContent(name);
        ((SingleLineView) form.findViewById(R.id.et_customerContactPhone_customerDetailFragment)).setTextContent("13900000001");
        ((SingleLineView) form.findViewById(R.id.slv_birthday)).setTextContent("1980-01-01");
        // With a null stage no stage is picked, and the form must refuse to save; the directory
        // test uses this for its refused customer.
        if (stage != null) {
            ((SingleLineView) form.findViewById(R.id.tv_customerStage)).getTvContent().performClick();
            JobScreenTestBase.pick(form, stage);
        }
        // The save is picked from CustomerDetailFragment's menu rather than the activity's,
        // because the fragment owns the save item.
        JobScreenTestBase.option(fragment(form, CustomerDetailFragment.class), R.id.menu_item_save);
        return form;
    }

    @Test
    public void customerDirectoryAndProspectsListTheirOwnCustomers() throws Exception {
        // A customer without a stage is refused with the incomplete_message toast and, by the
        // later check, never reaches the directory.
        Activity refused = addCustomer(42, "无阶段农场", null);
        assertEquals(refused.getString(R.string.incomplete_message), ShadowToast.getTextOfLatestToast());
        // Two customers are added at 合作中 through 42 and two at 洽谈中 through 50, so that each list
        // can be shown to hold its own and not the other's.
        for (Object[] customer : new Object[][]{{42, "青山农场", "合作中"}, {42, "南岭林场", "合作中"},
                {50, "绿野合作社", "洽谈中"}, {50, "东湖果园", "洽谈中"}}) {
            Activity form = addCustomer((Integer) customer[0], (String) customer[1], (String) customer[2]);
            // Each save must be accepted (RESULT_OK) before the next form opens; otherwise the
            // list check could run before the last customer was stored.
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        }

        Activity list = open(42);
        // The wait is for the customer added last to 42, so the list answer that comes includes
        // every 42 customer of this test.
        String directory = waitShown(content(list), "南岭林场");
        assertTrue(directory, directory.contains("青山农场") && directory.contains("合作中"));
        // Neither the 50 prospect nor the refused customer appears in 42's list, so the directory
        // filters by stage and the refused save stored nothing.
        assertFalse(directory.contains("绿野合作社") || directory.contains("无阶段农场"));
        // The directory asks for every customer type with "All", not only enterprise or person.
        assertEquals("All", last("rCustomerMain/getList_andriod.ht", "customerTypeCode"));
        // an existing customer opens for viewing, with 修改 offered and no 保存
        fragment(list, BaseListFragment.class).getListView().performItemClick(null, 1, 0);
        // The started intent is built as CustomerInfoActivity explicitly, so the test fails if
        // tapping a customer opens any other screen.
        Activity info = Robolectric.buildActivity(CustomerInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // menuOf inflates the fragment's menu outside the activity. Item visibility is therefore
        // what onCreateOptionsMenu sets for a viewed, not edited, customer.
        Menu menu = menuOf(fragment(info, CustomerDetailFragment.class));
        assertTrue(menu.findItem(R.id.menu_item_alter).isVisible());
        assertFalse(menu.findItem(R.id.menu_item_save).isVisible());

        // The 50 list must show its own prospect and not a 42 customer, which proves the split in
        // the other direction.
        String prospects = waitShown(content(open(50)), "东湖果园");
        assertTrue(prospects.contains("绿野合作社") && !prospects.contains("青山农场"));
    }

    /** Picks an enterprise customer's district, unit type and stage in its form from the seed's entries. */
    private static void pickEnterpriseFields(Activity form, String stage) throws Exception {
        ((SingleLineView) form.findViewById(R.id.tv_customerDistrict_customerDetailFragment)).getTvContent().performClick();
        choose(form, "历城区");
        ((SingleLineView) form.findViewById(R.id.tv_unitType_customerDetailFragment)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "民营企业");
        ((SingleLineView) form.findViewById(R.id.tv_customerStage)).getTvContent().performClick();
        JobScreenTestBase.pick(form, stage);
    }

    @Test
    public void enterpriseCustomersAreSavedWithTheSourceAndUnitTypeThatTheSeedKeeps() throws Exception {
        // The same enterprise flow runs once through 42 at 合作中 and once through 50 at 洽谈中, so both
        // lists save enterprises alike.
        for (Object[] customer : new Object[][]{{42, "北山食品公司", "合作中"}, {50, "西河种业公司", "洽谈中"}}) {
            Activity list = open((Integer) customer[0]);
            JobScreenTestBase.option(fragment(list, CustomerListFragment.class), R.id.menu_item_add);
            Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
            ((RadioButton) form.findViewById(R.id.rb_company)).setChecked(true);
            ((SingleLineView) form.findViewById(R.id.et_customerName_customerDetailFragment)).setTextContent((String) customer[1]);
            pickEnterpriseFields(form, (String) customer[2]);
            // 客户来源 is required of an enterprise
            int saves = server.received("rCustomerMain/save_andriod.ht").size();
            JobScreenTestBase.option(fragment(form, CustomerDetailFragment.class), R.id.menu_item_save);
            // Refused with incomplete_message while 客户来源 is empty, even though district, unit type
            // and stage are filled.
            assertEquals(form.getString(R.string.incomplete_message), ShadowToast.getTextOfLatestToast());
            ((SingleLineView) form.findViewById(R.id.tv_customerSource)).getTvContent().performClick();
            JobScreenTestBase.pick(form, "展会推广");
            JobScreenTestBase.option(fragment(form, CustomerDetailFragment.class), R.id.menu_item_save);
            // posted is given the count taken before the first attempt, so it reads the request
            // that the accepted save sent.
            Map<String, String> saved = JobScreenTestBase.posted("rCustomerMain/save_andriod.ht", saves);
            // Source and unit type go out as codes, not as the names picked: 展会推广 as exhibition
            // and 民营企业 as privateOwned, with the type as enterprise.
            assertEquals("enterprise|exhibition|privateOwned", saved.get("customerTypeCode") + "|" + saved.get("customerSource")
                    + "|" + saved.get("customerKindCode"));
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
            // Reopening the list and waiting for the name shows that the saved customer is listed
            // under the code it was made from.
            waitShown(content(open((Integer) customer[0])), (String) customer[1]);
        }
    }

    @Test
    public void enterpriseListIsAskedForAgainByItsRefreshItem() throws Exception {
        // The enterprise pager is built directly rather than through a function code, since only
        // its refresh item is under test.
        Activity pager = Robolectric.buildActivity(com.velvenor.managesystem.ui.EnterprisePagerActivity.class).setup().get();
        // The first list load has to finish before counting, or its own request could land after
        // the count and pass for the refresh.
        waitForAnswers();
        int asked = server.received("enterpriseList/getList.ht").size();
        shadowOf(pager).clickMenuItem(R.id.menu_item_refresh);
        waitForAnswers();
        // Exactly one more list request shows that the refresh item asks again once and does not
        // queue extra requests.
        assertEquals(asked + 1, server.received("enterpriseList/getList.ht").size());
    }

    @Test
    public void customerServiceListsTheReportedProblems() throws Exception {
        // the seed's problems, which customers report on the web side
        String shown = waitShown(content(open(45)), "拖拉机液压提升无力");
        assertTrue(shown.contains("青山农场"));
        // The problem list is asked for the user's member code, M001 as set in logIn.
        assertEquals("M001", last("customerProblem/appGetList.ht", "memberCode"));
    }

    /** Searches 45's list through its 查询 screen, picking the status and, unless null, the customer and the contract; waits for the list's answer. */
    private static void searchProblems(Activity problems, String status, String customer, String contract) throws Exception {
        JobScreenTestBase.option(fragment(problems, BaseListFragment.class), R.id.menu_item_query);
        // The request is kept so that its intent can be handed back with the query's result.
        ShadowActivity.IntentForResult asked = shadowOf(problems).getNextStartedActivityForResult();
        Activity query = JobScreenTestBase.start(asked.intent);
        ((SingleLineViewNew) query.findViewById(R.id.tv_titleRight)).getTvContent().performClick();
        JobScreenTestBase.pick(query, status);
        if (customer != null) {
            ((SingleLineViewNew) query.findViewById(R.id.tv_customerName)).getTvContent().performClick();
            choose(query, customer);
        }
        if (contract != null) {
            ((SingleLineViewNew) query.findViewById(R.id.tv_contractName)).getTvContent().performClick();
            JobScreenTestBase.pick(query, contract);
        }
        // Any Fragment matches here, so the query screen's first fragment receives the confirm.
        JobScreenTestBase.option(fragment(query, Fragment.class), R.id.menu_item_confirm);
        // Activities built separately under Robolectric do not pass results to each other, so the
        // query's result code and intent are delivered to the list by hand.
        shadowOf(problems).receiveResult(asked.intent, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        // Waits until the list's new answer is in, so the caller reads the searched list and not
        // the old one.
        waitForAnswers();
    }

    @Test
    public void customerServiceIsSearchedByStatusAndCustomer() throws Exception {
        Activity problems = open(45);
        waitShown(content(problems), "拖拉机液压提升无力");
        // Tapping the problem opens its deal list for a result.
        JobScreenTestBase.tap(fragment(problems, BaseListFragment.class), "拖拉机液压提升无力");
        Activity deals = JobScreenTestBase.start(shadowOf(problems).getNextStartedActivityForResult().intent);
        // A new deal that ends the problem is submitted, so the problem turns 已处理 for the status
        // search below.
        deal(deals, null, "更换液压泵", true, R.id.menu_item_submit);
        Activity list = open(45);
        // A new instance of 45 has to show the changed status before searching. The open list from
        // before would still show what it first loaded.
        waitShown(content(list), "已处理");
        // Searching by 已处理 keeps the handled problem and drops the other seed problem, which is
        // still open.
        searchProblems(list, "已处理", null, null);
        assertFalse(shown(content(list)), shown(content(list)).contains("林间喷药机压力不足"));
        assertTrue(shown(content(list)).contains("拖拉机液压提升无力"));
        // the 合同名称 picker offers the seed's passed contracts, and the one picked narrows the list to its problems
        searchProblems(list, "全部", null, "南岭林场植保设备合同");
        assertTrue(shown(content(list)), shown(content(list)).contains("林间喷药机压力不足") && !shown(content(list)).contains("拖拉机液压提升无力"));
        // Searching by customer narrows the list the same way as searching by contract; the
        // expected rows match because both belong to the same customer.
        searchProblems(list, "全部", "南岭林场", null);
        assertTrue(shown(content(list)), shown(content(list)).contains("林间喷药机压力不足") && !shown(content(list)).contains("拖拉机液压提升无力"));
    }

    /**
     * Opens the deal of 45's deal list that shows the text (a new one for null), fills the handling
     * given and whether it ends the problem, and picks the menu item; returns what the deal showed.
     */
    private static String deal(Activity deals, String text, String desc, boolean ended, int item) throws Exception {
        // With null text a new deal is added. Otherwise the row showing that text is tapped, which
        // must be unique in the list.
        if (text == null) {
            JobScreenTestBase.option(fragment(deals, CustomerProblemDealListFragment.class), R.id.menu_item_add);
        } else {
            JobScreenTestBase.tap(fragment(deals, CustomerProblemDealListFragment.class), text);
        }
        Intent open = shadowOf(deals).getNextStartedActivityForResult().intent;
        Activity deal = JobScreenTestBase.start(open);
        // The screen is read before anything is typed, so for an existing deal the return value is
        // what the deal showed on opening, including its status.
        String shown = shown(content(deal));
        // A null desc keeps the deal's handling text as it was, so reopening an existing deal does
        // not change it.
        if (desc != null) {
            ((SingleLineViewNew) deal.findViewById(R.id.et_dealDesc)).setTextContent(desc);
        }
        ((CheckLineView) deal.findViewById(R.id.cb_ifEnd)).getCbCheck().setChecked(ended);
        JobScreenTestBase.option(fragment(deal, CustomerProblemDealFragment.class), item);
        // A new deal with no handling text must be refused and its screen stays open, so nothing
        // is waited for. In every other case the deal finishes and its result code goes back to
        // the list so the list reloads.
        if (text != null || desc != null) {
            waitFor(deal::isFinishing);
            shadowOf(deals).receiveResult(open, shadowOf(deal).getResultCode(), null);
        }
        return shown;
    }

    @Test
    public void customerServiceDealsAreReopenedSubmittedTakenBackAndDeleted() throws Exception {
        // The problem is added so that its deal history starts empty; the seed's own problems are
        // left for the search test.
        server.add("/velvenorUI/crmManagement/standard/customerManage/customerProblem",
                row("id", "p2", "customerName", "青山农场", "reportDesc", "喷灌头堵塞", "regStaffName", "李四"));
        Activity problems = open(45);
        waitShown(content(problems), "喷灌头堵塞");
        JobScreenTestBase.tap(fragment(problems, BaseListFragment.class), "喷灌头堵塞");
        Activity deals = JobScreenTestBase.start(shadowOf(problems).getNextStartedActivityForResult().intent);
        // A new deal saved with no handling text is refused with a toast, and the deal list gets
        // no result.
        deal(deals, null, null, false, R.id.menu_item_save);
        assertEquals("请填写处理情况", ShadowToast.getTextOfLatestToast());
        // The deal is saved as a draft. It does not end the problem, so the problem stays open.
        deal(deals, null, "更换喷头", false, R.id.menu_item_save);
        waitShown(content(deals), "更换喷头");
        // Reopening the draft shows its text and 草稿. Submitting it makes it 处理中 in the deal list
        // and in 45's list.
        String reopened = deal(deals, "更换喷头", null, false, R.id.menu_item_submit);
        assertTrue(reopened, reopened.contains("更换喷头") && reopened.contains("草稿"));
        waitShown(content(deals), "处理中");
        assertTrue(waitShown(content(open(45)), "处理中").contains("喷灌头堵塞"));
        // 撤回 takes it back to a draft, which leaves the problem undealt, and is then deleted; a deal that ends the problem handles it
        deal(deals, "更换喷头", null, false, R.id.menu_item_recover);
        waitShown(content(deals), "草稿");
        waitShown(content(open(45)), "青山农场|未处理|喷灌头堵塞");
        // Deleting the draft and then submitting a new deal that ends the problem leaves only the
        // new deal, and the problem becomes 已处理.
        deal(deals, "更换喷头", null, false, R.id.menu_item_delete);
        deal(deals, null, "回访确认已修复", true, R.id.menu_item_submit);
        assertFalse(waitShown(content(deals), "已处理").contains("更换喷头"));
        waitShown(content(open(45)), "已处理");
        // the deals opened next know the problem handled: its deal is no longer taken back
        waitForAnswers();
        JobScreenTestBase.tap(fragment(deals, CustomerProblemDealListFragment.class), "回访确认已修复");
        Activity handled = JobScreenTestBase.start(shadowOf(deals).getNextStartedActivityForResult().intent);
        // Once a deal has ended the problem, 撤回 is hidden in the deal's menu.
        assertFalse(menuOf(fragment(handled, CustomerProblemDealFragment.class)).findItem(R.id.menu_item_recover).isVisible());
        // and show when it was submitted
        assertTrue(((com.velvenor.managesystem.widget.SingleLineView) handled.findViewById(R.id.tv_submitTime)).getTextContent().startsWith(today()));
    }

    @Test
    public void fittingUsedInADealKeepsThePickedMaterialWhenItsFiguresAreTyped() throws Exception {
        // A problem of its own with status undeal keeps this test apart from the problems of the
        // other tests.
        server.add("/velvenorUI/crmManagement/standard/customerManage/customerProblem",
                row("id", "p3", "customerName", "青山农场", "reportDesc", "施肥机堵料", "regStaffName", "李四", "dataStatus", "undeal"));
        Activity problems = open(45);
        waitShown(content(problems), "施肥机堵料");
        JobScreenTestBase.tap(fragment(problems, BaseListFragment.class), "施肥机堵料");
        Activity deals = JobScreenTestBase.start(shadowOf(problems).getNextStartedActivityForResult().intent);
        // A draft deal is needed first, since fittings are recorded on a saved deal.
        deal(deals, null, "清理料斗", false, R.id.menu_item_save);
        waitShown(content(deals), "清理料斗");
        JobScreenTestBase.tap(fragment(deals, CustomerProblemDealListFragment.class), "清理料斗");
        Activity deal = JobScreenTestBase.start(shadowOf(deals).getNextStartedActivityForResult().intent);
        // The deal's 配件使用 row opens the list of fittings used, for a result.
        deal.findViewById(R.id.tv_fittingUsed).performClick();
        Activity fittings = JobScreenTestBase.start(shadowOf(deal).getNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(fittings, BaseListFragment.class), R.id.menu_item_add);
        Activity fitting = JobScreenTestBase.start(shadowOf(fittings).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) fitting.findViewById(R.id.tv_fittingType)).getTvContent().performClick();
        // The fitting's type is chosen first, since the material picker lists materials of that
        // type.
        choose(fitting, "化肥类");
        ((SingleLineViewNew) fitting.findViewById(R.id.et_fittingName)).getIvLogo().performClick();
        // The material is picked through the icon of the name row, which opens the material
        // chooser, and not by typing a name.
        choose(fitting, "钾肥");
        // quantity and price typed after the pick keep its id, and 3 at 0.1 costs 0.3
        ((SingleLineViewNew) fitting.findViewById(R.id.et_useNum)).setTextContent("3");
        ((SingleLineViewNew) fitting.findViewById(R.id.et_unitPrice)).setTextContent("0.1");
        // Counted before saving, so posted reads this fitting's save request.
        int saves = server.received("rComplainDealFitting/saveForAndriod.ht").size();
        JobScreenTestBase.option(fragment(fitting, com.velvenor.managesystem.ui.FittingUsedDatailFragment.class), R.id.menu_item_save);
        // The fitting goes out as one JSON object in the "json" parameter, which is parsed to read
        // its fields.
        org.json.JSONObject saved = new org.json.JSONObject(JobScreenTestBase.posted("rComplainDealFitting/saveForAndriod.ht", saves).get("json"));
        // HF-003 is the id of the material picked; the sum is quantity times unit price.
        assertEquals("HF-003|0.3", saved.optString("materialId") + "|" + saved.optString("sumPrice"));
    }

    /** Adds a contact by the mode on the day (month from 0) to the need that shows the product, from the need's contact tab in 115. */
    private static void addContact(String product, String talk, String mode, int month, int day) throws Exception {
        Activity needs = open(115);
        waitShown(content(needs), product);
        JobScreenTestBase.tap(fragment(needs, CustomerNeedListFragment.class), product);
        Activity need = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(need, CustomerContactListFragment.class), R.id.menu_item_add);
        Activity contact = JobScreenTestBase.start(shadowOf(need).getNextStartedActivityForResult().intent);
        // what was said is required
        JobScreenTestBase.option(fragment(contact, CustomerContactFragment.class), R.id.menu_item_confirm);
        assertEquals(contact.getString(R.string.incomplete_message), ShadowToast.getTextOfLatestToast());
        // the need's contact person (customerNamesPhone) is captioned as one
        assertEquals("联系人", ((SingleLineView) contact.findViewById(R.id.et_customerNamesPhone)).getTextTitle());
        ((SingleLineView) contact.findViewById(R.id.et_commDesc)).setTextContent(talk);
        ((SingleLineViewNew) contact.findViewById(R.id.tv_contactModeText)).getTvContent().performClick();
        JobScreenTestBase.pick(contact, mode);
        ((SingleLineViewNew) contact.findViewById(R.id.tv_contactTime)).getTvContent().performClick();
        // The year is fixed, so all the contacts of the contact-view tests fall in the same year
        // and their date ranges can overlap.
        pickDate(2026, month, day);
        JobScreenTestBase.option(fragment(contact, CustomerContactFragment.class), R.id.menu_item_confirm);
        // Waits for RESULT_OK, so the next call sees this contact.
        waitFor(() -> shadowOf(contact).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void customerContactViewCountsTheContactsOfEachNeed() throws Exception {
        // A customer of its own, so the summary's count of contacts belongs to this test alone.
        Activity customer = addCustomer(42, "西山茶场", "合作中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        Activity needs = open(115);
        JobScreenTestBase.option(fragment(needs, CustomerNeedListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_customerName)).getTvContent().performClick();
        choose(form, "西山茶场");
        ((SingleLineView) form.findViewById(R.id.et_product_customerNeed)).setTextContent("茶园喷灌");
        ((SingleLineView) form.findViewById(R.id.tv_unitStatus_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "合作中");
        ((SingleLineView) form.findViewById(R.id.et_phone_customerNeed)).setTextContent("13900000003");
        // The need is refused while 信息来源 is empty, even with customer, product, stage and phone
        // filled.
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        assertEquals(form.getString(R.string.incomplete_message), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) form.findViewById(R.id.tv_infoSource_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "展会");
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // the later contact is entered first, one dated between them last
        addContact("茶园喷灌", "电话介绍喷灌方案", "电话", 11, 14);
        addContact("茶园喷灌", "上门测量茶园", "上门", 10, 28);
        addContact("茶园喷灌", "电话确认报价", "电话", 11, 1);

        Activity screen = open(48);
        // The summary counts the need's three contacts as "3次".
        String summary = waitShown(content(screen), "3次");
        assertTrue(summary, summary.contains("西山茶场"));
        // The history tab is a second list fragment on the same screen, so it is read through its
        // own view.
        String history = waitShown(fragment(screen, CustomerContactMoneyListFragment.class).getView(), "上门测量茶园");
        // each contact of the history names the need's customer and salesman
        assertTrue(history, history.contains("西山茶场|合作中|上门测量茶园|西山|") && history.matches(".*上门测量茶园\\|西山\\|[^|]*\\|张三\\|.*"));
        // The history asks for the user's member code.
        assertEquals("M001", last("rCustomerContactSub/appGetContact.ht", "memberCode"));
        // each contact shows its mode by name, in 115's contact tab and in the contact's detail
        Activity again = open(115);
        waitShown(content(again), "茶园喷灌");
        JobScreenTestBase.tap(fragment(again, CustomerNeedListFragment.class), "茶园喷灌");
        Activity need = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
        String contacts = waitShown(fragment(need, CustomerContactListFragment.class).getView(), "上门测量茶园");
        // In the contact tab each contact's mode shows by its name, 电话 or 上门, not by a code.
        assertTrue(contacts, contacts.contains("电话|") && contacts.contains("上门|"));
        JobScreenTestBase.tap(fragment(need, CustomerContactListFragment.class), "上门测量茶园");
        Activity visit = JobScreenTestBase.start(shadowOf(need).getNextStartedActivityForResult().intent);
        // The contact's detail shows its mode under the caption 联系方式.
        assertTrue(shown(content(visit)), shown(content(visit)).contains("联系方式|上门|"));
        // changed to 电话, it shows that mode's name
        JobScreenTestBase.option(fragment(visit, CustomerContactFragment.class), R.id.menu_item_alter);
        Activity alter = JobScreenTestBase.start(shadowOf(visit).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) alter.findViewById(R.id.tv_contactModeText)).getTvContent().performClick();
        JobScreenTestBase.pick(alter, "电话");
        JobScreenTestBase.option(fragment(alter, CustomerContactFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(alter).getResultCode() == Activity.RESULT_OK);
        Activity changed = open(115);
        waitShown(content(changed), "茶园喷灌");
        JobScreenTestBase.tap(fragment(changed, CustomerNeedListFragment.class), "茶园喷灌");
        Activity tab = JobScreenTestBase.start(shadowOf(changed).getNextStartedActivityForResult().intent);
        contacts = waitShown(fragment(tab, CustomerContactListFragment.class).getView(), "上门测量茶园");
        // After the change, the visit's row reads 电话 before the stage and what was said.
        assertTrue(contacts, contacts.contains("电话|合作中|上门测量茶园|"));
        // 47 reminds of the need by its latest contact by its time: who made it, when, and what was said
        Activity hints = open(47);
        String hint = waitShown(content(hints), "茶园喷灌");
        // The hint shows the contact that is latest by time, entered first, with who made it and
        // its date. The last contact entered is earlier and does not show.
        assertTrue(hint, hint.contains("张三  |  2026-12-14"));
        // The reminders are asked for with queryAll true.
        assertEquals("true", last("rCustomerNeedListMain/getReminds.ht", "queryAll"));
        JobScreenTestBase.tap(fragment(hints, BaseListFragment.class), "茶园喷灌");
        String detail = shown(content(JobScreenTestBase.start(shadowOf(hints).getNextStartedActivityForResult().intent)));
        // The need's detail from the hint shows what the latest contact said and who made it.
        assertTrue(detail, detail.contains("最近沟通内容|电话介绍喷灌方案|") && detail.contains("最近联系人|张三|"));
    }

    /** Adds a need for the product to the customer, at the stage, through 115's add form. */
    private static void addNeed(String customer, String product, String stage) throws Exception {
        Activity form = needForm(customer, product, stage);
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
    }

    /** 115's add form, filled for a need for the product to the customer, at the stage. */
    private static Activity needForm(String customer, String product, String stage) throws Exception {
        Activity needs = open(115);
        JobScreenTestBase.option(fragment(needs, CustomerNeedListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_customerName)).getTvContent().performClick();
        choose(form, customer);
        ((SingleLineView) form.findViewById(R.id.et_product_customerNeed)).setTextContent(product);
        ((SingleLineView) form.findViewById(R.id.tv_unitStatus_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, stage);
        ((SingleLineView) form.findViewById(R.id.et_phone_customerNeed)).setTextContent("13900000007");
        ((SingleLineView) form.findViewById(R.id.tv_infoSource_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "展会");
        return form;
    }

    /** What a search fills in 48's query screen. */
    private interface Filter {
        void fill(Activity query) throws Exception;
    }

    /** Searches the tab of 48 by what the filter fills in its query screen; waits for the tab's answer, and returns what was posted. */
    private static Map<String, String> search(Activity screen, BaseListFragment tab, String call, Filter filter) throws Exception {
        // The tab's menu item with id 1 opens the query screen for a result.
        JobScreenTestBase.option(tab, 1);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity query = JobScreenTestBase.start(asked.intent);
        filter.fill(query);
        // Confirms the query screen, which sets the result intent read below.
        shadowOf(query).clickMenuItem(13142);
        // Counted after the query screen is done but before its result is delivered, because
        // delivering it is what makes the tab ask for its list.
        int lists = server.received(call).size();
        // RESULT_OK is passed whatever code the query screen set, and only its intent carries the
        // search.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        Map<String, String> posted = JobScreenTestBase.posted(call, lists);
        // Waits for the answer, so the caller reads the filtered tab.
        waitForAnswers();
        return posted;
    }

    /** Searches the tab of 48 from the day of December 2026 to its end, through its query screen; waits for the tab's answer. */
    private static void searchFrom(Activity screen, BaseListFragment tab, String call, int day) throws Exception {
        Map<String, String> posted = search(screen, tab, call, query -> {
            ((SingleLineViewNew) query.findViewById(R.id.slv_startTime)).getTvContent().performClick();
            // Month 11 is December, since the picker counts months from 0.
            pickDate(2026, 11, day);
            ((SingleLineViewNew) query.findViewById(R.id.slv_endTime)).getTvContent().performClick();
            pickDate(2026, 11, 31);
        });
        // The start date is posted zero-padded, so day 5 must go out as 05.
        assertEquals(String.format("2026-12-%02d", day), posted.get("beginDate"));
    }

    @Test
    public void customerContactViewSearchedByDateKeepsTheContactsOfTheRange() throws Exception {
        // A customer and a need of their own, with two contacts on the 4th and the 12th of
        // December, so the date searches below split them.
        Activity customer = addCustomer(42, "南坡茶园", "合作中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        addNeed("南坡茶园", "茶园补光灯", "合作中");
        addContact("茶园补光灯", "电话约看补光灯", "电话", 11, 4);
        addContact("茶园补光灯", "上门安装补光灯", "上门", 11, 12);
        Activity screen = open(48);
        BaseListFragment summary = fragment(screen, CustomerContactSummaryListFragment.class);
        BaseListFragment history = fragment(screen, CustomerContactMoneyListFragment.class);
        // Before any search the summary row reads product, customer, then "2次" for both contacts.
        assertTrue(waitShown(summary.getView(), "茶园补光灯").contains("茶园补光灯|南坡茶园|2次|"));
        waitShown(history.getView(), "电话约看补光灯");
        // from 12-05 the need counts its contact of 12-12 alone, and the history lists that one alone
        searchFrom(screen, summary, "appGetCountSum.ht", 5);
        assertTrue(shown(summary.getView()), shown(summary.getView()).contains("茶园补光灯|南坡茶园|1次|"));
        // The history tab is searched on its own request; its date range is separate from the
        // summary's.
        searchFrom(screen, history, "appGetContact.ht", 5);
        String contacts = waitShown(history.getView(), "上门安装补光灯");
        assertFalse(contacts, contacts.contains("电话约看补光灯"));
        // from 12-13 the need has no contact, and is left out
        searchFrom(screen, summary, "appGetCountSum.ht", 13);
        assertFalse(shown(summary.getView()), shown(summary.getView()).contains("茶园补光灯"));
    }

    @Test
    public void customerContactSummaryLeavesOutANeedWithoutContactsAndCountsWhatItLists() throws Exception {
        // A need with no contacts at all.
        addNeed("青山农场", "农场滴灌带", "洽谈中");
        BaseListFragment summary = fragment(open(48), CustomerContactSummaryListFragment.class);
        // The adapter has to be set before the header count can be compared with the rows.
        waitFor(() -> summary.getListAdapter() != null);
        // under its range (this year by default) a need that no contact names is left out, and the header counts what is listed
        assertFalse(shown(summary.getView()), shown(summary.getView()).contains("农场滴灌带"));
        // The header's 全部商机 count equals the number of rows listed, so the header counts needs
        // with contacts, not every need.
        assertEquals(summary.getListAdapter().getCount(), headerCount(summary, "全部商机"));
    }

    /** Searches the tab of 48 by the salesmen picked (job numbers and names, comma-joined), and the department and customer picked by name in their pickers. */
    private static void searchBy(Activity screen, BaseListFragment tab, String call, String jobs, String names, String dept, String customer) throws Exception {
        Map<String, String> posted = search(screen, tab, call, query -> {
            ((SingleLineViewNew) query.findViewById(R.id.slv_salesman)).getTvContent().performClick();
            // The salesman row starts a picker for a result; a made-up result with the two extras
            // stands for the user's pick.
            shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                    .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", jobs)
                    .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", names));
            ((SingleLineViewNew) query.findViewById(R.id.slv_dept)).getTvContent().performClick();
            choose(query, dept);
            ((SingleLineViewNew) query.findViewById(R.id.slv_customer)).getTvContent().performClick();
            choose(query, customer);
        });
        // The job numbers are posted as given, comma-joined and unchanged, in appManId.
        assertEquals(jobs, posted.get("appManId"));
    }

    @Test
    public void customerContactViewSearchedBySalesmanDepartmentAndCustomerKeepsTheirNeedsAndContacts() throws Exception {
        // The need and contact belong to the user, job 0001, of 销售部, for the customer picked
        // below.
        addNeed("青山农场", "农场防雹网", "合作中");
        addContact("农场防雹网", "电话报防雹网价", "电话", 11, 8);
        Activity screen = open(48);
        BaseListFragment summary = fragment(screen, CustomerContactSummaryListFragment.class);
        BaseListFragment history = fragment(screen, CustomerContactMoneyListFragment.class);
        waitShown(summary.getView(), "农场防雹网");
        waitShown(history.getView(), "电话报防雹网价");
        // 张三's need and contact, of 销售部, for 青山农场, are 张三's and 李四's together, and none of 李四's alone, of 财务部
        // or for another customer
        searchBy(screen, summary, "appGetCountSum.ht", "0001,0002", "张三,李四", "销售部", "青山农场");
        assertTrue(shown(summary.getView()), shown(summary.getView()).contains("农场防雹网"));
        searchBy(screen, history, "appGetContact.ht", "0001,0002", "张三,李四", "销售部", "青山农场");
        assertTrue(shown(history.getView()), shown(history.getView()).contains("电话报防雹网价"));
        // The second user alone excludes the user's need, although department and customer match.
        searchBy(screen, summary, "appGetCountSum.ht", "0002", "李四", "销售部", "青山农场");
        assertFalse(shown(summary.getView()), shown(summary.getView()).contains("农场防雹网"));
        // The right salesman with another department excludes the contact.
        searchBy(screen, history, "appGetContact.ht", "0001", "张三", "财务部", "青山农场");
        assertFalse(shown(history.getView()), shown(history.getView()).contains("电话报防雹网价"));
        // The right salesman and department with another customer also exclude it.
        searchBy(screen, history, "appGetContact.ht", "0001", "张三", "销售部", "南岭林场");
        assertFalse(shown(history.getView()), shown(history.getView()).contains("电话报防雹网价"));
    }

    @Test
    public void customerContactViewSearchedBySeveralCustomersKeepsEachOnesNeedsAndContacts() throws Exception {
        // Two needs for two customers, each with one December contact. Only the first customer's
        // need should survive the two-customer pick below.
        addNeed("南岭林场", "林场防火带", "合作中");
        addContact("林场防火带", "电话约看防火带", "电话", 11, 9);
        addNeed("绿野合作社", "合作社育苗盘", "合作中");
        addContact("合作社育苗盘", "电话约看育苗盘", "电话", 11, 10);
        Activity screen = open(48);
        BaseListFragment summary = fragment(screen, CustomerContactSummaryListFragment.class);
        BaseListFragment history = fragment(screen, CustomerContactMoneyListFragment.class);
        waitShown(history.getView(), "电话约看防火带");
        // 青山农场 and 南岭林场 picked together keep 南岭林场's need and contact, and not 绿野合作社's
        Filter both = query -> {
            ((SingleLineViewNew) query.findViewById(R.id.slv_customer)).getTvContent().performClick();
            ShadowActivity.IntentForResult started = shadowOf(query).getNextStartedActivityForResult();
            // The chooser is a multi-pick list, so taps toggle rows and only the confirm ends it.
            BaseListFragment list = fragment(JobScreenTestBase.start(started.intent), BaseListFragment.class);
            // Waits until the chooser's list has loaded before tapping.
            waitShown(list.getView(), "南岭林场");
            JobScreenTestBase.tap(list, "青山农场");
            JobScreenTestBase.tap(list, "南岭林场");
            JobScreenTestBase.option(list, R.id.menu_item_confirm);
            // The chooser's result is handed back by hand, the same as for any screen built on its
            // own.
            shadowOf(query).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list.getActivity()).getResultIntent());
        };
        // Both picked customers' ids go out comma-joined in customerId.
        assertEquals("E001,E002", search(screen, summary, "appGetCountSum.ht", both).get("customerId"));
        assertTrue(shown(summary.getView()), shown(summary.getView()).contains("林场防火带") && !shown(summary.getView()).contains("合作社育苗盘"));
        // The same filter is applied to the history tab, so both tabs honour the multi-customer
        // pick.
        search(screen, history, "appGetContact.ht", both);
        assertTrue(shown(history.getView()), shown(history.getView()).contains("电话约看防火带") && !shown(history.getView()).contains("电话约看育苗盘"));
    }

    @Test
    public void customerNeedsListWithTheirCustomers() throws Exception {
        // A need for a prospect added directly under the need table, to show that 115 lists it
        // with its customer.
        server.add(CUSTOMER + "rCustomerNeedListMain", row("id", "n3", "customerName", "东湖果园",
                "needProductDesc", "植保无人机", "customerStatusText", "签约"));
        Activity list = open(115);
        String shown = waitShown(content(list), "植保无人机");
        assertTrue(shown.contains("东湖果园"));
        // a need may be taken for a new customer, whose type is then asked for
        fragment(list, BaseListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
        // The form is built as CustomerNeedActivity explicitly, so the test fails if add opens any
        // other screen.
        Activity form = Robolectric.buildActivity(CustomerNeedActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((RadioButton) form.findViewById(R.id.rb_newCustomer)).setChecked(true);
        // Choosing 新客户 shows the customer-type row, which stays hidden for an existing customer.
        assertEquals(View.VISIBLE, form.findViewById(R.id.slv_customerType).getVisibility());
    }

    /** The count that the list's headers show for the name, 0 where they show none. */
    private static int headerCount(BaseListFragment list, String name) {
        // Headers are added to the ListView itself, so they are read through the view's adapter,
        // which puts them first.
        ListView view = list.getListView();
        StringBuilder headers = new StringBuilder();
        // Only positions below getHeaderViewsCount are headers; each is built fresh and flattened
        // with shown.
        for (int i = 0; i < view.getHeaderViewsCount(); i++) {
            headers.append(shown(view.getAdapter().getView(i, null, view)));
        }
        // The count follows the name in full-width parentheses, for example "洽谈中（3）" gives 3. The
        // name goes into the regex unquoted. The names used here (needs total, stages, a yyyy-MM
        // month) contain no character that would change the pattern.
        Matcher count = Pattern.compile(name + "（(\\d+)）").matcher(headers);
        // find takes the first match only. If the same name appeared twice in the headers, the
        // first count would win.
        return count.find() ? Integer.parseInt(count.group(1)) : 0;
    }

    @Test
    public void customerNeedListHeaderCountsTheNeedsByMonthAndStage() throws Exception {
        // A customer of its own for the new need. The check below compares counts before and after
        // rather than absolute values, since other tests add needs too.
        Activity customer = addCustomer(42, "东岭菜园", "合作中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        BaseListFragment before = fragment(open(115), CustomerNeedListFragment.class);
        waitFor(() -> before.getListAdapter() != null);
        // The month header is keyed by yyyy-MM, the first seven characters of today's date string.
        String month = today().substring(0, 7);
        // The counts are taken before the need is added: total, this month, 洽谈中 and 合作中.
        int[] counts = {headerCount(before, "全部商机"), headerCount(before, month), headerCount(before, "洽谈中"), headerCount(before, "合作中")};
        addNeed("东岭菜园", "菜园水肥一体机", "洽谈中");
        BaseListFragment after = fragment(open(115), CustomerNeedListFragment.class);
        // Waits for the total to rise by exactly one. Anything else would mean the need was not
        // saved or was counted twice.
        waitFor(() -> after.getListAdapter() != null && headerCount(after, "全部商机") == counts[0] + 1);
        // The new need raises this month's count and 洽谈中's by one, and leaves 合作中's unchanged,
        // since the need is at 洽谈中.
        assertEquals(counts[1] + 1, headerCount(after, month));
        assertEquals(counts[2] + 1, headerCount(after, "洽谈中"));
        assertEquals(counts[3], headerCount(after, "合作中"));
        // The list asks for the header counts with isCountSum true.
        assertEquals("true", last("rCustomerNeedListMain/getList_andriod.ht", "isCountSum"));
    }

    @Test
    public void customerNeedForANewCustomerKeepsTheCustomerAsAProspect() throws Exception {
        Activity needs = open(115);
        JobScreenTestBase.option(fragment(needs, CustomerNeedListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        ((RadioButton) form.findViewById(R.id.rb_newCustomer)).setChecked(true);
        ((SingleLineView) form.findViewById(R.id.slv_customerName)).setTextContent("北坡苗圃");
        ((SingleLineView) form.findViewById(R.id.slv_customerType)).getTvContent().performClick();
        // A new customer's type is picked here. Choosing the enterprise type brings up the 行业 row
        // picked next.
        JobScreenTestBase.pick(form, "企业客户");
        ((SingleLineView) form.findViewById(R.id.slv_industry)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "农民专业合作社");
        ((SingleLineView) form.findViewById(R.id.et_product_customerNeed)).setTextContent("苗木滴灌");
        ((SingleLineView) form.findViewById(R.id.tv_unitStatus_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "洽谈中");
        ((SingleLineView) form.findViewById(R.id.tv_infoSource_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "展会");
        ((SingleLineViewNew) form.findViewById(R.id.et_delegate_customerNeed)).setTextContent("钱七");
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        // The need is refused without a phone, even with the new customer's details filled.
        assertEquals(form.getString(R.string.incomplete_message), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) form.findViewById(R.id.et_phone_customerNeed)).setTextContent("13900000005");
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // The need's save marks the customer as new, so the server stores it as a prospect.
        assertEquals("true", last("save_andriod_v290.ht", "isNew"));

        Activity prospectList = open(50);
        String prospects = waitShown(content(prospectList), "北坡苗圃");
        // In 50 the phone shows grouped 3-4-4, with the delegate and the user as 我方负责人.
        assertTrue(prospects, prospects.contains("联系电话：139 0000 0005") && prospects.contains("钱七")
                && prospects.contains("我方负责人：张三"));
        // its detail in 50 names the 行业 picked as its 单位类型
        JobScreenTestBase.tap(fragment(prospectList, CustomerListFragment.class), "北坡苗圃");
        String info = shown(content(JobScreenTestBase.start(shadowOf(prospectList).getNextStartedActivityForResult().intent)));
        // The 行业 picked on the need becomes the customer's 单位类型 in its detail.
        assertTrue(info, info.contains("单位类型|农民专业合作社|"));
        // a later need picks the kept customer with its phone
        JobScreenTestBase.option(fragment(needs, CustomerNeedListFragment.class), R.id.menu_item_add);
        Activity later = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        ((SingleLineView) later.findViewById(R.id.slv_customerName)).getTvContent().performClick();
        choose(later, "北坡苗圃");
        // Choosing the kept customer fills the need's phone from it.
        assertEquals("13900000005", ((SingleLineView) later.findViewById(R.id.et_phone_customerNeed)).getTextContent());
        Activity directory = open(42);
        waitFor(() -> fragment(directory, BaseListFragment.class).getListAdapter() != null);
        // Still a prospect, the customer is not in 42's directory.
        assertFalse(shown(content(directory)).contains("北坡苗圃"));
        // a contact that 升为正式客户 makes it a customer of 42, no longer a prospect of 50
        Activity again = open(115);
        waitShown(content(again), "苗木滴灌");
        JobScreenTestBase.tap(fragment(again, CustomerNeedListFragment.class), "苗木滴灌");
        Activity need = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(need, CustomerContactListFragment.class), R.id.menu_item_add);
        Activity contact = JobScreenTestBase.start(shadowOf(need).getNextStartedActivityForResult().intent);
        ((SingleLineView) contact.findViewById(R.id.et_commDesc)).setTextContent("签订滴灌合同");
        ((android.widget.CheckBox) contact.findViewById(R.id.cb_upFormal)).setChecked(true);
        JobScreenTestBase.option(fragment(contact, CustomerContactFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(contact).getResultCode() == Activity.RESULT_OK);
        // (42 lists a page at a time, the customers that other tests made first: pulled up, its next page shows it)
        Activity ledger = open(42);
        BaseListFragment customers = fragment(ledger, BaseListFragment.class);
        waitFor(() -> customers.getListAdapter() != null);
        // Pulls pages until the customer shows or a pull adds no rows. `rows` holds the count
        // before each pull. For example, 20 rows then 40 keeps going; 40 then 40 stops, and the
        // waitShown after the loop then fails with the list's text.
        for (int rows = 0; !shown(content(ledger)).contains("北坡苗圃") && customers.getListAdapter().getCount() > rows; ) {
            rows = customers.getListAdapter().getCount();
            // Pulling from the end asks for the next page rather than reloading the first.
            customers.getPullRefreshListView().setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
            customers.onRefresh(customers.getPullRefreshListView());
            waitForAnswers();
        }
        waitShown(content(ledger), "北坡苗圃");
        Activity formal = open(50);
        // Waits for the list's answer, because an absence cannot be waited for: checked too early,
        // an empty list would pass.
        waitForAnswers();
        assertFalse(shown(content(formal)).contains("北坡苗圃"));
    }

    @Test
    public void customerNeedForANewPersonKeepsItsNameBirthdayAndDistrictToBeChangedIn50() throws Exception {
        Activity needs = open(115);
        JobScreenTestBase.option(fragment(needs, CustomerNeedListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        // 老客户 first, then a new customer after all
        ((RadioButton) form.findViewById(R.id.rb_oldCustomer)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rb_newCustomer)).setChecked(true);
        ((SingleLineView) form.findViewById(R.id.slv_customerName)).setTextContent("西坡花农");
        ((SingleLineView) form.findViewById(R.id.slv_customerType)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "个人客户");
        ((SingleLineView) form.findViewById(R.id.slv_birthday)).getTvContent().performClick();
        // Month index 4 is May, since the picker counts from 0; it is posted as 05.
        pickDate(1985, 4, 20);
        ((SingleLineView) form.findViewById(R.id.slv_region)).getTvContent().performClick();
        choose(form, "历城区");
        ((SingleLineView) form.findViewById(R.id.et_product_customerNeed)).setTextContent("花卉大棚");
        ((SingleLineView) form.findViewById(R.id.tv_unitStatus_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "洽谈中");
        ((SingleLineView) form.findViewById(R.id.tv_infoSource_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "展会");
        ((SingleLineView) form.findViewById(R.id.et_phone_customerNeed)).setTextContent("13900000006");
        // Counted before confirming, so posted reads this need's save.
        int saves = server.received("save_andriod_v290.ht").size();
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        Map<String, String> need = JobScreenTestBase.posted("save_andriod_v290.ht", saves);
        // The need's save carries the customer's name, birthday in yyyy-MM-dd and the picked
        // district's code rather than its name.
        assertEquals("西坡花农|1985-05-20|370112", need.get("customerName") + "|" + need.get("birthDate") + "|" + need.get("districtCode"));
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        // 50 keeps the customer with its birthday, and 修改 saves it with another district
        Activity prospects = open(50);
        waitShown(content(prospects), "西坡花农");
        JobScreenTestBase.tap(fragment(prospects, CustomerListFragment.class), "西坡花农");
        Activity info = JobScreenTestBase.start(shadowOf(prospects).getNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(info, CustomerDetailFragment.class), R.id.menu_item_alter);
        Activity alter = JobScreenTestBase.start(shadowOf(info).getNextStartedActivityForResult().intent);
        // The edit form of the prospect, opened from 50, shows the birthday kept from the need.
        assertEquals("1985-05-20", ((SingleLineView) alter.findViewById(R.id.slv_birthday)).getTextContent());
        ((SingleLineView) alter.findViewById(R.id.tv_customerDistrict_customerDetailFragment)).getTvContent().performClick();
        choose(alter, "章丘区");
        int changes = server.received("rCustomerMain/save_andriod.ht").size();
        JobScreenTestBase.option(fragment(alter, CustomerDetailFragment.class), R.id.menu_item_save);
        // Changing the district posts the new district's code in the customer save.
        assertEquals("370114", JobScreenTestBase.posted("rCustomerMain/save_andriod.ht", changes).get("districtCode"));
        waitFor(() -> shadowOf(alter).getResultCode() == Activity.RESULT_OK);
    }

    /** The dialog that a file row's name shows, once it shows, with what it says. */
    private static android.app.AlertDialog fileDialog(SingleLineView row, String says) throws Exception {
        row.getTvContent().performClick();
        // The dialog is awaited, since the row may open it only after checking the file.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()), String.valueOf(shadowOf(dialog).getMessage()).startsWith(says));
        return dialog;
    }

    @Test
    public void customerNeedAttachmentIsDownloadedFromItsDetailOpenedAndListedInTheFileManager() throws Exception {
        Activity customer = addCustomer(42, "西岭果园", "合作中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        Activity form = needForm("西岭果园", "果园滴灌", "洽谈中");
        // 附件's logo picks the file, which is uploaded
        byte[] content = "滴灌管三百米".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The cache dir gives a writable place for the file that the picker hands back.
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "滴灌方案.txt");
        java.nio.file.Files.write(picked.toPath(), content);
        SingleLineView attachment = (SingleLineView) form.findViewById(R.id.tv_extraFile_customerNeed);
        attachment.getIvLogo().performClick();
        // The file picker's answer is handed straight to the fragment with the file's uri,
        // standing in for a picked document.
        fragment(form, CustomerNeedFragment.class).onActivityResult(2, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // Runs the main looper so the upload dialog that the answer raises is showing before its
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) fragment(form, com.velvenor.managesystem.ui.FileUploadDialgFragment.class).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "滴灌方案.txt".equals(attachment.getTextContent()));
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        // in its detail the name, its local copy deleted, reads 尚未下载, and 下载 saves the uploaded file
        Activity detail = needDetail("果园滴灌");
        SingleLineView file = (SingleLineView) detail.findViewById(R.id.tv_extraFile_customerNeed);
        // Right after the upload the local copy exists, so the dialog says alreadyDownload; its
        // neutral button deletes that copy.
        fileDialog(file, detail.getString(R.string.alreadyDownload)).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        java.io.File saved = new java.io.File(com.velvenor.managesystem.utils.FileUtil.getFileDirectory(), "滴灌方案.txt");
        assertFalse(saved.exists());
        // With no local copy the dialog says haveNotDownload; its positive button downloads.
        fileDialog(file, detail.getString(R.string.haveNotDownload)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // (its success, told once the file is written, opens it)
        waitFor(() -> saved.exists() && java.util.Arrays.equals(content, java.nio.file.Files.readAllBytes(saved.toPath()))
                && ShadowToast.showedToast(detail.getString(R.string.download_success)));
        // A successful download opens the file by its file uri.
        assertEquals(android.net.Uri.fromFile(saved), nextStarted(detail).getData());
        // now 已下载, 查看 opens it; 文件管理 lists it
        fileDialog(file, detail.getString(R.string.alreadyDownload)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(android.net.Uri.fromFile(saved), nextStarted(detail).getData());
        // The file manager lists the downloaded file by name.
        waitShown(content(JobScreenTestBase.start(new Intent(detail, com.velvenor.managesystem.ui.FileManageListActivity.class))), "滴灌方案.txt");
    }

    /** Sets the date in the date dialog that shows and confirms it. */
    static void pickDate(int year, int month, int day) throws Exception {
        // The dialog is awaited, because the date row may open it after other work on the looper.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.DatePicker) shadowOf(dialog).getView()).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so the work that the picked date triggers has finished before the caller
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void productLedgerListsPublishedProductsAndOpensTheirDetail() throws Exception {
        // The product ledger lists published products; the two named come from the seed.
        Activity list = open(41);
        String shown = waitShown(content(list), "生物有机肥");
        assertTrue(shown, shown.contains("尿素"));
        JobScreenTestBase.tap(fragment(list, BaseListFragment.class), "尿素");
        Activity detail = Robolectric.buildActivity(ProductLedgerPagerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail's first page shows a product's nutrient content under 养分含量.
        String product = waitShown(content(detail), "N≥46%");
        assertTrue(product, product.contains("养分含量"));
        // A later part of the detail shows the unit conversion with 吨.
        assertTrue(product, waitShown(content(detail), "1吨=20袋").contains("吨"));
    }

    @Test
    public void finishedProductPickersOf43And115OfferTheProductsOfKind05Alone() throws Exception {
        // The sale form's product-type button opens a picker started without a result request, so
        // getNextStartedActivity is used.
        Activity sales = open(43);
        shadowOf(sales).clickMenuItem(R.id.menu_item_add);
        Activity sale = JobScreenTestBase.start(shadowOf(sales).getNextStartedActivityForResult().intent);
        sale.findViewById(R.id.ib_productType).performClick();
        String offered = waitShown(content(JobScreenTestBase.start(shadowOf(sale).getNextStartedActivity())), "大量元素水溶肥");
        // The picker offers the finished products and not 尿素, which is not one of them.
        assertTrue(offered, offered.contains("生物有机肥") && !offered.contains("尿素"));
        Activity needs = open(115);
        JobScreenTestBase.option(fragment(needs, CustomerNeedListFragment.class), R.id.menu_item_add);
        Activity need = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        ((SingleLineView) need.findViewById(R.id.et_product_customerNeed)).getIvLogo().performClick();
        Activity picker = JobScreenTestBase.start(shadowOf(need).getNextStartedActivity());
        offered = waitShown(content(picker), "生物有机肥");
        assertFalse(offered, offered.contains("尿素"));
        // its menu offers 确定 alone: 多选 is hidden
        Menu menu = menuOf(fragment(picker, com.velvenor.managesystem.ui.MaterialNameMultiSearchListFragment.class));
        // This picker is used for a single product: 多选 is hidden and 确定 is shown.
        assertFalse(menu.findItem(R.id.menu_item_bat).isVisible());
        assertTrue(menu.findItem(R.id.menu_item_confirm).isVisible());
    }

    @Test
    public void productMultiPickerListsTheFinishedProductsOfTheUsersUnit() throws Exception {
        // The multi-picker is built directly. Its list request must carry the user's member code,
        // and the product not of the finished kind must be left out.
        Activity picker = Robolectric.buildActivity(com.velvenor.managesystem.ui.ProductListActivity.class).setup().get();
        String offered = waitShown(content(picker), "生物有机肥");
        assertFalse(offered, offered.contains("尿素"));
        assertEquals("M001", last("rProductsListMain/getList.ht", "memberCode"));
    }

    @Test
    public void productSalesAreSubmittedTakenBackAndDeletedByTheirStatusNames() throws Exception {
        // 43's records carry the amount in 实际销量. The two amounts must differ from each other and
        // from the other texts shown, since the rows are found by them.
        productRecordsGoThroughTheirStatuses(43, R.id.et_actualSales, "120", "95");
    }

    @Test
    public void productSalesSearchedByMonthsAreThoseOfTheMonths() throws Exception {
        Activity list = open(43);
        // One sale in the current month and two in an old one, all with unit price 80.
        addSale(list, new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()), "1301");
        addSale(list, "202001", "957");
        addSale(list, "202001", "1043");
        // each save reloads the list: the search goes in once the second reload's answer is in
        waitForAnswers();
        String shown = waitShown(content(list), "1301");
        // The default list shows the current month's sale and not the old month's.
        assertFalse(shown, shown.contains("957"));
        // the search screen hands back its months as yyyy-MM; the salesman is the one who registered the sale
        search(list, "李四");
        waitForAnswers();
        assertFalse(JobScreenTestBase.shown(content(list)).contains("957"));
        // Searching by the user, who registered them, lists the old sales. The search's two months
        // exclude the current month's sale.
        search(list, "张三");
        shown = waitShown(content(list), "957");
        assertFalse(shown, shown.contains("1301"));
        // its 统计 sums the sales of the months searched, one row for the month's two alike
        shadowOf(list).clickMenuItem(R.id.menu_item_contract);
        shown = waitShown(content(JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent)), "2000");
        assertFalse(shown, shown.contains("957"));
    }

    /** Searches 43's list for the salesman's sales of 2019-12 to 2020-01, as its search screen hands them back. */
    private static void search(Activity list, String salesman) {
        fragment(list, BaseListFragment.class).onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(
                "com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH",
                new com.velvenor.managesystem.entity.ProductSalesSearchContent("2019-12", "2020-01", salesman, "", "", "", "", "")));
    }

    /** Saves a sale of the month (yyyyMM) in 43's form. */
    private static void addSale(Activity list, String month, String sales) throws Exception {
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(ProductSaleDetailActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.tv_month)).setText(month);
        ((EditText) form.findViewById(R.id.et_unitPrice)).setText("80");
        ((EditText) form.findViewById(R.id.et_actualSales)).setText(sales);
        ((TextView) form.findViewById(R.id.tv_realTime)).setText(month.substring(0, 4) + "-" + month.substring(4) + "-10");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // Waits for the form to finish and hands its result code back, so the list reloads with
        // the new sale.
        waitFor(form::isFinishing);
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
    }

    @Test
    public void productDevelopmentCostsAreSubmittedTakenBackAndDeletedByTheirStatusNames() throws Exception {
        // 44's records carry the amount in its development-cost field.
        productRecordsGoThroughTheirStatuses(44, R.id.et_develop_cost, "8800", "6600");
    }

    /**
     * Makes records in the form of the list that the code opens, with the amount in its field (one
     * without its month is refused), and takes the first from 草稿 to 已提交 and back to 退回修改, as
     * the list names the statuses, and then deletes it.
     */
    private static void productRecordsGoThroughTheirStatuses(int code, int amountField, String... amounts) throws Exception {
        Activity list = open(code);
        // Three passes: an empty amount, whose form is refused for lacking its month, then the two
        // real amounts.
        for (String amount : new String[]{"", amounts[0], amounts[1]}) {
            shadowOf(list).clickMenuItem(R.id.menu_item_add);
            Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
            Activity form = JobScreenTestBase.start(add);
            ((TextView) form.findViewById(R.id.tv_month)).setText(amount.isEmpty() ? "" : new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()));
            ((EditText) form.findViewById(R.id.et_unitPrice)).setText("80");
            ((EditText) form.findViewById(R.id.et_actualSales)).setText("120");
            ((EditText) form.findViewById(amountField)).setText(amount.isEmpty() ? "100" : amount);
            TextView realTime = (TextView) form.findViewById(R.id.tv_realTime);
            // Only some of these forms have a registration date row; findViewById returns null on
            // the others.
            if (realTime != null) {
                realTime.setText(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            }
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            if (amount.isEmpty()) {
                // A refused save shows notComplete and leaves the form open, so nothing is waited
                // for.
                assertEquals(form.getString(R.string.notComplete), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                continue;
            }
            waitFor(form::isFinishing);
            shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        }
        String shown = waitShown(content(list), amounts[1]);
        // A new record shows 草稿 and the user as its salesman.
        assertTrue(shown, shown.contains("草稿") && shown.contains("张三"));
        // 提交, then 收回编辑
        for (int step : new int[]{R.id.menu_item_submit, R.id.menu_item_stop}) {
            JobScreenTestBase.tap(fragment(list, BaseListFragment.class), amounts[0]);
            Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
            Activity detail = JobScreenTestBase.start(open);
            JobScreenTestBase.option(fragment(detail, Fragment.class), step);
            // Waits for the detail to finish and hands its result back, so the list shows the new
            // status.
            waitFor(detail::isFinishing);
            shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), null);
            waitShown(content(list), step == R.id.menu_item_submit ? "已提交" : "退回修改");
        }
        // taken back, it is deleted
        JobScreenTestBase.tap(fragment(list, BaseListFragment.class), amounts[0]);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity detail = JobScreenTestBase.start(open);
        JobScreenTestBase.option(fragment(detail, Fragment.class), R.id.menu_item_delete);
        // Runs the looper so the delete confirmation is showing before it is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        waitFor(detail::isFinishing);
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), null);
        // The deleted record's amount disappears, while the other record stays.
        waitFor(() -> !shown(content(list)).contains(amounts[0]));
        assertTrue(shown(content(list)).contains(amounts[1]));
    }

    @Test
    public void productDevelopmentFormCaptionsItsFieldsAndKeepsWhetherItsDataAreReal() throws Exception {
        Activity list = open(44);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = JobScreenTestBase.start(add);
        // 是否真实数据 is set to 否 through its button's pick dialog.
        form.findViewById(R.id.ib_ifReal).performClick();
        JobScreenTestBase.pick(form, "否");
        ((EditText) form.findViewById(R.id.et_develop_cost)).setText("5500");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // Saved without a month, the record is refused with notComplete.
        assertEquals(form.getString(R.string.notComplete), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_month)).setText(new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()));
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        waitShown(content(list), "5500");
        JobScreenTestBase.tap(fragment(list, BaseListFragment.class), "5500");
        String shown = shown(content(JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent)));
        // The detail shows each caption followed by its value: 否, the cost typed, the user and 草稿.
        for (String caption : new String[]{"是否真实数据：|否", "开发费用：|5500", "业务员：|张三", "状态：|草稿"}) {
            assertTrue(shown, shown.contains(caption));
        }
    }

    @Test
    public void productSaleFormCaptionsItsFieldsAndHidesTheRowsThatItsConfigHides() throws Exception {
        // A display configuration for subConColumns that hides marketend and developCost.
        server.add("/velvenorUI/runManagement/standard/disConf/dynamicDisConf", row("resourceFlag", "subConColumns",
                "contentApp", "[{\"field\":\"marketend\",\"hidden\":true},{\"field\":\"developCost\",\"hidden\":true}]"));
        Activity list = open(43);
        // A probe view tagged marketend. Once the configuration is loaded, applying it hides the
        // probe, which shows that the screen has the configuration before its form opens.
        final View market = new View(list);
        market.setTag("marketend");
        final android.widget.LinearLayout probe = new android.widget.LinearLayout(list);
        probe.addView(market);
        // Waits until the loaded configuration hides the probe, so the form built after it is laid
        // out with the configuration in force.
        waitFor(() -> {
            com.velvenor.managesystem.common.DynamicConfigLab.get(list, "subConColumns").applyVisibility(probe);
            return market.getVisibility() == View.GONE;
        });
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = Robolectric.buildActivity(ProductSaleDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        String shown = JobScreenTestBase.shown(content(form));
        for (String caption : new String[]{"月份：", "客户：", "产品名称：", "预计销量：", "实际销量：", "状态：|草稿",
                "业务员：|张三", "登记日期：", "单价：", "备注："}) {
            assertTrue(shown, shown.contains(caption));
        }
        // The two rows that the configuration hides are not shown.
        assertFalse(form.findViewById(R.id.et_marketName).isShown() || form.findViewById(R.id.et_allMoney).isShown());
        // A row that the configuration does not name stays shown.
        assertTrue(form.findViewById(R.id.tv_realTime).isShown());
    }

    /** Makes a bill in the form of the code (81, 87, 88) with its kind and goods, and adds one material line of the count. */
    static void makeSaleBill(int code, String goods, String material, String count) throws Exception {
        Activity list = open(code);
        // the number that the list asked for on opening has come
        java.lang.reflect.Field number = com.velvenor.managesystem.ui.RetailOutListFragment.class.getDeclaredField("moutbillNo");
        number.setAccessible(true);
        // Add is pressed only once the number has come, so the new bill is made with it.
        waitFor(() -> number.get(fragment(list, com.velvenor.managesystem.ui.RetailOutListFragment.class)) != null);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "化肥类");
        ((SingleLineView) form.findViewById(R.id.slv_moutCom)).setTextContent(goods);
        ((SingleLineView) form.findViewById(R.id.slv_storageName)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "一号成品仓");
        ((SingleLineView) form.findViewById(R.id.slv_invoiceType)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "增值税普通发票");
        // Counted before the save, so posted reads this bill's add request.
        int saves = server.received("rOutappMain/add.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        Map<String, String> saved = JobScreenTestBase.posted("rOutappMain/add.ht", saves);
        // The warehouse and invoice type picked go out as their codes, CK01 and normal.
        assertEquals("CK01|normal", saved.get("storageId") + "|" + saved.get("invoiceType"));
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        // The form stays open after the save, and its goods tab adds the line for a result.
        JobScreenTestBase.option(fragment(form, RetailOutMaterielListFragment.class), R.id.menu_item_add);
        Activity line = JobScreenTestBase.start(shadowOf(form).getNextStartedActivityForResult().intent);
        ((SingleLineView) line.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        String kinds = choose(line, "化肥类");
        // The line's material-kind chooser offers the fertilizer kind and none of the other kinds
        // named here.
        assertFalse(kinds, kinds.contains("农药类") || kinds.contains("办公用品类") || kinds.contains("劳保用品类"));
        ((SingleLineView) line.findViewById(R.id.slv_materialName)).getTvContent().performClick();
        choose(line, material);
        // Saving the line without a count shows notComplete and sends no batch request.
        int batches = server.received("rOutappSub/saveBatch2.ht").size();
        JobScreenTestBase.option(fragment(line, RetailOutMaterieDetailFragment.class), R.id.menu_item_save);
        assertEquals(line.getString(R.string.notComplete), ShadowToast.getTextOfLatestToast());
        assertEquals(batches, server.received("rOutappSub/saveBatch2.ht").size());
        ((SingleLineView) line.findViewById(R.id.slv_outappNumber)).setTextContent(count);
        JobScreenTestBase.option(fragment(line, RetailOutMaterieDetailFragment.class), R.id.menu_item_save);
        waitFor(() -> shadowOf(line).getResultCode() == Activity.RESULT_OK);
    }

    /** Opens the material line that shows the text on the goods tab of the bill, changes or deletes it. */
    private static void changeLine(Activity bill, String text, String count) throws Exception {
        BaseListFragment goods = fragment(bill, RetailOutMaterielListFragment.class);
        waitShown(goods.getView(), text);
        JobScreenTestBase.tap(goods, text);
        ShadowActivity.IntentForResult started = shadowOf(bill).getNextStartedActivityForResult();
        Activity line = JobScreenTestBase.start(started.intent);
        if (count != null) {
            ((SingleLineView) line.findViewById(R.id.slv_outappNumber)).setTextContent(count);
        }
        JobScreenTestBase.option(fragment(line, RetailOutMaterieDetailFragment.class),
                count == null ? R.id.menu_item_delete : R.id.menu_item_save);
        waitFor(() -> shadowOf(line).getResultCode() == Activity.RESULT_OK);
        // RESULT_OK goes back to the bill, so its goods tab reloads.
        shadowOf(bill).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void saleOrderFillingKeepsItsBillsAndMaterialLines() throws Exception {
        // Two bills on code 81, each with one line.
        makeSaleBill(81, "门市复合肥订单", "复合肥", "12");
        makeSaleBill(81, "春耕尿素订单", "尿素", "30");

        Activity list = open(81);
        String filling = waitShown(content(list), "春耕尿素订单");
        assertTrue(filling, filling.contains("门市复合肥订单") && filling.contains("化肥类"));
        JobScreenTestBase.tap(fragment(list, BaseListFragment.class), "门市复合肥订单");
        Activity bill = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        // The compound fertilizer line is changed from 12 to 15, and the tab then shows only that
        // bill's goods.
        changeLine(bill, "12", "15");
        String goods = waitShown(fragment(bill, RetailOutMaterielListFragment.class).getView(), "15");
        assertTrue(goods, goods.contains("复合肥") && !goods.contains("尿素"));
        // Deleting the line leaves the bill with no goods; it is still submitted.
        changeLine(bill, "15", null);
        waitFor(() -> !shown(fragment(bill, RetailOutMaterielListFragment.class).getView()).contains("复合肥"));
        JobScreenTestBase.option(fragment(bill, RetailOutMainDetailFragment.class), R.id.menu_item_submit);
        confirmDialog();
        waitFor(() -> shadowOf(bill).getResultCode() == Activity.RESULT_OK);
        // The submitted bill shows 审核中, and the other bill stays 草稿.
        String submitted = waitShown(content(open(81)), "审核中");
        assertTrue(submitted, submitted.contains("春耕尿素订单") && submitted.contains("草稿"));

        // Code 122's query lists both bills.
        String query = waitShown(content(open(122)), "春耕尿素订单");
        assertTrue(query.contains("门市复合肥订单"));
        // The query asks with ifUseRoleType true.
        assertEquals("true", last("rOutappMain/getListForApp.ht", "ifUseRoleType"));
    }

    @Test
    public void deliveryListsTheUsersDeliveries() throws Exception {
        // Two deliveries: one assigned to staff 0001, the user, and one to 0002.
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain", row("id", "d1",
                "contractName", "HT-2024-01", "distributionStaffId", "0001", "distributionStaffName", "张三",
                "customerName", "青山农场", "dataStatus", "waitCheck"));
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain", row("id", "d2",
                "contractName", "HT-2024-02", "distributionStaffId", "0002", "distributionStaffName", "李四"));
        Activity screen = open(82);
        String shown = waitShown(content(screen), "HT-2024-01");
        assertTrue(shown.contains("客户：青山农场"));
        // Only the user's delivery is listed, with 客户： before its customer.
        assertFalse(shown.contains("HT-2024-02"));
        Menu menu = menuOf(fragment(screen, BaseListFragment.class));
        assertTrue(menu.findItem(R.id.menu_item_add).isVisible());
        // The add item is performed through the menu built by menuOf, which routes its click to
        // the fragment.
        menu.performIdentifierAction(R.id.menu_item_add, 0);
        assertEquals(DeliveryAddActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deliveriesMadeInTheFormAreSearchedByStatusDateAndCustomer() throws Exception {
        // Two customers of their own, so the customer search below can tell them apart by part of
        // a name.
        for (String name : new String[]{"东坡农场", "西岭农场"}) {
            Activity customer = addCustomer(42, name, "合作中");
            waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        }
        // 东坡农场's first delivery is kept as a draft once its empty address was refused; the others are submitted
        Activity list = open(82);
        // Each entry is customer, address, and whether it is saved or submitted.
        for (String[] delivery : new String[][]{{"东坡农场", "东坡农场仓库", "save"}, {"东坡农场", "东坡农场北库", "submit"},
                {"西岭农场", "西岭农场仓库", "submit"}}) {
            JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_add);
            Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
            ((SingleLineViewNew) form.findViewById(R.id.tv_customerNameDelivery_addEditDelivery)).getTvContent().performClick();
            JobScreenTestBase.pick(form, delivery[0]);
            int item = delivery[2].equals("save") ? R.id.menu_item_save : R.id.menu_item_submit;
            // The first delivery tries its action before any address is set. It is refused with
            // chooseDeliveryAdd, which shows that an address is required.
            if (delivery[1].equals("东坡农场仓库")) {
                JobScreenTestBase.option(fragment(form, Fragment.class), item);
                assertEquals(form.getString(R.string.chooseDeliveryAdd), ShadowToast.getTextOfLatestToast());
            }
            ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryAddress_addEditDelivery)).setTextContent(delivery[1]);
            if (delivery[0].equals("西岭农场")) {
                // by a third party, its 物流单号 is typed
                ((SingleLineViewNew) form.findViewById(R.id.tv_ifThirdLogistics_addEditDelivery)).getTvContent().performClick();
                JobScreenTestBase.pick(form, "是");
                // Picking 是 for a third party makes the 物流单号 row editable.
                SingleLineViewNew number = form.findViewById(R.id.tv_logisticsNum_addEditDelivery);
                assertTrue(number.getTvContent().isEnabled() && number.getTvContent().isFocusableInTouchMode());
                number.setTextContent("SF1002003");
            }
            JobScreenTestBase.option(fragment(form, Fragment.class), item);
            // Only 提交 asks whether to go on; the text checked is that question.
            if (item == R.id.menu_item_submit) {
                // the question before a submit asks to go on
                assertEquals("提交后将不能再编辑，是否继续？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            }
            // Save and submit both end in a dialog, which is confirmed here.
            confirmDialog();
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        }
        // one delivered long ago is out of the last 14 days
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain", row("id", "d-old",
                "distributionStaffId", "0001", "customerName", "西岭农场", "distributionAddress", "西岭农场旧库",
                "dataStatus", "waitCheck", "regDate", "2020-01-01 08:00:00"));

        // 全部 asks for the statuses after the draft, in the last 14 days
        Activity again = open(82);
        String shown = waitShown(content(again), "客户：西岭农场");
        // The default list shows the submitted deliveries, neither the draft nor the old one.
        assertTrue(shown, shown.contains("客户：东坡农场") && shown.contains("审核中") && !shown.contains("草稿"));
        // Exactly two rows: one per submitted delivery.
        assertEquals(2, fragment(again, BaseListFragment.class).getListAdapter().getCount());
        // the customer searched for is a part of the name
        JobScreenTestBase.option(fragment(again, BaseListFragment.class), R.id.menu_item_query);
        ShadowActivity.IntentForResult asked = shadowOf(again).getNextStartedActivityForResult();
        Activity query = JobScreenTestBase.start(asked.intent);
        ((SingleLineViewNew) query.findViewById(R.id.slv_customer)).setTextContent("西岭");
        shadowOf(query).clickMenuItem(13142);
        int lists = server.received("rDistributionMain/getList.ht").size();
        shadowOf(again).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        // Waits until a new list request has gone out, so the rows read after it answer the
        // search.
        waitFor(() -> server.received("rDistributionMain/getList.ht").size() > lists);
        shown = waitShown(content(again), "客户：西岭农场");
        // The other customer's delivery leaves the list.
        waitFor(() -> !JobScreenTestBase.shown(content(again)).contains("东坡农场"));
        JobScreenTestBase.tap(fragment(again, BaseListFragment.class), "客户：西岭农场");
        Activity detail = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
        shown = shown(content(detail));
        // The detail shows the address, the customer, 审核中 and the 物流单号 typed earlier.
        assertTrue(shown, shown.contains("西岭农场仓库") && shown.contains("客户名称|西岭农场") && shown.contains("审核中")
                && shown.contains("物流单号|SF1002003"));
    }

    @Test
    public void deliveriesSearchedAsWaitingToBeSignedForAreTheCheckedOnesUntilSignedFor() throws Exception {
        // Two customers of their own; each gets a submitted delivery.
        for (String name : new String[]{"北山果园", "南湖茶场"}) {
            Activity customer = addCustomer(42, name, "合作中");
            waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        }
        Activity list = open(82);
        for (String name : new String[]{"北山果园", "南湖茶场"}) {
            JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_add);
            Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
            ((SingleLineViewNew) form.findViewById(R.id.tv_customerNameDelivery_addEditDelivery)).getTvContent().performClick();
            JobScreenTestBase.pick(form, name);
            ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryAddress_addEditDelivery)).setTextContent(name + "仓库");
            JobScreenTestBase.option(fragment(form, Fragment.class), R.id.menu_item_submit);
            confirmDialog();
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        }
        // 李四 agrees to 北山果园's delivery in his to-do list: it then waits to be signed for
        Map<String, Object> checked = server.table("rDistributionMain").stream()
                .filter(d -> "北山果园仓库".equals(d.get("distributionAddress"))).findFirst().get();
        // The server is logged in as the second user, so the to-do list is that user's.
        logInToServer("lisi", "654321");
        Activity todo = open(111);
        com.velvenor.managesystem.ui.TaskListFragment tasks = fragment(todo, com.velvenor.managesystem.ui.TaskListFragment.class);
        // each delivery's task is named after its customer
        waitShown(content(todo), "北山果园");
        // Batch mode shows a checkbox on each task.
        tasks.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_bat));
        for (int i = 0; i < tasks.getListAdapter().getCount(); i++) {
            // The task whose business key is the delivery's id is checked, so only that delivery
            // is agreed.
            if (checked.get("id").equals(((com.velvenor.managesystem.entity.Task) tasks.getListAdapter().getItem(i)).getBusinessKey())) {
                ((android.widget.CheckBox) tasks.getListAdapter().getView(i, null, tasks.getListView()).findViewById(R.id.cb_task)).setChecked(true);
            }
        }
        tasks.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_batAgree));
        // Agreeing moves the delivery to waitSign.
        waitFor(() -> "waitSign".equals(checked.get("dataStatus")));
        // Cached tasks are removed, so a later to-do list does not show the second user's tasks.
        com.velvenor.managesystem.entity.TaskLab.get(todo).removeAll();
        logInToServer("zhangsan", "123456");

        // searched as 待签收, the list shows that one alone
        Activity again = open(82);
        waitShown(content(again), "客户：南湖茶场");
        int lists = server.received("rDistributionMain/getList.ht").size();
        searchDeliveries(again, "待签收");
        // The 待签收 search goes out as the status code waitSign.
        assertEquals("waitSign", JobScreenTestBase.posted("rDistributionMain/getList.ht", lists).get("inDataStatus"));
        waitFor(() -> !shown(content(again)).contains("南湖茶场"));
        String shown = waitShown(content(again), "客户：北山果园");
        // The list now holds exactly that one delivery, shown as 待签收.
        assertTrue(shown, shown.contains("待签收") && fragment(again, BaseListFragment.class).getListAdapter().getCount() == 1);

        // signed for from its row's 签收, by a named signer (none named: nothing is sent), it is 已签收
        BaseListFragment deliveries = fragment(again, BaseListFragment.class);
        deliveries.getListAdapter().getView(0, null, deliveries.getListView()).findViewById(R.id.iv_more).performClick();
        PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The row's popup menu opens the signing screen for a result.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(3));
        Activity sign = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
        // Signing with no signer named sends no sign request.
        sign.findViewById(R.id.bt_sign_in).performClick();
        assertTrue(server.received("rDistributionMain/signReceive.ht").isEmpty());
        ((SingleLineViewNew) sign.findViewById(R.id.slv_signPerson)).setTextContent("王五");
        sign.findViewById(R.id.bt_sign_in).performClick();
        // Signing with a signer moves the delivery to checkPass.
        waitFor(() -> "checkPass".equals(checked.get("dataStatus")));
        // its 签收 then shows who signed for it and when
        Activity signed = open(82);
        waitShown(content(signed), "客户：北山果园");
        BaseListFragment rows = fragment(signed, BaseListFragment.class);
        // The row showing the customer is found and its popup opened.
        for (int i = 0; i < rows.getListAdapter().getCount(); i++) {
            View row = rows.getListAdapter().getView(i, null, rows.getListView());
            if (shown(row).contains("北山果园")) {
                row.findViewById(R.id.iv_more).performClick();
            }
        }
        popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(3));
        Activity receipt = JobScreenTestBase.start(shadowOf(signed).getNextStartedActivityForResult().intent);
        assertEquals("王五", ((SingleLineViewNew) receipt.findViewById(R.id.slv_signPerson)).getTextContent());
        // The receipt shows the signer and a sign time that starts with today's date.
        assertTrue(((com.velvenor.managesystem.widget.SingleLineView) receipt.findViewById(R.id.slv_signTime)).getTextContent().startsWith(today()));
    }

    @Test
    public void deliverySignedForAfterTheSignatureWasClearedSendsNoSignature() throws Exception {
        // a delivery that 李四 made and had checked, for 张三 to deliver
        server.add("rDistributionMain", JobScreenTestBase.row("id", "d-east", "memberCode", "M001", "distributionStaffId", "0001",
                "customerName", "东坡果园", "distributionAddress", "东坡果园仓库", "dataStatus", "waitSign", "regStaffId", "0002",
                "regDate", today() + " 09:00:00"));
        Activity list = open(82);
        waitShown(content(list), "客户：东坡果园");
        BaseListFragment deliveries = fragment(list, BaseListFragment.class);
        for (int i = 0; i < deliveries.getListAdapter().getCount(); i++) {
            View row = deliveries.getListAdapter().getView(i, null, deliveries.getListView());
            if (shown(row).contains("东坡果园")) {
                row.findViewById(R.id.iv_more).performClick();
            }
        }
        PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(3));
        Activity sign = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        // signed on the pad, then cleared
        View pad = sign.findViewById(R.id.signature_pad);
        // A stroke on the pad from ACTION_DOWN (0), two ACTION_MOVEs (2) and ACTION_UP (1). Each
        // action code sets the point, so x runs 10, 50, 50, 30 and y runs 10, 30, 30, 20.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + action * 20, 10 + action * 10, 0));
        }
        ((com.github.gcacace.signaturepad.views.SignaturePad) pad).clear();
        ((SingleLineViewNew) sign.findViewById(R.id.slv_signPerson)).setTextContent("赵六");
        int signs = server.received("rDistributionMain/signReceive.ht").size();
        sign.findViewById(R.id.bt_sign_in).performClick();
        // Counted before the click, so posted reads this sign request.
        Map<String, String> signed = JobScreenTestBase.posted("rDistributionMain/signReceive.ht", signs);
        assertEquals("赵六", signed.get("signStaffName"));
        // The request carries the signer's name and no signature key at all.
        assertFalse(signed.toString(), signed.containsKey("signAutograph"));
    }

    @Test
    public void deliveryTurnedBackByItsApproverIsFoundUnderItsTurnBackStatus() throws Exception {
        Activity customer = addCustomer(42, "西坡果园", "合作中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        Activity list = open(82);
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) form.findViewById(R.id.tv_customerNameDelivery_addEditDelivery)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "西坡果园");
        ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryAddress_addEditDelivery)).setTextContent("西坡果园仓库");
        // Submitted, so it reaches the second user's to-do list.
        JobScreenTestBase.option(fragment(form, Fragment.class), R.id.menu_item_submit);
        confirmDialog();
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // 李四 turns it back (驳回) in his to-do
        turnBackAsLisi("西坡果园");
        // its status search offers 已终止, under which it is listed as such
        Activity again = open(82);
        searchDeliveries(again, "已终止");
        // Under 已终止 the row shows that status just before its customer.
        assertTrue(waitShown(content(again), "客户：西坡果园").contains("已终止|客户：西坡果园"));
    }

    @Test
    public void deliveryStoppedUnderReviewIsFoundUnderItsStopStatusAndSubmittedAgainFromItsDetail() throws Exception {
        Activity list = open(82);
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) form.findViewById(R.id.tv_customerNameDelivery_addEditDelivery)).getTvContent().performClick();
        // The customer is a seed prospect whose stored addresses the address picker offers.
        JobScreenTestBase.pick(form, "东湖果园");
        ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryAddress_addEditDelivery)).getIvLogo().performClick();
        // The address is picked from the addresses that the icon offers, not typed.
        JobScreenTestBase.pick(form, "东湖果园冷库");
        JobScreenTestBase.option(fragment(form, Fragment.class), R.id.menu_item_submit);
        confirmDialog();
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // its detail, opened from the list while 审核中, offers 终止 and not 提交
        for (String status : new String[]{"全部", "已终止"}) {
            Activity again = open(82);
            if (status.equals("已终止")) {
                searchDeliveries(again, status);
            }
            waitShown(content(again), status.equals("全部") ? "审核中|客户：东湖果园" : "已终止|客户：东湖果园");
            JobScreenTestBase.tap(fragment(again, BaseListFragment.class), "客户：东湖果园");
            Activity detail = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
            Menu menu = menuOf(fragment(detail, Fragment.class));
            int action = status.equals("全部") ? R.id.menu_item_stop : R.id.menu_item_submit;
            // The expected action item is present, and 提交 is missing exactly when the delivery is
            // under review.
            assertTrue(menu.findItem(action) != null && (menu.findItem(R.id.menu_item_submit) == null) == status.equals("全部"));
            // stopped, it is 已终止; sent again under that status, 提交 starts its review once more
            int runs = server.received("rDistributionMain/run.ht").size();
            menu.performIdentifierAction(action, 0);
            confirmDialog();
            waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
            if (status.equals("已终止")) {
                // Submitted again from 已终止, the delivery posts waitCheck to restart its review.
                assertEquals("waitCheck", JobScreenTestBase.posted("rDistributionMain/run.ht", runs).get("dataStatus"));
            }
        }
        // Back under 全部, the delivery shows 审核中 again.
        assertTrue(waitShown(content(open(82)), "客户：东湖果园").contains("审核中|客户：东湖果园"));
    }

    /** Searches 82's list by the status picked in its query screen. */
    private static void searchDeliveries(Activity list, String status) throws Exception {
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_query);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Activity query = JobScreenTestBase.start(asked.intent);
        ((SingleLineViewNew) query.findViewById(R.id.slv_deliveryStatus)).getTvContent().performClick();
        // The status names offered are those the tests use: 全部, 待签收, 已终止.
        JobScreenTestBase.pick(query, status);
        // Confirms the query screen, which sets its result intent.
        shadowOf(query).clickMenuItem(13142);
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
    }

    /** 82's add form with the order and its customer picked. */
    private static Activity deliveryForm(String order, String customer) throws Exception {
        Activity list = open(82);
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) form.findViewById(R.id.tv_relativeContract_addEditDelivery)).getTvContent().performClick();
        choose(form, order);
        ((SingleLineViewNew) form.findViewById(R.id.tv_customerNameDelivery_addEditDelivery)).getTvContent().performClick();
        JobScreenTestBase.pick(form, customer);
        return form;
    }

    @Test
    public void aDeliveryOfAnOrderListsTheOrdersGoodsToShipAndItsSigningForShipsThem() throws Exception {
        // An order with 10 of compound fertilizer and 5 of urea.
        makeOrder(801, "DD-811", "青山农场", "复合肥", "10", "尿素", "5");
        // two deliveries of the order, the first signed for before the second is made
        for (String address : new String[]{"青山农场东库", "青山农场西库"}) {
            Activity form = deliveryForm("DD-811", "青山农场");
            // 收货地址 is one of the addresses that the seed keeps for the customer picked
            ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryAddress_addEditDelivery)).getIvLogo().performClick();
            JobScreenTestBase.pick(form, address);
            JobScreenTestBase.option(fragment(form, Fragment.class), R.id.menu_item_submit);
            confirmDialog();
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
            // its row's 发货清单 lists each of the order's goods, what is shipped of it and what is still to ship
            Activity again = open(82);
            BaseListFragment rows = fragment(again, BaseListFragment.class);
            waitShown(content(again), "审核中");
            // The loop keeps the last row in adapter order that shows this order and 审核中. If none
            // matches, row stays null and the click below fails.
            View row = null;
            for (int i = 0; i < rows.getListAdapter().getCount(); i++) {
                View each = rows.getListAdapter().getView(i, null, rows.getListView());
                row = shown(each).contains("DD-811") && shown(each).contains("审核中") ? each : row;
            }
            row.findViewById(R.id.iv_more).performClick();
            PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            // The popup item that opens the 发货清单 for a result.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(4));
            Activity shipping = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
            String goods = waitShown(content(shipping), "尿素");
            // For the first delivery, 10 ordered, 0 shipped and 10 to ship this time. For the
            // second, made after the first was signed for, 10 and 5 already shipped and 0 left to
            // ship.
            assertTrue(goods, address.endsWith("东库") ? goods.contains("订单数量：10.0吨|已发数量：0.0吨|本次发货数量：10.0吨")
                    : goods.contains("已发数量：10.0吨|本次发货数量：0.0吨") && goods.contains("已发数量：5.0吨|本次发货数量：0.0吨"));
            // the first ships nothing until it is signed for; then each line's 已发货数 in 402 is its quantity
            for (boolean signed : address.endsWith("东库") ? new boolean[]{false, true} : new boolean[0]) {
                if (signed) {
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(3));
                    Activity sign = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
                    ((SingleLineViewNew) sign.findViewById(R.id.slv_signPerson)).setTextContent("王五");
                    sign.findViewById(R.id.bt_sign_in).performClick();
                    waitFor(() -> server.table("rDistributionMain").stream().anyMatch(d -> address.equals(d.get("distributionAddress"))
                            && "checkPass".equals(d.get("dataStatus"))));
                }
                Activity query = open(402);
                waitShown(content(query), "DD-811");
                Activity line = orderLine(query, "DD-811");
                // Before signing the line shows 0 shipped. After signing it shows the line's own
                // quantity, compared as doubles.
                assertEquals(signed ? Double.parseDouble(((SingleLineViewNew) line.findViewById(R.id.slv_mnumber)).getTextContent()) : 0,
                        Double.parseDouble(((SingleLineViewNew) line.findViewById(R.id.slv_shippedMnumber)).getTextContent()), 0);
            }
        }
    }

    @Test
    public void anOrderInTwoDeliveriesMadeBeforeEitherIsSignedForShipsItsGoodsOnceAndCountsBoth() throws Exception {
        // An order with 7 of compound fertilizer and 3 of potash, and three deliveries of it.
        makeOrder(801, "DD-821", "青山农场", "复合肥", "7", "钾肥", "3");
        for (String address : new String[]{"青山农场东库", "青山农场北库", "青山农场南库"}) {
            Activity form = deliveryForm("DD-821", "青山农场");
            ((SingleLineViewNew) form.findViewById(R.id.tv_deliveryAddress_addEditDelivery)).setTextContent(address);
            JobScreenTestBase.option(fragment(form, Fragment.class), R.id.menu_item_submit);
            confirmDialog();
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
            // the first, stopped under review and deleted from its detail under 已终止, takes its goods with it
            for (int action = address.endsWith("东库") ? 0 : 2; action < 2; action++) {
                Activity again = open(82);
                if (action == 1) {
                    searchDeliveries(again, "已终止");
                }
                waitShown(content(again), "DD-821");
                JobScreenTestBase.tap(fragment(again, BaseListFragment.class), "DD-821");
                Activity detail = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
                menuOf(fragment(detail, Fragment.class)).performIdentifierAction(action == 0 ? R.id.menu_item_stop : R.id.menu_item_delete, 0);
                confirmDialog();
                waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
            }
        }
        // both signed for from their rows' 签收, one after the other
        for (int signed = 1; signed <= 2; signed++) {
            Activity list = open(82);
            BaseListFragment rows = fragment(list, BaseListFragment.class);
            waitShown(content(list), "审核中");
            // Rows are visited from last to first and every matching row's popup is opened. The
            // popup left is therefore the first matching row in adapter order.
            for (int i = rows.getListAdapter().getCount() - 1; i >= 0; i--) {
                View row = rows.getListAdapter().getView(i, null, rows.getListView());
                if (shown(row).contains("DD-821") && shown(row).contains("审核中")) {
                    row.findViewById(R.id.iv_more).performClick();
                }
            }
            PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(3));
            Activity sign = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
            ((SingleLineViewNew) sign.findViewById(R.id.slv_signPerson)).setTextContent("王五");
            sign.findViewById(R.id.bt_sign_in).performClick();
            // A final copy of the counter for the lambda.
            int count = signed;
            // Waits until `count` of the two remaining deliveries are checkPass. They are found by
            // their addresses.
            waitFor(() -> server.table("rDistributionMain").stream().filter(d -> "checkPass".equals(d.get("dataStatus"))
                    && String.valueOf(d.get("distributionAddress")).matches("青山农场[北南]库")).count() == count);
        }
        // 402's goods lines read each quantity shipped once, in two deliveries, both signed for
        Activity query = open(402);
        waitShown(content(query), "DD-821");
        // Both goods lines read their full quantities, each shipped once across two deliveries and
        // two sign numbers. The deleted first delivery is not counted.
        for (int child = 0; child < 2; child++) {
            String line = shown(content(orderLine(query, "DD-821", child)));
            assertTrue(line, line.contains(line.contains("复合肥") ? "已发货数|7|" : "已发货数|3|")
                    && line.contains("发货单|共（2）个|") && line.contains("签收单号|共（2）个|"));
        }
    }

    /** The options menu that the fragment makes, its items' clicks going to the fragment. */
    static Menu menuOf(Fragment fragment) {
        // A PopupMenu's menu serves as a real Menu to inflate into, since the fragment's activity
        // menu is not used here.
        Menu menu = new PopupMenu(fragment.getActivity(), new View(fragment.getActivity())).getMenu();
        // Only onCreateOptionsMenu runs. Visibility that a fragment sets only in
        // onPrepareOptionsMenu does not show in this menu.
        fragment.onCreateOptionsMenu(menu, fragment.getActivity().getMenuInflater());
        for (int i = 0; i < menu.size(); i++) {
            // Each item's click goes to the fragment's handler, so performIdentifierAction acts as
            // choosing the item.
            menu.getItem(i).setOnMenuItemClickListener(fragment::onOptionsItemSelected);
        }
        return menu;
    }

    /** Picks the row that shows the text in the list or tree that the screen started, hands it back, and tells what the list offered. */
    static String choose(Activity screen, String text) throws Exception {
        // The chooser must have been started for a result by the last click on `screen`.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Activity chooser = JobScreenTestBase.start(started.intent);
        BaseListFragment list = fragment(chooser, BaseListFragment.class);
        String offered = waitShown(list.getView(), text);
        JobScreenTestBase.tap(list, text);
        // A plain list chooser finishes when a row is tapped. A tree stays open and needs its
        // confirm.
        if (!chooser.isFinishing()) {
            // a tree takes the tapped node on confirm
            JobScreenTestBase.option(list, R.id.menu_item_confirm);
        }
        // The chooser's result is handed back by hand, and its text is returned so callers can
        // check what was offered.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        return offered;
    }

    /** Opens the new-order form of the list that the code opens (801, 128, 127, 611), once its lines and defaults came. */
    static Activity newOrder(int code) throws Exception {
        Activity list = open(code);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        SingleLineView number = (SingleLineView) form.findViewById(R.id.slv_contractCode);
        SingleLineView registrant = (SingleLineView) form.findViewById(R.id.slv_regStaffName);
        // Waits until the number row is visible and the registrant shows the user. Both come from
        // the form's first answers, and the form is not ready before them.
        waitFor(() -> number.getVisibility() == View.VISIBLE && "张三".equals(registrant.getTextContent()));
        return form;
    }

    /** Makes an order in the form of the code with its number and party, 张三 its 负责人 signing it today, adds its goods lines to it, and gives the form back. */
    static Activity makeOrder(int code, String number, String party, String... goods) throws Exception {
        // The month is 1-based here; the other overload converts it for the date picker.
        java.time.LocalDate today = java.time.LocalDate.now();
        return makeOrder(code, number, party, "张三", today.getYear(), today.getMonthValue(), today.getDayOfMonth(), goods);
    }

    /** Makes an order as above, its 负责人 picked among the people and its 签订日期 the day given. */
    static Activity makeOrder(int code, String number, String party, String man, int year, int month, int day, String... goods) throws Exception {
        Activity form = newOrder(code);
        ((SingleLineView) form.findViewById(R.id.slv_contractCode)).setTextContent(number);
        ((SingleLineView) form.findViewById(R.id.slv_dealManName)).getTvContent().performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity people = JobScreenTestBase.start(asked.intent);
        // The person picker is an expandable list of groups with people under them.
        ExpandableListView list = (ExpandableListView) fragment(people, SearchPersonListFragment.class).getListView();
        waitShown(list, man);
        // Every child row that shows `man` is clicked, so a person listed under two groups is
        // clicked twice.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                View child = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
                if (shown(child).contains(man)) {
                    // The click needs the child's flat position in the expanded list, derived from
                    // its packed group and child position.
                    list.performItemClick(child, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
        }
        // The picker's result is handed back to the form.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        ((SingleLineView) form.findViewById(R.id.slv_contractSignDate)).getTvContent().performClick();
        // The picker counts months from 0, so the 1-based month is reduced by one.
        pickDate(year, month - 1, day);
        ((SingleLineView) form.findViewById(code == 127 || code == 611 ? R.id.slv_partbName : R.id.slv_partaName))
                .getTvContent().performClick();
        choose(form, party);
        JobScreenTestBase.option(fragment(form, SaleOrderDetailFragment.class), R.id.menu_item_save);
        // The order's save must be accepted before lines can be added to it.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        // a line for each material and its count
        for (int i = 0; i < goods.length; i += 2) {
            JobScreenTestBase.option(fragment(form, SaleOrderSublListFragment.class), R.id.menu_item_add);
            ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
            Activity line = JobScreenTestBase.start(started.intent);
            ((SingleLineView) line.findViewById(R.id.slv_mattypeName)).getTvContent().performClick();
            choose(line, "化肥类");
            ((SingleLineView) line.findViewById(R.id.slv_materialName)).getTvContent().performClick();
            choose(line, goods[i]);
            ((SingleLineView) line.findViewById(R.id.slv_mnumber)).setTextContent(goods[i + 1]);
            JobScreenTestBase.option(fragment(line, SaleOrderSubDetailFragment.class), R.id.menu_item_save);
            waitFor(() -> shadowOf(line).getResultCode() == Activity.RESULT_OK);
            // RESULT_OK goes back to the form, so its goods tab reloads and shows the new line.
            shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, null);
            waitShown(fragment(form, SaleOrderSublListFragment.class).getView(), goods[i]);
        }
        return form;
    }

    @Test
    public void aNewOrdersGoodsTabShowsTheLinesThatTheServerKeeps() throws Exception {
        // An order with two lines; the second line is deleted.
        Activity form = makeOrder(801, "DD-401", "青山农场", "磷酸二铵", "4", "尿素", "6");
        SaleOrderSublListFragment goods = fragment(form, SaleOrderSublListFragment.class);
        JobScreenTestBase.tap(goods, "尿素");
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        Activity line = JobScreenTestBase.start(started.intent);
        JobScreenTestBase.option(fragment(line, SaleOrderSubDetailFragment.class), R.id.menu_item_delete);
        waitFor(() -> shadowOf(line).getResultCode() == Activity.RESULT_OK);
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, null);
        // the server keeps the one line of 磷酸二铵, and the tab lists it once
        waitFor(() -> !shown(goods.getView()).contains("尿素"));
        String shown = shown(goods.getView());
        // Counts occurrences by splitting with limit -1, so trailing pieces are kept. One
        // occurrence gives two pieces, hence 1.
        assertEquals(shown, 1, shown.split("磷酸二铵", -1).length - 1);
        // The kept line shows material, quantity and unit in that order.
        assertTrue(shown, shown.contains("磷酸二铵|4|吨"));
    }

    @Test
    public void aNewOrderSavedLeavesNoProgressDialogOverItsForm() throws Exception {
        // An order with a signer and date given, and no goods.
        makeOrder(801, "DD-402", "青山农场", "李四", 2026, 3, 6);
        // The progress dialog shown during the save is dismissed afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saleOrderRegisterAndDeliveryOrdersKeepTheirOwnOrdersAndGoods() throws Exception {
        Activity empty = newOrder(801);
        int saves = server.received("rContractListMain/saveInfo.ht").size();
        // An empty order is refused with a toast, and no save request is sent.
        JobScreenTestBase.option(fragment(empty, SaleOrderDetailFragment.class), R.id.menu_item_save);
        assertEquals("请填写必填项数据!", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, server.received("rContractListMain/saveInfo.ht").size());

        // This order is made by the second user as 负责人 on a fixed day.
        makeOrder(801, "DD-001", "青山农场", "李四", 2026, 3, 5, "复合肥", "10");
        // the customer picked from the enterprise ledger, with its contact
        assertTrue(last("rContractListMain/saveInfo.ht", "json"), last("rContractListMain/saveInfo.ht", "json")
                .matches(".*\"partaId\":\"E001\".*\"partaLinkName\":\"周青山\".*"));
        makeOrder(801, "DD-002", "绿野合作社", "尿素", "5");
        // An order on code 128, which 801's list must not show.
        makeOrder(128, "DH-001", "东湖果园", "钾肥", "7");

        Activity orders = open(801);
        String shown = waitShown(content(orders), "DD-002");
        assertTrue(shown, shown.contains("DD-001") && shown.contains("青山农场") && !shown.contains("DH-001"));
        // each order's line names its 负责人 and 签订日期
        assertTrue(shown, shown.contains("李四    2026-03-05") && shown.contains("张三    " + today()));
        String indents = waitShown(content(open(128)), "DH-001");
        assertFalse(indents, indents.contains("DD-00"));

        JobScreenTestBase.tap(fragment(orders, SaleOrderListFragment.class), "DD-001");
        Activity order = JobScreenTestBase.start(shadowOf(orders).getNextStartedActivityForResult().intent);
        waitShown(fragment(order, SaleOrderSublListFragment.class).getView(), "复合肥");
        // The detail shows the registrant, the status 草稿 and party A.
        assertEquals("张三", ((SingleLineView) order.findViewById(R.id.slv_regStaffName)).getTextContent());
        assertEquals("草稿", ((SingleLineView) order.findViewById(R.id.slv_moutbillStatus)).getTextContent());
        assertEquals("青山农场", ((SingleLineView) order.findViewById(R.id.slv_partaName)).getTextContent());

        JobScreenTestBase.option(fragment(order, SaleOrderDetailFragment.class), R.id.menu_item_submit);
        confirmDialog();
        waitFor(() -> shadowOf(order).getResultCode() == Activity.RESULT_OK);
        Activity again = open(801);
        // The submitted order shows 已下单, and the other order stays 草稿.
        String submitted = waitShown(content(again), "已下单");
        assertTrue(submitted, submitted.contains("DD-002") && submitted.contains("草稿"));
        // waiting for its check, the order offers 终止 and no longer 提交
        JobScreenTestBase.tap(fragment(again, SaleOrderListFragment.class), "DD-001");
        Activity sent = JobScreenTestBase.start(shadowOf(again).getNextStartedActivityForResult().intent);
        waitShown(fragment(sent, SaleOrderSublListFragment.class).getView(), "复合肥");
        Menu offered = menuOf(fragment(sent, SaleOrderDetailFragment.class));
        // Waiting for its check, the order offers 终止 and no longer 提交.
        assertTrue(offered.findItem(R.id.menu_item_stop).isVisible() && !offered.findItem(R.id.menu_item_submit).isVisible());
        // searched as 已下单, by the name that the list gives it, the submitted order alone is listed
        JobScreenTestBase.option(fragment(again, SaleOrderListFragment.class), R.id.menu_item_search1);
        ShadowActivity.IntentForResult asked = shadowOf(again).getNextStartedActivityForResult();
        Activity query = JobScreenTestBase.start(asked.intent);
        // the query offers its 订单状态 row (pick mode alone hides it)
        assertTrue(query.findViewById(R.id.slv_orderStatus).isShown());
        ((SingleLineViewNew) query.findViewById(R.id.slv_orderStatus)).getTvContent().performClick();
        JobScreenTestBase.pick(query, "已下单");
        shadowOf(query).clickMenuItem(13142);
        int lists = server.received("rContractListMain/getDatagridList.ht").size();
        shadowOf(again).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        // The 已下单 search goes out as the status code waitCheck.
        assertEquals("waitCheck", JobScreenTestBase.posted("rContractListMain/getDatagridList.ht", lists).get("dataStatus"));
        waitForAnswers();
        String searched = shown(content(again));
        assertTrue(searched, searched.contains("DD-001") && !searched.contains("DD-002"));
        // DD-002 submitted, 李四 turns it back (驳回) in his to-do: searched as 退回修改, it alone is listed
        Activity back = open(801);
        waitShown(content(back), "DD-002");
        JobScreenTestBase.tap(fragment(back, SaleOrderListFragment.class), "DD-002");
        Activity second = JobScreenTestBase.start(shadowOf(back).getNextStartedActivityForResult().intent);
        waitShown(fragment(second, SaleOrderSublListFragment.class).getView(), "尿素");
        JobScreenTestBase.option(fragment(second, SaleOrderDetailFragment.class), R.id.menu_item_submit);
        confirmDialog();
        waitFor(() -> shadowOf(second).getResultCode() == Activity.RESULT_OK);
        // The second order is turned back by the second user, so it becomes 退回修改.
        turnBackAsLisi("绿野合作社");
        JobScreenTestBase.option(fragment(back, SaleOrderListFragment.class), R.id.menu_item_search1);
        ShadowActivity.IntentForResult turned = shadowOf(back).getNextStartedActivityForResult();
        Activity status = JobScreenTestBase.start(turned.intent);
        ((SingleLineViewNew) status.findViewById(R.id.slv_orderStatus)).getTvContent().performClick();
        JobScreenTestBase.pick(status, "退回修改");
        shadowOf(status).clickMenuItem(13142);
        shadowOf(back).receiveResult(turned.intent, Activity.RESULT_OK, shadowOf(status).getResultIntent());
        // Under the 退回修改 search the first order leaves the list and the turned-back one stays.
        waitFor(() -> !shown(content(back)).contains("DD-001"));
        assertTrue(shown(content(back)), shown(content(back)).contains("DD-002"));
    }

    /** Confirms the dialog that asks whether to go on. */
    static void confirmDialog() throws Exception {
        // Waits until the confirmation is showing, then presses its positive button. It handles
        // android.app.AlertDialog only.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void saleOrderAndDeliveryQueriesGroupTheGoodsOfTheOrdersMade() throws Exception {
        // Two sale orders, two indents and one purchase order, each with fertilizer lines.
        makeOrder(801, "DD-101", "青山农场", "复合肥", "10");
        makeOrder(801, "DD-102", "南岭林场", "尿素", "5", "钾肥", "3");
        makeOrder(128, "DH-101", "绿野合作社", "钾肥", "7");
        // the purchase side's order and indent (611, 127) belong to the purchase queries
        makeOrder(611, "CG-101", "丰收农资", "钾肥", "3");
        makeOrder(127, "DH-102", "绿源农资", "尿素", "2");

        String orders = waitShown(content(open(402)), "DD-102");
        assertTrue(orders, orders.contains("DD-101") && orders.contains("青山农场") && orders.contains("复合肥")
                && orders.contains("尿素"));
        // 402 lists the sale orders only: not the indent and not the purchase order.
        assertFalse(orders, orders.contains("DH-101") || orders.contains("CG-101"));

        String indents = waitShown(content(open(129)), "DH-101");
        assertTrue(indents, indents.contains("绿野合作社") && indents.contains("钾肥") && !indents.contains("DD-10"));
        // 129 lists the sale-side indent and not the purchase-side one.
        assertFalse(indents, indents.contains("DH-102"));

        // an order's amount is its lines' total (2000 a ton), a submitted order's goods show its status,
        // in the query and in a line's detail
        assertTrue(waitShown(content(open(128)), "DH-101").contains("14,000.00元"));
        Activity sales = open(801);
        String listed = waitShown(content(sales), "DD-101");
        assertTrue(listed, listed.contains("16,000.00元"));
        JobScreenTestBase.tap(fragment(sales, SaleOrderListFragment.class), "DD-101");
        Activity order = JobScreenTestBase.start(shadowOf(sales).getNextStartedActivityForResult().intent);
        waitShown(fragment(order, SaleOrderSublListFragment.class).getView(), "复合肥");
        JobScreenTestBase.option(fragment(order, SaleOrderDetailFragment.class), R.id.menu_item_submit);
        confirmDialog();
        waitFor(() -> shadowOf(order).getResultCode() == Activity.RESULT_OK);
        Activity query = open(402);
        waitShown(content(query), "DD-101");
        // A submitted order's goods line shows 已下单 in its detail.
        waitShown(content(orderLine(query, "DD-101")), "已下单");
        assertTrue(waitShown(content(orderLine(query, "DD-102")), "DD-102").contains("16000.00"));
    }

    /** The next screen of the class that the app started, passing over those started before it. */
    private static Intent started(Activity from, Class<?> screen) throws Exception {
        Intent next;
        // The loop body is empty: the condition itself takes and drops each earlier intent.
        while ((next = shadowOf(from).getNextStartedActivity()) != null && !screen.getName().equals(next.getComponent().getClassName())) {
            // (an earlier screen's)
        }
        assertTrue(screen.getSimpleName() + " not started", next != null);
        return next;
    }

    @Test
    public void aPassedOrderThatTheWarehouseShippedOffersItsReturnByItsOutBill() throws Exception {
        Activity order = makeOrder(801, "TH-001", "青山农场", "复合肥", "6");
        // Counted before the submit, so posted waits for this order's run request.
        int runs = server.received("rContractListMain/run.ht").size();
        JobScreenTestBase.option(fragment(order, SaleOrderDetailFragment.class), R.id.menu_item_submit);
        confirmDialog();
        JobScreenTestBase.posted("rContractListMain/run.ht", runs);
        // 李四 agrees to it (and to 青山农场's other orders waiting before it)
        Map<String, Object> kept = server.table("rContractListMain").stream().filter(main -> "TH-001".equals(main.get("contractCode"))).findFirst().get();
        FinanceStorageProjectJobsTest.asUser("lisi", "654321", "2", "0002", "李四", "D02");
        // Up to 10 agreements, stopping as soon as this order is passed. Other orders of the same
        // customer may be waiting before it.
        for (int i = 0; i < 10 && !"checkPass".equals(kept.get("dataStatus")); i++) {
            FinanceStorageProjectJobsTest.agree("青山农场");
        }
        FinanceStorageProjectJobsTest.asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        // the warehouse ships its goods from 一号成品仓 on an out-bill that names it
        Object id = kept.get("id");
        // An out-bill and its one line, tied to the order by contractId, with 6 tons at 2000 each
        // from the warehouse.
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain", row("id", "OUT-TH1", "memberCode", "M001",
                "moutbillNo", "CK-TH1", "moutCom", "青山农场发货", "contractId", id, "dataStatus", "checkPass", "moutbillStatus", "checkPass",
                "mcustomerId", kept.get("partaId"), "mcustomerName", "青山农场", "storageId", "CK01", "storageName", "一号成品仓"));
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub", row("mainId", "OUT-TH1", "materialName", "复合肥",
                "munit", "吨", "outappNumber", "6", "moutNumber", "6", "moutPrice", "2000", "moutsumPrice", "12000", "storageId", "CK01", "storageName", "一号成品仓"));
        Activity orders = open(801);
        waitShown(content(orders), "TH-001");
        JobScreenTestBase.tap(fragment(orders, SaleOrderListFragment.class), "TH-001");
        Activity passed = JobScreenTestBase.start(shadowOf(orders).getNextStartedActivityForResult().intent);
        // A passed order that has been shipped offers 退货.
        assertTrue(menuOf(fragment(passed, SaleOrderDetailFragment.class)).findItem(R.id.menu_item_back).isVisible());
        // 退货 lists its out-bill alone, which opens that bill's 退库单: none of the warehouse's other in-bills, so a new one is asked for
        JobScreenTestBase.option(fragment(passed, SaleOrderDetailFragment.class), R.id.menu_item_back);
        Activity outs = JobScreenTestBase.start(started(passed, com.velvenor.managesystem.ui.OrderOutListActivity.class));
        String bills = waitShown(content(outs), "CK-TH1");
        // The 退货 list shows only this order's out-bill, not other bills.
        assertFalse(bills, bills.contains("CK-2024-01"));
        Activity returns = JobScreenTestBase.start(started(outs, com.velvenor.managesystem.ui.OrderBackListActivity.class));
        // Opening the out-bill's returns asks for a new return in-bill for it.
        assertEquals("OUT-TH1", last("rInappMain/addReturnInbill_App.ht", "outappMainId"));
        assertFalse(shown(content(returns)), shown(content(returns)).contains("RK-2024-01"));
        // the return bill made opens: the out-bill's customer and warehouse, its goods the lines to take back
        waitFor(() -> shadowOf(returns).peekNextStartedActivity() != null);
        Activity bill = JobScreenTestBase.start(started(returns, com.velvenor.managesystem.ui.OrderBackDetailActivity.class));
        String made = waitShown(content(bill), "复合肥|6|吨|");
        assertTrue(made, made.contains("青山农场") && made.contains("一号成品仓"));
        // its line takes the goods back at the out-bill's price, a part of them priced as typed
        BaseListFragment lines = (BaseListFragment) fragment(bill, com.velvenor.managesystem.ui.OrderBackMateriaListFragment.class);
        JobScreenTestBase.tap(lines, "复合肥");
        Activity line = JobScreenTestBase.start(shadowOf(bill).getNextStartedActivityForResult().intent);
        // The line shows the out-bill's price of 2000, 6 to return and 12000 in total, which is 6
        // × 2000.
        assertTrue(shown(content(line)), shown(content(line)).contains("入库单价|2000|退货数量|6|入库金额|12000|"));
        ((SingleLineView) line.findViewById(R.id.slv_inappNumber)).setTextContent("4");
        // Typing 4 to return recomputes the amount as 4 × 2000 = 8000.00.
        assertEquals("8000.00", ((SingleLineView) line.findViewById(R.id.slv_minsumPrice)).getTextContent());
        // refused without its material kind; saved with it, then submitted
        Fragment form = fragment(bill, com.velvenor.managesystem.ui.OrderBackDetailFragment.class);
        int saves = server.received("rInappMain/save_App.ht").size();
        JobScreenTestBase.option(form, R.id.menu_item_save);
        // Saving without a material kind is refused.
        assertEquals("请填写完整", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((com.velvenor.managesystem.widget.SingleLineView) bill.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        JobScreenTestBase.pick(bill, "化肥类");
        ((com.velvenor.managesystem.widget.SingleLineView) bill.findViewById(R.id.slv_minCom)).setTextContent("青山农场退回复合肥");
        JobScreenTestBase.option(form, R.id.menu_item_save);
        // The saved bill carries the material kind by name.
        assertEquals("化肥类", JobScreenTestBase.posted("rInappMain/save_App.ht", saves).get("materialKindName"));
        JobScreenTestBase.option(form, R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(bill::isFinishing);
        // The bill's result is handed back with its own intent, so the return list reloads.
        shadowOf(returns).receiveResult(bill.getIntent(), shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        // The return bill is found by its out-bill id, to read the number that the list shows for
        // it.
        Map<String, Object> back = server.table("rInappMain").stream().filter(main -> "OUT-TH1".equals(main.get("outappMainId"))).findFirst().get();
        waitShown(content(returns), back.get("minbillno") + "|审核中|青山农场退回复合肥|一号成品仓|");
        // 李四 passes it, and the 退库单 list opened again shows it passed, asking for no other
        FinanceStorageProjectJobsTest.asUser("lisi", "654321", "2", "0002", "李四", "D02");
        for (int i = 0; i < 10 && !"checkPass".equals(back.get("dataStatus")); i++) {
            FinanceStorageProjectJobsTest.agree("青山农场");
        }
        FinanceStorageProjectJobsTest.asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        // Counted before reopening, so the list can be shown to make no new return bill.
        int adds = server.received("rInappMain/addReturnInbill_App.ht").size();
        waitShown(content(JobScreenTestBase.start(returns.getIntent())), back.get("minbillno") + "|审核通过|青山农场退回复合肥|");
        // the goods taken back are in stock again
        assertTrue(JobScreenTestBase.waitShown(open(86), "复合肥").contains("复合肥()  —|一号成品仓|现存数量：0吨|"));
        assertEquals(adds, server.received("rInappMain/addReturnInbill_App.ht").size());
    }

    @Test
    public void saleOrderQueryBySignDatePayAndTicketStateListsTheOrdersInThoseStates() throws Exception {
        // finance settles and invoices the orders made in 801, of 2,000.00元 each
        for (String[] order : new String[][]{{"DD-501", "2000", "0"}, {"DD-502", "500", "0"}, {"DD-503", "500", "2000"}}) {
            makeOrder(801, order[0], "青山农场", "复合肥", "1");
            Map<String, Object> kept = server.table("rContractListMain").stream()
                    .filter(main -> order[0].equals(main.get("contractCode"))).findFirst().get();
            // The amounts are set on the server's stored rows, as settlement from elsewhere would
            // set them.
            kept.put("makedContractAmount", order[1]);
            kept.put("makedInvoiceAmount", order[2]);
        }
        // and one signed fourteen months ago, which the 近三月 that the query opens on leaves out
        java.time.LocalDate signed = java.time.LocalDate.now().minusMonths(14);
        makeOrder(801, "DD-500", "青山农场", "张三", signed.getYear(), signed.getMonthValue(), signed.getDayOfMonth(), "复合肥", "1");
        Activity orders = open(402);
        assertFalse(waitShown(content(orders), "DD-503").contains("DD-500"));
        // 近三年 and 未结算, then 全部结算 alone, then 部分结算 and 未开票
        int[] boxes = {R.id.slv_signDate, R.id.slv_payState, R.id.slv_ticketState};
        // Each entry gives sign-date range, pay state, ticket state (null leaves that box as it
        // is) and the order expected alone.
        for (String[] states : new String[][]{{"近三年", "未结算", null, "DD-500"}, {null, "全部结算", null, "DD-501"},
                {null, "部分结算", "未开票", "DD-502"}}) {
            JobScreenTestBase.option(fragment(orders, OrderContractListFragment.class), R.id.menu_item_query);
            ShadowActivity.IntentForResult asked = shadowOf(orders).getNextStartedActivityForResult();
            Activity query = JobScreenTestBase.start(asked.intent);
            for (int i = 0; i < boxes.length; i++) {
                if (states[i] != null) {
                    ((SingleLineViewNew) query.findViewById(boxes[i])).getTvContent().performClick();
                    JobScreenTestBase.pick(query, states[i]);
                }
            }
            shadowOf(query).clickMenuItem(13142);
            int lists = server.received("getContractDetailListWithContract.ht").size();
            shadowOf(orders).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
            JobScreenTestBase.posted("getContractDetailListWithContract.ht", lists);
            // Waits until the expected order shows and no other order of this test remains.
            // Removing its code from the text and finding no other "DD-50" proves that.
            waitFor(() -> shown(content(orders)).contains(states[3]) && !shown(content(orders)).replace(states[3], "").contains("DD-50"));
        }
    }

    /** Opens the detail of the first line of the order that the query screen shows under its code, once its group shows the code. */
    static Activity orderLine(Activity query, String code) throws Exception {
        return orderLine(query, code, 0);
    }

    /** Opens the detail of the order's goods line that stands at the index among its lines. */
    static Activity orderLine(Activity query, String code, int child) throws Exception {
        ExpandableListView groups = (ExpandableListView) fragment(query, OrderContractListFragment.class).getListView();
        int group = 0;
        // Groups are lists of order lines and are matched by their first line's contract code.
        while (!code.equals(((List<OrderContract>) groups.getExpandableListAdapter().getGroup(group)).get(0).getContractCode())) {
            group++;
        }
        // The group's header view must show the code.
        assertTrue(JobScreenTestBase.shown(groups.getExpandableListAdapter().getGroupView(group, true, null, groups)).contains(code));
        // The child is clicked at its flat position, which opens its detail for a result.
        groups.performItemClick(groups.getExpandableListAdapter().getChildView(group, child, false, null, groups),
                groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        return JobScreenTestBase.start(shadowOf(query).getNextStartedActivityForResult().intent);
    }

    @Test
    public void personalCommissionShowsTheUserAndTheSettlements() throws Exception {
        // the settlements that the web side keeps (seed): the user's of the last three months, not an older one
        Activity screen = open(401);
        // The settlements come from the seed. The user's recent settlement is shown with its
        // commission and 多人提成, and an older one is not.
        String shown = waitShown(content(screen), "HT-2025-01");
        assertTrue(shown, shown.contains("张三") && shown.contains("提成额：600") && shown.contains("多人提成") && !shown.contains("HT-2025-02"));
        // 多人提成 lists each person's settlement of the contract
        BaseListFragment rows = fragment(screen, BaseListFragment.class);
        // The first row's 多人提成 opens each person's share of the contract.
        rows.getListAdapter().getView(0, null, rows.getListView()).findViewById(R.id.tv_multiCommission).performClick();
        String users = waitShown(content(JobScreenTestBase.start(shadowOf(screen).getNextStartedActivityForResult().intent)), "李四");
        assertTrue(users, users.contains("张三") && users.contains("提成额：400"));
    }

    /** From the name card (49): fills the card, picks the customer and opens the add-contact form. */
    private Activity addContactFromNameCard(String name, String email) throws Exception {
        // A shareable customer that the card's chooser must offer.
        server.add(CUSTOMER + "rCustomerMain", row("id", "kh09", "customerName", "西山果园", "ifCanShare", "T"));
        Activity card = open(49);
        ((SingleLineView) card.findViewById(R.id.slv_company)).setTextContent("西山果园");
        ((SingleLineView) card.findViewById(R.id.slv_title)).setTextContent("采购经理");
        ((SingleLineView) card.findViewById(R.id.slv_name)).setTextContent(name);
        ((SingleLineView) card.findViewById(R.id.slv_telephone)).setTextContent("13900000009");
        ((SingleLineView) card.findViewById(R.id.slv_email)).setTextContent(email);
        // Saving as a contact first opens the customer chooser.
        card.findViewById(R.id.btn_save_customerContact).performClick();

        Intent pick = shadowOf(card).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(
                Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        final BaseListFragment list = fragment(chooser, CustomerListChooseNameCardFragment.class);
        waitShown(list.getView(), "西山果园");
        // The first data row comes after the headers, so its position is the header count.
        list.onListItemClick(list.getListView(), null, list.getListView().getHeaderViewsCount(), 0);
        // The chooser's result goes back to the card, which then opens the add-contact form.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        Intent add = shadowOf(card).getNextStartedActivity();
        assertEquals(CustomerRelationAddPersonActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerRelationAddPersonActivity.class, add).setup().get();
    }

    private static void confirm(Activity form) {
        // Picks the confirm item through the activity, as the options panel would, then runs the
        // looper so the save's work starts.
        form.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_item_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nameCardSavesTheCardAsAContactOfTheChosenCustomer() throws Exception {
        // a department of another customer, made in 42's 重点部门 tab, and one of the chosen customer's, which another user keeps
        Activity customer = addCustomer(42, "东坡果园", "合作中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        Activity list = open(42);
        waitShown(content(list), "东坡果园");
        JobScreenTestBase.tap(fragment(list, CustomerListFragment.class), "东坡果园");
        Activity info = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        // A department made under another customer must not be offered for the card's customer.
        JobScreenTestBase.option(fragment(info, CustomerRelationDepartmentListFragment.class), R.id.menu_item_add);
        Activity department = JobScreenTestBase.start(shadowOf(info).getNextStartedActivityForResult().intent);
        ((EditText) department.findViewById(R.id.et_departmentName_customerRelation)).setText("技术部");
        confirm(department);
        waitFor(() -> shadowOf(department).getResultCode() == Activity.RESULT_OK);
        // (an id of the web side's that no UUID of the app's customer form can hold, as a real one can't: a list's id is matched as text)
        server.add(CUSTOMER + "rCustomerOrgList", row("id", "o9", "orgName", "采购部", "customerId", "kh09"));

        Activity form = addContactFromNameCard("钱七", "qianqi@example.com");
        // The name from the card fills the contact's name.
        assertEquals("钱七", ((EditText) form.findViewById(R.id.et_departmentperson_departmentPerson)).getText().toString());
        ((SingleLineView) form.findViewById(R.id.slv_department)).getTvContent().performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String offered = waitShown(((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView(), "采购部");
        // Only the chosen customer's departments are offered.
        assertFalse(offered, offered.contains("技术部"));
        // The department list is asked for by the chosen customer's id.
        assertEquals("kh09", last("rCustomerOrgList/getList_andriod.ht", "customerId"));
        JobScreenTestBase.pick(form, "采购部");
        int before = saves();
        confirm(form);
        waitFor(() -> saves() > before);
        // The request at index `before` is the first one after the count, so it is this contact's
        // save.
        Map<String, String> saved = server.received(SAVE_CONTACT).get(before);
        assertEquals("钱七", saved.get("staffName"));
        // The contact is saved under the customer's id, the department's id and the department's
        // name.
        assertEquals("kh09|o9|采购部", saved.get("blongCustomerCode") + "|" + saved.get("blongOrgCode") + "|" + saved.get("blongOrgName"));
        assertEquals("西山果园", saved.get("blongCustomerName"));
        assertEquals("13900000009", saved.get("contactNum"));
        assertEquals("采购经理", saved.get("dutyDescript"));
        // The card's chooser asks for shareable customers, by the company name from the card.
        assertEquals("T", last("rCustomerMain/getList_andriod.ht", "ifCanShare"));
        assertEquals("西山果园", last("rCustomerMain/getList_andriod.ht", "customerName"));
    }

    /** 李四 turns back (驳回) the task of the subject in his to-do (111); then 张三 is back. */
    private static void turnBackAsLisi(String subject) throws Exception {
        logInToServer("lisi", "654321");
        Activity task = AttendanceTaskJobsTest.openTask(open(111), com.velvenor.managesystem.ui.TaskListFragment.class, subject);
        ((RadioButton) task.findViewById(R.id.rb_two)).setChecked(true);
        fragment(task, com.velvenor.managesystem.ui.ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        waitFor(task::isFinishing);
        com.velvenor.managesystem.entity.TaskLab.get(task).removeAll();
        logInToServer("zhangsan", "123456");
    }

    private static int saves() {
        return server.received(SAVE_CONTACT).size();
    }

    @Test
    public void contactFormNeedsANameAndAWellFormedMail() throws Exception {
        // A contact with no name and a malformed mail.
        Activity form = addContactFromNameCard("", "not-a-mail");
        int before = saves();
        confirm(form);
        // An empty name is refused first.
        assertEquals(form.getString(R.string.completeStaff), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_departmentperson_departmentPerson)).setText("孙八");
        confirm(form);
        // With a name, the malformed mail is refused next.
        assertEquals(form.getString(R.string.emailPatternWrong), ShadowToast.getTextOfLatestToast());
        // Gives a save time to be sent before checking that none was.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, saves());

        ((SingleLineView) form.findViewById(R.id.et_directorEmail_departmentPerson)).setTextContent("");
        confirm(form);
        waitFor(() -> saves() > before);
        assertEquals("孙八", last(SAVE_CONTACT, "staffName"));
    }

    @Test
    public void contactFormKeepsEachFormsOwnGender() throws Exception {
        // 女 picked on one form is not saved by the next form, left untouched
        Activity first = addContactFromNameCard("孙八", "");
        ((RadioButton) first.findViewById(R.id.rb_girl_epartmentPerson)).setChecked(true);
        int before = saves();
        confirm(first);
        waitFor(() -> saves() > before);
        assertEquals("女", last(SAVE_CONTACT, "staffGender"));
        // A second form built from the same intent, left untouched, saves the default 男 instead of
        // the first form's choice.
        Activity second = Robolectric.buildActivity(CustomerRelationAddPersonActivity.class, first.getIntent()).setup().get();
        confirm(second);
        waitFor(() -> saves() > before + 1);
        assertEquals("男", last(SAVE_CONTACT, "staffGender"));
    }

    @Test
    public void nameCardOpensANewCustomerOnlyWithACompany() throws Exception {
        Activity card = open(49);
        // Without a company, the card refuses with inputCompany and starts nothing.
        card.findViewById(R.id.btn_save_customer).performClick();
        assertEquals(card.getString(R.string.inputCompany), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(card).getNextStartedActivity());

        ((SingleLineView) card.findViewById(R.id.slv_company)).setTextContent("南山茶场");
        ((SingleLineView) card.findViewById(R.id.slv_name)).setTextContent("周九");
        card.findViewById(R.id.btn_save_customer).performClick();
        Intent detail = shadowOf(card).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(CustomerDetailActivity.class, detail).setup().get();
        String shown = shown(content(screen));
        // The new customer's detail shows the company, the name and the user.
        assertTrue(shown, shown.contains("南山茶场") && shown.contains("周九") && shown.contains("张三"));

        pickEnterpriseFields(screen, "合作中");
        ((SingleLineView) screen.findViewById(R.id.tv_customerSource)).getTvContent().performClick();
        JobScreenTestBase.pick(screen, "老客户介绍");
        int before = server.received("rCustomerMain/save_andriod.ht").size();
        shadowOf(screen).clickMenuItem(R.id.menu_item_save);
        // The customer save carries the user as 负责人 by job number, and the source as referral.
        assertEquals("0001|referral", JobScreenTestBase.posted("rCustomerMain/save_andriod.ht", before).get("chargeManIds")
                + "|" + last("rCustomerMain/save_andriod.ht", "customerSource"));
    }

    @Test
    public void addressBookSearchMatchesCustomerOrContactName() throws Exception {
        server.add(CUSTOMER + "rCustomerStaffList", row("id", "s3", "staffName", "吴十", "blongCustomerName", "青山农场"));
        server.add(CUSTOMER + "rCustomerStaffList", row("id", "s4", "staffName", "郑一", "blongCustomerName", "南山茶场"));
        Activity screen = open(46);
        View list = content(screen).findViewById(R.id.fragmentContainer);
        waitShown(list, "郑一");
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_search).getActionView();

        // Setting the query without submitting filters the list at once. Part of a customer name
        // matches that customer's contacts.
        search.setQuery("南山", false);
        String byCustomer = shown(list);
        assertTrue(byCustomer.contains("郑一") && !byCustomer.contains("吴十"));
        // A contact's name matches that contact alone.
        search.setQuery("吴十", false);
        String byName = shown(list);
        assertTrue(byName.contains("吴十") && !byName.contains("郑一"));
        // An empty query shows every contact again.
        search.setQuery("", false);
        String all = shown(list);
        assertTrue(all.contains("吴十") && all.contains("郑一"));
    }


    /** Opens the need that shows the product in 115 and picks the menu item of its form; gives the need's screen. */
    private static Activity needOption(String product, int item) throws Exception {
        Activity need = needDetail(product);
        JobScreenTestBase.option(fragment(need, CustomerNeedFragment.class), item);
        return need;
    }

    /** The detail of the need for the product, opened from 115's list. */
    private static Activity needDetail(String product) throws Exception {
        Activity needs = open(115);
        waitShown(content(needs), product);
        JobScreenTestBase.tap(fragment(needs, CustomerNeedListFragment.class), product);
        return JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
    }

    @Test
    public void customerNeedsAreChangedAndDeletedByTheirFounderAlone() throws Exception {
        Activity customer = addCustomer(42, "北岗茶场", "合作中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        Activity needs = open(115);
        JobScreenTestBase.option(fragment(needs, CustomerNeedListFragment.class), R.id.menu_item_add);
        Activity form = JobScreenTestBase.start(shadowOf(needs).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_customerName)).getTvContent().performClick();
        choose(form, "北岗茶场");
        ((SingleLineView) form.findViewById(R.id.et_product_customerNeed)).setTextContent("茶叶烘干机");
        ((SingleLineView) form.findViewById(R.id.tv_unitStatus_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "合作中");
        ((SingleLineView) form.findViewById(R.id.tv_infoSource_customerNeed)).getTvContent().performClick();
        JobScreenTestBase.pick(form, "展会");
        JobScreenTestBase.option(fragment(form, CustomerNeedFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        // 李四 sees the need, but neither changes nor deletes it
        CurrentUser user = CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        user.setJobNumber("0002");
        logInToServer("lisi", "654321");
        for (int item : new int[]{R.id.menu_item_alter, R.id.menu_item_delete}) {
            Activity need = needOption("茶叶烘干机", item);
            // The second user is refused both 修改 and 删除 with not_founder.
            assertEquals(need.getString(R.string.not_founder), ShadowToast.getTextOfLatestToast());
        }
        user.setJobNumber("0001");
        logInToServer("zhangsan", "123456");

        Activity need = needOption("茶叶烘干机", R.id.menu_item_alter);
        Activity alter = JobScreenTestBase.start(shadowOf(need).getNextStartedActivityForResult().intent);
        ((SingleLineView) alter.findViewById(R.id.et_product_customerNeed)).setTextContent("");
        JobScreenTestBase.option(fragment(alter, CustomerNeedFragment.class), R.id.menu_item_confirm);
        assertEquals(alter.getString(R.string.incomplete_message), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) alter.findViewById(R.id.et_product_customerNeed)).setTextContent("茶叶烘干机二型");
        JobScreenTestBase.option(fragment(alter, CustomerNeedFragment.class), R.id.menu_item_confirm);
        waitFor(() -> shadowOf(alter).getResultCode() == Activity.RESULT_OK);

        Activity deleted = needOption("茶叶烘干机二型", R.id.menu_item_delete);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(deleted).getResultCode() == Activity.RESULT_OK);
        Activity after = open(115);
        waitForAnswers();
        // After waiting for the list's answer, the deleted need no longer shows.
        assertFalse(shown(content(after)).contains("茶叶烘干机"));
    }

    /** Opens the order that shows the code in the list, once its goods came, and picks the menu item; gives the order. */
    private static Activity orderOption(Activity orders, String code, String goods, int item) throws Exception {
        waitShown(content(orders), code);
        JobScreenTestBase.tap(fragment(orders, SaleOrderListFragment.class), code);
        Activity order = JobScreenTestBase.start(shadowOf(orders).getNextStartedActivityForResult().intent);
        waitShown(fragment(order, SaleOrderSublListFragment.class).getView(), goods);
        if (item == R.id.menu_item_save) {
            ((SingleLineView) order.findViewById(R.id.slv_contractCode)).setTextContent(code + "-改");
        }
        JobScreenTestBase.option(fragment(order, SaleOrderDetailFragment.class), item);
        if (item == R.id.menu_item_delete) {
            confirmDialog();
        }
        waitFor(() -> shadowOf(order).getResultCode() == Activity.RESULT_OK);
        return order;
    }

    @Test
    public void saleOrderDraftsAreChangedAndDeletedAndListedForTheirRegistrantAlone() throws Exception {
        makeOrder(801, "DD-601", "青山农场", "复合肥", "1");
        makeOrder(801, "DD-602", "南岭林场", "尿素", "2");
        // The first order's code is changed by a save, and the second order is deleted.
        orderOption(open(801), "DD-601", "复合肥", R.id.menu_item_save);
        orderOption(open(801), "DD-602", "尿素", R.id.menu_item_delete);
        Activity orders = open(801);
        String shown = waitShown(content(orders), "DD-601-改");
        assertFalse(shown, shown.contains("DD-602"));
        // 李四's own orders are none
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setJobNumber("0002");
        logInToServer("lisi", "654321");
        Activity others = open(801);
        waitForAnswers();
        assertFalse(shown(content(others)).contains("DD-601"));
        // Logged in as the second user, the list is asked for by regStaffIds 0002, and the first
        // user's orders are not shown.
        assertEquals("0002", last("rContractListMain/getDatagridList.ht", "regStaffIds"));
    }

    /** Opens the customer that the list of the code shows under the name and picks 删除 in its detail; gives the detail. */
    private static Activity deleteCustomer(int code, String name) throws Exception {
        Activity list = open(code);
        waitShown(content(list), name);
        JobScreenTestBase.tap(fragment(list, CustomerListFragment.class), name);
        Activity info = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(info, CustomerDetailFragment.class), R.id.menu_item_delete);
        return info;
    }

    @Test
    public void customersAreDeletedByTheirRegistrantAlone() throws Exception {
        for (String name : new String[]{"丙岗农场", "丁湾农场"}) {
            Activity form = addCustomer(42, name, "合作中");
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        }
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setJobNumber("0002");
        logInToServer("lisi", "654321");
        // The second user is refused with not_founder.
        Activity refused = deleteCustomer(42, "丙岗农场");
        assertEquals(refused.getString(R.string.not_founder), ShadowToast.getTextOfLatestToast());
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).setJobNumber("0001");
        logInToServer("zhangsan", "123456");
        Activity info = deleteCustomer(42, "丙岗农场");
        // (the confirmation is shown once the looper has run: the stage picker's dialog came before it)
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        waitFor(() -> shadowOf(info).getResultCode() == Activity.RESULT_OK);
        Activity list = open(42);
        // The deleted customer is gone and the other stays.
        assertFalse(waitShown(content(list), "丁湾农场").contains("丙岗农场"));
    }

    @Test
    public void saleOrderFillingSearchesItsBillsByAPartOfTheCustomersName() throws Exception {
        for (String name : new String[]{"甲山农场", "乙水农场"}) {
            Activity customer = addCustomer(42, name, "合作中");
            waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
            // Each bill gets its customer picked afterwards in its detail.
            makeSaleBill(81, name + "订单", "复合肥", "1");
            Activity list = open(81);
            waitShown(content(list), name + "订单");
            JobScreenTestBase.tap(fragment(list, BaseListFragment.class), name + "订单");
            Activity bill = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
            ((SingleLineView) bill.findViewById(R.id.slv_mcustomerName)).getTvContent().performClick();
            choose(bill, name);
            shadowOf(bill).clickMenuItem(R.id.menu_item_save);
            waitFor(() -> shadowOf(bill).getResultCode() == Activity.RESULT_OK);
        }
        Activity list = open(81);
        waitShown(content(list), "乙水农场订单");
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_search1);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Activity query = JobScreenTestBase.start(asked.intent);
        ((SingleLineView) query.findViewById(R.id.slv_customerName)).setTextContent("甲山");
        shadowOf(query).clickMenuItem(13142);
        int lists = server.received("rOutappMain/getListForApp.ht").size();
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        JobScreenTestBase.posted("rOutappMain/getListForApp.ht", lists);
        // The other customer's bill leaves the list.
        waitFor(() -> !shown(content(list)).contains("乙水农场"));
        assertTrue(shown(content(list)).contains("甲山农场订单"));
    }

    @Test
    public void saleOrderQuerySearchesTheBillsOfThePersonPickedAndADraftBillIsDeleted() throws Exception {
        makeSaleBill(81, "张三的订单", "复合肥", "1");
        CurrentUser user = CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        // The local job number and real name are switched together with the server login, so the
        // bill is registered as the second user's.
        user.setJobNumber("0002");
        user.setRealName("李四");
        logInToServer("lisi", "654321");
        makeSaleBill(81, "李四的订单", "尿素", "2");
        // logIn resets every field of the first user.
        logIn();
        logInToServer("zhangsan", "123456");

        Activity list = open(122);
        waitShown(content(list), "李四的订单");
        JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_search1);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Activity query = JobScreenTestBase.start(asked.intent);
        ((SingleLineView) query.findViewById(R.id.slv_customerName)).getTvContent().performClick();
        AttendanceTaskJobsTest.pickPerson(query, "李四");
        shadowOf(query).clickMenuItem(13142);
        int lists = server.received("rOutappMain/getListForApp.ht").size();
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        // Picking the second user posts regStaffId 0002.
        assertEquals("0002", JobScreenTestBase.posted("rOutappMain/getListForApp.ht", lists).get("regStaffId"));
        waitFor(() -> !shown(content(list)).contains("张三的订单"));
        assertTrue(shown(content(list)).contains("李四的订单"));

        Activity bills = open(81);
        waitShown(content(bills), "张三的订单");
        JobScreenTestBase.tap(fragment(bills, BaseListFragment.class), "张三的订单");
        Activity bill = JobScreenTestBase.start(shadowOf(bills).getNextStartedActivityForResult().intent);
        // The first user's draft bill is deleted from its detail.
        JobScreenTestBase.option(fragment(bill, RetailOutMainDetailFragment.class), R.id.menu_item_delete);
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        waitFor(() -> shadowOf(bill).getResultCode() == Activity.RESULT_OK);
        // Only the second user's bill stays.
        assertFalse(waitShown(content(open(81)), "李四的订单").contains("张三的订单"));
    }

    @Test
    public void saleOrderQueryClearedAfterAPersonWasPickedNoLongerSearchesThatPerson() throws Exception {
        Activity list = open(122);
        for (boolean clear : new boolean[]{false, true}) {
            JobScreenTestBase.option(fragment(list, BaseListFragment.class), R.id.menu_item_search1);
            ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
            Activity query = JobScreenTestBase.start(asked.intent);
            if (clear) {
                shadowOf(query).clickMenuItem(13141);
            } else {
                ((SingleLineView) query.findViewById(R.id.slv_customerName)).getTvContent().performClick();
                AttendanceTaskJobsTest.pickPerson(query, "李四");
            }
            shadowOf(query).clickMenuItem(13142);
            int lists = server.received("rOutappMain/getListForApp.ht").size();
            shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
            // After a person was picked, clearing the query posts no regStaffId at all.
            assertEquals(clear ? null : "0002", JobScreenTestBase.posted("rOutappMain/getListForApp.ht", lists).get("regStaffId"));
        }
    }

    @Test
    public void contactChangedInItsCustomersTabKeepsNoGenderWhereItHadNone() throws Exception {
        // a contact of 丙山农场 that 张三 keeps on the web side, without a gender, changed in 50's 联系人 tab: no gender is sent
        // (a prospect: 42 lists a page at a time, and its later tests find their customers on its first page)
        Activity customer = addCustomer(50, "丙山农场", "洽谈中");
        waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
        Activity list = open(50);
        waitShown(content(list), "丙山农场");
        JobScreenTestBase.tap(fragment(list, CustomerListFragment.class), "丙山农场");
        Activity info = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
        BaseListFragment staff = fragment(info, com.velvenor.managesystem.ui.CustomerRelationStaffListFragment.class);
        // The contact is tied to the new customer by the blongCustomerCode that the staff list
        // last asked with.
        server.add(CUSTOMER + "rCustomerStaffList", row("id", "s9", "staffName", "孙九", "regStaffId", "0001",
                "blongCustomerCode", last("rCustomerStaffList/getList_andriod.ht", "blongCustomerCode")));
        // A result is delivered to the staff tab by hand, so it reloads and lists the added
        // contact.
        staff.onActivityResult(1, Activity.RESULT_OK, null);
        waitShown(staff.getView(), "孙九");
        JobScreenTestBase.tap(staff, "孙九");
        Activity detail = JobScreenTestBase.start(shadowOf(info).getNextStartedActivityForResult().intent);
        JobScreenTestBase.option(fragment(detail, com.velvenor.managesystem.ui.CustomerRelationStaffDetailFragment.class), R.id.menu_item_alter);
        Activity edit = JobScreenTestBase.start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // Confirmed with nothing changed.
        confirm(edit);
        waitFor(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        // No staffGender is posted for a contact that had none.
        assertEquals(null, last("rCustomerStaffList/save_andriod.ht", "staffGender"));
    }

    @Test
    public void contactsAddedInTheirCustomersTabAreListedThereAndInTheAddressBook() throws Exception {
        for (String[] contact : new String[][]{{"甲山农场", "周青"}, {"乙水农场", "吴林"}}) {
            Activity customer = addCustomer(42, contact[0], "合作中");
            waitFor(() -> shadowOf(customer).getResultCode() == Activity.RESULT_OK);
            Activity list = open(42);
            waitShown(content(list), contact[0]);
            JobScreenTestBase.tap(fragment(list, CustomerListFragment.class), contact[0]);
            Activity info = JobScreenTestBase.start(shadowOf(list).getNextStartedActivityForResult().intent);
            BaseListFragment staff = fragment(info, com.velvenor.managesystem.ui.CustomerRelationStaffListFragment.class);
            // The tab's menu item 2 opens the add-contact form for a result.
            staff.onOptionsItemSelected(new RoboMenuItem(2));
            ShadowActivity.IntentForResult add = shadowOf(info).getNextStartedActivityForResult();
            Activity form = JobScreenTestBase.start(add.intent);
            ((EditText) form.findViewById(R.id.et_departmentperson_departmentPerson)).setText(contact[1]);
            ((SingleLineViewNew) form.findViewById(R.id.et_directordial_departmentPerson)).setTextContent("13700000001");
            confirm(form);
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
            // The staff tab reloads through onActivityResult, so the new contact is listed there.
            staff.onActivityResult(1, Activity.RESULT_OK, null);
            waitShown(staff.getView(), contact[1]);
        }
        String shown = waitShown(content(open(46)), "吴林");
        assertTrue(shown, shown.contains("周青") && shown.contains("甲山农场") && shown.contains("乙水农场"));
        // The address book lists every contact with getAllLinkMan true.
        assertEquals("true", last("rCustomerStaffList/getList_andriod.ht", "getAllLinkMan"));
    }
}
