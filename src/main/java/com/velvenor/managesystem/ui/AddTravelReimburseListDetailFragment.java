/*
 * Adds one travel line to a travel reimbursement. newInstance puts the reimbursement into the
 * arguments, and onCreate reads it back or uses an empty one. Confirm rejects a form with nothing
 * filled in and checks the two times, then copies the inherited field views into a
 * TravelListContent. AddManageReimburseListFragment.saveExtend posts the line under the
 * reimbursement's id, handles the reply and closes the activity with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 新增一条差旅明细: 保存到该差旅报销单下, 出发时间须早于到达时间, 成功后以RESULT_OK关闭。
 */
public class AddTravelReimburseListDetailFragment extends TravelReimburseListDetailFragment {
    private static final String EXTRA_LOAN = "com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT";
    private EmployeeLoanContent loanContent;

    public static AddTravelReimburseListDetailFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_LOAN, loanContent);
        AddTravelReimburseListDetailFragment fragment = new AddTravelReimburseListDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loanContent = (EmployeeLoanContent) getArguments().getSerializable(EXTRA_LOAN);
        if (loanContent == null) {
            loanContent = new EmployeeLoanContent();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item goes straight to the base class; from here on the confirm item is
        // always consumed.
        if (item.getItemId() != R.id.menu_item_confirm) {
            return super.onOptionsItemSelected(item);
        }
        if (isAllEmpty()) {
            ToastUtil.show(R.string.nothing);
            return true;
        }
        // The order of the times is checked only when both are filled in; if either is blank, the
        // check is skipped and saving goes ahead.
        if (!TextUtils.isEmpty(startDateView.getTextContent()) && !TextUtils.isEmpty(endDateView.getTextContent())) {
            Date startDate = MyDateUtil.parseDate(startDateView.getTextContent(), "yyyy-MM-dd HH:mm");
            Date endDate = MyDateUtil.parseDate(endDateView.getTextContent(), "yyyy-MM-dd HH:mm");
            // Times that fail to parse as yyyy-MM-dd HH:mm also show this toast. Because before()
            // is strict, the same minute in both fields is rejected as well.
            if (startDate == null || endDate == null || !startDate.before(endDate)) {
                ToastUtil.show(R.string.reachTimeBeforeStartTime);
                return true;
            }
        }
        saveTravelReimburse();
        return true;
    }

    private void saveTravelReimburse() {
        TravelListContent content = new TravelListContent();
        content.setLEAVE_TIME(startDateView.getTextContent());
        content.setLEAVE_PLACE(startPlaceView.getTextContent());
        content.setARRIVE_TIME(endDateView.getTextContent());
        content.setARRIVE_PLACE(endPlaceView.getTextContent());
        content.setTRAFTOOL(trafficToolView.getTextContent());
        content.setTRAFTOOLID(customerId);
        content.setTRAFTOOL_COST(trafficCostView.getTextContent());
        content.setTRAVEL_OFFSET(totalStandardView.getTextContent());
        content.setGRANT_STANDARD(standardView.getTextContent());
        content.setCITY_TRAFIC_FEE(cityCostView.getTextContent());
        content.setTOFFSET_DAYS(travelDaysView.getTextContent());
        content.setTOOL_OFFSET(nonPurchaseCostView.getTextContent());
        content.setHOTEL_FEE(liveCostView.getTextContent());
        content.setOTHER_FEE(otherCostView.getTextContent());
        content.setTCOST_BILLNUM(invoicePagesView.getTextContent());
        // The bill subtotal is read with getText() from its view, unlike the other fields, which
        // use getTextContent().
        content.setCOST_SUBTOTAL(billFeeView.getText().toString());
        content.setTICKETS_NUM(certificateNoView.getTextContent());
        content.setNOTE(noteView.getTextContent());
        content.setSUM_BILL_FEE(totalCostView.getTextContent());
        content.setINVESTIGATE_CONTENT(investigateContentView.getTextContent());
        // Saving, the progress dialog and the reply check are shared with the expense-line screen
        // through its static saveExtend.
        AddManageReimburseListFragment.saveExtend(mActivity, mCurrentUser.getJobNumber(), loanContent.getId(), content);
    }
}
