/*
 * Shows a query form whose begin date, end date, discover category and title start from an
 * ExtraValueContent passed in the fragment arguments. The two date buttons and the category button
 * open picker dialogs that report back through onActivityResult, and each reply updates both a
 * field and its view. The confirm menu item packs the shown values into a new ExtraValueContent
 * and returns it as the host activity's OK result before finishing it. Home finishes the activity
 * without setting a result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class FinanceFindQueryFragment extends Fragment
{
    /**
     * These views are assigned by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.tv_beginregDate)
    TextView tvBeginregDate;
    @BindView(R.id.ib_beginregDate)
    ImageView ibBeginregDate;
    @BindView(R.id.tv_endregDate)
    TextView tvEndregDate;
    @BindView(R.id.ib_endregDate)
    ImageView ibEndregDate;
    @BindView(R.id.tv_discoverIntroduction)
    TextView tvDiscoverIntroduction;
    @BindView(R.id.ib_discoverIntroduction)
    ImageView ibDiscoverIntroduction;
    @BindView(R.id.et_title)
    EditText etTitle;

    /**
     * These fields are filled from the arguments in onCreate and overwritten by picker replies.
     * discoverCode has no view of its own; it is only kept here and handed back on confirm.
     */
    private String beginDate;
    private String endDate;
    private String discoverCode;
    private String discoverName;
    private String title;

    /**
     * Each picker dialog is tagged with one of these codes, and onActivityResult matches on it.
     * The values must stay distinct, and they must stay constant so they can serve as case labels
     * in showPickerDialog.
     */
    private final int beginRequestCode = 1;
    private final int endRequestCode = 2;
    private final int discoverRequestCode = 3;

    /**
     * The same key names both the argument bundle entry and the result intent extra, so the caller
     * reads back the slots it sent.
     */
    public static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_CONTENT";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's menu callbacks are never invoked, and the confirm item
        // would not appear.
        setHasOptionsMenu(true);

        // The cast assumes the host activity extends BaseVolleyActivity.
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        if (activity != null)
        {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.query);
            }
        }
        // The slots are mapped as ExtName1 to the begin date, ExtName2 to the end date, ExtCode3
        // and ExtName3 to the discover code and name, and ExtName4 to the title. Confirm writes
        // back to the same slots, so the values round-trip.
        ExtraValueContent content = (ExtraValueContent) getArguments().getSerializable(EXTRA_CONTENT);
        if (content != null)
        {
            beginDate = content.getExtName1();
            endDate = content.getExtName2();
            discoverCode = content.getExtCode3();
            discoverName = content.getExtName3();
            title = content.getExtName4();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean bRet;
        switch (item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                bRet = true;
                break;
            // The dates and the title are read from the views, so text typed into etTitle is
            // included. The discover code and name come from the fields because the view shows
            // only the name.
            case R.id.menu_item_confirm:
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(tvBeginregDate.getText().toString());
                content.setExtName2(tvEndregDate.getText().toString());
                content.setExtName3(discoverName);
                content.setExtCode3(discoverCode);
                content.setExtName4(etTitle.getText().toString());

                Intent intent = new Intent();
                intent.putExtra(EXTRA_CONTENT, content);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                bRet = true;

                break;
            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }
        return bRet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_finance_find_query, container, false);
        // Binding must come before fillViews, because the view fields are null until then.
        ButterKnife.bind(this, v);
        fillViews();
        return v;
    }

    /**
     * This runs on every onCreateView, so a recreated view shows the current field values,
     * including earlier picker replies, rather than the original arguments.
     */
    private void fillViews()
    {
        tvBeginregDate.setText(beginDate);
        tvEndregDate.setText(endDate);
        tvDiscoverIntroduction.setText(discoverName);
        etTitle.setText(title);
    }

    @OnClick({R.id.ib_beginregDate, R.id.ib_endregDate, R.id.ib_discoverIntroduction})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ib_beginregDate:
                showPickerDialog(beginRequestCode);
                break;
            case R.id.ib_endregDate:
                showPickerDialog(endRequestCode);
                break;
            case R.id.ib_discoverIntroduction:
                showPickerDialog(discoverRequestCode);
                break;
            default:
                break;
        }
    }

    /**
     * Begin and end share the same date dialog class, and only the request code tells their
     * replies apart. Each dialog gets this fragment as its target together with that code.
     */
    private void showPickerDialog(int requestCode)
    {
        DialogFragment newFragment = null;
        switch (requestCode)
        {
            case beginRequestCode:
                newFragment = new BaseYMDTimeDialogFragment();
                break;
            case endRequestCode:
                newFragment = new BaseYMDTimeDialogFragment();
                break;
            case discoverRequestCode:
                newFragment = new FinanceFindTypeDialogFragment();
                break;
            default:
                break;
        }
        FragmentManager fm = getFragmentManager();
        newFragment.setTargetFragment(this, requestCode);
        newFragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result other than OK leaves every field and view unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == beginRequestCode)
        {
            // The picked Date is stored as text with a four-digit year, then a two-digit month and
            // day, joined by hyphens.
            beginDate = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
            tvBeginregDate.setText(beginDate);
        }
        if (requestCode == endRequestCode)
        {
            endDate = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
            tvEndregDate.setText(endDate);
        }
        if (requestCode == discoverRequestCode)
        {
            // The chosen item's name is displayed, while its id is kept as discoverCode for the
            // confirm result.
            CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            discoverName = customerDialog.getName();
            discoverCode = customerDialog.getId();
            tvDiscoverIntroduction.setText(discoverName);
        }
    }

    /**
     * Builds the fragment with the given content stored in its arguments, which onCreate reads
     * back through EXTRA_CONTENT.
     */
    public static FinanceFindQueryFragment newInstance(ExtraValueContent content)
    {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        FinanceFindQueryFragment fragment = new FinanceFindQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
