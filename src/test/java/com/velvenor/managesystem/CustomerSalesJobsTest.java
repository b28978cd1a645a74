package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.ui.CustomerContactMoneyListFragment;
import com.velvenor.managesystem.ui.CustomerDetailActivity;
import com.velvenor.managesystem.ui.CustomerDetailFragment;
import com.velvenor.managesystem.ui.CustomerInfoActivity;
import com.velvenor.managesystem.ui.CustomerNeedActivity;
import com.velvenor.managesystem.ui.DeliveryAddActivity;
import com.velvenor.managesystem.ui.CustomerRelationAddPersonActivity;
import com.velvenor.managesystem.ui.ProductLedgerPagerActivity;
import com.velvenor.managesystem.ui.ProductSaleDetailActivity;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Collections;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of 客户管理 and 销售管理: each function code launched through ConfigUtil.launch, its screen
 * filled from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSalesJobsTest extends ServerTestBase {
    private static final String CUSTOMER = "/velvenorUI/customerRelationship/standard/customer/";
    private static final String SAVE_CONTACT = "rCustomerStaffList/save_andriod.ht";

    @Before
    public void logIn() {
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
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, code, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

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
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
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
            waitFor(() -> shown(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + shown(view));
        }
        return shown(view);
    }

    private static View content(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String last(String pathEnd, String key) {
        List<Map<String, String>> requests = server.received(pathEnd);
        assertFalse("no request to " + pathEnd, requests.isEmpty());
        return requests.get(requests.size() - 1).get(key);
    }

    @Test
    public void customerDirectoryAndProspectsListTheirOwnCustomers() throws Exception {
        server.add(CUSTOMER + "rCustomerMain", row("id", "c1", "customerName", "青山农场", "customerPropertyCode", "formal",
                "customerStatusName", "合作中", "chargeManNames", "张三"));
        server.add(CUSTOMER + "rCustomerMain", row("id", "c2", "customerName", "绿野合作社",
                "customerPropertyCode", "disposition", "customerStatusName", "洽谈中"));

        Activity list = open(42);
        String directory = waitShown(content(list), "青山农场");
        assertFalse(directory.contains("绿野合作社"));
        assertEquals("formal", last("rCustomerMain/getList_andriod.ht", "customerPropertyCode"));
        // an existing customer opens for viewing, with 修改 offered and no 保存
        fragment(list, BaseListFragment.class).getListView().performItemClick(null, 1, 0);
        Activity info = Robolectric.buildActivity(CustomerInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Menu menu = menuOf(fragment(info, CustomerDetailFragment.class));
        assertTrue(menu.findItem(R.id.menu_item_alter).isVisible());
        assertFalse(menu.findItem(R.id.menu_item_save).isVisible());

        String prospects = waitShown(content(open(50)), "绿野合作社");
        assertFalse(prospects.contains("青山农场"));
    }

    @Test
    public void customerServiceListsTheReportedProblems() throws Exception {
        server.add("/velvenorUI/crmManagement/standard/customerManage/customerProblem",
                row("id", "p1", "customerName", "青山农场", "reportDesc", "播种机漏种", "regStaffName", "李四"));
        String shown = waitShown(content(open(45)), "播种机漏种");
        assertTrue(shown.contains("青山农场"));
        assertEquals("M001", last("customerProblem/appGetList.ht", "memberCode"));
    }

    @Test
    public void customerAddressBookListsTheContactsOfEveryCustomer() throws Exception {
        server.add(CUSTOMER + "rCustomerStaffList", row("id", "s1", "staffName", "王五", "contactNum", "13800000001",
                "blongCustomerCode", "c1", "blongCustomerName", "青山农场"));
        server.add(CUSTOMER + "rCustomerStaffList", row("id", "s2", "staffName", "赵六", "contactNum", "13800000002",
                "blongCustomerCode", "c2", "blongCustomerName", "绿野合作社"));
        Activity screen = open(46);
        String shown = waitShown(content(screen), "赵六");
        assertTrue(shown.contains("王五") && shown.contains("青山农场") && shown.contains("绿野合作社"));
        assertEquals("true", last("rCustomerStaffList/getList_andriod.ht", "getAllLinkMan"));
        assertEquals(null, last("rCustomerStaffList/getList_andriod.ht", "blongCustomerCode"));
    }

    @Test
    public void customerVisitHintsListTheNeedsToVisit() throws Exception {
        server.add(CUSTOMER + "rCustomerNeedListMain", row("id", "n1", "customerName", "青山农场",
                "needProductDesc", "烘干机", "customerStatusText", "意向"));
        String shown = waitShown(content(open(47)), "烘干机");
        assertTrue(shown.contains("青山农场"));
        assertEquals("true", last("rCustomerNeedListMain/getReminds.ht", "queryAll"));
    }

    @Test
    public void customerContactViewShowsSummaryAndContactCourse() throws Exception {
        server.add(CUSTOMER + "rCustomerNeedListMain", row("id", "n2", "customerName", "绿野合作社",
                "needProductDesc", "插秧机", "times", "3"));
        server.add(CUSTOMER + "rCustomerContactSub", row("id", "k1", "customerName", "绿野合作社",
                "commDesc", "电话回访插秧机报价", "salesName", "张三", "regDate", "2024-03-01"));
        Activity screen = open(48);
        waitShown(content(screen), "3次");
        View course = fragment(screen, CustomerContactMoneyListFragment.class).getView();
        waitShown(course, "电话回访插秧机报价");
        assertEquals("M001", last("rCustomerContactSub/appGetContact.ht", "memberCode"));
    }

    @Test
    public void customerNeedsListWithTheirCustomers() throws Exception {
        server.add(CUSTOMER + "rCustomerNeedListMain", row("id", "n3", "customerName", "东湖果园",
                "needProductDesc", "植保无人机", "customerStatusText", "签约"));
        Activity list = open(115);
        String shown = waitShown(content(list), "植保无人机");
        assertTrue(shown.contains("东湖果园"));
        // a need may be taken for a new customer, whose type is then asked for
        fragment(list, BaseListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
        Activity form = Robolectric.buildActivity(CustomerNeedActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((RadioButton) form.findViewById(R.id.rb_newCustomer)).setChecked(true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.slv_customerType).getVisibility());
    }

    @Test
    public void productLedgerListsPublishedProductsAndOpensTheirDetail() throws Exception {
        server.add("/velvenorUI/customerRelationship/standard/products/rProductsListMain",
                row("id", "m1", "productName", "复合肥", "dataStatus", "publish",
                        "extendInfo", Collections.singletonList(row("name", "养分含量", "value", "45%"))));
        server.add("/velvenorUI/customerRelationship/standard/products/rProductsListMain",
                row("id", "m2", "productName", "草稿农药", "dataStatus", "new"));
        server.add(CUSTOMER + "rUnitConversion", row("id", "u1", "materialId", "m1", "unitName", "吨",
                "ifStandard", "F", "conversionRelationship", "1吨=20袋"));
        Activity list = open(41);
        String shown = waitShown(content(list), "复合肥");
        assertFalse(shown.contains("草稿农药"));
        ListView rows = fragment(list, BaseListFragment.class).getListView();
        int row = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        Activity detail = Robolectric.buildActivity(ProductLedgerPagerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        String product = waitShown(content(detail), "45%");
        assertTrue(product, product.contains("养分含量"));
        assertTrue(product, waitShown(content(detail), "1吨=20袋").contains("吨"));
    }

    @Test
    public void productSalesAddedInTheFormAreListed() throws Exception {
        Activity list = open(43);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(ProductSaleDetailActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.tv_month)).setText(new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()));
        ((EditText) form.findViewById(R.id.et_unitPrice)).setText("80");
        ((EditText) form.findViewById(R.id.et_actualSales)).setText("120");
        ((TextView) form.findViewById(R.id.tv_realTime)).setText(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        String shown = waitShown(content(list), "120");
        assertTrue(shown, shown.contains("张三"));
    }

    @Test
    public void productDevelopmentListsItsCosts() throws Exception {
        server.add("/velvenorUI/customerRelationship/standard/products/rProductExpense", row("id", "e1",
                "customer", "绿野合作社", "product", "新型播种机", "developCost", "8800", "inMonth", "2024-02",
                "salesManName", "李四"));
        String shown = waitShown(content(open(44)), "新型播种机");
        assertTrue(shown.contains("8800") && shown.contains("李四"));
    }

    @Test
    public void saleOrderFillingAndQueryListTheSaleOrderBills() throws Exception {
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain", row("id", "o1",
                "moutkindCode", "M001-DJLB-OUT-XSDDCK", "mcustomerName", "青山农场", "moutCom", "复合肥",
                "moutbillNo", "XS-001", "moutappmanName", "张三", "moutbillStatus", "new"));
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain", row("id", "o2",
                "moutkindCode", "M001-DJLB-OUT-LSCK", "mcustomerName", "零售客户", "moutbillNo", "LS-001"));

        String filling = waitShown(content(open(81)), "XS-001");
        assertTrue(filling.contains("青山农场"));
        assertFalse(filling.contains("LS-001"));

        String query = waitShown(content(open(122)), "XS-001");
        assertTrue(query.contains("复合肥"));
        assertEquals("true", last("rOutappMain/getListForApp.ht", "ifUseRoleType"));
    }

    @Test
    public void deliveryListsTheUsersDeliveries() throws Exception {
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain", row("id", "d1",
                "contractName", "HT-2024-01", "distributionStaffId", "0001", "distributionStaffName", "张三",
                "customerName", "青山农场", "dataStatus", "new"));
        server.add("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain", row("id", "d2",
                "contractName", "HT-2024-02", "distributionStaffId", "0002", "distributionStaffName", "李四"));
        Activity screen = open(82);
        String shown = waitShown(content(screen), "HT-2024-01");
        assertTrue(shown.contains("客户：青山农场"));
        assertFalse(shown.contains("HT-2024-02"));
        Menu menu = menuOf(fragment(screen, BaseListFragment.class));
        assertTrue(menu.findItem(R.id.menu_item_add).isVisible());
        menu.performIdentifierAction(R.id.menu_item_add, 0);
        assertEquals(DeliveryAddActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The options menu that the fragment makes, its items' clicks going to the fragment. */
    private static Menu menuOf(Fragment fragment) {
        Menu menu = new PopupMenu(fragment.getActivity(), new View(fragment.getActivity())).getMenu();
        fragment.onCreateOptionsMenu(menu, fragment.getActivity().getMenuInflater());
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(fragment::onOptionsItemSelected);
        }
        return menu;
    }

    @Test
    public void saleOrderRegisterAndDeliveryOrdersListTheirOwnRecordStyles() throws Exception {
        String contracts = "/velvenorUI/oaManagement/standard/contractManage/rContractListMain";
        server.add(contracts, row("id", "h1", "contractCode", "DD-001", "recordStyle", "order", "contractProperty", "in",
                "partaName", "青山农场", "regStaffIds", "0001"));
        server.add(contracts, row("id", "h2", "contractCode", "DH-001", "recordStyle", "indent", "contractProperty", "in",
                "partaName", "绿野合作社", "regStaffIds", "0001"));

        String orders = waitShown(content(open(801)), "DD-001");
        assertFalse(orders.contains("DH-001"));
        String indents = waitShown(content(open(128)), "DH-001");
        assertFalse(indents.contains("DD-001"));
    }

    @Test
    public void saleOrderAndDeliveryQueriesGroupDetailsByContract() throws Exception {
        String details = "/velvenorUI/inSalesManagement/standard/contractManage/rContractDetail";
        server.add(details, row("id", "x1", "contractCode", "DD-101", "partaName", "青山农场", "materialName", "复合肥",
                "mnumber", "10", "recordStyle", "order"));
        server.add(details, row("id", "x2", "contractCode", "DD-101", "partaName", "青山农场", "materialName", "尿素",
                "mnumber", "5", "recordStyle", "order"));
        server.add(details, row("id", "x3", "contractCode", "DH-101", "partaName", "绿野合作社", "materialName", "钾肥",
                "mnumber", "7", "recordStyle", "indent"));

        String orders = waitShown(content(open(402)), "尿素");
        assertTrue(orders.contains("DD-101") && orders.contains("复合肥"));
        assertFalse(orders.contains("钾肥"));
        assertTrue(server.received("getContractDetailListWithContract.ht").size() > 0);

        String indents = waitShown(content(open(129)), "钾肥");
        assertFalse(indents.contains("尿素"));
        assertTrue(server.received("getIndentContractDetailListWithContract.ht").size() > 0);
    }

    @Test
    public void personalCommissionShowsTheUserAndTheSettlements() throws Exception {
        server.add("/velvenorUI/oaManagement/standard/oaManagement/rContractWacc", row("id", "w1", "jobNo", "0001",
                "partaName", "青山农场", "contractCode", "HT-9", "contractAmount", "10000", "sWithdrawValue", "300"));
        String shown = waitShown(content(open(401)), "HT-9");
        assertTrue(shown.contains("张三") && shown.contains("提成额：300"));
    }

    /** From the name card (49): fills the card, picks the customer and opens the add-contact form. */
    private Activity addContactFromNameCard(String name, String email) throws Exception {
        server.add(CUSTOMER + "rCustomerMain", row("id", "c9", "customerName", "东湖果园", "ifCanShare", "T"));
        Activity card = open(49);
        ((SingleLineView) card.findViewById(R.id.slv_company)).setTextContent("东湖果园");
        ((SingleLineView) card.findViewById(R.id.slv_title)).setTextContent("采购经理");
        ((SingleLineView) card.findViewById(R.id.slv_name)).setTextContent(name);
        ((SingleLineView) card.findViewById(R.id.slv_telephone)).setTextContent("13900000009");
        ((SingleLineView) card.findViewById(R.id.slv_email)).setTextContent(email);
        card.findViewById(R.id.btn_save_customerContact).performClick();

        Intent pick = shadowOf(card).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(
                Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        final BaseListFragment list = fragment(chooser, BaseListFragment.class);
        waitShown(list.getView(), "东湖果园");
        list.onListItemClick(list.getListView(), null, list.getListView().getHeaderViewsCount(), 0);
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        Intent add = shadowOf(card).getNextStartedActivity();
        assertEquals(CustomerRelationAddPersonActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerRelationAddPersonActivity.class, add).setup().get();
    }

    private static void confirm(Activity form) {
        form.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_item_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nameCardSavesTheCardAsAContactOfTheChosenCustomer() throws Exception {
        Activity form = addContactFromNameCard("钱七", "qianqi@example.com");
        assertEquals("钱七", ((EditText) form.findViewById(R.id.et_departmentperson_departmentPerson)).getText().toString());
        int before = saves();
        confirm(form);
        waitFor(() -> saves() > before);
        Map<String, String> saved = server.received(SAVE_CONTACT).get(before);
        assertEquals("钱七", saved.get("staffName"));
        assertEquals("c9", saved.get("blongCustomerCode"));
        assertEquals("东湖果园", saved.get("blongCustomerName"));
        assertEquals("13900000009", saved.get("contactNum"));
        assertEquals("采购经理", saved.get("dutyDescript"));
        assertEquals("T", last("rCustomerMain/getList_andriod.ht", "ifCanShare"));
    }

    private static int saves() {
        return server.received(SAVE_CONTACT).size();
    }

    @Test
    public void contactFormNeedsANameAndAWellFormedMail() throws Exception {
        Activity form = addContactFromNameCard("", "not-a-mail");
        int before = saves();
        confirm(form);
        assertEquals(form.getString(R.string.completeStaff), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_departmentperson_departmentPerson)).setText("孙八");
        confirm(form);
        assertEquals(form.getString(R.string.emailPatternWrong), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, saves());

        ((SingleLineView) form.findViewById(R.id.et_directorEmail_departmentPerson)).setTextContent("");
        confirm(form);
        waitFor(() -> saves() > before);
        assertEquals("孙八", last(SAVE_CONTACT, "staffName"));
    }

    @Test
    public void nameCardOpensANewCustomerOnlyWithACompany() throws Exception {
        Activity card = open(49);
        card.findViewById(R.id.btn_save_customer).performClick();
        assertEquals(card.getString(R.string.inputCompany), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(card).getNextStartedActivity());

        ((SingleLineView) card.findViewById(R.id.slv_company)).setTextContent("南山茶场");
        ((SingleLineView) card.findViewById(R.id.slv_name)).setTextContent("周九");
        card.findViewById(R.id.btn_save_customer).performClick();
        Intent detail = shadowOf(card).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(CustomerDetailActivity.class, detail).setup().get();
        String shown = shown(content(screen));
        assertTrue(shown, shown.contains("南山茶场") && shown.contains("周九") && shown.contains("张三"));

        ((SingleLineViewNew) screen.findViewById(R.id.tv_customerStage)).setTextContent("初步接触");
        ((SingleLineViewNew) screen.findViewById(R.id.tv_customerDistrict_customerDetailFragment)).setTextContent("济南");
        ((SingleLineViewNew) screen.findViewById(R.id.tv_customerSource)).setTextContent("名片");
        int before = server.received("rCustomerMain/save_andriod.ht").size();
        shadowOf(screen).clickMenuItem(R.id.menu_item_save);
        waitFor(() -> server.received("rCustomerMain/save_andriod.ht").size() > before);
        assertEquals("0001", last("rCustomerMain/save_andriod.ht", "chargeManIds"));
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

        search.setQuery("南山", false);
        String byCustomer = shown(list);
        assertTrue(byCustomer.contains("郑一") && !byCustomer.contains("吴十"));
        search.setQuery("吴十", false);
        String byName = shown(list);
        assertTrue(byName.contains("吴十") && !byName.contains("郑一"));
        search.setQuery("", false);
        String all = shown(list);
        assertTrue(all.contains("吴十") && all.contains("郑一"));
    }
}
