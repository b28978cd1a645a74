/*
 * Maps integer function codes to FunctionObject entries, each pairing a code and a label with an
 * explicit Intent for the screen that serves it, and starts those screens on request. The map is
 * built once, inside the private constructor of the singleton that getInstance creates from the
 * application Context. getFunction and launch both trigger that build on first use, so neither
 * needs an earlier setup call. getFunction only looks an entry up. launch also puts
 * caller-supplied extras on the entry's Intent, starts the screen through
 * BaseVolleyActivity.newInstance or directly, and then runs the entry's own follow-up calls.
 */
package com.velvenor.managesystem.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.FunctionObject;
import com.velvenor.managesystem.entity.GenerateCodeParams;
import com.velvenor.managesystem.entity.SimpleWebViewParams;
import com.velvenor.managesystem.ui.AgriculturalMyCircleListActivity;
import com.velvenor.managesystem.ui.AgriculturalMyCollectListActivity;
import com.velvenor.managesystem.ui.AgricultureGroomListActivity;
import com.velvenor.managesystem.ui.AgricultureServiceActivity;
import com.velvenor.managesystem.ui.AgricultureServiceFragment;
import com.velvenor.managesystem.ui.AppointmentOrderListActivity;
import com.velvenor.managesystem.ui.AttendanceChartActivity;
import com.velvenor.managesystem.ui.AttendancePagerActivity;
import com.velvenor.managesystem.ui.AttendanceSummaryListActivity;
import com.velvenor.managesystem.ui.AttendanceSummaryQueryListActivity;
import com.velvenor.managesystem.ui.BuyApplyListActivity;
import com.velvenor.managesystem.ui.CarUsedApplyListActivity;
import com.velvenor.managesystem.ui.CarUsedListActivity;
import com.velvenor.managesystem.ui.CommonMessageListActivity;
import com.velvenor.managesystem.ui.CompanyEventsListActivity;
import com.velvenor.managesystem.ui.CompanyForumTypeActivity;
import com.velvenor.managesystem.ui.CustomerAddressBookActivity;
import com.velvenor.managesystem.ui.CustomerChartActivity;
import com.velvenor.managesystem.ui.CustomerContactPagerActivity;
import com.velvenor.managesystem.ui.CustomerListActivity;
import com.velvenor.managesystem.ui.CustomerNeedListActivity;
import com.velvenor.managesystem.ui.CustomerProblemBackActivity;
import com.velvenor.managesystem.ui.CustomerProblemListActivity;
import com.velvenor.managesystem.ui.CustomerVisitHintListActivity;
import com.velvenor.managesystem.ui.DelegateTaskActivity;
import com.velvenor.managesystem.ui.DeliveryListActicity;
import com.velvenor.managesystem.ui.DepartmentCollectActivity;
import com.velvenor.managesystem.ui.EmployeeLoanActivity;
import com.velvenor.managesystem.ui.ExpensesCategoryChartActivity;
import com.velvenor.managesystem.ui.ExpensesChartPagerActivity;
import com.velvenor.managesystem.ui.FinanceFindListActivity;
import com.velvenor.managesystem.ui.GenerateCodeActivity;
import com.velvenor.managesystem.ui.GrainCardListActivity;
import com.velvenor.managesystem.ui.KnowledgeAnnounceListActivity;
import com.velvenor.managesystem.ui.KnowledgeBaseListActivity;
import com.velvenor.managesystem.ui.LaTestAnnounceMentActivity;
import com.velvenor.managesystem.ui.LeaseOrderListActivity;
import com.velvenor.managesystem.ui.LocaleWorkQueryCountListActivity;
import com.velvenor.managesystem.ui.MessagePagerActivity;
import com.velvenor.managesystem.ui.MonitorCenterActivity;
import com.velvenor.managesystem.ui.MonthAttendanceListActivity;
import com.velvenor.managesystem.ui.NameCardActivity;
import com.velvenor.managesystem.ui.OnlineReceiveOrderListActivity;
import com.velvenor.managesystem.ui.OrderContractDetailFragment;
import com.velvenor.managesystem.ui.OrderContractListActivity;
import com.velvenor.managesystem.ui.OrderSaleCollectActivity;
import com.velvenor.managesystem.ui.PProjectLedgerListActivity;
import com.velvenor.managesystem.ui.PayMoneyLogListActivity;
import com.velvenor.managesystem.ui.PayMoneyLogPagerActivity;
import com.velvenor.managesystem.ui.PersonalCommissionListActivity;
import com.velvenor.managesystem.ui.PersonalScoreListActivity;
import com.velvenor.managesystem.ui.PhoneNumberActivity;
import com.velvenor.managesystem.ui.PlanApproveActivity;
import com.velvenor.managesystem.ui.PlanListActivity;
import com.velvenor.managesystem.ui.PlanManageListActivity;
import com.velvenor.managesystem.ui.PotentialProjectListActivity;
import com.velvenor.managesystem.ui.ProductChartPagerActivity;
import com.velvenor.managesystem.ui.ProductDevelopListActivity;
import com.velvenor.managesystem.ui.ProductLedgerListActivity;
import com.velvenor.managesystem.ui.ProductSalesListActivity;
import com.velvenor.managesystem.ui.ProjectCollectListActivity;
import com.velvenor.managesystem.ui.ProjectLedgerListActivity;
import com.velvenor.managesystem.ui.ProjectListActivity;
import com.velvenor.managesystem.ui.PublishAccnouceListActivity;
import com.velvenor.managesystem.ui.ReceiptListActicity;
import com.velvenor.managesystem.ui.RequestPagerActivity;
import com.velvenor.managesystem.ui.RequisitionListActivity;
import com.velvenor.managesystem.ui.RetailInListActivity;
import com.velvenor.managesystem.ui.RetailOutListActivity;
import com.velvenor.managesystem.ui.SalaryChartActivity;
import com.velvenor.managesystem.ui.SaleContractChartPagerActivity;
import com.velvenor.managesystem.ui.SaleOrderListActivity;
import com.velvenor.managesystem.ui.ScanQRCodeCommonActivity;
import com.velvenor.managesystem.ui.ScanQRCodePlaneActivity;
import com.velvenor.managesystem.ui.ScoreApprovalListActivity;
import com.velvenor.managesystem.ui.ScoreChartPagerActivity;
import com.velvenor.managesystem.ui.ScoreRankListActivity;
import com.velvenor.managesystem.ui.SealContractDealerListActivity;
import com.velvenor.managesystem.ui.SealContractListActivity;
import com.velvenor.managesystem.ui.SealUseListActivity;
import com.velvenor.managesystem.ui.SettingActivity;
import com.velvenor.managesystem.ui.ShouldGatherPayListActivity;
import com.velvenor.managesystem.ui.SignFieldActivity;
import com.velvenor.managesystem.ui.SimpleWebViewActivity;
import com.velvenor.managesystem.ui.StaffScoreFillListActivity;
import com.velvenor.managesystem.ui.StockMaterialListActivity;
import com.velvenor.managesystem.ui.StorageChartPagerActivity;
import com.velvenor.managesystem.ui.TaskCollectActivity;
import com.velvenor.managesystem.ui.TaskListActivity;
import com.velvenor.managesystem.ui.TestMonitorActivity;
import com.velvenor.managesystem.ui.VideoActivity;
import com.velvenor.managesystem.ui.WebsoketPagerAcyivity;
import com.velvenor.managesystem.ui.WorkAreaSearchListActivity;
import com.velvenor.managesystem.ui.WorkProcessListActivity;
import com.velvenor.managesystem.ui.WorkRequestListActivity;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callers use only the static methods and getInstance. The instance and the map sit in static
 * fields, so whichever call comes first decides the Context from which every Intent is built, and
 * later calls share that one map.
 */
public class ConfigUtil {

    /**
     * The singleton keeps the application Context of the Context it was first created with. Every
     * Intent in the map is built from that application Context, and it is held for as long as the
     * class is loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private static ConfigUtil instance;
    /**
     * Set before buildFunctionMap runs. This matters because one entry, code 2021, reads its label
     * through this field rather than through the method parameter.
     */
    private Context context;
    /**
     * Static although the instance constructor fills it. getFunction reads it directly and tests
     * it for null to learn whether the singleton exists yet. Its keys are the values returned by
     * getCode() on the entries built in buildFunctionMap.
     */
    private static HashMap<Integer, FunctionObject> functionMap;

    /**
     * Private, so its only caller is getInstance, which calls it only while instance is still
     * null. The map is therefore built once per loaded class.
     */
    private ConfigUtil(Context context) {
        this.context = context;
        // Must stay after the assignment above, because buildFunctionMap reads the context field
        // for the code 2021 label. With the two lines swapped, that read would meet a null field
        // and throw.
        functionMap = buildFunctionMap(context);
    }

    /**
     * Looks up the entry for a code without starting anything. There are three outcomes. A null
     * Context gives a new, empty FunctionObject rather than null. A non-null Context with code 0,
     * or with a code missing from the map, gives null. Otherwise it returns the stored entry
     * object itself. For example, getFunction(ctx, 62) returns the entry for MessagePagerActivity,
     * and getFunction(ctx, 999) returns null.
     */
    public static FunctionObject getFunction(Context c, int code) {
        FunctionObject functionObject;
        // The null-Context branch neither builds nor reads the map, so it works before the
        // singleton exists.
        if (c == null) {
            functionObject = new FunctionObject();
        } else {
            // Builds the map lazily on the first lookup, from the application Context of c.
            if (functionMap == null) {
                // Called only for its side effect of building the map; the returned instance is
                // discarded.
                getInstance(c);
            }
            // Code 0 short-circuits to null before the map is touched. Otherwise the map is read
            // twice, once to test for a missing key and once to fetch.
            if (code != 0 && functionMap.get(code) != null) {
                functionObject = functionMap.get(code);
            } else {
                functionObject = null;
            }
        }
        return functionObject;
    }

    /**
     * Creates the singleton on the first call only, using c.getApplicationContext() rather than c
     * itself, so the static field never keeps a passed-in Activity. c must be non-null on that
     * first call, since getApplicationContext is invoked on it. Later calls ignore their argument
     * entirely, so a different Context passed afterwards changes nothing.
     */
    public static ConfigUtil getInstance(Context c) {
        if (instance == null) {
            instance = new ConfigUtil(c.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts the screen registered for code, handing params to it as an optional string. Nothing
     * happens for code 0, a null activity, an unknown code or an entry whose Intent is null. The
     * steps run in a fixed order: extras are set on the Intent, the screen is started, then
     * excuteDynamic and setSharedPreference run on the entry with the activity. For example,
     * launch(activity, 2016, null) adds the current user's job number, removes EXTRA_PARAMS and
     * starts the collect-list screen.
     */
    public static void launch(BaseVolleyActivity baseVolleyActivity, int code,
                              String params) {
        // Both guards are checked before getInstance, which would dereference the activity.
        if (code != 0 && baseVolleyActivity != null) {
            // Building the map here uses the activity's application Context if none exists yet.
            FunctionObject object = getInstance(baseVolleyActivity).getFunctionMap().get(code);
            // An unknown code yields null here, and the method returns without logging anything.
            if (object != null) {
                Intent intent = object.getIntent();
                if (intent != null) {
                    // Only the code 2016 entry, AgriculturalMyCollectListActivity, gets the
                    // current user's job number, obtained through CurrentUser.newInstance with the
                    // activity. The extra's key is named after a forum list fragment, not after
                    // the activity that is started.
                    if (object.getCode() == 2016) {
                        intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO",
                                CurrentUser.newInstance(baseVolleyActivity).getJobNumber());
                    }
                    // An empty or null params string removes any params left from an earlier
                    // launch. Otherwise the string is wrapped in ChartParams under
                    // BaseFragment.EXTRA_PARAMS.
                    if (!MyStringUtil.isEmpty(params)) {
                        intent.putExtra(BaseFragment.EXTRA_PARAMS, new ChartParams(params));
                    } else {
                        intent.removeExtra(BaseFragment.EXTRA_PARAMS);
                    }
                    // The start route depends on whether the entry has its own params object. If
                    // it does, BaseVolleyActivity.newInstance is called with the target class
                    // name, those params and 0. The Intent assembled above, with its extras, is
                    // passed to startActivity only when the entry has no params or when that call
                    // throws.
                    if (object.getParams() != null) {
                        try {
                            BaseVolleyActivity.newInstance(baseVolleyActivity,
                                    object.getActivityClassName(), object.getParams(), 0);
                        } catch (Exception e) {
                            // Any exception from newInstance is printed, and the method falls back
                            // to starting the prepared Intent directly.
                            e.printStackTrace();
                            baseVolleyActivity.startActivity(intent);
                        }
                    } else {
                        baseVolleyActivity.startActivity(intent);
                    }
                    // These two calls run after either start route, including the fallback. They
                    // are skipped when the code is unknown or the Intent is null, and also when
                    // startActivity itself throws.
                    object.excuteDynamic(baseVolleyActivity);
                    object.setSharedPreference(baseVolleyActivity);
                }
            }
        }
    }

    /**
     * Returns the live static map, not a copy. A caller that adds or removes entries changes what
     * getFunction and launch see on every later call.
     */
    public HashMap<Integer, FunctionObject> getFunctionMap() {
        return functionMap;
    }

    /**
     * Builds every entry into a list, then indexes the list by getCode() into a new HashMap. List
     * order has no effect on lookups, except that HashMap.put would keep the last entry for a
     * repeated code; the codes added here are all distinct. Each Intent names its target class
     * explicitly. Several activities serve more than one code, and those entries differ only by a
     * fixed extra or a params object. String resources are resolved once, here, so labels follow
     * the locale in force at build time.
     */
    private HashMap<Integer, FunctionObject> buildFunctionMap(Context c) {
        HashMap<Integer, FunctionObject> functionHashMap = new HashMap<>();
        ArrayList<FunctionObject> functionList = new ArrayList<>();

        functionList.add(new FunctionObject(5, "设置",
                new Intent(c, SettingActivity.class)));
        functionList.add(new FunctionObject(11, "外勤签到",
                new Intent(c, SignFieldActivity.class)));
        functionList.add(new FunctionObject(12, "考勤申请",
                new Intent(c, RequisitionListActivity.class)));
        functionList.add(new FunctionObject(13, "考勤汇总",
                new Intent(c, AttendanceSummaryListActivity.class)));
        functionList.add(new FunctionObject(14, "月考勤查询",
                new Intent(c, MonthAttendanceListActivity.class)));
        functionList.add(new FunctionObject(15, "考勤申请单汇总查询",
                new Intent(c, AttendanceSummaryQueryListActivity.class)));
        functionList.add(new FunctionObject(21, "待办任务",
                new Intent(c, TaskListActivity.class)));
        // Codes 21, 22 and 111 all open TaskListActivity. Code 22 sets the MENU_ID extra to 1,
        // code 111 sets it to 0, and code 21 sets no MENU_ID extra.
        functionList.add(new FunctionObject(22, "已办任务",
                new Intent(c, TaskListActivity.class).putExtra("com.velvenor.managesystem.Fragment.MENU_ID", 1)));
        functionList.add(new FunctionObject(23, "我的请求与办结",
                new Intent(c, RequestPagerActivity.class)));
        functionList.add(new FunctionObject(32, "委派任务",
                new Intent(c, DelegateTaskActivity.class)));
        functionList.add(new FunctionObject(33, "计划审批",
                new Intent(c, PlanApproveActivity.class)));
        functionList.add(new FunctionObject(34, "任务汇总",
                new Intent(c, TaskCollectActivity.class)));
        functionList.add(new FunctionObject(41, "产品台账",
                new Intent(c, ProductLedgerListActivity.class)));
        // Codes 42 and 50 open the same CustomerListActivity with the same column resource. They
        // differ only in the BaseParams code, "formal" versus "disposition", and each passes its
        // own code again as the second integer.
        functionList.add(new FunctionObject(42, 42, "客户名录",
                new Intent(c, CustomerListActivity.class), c.getString(R.string.module_deptColumns),
                new BaseParams().setCode("formal")));
        // Codes 43, 44 and 51 pass a string resource as an extra constructor argument and no
        // params object.
        functionList.add(new FunctionObject(43, "产品实销数据列表",
                new Intent(c, ProductSalesListActivity.class), c.getString(R.string.module_subConColumns)));
        functionList.add(new FunctionObject(44, "产品开发费用列表",
                new Intent(c, ProductDevelopListActivity.class), c.getString(R.string.module_developExpenseEecord)));
        functionList.add(new FunctionObject(45, 10, "客户服务与诉求",
                new Intent(c, CustomerProblemListActivity.class)));
        functionList.add(new FunctionObject(46, "客户通讯录",
                new Intent(c, CustomerAddressBookActivity.class)));
        // Codes 47 and 48 attach a BaseParams with no field set, unlike the other BaseParams
        // entries, which all set at least one value.
        functionList.add(new FunctionObject(47, 9, "客户拜访提醒",
                new Intent(c, CustomerVisitHintListActivity.class), new BaseParams()));
        functionList.add(new FunctionObject(48, "客户往来查看",
                new Intent(c, CustomerContactPagerActivity.class), new BaseParams()));
        functionList.add(new FunctionObject(301, "销售合同统计",
                new Intent(c, SaleContractChartPagerActivity.class)));
        functionList.add(new FunctionObject(302, "费用支出统计",
                new Intent(c, ExpensesChartPagerActivity.class)));
        functionList.add(new FunctionObject(303, "支出类别统计",
                new Intent(c, ExpensesCategoryChartActivity.class)));
        functionList.add(new FunctionObject(304, "员工考勤统计",
                new Intent(c, AttendanceChartActivity.class)));
        functionList.add(new FunctionObject(305, "员工绩效统计",
                new Intent(c, ScoreChartPagerActivity.class)));
        functionList.add(new FunctionObject(306, "部门薪资统计",
                new Intent(c, SalaryChartActivity.class)));
        functionList.add(new FunctionObject(307, "意向客户趋势",
                new Intent(c, CustomerChartActivity.class)));
        functionList.add(new FunctionObject(309, "出入库统计",
                new Intent(c, StorageChartPagerActivity.class)));
        functionList.add(new FunctionObject(310, "产成品统计",
                new Intent(c, ProductChartPagerActivity.class)));
        functionList.add(new FunctionObject(49, "名片扫描",
                new Intent(c, NameCardActivity.class)));
        functionList.add(new FunctionObject(401, "个人提成结算查询",
                new Intent(c, PersonalCommissionListActivity.class)));
        // Codes 402, 403, 130 and 129 share OrderContractListActivity. The only thing that
        // separates them is the setFrom value, one of four OrderContractDetailFragment type
        // constants.
        functionList.add(new FunctionObject(402, "销售订单查询",
                new Intent(c, OrderContractListActivity.class),
                new BaseParams().setFrom(OrderContractDetailFragment.TYPE_SALE_ORDER)));
        functionList.add(new FunctionObject(403, "采购订单查询",
                new Intent(c, OrderContractListActivity.class),
                new BaseParams().setFrom(OrderContractDetailFragment.TYPE_PURCHASE_ORDER)));
        functionList.add(new FunctionObject(130, "采购订货单查询",
                new Intent(c, OrderContractListActivity.class),
                new BaseParams().setFrom(OrderContractDetailFragment.TYPE_PURCHASE_DELIVERY)));
        functionList.add(new FunctionObject(129, "销售订货单查询",
                new Intent(c, OrderContractListActivity.class),
                new BaseParams().setFrom(OrderContractDetailFragment.TYPE_SALE_DELIVERY)));
        functionList.add(new FunctionObject(50, 50, "意向客户",
                new Intent(c, CustomerListActivity.class), c.getString(R.string.module_deptColumns),
                new BaseParams().setCode("disposition")));
        functionList.add(new FunctionObject(51, "个人财务列表",
                new Intent(c, EmployeeLoanActivity.class), c.getString(R.string.module_appFinance)));
        functionList.add(new FunctionObject(52, "部门收入支出汇总列表",
                new Intent(c, DepartmentCollectActivity.class)));
        functionList.add(new FunctionObject(61, "企业通讯录",
                new Intent(c, PhoneNumberActivity.class)));
        functionList.add(new FunctionObject(62, 1, "我的消息",
                new Intent(c, MessagePagerActivity.class)));
        functionList.add(new FunctionObject(63, "企业交流论坛",
                new Intent(c, CompanyForumTypeActivity.class)));
        functionList.add(new FunctionObject(64, "知识公文查阅",
                new Intent(c, KnowledgeAnnounceListActivity.class)));
        functionList.add(new FunctionObject(65, "发布企业公告",
                new Intent(c, PublishAccnouceListActivity.class)));
        functionList.add(new FunctionObject(66, "日常办公协作",
                new Intent(c, WorkRequestListActivity.class)));
        functionList.add(new FunctionObject(67, "车辆使用情况登记",
                new Intent(c, CarUsedListActivity.class)));
        functionList.add(new FunctionObject(68, "公司大事记",
                new Intent(c, CompanyEventsListActivity.class)));
        functionList.add(new FunctionObject(69, "工作日程管理",
                new Intent(c, PlanManageListActivity.class)));
        // RetailOutListActivity serves five codes: 610, 81, 122, 87 and 88. Each has its own
        // setFrom value from 1 to 5. Codes 81 and 122 share the document code and remark and
        // differ only in name and in from, 4 versus 5.
        functionList.add(new FunctionObject(610, "办公资产领用申请",
                new Intent(c, RetailOutListActivity.class),
                new BaseParams().setCode("-DJLB-OUT-GQJLYCK").setName("办公资产领用申请").setRemark
                        ("outBill_Tool").setFrom(1)));
        // SaleOrderListActivity serves four codes. Codes 611 and 127 use from 1, codes 801 and 128
        // use from 2, and 127 and 128 also set a code of "5" and "4".
        functionList.add(new FunctionObject(611, "采购订单填报",
                new Intent(c, SaleOrderListActivity.class), new BaseParams().setFrom(1)));
        functionList.add(new FunctionObject(127, "采购订货单",
                new Intent(c, SaleOrderListActivity.class), new BaseParams().setFrom(1).setCode
                ("5")));
        functionList.add(new FunctionObject(71, "应收应付查询",
                new Intent(c, ShouldGatherPayListActivity.class)));
        functionList.add(new FunctionObject(72, "合同开票",
                new Intent(c, ReceiptListActicity.class)));
        functionList.add(new FunctionObject(81, "销售订单填报",
                new Intent(c, RetailOutListActivity.class),
                new BaseParams().setCode("-DJLB-OUT-XSDDCK").setName("销售订单填报").setRemark("outBill_SaleOrder").setFrom(4)));
        functionList.add(new FunctionObject(122, "销售订单查询",
                new Intent(c, RetailOutListActivity.class),
                new BaseParams().setCode("-DJLB-OUT-XSDDCK").setName("销售订单查询").setRemark("outBill_SaleOrder").setFrom(5)));
        functionList.add(new FunctionObject(82, "配送发货管理",
                new Intent(c, DeliveryListActicity.class)));
        functionList.add(new FunctionObject(85, "出入库汇总查询",
                new Intent(c, OrderSaleCollectActivity.class)));
        functionList.add(new FunctionObject(86, "库存物料查询",
                new Intent(c, StockMaterialListActivity.class)));
        functionList.add(new FunctionObject(87, "零售出库",
                new Intent(c, RetailOutListActivity.class),
                new BaseParams().setCode("-DJLB-OUT-LSCK").setName("零售出库").setRemark("outBill_Sale").setFrom(2)));
        functionList.add(new FunctionObject(88, "物料生产出库",
                new Intent(c, RetailOutListActivity.class),
                new BaseParams().setCode("-DJLB-OUT-WLCK").setName("物料生产出库").setRemark
                        ("outBill_Material").setFrom(3)));
        functionList.add(new FunctionObject(89, "零购入库申请",
                new Intent(c, RetailInListActivity.class)));
        functionList.add(new FunctionObject(801, "销售订单登记",
                new Intent(c, SaleOrderListActivity.class), new BaseParams().setFrom(2)));
        functionList.add(new FunctionObject(128, "销售订货单",
                new Intent(c, SaleOrderListActivity.class), new BaseParams().setFrom(2).setCode
                ("4")));
        functionList.add(new FunctionObject(91, "项目进度登记",
                new Intent(c, ProjectListActivity.class)));
        functionList.add(new FunctionObject(92, "项目查询统计",
                new Intent(c, ProjectCollectListActivity.class)));
        functionList.add(new FunctionObject(93, "视频监控中心",
                new Intent(c, MonitorCenterActivity.class)));
        // Opens the same activity as code 91; the BaseParams with from 4 is the only difference.
        functionList.add(new FunctionObject(96, "项目费用综合查询",
                new Intent(c, ProjectListActivity.class), new BaseParams().setFrom(4)));
        functionList.add(new FunctionObject(101, "奖惩积分填报",
                new Intent(c, StaffScoreFillListActivity.class)));
        functionList.add(new FunctionObject(102, "奖惩积分查询",
                new Intent(c, PersonalScoreListActivity.class)));
        // Passes a GenerateCodeParams set to TYPE_SCAN in place of a BaseParams.
        functionList.add(new FunctionObject(103, "会议签到",
                new Intent(c, GenerateCodeActivity.class),
                new GenerateCodeParams().setQrCodeType(GenerateCodeParams.TYPE_SCAN)));
        functionList.add(new FunctionObject(121, "奖惩积分排名",
                new Intent(c, ScoreRankListActivity.class)));
        functionList.add(new FunctionObject(105, 6, "奖惩积分审批",
                new Intent(c, ScoreApprovalListActivity.class)));
        functionList.add(new FunctionObject(110, "考勤打卡",
                new Intent(c, AttendancePagerActivity.class)));
        functionList.add(new FunctionObject(111, 2, "待办事宜",
                new Intent(c, TaskListActivity.class).putExtra("com.velvenor.managesystem.Fragment.MENU_ID", 0)));
        functionList.add(new FunctionObject(112, 5, "工作任务",
                new Intent(c, WorkProcessListActivity.class)));
        functionList.add(new FunctionObject(113, 4, "最新公告",
                new Intent(c, LaTestAnnounceMentActivity.class)));
        functionList.add(new FunctionObject(114, "项目台账登记",
                new Intent(c, ProjectLedgerListActivity.class)));
        functionList.add(new FunctionObject(115, "客户需求与往来",
                new Intent(c, CustomerNeedListActivity.class)));
        functionList.add(new FunctionObject(118, "车辆使用申请",
                new Intent(c, CarUsedApplyListActivity.class)));
        functionList.add(new FunctionObject(120, "采购申请",
                new Intent(c, BuyApplyListActivity.class)));
        functionList.add(new FunctionObject(119, "企业证章使用申请",
                new Intent(c, SealUseListActivity.class)));
        functionList.add(new FunctionObject(2001, "呼叫服务",
                new Intent(c, AppointmentOrderListActivity.class)));
        // Codes 2002 and 2003 share one activity and differ by the title extra and by the forum kind
        // that launch keeps (FunctionObject.setSharedPreference). The title strings are resolved
        // once, from the first Context, when the map is built.
        functionList.add(new FunctionObject(2002, "农机服务",
                new Intent(c, AgricultureServiceActivity.class)
                        .putExtra(AgricultureServiceFragment.EXTRA_TITLE, c.getString(R.string
                                .trechForum))));
        functionList.add(new FunctionObject(2003, "农技服务",
                new Intent(c, AgricultureServiceActivity.class)
                        .putExtra(AgricultureServiceFragment.EXTRA_TITLE, c.getString(R.string
                                .AgricultureService))));
        functionList.add(new FunctionObject(2004, "农业知识库",
                new Intent(c, KnowledgeBaseListActivity.class)));
        functionList.add(new FunctionObject(2005, "公共服务消息",
                new Intent(c, CommonMessageListActivity.class)));
        // Codes 2006 and 2007 share AgricultureGroomListActivity. They differ only in the string
        // type extra, "22" or "11", whose key is named after FinanceFindQueryFragment.
        functionList.add(new FunctionObject(2006, "观光农业认养",
                new Intent(c, AgricultureGroomListActivity.class).putExtra(
                        "com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_TYPE", "22")));
        functionList.add(new FunctionObject(2007, "农资交易中心",
                new Intent(c, AgricultureGroomListActivity.class).putExtra(
                        "com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_TYPE", "11")));
        functionList.add(new FunctionObject(2008, "发现",
                new Intent(c, FinanceFindListActivity.class)));
        functionList.add(new FunctionObject(2009, "设备在线租赁",
                new Intent(c, LeaseOrderListActivity.class)));
        functionList.add(new FunctionObject(2010, "用户问题反馈",
                new Intent(c, CustomerProblemBackActivity.class)));
        functionList.add(new FunctionObject(2011, "作业任务",
                new Intent(c, LocaleWorkQueryCountListActivity.class)));
        functionList.add(new FunctionObject(2012, "接单服务",
                new Intent(c, OnlineReceiveOrderListActivity.class)));
        functionList.add(new FunctionObject(2013, "地块库",
                new Intent(c, WorkAreaSearchListActivity.class)));
        functionList.add(new FunctionObject(2014, "支付中心",
                new Intent(c, PayMoneyLogPagerActivity.class)));
        // Gives a server-relative path in SimpleWebViewParams and turns on both the refresh button
        // and location-URL loading.
        functionList.add(new FunctionObject(2015, "高清地图",
                new Intent(c, SimpleWebViewActivity.class),
                new SimpleWebViewParams()
                        .setUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/hdMap.ht")
                        .setRefreshButton(true)
                        .setLoadLocationUrl(true)
        ));


        functionList.add(new FunctionObject(2016, "收藏圈",
                new Intent(c, AgriculturalMyCollectListActivity.class)));
        functionList.add(new FunctionObject(2017, "朋友圈",
                new Intent(c, AgriculturalMyCircleListActivity.class)));
        // The video URL is computed once through ApiConst.getFileUrl while the map is built, so
        // this entry keeps that value for the life of the map.
        functionList.add(new FunctionObject(2018, "视频播放",
                new Intent(c, VideoActivity.class)
                        .putExtra("com.velvenor.palmstudysystem.ui.EXTRA_VIDEO_URL", ApiConst.getFileUrl
                                ("WeiJiaIntroduction.mp4"))));
        functionList.add(new FunctionObject(2020, "测试视频监控",
                new Intent(c, TestMonitorActivity.class)));
        // The only label read through the context field instead of c. Both refer to the same
        // application Context, because the constructor sets the field and then passes that same
        // object in.
        functionList.add(new FunctionObject(2021, context.getString
                (R.string.grainCardDetail), new Intent(c, GrainCardListActivity.class),
                new BaseParams()));
        functionList.add(new FunctionObject(2022, "农户扫二维码",
                new Intent(c, ScanQRCodePlaneActivity.class)));

        // Codes 100 and 2022 open different QR scanning activities: ScanQRCodeCommonActivity for
        // 100 and ScanQRCodePlaneActivity for 2022.
        functionList.add(new FunctionObject(100, "扫二维码",
                new Intent(c, ScanQRCodeCommonActivity.class)));

        functionList.add(new FunctionObject(2023, "用户合同",
                new Intent(c, SealContractListActivity.class)));
        functionList.add(new FunctionObject(2024, "供应商合同",
                new Intent(c, SealContractDealerListActivity.class)));
        functionList.add(new FunctionObject(2025, "无人机设备",
                new Intent(c, PlanListActivity.class)));
        functionList.add(new FunctionObject(2026, "用户支付中心",
                new Intent(c, PayMoneyLogListActivity.class)));

        functionList.add(new FunctionObject(94, "潜在项目往来跟进",
                new Intent(c, PotentialProjectListActivity.class)));
        functionList.add(new FunctionObject(126, "潜在项目台账",
                new Intent(c, PProjectLedgerListActivity.class)));
        functionList.add(new FunctionObject(125, "消息论坛",
                new Intent(c, WebsoketPagerAcyivity.class)));

        // Keys come from each object's getCode() rather than from a separate table, so an entry
        // cannot be filed under a key other than its own code.
        for (FunctionObject object : functionList) {
            functionHashMap.put(object.getCode(), object);
        }
        // Returns a fresh map on each call. The constructor stores it in the static field.
        return functionHashMap;
    }
}
