/*
 * Shows a multi-select list of one customer's contracts and returns the chosen ones to the calling
 * activity. newInstance stores the customer id in the arguments, onCreate reads it back, and
 * getparameters sends it as partId along with the other filters. The base class requests getUrl
 * and passes the body to resolveResponse, which hands the rows to showList. bindItem tints the
 * checked rows. The confirm menu item turns the checked positions into one RProInvoiceRecd, sets
 * it as the RESULT_OK result and finishes the activity. In both places ListView positions run one
 * ahead of adapter indexes.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ContractOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractReceiptListFragment extends BaseListFragment
{
    /**
     * Customer id taken from the fragment arguments and sent as partId.
     */
    private String customerId;
    /**
     * Created on the first showList call and refilled on later calls; onOptionsItemSelected also
     * reads it to map checked positions back to rows.
     */
    private BaseListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Read before super.onCreate, so the id is already set while the base class's own onCreate
        // runs.
        customerId=getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Multiple choice makes the ListView keep a checked flag per position, which both bindItem
        // and the confirm action read.
        mListview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE) ;
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // 刷新选中状态的背景
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String,String>parameters=new HashMap<String,String>();
        String memberCode=CurrentUser.newInstance(getActivity()).getMemberCode();
		// Page 1 with a page size of 10000 asks for every matching row in one response, so no
		// further pages are requested.
		parameters.put("curPage","1");
		parameters.put("pageSize","10000");
		parameters.put("memberCode", memberCode);
		parameters.put("ifAllpay", "F");
		parameters.put("ifInvoiceFinished", "F");
		parameters.put("contractProperty", "in");
		parameters.put("partId", customerId);
		parameters.put("dataStatus", "checkPass");
		parameters.put("orderField", "order_no");
		parameters.put("orderSeq", "desc");
		parameters.put("type", "mobile");
        return parameters;
    }

    @Override
    public void resolveResponse(String response)
    {
        // The whole body is parsed as ContractOriginal and its rows become the list; showList
        // turns a null rows value into an empty list.
        ContractOriginal original = new Gson().fromJson(response,
                ContractOriginal.class);
        ArrayList<rContractListMain> list = original.getRows();
        showList(list);
    }

    /**
     * Builds and attaches the adapter on the first call; later calls clear and refill that same
     * adapter instead of replacing it.
     */
    private void showList(List<rContractListMain> list) {
        if (list == null) {
            list = new ArrayList<rContractListMain>();
        }
        if (adapter == null) {
            adapter=new BaseListAdapter(getActivity(),list) {
                @Override
                @SuppressLint("NewApi")
                public void bindData(int position, BaseListAdapter.ViewHolder holder, Object object) {
                    bindItem(position,holder, (rContractListMain) object);
                }



                @SuppressLint("NewApi")
                public void bindItem(int i, ViewHolder holder, rContractListMain item) {
                    holder.mTitleOneTv.setText(getContext().getString(R.string.contractNo));
                    holder.mContentOneTv.setText(item.getContractCode());
                    holder.mTitleTwoTv.setText(getContext().getString(R.string.contractName));
                    holder.mContentTwoTv.setText(item.getContractName());

                    // Adapter index i is looked up as list position i+1, so the first row (i = 0)
                    // is tinted when position 1 is checked.
                    if(mListview.isItemChecked(i+1))
                    {
                        holder.mHolderRootView.setBackground(getContext().getResources().getDrawable(R.color.gray_rl_click));
                    }
                    else
                    {
                        holder.mHolderRootView.setBackground(getContext().getResources().getDrawable(R.color.white));
                    }

                }
            };
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {


        switch (menuItem.getItemId())
        {

            case R.id.menu_item_confirm:
                // Checked positions are keyed by ListView position, and rows that were unchecked
                // again can stay in the array with a false value, hence the valueAt test.
                SparseBooleanArray checks=mListview.getCheckedItemPositions();
                // When the ListView reports no checked array, the item is consumed without setting
                // a result or closing the activity.
                if(checks!=null)
                {
                    RProInvoiceRecd mRecd=new RProInvoiceRecd();
                    mRecd.setOrderType("contract");
                    ArrayList<String> contractids = new ArrayList<String>();
                    ArrayList<String> contractNames = new ArrayList<String>();
                    ArrayList<String> contractCodes = new ArrayList<String>();
                    // Running totals over the checked rows, both starting at zero. With nothing
                    // checked, the record carries empty lists and zero amounts.
                    double contractAmount = 0;
                    double makedInvoiceAmount = 0;

                    for (int i=0;i<checks.size();i++)
                    {
                        if(checks.valueAt(i))
                        {
                            // Undoes the one-position offset used in bindItem: with list positions
                            // 1 and 3 checked, adapter rows 0 and 2 are read.
                            int selectedIndex=checks.keyAt(i)-1;
                            rContractListMain mContractListMain=(rContractListMain)adapter.getItem(selectedIndex);
                            contractNames.add(mContractListMain.getContractName());
                            contractCodes.add(mContractListMain.getContractCode());
                            contractids.add(mContractListMain.getId());
                            contractAmount += mContractListMain.getContractAmount();
                            // makedInvoiceAmount receives the sum of each selected row's residual
                            // invoice amount, e.g. 300 and 200 give 500.
                            makedInvoiceAmount += mContractListMain.getResidualInvoiceAmount();
                        }
                    }
                    // The three lists were filled in the same loop order, so the joined ids, names
                    // and codes line up entry by entry.
                    mRecd.setContractId(MyUtils.listToString(contractids));
                    mRecd.setContractName(MyUtils.listToString(contractNames));
                    mRecd.setContractCode(MyUtils.listToString(contractCodes));
                    mRecd.setContractAmount(contractAmount);
                    mRecd.setMakedInvoiceAmount(makedInvoiceAmount);

                    Intent intent=new Intent();
                    // The caller reads the record from this extra key; the result is set before
                    // finish so it is delivered when the activity closes.
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_UPDATE_CONTRACT",mRecd);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Stores the given id under the same key that onCreate reads, which is how the customer filter
     * is supplied.
     */
    public static ContractReceiptListFragment newInstance(String productId)
    {
        Bundle args=new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID",productId);
        ContractReceiptListFragment fragment=new ContractReceiptListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
