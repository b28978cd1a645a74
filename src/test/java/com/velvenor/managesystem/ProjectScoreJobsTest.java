/*
 * Runs the project-management and reward-score function codes end to end. Each test opens a
 * numbered code, walks its list, detail and form activities by starting each one from the intent
 * the previous screen recorded, and then checks the parameters the server received and what the
 * screens show. Rows are planted with server.add(table path, row(...)) and read back with
 * server.table, so a test can give the server data that the web side would keep. Many checks
 * compare a request count taken before an action with the count after it. The score tests switch
 * the phone's user and the server's session with as and logInToServer, and the helpers switch back
 * to the giver afterwards.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.StaffscoreTypeContent;
import com.velvenor.managesystem.ui.BaseEditDialogFragment;
import com.velvenor.managesystem.ui.PersonalScoreDetailActivity;
import com.velvenor.managesystem.ui.PersonalScoreDetailFragment;
import com.velvenor.managesystem.ui.StaffScoreAddDetailActivity;
import com.velvenor.managesystem.ui.PlanProgressDetailFragment;
import com.velvenor.managesystem.ui.DetailProjectProgressActivity;
import com.velvenor.managesystem.ui.ProgressNoteListFragment;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.ui.ProjectFeeActualListFragment;
import com.velvenor.managesystem.ui.ProjectFeeActualStatisticsListFragment;
import com.velvenor.managesystem.ui.ScoreMonthChartFragment;
import com.velvenor.managesystem.ui.StaffScoreAddFragment;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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
        // p5 has no regDate and its pmId is 0001, the logged-in user's job number; p6 has an old
        // regDate. The assertion on the 91 list expects p5's party A to be shown and p6's name to
        // be missing.
        server.add(UI + "/projectManagement/standard/project/rProjectListMain",
                row("id", "p5", "projectName", "水肥一体化项目", "partaName", "北坡村", "pmId", "0001"));
        server.add(UI + "/projectManagement/standard/project/rProjectListMain",
                row("id", "p6", "projectName", "旧仓库改造", "regDate", "2020-03-01 09:00:00"));
        // The new project is saved through 114's form, so it is in the server's project table
        // before its stages are added.
        Activity ledger = ledgerForm(open(114), "果园滴灌工程");
        shadowOf(ledger).clickMenuItem(R.id.menu_item_save);
        waitFor(ledger::isFinishing);
        // the new project's stages, as its administrator plans them: the 91 list asks for the top of their
        // tree by id=0, and lists too the stage whose id holds no 0
        for (String[] stage : new String[][]{{"0101", "设备安装"}, {"s77", "管网铺设"}}) {
            // Each stage row is tied to the saved project through the id that keptProject reads
            // from the server's table. One stage id is "0101", the other "s77".
            server.add(UI + "/projectManagement/standard/project/ddProjectStageDefDate", row("id", stage[0], "projectId",
                    keptProject("果园滴灌工程").get("id"), "stageName", stage[1], "dataStatus", "publish", "chargeManId", "0001"));
        }
        // Taken before 91 opens, so that only the list requests made by this opening are counted.
        int lists = server.received("rProjectListMain/getChargedMobileList.ht").size();
        Activity projects = open(91);
        // 近三月, the period dictionary's second to last: the projects registered in the last three months,
        // the list asked for once the period came, with it, and only so
        waitShown(projects, "果园滴灌工程");
        // waitForAnswers after the row appears makes sure no later list request is still pending
        // when the requests are counted.
        waitForAnswers();
        String listed = shown(projects.findViewById(android.R.id.content));
        assertTrue(listed, listed.contains("近三月") && listed.contains("北坡村") && !listed.contains("旧仓库改造"));
        List<Map<String, String>> asked = server.received("rProjectListMain/getChargedMobileList.ht");
        // Exactly one list request since 91 opened, and its regDate is recent3Month: the period
        // was known before the first request, and no request went out without it.
        assertEquals(1, asked.size() - lists);
        assertEquals("recent3Month", asked.get(lists).get("regDate"));
        tap(fragment(projects, BaseListFragment.class), "果园滴灌工程");
        // Kept so that the stage list can be reopened later to read the log counts.
        Intent stagesIntent = shadowOf(projects).getNextStartedActivityForResult().intent;
        Activity stages = start(stagesIntent);
        // Both stages of the project are listed, whatever their ids look like.
        assertTrue(waitShown(stages, "管网铺设").contains("设备安装"));
        // at the top of the tree its 返回上一级 row is hidden
        assertFalse(stages.findViewById(R.id.tv_back).isShown());
        tap(fragment(stages, BaseListFragment.class), "管网铺设");
        // Kept so that the stage screen can be reopened to show the logs after they are saved.
        Intent stageIntent = shadowOf(stages).getNextStartedActivityForResult().intent;
        Activity stage = start(stageIntent);
        int before = server.received("projectStageLog/save.ht").size();
        // Three attempts: an empty main thing is refused with no save request, and each of the two
        // filled attempts closes its form.
        for (String thing : new String[]{"", "安装进度", "泵房进度"}) {
            option(fragment(stage, PlanProgressDetailFragment.class), R.id.menu_item_add);
            Activity form = start(shadowOf(stage).getNextStartedActivityForResult().intent);
            ((SingleLineView) form.findViewById(R.id.et_mainThing)).setTextContent(thing);
            ((SingleLineView) form.findViewById(R.id.et_mainContent)).setTextContent(thing + "完成");
            // On this form, menu_item_recover is the item that saves.
            shadowOf(form).clickMenuItem(R.id.menu_item_recover);
            if (thing.isEmpty()) {
                assertEquals(before, server.received("projectStageLog/save.ht").size());
            } else {
                waitFor(form::isFinishing);
            }
        }
        // The last save belongs to the tapped stage, s77, and carries its name.
        Map<String, String> saved = last("projectStageLog/save.ht");
        assertEquals("s77", saved.get("stageId"));
        assertEquals("管网铺设", saved.get("stageName"));
        // Reopened from the same intent, the stage lists both logs, and each log shows the
        // creator's name followed by two spaces.
        String shown = waitShown(start(stageIntent), "泵房进度完成");
        assertTrue(shown, shown.contains("安装进度完成") && shown.contains("张三  "));
        // the stage with its two logs has begun, the other has none
        shown = waitShown(start(stagesIntent), "进度(2)");
        // The begun stage shows its two logs; the other shows a count of 0 and the status for not
        // begun.
        assertTrue(shown, shown.contains("进度(0)") && shown.contains("已开展") && shown.contains("未开展"));
    }

    /** Opens the code's project list under 全部, where the seed's project registered long ago is listed, and taps it. */
    private static Activity tapSeedProject(int code) throws Exception {
        Activity projects = open(code);
        // The default period would hide the seed project, which was registered long ago. Picking
        // 全部 and searching again lists it. The list activity is returned, and its next
        // started-for-result intent is the tapped project's next screen.
        projects.findViewById(R.id.tv_search_date).performClick();
        pick(projects, "全部");
        projects.findViewById(R.id.btn_search).performClick();
        waitShown(projects, "温室大棚建设");
        tap(fragment(projects, BaseListFragment.class), "温室大棚建设");
        return projects;
    }

    @Test
    public void projectStagesOfTheSeedProjectTakeAProgressLog() throws Exception {
        // the seed's project, with the stages that its administrator planned
        Activity projects = tapSeedProject(91);
        // The stage list is kept as an intent so it can be reopened after the log is saved.
        Intent stagesIntent = shadowOf(projects).getNextStartedActivityForResult().intent;
        Activity stages = start(stagesIntent);
        String shown = waitShown(stages, "覆膜验收");
        // The stages appear in their planned order, and each line shows its planned date range.
        assertTrue(shown, shown.indexOf("场地平整") < shown.indexOf("骨架安装") && shown.contains("预计：2025-07-01 ～ 2025-09-30"));
        tap(fragment(stages, BaseListFragment.class), "骨架安装");
        Intent stageIntent = shadowOf(stages).getNextStartedActivityForResult().intent;
        Activity stage = start(stageIntent);
        option(fragment(stage, PlanProgressDetailFragment.class), R.id.menu_item_add);
        Activity form = start(shadowOf(stage).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.et_mainThing)).setTextContent("立柱安装");
        ((SingleLineView) form.findViewById(R.id.et_mainContent)).setTextContent("东区立柱完成");
        shadowOf(form).clickMenuItem(R.id.menu_item_recover);
        waitFor(form::isFinishing);
        // The seed stage tapped here has id st2.
        assertEquals("st2", last("projectStageLog/save.ht").get("stageId"));
        assertTrue(waitShown(start(stageIntent), "立柱安装：东区立柱完成").contains("张三  "));
        // After one log, the stage shows a count of 1 and reads as begun.
        shown = waitShown(start(stagesIntent), "进度(1)");
        assertTrue(shown, shown.contains("已开展"));
    }

    @Test
    public void stageAndProjectPropertiesListOnlyTheirOwn() throws Exception {
        // 自定义属性 of 91's seed stage 骨架安装, a 114 project made from a 126 potential project (its storeId, as the web
        // side makes it) and that potential project, each saved through its form, the table keeping no other's
        server.table("ddProjectSdefpropData").clear();
        Activity form = storeForm(open(126), "水源意向");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        form = ledgerForm(open(114), "喷灌工程");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // Copies the potential project's server id into the 114 project's storeId, linking the two
        // as the web side would.
        keptProject("喷灌工程").put("storeId", server.table("rProjectStore").stream()
                .filter(store -> "水源意向".equals(store.get("projectName"))).findFirst().get().get("id"));
        Activity projects = tapSeedProject(91);
        Activity stages = start(shadowOf(projects).getNextStartedActivityForResult().intent);
        waitShown(stages, "骨架安装");
        tap(fragment(stages, BaseListFragment.class), "骨架安装");
        Intent stageIntent = shadowOf(stages).getNextStartedActivityForResult().intent;
        // Each entry holds the function code, the project name (null stands for the stage) and the
        // property name that entry saves.
        String[][] owners = {{"91", null, "拱杆检测单"}, {"114", "喷灌工程", "喷头布置图"}, {"126", "水源意向", "水源勘察报告"}};
        for (String[] owner : owners) {
            // properties opens a new screen each time, so each list is loaded after the latest
            // save.
            Fragment list = properties(owner, stageIntent);
            option(list, R.id.menu_item_add);
            Activity property = start(shadowOf(list.getActivity()).getNextStartedActivityForResult().intent);
            ((SingleLineViewNew) property.findViewById(R.id.et_propertyName)).setTextContent(owner[2]);
            ((SingleLineViewNew) property.findViewById(R.id.et_propertyValue)).setTextContent("已完成");
            shadowOf(property).clickMenuItem(R.id.menu_item_recover);
            waitFor(property::isFinishing);
            // with only the stage's kept, neither project lists it
            for (int i = 1; i < (owner == owners[0] ? owners.length : 0); i++) {
                assertFalse(listed(properties(owners[i], stageIntent)).contains(owner[2]));
            }
        }
        // reopened, each lists its own property alone
        for (String[] owner : owners) {
            String shown = waitShown(properties(owner, stageIntent).getView(), owner[2]);
            for (String[] other : owners) {
                // The reference comparison skips the owner's own entry; each other owner's
                // property name must be absent.
                assertTrue(shown, other == owner || !shown.contains(other[2]));
            }
        }
        // At least one property-list request carried a storeId, which is how a project linked to a
        // potential project asks for its properties.
        assertTrue(server.received("ddProjectSdefpropData/getList.ht").stream().anyMatch(asked -> asked.get("storeId") != null));
        // with only the projects' kept, the stage lists none of them
        server.table("ddProjectSdefpropData").removeIf(property -> property.get("stageId") != null);
        String shown = listed(properties(owners[0], stageIntent));
        assertTrue(shown, !shown.contains(owners[1][2]) && !shown.contains(owners[2][2]));
    }

    /** What the list shows once its answer came. */
    private static String listed(Fragment list) throws Exception {
        // Waiting for the answers first keeps an absence check from passing merely because the
        // list has not loaded yet.
        waitForAnswers();
        return shown(list.getView());
    }

    /** The 自定义属性 list of the owner: a project of its code's list by name, or, with no name, the stage's. */
    private static Fragment properties(String[] owner, Intent stageIntent) throws Exception {
        // A null name reopens the stage screen from its intent; otherwise the project's row is
        // opened from the list of the code in owner[0].
        Activity screen = owner[1] == null ? start(stageIntent) : openRow(open(Integer.parseInt(owner[0])), owner[1]);
        // The stage and the projects show their properties in different fragment classes.
        Class<? extends Fragment> type = owner[1] == null ? com.velvenor.managesystem.ui.StageDefinePropertyListFragment.class
                : com.velvenor.managesystem.ui.ProjectLedgerPropertyListFrament.class;
        return fragment(screen, type);
    }

    @Test
    public void projectProgressNotesListTheEventsSavedForAStage() throws Exception {
        // the stage as the stage list hands it on
        Intent stageIntent = new Intent(RuntimeEnvironment.application, DetailProjectProgressActivity.class).putExtra(
                "com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_CONTENT", new Gson().fromJson(
                        "{\"id\":\"s91\",\"stageName\":\"验收\"}", ProjectProgressOriginal.ProjectProgressSuper.class));
        // The stage screen is started from an intent built here, not from a stage list. The extra
        // holds a ProjectProgressSuper parsed by Gson with id s91.
        Activity stage = start(stageIntent);
        option(fragment(stage, ProgressNoteListFragment.class), R.id.menu_item_add);
        Activity form = start(shadowOf(stage).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) form.findViewById(R.id.slv_hDate)).setTextContent("2026-12-01");
        ((SingleLineViewNew) form.findViewById(R.id.slv_hPlace)).setTextContent("泵房");
        ((SingleLineViewNew) form.findViewById(R.id.slv_chargeStaffName)).setTextContent("张三");
        ((SingleLineViewNew) form.findViewById(R.id.slv_hDesc)).setTextContent("管道试压合格");
        // The confirm item posts the event and closes the form.
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        waitFor(form::isFinishing);
        // the event's date and content, kept as the form posts them (hdate, hdesc)
        String shown = waitShown(start(stageIntent), "管道试压合格");
        // Reopening the same intent lists the saved event with its date.
        assertTrue(shown, shown.contains("2026-12-01"));
    }

    @Test
    public void projectStatisticsListThePublishedProjectsSignedInTheDays() throws Exception {
        // a project made and submitted in 114, due in 30 days, one of its stages begun
        Activity ledger = ledgerForm(open(114), "智慧灌溉改造");
        ((SingleLineView) ledger.findViewById(R.id.sl_pmName)).getTvContent().performClick();
        AttendanceTaskJobsTest.pickPerson(ledger, "李四");
        ((SingleLineView) ledger.findViewById(R.id.sl_requireDate)).setTextContent(java.time.LocalDate.now().plusDays(30).toString());
        // Submitting asks for confirmation, and confirm() answers it.
        shadowOf(ledger).clickMenuItem(R.id.menu_item_submit);
        confirm();
        waitFor(ledger::isFinishing);
        // 李四, its approver, agrees to it in his to-do list: an approved project is published
        logInToServer("lisi", "654321");
        Activity todo = open(111);
        com.velvenor.managesystem.ui.TaskListFragment tasks = fragment(todo, com.velvenor.managesystem.ui.TaskListFragment.class);
        waitShown(todo, "智慧灌溉改造");
        // The batch item switches the to-do list to a mode whose rows have a checkbox each.
        tasks.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_bat));
        // Checks the row whose Task business key is the new project's id. The view for that row is
        // built by getView with no view to reuse.
        for (int i = 0; i < tasks.getListAdapter().getCount(); i++) {
            if (keptProject("智慧灌溉改造").get("id").equals(((com.velvenor.managesystem.entity.Task) tasks.getListAdapter().getItem(i)).getBusinessKey())) {
                ((android.widget.CheckBox) tasks.getListAdapter().getView(i, null, tasks.getListView()).findViewById(R.id.cb_task)).setChecked(true);
            }
        }
        // Agreeing to every checked task publishes the project on the server, which the wait below
        // reads back.
        tasks.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_batAgree));
        waitFor(() -> "publish".equals(keptProject("智慧灌溉改造").get("dataStatus")));
        com.velvenor.managesystem.entity.TaskLab.get(todo).removeAll();
        logInToServer("zhangsan", "123456");
        // The second column is each stage's name and the third its actual start time; an empty
        // start time is a stage that has not begun.
        for (String[] stage : new String[][]{{"s61", "勘察", "2024-05-01"}, {"s62", "施工", ""}}) {
            server.add(UI + "/projectManagement/standard/project/ddProjectStageDefDate", row("id", stage[0], "projectId",
                    keptProject("智慧灌溉改造").get("id"), "stageName", stage[1], "actSTime", stage[2]));
        }
        // p7 is published but signed long ago, so the default list leaves it out.
        server.add(UI + "/projectManagement/standard/project/rProjectListMain",
                row("id", "p7", "projectName", "育苗温室", "dataStatus", "publish", "projectSignDate", "2023-06-01"));
        // 东区温室 has not begun, 西区温室 is another kind, 北坡水渠 is 张三's
        for (String[] project : new String[][]{{"p8", "东区温室", "温室建设", "赵六", "JJ", "2"}, {"p9", "西区温室", "温室建设", "王五", "NY", "2"},
                {"p10", "北坡水渠", "农田水利", "赵六", "JJ", "1"}}) {
            server.add(UI + "/projectManagement/standard/project/rProjectListMain", row("id", project[0], "projectName", project[1],
                    "projectKindName", project[2], "pmName", project[3], "dataStatus", "publish", "projectSignDate", today(),
                    "projectKindCode", project[4], "pmId", project[5]));
            server.add(UI + "/projectManagement/standard/project/ddProjectStageDefDate", row("id", "s" + project[0], "projectId",
                    project[0], "stageName", "施工", "actSTime", project[0].equals("p8") ? "" : "2024-05-01"));
        }
        Activity statistics = open(92);
        String shown = waitShown(statistics, "智慧灌溉改造");
        // The row text gives the stage status 开展中 and 30 remaining days for the new project; p7 is
        // not listed.
        assertTrue(shown, shown.contains("智慧灌溉改造|阶段|开展中|剩余天数|30|") && shown.contains("赵六") && !shown.contains("育苗温室"));
        // counted by 项目类别 alone: a row a kind, with its number of projects
        shadowOf(statistics).clickMenuItem(R.id.menu_item_contract);
        Activity counts = start(shadowOf(statistics).getNextStartedActivityForResult().intent);
        // Before any columns are unchecked, the counts show manager names and the party A caption.
        assertTrue(waitShown(counts, "王五").contains("甲方："));
        option(fragment(counts, BaseListFragment.class), R.id.menu_item_query);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(counts).getNextStartedActivityForResult();
        Activity columns = start(asked.intent);
        View root = fragment(columns, com.velvenor.managesystem.ui.SearchProjectCountFragment.class).getView();
        // The first child is used when the fragment's root is a ViewGroup other than a ListView;
        // otherwise the root itself is the list.
        android.widget.ListView choices = (android.widget.ListView) (root instanceof ViewGroup
                && !(root instanceof android.widget.ListView) ? ((ViewGroup) root).getChildAt(0) : root);
        // Positions 1 to 6 are unchecked, so only position 0 stays checked.
        for (int i = 1; i < 7; i++) {
            choices.setItemChecked(i, false);
        }
        shadowOf(columns).clickMenuItem(R.id.menu_item_confirm);
        // Feeding the column choice back as the activity result makes the counts screen ask again.
        shadowOf(counts).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(columns).getResultIntent());
        // The regrouped list no longer shows a manager's name; its text is read only after that.
        waitFor(() -> !shown(counts.findViewById(android.R.id.content)).contains("王五"));
        String counted = shown(counts.findViewById(android.R.id.content));
        // 温室建设 counts p8 and p9, which gives 2; 农田水利 counts p10, which gives 1.
        assertTrue(counted, counted.contains("温室建设|项目数量：|2|") && counted.contains("农田水利|项目数量：|1|"));
        // The first and last index of the kind's name are the same, so the kind appears in only
        // one row.
        assertEquals(counted, counted.indexOf("温室建设"), counted.lastIndexOf("温室建设"));
        // a counted row opens its detail: the columns counted, with its number of projects
        tap(fragment(counts, BaseListFragment.class), "温室建设");
        // The detail is started without a result, so it is read from getNextStartedActivity.
        String row = shown(start(shadowOf(counts).getNextStartedActivity()).findViewById(android.R.id.content));
        assertTrue(row, row.contains("项目类别：|温室建设|项目数量：|2|") && !row.contains("项目经理"));
        waitForAnswers();
        // searched as 开展中 (the stage status that the list names), 基建工程 and 李四's: 智慧灌溉改造 alone
        option(fragment(statistics, BaseListFragment.class), R.id.menu_item_query);
        asked = shadowOf(statistics).getNextStartedActivityForResult();
        Activity search = start(asked.intent);
        // Each button opens a picker; the stage status, the project kind and the manager are
        // picked in turn.
        search.findViewById(R.id.ib_project_stages).performClick();
        pick(search, "开展中");
        search.findViewById(R.id.ib_projectKindCode).performClick();
        pick(search, "基建工程");
        search.findViewById(R.id.ib_pmManager).performClick();
        AttendanceTaskJobsTest.pickPerson(search, "李四");
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        int lists = server.received("getProjectWithStageStatus.ht").size();
        shadowOf(statistics).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // posted returns the request made after the count; its pmId 0002 is the picked manager's
        // job number.
        assertEquals("0002", posted("getProjectWithStageStatus.ht", lists).get("pmId"));
        // The greenhouse rows from the earlier result must be gone before the filtered text is
        // read.
        waitFor(() -> !shown(statistics.findViewById(android.R.id.content)).contains("温室"));
        shown = waitShown(statistics, "智慧灌溉改造");
        assertFalse(shown, shown.contains("北坡水渠"));
        // the search screen's sign dates
        fragment(statistics, BaseListFragment.class).onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(
                "com.velvenor.managesystem.entity.ProjectCollectListFragment.EXTRA_CONTENT",
                new com.velvenor.managesystem.entity.ProjectSearchContent("", "", "", "", "2023-01-01", "2023-12-31", "", "", "", "", "")));
        shown = waitShown(statistics, "育苗温室");
        assertTrue(shown, !shown.contains("智慧灌溉改造"));
        // searched for 东湖果园's projects of 2025, the ledger's 温室大棚建设, its 甲方's, is listed; for 青山农场's, it is not
        for (String customer : new String[]{"E004", "E001"}) {
            int asks = server.received("getProjectWithStageStatus.ht").size();
            fragment(statistics, BaseListFragment.class).onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(
                    "com.velvenor.managesystem.entity.ProjectCollectListFragment.EXTRA_CONTENT",
                    new com.velvenor.managesystem.entity.ProjectSearchContent(customer, "", "", "", "2025-01-01", "2025-12-31", "", "", "", "", "")));
            // Waiting for a new request and then its answer keeps the check from reading the
            // previous customer's list.
            waitFor(() -> server.received("getProjectWithStageStatus.ht").size() > asks);
            waitForAnswers();
            assertEquals(customer, customer.equals("E004"), shown(statistics.findViewById(android.R.id.content)).contains("温室大棚建设"));
        }
    }

    @Test
    public void videoMonitorCenterLogsIntoTheRecorderAndShowsTheChosenChannelLive() throws Exception {
        Activity monitor = open(93);
        final SingleLineView channel = (SingleLineView) monitor.findViewById(R.id.slv_channelChoose);
        // The first channel and the recorder are shown before any choice is made.
        waitFor(() -> channel.getTextContent().startsWith("大棚东门"));
        assertEquals("示范农场录像机", ((SingleLineView) monitor.findViewById(R.id.slv_videoMonitorChoose)).getTextContent());
        channel.getTvContent().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 is the second channel in the picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(channel.getTextContent().startsWith("仓库门口"));
        // After the switch the holder still has a single child, not one for each channel shown.
        assertEquals(1, ((ViewGroup) monitor.findViewById(R.id.ll_holder)).getChildCount());
    }

    @Test
    public void projectFeesSumTheBudgetLinesByPriceTypeAndTheProjectsPassedCosts() throws Exception {
        // a project of 114's form, and its budget lines, kept on the web side: 3000 direct, 1200 indirect
        Activity ledger = ledgerForm(open(114), "烘干中心扩建");
        shadowOf(ledger).clickMenuItem(R.id.menu_item_save);
        waitFor(ledger::isFinishing);
        // The project's server id links the budget lines and the cost below to it.
        Object id = keptProject("烘干中心扩建").get("id");
        // A direct line of 3000 and an indirect line of 1200 make the budget total of 4200
        // asserted below.
        for (String[] line : new String[][]{{"烘干机组", "direct", "直接费用", "3000"}, {"管理费", "indirect", "间接费用", "1200"}}) {
            server.add(UI + "/projectManagement/standard/projectBudgetList/projectBudgetList", row("projectId", id, "memberCode", "M001",
                    "projectCharacteristic", line[0], "priceType", line[1], "priceTypeName", line[2], "totalPrice", line[3], "dataStatus", "publish"));
        }
        // and a cost of the company's that the web side passed, related to the project (contractProjectId): one of its costs
        server.add(UI + "/oaManagement/standard/inExpManage/rExpenseInExpMain", row("memberCode", "M001",
                "certificateCode", "M001-DJLB-CWZC-CLFYBX", "fownerkindCode", "01", "contractProjectId", id, "expenseDesc", "烘干中心调研",
                "categoryName", "差旅费", "poutAmount", "80", "toutAmount", "80", "dataStatus", "checkPass"));
        int lists = server.received("rProjectListMain/getChargedMobileList.ht").size();
        Activity fees = projectFees("烘干中心扩建");
        // the picker's list is asked for once, with the period
        assertEquals("recent3Month", posted("rProjectListMain/getChargedMobileList.ht", lists).get("regDate"));
        // 4200 budget, 80 spent.
        assertTrue(waitShown(fees, "预算总额：4200元").contains("已支出：80元"));
        // 直接费用预算 lists the direct line, not the indirect one whose code holds its code
        ((SingleLineView) fees.findViewById(R.id.slv_projectFeeBudgetDirect)).getTvContent().performClick();
        String shown = waitShown(start(shadowOf(fees).getNextStartedActivityForResult().intent), "烘干机组");
        assertFalse(shown, shown.contains("管理费"));
        // The comparison shows both lines with thousands separators and two decimals.
        assertTrue(compared(fees, "直接费用|3,000.00|").contains("间接费用|1,200.00|"));
        Activity before = openRow(open(114), "烘干中心扩建");
        // 114's detail reads the same figures: 4200 planned and 80 real.
        waitFor(() -> "4200".equals(((SingleLineViewNew) before.findViewById(R.id.sl_projectPlanfee)).getTextContent()));
        assertEquals("80", ((SingleLineViewNew) before.findViewById(R.id.sl_projectRealfee)).getTextContent());

        // a travel reimbursement of 500 for the project, from 51's form, agreed to by 李四: the project's cost
        Activity form = projectReimbursement("烘干中心扩建", "烘干中心差旅");
        // no amount yet: nothing is saved; 冲借款 stays 否, 0.0, without being switched
        int saves = server.received("rExpenseInExpMain/saveInfo.ht").size();
        // Submitting with no amount shows the 数据有误 toast and posts nothing.
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, server.received("rExpenseInExpMain/saveInfo.ht").size());
        ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("500");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // The confirmation dialog comes only once the form is valid.
        confirm();
        waitFor(form::isFinishing);
        // only submitted: no cost of the project's yet
        assertFalse(costs(actual(projectFees("烘干中心扩建")), true).contains("烘干中心差旅"));
        // The approval runs as the second user; the first user is set back right after.
        FinanceStorageProjectJobsTest.asUser("lisi", "654321", "2", "0002", "李四", "D02");
        FinanceStorageProjectJobsTest.agree("烘干中心差旅");
        FinanceStorageProjectJobsTest.asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        fees = projectFees("烘干中心扩建");
        // 80 + 500 = 580 spent once the reimbursement is agreed.
        waitShown(fees, "已支出：580元");
        // 580 - 4200 = -3620 over the budget; with a contract amount of 0, the profit is 0 - 580 =
        // -580.
        assertTrue(compared(fees, "实际费用|差旅费(元)：|580.00|").contains("超出金额|-3,620.00|合同金额|0.00|利润|-580.00|"));
        Activity detail = openRow(open(114), "烘干中心扩建");
        waitFor(() -> "580".equals(((SingleLineViewNew) detail.findViewById(R.id.sl_projectRealfee)).getTextContent()));
        assertEquals("4200", ((SingleLineViewNew) detail.findViewById(R.id.sl_projectPlanfee)).getTextContent());
        // 114's 实际费用 lists the costs that it counts
        ((SingleLineViewNew) detail.findViewById(R.id.sl_projectRealfee)).getTvContent().performClick();
        // 114's real-fee list shows the reimbursement of 500 and the related company cost.
        String real = waitShown(start(shadowOf(detail).getNextStartedActivityForResult().intent), "烘干中心差旅");
        assertTrue(real, real.contains("500元") && real.contains("烘干中心调研"));
        // 96's 实际费用: the costs tied to the project, as it opens, and only those that it owns, and by category
        Activity actual = actual(fees);
        // With the box unchecked, the costs related to the project are listed, including the
        // company cost tied through contractProjectId.
        String costs = costs(actual, false);
        assertTrue(costs, costs.contains("烘干中心差旅") && costs.contains("烘干中心调研"));
        // With the box checked, only the costs the project owns are listed, so the company cost of
        // 80 drops out.
        costs = costs(actual, true);
        assertTrue(costs, costs.contains("烘干中心差旅") && costs.contains("500元") && !costs.contains("烘干中心调研"));
        // The category statistics count the single owned cost of 500.
        String kinds = shown(fragment(actual, ProjectFeeActualStatisticsListFragment.class).getView());
        assertTrue(kinds, kinds.contains("收支类别：差旅费|支出(元)：500|") && kinds.contains("记录条数：1"));
        // a second project of 114's form owns none of it
        ledger = ledgerForm(open(114), "冷库改造");
        shadowOf(ledger).clickMenuItem(R.id.menu_item_save);
        waitFor(ledger::isFinishing);
        // A second project has 0 spent, and the reimbursement is not among its owned costs.
        Activity other = projectFees("冷库改造");
        waitShown(other, "已支出：0元");
        assertFalse(costs(actual(other), true).contains("烘干中心差旅"));
    }

    @Test
    public void projectFeeBudgetLineListsItsOwnSubLinesAsItsFeeDetail() throws Exception {
        // The seed project's fees come from 96's list after the all-period search.
        Activity projects = tapSeedProject(96);
        Activity fees = start(shadowOf(projects).getNextStartedActivityForResult().intent);
        ((SingleLineView) fees.findViewById(R.id.slv_projectFeeBudgetDirect)).getTvContent().performClick();
        Activity direct = start(shadowOf(fees).getNextStartedActivityForResult().intent);
        waitShown(direct, "大棚骨架");
        tap(fragment(direct, BaseListFragment.class), "大棚骨架");
        // its budget line's sub-lines, kept on the web side, that make up its 30000; not another line's
        String shown = waitShown(start(shadowOf(direct).getNextStartedActivityForResult().intent), "热镀锌钢管");
        // The two sub-lines, 24000 and 6000, make up the line's 30000; a line of another project
        // does not appear.
        assertTrue(shown, shown.contains("热镀锌钢管|金额(元)：24,000.00|骨|骨架连接卡件|金额(元)：6,000.00|") && !shown.contains("骨架安装|"));
    }

    @Test
    public void projectFeesAndTheirComparisonLeaveNoLoadingDialogOverTheirTotals() throws Exception {
        Activity projects = tapSeedProject(96);
        Activity fees = start(shadowOf(projects).getNextStartedActivityForResult().intent);
        waitShown(fees, "预算总额：");
        // Once the totals are shown, the latest dialog, the loading one, is no longer showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((SingleLineView) fees.findViewById(R.id.slv_projectFeeBudgetCompare)).getTvContent().performClick();
        waitShown(start(shadowOf(fees).getNextStartedActivityForResult().intent), "直接费用");
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void projectFeeCategoryStatisticTotalsAPaidAmountThatOnlyALaterCostHolds() throws Exception {
        Activity ledger = ledgerForm(open(114), "育苗棚改造");
        shadowOf(ledger).clickMenuItem(R.id.menu_item_save);
        waitFor(ledger::isFinishing);
        // two travel costs of the project, agreed to by 李四: the first with no 票据金额, the second with 120
        for (String[] cost : new String[][]{{"育苗棚调研差旅", ""}, {"育苗棚验收差旅", "120"}}) {
            Activity form = projectReimbursement("育苗棚改造", cost[0]);
            ((android.widget.EditText) form.findViewById(R.id.et_billAmount)).setText(cost[1]);
            ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("200");
            shadowOf(form).clickMenuItem(R.id.menu_item_submit);
            confirm();
            waitFor(form::isFinishing);
        }
        FinanceStorageProjectJobsTest.asUser("lisi", "654321", "2", "0002", "李四", "D02");
        FinanceStorageProjectJobsTest.agree("育苗棚调研差旅");
        FinanceStorageProjectJobsTest.agree("育苗棚验收差旅");
        FinanceStorageProjectJobsTest.asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        Activity actual = actual(projectFees("育苗棚改造"));
        // Called for its effect: it switches to owned costs and waits for the answers; its text is
        // not used.
        costs(actual, true);
        String kinds = shown(fragment(actual, ProjectFeeActualStatisticsListFragment.class).getView());
        // Outlay 200 + 200 = 400; paid 0 + 120 = 120, so an empty bill amount adds nothing and
        // does not stop the sum; there are two records.
        assertTrue(kinds, kinds.contains("支出(元)：400|") && kinds.contains("已支付(元)：120|") && kinds.contains("记录条数：2"));
    }

    /** 51's travel reimbursement form, for the project picked as its 项目费用 object, with the description. */
    private static Activity projectReimbursement(String project, String description) throws Exception {
        Activity form = FinanceStorageProjectJobsTest.reimbursementForm();
        ((SingleLineViewNew) form.findViewById(R.id.tv_fownerkindName)).getTvContent().performClick();
        pick(form, "项目费用");
        ((SingleLineViewNew) form.findViewById(R.id.tv_appobjectName)).getTvContent().performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        Activity projects = start(chooser.intent);
        waitShown(projects, project);
        tap(fragment(projects, BaseListFragment.class), project);
        // Feeding the picker's result back to the form stores the picked project as the cost's
        // object.
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        ((android.widget.EditText) form.findViewById(R.id.et_expenseDesc)).setText(description);
        return form;
    }

    /** What 实际费用 lists, of the costs that the project owns or of those related to it. */
    private static String costs(Activity actual, boolean owned) throws Exception {
        BaseListFragment list = fragment(actual, ProjectFeeActualListFragment.class);
        int asked = server.received("rExpenseInExpMain/getCostQuery.ht").size();
        ((CheckLineView) list.getView().findViewById(R.id.clv_check)).getCbCheck().setChecked(owned);
        // Only the owned case waits for a request: setChecked(false) on a box that is already
        // unchecked fires no change listener, so no request would come.
        if (owned) {
            posted("rExpenseInExpMain/getCostQuery.ht", asked);
        }
        waitForAnswers();
        // The text of the list rows only.
        return shown(list.getListView());
    }

    /** 96's fees of the project picked from its list. */
    private static Activity projectFees(String name) throws Exception {
        Activity projects = open(96);
        waitShown(projects, name);
        tap(fragment(projects, BaseListFragment.class), name);
        // The fees screen of the tapped project.
        return start(shadowOf(projects).getNextStartedActivityForResult().intent);
    }

    /** 实际费用, opened from the fees. */
    private static Activity actual(Activity fees) throws Exception {
        ((SingleLineView) fees.findViewById(R.id.slv_projectFeeBudgetActual)).getTvContent().performClick();
        // Waiting for the answers means the cost lists and statistics are filled when the activity
        // is returned.
        Activity actual = start(shadowOf(fees).getNextStartedActivityForResult().intent);
        waitForAnswers();
        return actual;
    }

    /** What 费用对比, opened from the fees, shows once it shows the text. */
    private static String compared(Activity fees, String text) throws Exception {
        ((SingleLineView) fees.findViewById(R.id.slv_projectFeeBudgetCompare)).getTvContent().performClick();
        // Returns the comparison screen's text once it contains the given text.
        return waitShown(start(shadowOf(fees).getNextStartedActivityForResult().intent), text);
    }

    @Test
    public void projectLedgerKeepsTheCreatorsProjectsToSubmitOrDelete() throws Exception {
        Activity list = open(114);
        Activity form = ledgerForm(list, "果蔬冷链仓库");
        ((SingleLineView) form.findViewById(R.id.sl_projectCode)).setTextContent("");
        int saves = server.received("rProjectListMain/save.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertEquals(saves, server.received("rProjectListMain/save.ht").size());
        for (String name : new String[]{"果蔬冷链仓库", "粮食烘干塔"}) {
            form = ledgerForm(list, name);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            waitFor(form::isFinishing);
        }
        Map<String, String> saved = last("rProjectListMain/save.ht");
        // JJ is the kind code of 基建工程, the kind ledgerForm picks, and new projects are flagged
        // NBXM.
        assertEquals("JJ", saved.get("projectKindCode"));
        assertEquals("NBXM", saved.get("projectFlag"));
        list = open(114);
        String shown = waitShown(list, "粮食烘干塔");
        // A saved project shows its name, the draft status, its kind and the creator's name
        // followed by two spaces.
        assertTrue(shown, shown.contains("果蔬冷链仓库|草稿|基建工程|张三  |  "));

        Activity ledger = openRow(list, "果蔬冷链仓库");
        // Submitting needs the confirmation answered, and then posts run.ht once.
        shadowOf(ledger).clickMenuItem(R.id.menu_item_submit);
        confirm();
        waitFor(ledger::isFinishing);
        assertEquals(1, server.received("rProjectListMain/run.ht").size());
        ledger = openRow(open(114), "粮食烘干塔");
        // Delete also asks for confirmation.
        shadowOf(ledger).clickMenuItem(R.id.menu_item_delete);
        confirm();
        waitFor(ledger::isFinishing);
        // The submitted project now reads 审核中, and the deleted one is gone.
        shown = waitShown(open(114), "审核中");
        assertTrue(shown, shown.contains("果蔬冷链仓库") && !shown.contains("粮食烘干塔"));
    }

    @Test
    public void projectLedgerKeepsItsAcceptanceAndFinishDate() throws Exception {
        Activity form = ledgerForm(open(114), "喷灌验收工程");
        ((android.widget.CheckBox) form.findViewById(R.id.cb_ifAcceptance)).performClick();
        ((SingleLineView) form.findViewById(R.id.sl_finishDate)).setTextContent("2024-10-08");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        assertEquals("T", keptProject("喷灌验收工程").get("ifAcceptance"));
        assertEquals("2024-10-08", keptProject("喷灌验收工程").get("finishDate"));
    }

    @Test
    public void projectLedgerFilePropertyDownloadsTheFileUploadedWithIt() throws Exception {
        Activity form = ledgerForm(open(114), "滴灌图纸项目");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // 自定义属性: a property of kind 文件, its file picked, uploaded once the property is saved
        Activity ledger = openRow(open(114), "滴灌图纸项目");
        // A new custom property of the saved project is added through the ledger's property list.
        option(fragment(ledger, com.velvenor.managesystem.ui.ProjectLedgerPropertyListFrament.class), R.id.menu_item_add);
        Activity property = start(shadowOf(ledger).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) property.findViewById(R.id.et_propertyName)).setTextContent("设计图");
        ((SingleLineViewNew) property.findViewById(R.id.tv_propertyType)).getTvContent().performClick();
        pick(property, "文件");
        // Known bytes, written to a file in the cache directory, so the downloaded copy can be
        // compared byte for byte.
        byte[] content = "滴灌管线图".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "管线图.txt");
        java.nio.file.Files.write(picked.toPath(), content);
        ((SingleLineViewNew) property.findViewById(R.id.et_propertyValue)).getIvLogo().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is given the file's Uri directly through onActivityResult with request code
        // 2, instead of a file picker's result.
        fragment(property, com.velvenor.managesystem.ui.ExtraUpLoadDialogFragment.class).onActivityResult(2, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        int uploads = server.received("fileUpload.ht").size();
        shadowOf(property).clickMenuItem(R.id.menu_item_recover);
        // The upload is posted only once the property is saved.
        posted("fileUpload.ht", uploads);
        // reopened, its file name offers the file, and 下载 saves what was uploaded
        ledger = openRow(open(114), "滴灌图纸项目");
        BaseListFragment properties = fragment(ledger, com.velvenor.managesystem.ui.ProjectLedgerPropertyListFrament.class);
        waitShown(properties.getView(), "管线图.txt");
        tap(properties, "设计图");
        Activity detail = start(shadowOf(ledger).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) detail.findViewById(R.id.et_propertyValue)).getTvContent().performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()).startsWith(detail.getString(R.string.haveNotDownload)));
        // The positive button downloads the file into FileUtil's directory under the same name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        java.io.File saved = new java.io.File(com.velvenor.managesystem.utils.FileUtil.getFileDirectory(), "管线图.txt");
        // The saved file holds exactly the uploaded bytes.
        waitFor(() -> saved.exists() && java.util.Arrays.equals(content, java.nio.file.Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void projectLedgerSubProjectPicksItsMainProjectPastTheSearchHeader() throws Exception {
        Activity form = ledgerForm(open(114), "灌区主体工程");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        form = ledgerForm(open(114), "灌区支渠工程");
        ((SingleLineViewNew) form.findViewById(R.id.sl_ifMainRec)).getTvContent().performClick();
        pick(form, "子项目");
        ((SingleLineViewNew) form.findViewById(R.id.sl_mainproject)).getTvContent().performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = start(started.intent);
        waitShown(picker, "灌区主体工程");
        // a tap on the search header, beside its field and button, picks nothing
        android.widget.ListView rows = fragment(picker, BaseListFragment.class).getListView();
        // The last header view is the search header, with its field and button; a click on it must
        // leave the picker open.
        int header = rows.getHeaderViewsCount() - 1;
        rows.performItemClick(rows.getAdapter().getView(header, null, rows), header, header);
        assertFalse(picker.isFinishing());
        tap(fragment(picker, BaseListFragment.class), "灌区主体工程");
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // The sub-project keeps the main project's server id as mainprojectId.
        assertEquals(keptProject("灌区主体工程").get("id"), keptProject("灌区支渠工程").get("mainprojectId"));
    }

    /** 项目台账登记's new-project form, with its kind picked and its required lines filled. */
    static Activity ledgerForm(Activity list, String name) throws Exception {
        // The add item starts the new-project form for a result.
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        // a project kind that the seed keeps
        ((SingleLineViewNew) form.findViewById(R.id.sl_projectKindName)).getTvContent().performClick();
        // The kind is picked first; the lines below are then filled on the form.
        CustomerSalesJobsTest.choose(form, "基建工程");
        ((SingleLineView) form.findViewById(R.id.sl_projectName)).setTextContent(name);
        ((SingleLineView) form.findViewById(R.id.sl_projectCode)).setTextContent("XM-" + name.length());
        ((SingleLineView) form.findViewById(R.id.sl_projectSignDate)).setTextContent(today());
        ((SingleLineView) form.findViewById(R.id.sl_requireDate)).setTextContent("2024-09-30");
        return form;
    }

    /** The project that the server keeps under the name. */
    static Map<String, Object> keptProject(String name) {
        // findFirst().get() throws NoSuchElementException when no row has the name; with duplicate
        // names, the first row in table order is returned.
        return server.table("rProjectListMain").stream().filter(project -> name.equals(project.get("projectName"))).findFirst().get();
    }

    /** Opens the list's row that shows the text. */
    static Activity openRow(Activity list, String text) throws Exception {
        // The row is tapped only once it is shown, and the screen it starts for a result is
        // returned.
        waitShown(list, text);
        tap(fragment(list, BaseListFragment.class), text);
        return start(shadowOf(list).getNextStartedActivityForResult().intent);
    }

    /** Answers the confirm dialog with its positive button. */
    static void confirm() {
        // The dialog is shown through a looper post, so the looper is idled before the dialog is
        // read; the second idle runs the work the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void potentialProjectLedgerKeepsTheCreatorsProjectsToSubmitOrDelete() throws Exception {
        Activity list = open(126);
        // With an empty name nothing is posted: the list of such requests is still empty.
        Activity form = storeForm(list, "");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        assertTrue(server.received("rProjectStore/appSaveList.ht").isEmpty());
        for (String name : new String[]{"生态采摘园", "茶园改造意向"}) {
            form = storeForm(list, name);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            waitFor(form::isFinishing);
        }
        Map<String, String> saved = last("rProjectStore/appSaveList.ht");
        // NY is the kind code of 农业园区, the kind storeForm picks; the reserve code the form
        // generated begins with NO.
        assertEquals("NY", saved.get("projectKindCode"));
        assertTrue(saved.get("reserveCode").startsWith("NO"));
        list = open(126);
        String shown = waitShown(list, "茶园改造意向");
        // The list shows the creator's name with two spaces and the draft status for the new
        // projects.
        assertTrue(shown, shown.contains("生态采摘园") && shown.contains("张三  |  ") && shown.contains("草稿"));

        Activity project = openRow(list, "生态采摘园");
        shadowOf(project).clickMenuItem(R.id.menu_item_submit);
        confirm();
        // Submitting posts appRun.ht once.
        waitFor(project::isFinishing);
        assertEquals(1, server.received("rProjectStore/appRun.ht").size());
        project = openRow(open(126), "茶园改造意向");
        shadowOf(project).clickMenuItem(R.id.menu_item_delete);
        confirm();
        waitFor(project::isFinishing);
        list = open(126);
        // The submitted project reads 审核中, and the deleted one is gone.
        shown = waitShown(list, "审核中");
        assertTrue(shown, shown.contains("生态采摘园") && !shown.contains("茶园改造意向"));
        // searched from 2023-01-01 to 2023-12-31, the project registered today is not listed
        com.velvenor.managesystem.entity.ProjectQueryParams dates = new com.velvenor.managesystem.entity.ProjectQueryParams();
        dates.setBeginContactTime("2023-01-01");
        dates.setEndContactTime("2023-12-31");
        int lists = server.received("rProjectStore/appGetList.ht").size();
        // Request code 4 with EXTRA_PARAMS carrying a past year's contact-date range makes the
        // list ask again; the project registered today is then left out.
        fragment(list, BaseListFragment.class).onActivityResult(4, Activity.RESULT_OK,
                new Intent().putExtra(com.velvenor.managesystem.base.BaseFragment.EXTRA_PARAMS, dates));
        waitFor(() -> server.received("rProjectStore/appGetList.ht").size() > lists);
        waitForAnswers();
        assertFalse(shown(list.findViewById(android.R.id.content)).contains("生态采摘园"));
    }

    @Test
    public void potentialProjectPartyAPickedFromTheCustomersKeepsNoNameAsItsLinkId() throws Exception {
        Activity form = storeForm(open(126), "果蔬检测服务");
        // 技术服务, a 厂家项目 kind: party A is picked from the customers
        ((SingleLineViewNew) form.findViewById(R.id.sl_projectKindName)).getTvContent().performClick();
        // Picking 技术服务 makes party A a choice among the customers.
        CustomerSalesJobsTest.choose(form, "技术服务");
        ((SingleLineViewNew) form.findViewById(R.id.sl_partaName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(form, "青山农场");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        Map<String, String> saved = last("rProjectStore/appSaveList.ht");
        // The picked customer's id E001 and contact name are kept, and no partaLinkId key is
        // posted at all.
        assertEquals("E001", saved.get("partaId"));
        assertEquals("周青山", saved.get("partaLinkName"));
        assertFalse(saved.toString(), saved.containsKey("partaLinkId"));
    }

    /** 潜在项目台账's new-project form with its kind picked (and so its reserve code given) and the name typed. */
    static Activity storeForm(Activity list, String name) throws Exception {
        // The menu item with id 2 opens the new potential-project form for a result.
        shadowOf(list).clickMenuItem(2);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        final SingleLineView nameLine = (SingleLineView) form.findViewById(R.id.sl_projectName);
        // The name line becomes visible only once the form has loaded, so typing before that could
        // be lost.
        waitFor(() -> nameLine.getVisibility() == View.VISIBLE);
        // a project kind that the seed keeps
        ((SingleLineViewNew) form.findViewById(R.id.sl_projectKindName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(form, "农业园区");
        final SingleLineView reserve = (SingleLineView) form.findViewById(R.id.sl_reserveCode);
        // The reserve code arrives after the kind is picked; the wait makes sure the form holds it
        // before the name is typed and the form saved.
        waitFor(() -> reserve.getTextContent().startsWith("NO"));
        nameLine.setTextContent(name);
        return form;
    }

    @Test
    public void potentialProjectFollowUpsListAndSaveContactsOfAChosenProject() throws Exception {
        Activity ledger = open(126);
        for (String name : new String[]{"茶园改造意向", "鱼塘扩建意向"}) {
            Activity form = storeForm(ledger, name);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            waitFor(form::isFinishing);
        }
        Activity projects = open(94);
        String shown = waitShown(projects, "茶园改造意向");
        assertTrue(shown, shown.contains("鱼塘扩建意向") && shown.contains("张三  |  "));
        Activity followUps = openRow(projects, "茶园改造意向");
        for (String desc : new String[]{"", "电话确认报价", "上门看园"}) {
            // On this list the menu item with id 1 opens a new follow-up form; on the form, the
            // same id saves it.
            shadowOf(followUps).clickMenuItem(1);
            Activity form = start(shadowOf(followUps).getNextStartedActivityForResult().intent);
            ((SingleLineView) form.findViewById(R.id.tv_contactType)).getTvContent().performClick();
            pick(form, "电话");
            ((SingleLineView) form.findViewById(R.id.et_customerName)).setTextContent("王场长");
            ((SingleLineView) form.findViewById(R.id.et_customerPhone)).setTextContent("13900000000");
            ((SingleLineView) form.findViewById(R.id.et_commDesc)).setTextContent(desc);
            shadowOf(form).clickMenuItem(1);
            // An empty description shows 请填写完整 and posts nothing; each filled attempt closes its
            // form.
            if (desc.isEmpty()) {
                assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
                assertTrue(server.received("rProjectStoreSub/appSaveList.ht").isEmpty());
            } else {
                waitFor(form::isFinishing);
            }
        }
        // The 电话 contact type is posted as "phone".
        assertEquals("phone", last("rProjectStoreSub/appSaveList.ht").get("contactMode"));
        followUps = openRow(open(94), "茶园改造意向");
        shown = waitShown(followUps, "上门看园");
        assertTrue(shown, shown.contains("电话确认报价"));
    }

    // 奖惩积分

    static final String SCORES = UI + "/hrManagement/standard/rDyreward/rDyrewardValueList";

    /**
     * The score entry screen opened from the fill list, with staff and score type picked as their pickers return them;
     * with no type given, the type is picked from the standards that HR keeps.
     */
    static Activity scoreForm(Activity list, String staffIds, String typeJson) throws Exception {
        // Taken before the form opens, so the wait below is for this form's own limit request.
        int limits = server.received("rDyrewardValueLimit/getCurLimitValue.ht").size();
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        posted("rDyrewardValueLimit/getCurLimitValue.ht", limits);
        Fragment entry = fragment(form, StaffScoreAddFragment.class);
        // the form checks a score against the limits that this request's answer brings
        java.lang.reflect.Field limit = entry.getClass().getSuperclass().getDeclaredField("availableAddScore");
        limit.setAccessible(true);
        waitFor(() -> limit.get(entry) != null);
        // Request code 0 delivers what the person picker would return: a name, comma-separated job
        // numbers and a department code.
        entry.onActivityResult(0, Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", "李四")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", staffIds)
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE", "D01"));
        // With no type given, the type is chosen from the form's own picker; otherwise request
        // code 1 delivers the Gson-parsed type, which can carry limits and a factor.
        if (typeJson == null) {
            ((SingleLineViewNew) form.findViewById(R.id.tv_addScoreType)).getTvContent().performClick();
            CustomerSalesJobsTest.choose(form, "协作奖励");
        } else {
            entry.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(
                    "com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_VALUE",
                    new Gson().fromJson(typeJson, StaffscoreTypeContent.ScoreTypeContent.class)));
        }
        ((SingleLineView) form.findViewById(R.id.tv_addScoreDescription)).setTextContent("协助完成春耕");
        return form;
    }

    /**
     * Fills in the reward value and submits. A valid score asks for confirmation, which is
     * accepted here; a refused one shows a toast and no dialog.
     */
    static void submitScore(Activity form, String addScore) {
        ((SingleLineView) form.findViewById(R.id.tv_addScores)).setTextContent(addScore);
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert dialog may be an earlier one that was already dismissed; isShowing
        // keeps it from being clicked again.
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void scoreFillShowsTheRemainingPointsAndSubmitsANewScore() throws Exception {
        Activity list = open(101);
        // The header is read only once its three figures have come.
        quota(list);

        Activity form = scoreForm(list, "0002", null);
        // the reward box (rewValue) reads 加分, the penalty box (punValue) 减分
        assertEquals("加分|减分", ((SingleLineView) form.findViewById(R.id.tv_addScores)).getTextTitle() + "|"
                + ((SingleLineView) form.findViewById(R.id.tv_plusScores)).getTextTitle());
        int saves = server.received("rDyrewardValueList/saveForAndroid.ht").size();
        int statuses = server.received("rDyrewardValueList/setDataStatus.ht").size();
        submitScore(form, "5");
        // The saved request carries the job numbers of the staff picked, the reward value and XZ,
        // the code of the picked type 协作奖励.
        Map<String, String> saved = posted("rDyrewardValueList/saveForAndroid.ht", saves);
        assertEquals("0002", saved.get("inStaffIds"));
        assertEquals("5", saved.get("rewValue"));
        assertEquals("XZ", saved.get("rewardKindCode"));
        Map<String, String> submitted = posted("rDyrewardValueList/setDataStatus.ht", statuses);
        assertEquals("submit", submitted.get("dataStatus"));
        // The submit request quotes the id in single quotes, e.g. id abc is sent as 'abc'.
        assertEquals("'" + saved.get("id") + "'", submitted.get("ids"));
        waitFor(form::isFinishing);

        Activity second = scoreForm(list, "0002", null);
        // With neither a reward nor a penalty, the fillAddOrPlusScore toast is shown.
        submitScore(second, "");
        assertEquals(list.getString(R.string.fillAddOrPlusScore), ShadowToast.getTextOfLatestToast());
        ((SingleLineView) second.findViewById(R.id.tv_addScoreDescription)).setTextContent("整理农机台账");
        submitScore(second, "3");
        waitFor(second::isFinishing);
        // Feeding a result to the list makes it reload and show the new score's row.
        shadowOf(list).receiveResult(second.getIntent(), Activity.RESULT_OK, null);
        String shown = waitShown(list, "加分：3|");
        assertTrue(shown, shown.contains("派予：李四|") && shown.contains("来源：张三|") && shown.contains("减分：0|"));
    }

    @Test
    public void scoreChartsShowTheJobPickedUnderItsKind() throws Exception {
        // 张三 (销售经理) scores 李四 (会计), and 李四 scores 张三: the chart of 会计 holds 李四's alone
        givePublished("0002", "4", "");
        as("0002");
        givePublished("0001", "5", "");
        as("0001");
        Activity screen = open(305);
        // 305 starts its query screen as soon as it opens.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity query = start(asked);
        ((SingleLineViewNew) query.findViewById(R.id.slv_startTime)).setTextContent(new java.text.SimpleDateFormat("yyyy").format(new java.util.Date()));
        // The kind is picked before the job, because the jobs offered depend on the kind.
        int[] rows = {R.id.slv_job_kind, R.id.slv_job};
        String[] picked = {"财务类", "会计"};
        for (int i = 0; i < rows.length; i++) {
            ((SingleLineViewNew) query.findViewById(rows[i])).getTvContent().performClick();
            pick(query, picked[i]);
        }
        // the jobs offered are those of the kind picked
        assertEquals("financeKind", last("/getDictionaryTree.ht").get("textField2"));
        shadowOf(query).clickMenuItem(13142);
        // The query's result code and intent go back to the chart screen, which asks for its data.
        shadowOf(screen).receiveResult(asked, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        BarChart months = (BarChart) fragment(screen, ScoreMonthChartFragment.class).getView().findViewById(R.id.chart);
        // The labels are read again on each call, since the chart's data is replaced when the
        // answer comes.
        java.util.function.Supplier<List<String>> people = () -> {
            List<String> labels = new java.util.ArrayList<>();
            months.getData().getDataSets().forEach(set -> labels.add(set.getLabel()));
            return labels;
        };
        // once the query's answer has come: 李四's scores, not 张三's
        waitFor(() -> months.getData() != null && people.get().contains("李四") && !people.get().contains("张三"));
        // The statistics request carries the code of the picked job.
        assertEquals("accountant", last("/getFineReportStatistics.ht").get("keypositionCode"));
    }

    @Test
    public void scoreFillRefusesScoresOverTheRemainderTheLimitsOrOffTheFactor() throws Exception {
        Activity list = open(101);
        int saves = server.received("rDyrewardValueList/saveForAndroid.ht").size();
        // Two staff at 15 each make 30, more than the 20 left to give, so nothing is saved.
        Activity twoStaff = scoreForm(list, "0002,0003", "{rewardKindName:'协作奖励',rewardKindCode:'XZ'}");
        submitScore(twoStaff, "15");
        assertEquals("两人每人15分超出剩余可派20分", saves, server.received("rDyrewardValueList/saveForAndroid.ht").size());
        assertEquals("加分不能超过剩余可派奖励分", ShadowToast.getTextOfLatestToast());

        Activity limited = scoreForm(list, "0002",
                "{rewardKindName:'协作奖励',rewardKindCode:'XZ',maxLimitScore:'8',minLimitScore:'2',scoreFactor:'2'}");
        // With max 8, min 2 and factor 2: 10 is over the maximum, 1 is under the minimum, and 3 is
        // not a multiple of 2, so each is refused.
        for (String refused : new String[]{"10", "1", "3"}) {
            submitScore(limited, refused);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(refused, saves, server.received("rDyrewardValueList/saveForAndroid.ht").size());
        }
        // The last refusal, 3, leaves the factor toast.
        assertEquals("分值须为评分系数的整数倍", ShadowToast.getTextOfLatestToast());
        // 6 is within 2 to 8 and is 3 times 2, so it is saved, and only once.
        submitScore(limited, "6");
        assertEquals("6", posted("rDyrewardValueList/saveForAndroid.ht", saves).get("rewValue"));
        assertEquals(saves + 1, server.received("rDyrewardValueList/saveForAndroid.ht").size());
    }

    @Test
    public void scoreFillTakesAHalfPointScoreThatItsFactorAllows() throws Exception {
        Activity list = open(101);
        int saves = server.received("rDyrewardValueList/saveForAndroid.ht").size();
        // A factor of 0.5 allows 1.5, which is 3 times 0.5; it is posted as "1.5".
        Activity form = scoreForm(list, "0002", "{rewardKindName:'协作奖励',rewardKindCode:'XZ',scoreFactor:'0.5'}");
        submitScore(form, "1.5");
        assertEquals("1.5", posted("rDyrewardValueList/saveForAndroid.ht", saves).get("rewValue"));
        waitFor(form::isFinishing);
    }

    @Test
    public void scoreFillOpensOnlyUnsubmittedScoresForEditing() throws Exception {
        // Drafts (new) and turned-back scores (newback) open the editable detail; submitted and
        // published ones open the read-only detail.
        String[][] cases = {{"new", StaffScoreAddDetailActivity.class.getName()}, {"newback", StaffScoreAddDetailActivity.class.getName()},
                {"submit", PersonalScoreDetailActivity.class.getName()}, {"publish", PersonalScoreDetailActivity.class.getName()}};
        for (String[] c : cases) {
            // The payStaffId 0001 makes each row one given by the logged-in user, so the fill list
            // shows it.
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
    public void scoreDraftWithoutAPenaltyValueIsSubmittedFromItsDetail() throws Exception {
        // a draft kept with its reward alone: its detail shows the penalty as 0
        server.add(SCORES, row("id", "f-noPun", "payStaffId", "0001", "inStaffName", "赵六", "remark", "只有加分的草稿",
                "rewardKindName", "协作奖励", "rewardKindCode", "XZ", "rewardCom", "协助测产", "rewValue", "1", "dataStatus", "new"));
        Activity list = open(101);
        waitShown(list, "只有加分的草稿");
        tap(fragment(list, BaseListFragment.class), "只有加分的草稿");
        Activity detail = start(shadowOf(list).getNextStartedActivityForResult().intent);
        // The penalty box shows 0 for a row that has no punValue at all.
        assertEquals("0", ((SingleLineView) detail.findViewById(R.id.tv_plusScores)).getTextContent());
        int statuses = server.received("rDyrewardValueList/setDataStatus.ht").size();
        // Submitted from the detail: the status request names the row's id in quotes.
        submitScore(detail, "1");
        Map<String, String> submitted = posted("rDyrewardValueList/setDataStatus.ht", statuses);
        assertEquals("'f-noPun'", submitted.get("ids"));
        assertEquals("submit", submitted.get("dataStatus"));
        waitFor(detail::isFinishing);
    }

    @Test
    public void scoreQueryListsTheUsersOwnAndGivenScores() throws Exception {
        // v2 is received by 0001 and v5 is given by 0001, so each of the two lists has one.
        server.add(SCORES, row("id", "v2", "inStaffId", "0001", "inStaffName", "张三", "payStaffName", "王五",
                "remark", "客户表扬", "rewValue", "3", "punValue", "0", "dataStatus", "publish"));
        server.add(SCORES, row("id", "v5", "payStaffId", "0001", "payStaffName", "张三", "inStaffName", "吴十",
                "remark", "指导新人", "rewValue", "2", "punValue", "0", "dataStatus", "publish"));
        int before = server.received("rDyrewardValueList/getList.ht").size();
        Activity screen = open(102);
        View own = fragment(screen, com.velvenor.managesystem.ui.PersonalScoreListFragment.class).getView();
        waitShown(own, "客户表扬");
        waitShown(fragment(screen, com.velvenor.managesystem.ui.AssignPersonalScoreListFragment.class).getView(), "指导新人");
        // the two lists ask in either order: the given scores' one asks by the giver
        List<Map<String, String>> asked = server.received("rDyrewardValueList/getList.ht");
        // Since the screen opened, at least one list request asked by the giver, payStaffId 0001.
        assertTrue(asked.subList(before, asked.size()).stream().anyMatch(request -> "0001".equals(request.get("payStaffId"))));
    }

    @Test
    public void givenScoresSearchedTwiceWithoutPickingTheLastDayStillListToday() throws Exception {
        // (to 李四, of 财务部 as the other scores that 张三 gives this month, which a later test sums by department)
        server.add(SCORES, row("id", "v6", "payStaffId", "0001", "payStaffName", "张三", "inStaffId", "0002", "inStaffName", "李四",
                "remark", "今日派分", "rewValue", "1", "punValue", "0", "dataStatus", "publish", "regDate", today() + " 09:00:00"));
        Activity screen = open(102);
        com.velvenor.managesystem.ui.AssignPersonalScoreListFragment given =
                fragment(screen, com.velvenor.managesystem.ui.AssignPersonalScoreListFragment.class);
        waitShown(given.getView(), "今日派分");
        // 筛选 confirmed twice as it opens: the last day shown stays today, and today's score stays listed
        for (int i = 0; i < 2; i++) {
            option(given, R.id.menu_item_query);
            Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
            Activity query = start(ask);
            // The query screen opens with today as its last day each time.
            assertEquals(today(), ((SingleLineViewNew) query.findViewById(R.id.tv_end_date)).getTextContent());
            shadowOf(query).clickMenuItem(R.id.menu_item_confirm);
            // Confirming without a change still sends its result back, which reloads the list.
            shadowOf(screen).receiveResult(ask, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
            waitForAnswers();
        }
        waitShown(given.getView(), "今日派分");
    }

    @Test
    public void scoreApprovalPassesASubmittedScoreWithItsReason() throws Exception {
        // A published score with reward 6 and penalty 1 already sits in the giver's month when the
        // new one is checked.
        givePublished("0002", "6", "1");
        Activity fill = open(101);
        // The 扣分 type, with only a penalty of 4 entered.
        Activity form = scoreForm(fill, "0002", "{rewardKindName:'扣分',rewardKindCode:'KF'}");
        ((SingleLineView) form.findViewById(R.id.tv_plusScores)).setTextContent("4");
        int saves = server.received("rDyrewardValueList/saveForAndroid.ht").size();
        // An empty reward is accepted, because the penalty alone fills the score.
        submitScore(form, "");
        String id = posted("rDyrewardValueList/saveForAndroid.ht", saves).get("id");
        waitFor(form::isFinishing);
        // it waits for the giver's approver, 李四, and not in the giver's own 105
        Activity own = open(105);
        waitForAnswers();
        assertFalse(shown(own.findViewById(android.R.id.content)).contains("减分：4|"));
        // As the approver, 0002.
        as("0002");
        Activity list = open(105);
        String shown = waitShown(list, "减分：4|");
        assertTrue(shown, shown.contains("派予：李四|") && shown.contains("来源：张三|") && shown.contains("加分：0|"));
        // the penalty in its own box
        assertEquals("减分：4", ((TextView) list.findViewById(R.id.tv_punishment_score)).getText().toString());
        tap(fragment(list, BaseListFragment.class), "减分：4");
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity detail = start(opened);
        // the person scored, with the department and post that the organisation keeps for her
        waitShown(detail, "李四：财务部    会计");
        // the giver's 本月已派分 opens the month's published scores that he gave, by the department of the people scored
        TextView given = detail.findViewById(R.id.tv_content3);
        // The month's given figure is all digits before it is read.
        waitFor(() -> given.getText().toString().matches("\\d+"));
        // each of the giver's remaining figures stands under its caption
        assertTrue(shown(detail.findViewById(android.R.id.content)).matches(".*\\|剩余可派奖励分\\|-?\\d+\\|剩余可派惩罚分\\|-?\\d+\\|张三本月已派分\\|.*"));
        given.performClick();
        Activity month = start(nextStarted(detail));
        // The department's total on the month screen equals the figure shown in the detail.
        waitShown(month, "财务部|总分：" + given.getText() + "|");
        waitShown(month, "李四|7|");
        int statuses = server.received("rDyrewardValueList/setDataStatus.ht").size();
        // The pass item opens a reason dialog in a BaseEditDialogFragment; the looper is idled so
        // that it is shown.
        option(fragment(detail, PersonalScoreDetailFragment.class), R.id.menu_item_pass);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog reason = (android.app.AlertDialog) fragment(detail, BaseEditDialogFragment.class).getDialog();
        ((TextView) reason.findViewById(R.id.et_name)).setText("建议已采纳");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The status request passes the quoted id, the status publish and the typed reason as msg.
        Map<String, String> status = posted("rDyrewardValueList/setDataStatus.ht", statuses);
        assertEquals("'" + id + "'", status.get("ids"));
        assertEquals("publish", status.get("dataStatus"));
        assertEquals("建议已采纳", status.get("msg"));
        waitFor(detail::isFinishing);
        // Feeding the result to the list reloads it without the passed score.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        waitFor(() -> !shown(list.findViewById(android.R.id.content)).contains("减分：4|"));
        // The server's row for the id now has the publish status.
        Map<String, Object> passed = server.table(SCORES).stream().filter(r -> id.equals(r.get("id"))).findFirst().get();
        assertEquals("publish", passed.get("dataStatus"));
        // with its checker, 李四, and the day of the check: the form's 审核人 and 审核日期
        assertEquals("李四", passed.get("checkStaffName"));
        assertTrue(String.valueOf(passed.get("checkDate")).startsWith(today()));
    }

    /** The fill list's header once the server's figures have come: what is left to give, and what was given this month. */
    static String quota(Activity list) throws Exception {
        View header = list.findViewById(android.R.id.content);
        // The remaining figures may be negative; the given figure may not.
        waitFor(() -> shown(header).matches(".*剩余可派奖励分\\|-?\\d+\\|剩余可派惩罚分\\|-?\\d+\\|本月已派分值\\|\\d+\\|.*"));
        // Keeps the span from the first caption to the given figure, e.g.
        // "剩余可派奖励分|20|剩余可派惩罚分|10|本月已派分值|0|"; split on bars, the three figures are at indices 1, 3
        // and 5.
        return shown(header).replaceAll(".*(剩余可派奖励分.*?本月已派分值\\|\\d+\\|).*", "$1");
    }

    /** The phone's user becomes 张三 (0001) or 李四 (0002), logged in to the server too. */
    static void as(String jobNumber) throws Exception {
        // 0001 stands for 张三 and any other job number for 李四. The server session is switched
        // first, then CurrentUser's fields.
        boolean zhangsan = "0001".equals(jobNumber);
        logInToServer(zhangsan ? "zhangsan" : "lisi", zhangsan ? "123456" : "654321");
        CurrentUser user = CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        user.setName(zhangsan ? "zhangsan" : "lisi");
        user.setUserId(zhangsan ? "1" : "2");
        user.setRealName(zhangsan ? "张三" : "李四");
        user.setJobNumber(jobNumber);
        user.setDeptCode(zhangsan ? "D01" : "D02");
    }

    /** Gives 李四's or 张三's score through 101's form, and publishes it through the giver's approver's 105 (the other user). */
    static void givePublished(String staffId, String add, String less) throws Exception {
        giveAndDecide(staffId, add, less, R.id.menu_item_pass, "同意");
    }

    /** Gives the score through 101's form; the giver's approver (the other user) passes or turns it back in 105 with the reason. */
    static void giveAndDecide(String staffId, String add, String less, int decision, String reasonText) throws Exception {
        // The type comes from the form's own picker; the penalty is filled in before submitScore
        // fills in the reward.
        Activity form = scoreForm(open(101), staffId, null);
        ((SingleLineView) form.findViewById(R.id.tv_plusScores)).setTextContent(less);
        submitScore(form, add);
        waitFor(form::isFinishing);
        decide(add, decision, reasonText);
    }

    /** The giver's approver (the other user) passes or turns back in 105 the score of that reward with the reason. */
    static void decide(String add, int decision, String reasonText) throws Exception {
        // Read before as() switches users, so that the giver can be restored afterwards.
        String giver = CurrentUser.newInstance(RuntimeEnvironment.getApplication()).getJobNumber();
        as("0001".equals(giver) ? "0002" : "0001");
        Activity list = open(105);
        // The pending score is found by its reward text.
        waitShown(list, "加分：" + add + "|");
        tap(fragment(list, BaseListFragment.class), "加分：" + add + "|");
        Activity detail = start(shadowOf(list).getNextStartedActivityForResult().intent);
        option(fragment(detail, PersonalScoreDetailFragment.class), decision);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog reason = (android.app.AlertDialog) fragment(detail, BaseEditDialogFragment.class).getDialog();
        ((TextView) reason.findViewById(R.id.et_name)).setText(reasonText);
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the detail closes, the giver becomes the phone's user again.
        waitFor(detail::isFinishing);
        as(giver);
    }

    @Test
    public void publishedScoresMoveTheGiversQuotaAndRankThePeopleScored() throws Exception {
        String[] before = quota(open(101)).split("\\|");
        givePublished("0002", "9", "2");
        // Giving 9 reward and 2 penalty lowers the remainders by 9 and by 2, and raises the
        // month's given figure by 9 + 2 = 11.
        assertEquals("剩余可派奖励分|" + (Integer.parseInt(before[1]) - 9) + "|剩余可派惩罚分|" + (Integer.parseInt(before[3]) - 2)
                + "|本月已派分值|" + (Integer.parseInt(before[5]) + 11) + "|", quota(open(101)));
        // 李四's own quota is the month's limits, untouched by what 张三 gave; once he gives 张三 10, it moves
        as("0002");
        // A user who has given nothing this month sees the full limits, 20 and 10.
        assertEquals("剩余可派奖励分|20|剩余可派惩罚分|10|本月已派分值|0|", quota(open(101)));
        givePublished("0001", "10", "");
        // After giving 10: 20 - 10 = 10 left to give as reward, and 10 given.
        assertEquals("剩余可派奖励分|10|剩余可派惩罚分|10|本月已派分值|10|", quota(open(101)));

        Activity ranks = open(121);
        // the month's pane and the year's alike show each person's sum (李四: 9 less 2), not the period
        for (Fragment pane : ((android.support.v4.app.FragmentActivity) ranks).getSupportFragmentManager().getFragments()) {
            // Each pane's rows: rank 1 张三 with sum 10 (reward 10, penalty 0), rank 2 李四 with sum
            // 7, that is 9 - 2.
            waitShown(pane.getView(), "1|张三|10|10|0|2|李四|7|9|2|");
        }
        List<String> types = new java.util.ArrayList<>();
        for (Map<String, String> asked : server.received("rDyrewardValueSum/getlistsumrank.ht")) {
            types.add(asked.get("type"));
        }
        // Both the month and the year ranking were asked for.
        assertTrue(types.toString(), types.contains("month") && types.contains("year"));
        Activity own = open(102);
        // The user's yearly and monthly ranks are both 2.
        String ranks102 = waitShown(fragment(own, com.velvenor.managesystem.ui.PersonalScoreListFragment.class).getView(), "你的年度排名|2|你的月度排名|2|");
        // the header's third block, hidden here, takes its title and figure with it
        assertFalse(ranks102, ranks102.contains("你的月度排名|2|||"));
    }

    @Test
    public void scoreTurnedBackByItsApproverReadsTurnedBackInItsGiversDetail() throws Exception {
        // 李四 gives it, and 张三 checks it (李四's quota, so that 张三's is left to the other tests)
        as("0002");
        // 李四 gives 张三 2, and the approver turns it back with the reason 分值有误.
        giveAndDecide("0001", "2", "", R.id.menu_item_back, "分值有误");
        Activity list = open(101);
        waitShown(list, "加分：2|");
        tap(fragment(list, BaseListFragment.class), "加分：2|");
        Activity detail = start(shadowOf(list).getNextStartedActivityForResult().intent);
        // The giver's detail shows 退回修改.
        assertEquals("退回修改", ((SingleLineViewNew) detail.findViewById(R.id.tv_statusScore)).getTextContent());
        // its 消息 lists the reason that the approver gave
        option(fragment(detail, com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.class), R.id.menu_item_msg);
        waitShown(start(shadowOf(detail).getNextStartedActivityForResult().intent), "审批意见|分值有误|");
        // sent again and passed with another reason, its 消息 lists both reasons, oldest first
        submitScore(detail, "2");
        waitFor(detail::isFinishing);
        decide("2", R.id.menu_item_pass, "已核实");
        Activity again = open(101);
        waitShown(again, "加分：2|");
        tap(fragment(again, BaseListFragment.class), "加分：2|");
        Activity passed = start(shadowOf(again).getNextStartedActivityForResult().intent);
        option(fragment(passed, PersonalScoreDetailFragment.class), R.id.menu_item_msg);
        // The messages list both reasons, the older first.
        waitShown(start(shadowOf(passed).getNextStartedActivityForResult().intent), "审批意见|分值有误|已核实|");
    }

    @Test
    public void potentialProjectIsChangedApprovedAndSetAsWonBid() throws Exception {
        Activity form = storeForm(open(126), "山地茶园");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        Activity project = openRow(open(126), "山地茶园");
        ((SingleLineView) project.findViewById(R.id.sl_projectName)).setTextContent("山地茶园二期");
        shadowOf(project).clickMenuItem(R.id.menu_item_submit);
        confirm();
        waitFor(project::isFinishing);
        // changed in place: no record stays under its first name
        assertFalse(server.table("rProjectStore").stream().anyMatch(row -> "山地茶园".equals(row.get("projectName"))));
        // The wait below reads this same map again and again, so it relies on it being the row the
        // server updates.
        Map<String, Object> kept = server.table("rProjectStore").stream().filter(row -> "山地茶园二期".equals(row.get("projectName"))).findFirst().get();
        // 李四, the approver, agrees in his to-do list: the approved project is published
        logInToServer("lisi", "654321");
        Activity todo = open(111);
        com.velvenor.managesystem.ui.TaskListFragment tasks = fragment(todo, com.velvenor.managesystem.ui.TaskListFragment.class);
        waitShown(todo, "山地茶园二期");
        tasks.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_bat));
        for (int i = 0; i < tasks.getListAdapter().getCount(); i++) {
            // Only rows whose text contains the project's name are checked; all others are
            // unchecked.
            View row = tasks.getListAdapter().getView(i, null, tasks.getListView());
            ((android.widget.CheckBox) row.findViewById(R.id.cb_task)).setChecked(shown(row).contains("山地茶园二期"));
        }
        tasks.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_batAgree));
        waitFor(() -> "publish".equals(kept.get("projectStatus")));
        com.velvenor.managesystem.entity.TaskLab.get(todo).removeAll();
        logInToServer("zhangsan", "123456");
        // set as won, it waits to be developed; cancelled, it is published again
        String[] shows = {"待开发", "已发布"};
        for (int i = 0; i < 2; i++) {
            project = openRow(open(126), "山地茶园二期");
            // The first round sets the bid as won and the second cancels it; each round reopens
            // the project from the list.
            shadowOf(project).clickMenuItem(i == 0 ? R.id.menu_item_setbid : R.id.menu_item_canclebid);
            waitFor(project::isFinishing);
            waitShown(open(126), "山地茶园二期|" + shows[i]);
        }
    }

    @Test
    public void projectsStoppedInApprovalLeaveTheToDoAndAreTheCreatorsToSubmitAgain() throws Exception {
        for (int code : new int[]{114, 126}) {
            String name = "停工复核" + code;
            // 114 and 126 are walked the same way; the name carries the code so that the two
            // projects stay apart.
            Activity form = code == 114 ? ledgerForm(open(code), name) : storeForm(open(code), name);
            shadowOf(form).clickMenuItem(R.id.menu_item_submit);
            confirm();
            waitFor(form::isFinishing);
            Activity project = openRow(open(code), name);
            // Stopping sends the project back to its creator.
            shadowOf(project).clickMenuItem(R.id.menu_item_stop);
            waitFor(project::isFinishing);
            // back with its creator (退回修改), to change and submit again; no longer in 李四's to-do
            waitShown(open(code), name + "|退回修改");
            logInToServer("lisi", "654321");
            Activity todo = open(111);
            // Waiting for the answers keeps the absence check from passing on a list that has not
            // loaded yet.
            waitForAnswers();
            assertFalse(shown(todo.findViewById(android.R.id.content)).contains(name));
            logInToServer("zhangsan", "123456");
            project = openRow(open(code), name);
            shadowOf(project).clickMenuItem(R.id.menu_item_submit);
            confirm();
            waitFor(project::isFinishing);
            // Resubmitted, the project reads 审核中 again.
            waitShown(open(code), name + "|审核中");
        }
    }
}
