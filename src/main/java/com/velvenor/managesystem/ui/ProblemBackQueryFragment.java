/*
 * Edits the ProblemBackQueryContent passed in its arguments. The date, reply and status rows open
 * dialog fragments, and each result writes its chosen name and id into that object at once; the
 * submitter and content rows are read only on confirm. Confirm returns the whole object as a
 * RESULT_OK extra and finishes, and because fillViews shows the incoming values, reopening the
 * screen shows the last filters.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProblemBackQueryContent;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProblemBackQueryFragment extends BaseFragment {
    /**
     * These codes tell onActivityResult which dialog a result came from.
     */
    private final int requestCodeRegDate = 0;
    private final int requestCodeIfReply = 1;
    private final int requestCodeDataStatus = 2;

    /**
     * Local copies of values also written into queryContent; callers read only the returned
     * object, not these fields.
     */
    private String ifReplyName, dataStatusName, regDateName, regDateCode, subPerson, dataStatusCode,
            backContent, ifReplyCode;
    private SingleLineViewNew regDateView, subPersonView, ifReplyView, backContentView,
            dataStatusView;

    private ProblemBackQueryContent queryContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        queryContent = (ProblemBackQueryContent) getArguments().getSerializable(
                "com.velvenor.managesystem.ui.ProblemBackQueryFragment.extra_value");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    /**
     * The content travels as a serializable argument read back in onCreate; it must be non-null,
     * because fillViews calls its getters.
     */
    public static ProblemBackQueryFragment newInstance(ProblemBackQueryContent content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ProblemBackQueryFragment.extra_value",
                content);
        ProblemBackQueryFragment fragment = new ProblemBackQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_confirm:
            // The two text rows are read only here, whereas the dialog-backed values were already
            // stored in queryContent when each dialog returned.
            subPerson = subPersonView.getTextContent();
            backContent = backContentView.getTextContent();
            queryContent.setSubPerson(subPerson);
            queryContent.setBackContent(backContent);
            Intent intent = new Intent();
            intent.putExtra("com.velvenor.managesystem.ui.ProblemBackQueryFragment.extra_value",
                    queryContent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_problem_back_query, container, false);
        initViews(view);
        fillViews();
        return view;
    }

    private void initViews(View view) {
        regDateView = (SingleLineViewNew) view.findViewById(R.id.tv_regDate);
        subPersonView = (SingleLineViewNew) view.findViewById(R.id.et_subPerson);
        ifReplyView = (SingleLineViewNew) view.findViewById(R.id.tv_ifReply);
        backContentView = (SingleLineViewNew) view.findViewById(R.id.et_backContent);
        dataStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_dataStatus);

        // showDialog passes the request code, and the chosen entry comes back through
        // onActivityResult.
        ifReplyView.setOnClickContentListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(new IfReplyDialogFragment(), requestCodeIfReply);
            }
        });
        regDateView.setOnClickContentListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(ProjectPropertyDialogFrament
                        .create(ProjectPropertyDialogFrament.REG_DATE), requestCodeRegDate);
            }
        });
        dataStatusView.setOnClickContentListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(new ProblemBackStatusDialogFragment(), requestCodeDataStatus);
            }
        });
    }

    private void fillViews() {
        regDateView.setTextContent(queryContent.getRegDateName());
        subPersonView.setTextContent(queryContent.getSubPerson());
        backContentView.setTextContent(queryContent.getBackContent());
        dataStatusView.setTextContent(queryContent.getDataStatusName());
        ifReplyView.setTextContent(queryContent.getIfReplyName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each dialog returns its choice under its own extra key; cancelling a dialog leaves the
        // previous name, id and row text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeRegDate) {
                CustomerDialog regDateDialog = (CustomerDialog) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                regDateName = regDateDialog.getName();
                regDateCode = regDateDialog.getId();
                regDateView.setTextContent(regDateName);
                queryContent.setRegDateCode(regDateCode);
                queryContent.setRegDateName(regDateName);
            }
            if (requestCode == requestCodeIfReply) {
                CustomerDialog ifDialog = (CustomerDialog) data
                        .getSerializableExtra("com.velvenor.palmstudysystem.ui.IfReplyDialogFragment.EXTRA_VALUE");
                ifReplyName = ifDialog.getName();
                ifReplyCode = ifDialog.getId();
                ifReplyView.setTextContent(ifReplyName);
                queryContent.setIfReplyCode(ifReplyCode);
                queryContent.setIfReplyName(ifReplyName);
            }
            if (requestCode == requestCodeDataStatus) {
                CustomerDialog statusDialog = (CustomerDialog) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.ProblemBackStatusDialogFragment.extra_value");
                dataStatusName = statusDialog.getName();
                dataStatusCode = statusDialog.getId();
                dataStatusView.setTextContent(dataStatusName);
                queryContent.setDataStatusCode(dataStatusCode);
                queryContent.setDataStatusName(dataStatusName);
            }
        }
    }

}
