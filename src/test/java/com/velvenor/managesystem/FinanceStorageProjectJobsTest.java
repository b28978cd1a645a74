/*
 * Robolectric tests drive the app's finance and storage screens end to end, against the `server`
 * object that `JobScreenTestBase` keeps. The tests seed its tables with `server.add` and read them
 * back with `server.table`, `server.received`, `posted` and `last`. Each test opens a screen by
 * its function code through `open`, fills form views, and clicks menu items. It then checks either
 * the request body the server received or, through `waitShown`, the text that a freshly opened
 * list renders as pipe-joined cells. Approval flows switch accounts with `asUser`, `logInToServer`
 * or the answer helpers, and return to the default account afterwards. Server rows persist across
 * the class, so several tests delete or strip their drafts to keep 51's first page short.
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
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.DeptSearchContent;
import com.velvenor.managesystem.ui.CertificateChooseDialogFragment;
import com.velvenor.managesystem.ui.ContractReceiptListFragment;
import com.velvenor.managesystem.ui.DepartmentCollectListFragment;
import com.velvenor.managesystem.ui.OrderContractListFragment;
import com.velvenor.managesystem.ui.RetailInListFragment;
import com.velvenor.managesystem.ui.RetailOutListFragment;
import com.velvenor.managesystem.ui.RetailOutMaterielListFragment;
import com.velvenor.managesystem.ui.SaleOrderDetailFragment;
import com.velvenor.managesystem.ui.TaskListFragment;
import com.velvenor.managesystem.ui.ToDoFormDetailFragment;
import com.velvenor.managesystem.ui.TravelReimburseListFragment;
import com.velvenor.managesystem.ui.TypeListFragment;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The jobs of 财务管理 and 仓储管理: each function code is launched through ConfigUtil.launch, its list
 * shows the rows that the server stand-in keeps, its form posts what the user entered.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceStorageProjectJobsTest extends JobScreenTestBase {

    // 财务管理

    @Test
    public void personalFinanceListsTheUsersRecords() throws Exception {
        // Seeds one expense row for applicant 0001, the job number `asUser` gives the default
        // account. The personal list, which is asked for by `applicantId`, then has exactly this
        // record to render.
        server.add(UI + "/oaManagement/standard/inExpManage/rExpenseInExpMain",
                row("id", "e1", "applicantId", "0001", "certificateNo", "JK-2024-01", "certificateCode", "M001-DJLB-CWZC-YGJKZC",
                        "expenseDesc", "出差借款", "poutAmount", "500", "regStaffName", "张三", "regDate", "2024-03-01",
                        "dataStatus", "new"));
        // `waitShown` returns the screen's rendered text once the given string appears, so the
        // same render can be checked for the description and the amount.
        String shown = waitShown(open(51), "JK-2024-01");
        // Passing `shown` as the assertion message prints the whole screen text when the check
        // fails.
        assertTrue(shown, shown.contains("出差借款") && shown.contains("500"));
        // The personal list request must carry the signed-in user's job number as `applicantId`.
        // `last` reads the most recent request received on that path.
        assertEquals("0001", last("rExpenseInExpMain/mobilePersonExpenseList.ht").get("applicantId"));
    }

    @Test
    public void personalFinanceLoanFormSavesANewLoan() throws Exception {
        // The init answer sets the form's starting values: a loan sum, a bank and one certificate
        // kind. That kind's `customAttrs` value JK01 is what the save is later expected to send as
        // `categoryCode`.
        server.add(UI + "/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo",
                row("sumBorrow", "200", "payeeBank", "农商银行", "certificateKind",
                        Collections.singletonList(row("name", "差旅借款", "customAttrs", "JK01"))));
        // Position 0 of 新增's certificate kinds opens the loan form.
        Activity form = loanForm();
        // The rendered cell "申请付款日期|" shows that the pay-date row is laid out once the kind has
        // arrived.
        assertTrue(waitShown(form, "差旅借款").contains("申请付款日期|"));
        ((SingleLineView) form.findViewById(R.id.et_poutAmount)).setTextContent("800");
        ((TextView) form.findViewById(R.id.tv_applyPayDate)).setText("2099-01-01");
        // The count is taken before the click. `posted` can then read the request this save makes
        // rather than one left by an earlier test on the same path.
        int saves = server.received("rExpenseInExpMain/saveInfo.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_save);

        // The record itself travels as a JSON string in the request's "json" parameter, so it is
        // parsed before its fields are checked.
        JSONObject saved = new JSONObject(posted("rExpenseInExpMain/saveInfo.ht", saves).get("json"));
        assertEquals("800", saved.getString("poutAmount"));
        assertEquals("JK01", saved.getString("categoryCode"));
        // The form numbers a new record itself, with an "NO" prefix; the rest of the number is not
        // fixed, so only the prefix is checked.
        assertTrue(saved.getString("certificateNo").startsWith("NO"));
        // `certificateCode` is sent as its own request parameter beside the JSON body, which is
        // why it is read from the raw request map.
        assertEquals("M001-DJLB-CWZC-YGJKZC", last("rExpenseInExpMain/saveInfo.ht").get("certificateCode"));
        // The form finishes only after the save has been answered. Opening 51 before that could
        // list the record without it.
        waitFor(form::isFinishing);
        // the draft, never started, is started from its detail (启动) and sent on
        Activity loan = ProjectScoreJobsTest.openRow(open(51), saved.getString("certificateNo") + "|草稿|");
        shadowOf(loan).clickMenuItem(R.id.menu_item_startup);
        // 启动 asks for confirmation; `confirm` accepts the dialog so the start request is sent.
        ProjectScoreJobsTest.confirm();
        waitFor(loan::isFinishing);
        // A fresh open of 51 must show the same number now followed by 已提交, proving the status
        // change was stored on the server and not only on screen.
        waitShown(open(51), saved.getString("certificateNo") + "|已提交|");
    }

    @Test
    public void personalLoanFormAsksForThePayDateBeforeItIsSentOn() throws Exception {
        Activity form = loanForm();
        // Lets the form's opening requests be answered first, so the typed amount and the count
        // below are not disturbed by them.
        waitForAnswers();
        ((SingleLineView) form.findViewById(R.id.et_poutAmount)).setTextContent("300");
        // The save path's request count before the click; it must be unchanged at the end.
        int saves = server.received("rExpenseInExpMain/saveInfo.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // The toast is read straight after the click, so the empty-date check runs on the main
        // thread before any request is made.
        assertEquals("申请日期不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Waiting for every outstanding answer before comparing counts also rules out a save that
        // would have been sent in the background.
        waitForAnswers();
        assertEquals(saves, server.received("rExpenseInExpMain/saveInfo.ht").size());
    }

    @Test
    public void personalLoanDraftOpenedToChangeWhileTheServerIsOutOfReachClosesItsLoadingDialog() throws Exception {
        // `loanDraft` saves a draft whose description is unique to this test, so the row can be
        // found and stripped from the table at the end.
        Activity detail = loanDraft("断网打开借款");
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        // The edit intent is taken while the host still works; only opening the edit form meets
        // the closed port.
        Intent alter = shadowOf(detail).getNextStartedActivityForResult().intent;
        pointHostAtAClosedPort(detail);
        // The edit form's own opening requests fail here, which is the path whose loading dialog
        // must close.
        start(alter);
        // `waitFor` polls until the failure toast appears, since the failed request is answered
        // off the main thread.
        waitFor(() -> "操作失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the edit form's loading dialog; it must be hidden once the load has
        // failed.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // (the draft goes again: 51 lists a page at a time, and later tests find their records on its first page)
        server.table("rExpenseInExpMain").removeIf(kept -> kept.containsValue("断网打开借款"));
    }

    @Test
    public void personalLoanDraftChangedWhileTheServerIsOutOfReachIsToldSoAndStaysOpen() throws Exception {
        // Same draft set-up as the previous test, but the edit form opens normally and only its
        // save meets the closed port.
        Activity detail = loanDraft("断网保存借款");
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        Activity edit = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // The host is broken after the edit form has loaded, so only the confirm request fails.
        pointHostAtAClosedPort(edit);
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        waitFor(() -> "操作失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A failed save must leave the form open so the user's changes are not lost.
        assertFalse(edit.isFinishing());
        // (the draft goes again: 51 lists a page at a time, and later tests find their records on its first page)
        server.table("rExpenseInExpMain").removeIf(kept -> kept.containsValue("断网保存借款"));
    }

    @Test
    public void personalLoanDraftWhoseAttachmentUploadFailsClosesItsLoadingDialogAndIsToldSoAfterTheFormIsLeft() throws Exception {
        // A draft whose unique description lets the table be cleaned at the end.
        Activity detail = loanDraft("附件网关页借款");
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        // `buildActivity(...).setup()` keeps the controller, so the test can later pause, stop and
        // destroy the edit form, as a user leaving it would.
        org.robolectric.android.controller.ActivityController<com.velvenor.managesystem.ui.EmpoyeeLoanDetailEditActivity> screen = org.robolectric.Robolectric
                .buildActivity(com.velvenor.managesystem.ui.EmpoyeeLoanDetailEditActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup();
        // Lets the edit form finish loading before its views are touched.
        waitForAnswers();
        Activity edit = screen.get();
        // A three-byte file in the app's cache directory serves as the attachment the picker
        // returns.
        java.io.File picked = new java.io.File(edit.getCacheDir(), "借款合同.txt");
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Tapping the attachment icon shows `ExtraUpLoadDialogFragment`; idling the main looper
        // lets the fragment attach so it can be found.
        edit.findViewById(R.id.iv_extra).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Request code 2 with a file Uri is handed straight to the dialog fragment as the picker's
        // answer.
        fragment(edit, com.velvenor.managesystem.ui.ExtraUpLoadDialogFragment.class).onActivityResult(2, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        // a gateway between the phone and the server answers the upload with a page of its own, not JSON, and
        // the next upload with an error, only once the user has left the form
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // Counts the requests reaching the gateway, so the first can be answered differently from
        // the rest.
        java.util.concurrent.atomic.AtomicInteger uploads = new java.util.concurrent.atomic.AtomicInteger();
        // Port 0 lets the system choose a free port, so the test never clashes with another
        // listener.
        com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            try {
                // The first request (count 0) gets 200 with the HTML page, which is not JSON. Each
                // later request blocks on the latch for up to 20 seconds, then gets 502 if the
                // latch was released or 504 if it timed out. Either way the app sees an error.
                exchange.sendResponseHeaders(uploads.getAndIncrement() == 0 ? 200 : left.await(20, java.util.concurrent.TimeUnit.SECONDS) ? 502 : 504, page.length);
            } catch (InterruptedException e) {
                // The handler may throw only `IOException`, so an interrupted wait is wrapped in
                // one.
                throw new java.io.IOException(e);
            }
            // The body is written after the headers that promised `page.length` bytes, then the
            // exchange is closed so the client sees a complete response.
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        // The try/finally stops the gateway even when one of the waits fails, so its port and
        // thread do not outlive the test.
        try {
            // Points the app's host at the gateway, with the edit form as the context.
            com.velvenor.managesystem.common.ApiConst.setHost("http://127.0.0.1:" + gateway.getAddress().getPort(), edit);
            // The first confirm uploads the attachment, which receives the 200 HTML page.
            shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
            waitFor(() -> "文件上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            // After the unreadable upload answer, the loading dialog must already be hidden.
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            // Clearing the toast record stops the next `waitFor` from matching the toast shown for
            // the first upload.
            org.robolectric.shadows.ShadowToast.reset();
            shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
            // The second upload hangs at the gateway on the latch, so the loading dialog is
            // showing while the form is left.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            // The form goes through pause, stop and destroy while its upload is still waiting.
            screen.pause().stop().destroy();
            // Releases the gateway, which now answers 502 to a form that no longer exists.
            left.countDown();
            // The failure must still be told after the form is gone; this wait times out if the
            // answer to a destroyed form is dropped.
            waitFor(() -> "文件上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            // `stop(0)` closes the gateway at once, without waiting for open exchanges.
            gateway.stop(0);
        }
        // (the draft goes again: 51 lists a page at a time, and later tests find their records on its first page)
        server.table("rExpenseInExpMain").removeIf(kept -> kept.containsValue("附件网关页借款"));
    }

    @Test
    public void travelReimbursementLinesAreListedUnderTheirOwnReimbursementAndChangedInPlace() throws Exception {
        // two travel reimbursements, each with a line added in its 报销明细
        for (String description : new String[]{"泰安差旅", "威海差旅"}) {
            // `reimbursementForm` returns only once the travel expense kind has been shown.
            Activity form = reimbursementForm();
            ((android.widget.EditText) form.findViewById(R.id.et_expenseDesc)).setText(description);
            ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("300");
            ((SingleLineViewNew) form.findViewById(R.id.tv_fownerkindName)).getTvContent().performClick();
            // Picking 部门费用 as 费用归属 makes 申请对象 open a department tree screen for a result, instead
            // of the inline pick the company case uses.
            pick(form, "部门费用");
            ((SingleLineViewNew) form.findViewById(R.id.tv_appobjectName)).getTvContent().performClick();
            // Robolectric records `startActivityForResult` calls without running them, so the tree
            // is started from the recorded intent.
            ShadowActivity.IntentForResult tree = shadowOf(form).getNextStartedActivityForResult();
            Activity departments = start(tree.intent);
            waitShown(departments, "销售部");
            // Tapping the department row in the tree's list fragment selects it.
            tap(fragment(departments, BaseListFragment.class), "销售部");
            shadowOf(departments).clickMenuItem(R.id.menu_item_confirm);
            // Robolectric does not deliver results between activities it started separately, so
            // the tree's result code and intent are handed back to the form by hand.
            shadowOf(form).receiveResult(tree.intent, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // The form closes once its save is answered; the detail opened next needs the saved
            // record.
            waitFor(form::isFinishing);
            Activity detail = reimbursement(description);
            // `option` sends 新增 through the list fragment's own menu, which starts the line form
            // for a result.
            option(fragment(detail, TravelReimburseListFragment.class), R.id.menu_item_add);
            Activity line = start(shadowOf(detail).getNextStartedActivityForResult().intent);
            ((SingleLineViewNew) line.findViewById(R.id.et_startEar)).setTextContent(description + "起点");
            ((SingleLineViewNew) line.findViewById(R.id.et_endEar)).setTextContent("青岛");
            // Each line names its reimbursement in its start place, so the two lines can be told
            // apart later.
            shadowOf(line).clickMenuItem(R.id.menu_item_confirm);
            waitFor(line::isFinishing);
        }
        // the first one's line changed in its edit form is listed once, changed; the other's as it was
        Activity detail = reimbursement("泰安差旅");
        // Opens the first reimbursement's line by its start place, then its detail's 修改 opens the
        // edit form.
        tap(fragment(detail, TravelReimburseListFragment.class), "泰安差旅起点");
        Activity line = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        option(fragment(line, com.velvenor.managesystem.ui.ShowTravelReimburseListDetailFragment.class), R.id.menu_item_alter);
        Activity edit = start(shadowOf(line).getNextStartedActivityForResult().intent);
        ((SingleLineViewNew) edit.findViewById(R.id.et_endEar)).setTextContent("烟台");
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        waitFor(edit::isFinishing);
        // Exact equality proves the list holds one line, changed in place, rather than the old
        // line beside a new one.
        assertEquals("泰安差旅起点|烟台||", shown(fragment(reimbursement("泰安差旅"), TravelReimburseListFragment.class).getView()));
        // The other reimbursement's line is untouched, so the edit reached only its own parent's
        // line.
        assertEquals("威海差旅起点|青岛||", shown(fragment(reimbursement("威海差旅"), TravelReimburseListFragment.class).getView()));
        // and no line is listed among 51's records
        String listed = waitShown(open(51), "威海差旅");
        // `split` with limit -1 keeps trailing empty pieces, so the occurrence count is exactly
        // length minus 1; for example "x泰安差旅y" gives 2 pieces, one occurrence. One occurrence is
        // the reimbursement row, none for its line.
        assertEquals(listed, 1, listed.split("泰安差旅", -1).length - 1);
        // Deletes the first draft, checking that the second is still listed beside it, before
        // deleting nothing more.
        deleteDraft("泰安差旅", "威海差旅");
    }

    @Test
    public void companyCostObjectIsPickedFromTheOrganisationAndShownInTheDetail() throws Exception {
        // 公司费用, the form's own 费用归属: its 申请对象 is picked from the organisation's units
        Activity form = reimbursementForm();
        ((android.widget.EditText) form.findViewById(R.id.et_expenseDesc)).setText("公司对象差旅");
        ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("300");
        ((SingleLineViewNew) form.findViewById(R.id.tv_appobjectName)).getTvContent().performClick();
        // With 费用归属 left at 公司费用, the 申请对象 click shows an inline list of units, and `pick` chooses
        // one.
        pick(form, "财务部");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // The detail must name the picked unit as 申请对象 and keep 公司费用 as the expense owner.
        String shown = waitShown(reimbursement("公司对象差旅"), "申请对象|财务部|");
        assertTrue(shown, shown.contains("费用归属|公司费用|"));
    }

    @Test
    public void travelReimbursementFormOpensWithoutItsLoadingDialogAndSaysSoWhenItsSaveFails() throws Exception {
        // Opening the form must leave no loading dialog showing once its opening requests are
        // done.
        Activity form = reimbursementForm();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("300");
        // Only the submit meets the closed port; the form already loaded normally.
        pointHostAtAClosedPort(form);
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // Submitting asks for confirmation first; the failure comes after the dialog is accepted.
        ProjectScoreJobsTest.confirm();
        waitFor(() -> "操作失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A failed submit keeps the form open with what was typed.
        assertFalse(form.isFinishing());
    }

    @Test
    public void travelReimbursementWithAnAmountThatIsNoNumberIsRefusedAndNotSent() throws Exception {
        // 300元 as the cost on 保存, a cleared 借款总额 on 提交: each is told 数据有误, nothing is sent
        Activity form = reimbursementForm();
        ((SingleLineViewNew) form.findViewById(R.id.tv_appobjectName)).getTvContent().performClick();
        // The unit is picked first, so the amount is the only bad field on the save.
        pick(form, "财务部");
        ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("300元");
        int saves = server.received("rExpenseInExpMain/saveInfo.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The refusal toast is checked at once, since it is raised before any request.
        assertEquals("数据有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("300");
        ((SingleLineViewNew) form.findViewById(R.id.tv_sumBorrow)).setTextContent("");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        assertEquals("数据有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After all answers are in, the save count is unchanged: neither attempt reached the
        // server.
        waitForAnswers();
        assertEquals(saves, server.received("rExpenseInExpMain/saveInfo.ht").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void managementReimbursementTotalIsTheAmountLessItsOffsetToTheCent() throws Exception {
        // Position 2 of 新增's kinds opens the management reimbursement form; its fee kinds arrive
        // asynchronously.
        Activity form = certificateForm(2);
        waitShown(form, "办公费");
        ((SingleLineViewNew) form.findViewById(R.id.et_poutAmount)).setTextContent("120.3");
        // Clicking the radio button, not just checking it, runs the click handler that makes the
        // form work out the total from the offset.
        form.findViewById(R.id.rb_true_offset).performClick();
        ((SingleLineViewNew) form.findViewById(R.id.et_offBorrow)).setTextContent("20.1");
        // 120.3 less 20.1 is 100.2; the field's text is compared as a string, so the total must be
        // rendered exactly as "100.2".
        assertEquals("100.2", ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).getTextContent());
    }

    @Test
    public void managementReimbursementLineOffersTheFeeKindsOfItsOwnCategory() throws Exception {
        // a 管理费用报销 of each category, saved from 51's form; its line's 费用分类 offers that category's kinds alone
        for (String[] category : new String[][]{{"办公费", "通讯费", "招待费"}, {"招待费", "招待费", "办公费"}}) {
            Activity form = certificateForm(2);
            waitShown(form, "办公费");
            ((SingleLineViewNew) form.findViewById(R.id.tv_certificateKind)).getTvContent().performClick();
            // Changing 凭证类别 to the row's category sets what the line's 费用分类 will later list.
            pick(form, category[0]);
            ((TextView) form.findViewById(R.id.et_expenseDesc)).setText(category[0] + "报销");
            ((SingleLineViewNew) form.findViewById(R.id.et_poutAmount)).setTextContent("120");
            ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("120");
            ((SingleLineViewNew) form.findViewById(R.id.tv_appobjectName)).getTvContent().performClick();
            pick(form, "财务部");
            // The save closes the form; the detail is then opened from 51's list by the
            // description.
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            waitFor(form::isFinishing);
            Activity detail = reimbursement(category[0] + "报销");
            // The line form is opened through the reimbursement list fragment's own 新增 item.
            option(fragment(detail, com.velvenor.managesystem.ui.ManageReimburseListFragment.class), R.id.menu_item_add);
            Activity line = start(shadowOf(detail).getNextStartedActivityForResult().intent);
            ((SingleLineViewNew) line.findViewById(R.id.tv_fareType)).getTvContent().performClick();
            // Clicking 费用分类 shows `FeeKindDialogFragment`; idling the main looper lets its dialog
            // be created before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // `waitShown` is run on the dialog's list view, so only the offered kinds are
            // searched.
            String offered = waitShown(((android.app.AlertDialog) fragment(line,
                    com.velvenor.managesystem.ui.FeeKindDialogFragment.class).getDialog()).getListView(), category[1]);
            assertFalse(offered, offered.contains(category[2]));
        }
    }

    @Test
    public void managementReimbursementChangedToOffsetALoanIsSavedWithItsDecimalTotal() throws Exception {
        // a loan of 500 passed; a 管理费用报销 changed to offset 1.1 of it against 2.2: its total 3.3 is saved
        sendLoan("冲抵用差旅借款", "500");
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        agree("冲抵用差旅借款");
        // Back as the default account, which owns the loan and makes the reimbursement.
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        Activity form = certificateForm(2);
        waitShown(form, "办公费");
        ((TextView) form.findViewById(R.id.et_expenseDesc)).setText("冲抵借款报销");
        ((SingleLineViewNew) form.findViewById(R.id.et_poutAmount)).setTextContent("2.2");
        ((SingleLineViewNew) form.findViewById(R.id.tv_appobjectName)).getTvContent().performClick();
        pick(form, "财务部");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        Activity detail = reimbursement("冲抵借款报销");
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        Activity edit = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        ((android.widget.RadioButton) edit.findViewById(R.id.rb_true_offset)).setChecked(true);
        ((SingleLineViewNew) edit.findViewById(R.id.et_offBorrow)).setTextContent("1.1");
        ((SingleLineViewNew) edit.findViewById(R.id.et_toutAmount)).setTextContent("3.3");
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        waitFor(edit::isFinishing);
        // The saved JSON must carry the total as the string "3.3", kept exactly as typed rather
        // than rounded or cut to a whole number.
        assertEquals("3.3", new JSONObject(last("rExpenseInExpMain/saveInfo.ht").get("json")).getString("toutAmount"));
        // (the draft goes again: 51 lists a page at a time, and later tests find their records on its first page)
        deleteDraft("冲抵借款报销", "冲抵用差旅借款");
    }

    /** The detail of 51's record that its list shows under the description, once its lines came. */
    private static Activity reimbursement(String description) throws Exception {
        // Each call opens 51 afresh, so the detail reflects the server's current rows.
        Activity list = open(51);
        waitShown(list, description);
        // `EmployeeLoanListFragment` is the list fragment 51 shows; tapping the description's row
        // starts the detail for a result.
        tap(fragment(list, com.velvenor.managesystem.ui.EmployeeLoanListFragment.class), description);
        Activity detail = start(shadowOf(list).getNextStartedActivityForResult().intent);
        // Lets the detail's line list arrive before the caller reads it.
        waitForAnswers();
        return detail;
    }

    /** Deletes 51's draft of the description from its detail (确定删除吗？): it closes with 操作成功, listed no more beside the one left. */
    private static void deleteDraft(String description, String left) throws Exception {
        Activity detail = reimbursement(description);
        // 删除 asks 确定删除吗？; `confirm` accepts it.
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        ProjectScoreJobsTest.confirm();
        waitFor(detail::isFinishing);
        assertEquals("操作成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Waiting for the other record first ensures the list has loaded, so the absence check
        // cannot pass against an empty, still-loading list.
        String listed = waitShown(open(51), left);
        assertFalse(listed, listed.contains(description));
    }

    /** 51's form for a new loan, of the first certificate kind that its 新增 offers. */
    private static Activity loanForm() throws Exception {
        // The loan kind is the first that 新增's dialog lists.
        return certificateForm(0);
    }

    /** 51's form for a new travel reimbursement, the second kind that its 新增 offers, once its kinds have come. */
    static Activity reimbursementForm() throws Exception {
        Activity form = certificateForm(1);
        // The travel kind's expense type 差旅费 appearing means the form's kinds have been answered.
        waitShown(form, "差旅费");
        return form;
    }

    /** 51's form for a new record of the certificate kind at the position that its 新增 offers. */
    private static Activity certificateForm(int position) throws Exception {
        Activity list = open(51);
        // 新增 shows `CertificateChooseDialogFragment`; idling the main looper lets its dialog be
        // created.
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        shadowOf(Looper.getMainLooper()).idle();
        ListView kinds = ((android.app.AlertDialog) fragment(list, CertificateChooseDialogFragment.class).getDialog()).getListView();
        // `performItemClick` needs a row view, so the adapter builds one for the position; the id
        // argument is unused here and passed as 0.
        kinds.performItemClick(kinds.getAdapter().getView(position, null, kinds), position, 0);
        // The dialog's choice starts the form for a result, which Robolectric records; the form is
        // started from that intent.
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        return form;
    }

    /** The detail of a 差旅借款 draft of the description, saved through 51's form. */
    private static Activity loanDraft(String description) throws Exception {
        // The init answer offers a single loan kind, so the form needs no kind pick.
        server.add(UI + "/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo",
                row("sumBorrow", "200", "certificateKind", Collections.singletonList(row("name", "差旅借款", "customAttrs", "JK01"))));
        Activity form = loanForm();
        waitShown(form, "差旅借款");
        ((TextView) form.findViewById(R.id.et_expenseDesc)).setText(description);
        ((SingleLineView) form.findViewById(R.id.et_poutAmount)).setTextContent("600");
        ((TextView) form.findViewById(R.id.tv_applyPayDate)).setText("2099-01-01");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // The draft's detail is opened from a fresh 51 list by its description.
        return ProjectScoreJobsTest.openRow(open(51), description);
    }

    /** Submits a 差旅借款 loan of the description and amount through 51's form (the web side keeps the kind), and gives the form. */
    private static Activity submitLoan(String description, String amount) throws Exception {
        // This init answer carries only the kind, with no loan sum.
        server.add(UI + "/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo",
                row("certificateKind", Collections.singletonList(row("name", "差旅借款", "customAttrs", "JK01"))));
        Activity form = loanForm();
        waitShown(form, "差旅借款");
        ((TextView) form.findViewById(R.id.et_expenseDesc)).setText(description);
        ((SingleLineView) form.findViewById(R.id.et_poutAmount)).setTextContent(amount);
        ((TextView) form.findViewById(R.id.tv_applyPayDate)).setText("2099-01-01");
        // Submit sends the loan on to approval after the confirm dialog; the form closes once that
        // is answered.
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        ProjectScoreJobsTest.confirm();
        waitFor(form::isFinishing);
        return form;
    }

    @Test
    public void personalLoanSentOnReachesTheApproverWithItsDescriptionAndAmount() throws Exception {
        Activity form = submitLoan("参展差旅借款", "1500");
        // 李四, 张三's approver, finds it in his to-do by its description, with its amount
        com.velvenor.managesystem.entity.TaskLab.get(form).removeAll();
        // Only the name, id and job number are set here, unlike `asUser`, which also sets the real
        // name and department.
        com.velvenor.managesystem.entity.CurrentUser lisi = com.velvenor.managesystem.entity.CurrentUser.newInstance(form);
        lisi.setName("lisi");
        lisi.setUserId("2");
        lisi.setJobNumber("0002");
        // The server session is switched too, since the to-do list is asked for as the logged-in
        // account.
        logInToServer("lisi", "654321");
        Activity todo = open(21);
        waitShown(todo, "参展差旅借款");
        tap(fragment(todo, BaseListFragment.class), "参展差旅借款");
        Activity task = start(shadowOf(todo).getNextStartedActivityForResult().intent);
        // The task's detail must show the loan's amount and description as label|value cells.
        assertTrue(waitShown(task, "支出金额|1500|").contains("费用说明|参展差旅借款|"));
        // Cleared again so the next to-do screen opened does not reuse these tasks.
        com.velvenor.managesystem.entity.TaskLab.get(form).removeAll();
    }

    @Test
    public void personalLoanTurnedBackIsStartedAgainByItsApplicantAndPasses() throws Exception {
        submitLoan("展会退回借款", "900");
        // Choice `rb_two` turns the loan back; the helper then returns to the default account.
        answerAsLisi(R.id.rb_two, "展会退回借款");
        // turned back, a loan's turn-back status (已终止), it is started again from its detail, waits in 李四's to-do once, and passes
        Activity loan = ProjectScoreJobsTest.openRow(open(51), "已终止|展会退回借款");
        shadowOf(loan).clickMenuItem(R.id.menu_item_startup);
        ProjectScoreJobsTest.confirm();
        waitFor(loan::isFinishing);
        // The approver account stays signed in for the to-do check and for `answerAsLisi`, which
        // signs it in again anyway.
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        // Without a limit, `split` drops trailing empty pieces, but the rendered text ends in a
        // separator. So 2 pieces mean the subject is listed once: the restarted loan waits once,
        // not beside a stale task.
        assertEquals(2, waitShown(tasks(21), "展会退回借款").split("展会退回借款", -1).length);
        answerAsLisi(R.id.rb_one, "展会退回借款");
        // After the approval the loan's row in 51 reads 审核通过.
        waitShown(open(51), "审核通过|展会退回借款");
    }

    /** 李四 answers the tasks of the subjects in his to-do (21: 同意 rb_one, 驳回 rb_two); 张三 is signed in again. */
    private static void answerAsLisi(int choice, String... subjects) throws Exception {
        // Signs in both the app user and the server session as the approver before any task is
        // opened.
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        for (String subject : subjects) {
            // `tasks(21)` clears the shared task store first, so each subject is looked up in a
            // freshly loaded to-do.
            Activity task = AttendanceTaskJobsTest.openTask(tasks(21), TaskListFragment.class, subject);
            ((android.widget.RadioButton) task.findViewById(choice)).setChecked(true);
            // The confirm is sent straight to the detail fragment's `onOptionsItemSelected` with a
            // `RoboMenuItem`, not through the activity's menu.
            fragment(task, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
            // The task screen finishes once the answer is posted; the next subject must not be
            // opened before that.
            waitFor(task::isFinishing);
        }
        // Every call ends signed in as the default account, which later tests expect.
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
    }

    @Test
    public void departmentSummaryListsTheFirstDepartmentsCheckedRecords() throws Exception {
        // Two passed records dated today, one per department (D01 and D02), so the summary can be
        // seen to keep just one department.
        server.add(UI + "/oaManagement/standard/inExpManage/rExpenseInExpMain",
                row("id", "e2", "applicantId", "0002", "certificateCode", "M001-DJLB-CWZC-GLFYBX", "certificateNo", "SZ-2024-07", "expenseDesc", "销售部配件支出", "applicantName", "李四",
                        "applyTime", today(), "dataStatus", "checkPass", "appDeptCode", "D01"));
        server.add(UI + "/oaManagement/standard/inExpManage/rExpenseInExpMain",
                row("id", "e3", "applicantId", "0001", "certificateCode", "M001-DJLB-CWZC-GLFYBX", "certificateNo", "SZ-2024-08", "expenseDesc", "财务部差旅支出", "applicantName", "张三",
                        "applyTime", today(), "dataStatus", "checkPass", "appDeptCode", "D02"));
        // The statistics request count before 52 opens; exactly one more must follow.
        int before = server.received("rExpenseInExpMain/getTabulateStatistics.ht").size();
        Activity screen = open(52);
        waitShown(screen, "SZ-2024-07");
        // Lets every opening request, the department list included, be answered before the counts
        // are compared.
        waitForAnswers();
        // the list is asked for once the departments (those of the users) are answered, for the first department alone
        String shown = waitShown(screen, "SZ-2024-07");
        // Only the D01 record is listed; the D02 record's number must be absent.
        assertTrue(shown, shown.contains("销售部配件支出") && shown.contains("李四") && !shown.contains("SZ-2024-08"));
        // One statistics request only: the list is not asked for a second time once the
        // departments arrive.
        assertEquals(before + 1, server.received("rExpenseInExpMain/getTabulateStatistics.ht").size());
        // `get(before)` is the first statistics request made after opening, and it must name the
        // first department.
        assertEquals("D01", server.received("rExpenseInExpMain/getTabulateStatistics.ht").get(before).get("appDeptCode"));
    }

    @Test
    public void departmentSummaryListsEachLoanUnderItsOwnDepartmentOnly() throws Exception {
        // 张三 (销售部) and 李四 (财务部) each send a loan from 51's form, and each agrees to the other's; 张三 also sends
        // a travel reimbursement, another kind
        sendLoan("销售部展会借款");
        // A travel reimbursement is a second kind, so a kind filter later has something to drop.
        Activity form = reimbursementForm();
        ((TextView) form.findViewById(R.id.et_expenseDesc)).setText("销售部参展差旅报销");
        ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("300");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        ProjectScoreJobsTest.confirm();
        waitFor(form::isFinishing);
        // The approver signs in to agree to both of the default account's records, then sends a
        // loan of their own.
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        agree("销售部展会借款");
        agree("销售部参展差旅报销");
        sendLoan("财务部审计借款");
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        // Back as the default account, agreeing to the approver's loan so a passed record exists
        // in the other department.
        agree("财务部审计借款");
        Activity screen = open(52);
        String shown = waitShown(screen, "销售部展会借款");
        // 52 opens on the default account's department: its own loan and reimbursement, not the
        // other department's loan.
        assertTrue(shown, shown.contains("销售部参展差旅报销") && !shown.contains("财务部审计借款"));
        // a record's detail names its kind, and the search's kind picker offers the kinds that the seed keeps
        DepartmentCollectListFragment list = fragment(screen, DepartmentCollectListFragment.class);
        tap(list, "销售部展会借款");
        // The summary's detail is started without a result, hence `getNextStartedActivity`, and
        // must name the kind 员工借款.
        waitShown(start(shadowOf(screen).getNextStartedActivity()), "员工借款");
        // 查询 from the list fragment's menu starts the search screen for a result.
        option(list, R.id.menu_item_querys);
        ShadowActivity.IntentForResult searching = shadowOf(screen).getNextStartedActivityForResult();
        Activity search = start(searching.intent);
        // The kind button starts the kind picker for a result, recorded rather than run.
        search.findViewById(R.id.ib_type).performClick();
        ShadowActivity.IntentForResult picking = shadowOf(search).getNextStartedActivityForResult();
        Activity kinds = start(picking.intent);
        // Waiting for a kind the seed keeps means the kind list has loaded before its rows are
        // read.
        waitShown(kinds, "管理费用报销");
        // 员工借款 picked alone: the summary lists the loan, not the reimbursement
        TypeListFragment kindList = fragment(kinds, TypeListFragment.class);
        for (int i = 0; i < kindList.getListAdapter().getCount(); i++) {
            // `getView(i, null, …)` builds a fresh row view for each adapter position, so every
            // kind is visited.
            View row = kindList.getListAdapter().getView(i, null, kindList.getListView());
            ((CheckBox) row.findViewById(R.id.cb_type_name)).setChecked(shown(row).contains("员工借款"));
        }
        shadowOf(kinds).clickMenuItem(R.id.menu_item_confirm);
        // The picker's result intent is handed back with `RESULT_OK` to the search screen, which
        // started it.
        shadowOf(search).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(kinds).getResultIntent());
        // Count before the search's confirm, so `posted` finds the request this search sends.
        int before = server.received("rExpenseInExpMain/getTabulateStatistics.ht").size();
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        shadowOf(screen).receiveResult(searching.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The search must send just the certificate code that the loan form's save sends, as the
        // kind filter.
        assertEquals("M001-DJLB-CWZC-YGJKZC", posted("rExpenseInExpMain/getTabulateStatistics.ht", before).get("codeFlagList"));
        // Waits until the reimbursement drops from the re-queried list, then checks the loan is
        // still shown.
        waitFor(() -> !shown(screen.findViewById(android.R.id.content)).contains("销售部参展差旅报销"));
        assertTrue(shown(screen.findViewById(android.R.id.content)).contains("销售部展会借款"));
        before = server.received("rExpenseInExpMain/getTabulateStatistics.ht").size();
        // The search result is handed straight to the fragment: a `DeptSearchContent` naming only
        // the second department, with every other field empty.
        fragment(screen, DepartmentCollectListFragment.class).onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(
                "com.velvenor.managesystem.ui.DepartmentCollectListFragment.EXTRA_VLAUE",
                new DeptSearchContent("D02", "财务部", "", "", "", "", "", "", "", "")));
        // `posted` returns only once this search's request has been received.
        posted("rExpenseInExpMain/getTabulateStatistics.ht", before);
        shown = waitShown(screen, "财务部审计借款");
        // The other department's list must not carry the first department's loan.
        assertFalse(shown, shown.contains("销售部展会借款"));
    }

    @Test
    public void departmentSummaryOpensOnTheUsersOwnDepartment() throws Exception {
        // 张三's loan agreed by 李四, 李四's by 张三: 李四 (财务部) opens 52 on his own department, without 张三's bills
        sendLoan("销售部样品借款");
        // The default account's loan is agreed to by the approver, who then sends one of their
        // own.
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        agree("销售部样品借款");
        sendLoan("财务部税务借款");
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        // The approver's loan is agreed to by the default account, so each department holds one
        // passed loan.
        agree("财务部税务借款");
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        // 52 opened as the approver must start on the approver's own department.
        Activity screen = open(52);
        String shown = waitShown(screen, "财务部税务借款");
        assertFalse(shown, shown.contains("销售部样品借款"));
        // The opening statistics request names the approver's department code.
        assertEquals("D02", last("rExpenseInExpMain/getTabulateStatistics.ht").get("appDeptCode"));
        // nor does the search's department picker offer him another department than his own
        option(fragment(screen, DepartmentCollectListFragment.class), R.id.menu_item_querys);
        Activity search = start(shadowOf(screen).getNextStartedActivityForResult().intent);
        // The department button shows an inline list; `pick` chooses the only department offered.
        search.findViewById(R.id.ib_department).performClick();
        pick(search, "财务部");
        // The department dialog's list holds exactly one entry: the user's own department.
        assertEquals(1, ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getCount());
    }

    @Test
    public void departmentSummaryIsNarrowedToTheContractPicked() throws Exception {
        // 张三's travel reimbursements, each for one of the seed's passed contracts picked in 51's 关联合同, agreed to by 李四
        String[][] sent = {{"维保合同差旅报销", "青山农场农机维保合同"}, {"植保合同差旅报销", "南岭林场植保设备合同"}};
        for (String[] each : sent) {
            Activity form = reimbursementForm();
            ((TextView) form.findViewById(R.id.et_expenseDesc)).setText(each[0]);
            ((SingleLineViewNew) form.findViewById(R.id.et_toutAmount)).setTextContent("300");
            ((SingleLineViewNew) form.findViewById(R.id.tv_contractId)).getTvContent().performClick();
            ShadowActivity.IntentForResult picking = shadowOf(form).getNextStartedActivityForResult();
            Activity contracts = start(picking.intent);
            // The picker's fragments are filtered by exact class (==, not instanceof), so a
            // subclass of the contract list would not be taken.
            BaseListFragment list = (BaseListFragment) ((android.support.v4.app.FragmentActivity) contracts).getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f.getClass() == com.velvenor.managesystem.ui.SingleContractListFragment.class).findFirst().get();
            // Waits for the contract's row in that fragment's own view before tapping it.
            waitShown(list.getView(), each[1]);
            tap(list, each[1]);
            // The picked contract comes back to the form as the picker's result intent.
            shadowOf(form).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(contracts).getResultIntent());
            shadowOf(form).clickMenuItem(R.id.menu_item_submit);
            ProjectScoreJobsTest.confirm();
            // The submitted form closes once the submit is answered.
            waitFor(form::isFinishing);
        }
        // The approver agrees to both reimbursements so they count as passed in 52.
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        agree(sent[0][0]);
        agree(sent[1][0]);
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        // the search's 合同名称 offers them, and the one picked narrows the summary to its records
        Activity screen = open(52);
        // Waiting for the second reimbursement means the unfiltered list has loaded.
        waitShown(screen, sent[1][0]);
        option(fragment(screen, DepartmentCollectListFragment.class), R.id.menu_item_querys);
        ShadowActivity.IntentForResult searching = shadowOf(screen).getNextStartedActivityForResult();
        Activity search = start(searching.intent);
        // The contract button offers the contracts of the summary's records; the first one's
        // contract is picked.
        search.findViewById(R.id.ib_constract).performClick();
        pick(search, sent[0][1]);
        shadowOf(search).clickMenuItem(R.id.menu_item_confirm);
        shadowOf(screen).receiveResult(searching.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The second reimbursement leaves the list and the first stays, so the list follows the
        // picked contract.
        waitFor(() -> !shown(screen.findViewById(android.R.id.content)).contains(sent[1][0]));
        assertTrue(shown(screen.findViewById(android.R.id.content)).contains(sent[0][0]));
    }

    /** The user's loan of the description, sent on from 51's form. */
    private static void sendLoan(String description) throws Exception {
        // 600 is the default loan amount when a test needs no particular figure.
        sendLoan(description, "600");
    }

    /** The user's loan of the description and amount, sent on from 51's form. */
    private static void sendLoan(String description, String amount) throws Exception {
        Activity form = loanForm();
        // Waits for the form's opening answers before typing, so they do not overwrite the fields.
        waitForAnswers();
        ((TextView) form.findViewById(R.id.et_expenseDesc)).setText(description);
        ((SingleLineView) form.findViewById(R.id.et_poutAmount)).setTextContent(amount);
        ((TextView) form.findViewById(R.id.tv_applyPayDate)).setText("2099-01-01");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // Submitting asks for confirmation; the form closes only after the submit is answered.
        ProjectScoreJobsTest.confirm();
        waitFor(form::isFinishing);
    }

    /** The approver agrees (同意) to the task of the subject in the to-do (21). */
    static void agree(String subject) throws Exception {
        Activity todo = open(21);
        // Waits for the subject to be listed before tapping its row.
        waitShown(todo, subject);
        tap(fragment(todo, BaseListFragment.class), subject);
        Activity task = start(shadowOf(todo).getNextStartedActivityForResult().intent);
        ((android.widget.RadioButton) task.findViewById(R.id.rb_one)).setChecked(true);
        shadowOf(task).clickMenuItem(R.id.menu_item_confirm);
        waitFor(task::isFinishing);
        // Clears the shared task store so the next to-do opened loads what the server holds then.
        com.velvenor.managesystem.entity.TaskLab.get(task).removeAll();
    }

    /** The app and the server signed in as the user, of the department. */
    static void asUser(String name, String password, String userId, String jobNumber, String realName,
            String deptCode) throws Exception {
        // A new `CurrentUser` on the application context sets the app-side account the screens
        // read.
        com.velvenor.managesystem.entity.CurrentUser user = com.velvenor.managesystem.entity.CurrentUser.newInstance(
                org.robolectric.RuntimeEnvironment.getApplication());
        user.setName(name);
        user.setUserId(userId);
        user.setJobNumber(jobNumber);
        user.setRealName(realName);
        user.setDeptCode(deptCode);
        // The server session is switched as well, since the server answers as the logged-in
        // account.
        logInToServer(name, password);
    }

    @Test
    public void departmentSummarySearchFiltersBudgetsByBudgetDateAndOtherCodesByApplyTime() throws Exception {
        // Opening 52 sends its first statistics request with no search applied.
        Activity screen = open(52);
        DepartmentCollectListFragment list = fragment(screen, DepartmentCollectListFragment.class);
        Map<String, String> first = last("rExpenseInExpMain/getTabulateStatistics.ht");
        // With no search the query relation is "1", and the certificate codes asked for include an
        // income code.
        assertEquals("1", first.get("queryRelation"));
        assertTrue(first.get("queryCertificateCodes"), first.get("queryCertificateCodes").contains("'M001-DJLB-CWSR-CJXMKSR'"));
        // Each case holds the codes searched, the request parameter that must carry the begin
        // date, and the expected `queryRelation`. The first code alone puts the date in
        // `beginbudgetDate` with an empty relation; joined by a second code it goes to
        // `beginapplyTime`, still empty; the third code alone uses `beginapplyTime` with "1".
        String[][] cases = {
                {"M001-DJLB-CWYS-XMYS", "beginbudgetDate", ""},
                {"M001-DJLB-CWYS-XMYS,M001-DJLB-CWZC-GLFYBX", "beginapplyTime", ""},
                {"M001-DJLB-CWSR-KXYS", "beginapplyTime", "1"}};
        for (String[] c : cases) {
            int before = server.received("rExpenseInExpMain/getTabulateStatistics.ht").size();
            // The search result is handed straight to the fragment with request code 0, carrying a
            // department, a date range and the case's codes.
            list.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(
                    "com.velvenor.managesystem.ui.DepartmentCollectListFragment.EXTRA_VLAUE", new DeptSearchContent(
                            "D07", "农机部", "2024-01-01", "2024-03-31", c[0], "", "", "", "", "")));
            // `posted` reads the request that this result caused.
            Map<String, String> asked = posted("rExpenseInExpMain/getTabulateStatistics.ht", before);
            assertEquals(c[0], "2024-01-01", asked.get(c[1]));
            assertEquals(c[0], c[2], asked.get("queryRelation"));
            // The searched codes go out unchanged as `codeFlagList`.
            assertEquals(c[0], c[0], asked.get("codeFlagList"));
        }
    }

    @Test
    public void receivablesAndPayablesListTheirOwnContracts() throws Exception {
        // Two contracts, one with flag "in" and one with "out"; 71 shows each on its own tab.
        server.add(UI + "/oaManagement/standard/contractManage/rContractListMain",
                row("id", "k1", "flag", "in", "partName", "青山农场", "contractName", "化肥供货合同", "contractCode", "HT-IN-01",
                        "residualContractAmount", "3000"));
        server.add(UI + "/oaManagement/standard/contractManage/rContractListMain",
                row("id", "k2", "flag", "out", "partName", "绿源农资", "contractName", "种子采购合同", "contractCode", "HT-OUT-01",
                        "residualContractAmount", "1200"));
        Activity screen = open(71);
        // Each tab's fragment view is searched separately, so a contract shown on the wrong tab is
        // caught.
        String gathering = waitShown(fragment(screen, com.velvenor.managesystem.ui.ShouldGatheringListFragment.class).getView(),
                "化肥供货合同");
        assertFalse(gathering, gathering.contains("种子采购合同"));
        String paying = waitShown(fragment(screen, com.velvenor.managesystem.ui.ShouldPayListFragment.class).getView(), "种子采购合同");
        // The payable tab lists its contract with its party, and not the "in" contract.
        assertTrue(paying, paying.contains("绿源农资") && !paying.contains("化肥供货合同"));
    }

    @Test
    public void contractInvoiceFormSavesAReceiptThatTheListShows() throws Exception {
        Activity list = open(72);
        // the unit from the seed's enterprise ledger brings its bank, account, address and phone
        Activity form = invoiceForm(list);
        assertEquals("企业开票登记", ((AppCompatActivity) form).getSupportActionBar().getTitle());
        // The unit's phone comes from the ledger row, not from typing.
        assertEquals("13900001001", ((SingleLineView) form.findViewById(R.id.et_phone_receiptInfo)).getTextContent());
        ((SingleLineView) form.findViewById(R.id.tv_contractBill_receiptInfo)).setTextContent("北坡滴灌合同");
        ((SingleLineView) form.findViewById(R.id.et_affairContent_receiptInfo)).setTextContent("二期工程款");
        ((SingleLineView) form.findViewById(R.id.et_receiptNumber_receiptInfo)).setTextContent("FP-0002");
        ((SingleLineView) form.findViewById(R.id.et_receiptType_receiptInfo)).getTvContent().performClick();
        // The invoice type is picked from an inline list, and is later shown again on reopening.
        pick(form, "增值税专用发票");
        // Save count before the click, so `posted` reads this save's request.
        int saves = server.received("rProInvoiceRecd/save.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_save);

        JSONObject saved = new JSONObject(posted("rProInvoiceRecd/save.ht", saves).get("json"));
        assertEquals("二期工程款", saved.getString("content"));
        // The saved invoice carries `invoiceKind` "out", which the form sets itself.
        assertEquals("out", saved.getString("invoiceKind"));
        // The invoice number is checked for duplicates through its own request before the save.
        assertEquals("FP-0002", last("rProInvoiceRecd/validInvoiceCode.ht").get("invoiceNumber"));
        // The form reports success through its result code; the test waits for it before closing
        // the form.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        form.finish();
        // The list's result is delivered by hand with `RESULT_OK`, which makes the list reload and
        // show the new invoice.
        shadowOf(list).receiveResult(new Intent(list, com.velvenor.managesystem.ui.ReceiptInfoActivity.class), Activity.RESULT_OK, null);
        String shown = waitShown(list, "北坡滴灌合同");
        assertTrue(shown, shown.contains("二期工程款"));
        // reopened, it shows the invoice type picked
        tap(fragment(list, BaseListFragment.class), "北坡滴灌合同");
        Activity reopened = start(shadowOf(list).getNextStartedActivity());
        assertEquals("增值税专用发票", ((SingleLineView) reopened.findViewById(R.id.et_receiptType_receiptInfo)).getTextContent());
        // a goods line added under its 货物明细 and saved is listed when its goods are opened again
        shadowOf(reopened).clickMenuItem(R.id.menu_item_add);
        Activity goods = start(shadowOf(reopened).getNextStartedActivityForResult().intent);
        shadowOf(goods).clickMenuItem(R.id.menu_item_add);
        Activity line = start(shadowOf(goods).getNextStartedActivityForResult().intent);
        // Field ids and values pair by index: name, model, unit, unit price, quantity and tax
        // rate.
        int[] fields = {R.id.tv_goodsName_receiptDetail, R.id.tv_modelType_receiptDetail, R.id.tv_unit_receiptDetail,
                R.id.et_unitPrice_receiptDetail, R.id.et_amount_receiptDetail, R.id.et_taxRate_receiptDetail};
        String[] values = {"滴灌带", "16mm", "卷", "100", "8", "13"};
        for (int i = 0; i < fields.length; i++) {
            ((SingleLineViewNew) line.findViewById(fields[i])).setTextContent(values[i]);
        }
        shadowOf(line).clickMenuItem(R.id.menu_item_save);
        // The line is saved into the goods list, then the goods list is saved for the invoice.
        shadowOf(goods).clickMenuItem(R.id.menu_item_save);
        waitFor(() -> shadowOf(goods).getResultCode() == Activity.RESULT_OK);
        // The goods list is reopened with the same intent, so it loads the saved lines from the
        // server.
        Activity more = start(goods.getIntent());
        shown = waitShown(more, "滴灌带");
        // 100 a unit times 8 is 800, plus 13% tax, giving 904.0; the row shows the quantity 8.0
        // and that taxed sum.
        assertTrue(shown, shown.contains("滴灌带|8.0|904.0|"));
        // a second line left there unsaved is saved from the invoice's back: its amount is the two lines' total
        shadowOf(more).clickMenuItem(R.id.menu_item_add);
        Activity second = start(shadowOf(more).getNextStartedActivityForResult().intent);
        // The second line is 50 a unit times 2, which is 100, plus 13% tax, giving 113.
        String[] more2 = {"过滤器", "120目", "个", "50", "2", "13"};
        for (int i = 0; i < fields.length; i++) {
            ((SingleLineViewNew) second.findViewById(fields[i])).setTextContent(more2[i]);
        }
        shadowOf(second).clickMenuItem(R.id.menu_item_save);
        // Home on the goods list with an unsaved line asks what to do; the negative button leaves
        // without saving there.
        fragment(more, com.velvenor.managesystem.ui.ReceiptDetailListFragment.class).onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Home on the invoice then asks the same; the positive button saves from there, the goods
        // line included.
        fragment(reopened, com.velvenor.managesystem.ui.ReceiptInfoFragment.class).onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Count taken just before the positive click, so `posted` reads the save that click makes.
        int before = server.received("rProInvoiceRecd/save.ht").size();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The invoiced amount is the two lines' taxed sums, 904 + 113 = 1017, compared with zero
        // tolerance.
        assertEquals(1017, new JSONObject(posted("rProInvoiceRecd/save.ht", before).get("json")).getDouble("makedInvoiceAmount"), 0);
    }

    // 仓储管理

    @Test
    public void storageSummaryListsTheApprovedBillsOutAndSumsTheirMonth() throws Exception {
        // two bills of 磷酸二铵 out (88) approved, a third still waiting for approval
        String[][] bills = {{"车间领用二铵", "磷酸二铵", "3"}, {"车间再领二铵", "磷酸二铵", "4"}, {"车间三领二铵", "磷酸二铵", "5"}};
        for (String[] bill : bills) {
            // Each bill is made on 88's form with one line of the material and its quantity.
            CustomerSalesJobsTest.makeSaleBill(88, bill[0], bill[1], bill[2]);
            // Submitting sends each bill to approval; until it is agreed to, its line must not
            // count.
            submitBill(88, bill[0]);
        }
        // and 81's bill of 6 of 复合肥 for 南岭林场 (its run named after its customer)
        submitBill(81, saleBillFor("南岭林场", "6"));
        // its 统计 sums the passed bills' lines alone: none of 磷酸二铵 while they wait
        assertFalse(shown(counts(open(85)).findViewById(android.R.id.content)).contains("磷酸二铵"));
        // The approver agrees to the first two bills, found by their numbers, and to 81's bill,
        // found by its customer's name. The 5-ton bill stays waiting.
        agreeAsLisi(number("rOutappMain", "moutCom", bills[0][0], "moutbillNo"), number("rOutappMain", "moutCom", bills[1][0], "moutbillNo"), "南岭林场");
        Activity screen = open(85);
        // Waits for the 4-ton line to be listed after the approvals.
        String shown = waitShown(screen, "申请出库数量4吨");
        // `[^申]*` keeps the match inside one row: the quantity must be the next 申请出库数量 after the
        // material's name. This shows the 3-ton line is listed and the waiting 5-ton line is not.
        assertTrue(shown, shown.matches(".*磷酸二铵[^申]*申请出库数量3吨.*") && shown.contains("张三")
                && !shown.matches(".*磷酸二铵[^申]*申请出库数量5吨.*"));
        // and then their lines summed by the columns checked, 业务员 张三's 3 and 4 of 磷酸二铵 that name no customer
        Activity counts = counts(screen);
        String counted = shown(counts.findViewById(android.R.id.content));
        // Grouped by salesperson, customer, material and warehouse, the two passed lines of 3 and
        // 4 form one row of 7 with an empty customer cell.
        assertTrue(counted, counted.matches(".*业务员：\\|张三\\|客户单位：\\|\\|物料名称：\\|磷酸二铵\\|[^申]*申请出库数量\\|7\\|.*"));
        // 客户单位 and 物料名称 unchecked, they are no longer asked for nor shown: 张三's lines in 一号成品仓 are one row, the sum of those rows
        shadowOf(counts).clickMenuItem(R.id.menu_item_query);
        // 查询 on 统计 starts the column screen for a result; its intent is kept to hand the answer
        // back.
        Intent columns = shadowOf(counts).getNextStartedActivityForResult().intent;
        Activity checked = start(columns);
        // its boxes name the columns that they group by
        String boxes = shown(checked.findViewById(android.R.id.content));
        // The boxes render as label cells, ending with the four grouping columns in this order.
        assertTrue(boxes, boxes.endsWith("|业务员|客户单位|物料名称|仓库|"));
        ((android.widget.CheckBox) checked.findViewById(R.id.cb_customerCompany_gatherPay)).setChecked(false);
        ((android.widget.CheckBox) checked.findViewById(R.id.cb_typeCount_gatherPay)).setChecked(false);
        shadowOf(checked).clickMenuItem(R.id.menu_item_confirm);
        // Count before the result is handed back, so `posted` reads the re-query it causes.
        int sums = server.received("getSumList_andriod.ht").size();
        shadowOf(counts).receiveResult(columns, shadowOf(checked).getResultCode(), shadowOf(checked).getResultIntent());
        // With the customer and material columns unchecked, the group-by string keeps only the
        // salesperson's id and name and the warehouse.
        assertEquals("APP_MAN_ID,APP_MAN_NAME,storage_name", posted("getSumList_andriod.ht", sums).get("gropbystr"));
        waitForAnswers();
        // The optional group matches rows with or without the customer and material cells, so one
        // pattern reads the text before and after unchecking. Group 2 is the quantity.
        java.util.regex.Matcher rows = java.util.regex.Pattern.compile("业务员：\\|张三\\|(客户单位：\\|[^|]*\\|物料名称：\\|[^|]*\\|)?仓库：\\|一号成品仓\\|申请出库数量\\|([\\d.]+)\\|").matcher(counted);
        double lines = 0;
        // Adds up the quantities of every row for this salesperson in this warehouse in the
        // earlier, finer text; other tests' bills may add rows of other materials.
        while (rows.find()) {
            lines += Double.parseDouble(rows.group(2));
        }
        counted = shown(counts.findViewById(android.R.id.content));
        // The same matcher is reset onto the regrouped text.
        rows = rows.reset(counted);
        // There must be exactly one matching row whose quantity equals that sum. The sum exceeds 7
        // because the class's other passed bills fall in the same warehouse.
        assertTrue(counted, !counted.contains("物料名称") && rows.find() && Double.parseDouble(rows.group(2)) == lines && lines > 7 && !rows.find());
        // its search's person is the applicant (appManName)
        shadowOf(screen).clickMenuItem(R.id.menu_item_query);
        Activity search = start(shadowOf(screen).getNextStartedActivityForResult().intent);
        // The list search's person field is captioned 申请人.
        assertEquals("申请人", ((SingleLineView) search.findViewById(R.id.tv_person)).getTextTitle());
        // its 客户部门 offers the ledger's customers and the organisation's departments
        ((SingleLineView) search.findViewById(R.id.tv_customer)).getTvContent().performClick();
        // 客户部门 starts a picker of parties for a result, which is started from the recorded intent.
        Activity parties = start(shadowOf(search).getNextStartedActivityForResult().intent);
        waitShown(parties, "销售部");
        String offered = waitShown(parties, "青山农场");
        // A name the ledger keeps elsewhere must not be offered here.
        assertFalse(offered, offered.contains("丰收农资"));

        // 汇总 asks for a month through two dialogs shown one after the other.
        shadowOf(screen).clickMenuItem(R.id.menu_item_collect);
        for (int dialog = 0; dialog < 2; dialog++) {
            // Idling lets the next dialog be shown before it is read as the latest.
            shadowOf(Looper.getMainLooper()).idle();
            android.app.AlertDialog shownDialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // this month, the month of the bills (the picker offers last month first)
            java.util.Calendar now = java.util.Calendar.getInstance();
            java.util.List<android.widget.NumberPicker> pickers = new java.util.ArrayList<>();
            collect(shownDialog.getWindow().getDecorView(), pickers);
            for (int i = 0; i < pickers.size(); i++) {
                // Calendar months start at 0, so 1 is added. The first picker gets the year and
                // every later one the month; for example, March of the current year sets the month
                // picker to 3.
                pickers.get(i).setValue(i == 0 ? now.get(java.util.Calendar.YEAR) : now.get(java.util.Calendar.MONTH) + 1);
            }
            // Positive accepts the chosen month and moves on to the second dialog, or ends the
            // sequence.
            shownDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Map<String, String> summed = last("rMaterialInOrOutStatistic/statistic_andriod.ht");
        // The statistic request's month must be this month in yyyy-MM form, with statistic type
        // "01".
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()) + "|01", summed.get("monthDate") + "|" + summed.get("statisticType"));
        // the month's summary takes the list's place: the material's approved bills out summed
        shown = waitShown(screen, "申请出库数量7吨");
        // The month's summary adds the two passed lines into one 7-ton row, replacing the 3-ton
        // line the list showed.
        assertTrue(shown, shown.matches(".*磷酸二铵[^申]*申请出库数量7吨.*") && !shown.contains("申请出库数量3吨"));

        // 客户 南岭林场 lists its bill's line alone, not those of the bills that name no customer
        shadowOf(screen).clickMenuItem(R.id.menu_item_query);
        // The search intent is kept, because its result is handed back by hand.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity again = start(asked);
        ((SingleLineView) again.findViewById(R.id.tv_customer)).getTvContent().performClick();
        // The customer field starts a customer picker for a result.
        Intent chosen = shadowOf(again).getNextStartedActivityForResult().intent;
        Activity customers = start(chosen);
        waitShown(customers, "南岭林场");
        tap(fragment(customers, BaseListFragment.class), "南岭林场");
        // The picked customer returns to the search form as the picker's result.
        shadowOf(again).receiveResult(chosen, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        // Count before the search result reaches the list, so `posted` reads the list request it
        // causes.
        int lists = server.received("rMaterialInOrOutStatistic/getList_andriod.ht").size();
        shadowOf(again).clickMenuItem(R.id.menu_item_confirm);
        shadowOf(screen).receiveResult(asked, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The picked customer's id is sent as `customerId`.
        assertEquals("E002", posted("rMaterialInOrOutStatistic/getList_andriod.ht", lists).get("customerId"));
        // Lines without that customer disappear before the customer's 6-ton line is looked for.
        waitFor(() -> !shown(screen.findViewById(android.R.id.content)).contains("磷酸二铵"));
        shown = waitShown(screen, "申请出库数量6吨");
        assertTrue(shown, shown.contains("复合肥"));
    }

    @Test
    public void storageSummaryListsTheLinesAllTakenOutOrNotAsItsSearchAsks() throws Exception {
        // a bill of 23 of 尿素 out made (88) and passed, all taken out; the warehouse took out 2 of another's 29 and all 17 of its other line
        CustomerSalesJobsTest.makeSaleBill(88, "仓管领用尿素", "尿素", "23");
        // The 23-ton bill is submitted and then agreed to, so its line counts as passed.
        submitBill(88, "仓管领用尿素");
        agreeAsLisi(number("rOutappMain", "moutCom", "仓管领用尿素", "moutbillNo"));
        // A passed bill seeded directly, with two lines: 2 of 29 applied tons taken out (not all),
        // and all 17 of 17.
        server.add(UI + "/inSalesManagement/standard/outManage/rOutappMain", row("id", "OUT-PART", "memberCode", "M001",
                "moutbillNo", "CK-PART", "moutappDate", today(), "regStaffId", "0002", "regStaffName", "李四", "dataStatus", "checkPass"));
        server.add(UI + "/inSalesManagement/standard/outManage/rOutappSub", row("id", "OUTS-PART", "mainId", "OUT-PART",
                "materialName", "尿素", "munit", "吨", "outappNumber", "29", "moutNumber", "2", "storageName", "一号成品仓"));
        server.add(UI + "/inSalesManagement/standard/outManage/rOutappSub", row("id", "OUTS-WHOLE", "mainId", "OUT-PART",
                "materialName", "尿素", "munit", "吨", "outappNumber", "17", "moutNumber", "17", "storageName", "一号成品仓"));
        Activity screen = open(85);
        // Both quantities must be listed before any search is applied.
        waitShown(screen, "申请出库数量29吨");
        waitShown(screen, "申请出库数量23吨");
        // 是否全部出库 是 keeps the lines all taken out, 否 the other, in the list and in its 统计, which sums the lines kept alone
        for (String[] asked : new String[][]{{"是", "23", "29"}, {"否", "29", "23"}}) {
            shadowOf(screen).clickMenuItem(R.id.menu_item_query);
            Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
            Activity form = start(search);
            ((SingleLineView) form.findViewById(R.id.tv_ifAll)).getTvContent().performClick();
            pick(form, asked[0]);
            shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
            shadowOf(screen).receiveResult(search, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            // Waits for the dropped line to leave before checking that the kept one remains.
            waitFor(() -> !shown(screen.findViewById(android.R.id.content)).contains("申请出库数量" + asked[2] + "吨"));
            waitShown(screen, "申请出库数量" + asked[1] + "吨");
            String counted = shown(counts(screen).findViewById(android.R.id.content));
            // Comparing two booleans with == makes each check work both ways: the 17 line is
            // counted exactly when 是 was asked for, and the 29 line exactly when 否 was.
            assertTrue(counted, counted.contains("尿素") && counted.contains("申请出库数量|17|") == asked[0].equals("是")
                    && counted.contains("申请出库数量|29|") == asked[0].equals("否"));
        }
    }

    @Test
    public void storageSummarySearchDropsTheCustomerWhenItsTypeChanges() throws Exception {
        Activity screen = open(85);
        // Lets 85's opening requests be answered before its search is opened.
        waitForAnswers();
        shadowOf(screen).clickMenuItem(R.id.menu_item_query);
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity form = start(search);
        ((SingleLineView) form.findViewById(R.id.tv_customer)).getTvContent().performClick();
        Intent chosen = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity customers = start(chosen);
        waitShown(customers, "南岭林场");
        tap(fragment(customers, BaseListFragment.class), "南岭林场");
        // The customer is picked first, so changing 类型 afterwards has something to clear.
        shadowOf(form).receiveResult(chosen, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        // 类型 turned to 入库 clears 客户单位, its id too: the list asks for no customer
        ((SingleLineView) form.findViewById(R.id.tv_type)).getTvContent().performClick();
        // Picking 入库 as the type must clear the customer field and its stored id.
        pick(form, "入库");
        shadowOf(form).clickMenuItem(R.id.menu_item_confirm);
        // Count before the result is handed back, so `posted` reads the list request it causes.
        int lists = server.received("rMaterialInOrOutStatistic/getList_andriod.ht").size();
        shadowOf(screen).receiveResult(search, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Map<String, String> asked = posted("rMaterialInOrOutStatistic/getList_andriod.ht", lists);
        // Type "02" with no customer; `getOrDefault` lets a missing `customerId` and an empty one
        // both read as "".
        assertEquals("02|", asked.get("statisticType") + "|" + asked.getOrDefault("customerId", ""));
        // searched again, its 客户单位 offers the suppliers of 入库
        shadowOf(screen).clickMenuItem(R.id.menu_item_query);
        Activity again = start(shadowOf(screen).getNextStartedActivityForResult().intent);
        ((SingleLineView) again.findViewById(R.id.tv_customer)).getTvContent().performClick();
        // With 入库 kept as the type, the customer picker is started with type "in".
        assertEquals("in", shadowOf(again).getNextStartedActivityForResult().intent
                .getStringExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE"));
    }

    /** 85's 统计, opened from its screen, once the server has answered it. */
    private static Activity counts(Activity screen) throws Exception {
        // 统计 is started for a result from the screen's menu.
        shadowOf(screen).clickMenuItem(R.id.menu_item_contract);
        Activity counts = start(shadowOf(screen).getNextStartedActivityForResult().intent);
        // Returns only after 统计's own requests are answered, so callers read complete sums.
        waitForAnswers();
        return counts;
    }

    /** The number pickers in the view, in their order. */
    private static void collect(View view, java.util.List<android.widget.NumberPicker> pickers) {
        // A depth-first pre-order walk, so pickers are collected in layout order, which puts the
        // year picker before the month picker.
        if (view instanceof android.widget.NumberPicker) {
            pickers.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Submits the bill that shows the text in the list of the code. */
    static void submitBill(int code, String text) throws Exception {
        // `R.id.menu_item_submit` is sent through `onBill`, which also confirms and waits for the
        // bill to close.
        onBill(code, text, R.id.menu_item_submit);
    }

    /** Opens the bill that the code's list shows with the text and picks the menu item (submit, delete), confirmed. */
    private static void onBill(int code, String text, int item) throws Exception {
        Activity list = open(code);
        // Waits for the bill's text to be listed before its row is tapped.
        waitShown(list, text);
        tap(fragment(list, BaseListFragment.class), text);
        Activity bill = start(shadowOf(list).getNextStartedActivityForResult().intent);
        shadowOf(bill).clickMenuItem(item);
        // The submit or delete confirmation is accepted through
        // `StatisticsOfficeJobsTest.confirm`.
        StatisticsOfficeJobsTest.confirm();
        // Returns only once the bill has finished, so the next list opened reflects the change.
        waitFor(bill::isFinishing);
    }

    /** 李四, the approver, agrees to the tasks of the bills of the numbers in the to-do (111); 张三 is signed in again. */
    static void agreeAsLisi(String... numbers) throws Exception {
        // Only the server session is switched here; the app-side `CurrentUser` is left as it was.
        logInToServer("lisi", "654321");
        for (String number : numbers) {
            // 111 is opened afresh for each number, so each task is found in a list loaded after
            // the previous answer.
            Activity todo = open(111);
            waitShown(todo, number);
            tap(fragment(todo, BaseListFragment.class), number);
            Activity task = start(shadowOf(todo).getNextStartedActivityForResult().intent);
            ((android.widget.RadioButton) task.findViewById(R.id.rb_one)).setChecked(true);
            // The confirm goes through the task fragment's own menu handling, via `option`.
            option(fragment(task, com.velvenor.managesystem.ui.ToDoFormDetailFragment.class), R.id.menu_item_confirm);
            waitFor(task::isFinishing);
        }
        // Every call ends with the server session back on the default account.
        logInToServer("zhangsan", "123456");
    }

    @Test
    public void stockMaterialsListWhatTheirPassedBillsBroughtInLessWhatTheyTookOut() throws Exception {
        // 10 of 钾肥 received into 一号成品仓 (89), 3 taken out of it (88), 5 more out still waiting for approval
        Activity list = open(89);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        // The receipt form is started from 89's recorded 新增 intent.
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        pick(form, "化肥类");
        ((SingleLineView) form.findViewById(R.id.slv_storageName)).getTvContent().performClick();
        pick(form, "一号成品仓");
        ((SingleLineView) form.findViewById(R.id.slv_minCom)).setTextContent("钾肥入库");
        // The receipt's head is saved before any line is added to it.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The form reports its save through `RESULT_OK`; the test waits for that.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        Activity receipts = open(89);
        waitShown(receipts, "钾肥入库");
        tap(fragment(receipts, BaseListFragment.class), "钾肥入库");
        Activity receipt = start(shadowOf(receipts).getNextStartedActivityForResult().intent);
        // The line form is opened from the receipt's line list fragment.
        option(fragment(receipt, com.velvenor.managesystem.ui.RetailInMateriaListFragment.class), R.id.menu_item_add);
        Activity line = start(shadowOf(receipt).getNextStartedActivityForResult().intent);
        ((SingleLineView) line.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        // `choose` picks from the line form's lists, first the kind and then the material.
        CustomerSalesJobsTest.choose(line, "化肥类");
        ((SingleLineView) line.findViewById(R.id.slv_materialName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(line, "钾肥");
        ((SingleLineView) line.findViewById(R.id.slv_inappNumber)).setTextContent("10");
        option(fragment(line, com.velvenor.managesystem.ui.InMaterieDetailFragment.class), R.id.menu_item_save);
        waitFor(() -> shadowOf(line).getResultCode() == Activity.RESULT_OK);
        // Submitting the receipt sends it to approval, after the confirmation dialog.
        shadowOf(receipt).clickMenuItem(R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(receipt::isFinishing);
        // Two bills out of 3 and 5 tons of the same material are submitted.
        for (String[] bill : new String[][]{{"车间领用钾肥", "3"}, {"车间再领钾肥", "5"}}) {
            CustomerSalesJobsTest.makeSaleBill(88, bill[0], "钾肥", bill[1]);
            submitBill(88, bill[0]);
        }
        // while all still wait, it is listed with none in stock and what waits
        String waiting = waitShown(open(86), "钾肥");
        // While nothing has passed, 0 tons are in stock, 3 + 5 = 8 tons wait to go out, and 10
        // wait to come in.
        assertTrue(waiting, waiting.matches(".*钾肥[^|]*\\|一号成品仓\\|现存数量：0吨\\|[^|]*\\|[^|]*\\|其他待出：8吨\\|其他待入：10吨.*"));
        // 李四, the approver, agrees to the receipt and to the first bill out
        agreeAsLisi(number("rInappMain", "minCom", "钾肥入库", "minbillno"), number("rOutappMain", "moutCom", "车间领用钾肥", "moutbillNo"));
        Activity stock = open(86);
        String shown = waitShown(stock, "钾肥");
        // the bill out still waiting for approval is due out
        assertTrue(shown, shown.matches(".*钾肥[^|]*\\|一号成品仓\\|现存数量：7吨\\|[^|]*\\|[^|]*\\|其他待出：5吨\\|其他待入：0吨.*"));
        // its search offers the warehouses that the seed keeps
        option(fragment(stock, BaseListFragment.class), R.id.menu_item_query);
        // The stock list's search is started from its list fragment's menu.
        Activity search = start(shadowOf(stock).getNextStartedActivityForResult().intent);
        ((SingleLineView) search.findViewById(R.id.tv_warehouse)).getTvContent().performClick();
        pick(search, "二号原料仓");
        // The picked warehouse is shown in the search field.
        assertEquals("二号原料仓", ((SingleLineView) search.findViewById(R.id.tv_warehouse)).getTextContent());
    }

    /** A kept bill's field, the bill found by another of its fields. */
    static String number(String table, String field, String value, String number) {
        // Finds the first row of the table whose field equals the value and returns another of its
        // fields as text. `get()` throws `NoSuchElementException` if no row matches.
        return server.table(table).stream().filter(row -> value.equals(row.get(field))).findFirst().get().get(number).toString();
    }

    @Test
    public void retailAndMaterialOutboundListTheirOwnKindOfBills() throws Exception {
        // One retail bill on 87 and one material bill on 88, each with its own description.
        CustomerSalesJobsTest.makeSaleBill(87, "零售化肥", "复合肥", "3");
        CustomerSalesJobsTest.makeSaleBill(88, "生产用尿素", "尿素", "2");
        String retail = waitShown(open(87), "零售化肥");
        assertFalse(retail, retail.contains("生产用尿素"));
        String material = waitShown(open(88), "生产用尿素");
        // Each list shows only its own kind of bill.
        assertFalse(material, material.contains("零售化肥"));
        // asked back to 2023, each lists the web side's past bills (seed) of its own kind alone: 88 2023's 生产领用, 87 2024's sale
        for (int code : new int[]{87, 88}) {
            Activity list = open(code);
            waitShown(list, code == 87 ? "零售化肥" : "生产用尿素");
            // The search parameters start well back and end today, so the seed's past bills fall
            // inside the range.
            com.velvenor.managesystem.entity.OrderQueryParams back = new com.velvenor.managesystem.entity.OrderQueryParams();
            back.setBeginregDate("2023-01-01");
            back.setEndregDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            // The search result is handed straight to the list fragment with request code 1 and
            // the parameters as `EXTRA_PARAMS`.
            fragment(list, RetailOutListFragment.class).onActivityResult(1, Activity.RESULT_OK,
                    new Intent().putExtra(com.velvenor.managesystem.ui.BaseQueryFragment.EXTRA_PARAMS, back));
            // Each list shows the past bill of its own kind, and not the other list's past bill.
            String past = waitShown(list, code == 87 ? "CK-2024-01" : "CK-2023-01");
            assertFalse(past, past.contains(code == 87 ? "CK-2023-01" : "CK-2024-01"));
        }
    }

    @Test
    public void retailOutboundFormSavesANewBillWithItsNumber() throws Exception {
        Activity list = open(87);
        // the number that the list asked for on opening has come
        java.lang.reflect.Field number = RetailOutListFragment.class.getDeclaredField("moutbillNo");
        number.setAccessible(true);
        BaseListFragment bills = fragment(list, BaseListFragment.class);
        // 新增 is clicked only after the number has arrived, so the form opens with a number.
        waitFor(() -> number.get(bills) != null);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        SingleLineView kind = (SingleLineView) form.findViewById(R.id.slv_materialKindName);
        kind.getTvContent().performClick();
        pick(form, "化肥类");
        // The picked kind is shown in the field.
        assertEquals("化肥类", kind.getTextContent());
        ((SingleLineView) form.findViewById(R.id.slv_moutCom)).setTextContent("门市零售复合肥");
        // Count before save, so `posted` reads this save's request.
        int adds = server.received("rOutappMain/add.ht").size();
        shadowOf(form).clickMenuItem(R.id.menu_item_save);

        Map<String, String> saved = posted("rOutappMain/add.ht", adds);
        // The retail list's form sends its own bill kind code; the picked material kind is sent as
        // "01".
        assertEquals("M001-DJLB-OUT-LSCK", saved.get("moutkindCode"));
        assertEquals("01", saved.get("materialKindCode"));
        assertEquals("门市零售复合肥", saved.get("moutCom"));
        // The number the list fetched, with its "NO" prefix, goes out with the bill.
        assertTrue(saved.get("moutbillNo"), saved.get("moutbillNo").startsWith("NO"));
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        // a second bill of the same visit gets a number of its own
        waitFor(() -> !saved.get("moutbillNo").equals(number.get(bills)));
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity second = start(shadowOf(list).getNextStartedActivityForResult().intent);
        String next = ((SingleLineView) second.findViewById(R.id.slv_moutbillNo)).getTextContent();
        // The second form starts with a new number, still "NO"-prefixed and different from the
        // first.
        assertTrue(next, next.startsWith("NO") && !next.equals(saved.get("moutbillNo")));
    }

    @Test
    public void retailOutboundBillsOpenEditableOnlyWhileNewOrAborted() throws Exception {
        // Each case holds a status, whether the goods field must be editable, and the first menu
        // title expected ("" for none). For example, `waitCheck` opens read-only with only 终止.
        String[][] cases = {{"new", "true", "保存"}, {"abort", "true", "保存"}, {"waitCheck", "false", "终止"}, {"checkPass", "false", ""}, {"outStock", "false", ""}};
        for (String[] c : cases) {
            // One retail bill is seeded per status, each with a unique description and number.
            server.add(UI + "/inSalesManagement/standard/outManage/rOutappMain", row("id", "s-" + c[0],
                    "moutkindCode", "M001-DJLB-OUT-LSCK", "moutCom", "状态" + c[0], "moutbillNo", "ST-" + c[0], "moutbillStatus", c[0]));
        }
        Activity list = open(87);
        // a bill that has gone out of the store reads 已出库 in the list, as its detail names it
        assertTrue(waitShown(list, "ST-outStock").contains("已出库"));
        for (String[] c : cases) {
            waitShown(list, "ST-" + c[0]);
            tap(fragment(list, BaseListFragment.class), "ST-" + c[0]);
            Activity bill = start(shadowOf(list).getNextStartedActivityForResult().intent);
            SingleLineView goods = (SingleLineView) bill.findViewById(R.id.slv_moutCom);
            assertEquals(c[0], "状态" + c[0], goods.getTextContent());
            // Editability is read from whether the goods field's text view can take focus.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), goods.getTvContent().isFocusable());
            // A `PopupMenu` on a throwaway view supplies an empty Menu for the detail fragment to
            // fill.
            Menu menu = new PopupMenu(bill, new View(bill)).getMenu();
            fragment(bill, com.velvenor.managesystem.ui.RetailOutMainDetailFragment.class)
                    .onCreateOptionsMenu(menu, new MenuInflater(bill));
            // Compares the first item's title, or "" when the fragment added no items.
            assertEquals(c[0], c[2], menu.size() == 0 ? "" : menu.getItem(0).getTitle().toString());
            // Only the new bill is tried for adding a line, since it is the one that offers
            // editing.
            if (c[0].equals("new")) {
                // a new line's quantity to take out is told from the quantity applied for
                fragment(bill, RetailOutMaterielListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add));
                Activity line = start(shadowOf(bill).getNextStartedActivityForResult().intent);
                String label = shown(line.findViewById(R.id.slv_moutNumber));
                // The new line's quantity field is captioned 出库数量, without 申请.
                assertTrue(label, label.contains("出库数量") && !label.contains("申请"));
            }
        }
    }

    @Test
    public void retailInboundListsTheUsersReceipts() throws Exception {
        // A receipt seeded for staff 0001, the default account's job number.
        server.add(UI + "/inSalesManagement/standard/inBillManage/rInappMain",
                row("id", "r1", "minkindCode", "M001-DJLB-IN-LGRK", "regStaffId", "0001", "minCom", "办公用纸",
                        "minbillno", "LG-001", "minappmanName", "张三"));
        String shown = waitShown(open(89), "LG-001");
        assertTrue(shown, shown.contains("办公用纸"));
    }

    @Test
    public void retailInboundFormSavesANewReceiptWithItsNumber() throws Exception {
        Activity list = open(89);
        // the number that the list asked for on opening has come
        java.lang.reflect.Field number = RetailInListFragment.class.getDeclaredField("minbillNo");
        number.setAccessible(true);
        BaseListFragment receipts = fragment(list, BaseListFragment.class);
        // 新增 waits until the number has arrived.
        waitFor(() -> number.get(receipts) != null);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        // a material kind that the seed keeps
        pick(form, "办公用品类");
        ((SingleLineView) form.findViewById(R.id.slv_minCom)).setTextContent("打印纸二十箱");
        ((SingleLineView) form.findViewById(R.id.slv_invoiceNo)).setTextContent("FP-0012345");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);

        // The save's request is read with `last`, the most recent on that path.
        Map<String, String> saved = last("rInappMain/save_App.ht");
        assertEquals("M001-DJLB-IN-LGRK", saved.get("minkindCode"));
        // The picked material kind is sent as "08".
        assertEquals("08", saved.get("materialKindCode"));
        assertEquals("打印纸二十箱", saved.get("minCom"));
        assertTrue(saved.get("minbillno"), saved.get("minbillno").startsWith("NO"));
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // the next receipt of the same visit gets a number of its own
        waitFor(() -> !saved.get("minbillno").equals(number.get(receipts)));
        // the receipt opened again from the list shows the invoice number typed
        Activity again = open(89);
        waitShown(again, "打印纸二十箱");
        tap(fragment(again, BaseListFragment.class), "打印纸二十箱");
        Activity bill = start(shadowOf(again).getNextStartedActivityForResult().intent);
        // The reopened receipt shows the invoice number typed, read back from the server.
        assertEquals("FP-0012345", ((SingleLineView) bill.findViewById(R.id.slv_invoiceNo)).getTextContent());
    }

    @Test
    public void retailInboundReceiptSavedWhileTheServerIsOutOfReachLeavesNoLoadingDialogOverItsForm() throws Exception {
        Activity list = open(89);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        pick(form, "办公用品类");
        ((SingleLineView) form.findViewById(R.id.slv_minCom)).setTextContent("墨盒三盒");
        // The form has loaded; only its save meets the closed port.
        pointHostAtAClosedPort(form);
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // Waits until any toast is shown, then checks its text, since the failure is answered off
        // the main thread.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // the form stays, told that the save failed, and no loading dialog is left over it
        assertEquals("操作失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void purchaseDeliveryOrdersKeepTheIndentsMadeInTheirForm() throws Exception {
        // `newOrder(127)` opens a blank form of the delivery order job.
        Activity form = CustomerSalesJobsTest.newOrder(127);
        // On this job party B is captioned as the supplier and party A's row is hidden.
        assertEquals("供应商：", ((SingleLineView) form.findViewById(R.id.slv_partbName)).getTextTitle());
        assertEquals(View.GONE, form.findViewById(R.id.slv_partaName).getVisibility());
        int saves = server.received("rContractListMain/saveInfo.ht").size();
        // Saving the blank form must send nothing: the count is unchanged.
        option(fragment(form, SaleOrderDetailFragment.class), R.id.menu_item_save);
        assertEquals(saves, server.received("rContractListMain/saveInfo.ht").size());

        CustomerSalesJobsTest.makeOrder(127, "DH-001", "丰收农资", "钾肥", "20");
        CustomerSalesJobsTest.makeOrder(127, "DH-002", "绿源农资", "尿素", "8");
        // The last save is the second order's. It goes out as "out" with record style "indent",
        // names that supplier's ledger id as `partId`, and carries a non-empty id.
        JSONObject saved = new JSONObject(last("rContractListMain/saveInfo.ht").get("json"));
        assertEquals("out", saved.getString("contractProperty"));
        assertEquals("indent", saved.getString("recordStyle"));
        assertEquals("E006", saved.getString("partId"));
        assertFalse(saved.getString("id").isEmpty());
        // An order made on 128 must stay out of 127's list.
        CustomerSalesJobsTest.makeOrder(128, "DH-009", "东湖果园", "复合肥", "1");

        String shown = waitShown(open(127), "DH-002");
        // 127 lists both of its orders with their supplier, and not 128's order.
        assertTrue(shown, shown.contains("DH-001") && shown.contains("丰收农资") && !shown.contains("DH-009"));
        String sales = waitShown(open(128), "DH-009");
        assertFalse(sales, sales.contains("DH-001"));
    }

    @Test
    public void purchaseOrderQueriesGroupTheGoodsOfTheOrdersMade() throws Exception {
        // A purchase order with two lines, 10 of one material and 1 of another.
        CustomerSalesJobsTest.makeOrder(611, "CG-001", "丰收农资", "钾肥", "10", "尿素", "1");
        CustomerSalesJobsTest.makeOrder(127, "DH-003", "绿源农资", "尿素", "8");
        // the sale side's order and indent (801, 128) belong to the sale queries
        CustomerSalesJobsTest.makeOrder(801, "DD-301", "青山农场", "复合肥", "2");
        CustomerSalesJobsTest.makeOrder(128, "DH-301", "东湖果园", "复合肥", "1");
        String orders = waitShown(open(403), "CG-001");
        // 403 groups the purchase order's goods, without the indent.
        assertTrue(orders, orders.contains("钾肥") && orders.contains("丰收农资") && !orders.contains("DH-003"));
        assertFalse(orders, orders.contains("DD-301"));
        String indents = waitShown(open(130), "DH-003");
        // 130 groups the indent's goods, without the purchase order.
        assertTrue(indents, indents.contains("尿素") && indents.contains("绿源农资") && !indents.contains("CG-001"));
        assertFalse(indents, indents.contains("DH-301"));
        // an order's amount is its lines' total (1800 a ton)
        assertTrue(waitShown(open(127), "DH-003").contains("14,400.00元"));
        Activity query = open(403);
        waitShown(query, "CG-001");
        String line = waitShown(CustomerSalesJobsTest.orderLine(query, "CG-001"), "CG-001");
        // The purchase order's line total is 10 + 1 = 11 tons at 1800, which is 19800.00.
        assertTrue(line, line.contains("19800.00"));
    }

    @Test
    public void purchaseOrderMadeFromAPassedSaleOrderListsTheSaleOrdersGoods() throws Exception {
        // A sale order of 4, submitted and agreed to, which the purchase side can then be based
        // on.
        passedOrder(801, "XS-501", "4");
        // 611's 基于销售单 (item 4) offers the passed sale order; picked and confirmed, the new purchase order has its goods
        Activity list = open(611);
        // Item 4 of the list fragment's menu starts the sale-order picker for a result.
        option(fragment(list, BaseListFragment.class), 4);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Activity pick = start(asked.intent);
        waitShown(pick, "XS-501");
        tap(fragment(pick, BaseListFragment.class), "XS-501");
        // Clearing Robolectric's record of earlier alert dialogs means the dialog confirmed next
        // is the one the result raises.
        org.robolectric.shadows.ShadowAlertDialog.reset();
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The result raises a confirmation dialog; accepting it makes the draft purchase order.
        CustomerSalesJobsTest.confirmDialog();
        // The new purchase order is the row in 草稿.
        Activity order = ProjectScoreJobsTest.openRow(open(611), "草稿|");
        // Its line list carries the sale order's goods and quantity of 4.
        assertTrue(waitShown(fragment(order, com.velvenor.managesystem.ui.SaleOrderSublListFragment.class).getView(), "复合肥").contains("复合肥|4|"));
        // At 2,000 a unit, 4 units come to 8,000.00元 in the list row.
        assertTrue(waitShown(open(611), "草稿|").contains("8,000.00元"));
    }

    @Test
    public void submittedPurchaseOrdersReachTheApproverUnderTheirSuppliersName() throws Exception {
        // 611's order and 127's indent, submitted by 张三, wait in 李四's to-do under the party that they buy from
        for (String[] made : new String[][]{{"611", "CG-801", "丰收农资", "钾肥"}, {"127", "DH-801", "绿源农资", "尿素"}}) {
            Activity order = CustomerSalesJobsTest.makeOrder(Integer.parseInt(made[0]), made[1], made[2], made[3], "2");
            int runs = server.received("rContractListMain/run.ht").size();
            option(fragment(order, SaleOrderDetailFragment.class), R.id.menu_item_submit);
            CustomerSalesJobsTest.confirmDialog();
            // `posted` returns once the run request sent by this submit has been received.
            posted("rContractListMain/run.ht", runs);
        }
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        // Both suppliers' names must appear in the approver's to-do.
        String todo = waitShown(open(21), "丰收农资");
        assertTrue(todo, todo.contains("绿源农资"));
        // 丰收农资's form names its supplier; agreed, it is in her done list under that name
        Activity task = AttendanceTaskJobsTest.openTask(tasks(21), TaskListFragment.class, "丰收农资");
        // The task's form names the contract number and its supplier.
        waitShown(task, "合同编号|CG-801|供应商|丰收农资|");
        ((android.widget.RadioButton) task.findViewById(R.id.rb_one)).setChecked(true);
        fragment(task, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_confirm));
        waitFor(task::isFinishing);
        Activity done = tasks(22);
        // The done list is searched with its 是 answer so the agreed task appears.
        AttendanceTaskJobsTest.searchTasks(done, null, "是");
        waitShown(fragment(done, TaskListFragment.class).getView(), "丰收农资");
        // 绿源农资's, handed over to 张三, waits for him in its history
        Activity other = AttendanceTaskJobsTest.openTask(tasks(21), TaskListFragment.class, "绿源农资");
        // 转办 on the second task starts the hand-over form for a result.
        fragment(other, ToDoFormDetailFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_convert));
        Activity hand = start(shadowOf(other).getNextStartedActivityForResult().intent);
        hand.findViewById(R.id.ib_recipient).performClick();
        // The recipient is picked from the person list.
        AttendanceTaskJobsTest.pickPerson(hand, "张三");
        ((android.widget.EditText) hand.findViewById(R.id.et_change_cause)).setText("张三跟进");
        // The hand-over is confirmed with a reason, and its form closes once that is answered.
        shadowOf(hand).clickMenuItem(R.id.menu_item_confirm);
        waitFor(hand::isFinishing);
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        // Signed in again as the default account, the handed-over task shows the default account
        // as executor, with its result still 待审批.
        waitShown(AttendanceTaskJobsTest.openTask(tasks(21), TaskListFragment.class, "绿源农资"), "审批节点：|审批|执行人：|张三|审批意见：||审批结果：|待审批|");
        // Clears the shared task store so later tests load their to-dos afresh.
        com.velvenor.managesystem.entity.TaskLab.get(org.robolectric.RuntimeEnvironment.getApplication()).removeAll();
    }

    /** A task screen opened afresh: the task screens share their tasks until the user leaves them. */
    private static Activity tasks(int code) throws Exception {
        // Tasks stay shared between task screens, so the store is emptied before each screen is
        // opened.
        com.velvenor.managesystem.entity.TaskLab.get(org.robolectric.RuntimeEnvironment.getApplication()).removeAll();
        return open(code);
    }

    @Test
    public void contractInvoicesMoveTheirOrderFromPartToFullyInvoiced() throws Exception {
        // 张三's order of 2,000.00元 from 801, agreed to by 李四, is invoiced through 72 in two parts
        passedOrder(801, "DD-701", "1");
        // A first invoice of 500, against the order picked on the form.
        invoiceOrder("DD-701", "FP-0701", "500");
        assertEquals("DD-701", new JSONObject(last("rProInvoiceRecd/save.ht").get("json")).getString("contractBillName"));
        // After a part is invoiced, 402 searched by 部分开票 lists the order.
        assertTrue(ordersInTicketState(402, "部分开票").contains("DD-701"));
        // a number that the member's invoices hold already is refused, and nothing is saved
        Activity again = invoiceForm(open(72));
        ((SingleLineView) again.findViewById(R.id.et_receiptNumber_receiptInfo)).setTextContent("FP-0701");
        int saves = server.received("rProInvoiceRecd/save.ht").size();
        shadowOf(again).clickMenuItem(R.id.menu_item_save);
        // The duplicate is refused with 已存在相同的记录, and the save count shows nothing was saved.
        waitFor(() -> "已存在相同的记录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(saves, server.received("rProInvoiceRecd/save.ht").size());
        // the second invoice is for what is left, the picked order's own figure; then the order is offered no more
        invoiceOrder("DD-701", "FP-0702", null);
        // 2000 less the 500 already invoiced is 1500.
        assertEquals(1500, new JSONObject(last("rProInvoiceRecd/save.ht").get("json")).getDouble("makedInvoiceAmount"), 0);
        // Once fully invoiced the order is found under 全额开票.
        assertTrue(ordersInTicketState(402, "全额开票").contains("DD-701"));
        Activity contracts = contractPicker(invoiceForm(open(72)));
        // The fully invoiced order is no longer offered in the contract picker.
        assertFalse(shown(contracts.findViewById(android.R.id.content)).contains("DD-701"));
    }

    /** 张三's order for 青山农场 made from the code's form and submitted, then agreed to by 李四. */
    private static void passedOrder(int code, String number, String quantity) throws Exception {
        Activity order = CustomerSalesJobsTest.makeOrder(code, number, "青山农场", "复合肥", quantity);
        // Count before submit, so `posted` waits for this order's run request.
        int runs = server.received("rContractListMain/run.ht").size();
        option(fragment(order, SaleOrderDetailFragment.class), R.id.menu_item_submit);
        CustomerSalesJobsTest.confirmDialog();
        posted("rContractListMain/run.ht", runs);
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        // The approver's to-do lists the order under its customer's name, which `agree` taps.
        agree("青山农场");
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
    }

    @Test
    public void contractInvoiceOverTwoOrdersInvoicesEachOfThem() throws Exception {
        // 张三's order of 2,000.00元 from 801 and order of 4,000.00元 from 128, agreed to by 李四, are picked together on one invoice
        String[] numbers = {"DD-731", "DD-732"};
        for (int i = 0; i < numbers.length; i++) {
            // The first order is made on 801 with 1 unit, the second on 128 with 2, giving 2,000
            // and 4,000.
            passedOrder(i == 0 ? 801 : 128, numbers[i], String.valueOf(i + 1));
        }
        Activity form = invoiceForm(open(72));
        Activity contracts = contractPicker(form);
        ContractReceiptListFragment orders = fragment(contracts, ContractReceiptListFragment.class);
        // Waiting for the second order means the picker's list has loaded.
        waitShown(orders.getView(), numbers[1]);
        tap(orders, numbers[0]);
        tap(orders, numbers[1]);
        option(orders, R.id.menu_item_confirm);
        // The picker's result is handed back under the intent that started it.
        shadowOf(form).receiveResult(contracts.getIntent(), shadowOf(contracts).getResultCode(), shadowOf(contracts).getResultIntent());
        // Both orders picked together prefill the tax total with 2000 + 4000 = 6000.00.
        assertEquals("6000.00", ((TextView) form.findViewById(R.id.et_taxTotal_receiptInfo)).getText().toString());
        // an invoice of 5,000.00元, less than both: each takes its share in the order picked, the first all of its own, the other the rest
        ((TextView) form.findViewById(R.id.et_taxTotal_receiptInfo)).setText("5000");
        saveInvoice(form, "FP-0731");
        assertTrue(ordersInTicketState(402, "全额开票").contains(numbers[0]));
        // The second order is found under 部分开票 in 129's list.
        assertTrue(ordersInTicketState(129, "部分开票").contains(numbers[1]));
        // 72 offers the first no more, and the other for the 1,000.00元 left of it
        Activity again = invoiceForm(open(72));
        Activity offered = contractPicker(again);
        assertFalse(shown(offered.findViewById(android.R.id.content)).contains(numbers[0]));
        tap(fragment(offered, ContractReceiptListFragment.class), numbers[1]);
        option(fragment(offered, ContractReceiptListFragment.class), R.id.menu_item_confirm);
        shadowOf(again).receiveResult(offered.getIntent(), shadowOf(offered).getResultCode(), shadowOf(offered).getResultIntent());
        // Only the second order is offered now, with 4000 less 3000 = 1000.00 left.
        assertEquals("1000.00", ((TextView) again.findViewById(R.id.et_taxTotal_receiptInfo)).getText().toString());
    }

    /** Saves 72's invoice of the amount (null: the form's own) for the order of 青山农场 picked under 合同单据. */
    private static void invoiceOrder(String order, String number, String amount) throws Exception {
        Activity form = invoiceForm(open(72));
        Activity contracts = contractPicker(form);
        ContractReceiptListFragment orders = fragment(contracts, ContractReceiptListFragment.class);
        // Waits until the order is listed before picking it.
        waitShown(orders.getView(), order);
        tap(orders, order);
        option(orders, R.id.menu_item_confirm);
        shadowOf(form).receiveResult(contracts.getIntent(), shadowOf(contracts).getResultCode(), shadowOf(contracts).getResultIntent());
        // The picked order's number fills the 合同单据 field.
        assertEquals(order, ((SingleLineView) form.findViewById(R.id.tv_contractBill_receiptInfo)).getTextContent());
        // the order's amount (contractAmount) is captioned as one
        assertEquals("合同金额", ((SingleLineView) form.findViewById(R.id.et_contractAccount_receiptInfo)).getTextTitle());
        // With no amount given, the form's own figure is saved.
        if (amount != null) {
            ((TextView) form.findViewById(R.id.et_taxTotal_receiptInfo)).setText(amount);
        }
        saveInvoice(form, number);
    }

    /** A new invoice form from 72's list for 青山农场, picked from the ledger. */
    private static Activity invoiceForm(Activity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.tv_unitName_receiptInfo)).getTvContent().performClick();
        // The unit field starts the ledger for a result; its intent is kept to hand the result
        // back.
        Intent ledger = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity units = start(ledger);
        waitShown(units, "青山农场");
        tap(fragment(units, BaseListFragment.class), "青山农场");
        // The picked unit returns to the form and fills its details.
        shadowOf(form).receiveResult(ledger, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        return form;
    }

    /** The picker of the unit's contracts that the form's 合同单据 opens, once they are listed. */
    private static Activity contractPicker(Activity form) throws Exception {
        ((SingleLineView) form.findViewById(R.id.tv_contractBill_receiptInfo)).getTvContent().performClick();
        // 合同单据 starts the contract picker for a result, which is started from the recorded intent.
        Activity contracts = start(shadowOf(form).getNextStartedActivityForResult().intent);
        // Returns once the picker's lists have been answered.
        waitForAnswers();
        return contracts;
    }

    /** What the order list of the code (402, 129) lists once searched by the 开票状态. */
    private static String ordersInTicketState(int code, String state) throws Exception {
        Activity orders = open(code);
        // The order list's opening requests are answered before its search is opened.
        waitForAnswers();
        option(fragment(orders, OrderContractListFragment.class), R.id.menu_item_query);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(orders).getNextStartedActivityForResult();
        Activity query = start(asked.intent);
        ((SingleLineViewNew) query.findViewById(R.id.slv_ticketState)).getTvContent().performClick();
        pick(query, state);
        shadowOf(query).clickMenuItem(13142);
        // Count before the result is handed back, so `posted` waits for the list request it
        // causes.
        int lists = server.received("ContractDetailListWithContract.ht").size();
        shadowOf(orders).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        posted("ContractDetailListWithContract.ht", lists);
        // Returns the rendered screen once that request's answer has arrived.
        waitForAnswers();
        return shown(orders.findViewById(android.R.id.content));
    }

    @Test
    public void contractInvoiceOffersTheUnitsOwnSaleBillsAndWhatIsLeftOfThem() throws Exception {
        // 81's bills for 青山农场 (4,000.00元) and for 南岭林场; 72's unit 青山农场 is offered its own alone
        String own = saleBillFor("青山农场", "2");
        String other = saleBillFor("南岭林场", "3");
        Activity form = invoiceForm(open(72));
        // The picker opened after the bill request is received, so its bills tab has its rows.
        Activity pager = billPicker(form);
        pickBill(form, pager, own);
        // The picker must not offer the other customer's bill.
        assertFalse(shown(pager.findViewById(android.R.id.content)).contains(other));
        assertEquals(own, ((SingleLineView) form.findViewById(R.id.tv_contractBill_receiptInfo)).getTextContent());
        // 2 units at 2,000 prefill the tax total with 4000.00.
        assertEquals("4000.00", ((TextView) form.findViewById(R.id.et_taxTotal_receiptInfo)).getText().toString());
        ((TextView) form.findViewById(R.id.et_taxTotal_receiptInfo)).setText("1500");
        // A first invoice of 1500 against the bill.
        saveInvoice(form, "FP-0801");
        assertEquals(own, new JSONObject(last("rProInvoiceRecd/save.ht").get("json")).getString("contractBillName"));
        // the next invoice is for what is left of the bill; then the bill is offered no more
        Activity again = invoiceForm(open(72));
        pickBill(again, billPicker(again), own);
        // 4000 less the 1500 invoiced leaves 2500.00 for the next invoice.
        assertEquals("2500.00", ((TextView) again.findViewById(R.id.et_taxTotal_receiptInfo)).getText().toString());
        saveInvoice(again, "FP-0802");
        Activity last = billPicker(invoiceForm(open(72)));
        // Once fully invoiced, the bill is no longer offered.
        assertFalse(shown(last.findViewById(android.R.id.content)).contains(own));
    }

    /** The picker of the unit's bills and contracts that the form's 合同单据 opens, once its bills are listed. */
    private static Activity billPicker(Activity form) throws Exception {
        // Count before the picker opens, so `posted` waits for its bills request.
        int lists = server.received("rOutappMain/getDetialByContract.ht").size();
        Activity pager = contractPicker(form);
        posted("rOutappMain/getDetialByContract.ht", lists);
        waitForAnswers();
        return pager;
    }

    /** Picks the bill on the picker's bills tab and hands it to the form. */
    private static void pickBill(Activity form, Activity pager, String bill) throws Exception {
        com.velvenor.managesystem.ui.BillListFragment bills = fragment(pager, com.velvenor.managesystem.ui.BillListFragment.class);
        // Waits for the bill in the bills tab's own view before tapping it.
        waitShown(bills.getView(), bill);
        tap(bills, bill);
        option(bills, R.id.menu_item_confirm);
        // The pager's result is handed back under the intent that started it.
        shadowOf(form).receiveResult(pager.getIntent(), shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
    }

    /** Saves the invoice form under the number, once it has closed. */
    private static void saveInvoice(Activity form, String number) throws Exception {
        ((SingleLineView) form.findViewById(R.id.et_affairContent_receiptInfo)).setTextContent("化肥货款");
        ((SingleLineView) form.findViewById(R.id.et_receiptNumber_receiptInfo)).setTextContent(number);
        // Saving sends the description and number filled in just above.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // The form signals success through its result code.
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
    }

    /** Saves 81's sale bill for the customer picked from the customer list, with one line of 复合肥; answers its number. */
    private static String saleBillFor(String customer, String count) throws Exception {
        Activity list = open(81);
        // Reads 81's list fragment's private `moutbillNo` and waits until it is set, so 新增 opens
        // with a number.
        java.lang.reflect.Field number = RetailOutListFragment.class.getDeclaredField("moutbillNo");
        number.setAccessible(true);
        waitFor(() -> number.get(fragment(list, RetailOutListFragment.class)) != null);
        shadowOf(list).clickMenuItem(R.id.menu_item_add);
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((SingleLineView) form.findViewById(R.id.slv_mcustomerName)).getTvContent().performClick();
        // The customer field starts the customer list for a result; that result fills the bill's
        // customer.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity customers = start(asked);
        waitShown(customers, customer);
        tap(fragment(customers, BaseListFragment.class), customer);
        shadowOf(form).receiveResult(asked, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        ((SingleLineView) form.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        pick(form, "化肥类");
        ((SingleLineView) form.findViewById(R.id.slv_storageName)).getTvContent().performClick();
        pick(form, "一号成品仓");
        ((SingleLineView) form.findViewById(R.id.slv_invoiceType)).getTvContent().performClick();
        pick(form, "增值税普通发票");
        // The bill head is saved before its line, which needs the saved bill.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // The line is added from the bill's line list fragment.
        option(fragment(form, RetailOutMaterielListFragment.class), R.id.menu_item_add);
        Activity line = start(shadowOf(form).getNextStartedActivityForResult().intent);
        ((SingleLineView) line.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(line, "化肥类");
        ((SingleLineView) line.findViewById(R.id.slv_materialName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(line, "复合肥");
        ((SingleLineView) line.findViewById(R.id.slv_outappNumber)).setTextContent(count);
        option(fragment(line, com.velvenor.managesystem.ui.RetailOutMaterieDetailFragment.class), R.id.menu_item_save);
        waitFor(() -> shadowOf(line).getResultCode() == Activity.RESULT_OK);
        // The bill's number is read from the form after saving, and it is how the bill is found in
        // lists.
        return ((SingleLineView) form.findViewById(R.id.slv_moutbillNo)).getTextContent();
    }

    @Test
    public void materialOutboundBillSentOnIsStoppedChangedAndPassedOnceItsApproverAgrees() throws Exception {
        CustomerSalesJobsTest.makeSaleBill(88, "车间领用尿素", "尿素", "2");
        CustomerSalesJobsTest.makeSaleBill(88, "车间领用复合肥", "复合肥", "3");
        for (String[] step : new String[][]{{"车间领用尿素", "submit"}, {"车间领用复合肥", "delete"}}) {
            // The first bill is submitted; the second is deleted through the same helper.
            onBill(88, step[0], step[1].equals("submit") ? R.id.menu_item_submit : R.id.menu_item_delete);
        }
        String shown = waitShown(open(88), "车间领用尿素|审核中|");
        // The submitted bill reads 审核中 and the deleted one is gone.
        assertFalse(shown, shown.contains("车间领用复合肥"));
        // waiting for its check, it offers 终止 alone; stopped, it is 已终止, and is changed and sent again
        Activity list = open(88);
        waitShown(list, "车间领用尿素");
        tap(fragment(list, BaseListFragment.class), "车间领用尿素");
        Activity bill = start(shadowOf(list).getNextStartedActivityForResult().intent);
        android.view.Menu offered = CustomerSalesJobsTest.menuOf(fragment(bill, com.velvenor.managesystem.ui.RetailOutMainDetailFragment.class));
        // Waiting for approval, the detail offers a single action.
        assertEquals(1, offered.size());
        // That single item is 终止, run through the menu by its id.
        offered.performIdentifierAction(R.id.menu_item_stop, 0);
        waitFor(bill::isFinishing);
        Activity stopped = open(88);
        waitShown(stopped, "车间领用尿素|已终止|");
        tap(fragment(stopped, BaseListFragment.class), "车间领用尿素");
        Activity again = start(shadowOf(stopped).getNextStartedActivityForResult().intent);
        ((SingleLineView) again.findViewById(R.id.slv_moutCom)).setTextContent("车间再领尿素");
        shadowOf(again).clickMenuItem(R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(again::isFinishing);
        // The changed bill is under review under its new description.
        waitShown(open(88), "车间再领尿素|审核中|");
        // 李四, the approver, agrees in her to-do; the bill, listed by its number, is passed in 张三's list
        agreeAsLisi(number("rOutappMain", "moutCom", "车间再领尿素", "moutbillNo"));
        waitShown(open(88), "车间再领尿素|审核通过|");
    }

    @Test
    public void outboundBillPurchaseOrderAndNoticeTurnedBackAreChangedAndSubmittedAgainFromTheirDetail() throws Exception {
        CustomerSalesJobsTest.makeSaleBill(88, "车间退回尿素", "尿素", "2");
        // The bill is submitted so it can be turned back.
        onBill(88, "车间退回尿素", R.id.menu_item_submit);
        Activity order = CustomerSalesJobsTest.makeOrder(611, "CG-901", "绿源农资", "钾肥", "2");
        option(fragment(order, SaleOrderDetailFragment.class), R.id.menu_item_submit);
        CustomerSalesJobsTest.confirmDialog();
        waitForAnswers();
        // A notice on 65 is submitted through its own helper.
        StatisticsOfficeJobsTest.notice(open(65), "仓库盘点通知", R.id.menu_item_submit);
        String bill = number("rOutappMain", "moutCom", "车间退回尿素", "moutbillNo");
        // The approver turns all three back with `rb_two`, finding each by its number, supplier or
        // title.
        answerAsLisi(R.id.rb_two, bill, "绿源农资", "仓库盘点通知");
        // each is back with 张三 in its table's turn-back status (已终止), and its detail offers to change and submit it again
        onBill(88, "车间退回尿素|已终止", R.id.menu_item_submit);
        // The order's row joins supplier, status and number, so only the turned-back order
        // matches.
        Activity again = ProjectScoreJobsTest.openRow(open(611), "绿源农资|已终止|CG-901");
        option(fragment(again, SaleOrderDetailFragment.class), R.id.menu_item_submit);
        CustomerSalesJobsTest.confirmDialog();
        waitForAnswers();
        Activity notice = ProjectScoreJobsTest.openRow(open(65), "仓库盘点通知");
        shadowOf(notice).clickMenuItem(R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(notice::isFinishing);
        // Now the approver agrees to all three.
        answerAsLisi(R.id.rb_one, bill, "绿源农资", "仓库盘点通知");
        waitShown(open(88), "车间退回尿素|审核通过|");
        waitShown(open(611), "绿源农资|已确认|CG-901|");
        BaseListFragment notices = fragment(open(65), BaseListFragment.class);
        // The notice list's rows are read one by one, so the title and 审核通过 must belong to the
        // same row.
        waitFor(() -> StatisticsOfficeJobsTest.rows(notices).stream().anyMatch(row -> row.contains("仓库盘点通知|") && row.contains("审核通过|")));
    }

    @Test
    public void receivablesListTheSaleOrdersAndPayablesThePurchaseOrdersMade() throws Exception {
        CustomerSalesJobsTest.makeOrder(611, "CG-701", "丰收农资", "钾肥", "10");
        // A sale order whose contract kind and kind description are then picked and saved.
        Activity order = CustomerSalesJobsTest.makeOrder(801, "XS-701", "青山农场", "尿素", "5");
        // its 合同类型 picked among the seed's sale kinds, it keeps the number that it was given
        ((SingleLineView) order.findViewById(R.id.slv_contractKindName)).getTvContent().performClick();
        CustomerSalesJobsTest.choose(order, "农机销售合同");
        // The kind descriptions depend on the picked kind, so they are loaded before 合同类型说明 is
        // opened.
        waitForAnswers();
        // and its 合同类型说明 among that kind's own
        SingleLineView kindDesc = (SingleLineView) order.findViewById(R.id.slv_contractKindDesc);
        kindDesc.getTvContent().performClick();
        pick(order, "配件销售");
        assertEquals("配件销售", kindDesc.getTextContent());
        ((SingleLineView) order.findViewById(R.id.slv_contractCode)).setTextContent("XS-701");
        // Saved with its kind, its kind description and its number.
        option(fragment(order, SaleOrderDetailFragment.class), R.id.menu_item_save);
        waitForAnswers();
        // A second sale order for the same customer adds to the per-kind totals.
        CustomerSalesJobsTest.makeOrder(801, "XS-702", "青山农场", "尿素", "2");
        Activity screen = open(71);
        String gathering = waitShown(fragment(screen, com.velvenor.managesystem.ui.ShouldGatheringListFragment.class).getView(), "XS-701");
        assertFalse(gathering, gathering.contains("CG-701"));
        String paying = waitShown(fragment(screen, com.velvenor.managesystem.ui.ShouldPayListFragment.class).getView(), "CG-701");
        assertTrue(paying, paying.contains("丰收农资") && !paying.contains("XS-701"));
        // what is left to pay is the order's amount, nothing of it settled yet
        assertTrue(paying, paying.contains("18000元"));
        // its detail shows the payable's rows alone, not the receivable's left empty
        tap(fragment(screen, com.velvenor.managesystem.ui.ShouldPayListFragment.class), "CG-701");
        // The payable's detail is started without a result and is read whole.
        String payable = shown(start(shadowOf(screen).getNextStartedActivity()).findViewById(android.R.id.content));
        // It shows 未付款明细 with the full amount, and no 未结算明细 row.
        assertTrue(payable, payable.contains("未付款明细|18000|") && !payable.contains("未结算明细"));
        // 统计 sums the receivables by customer and, 分类统计 ticked at first as the other two, by kind: a row for each kind of 青山农场's sale orders
        com.velvenor.managesystem.ui.ShouldGatheringListFragment gatheringList = fragment(screen, com.velvenor.managesystem.ui.ShouldGatheringListFragment.class);
        option(gatheringList, R.id.menu_item_contract);
        // Waits for the statistic row of the kind just picked.
        String summed = waitShown(start(shadowOf(screen).getNextStartedActivity()), "青山农场|农机销售合同|");
        // Groups the server's "in" contracts for this customer by kind, summing `contractAmount`
        // as BigDecimal. For example, two orders of 9000 and 3600 of one kind give "…|kind" →
        // 12600.
        Map<String, java.math.BigDecimal> totals = server.table("rContractListMain").stream().filter(row -> "青山农场".equals(row.get("partName"))
                && "in".equals(row.get("contractProperty"))).collect(java.util.stream.Collectors.groupingBy(row -> "青山农场|" + row.getOrDefault("contractKindName", ""),
                java.util.stream.Collectors.reducing(java.math.BigDecimal.ZERO, row -> new java.math.BigDecimal(String.valueOf(row.get("contractAmount"))), java.math.BigDecimal::add)));
        // One occurrence of the customer per kind row, so the text splits into the number of kinds
        // plus 1 pieces.
        assertEquals(summed, totals.size() + 1, summed.split("青山农场").length);
        // `stripTrailingZeros().toPlainString()` turns 18000.00 into "18000", matching the row's
        // amount cell.
        totals.forEach((kind, total) -> assertTrue(summed, summed.contains(kind + "||" + total.stripTrailingZeros().toPlainString() + "|")));
        // searched with 未结算 unticked, the order that nothing has settled leaves the list
        option(gatheringList, R.id.menu_item_query);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity search = start(asked.intent);
        ((android.widget.CheckBox) search.findViewById(R.id.cb_notPay_gatherPay)).setChecked(false);
        option(fragment(search, com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.class), R.id.menu_item_confirm);
        // Count before the result, so the wait below sees this search's request.
        int before = server.received("queryContractOrderForMobile.ht").size();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The captured `before` is effectively final, so the lambda can read it while polling.
        waitFor(() -> server.received("queryContractOrderForMobile.ht").size() > before);
        waitForAnswers();
        // The unsettled sale order must have left the receivables list.
        assertFalse(shown(gatheringList.getView()), shown(gatheringList.getView()).contains("XS-701"));
    }

    @Test
    public void retailInboundReceiptSubmittedLeavesItsDraftAndIsPassedByItsApprover() throws Exception {
        for (String goods : new String[]{"会议室座椅十把", "档案柜两个"}) {
            Activity list = open(89);
            shadowOf(list).clickMenuItem(R.id.menu_item_add);
            Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
            // the material kind is required
            option(fragment(form, com.velvenor.managesystem.ui.RetailInDetailFragment.class), R.id.menu_item_save);
            assertEquals("请填写完整", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ((SingleLineView) form.findViewById(R.id.slv_materialKindName)).getTvContent().performClick();
            pick(form, "办公用品类");
            ((SingleLineView) form.findViewById(R.id.slv_minCom)).setTextContent(goods);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // Each receipt head is saved before the next one is made.
            waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        }
        for (String[] step : new String[][]{{"会议室座椅十把", "submit"}, {"档案柜两个", "delete"}}) {
            // The first receipt is submitted and the second is deleted.
            onBill(89, step[0], step[1].equals("submit") ? R.id.menu_item_submit : R.id.menu_item_delete);
        }
        Activity submitted = open(89);
        String shown = waitShown(submitted, "会议室座椅十把|审核中|");
        assertFalse(shown, shown.contains("档案柜两个"));
        // its detail names the status that it has moved to and offers to stop it (终止); stopped, it is sent again
        tap(fragment(submitted, BaseListFragment.class), "会议室座椅十把");
        Activity waiting = start(shadowOf(submitted).getNextStartedActivityForResult().intent);
        String detail = shown(waiting.findViewById(android.R.id.content));
        // The detail names its status cell 入库单状态 with 审核中.
        assertTrue(detail, detail.contains("入库单状态|审核中|"));
        // 终止 is sent through the detail fragment's menu.
        option(fragment(waiting, com.velvenor.managesystem.ui.RetailInDetailFragment.class), R.id.menu_item_stop);
        waitFor(waiting::isFinishing);
        Activity stopped = open(89);
        waitShown(stopped, "会议室座椅十把|已终止|");
        tap(fragment(stopped, BaseListFragment.class), "会议室座椅十把");
        Activity again = start(shadowOf(stopped).getNextStartedActivityForResult().intent);
        // The stopped receipt's detail reads 已终止 before it is submitted again.
        assertTrue(shown(again.findViewById(android.R.id.content)).contains("入库单状态|已终止|"));
        option(fragment(again, com.velvenor.managesystem.ui.RetailInDetailFragment.class), R.id.menu_item_submit);
        StatisticsOfficeJobsTest.confirm();
        waitFor(again::isFinishing);
        // 李四, the approver, agrees in her to-do, and the receipt is passed in 张三's list and its detail
        agreeAsLisi(number("rInappMain", "minCom", "会议室座椅十把", "minbillno"));
        Activity passed = open(89);
        waitShown(passed, "会议室座椅十把|审核通过|");
        tap(fragment(passed, BaseListFragment.class), "会议室座椅十把");
        detail = shown(start(shadowOf(passed).getNextStartedActivityForResult().intent).findViewById(android.R.id.content));
        // The passed receipt's detail reads 审核通过.
        assertTrue(detail, detail.contains("入库单状态|审核通过|"));
    }

    @Test
    public void personalLoansOfTheSeedsKindsAreListedAfterTheirAmountIsAskedFor() throws Exception {
        // Each pair is a loan kind the seed offers and an amount.
        for (String[] loan : new String[][]{{"差旅借款", "900"}, {"备用金借款", "600"}}) {
            Activity form = loanForm();
            waitShown(form, "差旅借款");
            // the loan kinds that the seed keeps for the loan's certificate
            ((SingleLineViewNew) form.findViewById(R.id.tv_certificateKind)).getTvContent().performClick();
            // The loan kind is picked from those the certificate offers.
            pick(form, loan[0]);
            ((TextView) form.findViewById(R.id.et_expenseDesc)).setText(loan[0] + "申请");
            ((TextView) form.findViewById(R.id.tv_applyPayDate)).setText("2099-01-01");
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // A save without an amount is refused with 借款金额不能为空, and the form stays open.
            assertEquals("借款金额不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ((SingleLineView) form.findViewById(R.id.et_poutAmount)).setTextContent(loan[1]);
            shadowOf(form).clickMenuItem(R.id.menu_item_save);
            // With the amount typed, the save goes through and the form closes.
            waitFor(form::isFinishing);
        }
        // The second kind's save sends `categoryCode` JK02.
        assertEquals("JK02", new JSONObject(last("rExpenseInExpMain/saveInfo.ht").get("json")).getString("categoryCode"));
        String shown = waitShown(open(51), "备用金借款申请");
        assertTrue(shown, shown.contains("差旅借款申请") && shown.contains("600"));
        // Deletes the first draft, checking that the second remains listed.
        deleteDraft("差旅借款申请", "备用金借款申请");
    }

    @Test
    public void loanFormsTotalTheUsersApprovedLoans() throws Exception {
        Activity before = loanForm();
        waitShown(before, "差旅借款");
        // The loan sum shown before any new loan is the baseline.
        String sum = ((SingleLineViewNew) before.findViewById(R.id.tv_sumBorrow)).getTextContent();
        // The sum must be a plain decimal, optionally negative, for `BigDecimal` to parse it
        // below.
        assertTrue(sum, sum.matches("-?\\d+(\\.\\d+)?"));
        // 张三 sends two loans of 700 on; 李四 agrees to the first alone
        sendLoan("年会筹备借款", "700");
        sendLoan("年会二次借款", "700");
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        // Only the first loan is agreed to; the second stays waiting.
        agree("年会筹备借款");
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        Activity form = loanForm();
        waitShown(form, "差旅借款");
        // Only the approved loan counts: for example, a baseline of 200 becomes 900 after the
        // approved 700.
        assertEquals(new java.math.BigDecimal(sum).add(new java.math.BigDecimal("700")).toPlainString(),
                ((SingleLineViewNew) form.findViewById(R.id.tv_sumBorrow)).getTextContent());
    }

    @Test
    public void repaymentFormShowsTheRepaymentKindAndAsksForItsAmount() throws Exception {
        // 员工还款, the fourth kind that 51's 新增 offers: its form opens with the seed's kind and refuses an empty amount
        Activity form = certificateForm(3);
        waitShown(form, "借款归还");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // A save with no amount is refused with 请填写还款金额.
        assertEquals("请填写还款金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repaymentFormTakesAnAttachmentWhoseNameHasNoDot() throws Exception {
        Activity form = certificateForm(3);
        waitShown(form, "借款归还");
        // the attachment picker's answer, a file named without an extension
        fragment(form, com.velvenor.managesystem.ui.AddEmployeePaymentFragment.class).onActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", "/sdcard/还款凭证"));
        // The attachment field shows the last path part as it stands.
        assertEquals("还款凭证", ((TextView) form.findViewById(R.id.tv_extra)).getText().toString());
    }

    @Test
    public void repaymentDraftChangedWhileTheServerIsOutOfReachLeavesNoLoadingDialogOverItsForm() throws Exception {
        // its edit form, opened (asking for the loan total) and confirmed with the server out of reach:
        // each failure leaves the form with no loading dialog over it
        Activity detail = repaymentDraft("断网修改的还款", null);
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        // The host is broken after the detail loaded, so only the edit form's opening request
        // fails.
        pointHostAtAClosedPort(detail);
        // Toast counts are used here because the two failures may show the same text.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        Activity edit = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // Waits for the edit form's loading failure to be told.
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        // The confirm's failure is the second new toast.
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts + 1);
        assertEquals("网络错误，请稍后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        // nor does a web page that answers in the server's place (a Wi-Fi login page) when a newly picked file goes up
        fragment(edit, com.velvenor.managesystem.ui.EditEmployeePaymentFragment.class).onActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", repaymentReceipt().getPath()));
        com.sun.net.httpserver.HttpServer page = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            // A length of 0 makes the server send the body chunked, so the HTML page is sent
            // without a set length.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html><body>请登录</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            exchange.close();
        });
        page.start();
        // The app's host now points at the page that answers every request with HTML.
        com.velvenor.managesystem.common.ApiConst.setHost("http://127.0.0.1:" + page.getAddress().getPort(), edit);
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        // The upload meets a 200 answer that is not JSON and must be told as 文件上传失败.
        waitFor(() -> "文件上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The page server is stopped before the dialog check.
        page.stop(0);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // (the draft goes again: 51 lists a page at a time, and later tests find their records on its first page)
        server.table("rExpenseInExpMain").removeIf(kept -> kept.containsValue("断网修改的还款"));
    }

    @Test
    public void repaymentDraftChangedWithoutANewFileKeepsItsAttachmentsNameAndRefusesAnEmptyAmount() throws Exception {
        // a draft with an attachment: its edit form refuses an emptied amount, and saved with the attachment as it
        // was keeps the file's name
        Activity detail = repaymentDraft("带凭证的还款", repaymentReceipt());
        shadowOf(detail).clickMenuItem(R.id.menu_item_alter);
        Activity edit = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        SingleLineViewNew amount = (SingleLineViewNew) edit.findViewById(R.id.et_poutAmount_repayment);
        // The current amount is kept so it can be typed back.
        String total = amount.getTextContent();
        amount.setTextContent("");
        int saves = server.received("rExpenseInExpMain/saveInfo.ht").size();
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        // An emptied amount is refused with 还款金额有误.
        assertEquals("还款金额有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        amount.setTextContent(total);
        shadowOf(edit).clickMenuItem(R.id.menu_item_confirm);
        // Saving without picking a new file still sends the attachment's original file name.
        assertEquals("还款凭证.txt", new JSONObject(posted("rExpenseInExpMain/saveInfo.ht", saves).get("json")).getString("fileOriginalName"));
        waitFor(edit::isFinishing);
        // (the draft goes again: 51 lists a page at a time, and later tests find their records on its first page)
        server.table("rExpenseInExpMain").removeIf(kept -> kept.containsValue("带凭证的还款"));
    }

    /** The detail of a draft repayment of the whole loan total, saved from 51's form, with the file attached if one is given. */
    private static Activity repaymentDraft(String description, java.io.File attached) throws Exception {
        Activity form = certificateForm(3);
        waitShown(form, "借款归还");
        ((TextView) form.findViewById(R.id.et_expenseDesc_repayment)).setText(description);
        ((SingleLineViewNew) form.findViewById(R.id.et_poutAmount_repayment)).setTextContent(
                ((SingleLineViewNew) form.findViewById(R.id.tv_sumBorrow_repayment)).getTextContent());
        ((SingleLineViewNew) form.findViewById(R.id.tv_repayType_repayment)).getTvContent().performClick();
        // A repayment type is picked from the inline list.
        pick(form, "现金还款");
        com.velvenor.managesystem.ui.AddEmployeePaymentFragment add = fragment(form, com.velvenor.managesystem.ui.AddEmployeePaymentFragment.class);
        // Request code 0 with `extra_date` hands the fragment the repayment date.
        add.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.extra_date", new java.util.Date()));
        if (attached != null) {
            // Request code 2 with `EXTRA_RESULT` hands it the attachment's path.
            add.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", attached.getPath()));
        }
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        waitFor(form::isFinishing);
        // The saved draft's detail is opened from 51's list by its description.
        return reimbursement(description);
    }

    /** A file to attach to a repayment, as the attachment picker answers it. */
    private static java.io.File repaymentReceipt() throws Exception {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "还款凭证.txt");
        // The file is written so its path exists when the form reads it.
        java.nio.file.Files.write(file.toPath(), "还款凭证".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void repaymentPassedLowersTheLoanTotalOfTheNextRepaymentForm() throws Exception {
        // 张三's loan of 900 passed, then 250 of it repaid through 员工还款 and passed by 李四
        sendLoan("还款前差旅借款", "900");
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        agree("还款前差旅借款");
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        Activity form = certificateForm(3);
        waitShown(form, "借款归还");
        // The loan total after the approved 900 is the baseline for the repayment.
        java.math.BigDecimal total = new java.math.BigDecimal(((SingleLineViewNew) form.findViewById(R.id.tv_sumBorrow_repayment)).getTextContent());
        ((TextView) form.findViewById(R.id.et_expenseDesc_repayment)).setText("归还差旅借款");
        ((SingleLineViewNew) form.findViewById(R.id.et_poutAmount_repayment)).setTextContent("250");
        ((SingleLineViewNew) form.findViewById(R.id.tv_repayType_repayment)).getTvContent().performClick();
        pick(form, "现金还款");
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        // A submit without a repayment date is refused first.
        assertEquals("请选择还款日期", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The date is handed to the form as the date picker's result, request code 0.
        fragment(form, com.velvenor.managesystem.ui.AddEmployeePaymentFragment.class).onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.extra_date", new java.util.Date()));
        shadowOf(form).clickMenuItem(R.id.menu_item_submit);
        ProjectScoreJobsTest.confirm();
        waitFor(form::isFinishing);
        // while it waits for 李四 it takes nothing off
        Activity pending = certificateForm(3);
        waitShown(pending, "借款归还");
        // While the repayment waits, the total is unchanged.
        assertEquals(total.toPlainString(), ((SingleLineViewNew) pending.findViewById(R.id.tv_sumBorrow_repayment)).getTextContent());
        asUser("lisi", "654321", "2", "0002", "李四", "D02");
        agree("归还差旅借款");
        asUser("zhangsan", "123456", "1", "0001", "张三", "D01");
        Activity next = certificateForm(3);
        waitShown(next, "借款归还");
        // After approval the total drops by the 250 repaid.
        assertEquals(total.subtract(new java.math.BigDecimal("250")).toPlainString(),
                ((SingleLineViewNew) next.findViewById(R.id.tv_sumBorrow_repayment)).getTextContent());
    }

    @Test
    public void storageChartsSumThePassedBillsLinesByYearAndMonth() throws Exception {
        // (the class's other tests pass bills this year too: the chart's figure moves by this bill's 8)
        CustomerSalesJobsTest.makeSaleBill(88, "统计领用尿素", "尿素", "8");
        // The bill is submitted but not yet agreed to, so the first chart read leaves it out.
        submitBill(88, "统计领用尿素");
        float before = outThisYear();
        agreeAsLisi(number("rOutappMain", "moutCom", "统计领用尿素", "moutbillNo"));
        // The year's out figure rises by exactly this bill's 8, with zero tolerance.
        assertEquals(before + 8, outThisYear(), 0);
        java.util.Map<String, String> asked = last("/getFineReportStatistics.ht");
        // The chart's query names its statistic style and member code.
        assertEquals("MaterialStatistics|M001", asked.get("typeStyle") + "|" + asked.get("memberCode"));
    }

    /** 309's year chart of this year, once its query's answer has come: what went out this year. */
    private static float outThisYear() throws Exception {
        // Opens 309 with the current year as both ends of its query range.
        Activity screen = StatisticsOfficeJobsTest.openAndConfirmQuery(309, StatisticsOfficeJobsTest.YEAR, StatisticsOfficeJobsTest.YEAR);
        waitForAnswers();
        // Idles the main looper so the chart is drawn from the answer.
        shadowOf(Looper.getMainLooper()).idle();
        com.github.mikephil.charting.charts.BarChart years = StatisticsOfficeJobsTest.chart(StatisticsOfficeJobsTest.fragment(screen,
                com.velvenor.managesystem.ui.StorageYearChartFragment.class));
        // Waits until both data sets have been set on the chart.
        waitFor(() -> years.getData() != null && years.getData().getDataSets().size() == 2);
        // The first data set is the out figures, labelled 出库数.
        assertEquals("出库数", years.getData().getDataSets().get(0).getLabel());
        float out = 0;
        for (com.github.mikephil.charting.data.BarEntry entry : years.getData().getDataSets().get(0).getValues()) {
            // Only entries whose x value is the current year are added; other years contribute 0.
            out += (int) entry.getX() == StatisticsOfficeJobsTest.YEAR ? entry.getY() : 0;
        }
        return out;
    }
}
