/*
 * Shows one knowledge announcement that arrives as a serializable detail object. newInstance
 * stores the detail in the fragment arguments. onCreate reads it back and copies its text fields.
 * onCreateView looks up the views, fills them through populateViews and wires two click handlers:
 * the attachment row opens a download dialog for the file path, and the pictures row starts a
 * picture activity keyed by the detail's id. The options menu handles home navigation and builds a
 * read receipt menu from the same detail.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeAnnounceDetailFragment extends BaseFragment {

    /**
     * Never null after onCreate, because a missing argument is replaced by an empty detail; the
     * picture click handler and the options menu rely on this.
     */
    private KnowledgeAnnounceList.KnowledgeAnnounceDetail detail;
    private SingleLineViewNew announceTypeView;
    private WebView contentView;
    private SingleLineViewNew keyWordsView;
    private SingleLineViewNew visualRangeView;
    private TextView picsView;
    private SingleLineViewNew regDeptView;
    private SingleLineViewNew registerView;
    private SingleLineViewNew registerTimeView;
    private SingleLineViewNew filesView;

    /**
     * These are copied once in onCreate, and populateViews and the attachment click handler read
     * these copies rather than the detail object.
     */
    private String docKindName;
    private String docContentDesc;
    private String docKeyWords;
    private String readRangeName;
    private String regDeptName;
    private String regStaffName;
    private String regDate;
    private String filePath;

    public static Fragment newInstance(KnowledgeAnnounceList.KnowledgeAnnounceDetail detail) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate; the list screen also puts the detail under
        // this same key.
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", detail);
        KnowledgeAnnounceDetailFragment fragment = new KnowledgeAnnounceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast result is null when nothing is stored under the key.
        detail = (KnowledgeAnnounceList.KnowledgeAnnounceDetail)
                getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (detail == null) {
            // The detail type is a non-static inner class, so an outer list instance is needed to
            // build this empty fallback.
            detail = new KnowledgeAnnounceList().new KnowledgeAnnounceDetail();
        }

        docKindName = detail.getDocKindName();
        docContentDesc = detail.getDocContentDesc();
        docKeyWords = detail.getDocKeyWords();
        readRangeName = detail.getReadRangeName();
        regDeptName = detail.getRegDeptName();
        regStaffName = detail.getRegStaffName();
        regDate = detail.getRegDate();
        filePath = detail.getFilePath();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_detail, container, false);
        // ButterKnife binding runs first, but each view field below is still assigned by an
        // explicit findViewById.
        ButterKnife.bind(this, view);
        announceTypeView = (SingleLineViewNew) view.findViewById(R.id.tv_announceType_announceDetail);
        contentView = (WebView) view.findViewById(R.id.tv_contentConstruct_announceDetail);
        keyWordsView = (SingleLineViewNew) view.findViewById(R.id.tv_keyWordsDetail_announceDetail);
        visualRangeView = (SingleLineViewNew) view.findViewById(R.id.tv_visualRange_announceDetail);
        picsView = (TextView) view.findViewById(R.id.tv_pics);
        regDeptView = (SingleLineViewNew) view.findViewById(R.id.tv_regeditDepartment_announceDetail);
        registerView = (SingleLineViewNew) view.findViewById(R.id.tv_register_announceDetail);
        registerTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_registerTime_announceDetail);
        filesView = (SingleLineViewNew) view.findViewById(R.id.tv_files_announceDetail);
        // Must follow the lookups above, since populateViews writes into these view fields.
        populateViews();
        filesView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty path makes the tap do nothing, so the row only reacts when the
                // detail has an attachment.
                if (!TextUtils.isEmpty(filePath)) {
                    // The first argument is an empty string; only the path identifies the file.
                    DialogFragment dialog = ExtraDownLoadDialogFragment.newInstance("", filePath);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.show(fm, "");
                }
            }
        });
        picsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the announcement id and a "T" value under the picture fragment's argument
                // keys, so the picture screen receives this record's id.
                Intent i = new Intent(getActivity(), ConmpanyEventsPicsActivity.class);
                i.putExtra(ConmpanyEventsPicsFragment.idArgKey , detail.getId());
                i.putExtra(ConmpanyEventsPicsFragment.fromArgKey , "T");
                startActivity(i);
            }
        });
        return view;
    }

    /**
     * Each view is written only when its value is non-empty, so a blank value leaves the view as
     * the layout defines it rather than clearing it.
     */
    private void populateViews() {
        if (!TextUtils.isEmpty(docKindName)) {
            announceTypeView.setTextContent(docKindName);
        }
        if (!TextUtils.isEmpty(docContentDesc)) {
            // The description is rendered as HTML, with the API base URL as the base so relative
            // links and image paths in it resolve against the server.
            contentView.loadDataWithBaseURL(ApiConst.getBaseUrl(), docContentDesc, "text/html", "utf-8", null);
        }
        if (!TextUtils.isEmpty(docKeyWords)) {
            keyWordsView.setTextContent(docKeyWords);
        }
        if (!TextUtils.isEmpty(readRangeName)) {
            visualRangeView.setTextContent(readRangeName);
        }
        if (!TextUtils.isEmpty(regDeptName)) {
            regDeptView.setTextContent(regDeptName);
        }
        if (!TextUtils.isEmpty(regStaffName)) {
            registerView.setTextContent(regStaffName);
        }
        if (!TextUtils.isEmpty(regDate)) {
            registerTimeView.setTextContent(regDate);
        }
        // Example: for "docs/2/report.pdf" the last slash is at index 6, so the substring starts
        // at 7 and gives "report.pdf". A path with no slash gives -1 plus one, which is 0, so the
        // whole path is kept.
        if (!TextUtils.isEmpty(filePath)) {
            // show only the file name part of the path
            String str = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            filesView.setTextContent(str);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // getParentActivityName returns null when no parent activity is declared, and then
                // the home press is not acted on here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        // The superclass result is returned even after home is handled, so the press still reaches
        // the base class.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the detail's read receipt value and id; the fallback in onCreate keeps detail
        // non-null here.
        MenuUtil.initReadReceiptMenu(mActivity, menu, detail.getReadReceipt(), detail.getId());
    }
}
