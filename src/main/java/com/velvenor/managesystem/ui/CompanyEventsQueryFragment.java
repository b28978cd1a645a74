/*
 * Edits the event list filters: begin and end dates, event category and person in charge. onCreate
 * unpacks the ExtraValueContent from the arguments, and showValues displays it and makes each row
 * clickable. onClick opens a date dialog, a category dialog or a person search screen. Each choice
 * comes back through onActivityResult, keyed by the request codes below, which updates both the
 * field and its row. The confirm menu packs the fields back into the same slots and finishes the
 * activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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

public class CompanyEventsQueryFragment extends BaseFragment implements View.OnClickListener {
    protected static final String extraContentKey = CompanyEventsQueryActivity.class.getSimpleName()+"EXTRA_CONTENT";
    /**
     * Request codes: 0 and 1 for the two date dialogs, 2 for the category dialog and 3 for the
     * person search activity. onActivityResult tells results apart by them.
     */
    private final int beginDateRequest = 0;
    private final int endDateRequest = 1;
    private final int categoryRequest = 2;
    private final int personRequest = 3;
    @BindView(R.id.tv_beginoccurrenceTime)
    SingleLineViewNew tvBeginoccurrenceTime;
    @BindView(R.id.tv_endoccurrenceTime)
    SingleLineViewNew tvEndoccurrenceTime;
    @BindView(R.id.tv_eventCategory)
    SingleLineViewNew tvEventCategory;
    @BindView(R.id.tv_chargePerson)
    SingleLineViewNew tvChargePerson;
    /**
     * These start from the values passed in and change only when a picker returns. Confirming with
     * nothing changed therefore returns the input as it came.
     */
    private String beginDate;
    private String endDate;
    private String eventCategoryCode;
    private String eventCategoryName;
    private String chargeName;
    private String chargeCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        // Requires arguments set by newInstance with a non-null content. The slot layout matches
        // CompanyEventsListFragment.
        ExtraValueContent content = (ExtraValueContent) getArguments().getSerializable(extraContentKey);
        beginDate = content.getExtName1();
        endDate = content.getExtName2();
        eventCategoryName = content.getExtName3();
        eventCategoryCode = content.getExtCode3();
        chargeName = content.getExtName4();
        chargeCode = content.getExtCode4();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                // Names and codes both go back, because the list later shows the names here and
                // sends only the codes.
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(beginDate);
                content.setExtName2(endDate);
                content.setExtName3(eventCategoryName);
                content.setExtCode3(eventCategoryCode);
                content.setExtName4(chargeName);
                content.setExtCode4(chargeCode);
                Intent intent = new Intent();
                intent.putExtra(extraContentKey, content);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case android.R.id.home:
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the list
                // keeps its old filters.
                getActivity().finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);

        }
        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_event_query, container, false);
        // showValues writes into the bound fields, so it must run after binding.
        ButterKnife.bind(this, view);
        showValues();
        return view;
    }

    public void showValues() {
        tvBeginoccurrenceTime.setTextContent(beginDate);
        tvEndoccurrenceTime.setTextContent(endDate);
        tvEventCategory.setTextContent(eventCategoryName);
        tvChargePerson.setTextContent(chargeName);
        // All four rows share this fragment as their listener; onClick tells them apart by tag.
        tvBeginoccurrenceTime.setOnClickContentListener(this);
        tvEndoccurrenceTime.setOnClickContentListener(this);
        tvEventCategory.setOnClickContentListener(this);
        tvChargePerson.setOnClickContentListener(this);
    }

    public static CompanyEventsQueryFragment newInstance(ExtraValueContent content) {
        Bundle args = new Bundle();
        CompanyEventsQueryFragment fragment = new CompanyEventsQueryFragment();
        args.putSerializable(extraContentKey, content);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onClick(View v) {
            // The tag must be an Integer equal to one of the four row ids. Any other tag, or none,
            // makes the click do nothing.
            if (v.getTag() instanceof Integer) {
                switch ((int) v.getTag()) {
                    case R.id.tv_beginoccurrenceTime:
                        showPicker(beginDateRequest);
                        break;
                    case R.id.tv_endoccurrenceTime:
                        showPicker(endDateRequest);
                        break;
                    case R.id.tv_eventCategory:
                        showPicker(categoryRequest);
                        break;
                    case R.id.tv_chargePerson:
                        // The person picker is a separate activity rather than a dialog. Its
                        // result arrives under personRequest through startActivityForResult, not
                        // through showPicker.
                        Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                                "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                        startActivityForResult(intent, personRequest);
                        break;
                }
            }

    }

    /**
     * Builds the dialog for a request code and targets it at this fragment with that code, so its
     * result comes back to onActivityResult. The date dialogs open at the date currently held,
     * parsed from its yyyy-MM-dd string.
     */
    private void showPicker(int requestCode) {
        DialogFragment dateDialogFragment = null;
        switch (requestCode) {
            case beginDateRequest:
                dateDialogFragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.stringToDate(beginDate));
                break;
            case endDateRequest:
                dateDialogFragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.stringToDate(endDate));
                break;
            case categoryRequest:
                dateDialogFragment = new EventCategoryDialogFragment();
                break;
        }

        FragmentManager fm = getFragmentManager();
        dateDialogFragment.setTargetFragment(this, requestCode);
        dateDialogFragment.show(fm, "");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch updates both the stored value and its row, so the screen and the confirmed
        // result stay in step.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == beginDateRequest) {
                Date dateEnd = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Formatted as yyyy-MM-dd, the same format as the list's default dates and the
                // format showPicker parses back.
                beginDate = MyDateUtil.formatDate(dateEnd, "yyyy-MM-dd");
                tvBeginoccurrenceTime.setTextContent(beginDate);
            }
            if (requestCode == endDateRequest) {
                Date dateEnd = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                endDate = MyDateUtil.formatDate(dateEnd, "yyyy-MM-dd");
                tvEndoccurrenceTime.setTextContent(endDate);
            }
            if (requestCode == categoryRequest) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // For a category, the dialog's id becomes the code.
                eventCategoryCode = customerDialog.getId();
                eventCategoryName = customerDialog.getName();
                tvEventCategory.setTextContent(eventCategoryName);
            }
            if (requestCode == personRequest) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                chargeName = customerDialog.getName();
                // For a person, the job number becomes the code that the list sends as chargeCode.
                chargeCode = customerDialog.getJobNo();
                tvChargePerson.setTextContent(chargeName);
            }
        }
    }
}
