/*
 * Lets the user choose which columns a product count is grouped by, and hands that choice back to
 * the calling activity. newInstance stores a ProductSearchContent in the arguments, and onCreate
 * reads it back. onCreateView builds the four check boxes, and syncCheckBoxes ticks each box whose
 * field is non-empty. Each box change writes a fixed column name or an empty string into that same
 * shared object. The confirm item then adds the product and product-type columns, clears market if
 * its row is hidden, and returns the object as the activity result.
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
import android.widget.LinearLayout;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.ProductSearchContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Implements the check-box listener itself, so one onCheckedChanged handles all four boxes, told
 * apart by view id.
 */
public class ProductCountFragment extends Fragment implements CompoundButton.OnCheckedChangeListener{
    private CheckBox monthCheckBox;
    private CheckBox marketCheckBox;
    private CheckBox customerCheckBox;
    private CheckBox salesmanCheckBox;
    private BaseVolleyActivity activity;
    private LinearLayout marketLayout;

    /**
     * Shared selection state: syncCheckBoxes reads it, onCheckedChanged writes it, and confirm
     * returns it. An empty field means that column is not grouped.
     */
    private ProductSearchContent searchContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be a BaseVolleyActivity with a support action bar, or the casts below
        // fail. The up arrow is shown only when the manifest declares a parent activity.
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.countSearch);
        activity = (BaseVolleyActivity)getActivity();
        // Assumes the fragment was made by newInstance; without that argument searchContent is
        // null and the log line below throws.
        searchContent = (ProductSearchContent) getArguments().getSerializable(EXTRA_COUNT);
        LogUtil.log("初始化统计项目=="+ searchContent.toString());
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_count, container, false);

        initViews(rootView);

        // Visibility and labels come from this module's dynamic configuration; confirm checks the
        // market row's resulting visibility again.
        DynamicConfigLab.get(activity, getString(R.string.module_subConColumns)).applyVisibility(rootView);
        DynamicConfigLab.get(activity, getString(R.string.module_subConColumns)).applyLabels(rootView);

        // Runs after initViews has attached the listeners, so any box whose state changes here
        // fires onCheckedChanged and rewrites its field to the fixed column name or an empty
        // string.
        syncCheckBoxes();
        return rootView;
    }

    private void initViews(View rootView) {
        monthCheckBox = (CheckBox) rootView.findViewById(R.id.cb_month);
        marketLayout = (LinearLayout) rootView.findViewById(R.id.ll_market);
        marketCheckBox = (CheckBox) rootView.findViewById(R.id.cb_market);
        customerCheckBox = (CheckBox) rootView.findViewById(R.id.cb_customer);
        salesmanCheckBox = (CheckBox) rootView.findViewById(R.id.cb_salesman);

        monthCheckBox.setOnCheckedChangeListener(this);
        marketCheckBox.setOnCheckedChangeListener(this);
        customerCheckBox.setOnCheckedChangeListener(this);
        salesmanCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Ticks a box exactly when its field is non-empty; TextUtils.isEmpty treats null and an empty
     * string alike, so a null field leaves the box unticked.
     */
    private void syncCheckBoxes() {
        if (!TextUtils.isEmpty(searchContent.getMonth())){
            monthCheckBox.setChecked(true);
        }else {
            monthCheckBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(searchContent.getMarket())){
            marketCheckBox.setChecked(true);
        }else {
            marketCheckBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(searchContent.getSaleman())){
            salesmanCheckBox.setChecked(true);
        }else {
            salesmanCheckBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(searchContent.getCustomer())){
            customerCheckBox.setChecked(true);
        }else {
            customerCheckBox.setChecked(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm://确定按钮
                // On confirm, product and product type are set to their fixed column names
                // regardless of the boxes, so both are grouped every time this item is chosen.
                searchContent.setProduct("s.product");
                searchContent.setProductType("s.product_kind");
                // A hidden market row must contribute no column, so market is cleared even if its
                // box was ticked earlier.
                if (marketLayout.getVisibility() == View.GONE){
                    searchContent.setMarket("");
                }
                LogUtil.log("统计项目=="+ searchContent.toString());
                Intent i = new Intent();
                i.putExtra(EXTRA_COUNT, searchContent);
                // The caller gets the mutated object under EXTRA_COUNT in its onActivityResult
                // once this activity finishes.
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            default:
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_month:
                if (isChecked){
                    searchContent.setMonth("s.in_month");
                }else {
                    searchContent.setMonth("");
                }
                break;
            case R.id.cb_market:
                if (isChecked){
                    searchContent.setMarket("s.marketend");
                }else {
                    searchContent.setMarket("");
                }
                break;
            case R.id.cb_customer:
                if (isChecked){
                    searchContent.setCustomer("s.customer");
                }else {
                    searchContent.setCustomer("");
                }
                break;
            case R.id.cb_salesman:
                if (isChecked){
                    searchContent.setSaleman("s.REG_STAFF_NAME");
                }else {
                    searchContent.setSaleman("");
                }
                break;
            default:
        }
    }

    /**
     * The same key is used for the fragment argument and for the result extra.
     */
    private static final String EXTRA_COUNT = "com.velvenor.managesystem.ui.ProductCountFragment.EXTRA_COUNT";

    /**
     * Factory the host must use, since onCreate reads the content back from exactly this argument.
     */
    protected static ProductCountFragment newInstance(ProductSearchContent searchContent){
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_COUNT, searchContent);

        ProductCountFragment fragment = new ProductCountFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
