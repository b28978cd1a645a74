/*
 * Opens the work-type tree list. It builds the tree settings and the request for the plan-kind
 * tree, then hands them to a WorkTypeTreeListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

public class WorkTypeTreeListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        SimpleTreeListParams params=new SimpleTreeListParams();
        // An empty node serves as the starting item.
        params.setItem(new ZTreeNode());
        // Nodes are linked through customAttrs and pid, where the department picker uses id and
        // pid instead; name is shown as each node's title.
        params.setChildField("customAttrs");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("工作类别");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getPlanKindTree.ht");
        params.setSelectType(0);
        // The request carries the user's member code, with ifCheck set to publish and planKindType
        // set to Week.
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode",CurrentUser.newInstance(mActivity).getMemberCode()).put("ifCheck","publish").put("planKindType","Week"));
        return BaseListFragment.newInstance(params,new WorkTypeTreeListFragment());
    }
}
