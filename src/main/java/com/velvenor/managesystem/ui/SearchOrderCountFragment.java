/*
 * Lets the user choose which grouping dimensions apply to an order count query, then returns the
 * edited query to the caller. The OrderCountQuery and a type string come in through the arguments.
 * onCreateView ticks each of four check boxes whose matching query field is non-empty. After that,
 * onCheckedChanged writes a fixed column-list string into the field when its box is checked, or an
 * empty string when it is cleared. The query object is edited in place. Confirming sends it back
 * as the activity's RESULT_OK data only when at least one of the four fields is non-empty.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.OrderCountQuery;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class SearchOrderCountFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so that the confirm item is inflated.
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.query);
        // The query must be non-null, because onCreateView and the confirm check read its fields
        // without a null check.
        this.query = (OrderCountQuery) getArguments().getSerializable(EXTRA_VLAUE);
        // newInstance stores the type with putSerializable, so it is read back the same way and
        // cast to String.
        this.type = (String) getArguments().getSerializable(EXTRA_TYPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                // TextUtils.isEmpty counts both null and empty as unset. A query whose four fields
                // are all null or empty therefore gets a toast and stays on screen.
                if(TextUtils.isEmpty(query.getAppMan()) && TextUtils.isEmpty(query.getCustomer())
                        && TextUtils.isEmpty(query.getMaterial()) && TextUtils.isEmpty(query.getStorage())) {
                    ToastUtil.show(R.string.atLeastChooseOne);
                }else {
                    submitQuery(query);
                }

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitQuery(OrderCountQuery query) {
        Intent intent = new Intent();
        // The receiver must read the query under this literal key, which names the list fragment
        // rather than this class.
        intent.putExtra("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_QUERY", query);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_TYPE";


    public static final String EXTRA_VLAUE = "com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_VLAUE";

    private OrderCountQuery query;

    private CheckBox cbProject;

    private CheckBox cbCustomer;

    private CheckBox cbMaterial;

    private CheckBox cbStorage;
    private String type="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_count_query, container, false);
        cbProject = (CheckBox) v.findViewById(R.id.cb_projectDelivery_gatherPay);
        cbCustomer = (CheckBox) v.findViewById(R.id.cb_customerCompany_gatherPay);
        cbMaterial = (CheckBox) v.findViewById(R.id.cb_typeCount_gatherPay);
        cbStorage = (CheckBox) v.findViewById(R.id.cb_storage_gatherPay);
        // Only "01" and "02" change the customer box label. Any other value, null included, leaves
        // the layout's own text.
        if("01".equals(type)) {
            cbCustomer.setText(R.string.customer_unit);
        } else if("02".equals(type)) {
            cbCustomer.setText(R.string.supplier_unit);
        }
        // The initial ticks mirror which query fields are already non-empty. This runs before the
        // listeners are attached, so these setChecked calls do not trigger onCheckedChanged and
        // the incoming field values are kept as they are.
        if(!TextUtils.isEmpty(query.getAppMan())) {
            cbProject.setChecked(true);
        } else {
            cbProject.setChecked(false);
        }
        if(!TextUtils.isEmpty(query.getCustomer())) {
            cbCustomer.setChecked(true);
        } else {
            cbCustomer.setChecked(false);
        }
        if(!TextUtils.isEmpty(query.getMaterial())) {
            cbMaterial.setChecked(true);
        } else {
            cbMaterial.setChecked(false);
        }
        if(!TextUtils.isEmpty(query.getStorage())) {
            cbStorage.setChecked(true);
        } else {
            cbStorage.setChecked(false);
        }
        // From here on, a toggle rewrites the query. For example, unticking and re-ticking the
        // project box leaves appMan as APP_MAN_ID,APP_MAN_NAME, whatever it held before.
        cbProject.setOnCheckedChangeListener(this);
        cbCustomer.setOnCheckedChangeListener(this);
        cbMaterial.setOnCheckedChangeListener(this);
        cbStorage.setOnCheckedChangeListener(this);
        return v;
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box owns one query field. Checking stores the fixed column list for that dimension,
        // and unchecking stores an empty string, which the confirm check treats as unset.
        switch (buttonView.getId()) {
            case R.id.cb_projectDelivery_gatherPay:
                if(isChecked) {
                    query.setAppMan("APP_MAN_ID,APP_MAN_NAME");
                }else {
                    query.setAppMan("");
                }
                break;
            case R.id.cb_customerCompany_gatherPay:
                if(isChecked) {
                    query.setCustomer("CUSTOMER_ID,CUSTOMER_NAME");
                }else {
                    query.setCustomer("");
                }
                break;
            case R.id.cb_typeCount_gatherPay:
                if(isChecked) {
                    query.setMaterial("MATERIAL_NAME");
                }else {
                    query.setMaterial("");
                }
                break;
            case R.id.cb_storage_gatherPay:
                if(isChecked) {
                    query.setStorage("storage_name");
                }else {
                    query.setStorage("");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Both values go in as serializables under EXTRA_VLAUE and EXTRA_TYPE, which onCreate reads
     * back.
     */
    public static SearchOrderCountFragment newInstance(OrderCountQuery query, String type) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VLAUE, query);
        args.putSerializable(EXTRA_TYPE, type);
        SearchOrderCountFragment fragment = new SearchOrderCountFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
