package com.velvenor.managesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.StaffscoreTypeContent;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.ui.BaseEditDialogFragment;
import com.velvenor.managesystem.ui.PersonalScoreDetailActivity;
import com.velvenor.managesystem.ui.PersonalScoreDetailFragment;
import com.velvenor.managesystem.ui.StaffScoreAddDetailActivity;
import com.velvenor.managesystem.ui.PProjectLedgerDetailFragment;
import com.velvenor.managesystem.ui.PlanProgressDetailFragment;
import com.velvenor.managesystem.ui.StaffScoreAddFragment;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of 项目管理 and 奖惩积分: each function code is launched through ConfigUtil.launch, its list
 * shows the rows that the server stand-in keeps, its form posts what the user entered.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectScoreJobsTest extends JobScreenTestBase {

    // 项目管理

    @Test
    public void projectProgressRegistersAStageLogOfAChosenProject() throws Exception {
        server.add(UI + "/projectManagement/standard/project/rProjectListMain",
                row("id", "p5", "projectName", "水肥一体化项目", "partaName", "北坡村", "pmId", "0001"));
        server.add(UI + "/projectManagement/standard/project/ddProjectStageDefDate",
                row("id", "0101", "projectId", "p5", "stageName", "设备安装", "dataStatus", "publish", "chargeManId", "0001"));
        Activity projects = open(91);
        waitShown(projects, "近三月");
        String shown = waitShown(projects, "水肥一体化项目");
        assertTrue(shown, shown.contains("北坡村"));
        assertEquals("recent3Month", last("rProjectListMain/getChargedMobileList.ht").get("regDate"));
        tap(fragment(projects, BaseListFragment.class), "水肥一体化项目");
        Activity stages = start(shadowOf(projects).getNextStartedActivityForResult().intent);
        waitShown(stages, "设备安装");
        tap(fragment(stages, BaseListFragment.class), "设备安装");
        Activity stage = start(shadowOf(stages).getNextStartedActivityForResult().intent);
        option(fragment(stage, PlanProgressDetailFragment.class), R.id.menu_item_add);
        Activity form = start(shadowOf(stage).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.et_mainThing)).setTextContent("安装进度");
        ((SingleLineView) form.findViewById(R.id.et_mainContent)).setTextContent("滴灌带铺设完成");
        shadowOf(form).clickMenuItem(R.id.menu_item_recover);

        Map<String, String> saved = last("projectStageLog/save.ht");
        assertEquals("0101", saved.get("stageId"));
        assertEquals("设备安装", saved.get("stageName"));
        assertEquals("滴灌带铺设完成", saved.get("logContent"));
        waitFor(form::isFinishing);
    }

    @Test
    public void projectStatisticsListThePublishedProjects() throws Exception {
        server.add(UI + "/projectManagement/standard/project/rProjectListMain",
                row("id", "p2", "projectName", "智慧灌溉改造", "dataStatus", "publish", "stages", "施工", "pmName", "赵六",
                        "projectLeaveDays", "30"));
        String shown = waitShown(open(92), "智慧灌溉改造");
        assertTrue(shown, shown.contains("施工") && shown.contains("赵六"));
    }

    @Test
    public void videoMonitorCenterListsTheRecorderAndReportsThatNoneAnswers() throws Exception {
        server.add(UI + "/projectManagement/standard/nvr/rNvrIfo", row("id", "n9", "memberCode", "M001",
                "nvrName", "仓库门口录像机", "nvrIp", "192.0.2.20", "nvrAccount", "admin", "nvrPass", "secret"));
        Activity monitor = open(93);
        final SingleLineView recorder = (SingleLineView) monitor.findViewById(R.id.slv_videoMonitorChoose);
        waitFor(() -> "仓库门口录像机".equals(recorder.getTextContent()));
        assertEquals("登陆失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((SingleLineView) monitor.findViewById(R.id.slv_channelChoose)).getTextContent());
        assertEquals(0, ((ViewGroup) monitor.findViewById(R.id.ll_holder)).getChildCount());
    }

    @Test
    public void projectFeeQueryListsProjectsAndOpensTheFeesOfOne() throws Exception {
        server.add(UI + "/projectManagement/standard/project/rProjectListMain",
                row("id", "p3", "projectName", "烘干中心扩建", "partaName", "西岭合作社", "pmName", "王五"));
        server.add(UI + "/projectManagement/standard/projectBudgetList/projectBudgetList",
                row("projectId", "p3", "strBudget", "预算总额：12万元", "strPay", "已支出：3万元"));
        Activity projects = open(96);
        waitShown(projects, "烘干中心扩建");
        tap(fragment(projects, BaseListFragment.class), "烘干中心扩建");
        Activity fees = start(shadowOf(projects).getNextStartedActivityForResult().intent);
        String shown = waitShown(fees, "预算总额：12万元");
        assertTrue(shown, shown.contains("已支出：3万元"));
        assertEquals("p3", last("projectBudgetList/getTotalAmount.ht").get("projectId"));
    }

    @Test
    public void projectLedgerFormSavesANewProjectOnceItsRequiredLinesAreFilled() throws Exception {
        Activity list = open(114);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        Fragment ledger = fragment(form, com.velvenor.managesystem.ui.ProjectLedgerDetailFragment.class);
        assertEquals(View.GONE, form.findViewById(R.id.slv_tSelfinfo1).getVisibility());
        ((SingleLineView) form.findViewById(R.id.sl_projectName)).setTextContent("果蔬冷链仓库");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertTrue(server.received("rProjectListMain/save.ht").isEmpty());

        SimpleTreeListParams picked = new SimpleTreeListParams();
        picked.setItem(new Gson().fromJson("{name:'基建工程',extParam:'JJ',extParam2:'NBXM'}", ZTreeNode.class));
        ledger.onActivityResult(14, Activity.RESULT_OK, new Intent().putExtra(BaseFragment.EXTRA_PARAMS, picked));
        ((SingleLineView) form.findViewById(R.id.sl_projectCode)).setTextContent("XM-2024-09");
        ((SingleLineView) form.findViewById(R.id.sl_projectSignDate)).setTextContent("2024-03-01");
        ((SingleLineView) form.findViewById(R.id.sl_requireDate)).setTextContent("2024-09-30");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);

        Map<String, String> saved = last("rProjectListMain/save.ht");
        assertEquals("果蔬冷链仓库", saved.get("projectName"));
        assertEquals("JJ", saved.get("projectKindCode"));
        assertEquals("NBXM", saved.get("projectFlag"));
        assertEquals("new", saved.get("dataStatus"));
        waitFor(form::isFinishing);
        String shown = waitShown(open(114), "果蔬冷链仓库");
        assertTrue(shown, shown.contains("基建工程"));
    }

    @Test
    public void potentialProjectLedgerFormSavesAProjectWithItsReserveCode() throws Exception {
        for (String field : new String[]{"projectKindName", "projectName", "reserveCode"}) {
            server.add(UI + "/inSalesManagement/standard/baseManage/rStockRequiredMain", row("id", "s-" + field,
                    "docKindCode", "PROJECT.R_PROJECT_STORE", "fieldNameMap", field, "fieldDesc", field));
        }
        Activity list = open(126);
        shadowOf(list).clickMenuItem(2);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        final SingleLineView name = (SingleLineView) form.findViewById(R.id.sl_projectName);
        waitFor(() -> name.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(R.id.sl_tenderOffer).getVisibility());
        SimpleTreeListParams picked = new SimpleTreeListParams();
        picked.setItem(new Gson().fromJson("{name:'农业园区',extParam:'NY',extParam2:'NBXM'}", ZTreeNode.class));
        fragment(form, PProjectLedgerDetailFragment.class).onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra(BaseFragment.EXTRA_PARAMS, picked));
        final SingleLineView reserve = (SingleLineView) form.findViewById(R.id.sl_reserveCode);
        waitFor(() -> reserve.getTextContent().startsWith("NO"));
        name.setTextContent("生态采摘园");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);

        Map<String, String> saved = last("rProjectStore/appSaveList.ht");
        assertEquals("生态采摘园", saved.get("projectName"));
        assertEquals("NY", saved.get("projectKindCode"));
        assertEquals(reserve.getTextContent(), saved.get("reserveCode"));
        assertEquals("new", saved.get("projectStatus"));
        waitFor(form::isFinishing);
        waitShown(open(126), "生态采摘园");
    }

    @Test
    public void potentialProjectFollowUpsListAndSaveAContactOfAChosenProject() throws Exception {
        server.add(UI + "/projectManagement/standard/project/rProjectStore",
                row("id", "q2", "projectName", "茶园改造意向", "partaName", "云岭茶场", "regStaffName", "李四", "regDate", "2024-03-06"));
        server.add(UI + "/projectManagement/standard/project/rProjectStoreSub",
                row("id", "u1", "mainId", "q2", "commDesc", "首次上门沟通", "contactModeText", "上门", "salesName", "李四"));
        Activity projects = open(94);
        String shown = waitShown(projects, "茶园改造意向");
        assertTrue(shown, shown.contains("云岭茶场"));
        tap(fragment(projects, BaseListFragment.class), "茶园改造意向");
        Activity followUps = start(shadowOf(projects).getNextStartedActivityForResult().intent);
        waitShown(followUps, "首次上门沟通");
        shadowOf(followUps).clickMenuItem(1);
        Activity form = start(shadowOf(followUps).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.tv_contactType)).getTvContent().performClick();
        pick(form, "电话");
        ((SingleLineView) form.findViewById(R.id.et_customerName)).setTextContent("王场长");
        ((SingleLineView) form.findViewById(R.id.et_customerPhone)).setTextContent("13900000000");
        ((SingleLineView) form.findViewById(R.id.et_commDesc)).setTextContent("电话确认报价");
        shadowOf(form).clickMenuItem(1);

        Map<String, String> saved = last("rProjectStoreSub/appSaveList.ht");
        assertEquals("q2", saved.get("mainId"));
        assertEquals("phone", saved.get("contactMode"));
        assertEquals("电话确认报价", saved.get("commDesc"));
        waitFor(form::isFinishing);
    }

    // 奖惩积分

    static final String SCORES = UI + "/hrManagement/standard/rDyreward/rDyrewardValueList";
    static final String RANKS = UI + "/hrManagement/standard/rdyrewardvaluesum/rDyrewardValueSum";

    /** The score entry screen opened from the fill list, with staff and score type picked as their pickers return them. */
    static Activity scoreForm(Activity list, String staffIds, String typeJson) throws Exception {
        int limits = server.received("rDyrewardValueLimit/getCurLimitValue.ht").size();
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        posted("rDyrewardValueLimit/getCurLimitValue.ht", limits);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment entry = fragment(form, StaffScoreAddFragment.class);
        entry.onActivityResult(0, Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", "李四")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", staffIds)
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE", "D01"));
        entry.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(
                "com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_VALUE",
                new Gson().fromJson(typeJson, StaffscoreTypeContent.ScoreTypeContent.class)));
        ((SingleLineView) form.findViewById(R.id.tv_addScoreDescription)).setTextContent("协助完成春耕");
        return form;
    }

    static void submitScore(Activity form, String addScore) {
        ((SingleLineView) form.findViewById(R.id.tv_addScores)).setTextContent(addScore);
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void scoreFillShowsTheRemainingPointsAndSubmitsANewScore() throws Exception {
        server.add(UI + "/hrManagement/standard/rDyreward/rDyrewardValueLimit", row("staffId", "0001",
                "currentRewvalue", "20", "currentPunvalue", "10", "cownyearSumvalue", "35"));
        Activity list = open(101);
        String shown = waitShown(list, "35");
        assertTrue(shown, shown.contains("剩余可派奖励分|20|") && shown.contains("剩余可派惩罚分|10|"));

        Activity form = scoreForm(list, "0002", "{rewardKindName:'协作奖励',rewardKindCode:'XZ'}");
        int saves = server.received("rDyrewardValueList/saveForAndroid.ht").size();
        int statuses = server.received("rDyrewardValueList/setDataStatus.ht").size();
        submitScore(form, "5");
        Map<String, String> saved = posted("rDyrewardValueList/saveForAndroid.ht", saves);
        assertEquals("0002", saved.get("inStaffIds"));
        assertEquals("5", saved.get("rewValue"));
        assertEquals("XZ", saved.get("rewardKindCode"));
        Map<String, String> submitted = posted("rDyrewardValueList/setDataStatus.ht", statuses);
        assertEquals("submit", submitted.get("dataStatus"));
        assertEquals("'" + saved.get("id") + "'", submitted.get("ids"));
        waitFor(form::isFinishing);

        Activity second = scoreForm(list, "0002", "{rewardKindName:'协作奖励',rewardKindCode:'XZ'}");
        submitScore(second, "");
        assertEquals(list.getString(R.string.fillAddOrPlusScore), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) second.findViewById(R.id.tv_addScoreDescription)).setTextContent("整理农机台账");
        submitScore(second, "3");
        waitFor(second::isFinishing);
        shadowOf(list).receiveResult(second.getIntent(), Activity.RESULT_OK, null);
        shown = waitShown(list, "加分：3|");
        assertTrue(shown, shown.contains("派予：李四|") && shown.contains("来源：张三|") && shown.contains("减分：0|"));
    }

    @Test
    public void scoreFillRefusesScoresOverTheRemainderTheLimitsOrOffTheFactor() throws Exception {
        server.add(UI + "/hrManagement/standard/rDyreward/rDyrewardValueLimit", row("staffId", "0001",
                "currentRewvalue", "20", "currentPunvalue", "10", "cownyearSumvalue", "35"));
        Activity list = open(101);
        int saves = server.received("rDyrewardValueList/saveForAndroid.ht").size();
        Activity twoStaff = scoreForm(list, "0002,0003", "{rewardKindName:'协作奖励',rewardKindCode:'XZ'}");
        submitScore(twoStaff, "15");
        assertEquals("两人每人15分超出剩余可派20分", saves, server.received("rDyrewardValueList/saveForAndroid.ht").size());

        Activity limited = scoreForm(list, "0002",
                "{rewardKindName:'协作奖励',rewardKindCode:'XZ',maxLimitScore:'8',minLimitScore:'2',scoreFactor:'2'}");
        for (String refused : new String[]{"10", "1", "3"}) {
            submitScore(limited, refused);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(refused, saves, server.received("rDyrewardValueList/saveForAndroid.ht").size());
        }
        submitScore(limited, "6");
        assertEquals("6", posted("rDyrewardValueList/saveForAndroid.ht", saves).get("rewValue"));
        assertEquals(saves + 1, server.received("rDyrewardValueList/saveForAndroid.ht").size());
    }

    @Test
    public void scoreFillOpensOnlyUnsubmittedScoresForEditing() throws Exception {
        String[][] cases = {{"new", StaffScoreAddDetailActivity.class.getName()}, {"newback", StaffScoreAddDetailActivity.class.getName()},
                {"submit", PersonalScoreDetailActivity.class.getName()}, {"publish", PersonalScoreDetailActivity.class.getName()}};
        for (String[] c : cases) {
            server.add(SCORES, row("id", "f-" + c[0], "payStaffId", "0001", "inStaffName", "赵六",
                    "remark", "填报" + c[0], "rewValue", "1", "punValue", "0", "dataStatus", c[0]));
        }
        Activity list = open(101);
        for (String[] c : cases) {
            waitShown(list, "填报" + c[0]);
            tap(fragment(list, BaseListFragment.class), "填报" + c[0]);
            assertEquals(c[0], c[1], shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    @Test
    public void scoreQueryListsTheUsersOwnAndGivenScores() throws Exception {
        server.add(SCORES, row("id", "v2", "inStaffId", "0001", "inStaffName", "张三", "payStaffName", "王五",
                "remark", "客户表扬", "rewValue", "3", "punValue", "0", "dataStatus", "publish"));
        server.add(SCORES, row("id", "v5", "payStaffId", "0001", "payStaffName", "张三", "inStaffName", "吴十",
                "remark", "指导新人", "rewValue", "2", "punValue", "0", "dataStatus", "publish"));
        server.add(RANKS, row("staffName", "张三", "monthranking", "3", "yearranking", "7"));
        Activity screen = open(102);
        View own = fragment(screen, com.velvenor.managesystem.ui.PersonalScoreListFragment.class).getView();
        waitShown(own, "客户表扬");
        Map<String, Object> rank = server.table(RANKS).get(0);
        waitShown(own, "你的年度排名|" + rank.get("yearranking") + "|你的月度排名|" + rank.get("monthranking") + "|");
        waitShown(fragment(screen, com.velvenor.managesystem.ui.AssignPersonalScoreListFragment.class).getView(), "指导新人");
        assertEquals("0001", last("rDyrewardValueList/getList.ht").get("payStaffId"));
    }

    @Test
    public void scoreApprovalPassesASubmittedScoreWithItsReason() throws Exception {
        server.add(UI + "/hrManagement/standard/rDyreward/rDyrewardValueLimit", row("staffId", "0001",
                "currentRewvalue", "20", "currentPunvalue", "10", "cownyearSumvalue", "35"));
        Activity fill = open(101);
        Activity form = scoreForm(fill, "0002", "{rewardKindName:'扣分',rewardKindCode:'KF'}");
        ((SingleLineView) form.findViewById(R.id.tv_plusScores)).setTextContent("4");
        int saves = server.received("rDyrewardValueList/saveForAndroid.ht").size();
        submitScore(form, "");
        String id = posted("rDyrewardValueList/saveForAndroid.ht", saves).get("id");
        waitFor(form::isFinishing);
        Activity list = open(105);
        String shown = waitShown(list, "减分：4|");
        assertTrue(shown, shown.contains("派予：李四|") && shown.contains("来源：张三|") && shown.contains("加分：0|"));
        tap(fragment(list, BaseListFragment.class), "减分：4");
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity detail = start(opened);
        int statuses = server.received("rDyrewardValueList/setDataStatus.ht").size();
        option(fragment(detail, PersonalScoreDetailFragment.class), R.id.menu_item_pass);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog reason = (android.app.AlertDialog) fragment(detail, BaseEditDialogFragment.class).getDialog();
        ((TextView) reason.findViewById(R.id.et_name)).setText("建议已采纳");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Map<String, String> status = posted("rDyrewardValueList/setDataStatus.ht", statuses);
        assertEquals("'" + id + "'", status.get("ids"));
        assertEquals("publish", status.get("dataStatus"));
        assertEquals("建议已采纳", status.get("msg"));
        waitFor(detail::isFinishing);
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        waitFor(() -> !shown(list.findViewById(android.R.id.content)).contains("减分：4|"));
        assertEquals("publish", server.table(SCORES).stream().filter(r -> id.equals(r.get("id"))).findFirst().get().get("dataStatus"));
    }

    @Test
    public void scoreRankingListsMonthAndYearRanks() throws Exception {
        server.add(RANKS, row("staffName", "钱七", "monthranking", "1", "yearranking", "1", "month", "2024-03", "monthRewvalue", "12", "monthPunvalue", "1",
                "yearSumvalue", "88", "yearRewvalue", "90", "yearPunvalue", "2"));
        Activity screen = open(121);
        waitShown(screen, "钱七|2024-03|12|1|");
        waitShown(screen, "钱七|88|90|2|");
        List<String> types = new java.util.ArrayList<>();
        for (Map<String, String> asked : server.received("rDyrewardValueSum/getlistsumrank.ht")) {
            types.add(asked.get("type"));
        }
        assertTrue(types.toString(), types.contains("month") && types.contains("year"));
    }
}
