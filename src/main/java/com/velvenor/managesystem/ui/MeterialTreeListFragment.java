/*
 * A tree picker that accepts a node only if the base check passes and the node type equals
 * "BPMX.TARGETTHRID". For any other node that passes the base check, a toast asks the user to pick
 * a specific category and the node is refused.
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class MeterialTreeListFragment extends SimpleTreeListFragment<ZTreeNode>{


	@Override
	protected boolean checkNodeSelectable(ZTreeNode node) {
		boolean superCheck = super.checkNodeSelectable(node);
		if (superCheck) {
			boolean isSelect = false;
			if (MyStringUtil.isEqual(node.getType(), "BPMX.TARGETTHRID")) {
				isSelect = true;
			} else {
				ToastUtil.show(R.string.hintSelectSpecificCategory);
			}
			return isSelect;
		} else {
			return false;
		}
	}

}
