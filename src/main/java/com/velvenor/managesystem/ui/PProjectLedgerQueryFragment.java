/*
 * Builds the query-condition form for the project ledger. Five rows are bound by Butter Knife and
 * filled from a ProjectQueryParams in initView. The date rows open a year-month-day picker, and
 * the project-kind row launches a tree picker whose answer returns through onActivityResult. Dates
 * and kind are written into queryParams as soon as they are chosen, but the two free-text rows are
 * copied only in collectParams, which also rejects an end date earlier than the start.
 * clearConditions empties both the params and the rows.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProjectQueryParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class PProjectLedgerQueryFragment extends BaseQueryFragment {
    /**
     * Set in initData and read by initView, the listeners, collectParams, onActivityResult and
     * clearConditions, so initData must run before any of them.
     */
    private ProjectQueryParams queryParams;
    @BindView(R.id.et_partaName)
    SingleLineViewNew etPartaName;
    @BindView(R.id.et_projectName)
    SingleLineViewNew etProjectName;
    @BindView(R.id.tv_beginprojectSignDate)
    SingleLineViewNew tvBeginprojectSignDate;
    @BindView(R.id.tv_endprojectSignDate)
    SingleLineViewNew tvEndprojectSignDate;
    @BindView(R.id.tv_projectKind)
    SingleLineViewNew tvProjectKind;
    /**
     * Passed when launching the tree picker and matched in onActivityResult; both uses must see
     * the same value for a chosen kind to be applied.
     */
    private int projectKindRequestCode = 1;


    @Override
    public void initData() {
        super.initData();
        // Reuses the incoming params when they are already ProjectQueryParams, so earlier
        // conditions reappear in the form; any other type, or null, gives a fresh set.
        queryParams = mBaseParams instanceof ProjectQueryParams ?
                (ProjectQueryParams) mBaseParams : new ProjectQueryParams();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_ledger_query, container, false);
        // The annotated fields stay null until this bind, so initView must come after
        // onCreateView.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Shows the stored conditions; the two text rows are edited in place and read back only in
        // collectParams.
        etProjectName.setTextContent(queryParams.getProjectName());
        tvBeginprojectSignDate.setTextContent(queryParams.getBeginContactTime());
        tvEndprojectSignDate.setTextContent(queryParams.getEndContactTime());
        etPartaName.setTextContent(queryParams.getPartaName());
        tvProjectKind.setTextContent(queryParams.getProjectKindName());

        tvBeginprojectSignDate.setTextTitle(R.string.start_date);
        tvEndprojectSignDate.setTextTitle(R.string.end_date);

        tvBeginprojectSignDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at the currently stored start date, parsed from its string
                // form.
                showDialog(BaseYMDTimeDialogFragment
                        .newInstance(MyDateUtil.stringToDate(queryParams.getBeginContactTime()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                // Writes the same yyyy-MM-dd string to the row and to queryParams,
                                // so collectParams parses exactly what the user sees.
                                tvBeginprojectSignDate.setTextContent(
                                        MyDateUtil.formatDate(date, "yyyy-MM-dd"
                                        ));
                                queryParams.setBeginContactTime(
                                        MyDateUtil.formatDate(date, "yyyy-MM-dd"
                                        ));
                            }
                        }));
            }
        });

        tvEndprojectSignDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment
                        .newInstance(MyDateUtil.stringToDate(queryParams.getEndContactTime()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                tvEndprojectSignDate.setTextContent(
                                        MyDateUtil.formatDate(date, "yyyy-MM-dd"
                                        ));
                                queryParams.setEndContactTime(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        }));
            }
        });

        tvProjectKind.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectProjectKind();
            }
        });
    }

    public void selectProjectKind() {
        // Configures the generic tree picker: the empty node fills the item slot, which is read
        // back as the chosen node in onActivityResult. Rows are linked by id and pid, labelled by
        // name, and the request includes the current user's member code.
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode treeNode = new ZTreeNode();
        treeNode.setName("");
        treeNode.setId("");
        params.setItem(treeNode);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("选择项目类型");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getProjectCodeTree.ht");
        params.setSelectType(1);
        params.setParamsNotEmpty(new ParamsNotEmpty()
                .put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .put("dictFlag", "projectKindCode")
                .put("projectCode", "CJXM")
                .put("type", "mobile"));

        // The result comes back to onActivityResult under projectKindRequestCode.
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class,
                params, projectKindRequestCode);
    }


    @Override
    protected BaseParams collectParams() {
        // The text rows are copied only here, unlike dates and kind, which the listeners store
        // when they are selected.
        queryParams.setProjectName(etProjectName.getTextContent());
        queryParams.setPartaName(etPartaName.getTextContent());

        Date startDate = MyDateUtil.stringToDate(queryParams.getBeginContactTime());
        Date endDate = MyDateUtil.stringToDate(queryParams.getEndContactTime());
        // A range is rejected only when both dates parse, fall on different days and end precedes
        // start. For example, an end one day before the start shows a toast and returns null,
        // while a same-day pair or a missing bound passes.
        if (startDate != null
                && endDate != null
                && !MyDateUtil.isSameDay(startDate, endDate)
                && endDate.before(startDate)) {
            ToastUtil.show(R.string.stopDateBeforeStartDate);
            return null;
        }
        return queryParams;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and super receives the result only in that case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == projectKindRequestCode) {
                SimpleTreeListParams treeListParams = (SimpleTreeListParams) data
                        .getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode treeNode = (ZTreeNode) treeListParams.getItem();
                // The node's name is shown and stored as the kind name, while its ext param, not
                // its id, becomes the kind code.
                queryParams.setProjectKindName(treeNode.getName());
                queryParams.setProjectKindCode(treeNode.getExtParam());
                tvProjectKind.setTextContent(treeNode.getName());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void clearConditions() {
        // Resets the params to empty strings, then clears each row so the form and the params
        // agree.
        queryParams.setProjectName("");
        queryParams.setBeginContactTime("");
        queryParams.setEndContactTime("");
        queryParams.setPartaName("");
        queryParams.setProjectKindCode("");
        queryParams.setProjectKindName("");

        etProjectName.clearTextContent();
        tvProjectKind.clearTextContent();
        tvBeginprojectSignDate.clearTextContent();
        tvEndprojectSignDate.clearTextContent();
        etPartaName.clearTextContent();
    }
}
