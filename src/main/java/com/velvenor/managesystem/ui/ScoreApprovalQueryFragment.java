/*
 * Edits the filter for a score-approval query and hands it back to the launching activity. The
 * filter arrives as an ExtraValueContent in the arguments (see createWithContent). onCreate copies
 * its slots into eight string fields, initView shows them in five rows, and onActivityResult
 * overwrites them from the date dialogs, the status dialog or a person search. When the confirm
 * menu item is chosen, returnResult writes the fields back into the same slots of a new
 * ExtraValueContent, sets it as RESULT_OK data and finishes the activity. Slot 1 holds the start
 * date, 2 the end date, 3 the status, 4 the scoring staff and 5 the scored staff.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class ScoreApprovalQueryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_startDate)
    SingleLineViewNew tvStartDate;
    @BindView(R.id.tv_endDate)
    SingleLineViewNew tvEndDate;
    @BindView(R.id.tv_dataStatus)
    SingleLineViewNew tvDataStatus;
    @BindView(R.id.tv_scoreStaff)
    SingleLineViewNew tvScoreStaff;
    @BindView(R.id.tv_scoredStaff)
    SingleLineViewNew tvScoredStaff;

    /**
     * Current filter values; each code field pairs with the name shown in its row, and the two are
     * always updated together.
     */
    private String startDate;
    private String endDate;
    private String dataStatusCode;
    private String dataStatusName;
    private String scoreStaffName;
    private String scoreStaffJobCode;
    private String scoredStaffName;
    private String scoredStaffJobCode;

    /**
     * Request codes 0 to 4 must stay distinct, because onActivityResult routes each result by
     * comparing it against them.
     */
    private int startDateRequestCode = 0;
    private int endDateRequestCode = 1;
    private int scoreStaffRequestCode = 2;
    private int scoredStaffRequestCode = 3;
    private int dataStatusRequestCode = 4;

    /**
     * Key for the ExtraValueContent in both the arguments bundle and the result intent, built from
     * the simple class name.
     */
    protected static final String EXTRA_CONTENT_KEY = ScoreApprovalQueryFragment.class
            .getSimpleName() + "EXTRA_CONTENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        // The arguments must hold a non-null ExtraValueContent under EXTRA_CONTENT_KEY, since
        // every slot is read from it here without a check.
        ExtraValueContent extraValueContent = (ExtraValueContent) getArguments()
                .getSerializable(EXTRA_CONTENT_KEY);
        startDate = extraValueContent.getExtName1();
        endDate = extraValueContent.getExtName2();
        dataStatusCode = extraValueContent.getExtCode3();
        dataStatusName = extraValueContent.getExtName3();
        scoreStaffJobCode = extraValueContent.getExtCode4();
        scoreStaffName = extraValueContent.getExtName4();
        scoredStaffJobCode = extraValueContent.getExtCode5();
        scoredStaffName = extraValueContent.getExtName5();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnBoolean = false;
        // Confirm returns the filter and reports the event as handled; every other item goes to
        // the base class.
        if (item.getItemId() == R.id.menu_item_confirm) {
            returnResult();
            returnBoolean = true;
        } else {
            returnBoolean = super.onOptionsItemSelected(item);
        }

        return returnBoolean;
    }

    /**
     * Builds a fresh ExtraValueContent rather than editing the one from the arguments, so the
     * caller sees changes only through the result intent. The result is set before finish so that
     * the launcher receives it.
     */
    private void returnResult() {
        ExtraValueContent content = new ExtraValueContent();
        content.setExtName1(startDate);
        content.setExtName2(endDate);
        content.setExtName3(dataStatusName);
        content.setExtCode3(dataStatusCode);
        content.setExtName4(scoreStaffName);
        content.setExtCode4(scoreStaffJobCode);
        content.setExtName5(scoredStaffName);
        content.setExtCode5(scoredStaffJobCode);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CONTENT_KEY, content);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_score_approval_query;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // Shows the values copied in onCreate, and routes taps on each row's content to onClick.
        tvStartDate.setTextContent(startDate);
        tvEndDate.setTextContent(endDate);
        tvDataStatus.setTextContent(dataStatusName);
        tvScoreStaff.setTextContent(scoreStaffName);
        tvScoredStaff.setTextContent(scoredStaffName);
        tvStartDate.setOnClickContentListener(this);
        tvEndDate.setOnClickContentListener(this);
        tvDataStatus.setOnClickContentListener(this);
        tvScoreStaff.setOnClickContentListener(this);
        tvScoredStaff.setOnClickContentListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row is identified by an Integer tag holding its view id; a clicked view without
        // such a tag is ignored.
        if (v.getTag() instanceof Integer) {
            int id = (Integer) v.getTag();
            switch (id) {
                case R.id.tv_startDate:
                    showDialog(new BaseYMDTimeDialogFragment(), startDateRequestCode);
                    break;
                case R.id.tv_endDate:
                    showDialog(new BaseYMDTimeDialogFragment(), endDateRequestCode);
                    break;
                // Both staff rows open the same person search, differing only in request code and
                // in the job code passed along.
                case R.id.tv_scoreStaff:
                    startPersonSearch(scoreStaffRequestCode, scoreStaffJobCode);
                    break;
                case R.id.tv_scoredStaff:
                    startPersonSearch(scoredStaffRequestCode, scoredStaffJobCode);
                    break;
                case R.id.tv_dataStatus:
                    showDialog(new ScoreApprovalStatusDialogFragment()
                            , dataStatusRequestCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Launches SearchPersonMultipleActicity in COMMON form mode. The second argument is sent under
     * the EXTRA_JOB key, and callers pass the current job code of the row being edited. The pick
     * comes back in onActivityResult under the given request code.
     */
    private void startPersonSearch(int requestCode, String deptCode) {
        Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", deptCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the current filter untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Both date dialogs return a Date under extra_date, stored as a yyyy-MM-dd string;
        // returnResult sends these strings back in slots 1 and 2.
        if (requestCode == startDateRequestCode || requestCode == endDateRequestCode) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateStr = MyDateUtil.dateToString(date, "yyyy-MM-dd");
            if (requestCode == startDateRequestCode) {
                startDate = dateStr;
                tvStartDate.setTextContent(dateStr);
            }
            if (requestCode == endDateRequestCode) {
                endDate = dateStr;
                tvEndDate.setTextContent(dateStr);
            }
        }
        // A person search returns the picked name and job code; the request code decides whether
        // they replace the scoring staff or the scored staff.
        if (requestCode == scoreStaffRequestCode || requestCode == scoredStaffRequestCode) {
            String dataName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
            String jobCode = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
            if (requestCode == scoreStaffRequestCode) {
                scoreStaffJobCode = jobCode;
                scoreStaffName = dataName;
                tvScoreStaff.setTextContent(dataName);
            }
            if (requestCode == scoredStaffRequestCode) {
                scoredStaffJobCode = jobCode;
                scoredStaffName = dataName;
                tvScoredStaff.setTextContent(dataName);
            }
        }
        // ScoreApprovalStatusDialogFragment delivers this by calling onActivityResult on its
        // target fragment directly. The CustomerDialog id becomes the status code (empty for the
        // first, all-statuses entry) and its name becomes the label.
        if (requestCode == dataStatusRequestCode) {
            CustomerDialog status = (CustomerDialog) data
                    .getSerializableExtra("com.velvenor.managesystem.ui.ScoreApprovalStatusDialogFragment.EXTRA_DATA_STATUS");
            dataStatusCode = status.getId();
            dataStatusName = status.getName();
            tvDataStatus.setTextContent(status.getName());
        }
    }

    /**
     * Builds the fragment with the filter to edit; onCreate reads this argument, so content must
     * not be null.
     */
    public static ScoreApprovalQueryFragment createWithContent(ExtraValueContent content) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CONTENT_KEY, content);
        ScoreApprovalQueryFragment fragment = new ScoreApprovalQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
