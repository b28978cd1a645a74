/*
 * Edits the conditions of a work-type search: a department chosen from a tree picker and a
 * free-text remark, both held in the shared mBaseParams. Tapping the department row opens
 * ZTreeListActivity with request code 1. onActivityResult then copies the picked node's name and
 * id into mBaseParams and the row. collectParams adds the remark when the query is submitted, and
 * clearConditions resets everything to the current user's own department.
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
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkTypeQueryFragment extends BaseQueryFragment {

    @BindView(R.id.slv_name)
    SingleLineViewNew mSlvName;
    @BindView(R.id.slv_remark)
    SingleLineViewNew mSlvRemark;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_type_query, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Both rows are filled from mBaseParams, so a reopened form shows the conditions of the
        // last search.
        mSlvName.setTextContent(mBaseParams.getName());
        mSlvRemark.setTextContent(mBaseParams.getRemark());
        mSlvName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleTreeListParams listParams = new SimpleTreeListParams();
                // The picker starts with an empty name and id as its current selection.
                ZTreeNode item=new ZTreeNode();
                item.setName("");
                item.setId("");
                listParams.setItem(item);
                // Department nodes are linked by each node's pid pointing at its parent's id; name
                // is shown as the title and extParam2 as the content line.
                listParams.setChildField("id");
                listParams.setParentField("pid");
                listParams.setTitleField("name");
                listParams.setContentField("extParam2");
                listParams.setTitle("选择部门");
                listParams.setClassOriginal(ZTreeNodeListOriginal.class);
                listParams.setUrl("/ZTree/TreeNodeData/getAllDeptTree.ht");
                // The tree request sends the current user's member code and a fixed type value of
                // mobile.
                listParams.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode",CurrentUser.newInstance(mActivity).getMemberCode()).put("type","mobile"));
                // Request code 1 is the case onActivityResult handles to read the chosen
                // department back.
                BaseVolleyActivity.newInstance(WorkTypeQueryFragment.this, ZTreeListActivity.class,listParams,1);
            }
        });

    }

    @Override
    protected BaseParams collectParams() {
        mBaseParams.setRemark(mSlvRemark.getTextContent());
        return mBaseParams;
    }

    @Override
    protected void clearConditions() {
        // Clearing falls back to the signed-in user's department rather than to blank, so after a
        // reset the search is scoped to the user's own department.
        mBaseParams.setName(mCurrentUser.getDeptName());
        mBaseParams.setCode(mCurrentUser.getDeptCode());
        mBaseParams.setRemark("");

        mSlvName.setTextContent(mCurrentUser.getDeptName());
        mSlvRemark.setTextContent("");
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current conditions untouched.
        if(resultCode!= Activity.RESULT_OK)return;
        switch (requestCode){
            case 1:
                if(data!=null){
                    // The picker returns its whole SimpleTreeListParams under EXTRA_PARAMS, with
                    // the chosen node stored as its item.
                    SimpleTreeListParams listParams=(SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                    ZTreeNode item=(ZTreeNode)listParams.getItem();
                    // A null item means nothing was picked, so the department stays as it was.
                    if(item!=null){
                        mBaseParams.setName(item.getName());
                        mBaseParams.setCode(item.getId());
                        mSlvName.setTextContent(item.getName());
                    }
                }

                break;
            default:
                break;
        }
    }
}
