/*
 * Lets the user pick a start and an end date for a score query, then returns them to the calling
 * screen. Arguments supply the start text, an end Date and a score type. Tapping either date row
 * opens a year-month-day dialog, whose answer comes back through onActivityResult with request
 * code 0 or 1. The confirm menu item puts the start text and the end Date into the activity result
 * and finishes. Dates are shown as "yyyy-MM-dd" text, while the end is returned as a Date one day
 * after the shown end day.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class PersonalOrAssignSearchFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * These keys are shared by the host activity's intent extras, this fragment's arguments and
     * the result intent built in submitResult.
     */
    public static final String EXTRA_STARTTIME = "com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME";
    public static final String EXTRA_DATE = "com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE";
    private SingleLineViewNew personView;
    private SingleLineViewNew startDateView;
    private SingleLineViewNew endDateView;

    /**
     * Displayed text of the two dates. startDateText is also returned as-is, and it is parsed back
     * by MyDateUtil.toDate when its picker opens.
     */
    private String startDateText;
    private String endDateText;
    /**
     * Holds the day after the shown end day; this Date, not endDateText, is what the result
     * carries.
     */
    private Date endDate;
    private String scoreType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.sift);
        startDateText = getArguments().getString(EXTRA_STARTTIME);
        endDate = (Date) getArguments().getSerializable(EXTRA_DATE);
        // The text is formatted before the shift, so a passed day D is shown as D while endDate
        // becomes D plus one day.
        endDateText = MyDateUtil.formatDate(endDate, "yyyy-MM-dd");
        endDate = MyDateUtil.addDays(endDate, 1);
        // updateViews calls equals on this value, so it must not be null.
        scoreType = getArguments().getString("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_score_query, container, false);
        bindViews(view);
        updateViews();
        return view;
    }

    private void bindViews(View view)
    {
        personView = (SingleLineViewNew) view.findViewById(R.id.tv_person);
        startDateView = (SingleLineViewNew) view.findViewById(R.id.tv_start_date);
        endDateView = (SingleLineViewNew) view.findViewById(R.id.tv_end_date);

        // Both rows share this fragment as listener, and onClick tells them apart by their tag.
        startDateView.setOnClickContentListener(this);
        endDateView.setOnClickContentListener(this);
    }

    private void updateViews()
    {
        // Only the row title depends on the type; a type matching neither value keeps the layout's
        // title. The content is the current user's real name in every case.
        if (scoreType.equals("personal"))
        {
            personView.setTextTitle(R.string.scoredStaff);
        }
        if (scoreType.equals("assign"))
        {
            personView.setTextTitle(R.string.scoreStaff);
        }
        personView.setTextContent(CurrentUser.newInstance(getActivity()).getRealName());
        startDateView.setTextContent(startDateText);
        endDateView.setTextContent(endDateText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Adds the confirm item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                    NavUtils.navigateUpFromSameTask(getActivity());
                break;
            case R.id.menu_item_confirm:
                submitResult();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends startDateText as a string and endDate as a Serializable Date under the two key
     * constants.
     */
    private void submitResult()
    {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_STARTTIME, startDateText);
        intent.putExtra(EXTRA_DATE, endDate);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v)
    {
        // Views without an Integer tag are ignored; the tag value is compared with the two row
        // ids.
        if (v.getTag() instanceof Integer)
        {
            switch ((Integer) v.getTag())
            {
                case R.id.tv_start_date:
                    showDatePicker(0);
                    break;
                case R.id.tv_end_date:
                    showDatePicker(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Request code 0 means the start date and 1 the end date. Each dialog opens on the date
     * currently shown in its row.
     */
    private void showDatePicker(int requestCode)
    {
        DialogFragment dialogFragment = null;
        switch (requestCode)
        {
            case 0:
                dialogFragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.toDate(startDateText));
                break;
            case 1:
                dialogFragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.toDate(endDateText));
                break;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Making this fragment the target with the request code lets the dialog's answer reach
        // onActivityResult carrying that code.
        dialogFragment.setTargetFragment(PersonalOrAssignSearchFragment.this, requestCode);
        dialogFragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 0)
        {
            // Both branches read the picked Date from the same extra key and store it as
            // "yyyy-MM-dd" text, the form the picker parses the next time it opens.
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            startDateText = MyDateUtil.formatDate(date, "yyyy-MM-dd");
            startDateView.setTextContent(startDateText);
        }
        if (requestCode == 1)
        {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            endDateText = MyDateUtil.formatDate(date, "yyyy-MM-dd");
            endDateView.setTextContent(endDateText);
            // endDate is the day after the picked date, while the text shows the picked day
            // itself. If the end date is never picked, the day after the shown one is returned
            // all the same.
            endDate = MyDateUtil.addDays(date, 1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static PersonalOrAssignSearchFragment newInstance(String startTime, Date endDate, String scoreType)
    {
        Bundle args = new Bundle();
        args.putString(EXTRA_STARTTIME, startTime);
        args.putSerializable(EXTRA_DATE, endDate);
        args.putString("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE", scoreType);
        PersonalOrAssignSearchFragment fragment = new PersonalOrAssignSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
