/*
 * Lets the user edit plan search criteria and hands them back to the calling screen. The current
 * criteria come in as an ExtraValueContent: a start-date range in slots one and two, the executor
 * in slot three and the cooperator in slot four. Dates are chosen in a date dialog. People are
 * chosen by starting a person search screen. Every result comes back through onActivityResult,
 * keyed by the request-code constants. Confirm packs the same slots into a new ExtraValueContent
 * and returns it with RESULT_OK.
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

/**
 * 计划管理查询Fragment
 */
public class PlanManageQueryFragment extends BaseFragment {
    /**
     * Key used for the incoming arguments and for the result extra, so the caller reads the
     * criteria back under the same name.
     */
    protected static final String EXTRA_CONTENT = PlanManageQueryActivity.class.getSimpleName() + "EXTRA_CONTENT";
    /**
     * These two values must stay 0 and 1, since showDatePicker switches on the literals 0 and 1
     * rather than on these fields.
     */
    private final int codeBeginDate = 0;
    private final int codeEndDate = 1;
    private final int codeExcPerson = 2;
    private final int codeCorPerson = 3;
    @BindView(R.id.tv_beginplanStartTime)
    SingleLineViewNew tvBeginplanStartTime;

    @BindView(R.id.tv_endplanStartTime)
    SingleLineViewNew tvEndplanStartTime;

    @BindView(R.id.tv_excjobno)
    SingleLineViewNew tvExcjobno;

    @BindView(R.id.tv_corjobno)
    SingleLineViewNew tvCorjobno;

    /**
     * Dates are kept as text, set from the caller's criteria or formatted as yyyy-MM-dd after a
     * pick.
     */
    private String beginDate;
    private String endDate;
    private String excName;
    /**
     * The job codes are never shown; only the names appear on screen, while the codes travel with
     * the result.
     */
    private String excJobCode;
    private String corName;
    private String corJobCode;


    public static PlanManageQueryFragment newInstance(ExtraValueContent content) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        PlanManageQueryFragment fragment = new PlanManageQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        // Slot numbers here must match those written in onOptionsItemSelected, or criteria would
        // move between fields on the round trip.
        ExtraValueContent content = (ExtraValueContent) getArguments().getSerializable(EXTRA_CONTENT);
        beginDate = content.getExtName1();
        endDate = content.getExtName2();
        excName = content.getExtName3();
        excJobCode = content.getExtCode3();
        corName = content.getExtName4();
        corJobCode = content.getExtCode4();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(beginDate);
                content.setExtName2(endDate);
                content.setExtName3(excName);
                content.setExtCode3(excJobCode);
                // Values never picked in this session are passed back unchanged from what onCreate
                // read.
                content.setExtName4(corName);
                content.setExtCode4(corJobCode);
                Intent data = new Intent();
                data.putExtra(EXTRA_CONTENT, content);
                // The caller receives the criteria under EXTRA_CONTENT; leaving with the home item
                // sets no result.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_manage_query, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, because the listeners and text go on the bound
        // SingleLineViewNew fields.
        setupViews();
        return view;
    }

    public void setupViews() {
        tvBeginplanStartTime.setTextContent(beginDate);
        tvEndplanStartTime.setTextContent(endDate);
        tvExcjobno.setTextContent(excName);
        tvCorjobno.setTextContent(corName);
        tvBeginplanStartTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(codeBeginDate);
            }
        });
        tvEndplanStartTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(codeEndDate);
            }
        });
        tvExcjobno.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                // The current executor job code goes to the multiple-person search, which returns
                // both name and job code.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", excJobCode);
                startActivityForResult(intent, codeExcPerson);
            }
        });
        tvCorjobno.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cooperator uses the single-person search screen, and its result comes back
                // as a CustomerDialog object.
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, codeCorPerson);
            }
        });
    }

    private void showDatePicker(int reqCode) {
        DialogFragment dialog = null;
        switch (reqCode) {
            case 0:
                // The dialog opens on the date currently held as text, parsed by MyDateUtil.
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(beginDate));
                break;
            case 1:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(endDate));
                break;
            default:
                break;
        }
        FragmentManager fm = getFragmentManager();
        // Setting this fragment as target with reqCode sends the chosen date back to
        // onActivityResult under the same code, which tells begin and end apart.
        dialog.setTargetFragment(PlanManageQueryFragment.this, reqCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker or search, leave all criteria
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == codeBeginDate) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // The picked Date is stored as four-digit year, month and day joined by hyphens,
                // the same text showDatePicker later parses.
                beginDate = MyDateUtil.format(date, "yyyy-MM-dd");
                tvBeginplanStartTime.setTextContent(beginDate);
            }
            if (requestCode == codeEndDate) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                endDate = MyDateUtil.format(date, "yyyy-MM-dd");
                tvEndplanStartTime.setTextContent(endDate);
            }
            if (requestCode == codeExcPerson) {
                excName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                excJobCode = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                tvExcjobno.setTextContent(excName);
            }
            if (requestCode == codeCorPerson) {
                // The cooperator name and job number both come from this one object under the
                // extra_value key.
                CustomerDialog person = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                corName = person.getName();
                corJobCode = person.getJobNo();
                tvCorjobno.setTextContent(corName);
            }
        }
    }
}
