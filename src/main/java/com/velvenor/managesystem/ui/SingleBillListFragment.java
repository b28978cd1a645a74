/*
 * Narrows the contract picker to approved orders. It changes the query, the result type tag and
 * how a row becomes the returned CustomerDialog, and keeps the parent's loading, list and click
 * handling.
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

/**
 * 选择买卖单据: 列出本单位审核通过的销售和采购订单, 点选一个后以RESULT_OK返回。结果的EXTRA_TYPE为
 * "ORDER", EXTRA_CONTRACT是CustomerDialog(单据名称, id, 方向: 销售"1"/采购"2", 部门编号, 金额)。
 */
public class SingleBillListFragment extends SingleContractListFragment {

    @Override
    protected ParamsNotEmpty queryParams() {
        // Asks for two record kinds at once, given as one quoted, comma-separated list.
        return new ParamsNotEmpty()
                .put("memberCode", mCurrentUser.getMemberCode())
                .put("dataStatus", "checkPass")
                .put("recordStyles", "'order','indent'");
    }

    @Override
    protected String choiceType() {
        return "ORDER";
    }

    @Override
    protected CustomerDialog toChoice(rContractListMain order) {
        // Only "in" gives "2"; any other value, null included, gives "1". The reimbursement form's
        // setContract turns "2" back into "in".
        String direction = "in".equals(order.getContractProperty()) ? "2" : "1";
        return new CustomerDialog(order.getContractName(), order.getId(), direction, order.getDeptCode(),
                String.valueOf(order.getContractAmount()));
    }
}
