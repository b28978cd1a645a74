/*
 * Edits a ProductSalesSearchContent. onCreate takes the filter from the arguments or starts an
 * all-empty one, and onCreateView copies its two months and three names into the fields. The
 * confirm item builds a new filter from the typed text. Each id is kept only while its name is
 * left unchanged, so a retyped name goes out with an empty id. The new filter is set as the host
 * activity's OK result, and the activity is closed.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Filter of the product sales and development lists: month range ("yyyy-MM"), salesman,
 * customer and product. Confirm hands the filter back under EXTRA_SEARCH.
 */
public class ProductSaleSearchFragment extends BaseFragment {
    /**
     * The same key is used for the argument bundle in newInstance and for the result intent extra
     * on confirm.
     */
    public static final String EXTRA_SEARCH = "com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH";
    /**
     * Never null after onCreate; its ids are the ones kept on confirm when the names still match.
     */
    private ProductSalesSearchContent searchContent;
    private EditText etStartMonth;
    private EditText etEndMonth;
    private EditText etSalesMan;
    private EditText etCustomer;
    private EditText etProduct;

    public static ProductSaleSearchFragment newInstance(ProductSalesSearchContent searchContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SEARCH, searchContent);
        ProductSaleSearchFragment fragment = new ProductSaleSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setBack(true);
        setTitleCustom(R.string.query);
        // Missing arguments and a missing extra both fall back to the empty filter below.
        searchContent = getArguments() != null ? (ProductSalesSearchContent) getArguments().getSerializable(EXTRA_SEARCH) : null;
        if (searchContent == null) {
            // Eight empty strings, in the order the confirm step passes them: start month, end
            // month, then name and id for the salesman, the customer and the product.
            searchContent = new ProductSalesSearchContent("", "", "", "", "", "", "", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_sale_search, container, false);
        etStartMonth = (EditText) v.findViewById(R.id.et_startMonth_productSaleSearch);
        etEndMonth = (EditText) v.findViewById(R.id.et_endMonth_productSaleSearch);
        etSalesMan = (EditText) v.findViewById(R.id.et_salesMan_productSaleSearch);
        etCustomer = (EditText) v.findViewById(R.id.et_customer_productSaleSearch);
        etProduct = (EditText) v.findViewById(R.id.et_product_productSaleSearch);
        // Only the names are shown; the ids stay in searchContent and are matched against these
        // texts on confirm.
        etStartMonth.setText(searchContent.getStartDate());
        etEndMonth.setText(searchContent.getEndDate());
        etSalesMan.setText(searchContent.getSalePersonName());
        etCustomer.setText(searchContent.getCustomerName());
        etProduct.setText(searchContent.getProductName());
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm_no_icon_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than confirm go to the base class.
        if (item.getItemId() != R.id.menu_item_confirm) {
            return super.onOptionsItemSelected(item);
        }
        // A changed name drops the id that belonged to the old name.
        String salesMan = MyStringUtil.getText(etSalesMan);
        String customer = MyStringUtil.getText(etCustomer);
        String product = MyStringUtil.getText(etProduct);
        // Example: with a stored customer name "A" and id "7", leaving "A" sends id "7", while
        // typing "B" sends an empty id.
        ProductSalesSearchContent result = new ProductSalesSearchContent(
                MyStringUtil.getText(etStartMonth), MyStringUtil.getText(etEndMonth),
                salesMan, MyStringUtil.isEqual(salesMan, searchContent.getSalePersonName()) ? searchContent.getSalePersonId() : "",
                customer, MyStringUtil.isEqual(customer, searchContent.getCustomerName()) ? searchContent.getCustomerId() : "",
                product, MyStringUtil.isEqual(product, searchContent.getProductName()) ? searchContent.getProductId() : "");
        Intent data = new Intent();
        data.putExtra(EXTRA_SEARCH, result);
        // The result is set on the host activity, so it reaches whoever started that activity for
        // a result; finish then closes the screen.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
        return true;
    }
}
