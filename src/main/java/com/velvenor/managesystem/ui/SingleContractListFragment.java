/*
 * Loads the member's approved records into a two-line list and returns the tapped one to the
 * calling screen. Three overridable hooks decide the query, the result type tag and the conversion
 * to CustomerDialog. initData builds the adapter over the shared contracts list and initView
 * attaches it. getUrl and getparameters describe the request, and resolveResponse refills the
 * list. A tap wraps the row in an Intent, sets RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ContractOriginal;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择合同: 列出本单位审核通过的合同, 点选一个后以RESULT_OK返回。结果的EXTRA_TYPE为"CONTRACT",
 * EXTRA_CONTRACT是CustomerDialog(合同名称, id, 合同编号, 合同类别, 合同金额)。
 */
public class SingleContractListFragment extends BaseListFragment {
    /**
     * The reimbursement form reads its request-code-0 result under these exact keys, so both must
     * stay the same.
     */
    public static final String EXTRA_CONTRACT = "com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_CONTRACT";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_TYPE";
    /**
     * Backs the adapter; resolveResponse replaces its contents and the click handler indexes into
     * it.
     */
    private final ArrayList<rContractListMain> contracts = new ArrayList<>();
    private ArrayAdapter<rContractListMain> adapter;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        // Built here so that initView can hand it to setListAdapter, so initData must run first.
        adapter = new ArrayAdapter<rContractListMain>(mActivity, android.R.layout.simple_list_item_2, android.R.id.text1, contracts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView recycles or inflates the row and fills text1 from toString; both
                // texts are then overwritten.
                View view = super.getView(position, convertView, parent);
                // text2 shows the code, two spaces, then the formatted amount; a null code leaves
                // only the spaces and the amount.
                rContractListMain contract = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(contract.getContractName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(MyStringUtil.concat(new String[]{
                        MyStringUtil.emptyIfNull(contract.getContractCode()), "  ", MyStringUtil.formatNumber(contract.getContractAmount())}));
                return view;
            }
        };
    }

    @Override
    public void initView(View view, android.os.Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    /**
     * Which rows: the member's checked contracts, or its checked orders for the bill list.
     */
    protected ParamsNotEmpty queryParams() {
        return new ParamsNotEmpty()
                .put("memberCode", mCurrentUser.getMemberCode())
                .put("dataStatus", "checkPass")
                .put("recordStyle", "contract");
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Asks for page 1 with up to 1000 rows, so one request loads the whole list without
        // paging.
        return queryParams().put("curPage", "1").put("pageSize", "1000").getParams();
    }

    @Override
    public void resolveResponse(String response) {
        ContractOriginal original = new Gson().fromJson(response, ContractOriginal.class);
        // Clearing first makes a reload replace rows instead of appending them. A null body or
        // null rows leaves the list empty, and the view is still refreshed.
        contracts.clear();
        if (original != null && original.getRows() != null) {
            contracts.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position includes header views, so they are subtracted; a header tap or a position
        // past the rows is ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= contracts.size()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_CONTRACT, toChoice(contracts.get(index)));
        data.putExtra(EXTRA_TYPE, choiceType());
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }

    protected String choiceType() {
        return "CONTRACT";
    }

    protected CustomerDialog toChoice(rContractListMain contract) {
        return new CustomerDialog(contract.getContractName(), contract.getId(), contract.getContractCode(),
                contract.getContractKind(), String.valueOf(contract.getContractAmount()));
    }
}
