/*
 * Lets the user pick grouping columns for the product development count list and returns them to
 * the list screen that started it. newInstance puts the caller's ProductSearchContent into the
 * arguments. onCreateView inflates the layout, applies the develop-expense module's dynamic
 * configuration and ticks each box whose field is non-empty. Ticking or unticking a box writes its
 * column name or an empty string into that same object. Confirm then forces the product and
 * product-type columns on, clears market when its row is hidden, and sets the object as the OK
 * result.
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
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Acts as the listener for all four boxes, telling them apart by view id in onCheckedChanged.
 */
public class ProductDevelopCountSearchFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    private CheckBox monthCheckBox;
    private CheckBox marketCheckBox;
    private CheckBox customerCheckBox;
    private CheckBox salesmanCheckBox;
    private BaseVolleyActivity activity;
    private LinearLayout marketLayout;

    /**
     * A single mutable selection object: it pre-ticks the boxes, receives every box change and
     * becomes the result on confirm.
     */
    private ProductSearchContent searchContent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The casts assume a BaseVolleyActivity host with a support action bar. The up arrow is
        // shown only if the manifest names a parent activity.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.countSearch);
        activity = (BaseVolleyActivity) getActivity();
        // Null unless the fragment was created through newInstance, in which case syncCheckBoxes
        // throws when the view is built.
        searchContent = (ProductSearchContent) getArguments().getSerializable(EXTRA_COUNT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_develop_count, container, false);
        initViews(rootView);
        // Labels and visibility come from this module's dynamic configuration; on confirm, the
        // market row's resulting visibility decides whether market is kept.
        DynamicConfigLab.get(activity, getString(R.string.module_developExpenseEecord)).applyVisibility(rootView);
        DynamicConfigLab.get(activity, getString(R.string.module_developExpenseEecord)).applyLabels(rootView);
        // The listeners are already attached, so a box whose state flips here writes its column
        // name, or an empty string, back into searchContent.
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
     * A field counts as selected when it is neither null nor empty; each box is set to match.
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
                // These two columns are set regardless of the boxes, so the grouping the list
                // screen builds from this result ends with s.product_kind,s.product.
                searchContent.setProduct("s.product");
                searchContent.setProductType("s.product_kind");
                // A hidden market row contributes no column, even if its box was ticked earlier.
                if (marketLayout.getVisibility() == View.GONE){
                    searchContent.setMarket("");
                }
                Intent i = new Intent();
                i.putExtra(EXTRA_COUNT, searchContent);
                // This is the only place in this fragment that sets RESULT_OK; the list screen
                // ignores any other result code.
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
     * Package-visible key shared by the fragment argument, the launching intent extra and the
     * result extra.
     */
    static final String EXTRA_COUNT = "com.velvenor.managesystem.ui.ProductDevelopCountSearchFragment.EXTRA_COUNT";

    /**
     * Required factory, since onCreate reads searchContent from exactly this argument.
     */
    protected static ProductDevelopCountSearchFragment newInstance(ProductSearchContent searchContent){
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_COUNT, searchContent);
        ProductDevelopCountSearchFragment fragment = new ProductDevelopCountSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
