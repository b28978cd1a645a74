/*
 * Lets the user pick a start date, an end date and a data status for a score search, and returns
 * them as a PersonScore filter. The initial values arrive as fragment arguments. Each row opens a
 * dialog targeted back at this fragment, and onActivityResult writes the dialog's choice into that
 * row's text. On confirm, the row labels are read back and turned into status codes, the date
 * range is checked, and the filter is returned to the calling activity as an OK result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.PersonScore;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class PersonalScoreSearchFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Each code serves both as the picker mode in showPicker and as the target request code, so
     * onActivityResult knows which row an answer belongs to.
     */
    private static final int REQUEST_CODE_START = 0;
    private static final int REQUEST_CODE_END = 1;
    private static final int REQUEST_CODE_STATE = 2;

    private SingleLineViewNew startDateView, endDateView, dataStatusView;
    public static final String REQUEST_START = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_START";
    public static final String REQUEST_END = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_END";
    public static final String REQUEST_DATASTATUS = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_DATASTATUS";
    /**
     * Result extra that carries the PersonScore filter on confirm.
     */
    public static final String REQUEST_SEARCH = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_SEARCH";
    /**
     * Extra under which the status dialog returns its status code.
     */
    public static final String EXTRA_DATA_STATUS = "com.velvenor.managesystem.ui.EXTRA_DATA_STATUS";
    private String startDate, endDate, dataStatus;
    /**
     * Filled again on each confirm and then put into the result intent.
     */
    private PersonScore scoreFilter = new PersonScore();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.sift);
        // Arguments must have been set through newInstance. Each value may be null, which
        // onCreateView and refreshStateText treat as no choice.
        startDate = getArguments().getString(REQUEST_START);
        endDate = getArguments().getString(REQUEST_END);
        dataStatus = getArguments().getString(REQUEST_DATASTATUS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_score_search, container, false);

        startDateView = (SingleLineViewNew) view.findViewById(R.id.tv_startDate_delivery);
        endDateView = (SingleLineViewNew) view.findViewById(R.id.tv_endDate_delivery);
        dataStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_dataState_delivery);

        // Empty dates show the default range in the rows, but the fields keep their empty values.
        refreshStateText();

        if (!TextUtils.isEmpty(startDate)) {
            startDateView.setTextContent(startDate);
        } else {
            startDateView.setTextContent(MyDateUtil.getDefaultStartDate());
        }
        if (!TextUtils.isEmpty(endDate)) {
            endDateView.setTextContent(endDate);
        } else {
            endDateView.setTextContent(MyDateUtil.getDefaultEndDate());
        }
        startDateView.setOnClickContentListener(this);
        endDateView.setOnClickContentListener(this);
        dataStatusView.setOnClickContentListener(this);
        return view;
    }

    /**
     * Maps the stored status code to its label. Empty or null shows the all label, each of the
     * four known codes shows its own label, and any other code leaves the label as it was.
     */
    private void refreshStateText() {
        if (!TextUtils.isEmpty(dataStatus)) {
            if (dataStatus.equalsIgnoreCase("")) {
                dataStatusView.setTextContent(getResources().getString(R.string.all));
            } else if (dataStatus.equalsIgnoreCase("new")) {
                dataStatusView.setTextContent(getResources().getString(R.string.draft));
            } else if (dataStatus.equalsIgnoreCase("submit")) {
                dataStatusView.setTextContent(getResources().getString(R.string.alreadySubmit));
            } else if (dataStatus.equalsIgnoreCase("publish")) {
                dataStatusView.setTextContent(getResources().getString(R.string.alreadyPublish));
            } else if (dataStatus.equalsIgnoreCase("newback")) {
                dataStatusView.setTextContent(getResources().getString(R.string.alreadyNewBack));
            }
        } else {
            dataStatusView.setTextContent(getResources().getString(R.string.all));
        }
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by an Integer tag compared with their layout ids. A click on a view
        // with no Integer tag does nothing.
        if (view.getTag() instanceof Integer) {
            switch ((Integer) view.getTag()) {
                case R.id.tv_startDate_delivery:
                    // The picker opens at the date last stored in the field, parsed as yyyy-MM-dd.
                    showPicker(REQUEST_CODE_START, MyDateUtil.parse(startDate, "yyyy-MM-dd"));
                    break;
                case R.id.tv_endDate_delivery:
                    showPicker(REQUEST_CODE_END, MyDateUtil.parse(endDate, "yyyy-MM-dd"));
                    break;
                case R.id.tv_dataState_delivery:
                    showPicker(REQUEST_CODE_STATE, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Start and end both use the same year-month-day dialog, while the status row uses a separate
     * dialog with no initial value. Setting this fragment as the target, with mode as the request
     * code, sends the chosen value to onActivityResult here.
     */
    public void showPicker(int mode, Date date) {
        DialogFragment dialog = null;
        switch (mode) {
            case REQUEST_CODE_START:
                dialog = BaseYMDTimeDialogFragment.newInstance(date, 0);
                break;
            case REQUEST_CODE_END:
                dialog = BaseYMDTimeDialogFragment.newInstance(date, 0);
                break;
            case REQUEST_CODE_STATE:
                dialog = new ScoreSearchDialogFragment();
                break;
            default:
                break;
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        if (null != dialog) {
            dialog.setTargetFragment(PersonalScoreSearchFragment.this, mode);
        }
        dialog.show(manager, "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                // Values are read from the rows' displayed text, not from the fields. The
                // confirmed filter is therefore whatever the rows show, including default dates
                // the user never picked.
                String startDate = startDateView.getTextContent();
                String endDate = endDateView.getTextContent();
                String dataStatus = dataStatusView.getTextContent();
                // Turns the label back into its code, the reverse of refreshStateText. A label
                // that matches none keeps the empty code, the same as all.
                String status = "";
                if (dataStatus.equalsIgnoreCase(getResources().getString(R.string.all))) {
                    status = "";
                } else if (dataStatus.equalsIgnoreCase(getResources().getString(R.string.draft))) {
                    status = "new";
                } else if (dataStatus.equalsIgnoreCase(getResources().getString(R.string.alreadySubmit))) {
                    status = "submit";
                } else if (dataStatus.equalsIgnoreCase(getResources().getString(R.string.alreadyPublish))) {
                    status = "publish";
                } else if (dataStatus.equalsIgnoreCase(getResources().getString(R.string.alreadyNewBack))) {
                    status = "newback";
                }
                scoreFilter.setStartDate(startDate);
                scoreFilter.setEndDate(endDate);
                scoreFilter.setDataStatus(status);
                // The filter is returned only when isStartBeforeEnd accepts the range. Otherwise a
                // toast asks for a start before the end, and the screen stays open.
                if  (MyDateUtil.isStartBeforeEnd(startDate, endDate)) {
                    Intent intent = new Intent();
                    intent.putExtra(REQUEST_SEARCH, scoreFilter);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), R.string.startTimeBeforeEndTime, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_START && data != null) {
                // The chosen date goes into both the field and the row, so reopening the picker
                // starts from that date.
                startDate = MyDateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                startDateView.setTextContent(startDate);
            } else if (requestCode == REQUEST_CODE_END && data != null) {
                endDate = MyDateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                endDateView.setTextContent(endDate);
            } else if (requestCode == REQUEST_CODE_STATE && data != null) {
                // The code is shown only as its label, and confirm later reads that label back.
                // The mapping is the same one refreshStateText uses.
                String state = data.getStringExtra(EXTRA_DATA_STATUS);
                if (state.equalsIgnoreCase("")) {
                    dataStatusView.setTextContent(getResources().getString(R.string.all));
                } else if (state.equalsIgnoreCase("new")) {
                    dataStatusView.setTextContent(getResources().getString(R.string.draft));
                } else if (state.equalsIgnoreCase("submit")) {
                    dataStatusView.setTextContent(getResources().getString(R.string.alreadySubmit));
                } else if (state.equalsIgnoreCase("publish")) {
                    dataStatusView.setTextContent(getResources().getString(R.string.alreadyPublish));
                } else if (state.equalsIgnoreCase("newback")) {
                    dataStatusView.setTextContent(getResources().getString(R.string.alreadyNewBack));
                }
            } else {
                // Other request codes, or a known code that arrives with null data, go to the base
                // class. Results that are not OK are dropped.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Stores the three values with putSerializable; onCreate reads them back with getString, which
     * works because each value is a String.
     */
    public static Fragment newInstance(String requestStart, String requestEnd, String datastatus) {
        Bundle args = new Bundle();
        args.putSerializable(REQUEST_START, requestStart);
        args.putSerializable(REQUEST_END, requestEnd);
        args.putSerializable(REQUEST_DATASTATUS, datastatus);
        PersonalScoreSearchFragment fragment = new PersonalScoreSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
