/*
 * Lets the user edit the knowledge base filters: a start date, an end date, a document type and a
 * keyword. Initial values come from the ExtraValueContent in the arguments. Tapping a date or type
 * row opens a dialog targeted back at this fragment, and onActivityResult stores and shows the
 * choice. The confirm menu item packs the values into a new ExtraValueContent, sets it as a
 * RESULT_OK result on the host activity and finishes it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class KnowledgeBaseQueryFragment extends Fragment {

    /**
     * Request codes that tell onActivityResult which dialog answered. They are final fields with
     * constant initializers, so showPicker can also use them as case labels.
     */
    private final int requestStartDate = 1;
    private final int requestEndDate = 2;
    private final int requestDocKind = 3;
    @BindView(R.id.tv_beginregDate)
    SingleLineViewNew tvBeginregDate;
    @BindView(R.id.tv_endregDate)
    SingleLineViewNew tvEndregDate;
    @BindView(R.id.tv_docKind)
    SingleLineViewNew tvDocKind;
    @BindView(R.id.et_docKeyWords)
    SingleLineViewNew etDocKeyWords;
    /**
     * Filter values held between dialog results. keyword is only the initial text, because confirm
     * reads the live text of etDocKeyWords instead.
     */
    private String beginDate;
    private String endDate;
    private String docKindName;
    private String docKindId;
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Casts the host to BaseVolleyActivity, so the fragment must be hosted by one or a
        // ClassCastException is thrown. A null activity or a null action bar only skips the title
        // setup.
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.query);
            }
        }

        ExtraValueContent valueContent = (ExtraValueContent) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.KnowledgeBaseQueryFragment.EXTRA_CONTENT");
        // If there is no content, the fields stay null and setupViews passes null text to the
        // rows.
        if(valueContent != null) {
            beginDate = valueContent.getExtName2();
            endDate = valueContent.getExtName3();
            docKindName = valueContent.getExtName4();
            docKindId = valueContent.getExtCode4();
            keyword = valueContent.getExtName5();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_confirm:
                // The slot layout must match what KnowledgeBaseListFragment reads back, with
                // extCode4 carrying the type id.
                ExtraValueContent valueContent = new ExtraValueContent();
                valueContent.setExtName2(beginDate);
                valueContent.setExtName3(endDate);
                valueContent.setExtName4(docKindName);
                valueContent.setExtCode4(docKindId);
                valueContent.setExtName5(etDocKeyWords.getTextContent());
                Intent data = new Intent();
                data.putExtra("com.velvenor.managesystem.ui.KnowledgeBaseQueryFragment.EXTRA_CONTENT", valueContent);
                // The result is set before finish, so the list screen receives the content with
                // RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_query, container, false);
        // Binding has to come before setupViews, which uses the bound rows.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        tvBeginregDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(requestStartDate);
            }
        });
        tvEndregDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(requestEndDate);
            }
        });
        tvDocKind.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(requestDocKind);
            }
        });

        // Runs each time the view is created, so the rows show the current field values, which may
        // already differ from the original arguments.
        tvBeginregDate.setTextContent(beginDate);
        tvEndregDate.setTextContent(endDate);
        tvDocKind.setTextContent(docKindName);
        etDocKeyWords.setTextContent(keyword);
    }

    private void showPicker(int requestCode) {
        DialogFragment dialog = null;
        switch (requestCode) {
            case requestStartDate:
                dialog = new BaseYMDTimeDialogFragment();
                break;
            case requestEndDate:
                dialog = new BaseYMDTimeDialogFragment();
                break;
            case requestDocKind:
                dialog = PublishKnowledgeTypeDialogFragment.newInstance(PublishKnowledgeTypeDialogFragment.TYPE_STAFF);
                break;
            default:
                break;
        }
        if (dialog != null) {
            FragmentManager fm = getFragmentManager();
            // Targeting this fragment with the request code is how the dialog's answer reaches
            // onActivityResult below.
            dialog.setTargetFragment(this, requestCode);
            dialog.show(fm, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == requestStartDate) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Expects a Date under this key and stores it as a yyyy-MM-dd string, the form the
                // list screen later sends as startTime.
                beginDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                tvBeginregDate.setTextContent(beginDate);
            }
            if(requestCode == requestEndDate) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                endDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                tvEndregDate.setTextContent(endDate);
            }
            if(requestCode == requestDocKind) {
                // The type dialog returns a CustomerDialog; its name is shown in the row and its
                // id becomes the type code.
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                docKindName = customerDialog.getName();
                docKindId = customerDialog.getId();
                tvDocKind.setTextContent(docKindName);
            }
        }
    }

    /**
     * Puts the content in the arguments, which onCreate reads back; the framework restores
     * arguments when it recreates the fragment.
     */
    public static KnowledgeBaseQueryFragment newInstance(ExtraValueContent valueContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.KnowledgeBaseQueryFragment.EXTRA_CONTENT", valueContent);
        KnowledgeBaseQueryFragment fragment = new KnowledgeBaseQueryFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
