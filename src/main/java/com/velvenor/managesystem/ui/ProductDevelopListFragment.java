/*
 * Shows a list of product development records that the server sums over a month range and a set of
 * filters. The user can search, count, add or open a record. The filter state lives in the fields
 * below: getparameters sends it, and the base list fragment's request feeds resolveResponse, which
 * refills one shared row list and hands it to the adapter. Menu items launch the search, count,
 * add and detail screens for a result. onActivityResult stores any new filter and reloads with
 * volleyPost. Subclasses swap the title, screens, extras and adapter through the protected hooks
 * at the end.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ProductDevelopListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProductDevelopListFragment extends BaseListFragment {
    /**
     * The single list the adapter is built over. resolveResponse refills it in place rather than
     * replacing it, so the adapter keeps seeing the current rows.
     */
    private ArrayList<ProductSalesOriginal.ProductSalesContent> salesContents;
    private ArrayAdapter<ProductSalesOriginal.ProductSalesContent> adapter;
    private CurrentUser currentUser;
    /**
     * Filter start, formatted as yyyy-MM from MyDateUtil.getPastDate(3). Together with endMonth it
     * is sent to the server and handed to the search and count screens.
     */
    private String beginMonth = MyDateUtil.format(MyDateUtil.getPastDate(3), "yyyy-MM");   //开始月
    private String endMonth = MyDateUtil.format(new Date(), "yyyy-MM");  //结束月
    private String salesManName = "";  //销售人员
    /**
     * The ids are not sent in the request. They only travel with the names to the search and count
     * screens and come back from search, so those screens can keep their selection.
     */
    private String salesManId = "";
    private String customerName = "";   //客户名称
    private String customerId = "";
    private String productName = ""; //产品名称
    private String productId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Action bar setup runs before super.onCreate. The Up arrow appears only when the manifest
        // names a parent activity, and the title comes from titleId() so subclasses can set their
        // own.
        setHasOptionsMenu(true);
        BaseVolleyActivity activity = ((BaseVolleyActivity) getActivity());
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                if (NavUtils.getParentActivityName(activity) != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                actionBar.setTitle(titleId());
            }
        }
        // Stores the host in the base field and loads the current user, whose member code
        // getparameters sends with each request.
        mActivity = ((BaseVolleyActivity) getActivity());
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product_sales, menu);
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
            case R.id.menu_item_add:
                // Request code 3 marks the add screen, and any RESULT_OK from it triggers a
                // reload.
                startActivityForResult(new Intent(getActivity(), detailActivity()), 3);
                break;
            case R.id.menu_item_query:
                // Hands the current filter to the search screen under request code 0. The screen
                // returns the edited filter under the same extra key, which onActivityResult
                // reads.
                ProductSalesSearchContent searchContent = new ProductSalesSearchContent(beginMonth, endMonth, salesManName, salesManId, customerName, customerId, productName, productId);
                Intent intent = new Intent(getActivity(), ProductSaleSearchActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH", searchContent);
                startActivityForResult(intent, 0);
                break;
            case R.id.menu_item_contract:
                // The count screen gets the same filter snapshot under the key from countExtra().
                // It is started with request code 0, the same code onActivityResult treats as a
                // search result.
                ProductSalesSearchContent searchContent2 = new ProductSalesSearchContent(beginMonth, endMonth, salesManName, salesManId, customerName, customerId, productName, productId);
                Intent intentCount = new Intent(getActivity(), countActivity());
                intentCount.putExtra(countExtra(), searchContent2);
                startActivityForResult(intentCount, 0);
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductExpense/getSumAll_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Only the months and the names are sent as filters; the member code comes from the
        // current user.
        parameters.put("beginInMonth", beginMonth);
        parameters.put("endInMonth", endMonth);
        parameters.put("customer", customerName);
        parameters.put("salesManName", salesManName);
        parameters.put("product", productName);
        parameters.put("memberCode", currentUser.getMemberCode());
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        ProductSalesOriginal salesOriginal = new Gson().fromJson(response, ProductSalesOriginal.class);
        // This local list shadows the field. Its rows are copied into the field so the adapter's
        // backing list stays the same object across reloads.
        ArrayList<ProductSalesOriginal.ProductSalesContent> salesContents = salesOriginal.getRows();

        if (this.salesContents == null) {
            this.salesContents = new ArrayList<>();
        }
        this.salesContents.clear();
        this.salesContents.addAll(salesContents);
        showList(this.salesContents);
    }

    private void showList(ArrayList<ProductSalesOriginal.ProductSalesContent> salesContents) {
        // The adapter is built once, on the first response, around this.salesContents. Later calls
        // reuse it, and notifyDataSetChanged redraws the refilled list.
        if (adapter == null) {
            adapter = newAdapter(salesContents);
        }
        setListAdapter(adapter);
        ((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position is shifted down by one before indexing the adapter, so tapping
        // position 3 opens row 2. The row goes to the detail screen under detailExtra() with
        // request code 2.
        ProductSalesOriginal.ProductSalesContent salesContents = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), detailActivity());
        intent.putExtra(detailExtra(), salesContents);
        startActivityForResult(intent, 2);
        super.onListItemClick(l, v, position, id);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled. Code 0 replaces every filter field from the returned
        // search content, and codes 0, 2 and 3 all reload via volleyPost.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                ProductSalesSearchContent searchContent = (ProductSalesSearchContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH");
                beginMonth = searchContent.getStartDate();
                endMonth = searchContent.getEndDate();
                salesManName = searchContent.getSalePersonName();
                salesManId = searchContent.getSalePersonId();
                customerName = searchContent.getCustomerName();
                customerId = searchContent.getCustomerId();
                productName = searchContent.getProductName();
                productId = searchContent.getProductId();
                volleyPost();
            }
            if (requestCode == 3) {
                volleyPost();
            }
            if (requestCode == 2) {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The title, the add/detail and count screens with the extras they read, and the row adapter
     * of this list; ProductSalesListFragment gives its own.
     */
    protected int titleId() {
        return R.string.productDevelopList;
    }

    protected Class<?> detailActivity() {
        return ProductDevelopDetailActivity.class;
    }

    protected String detailExtra() {
        return "com.velvenor.managesystem.ui.ProductDevelopDetailFragment.EXTRA_CONTENT";
    }

    protected Class<?> countActivity() {
        return ProductDevelopCountActivity.class;
    }

    protected String countExtra() {
        return "com.velvenor.managesystem.ui.ProductDevelopCountFragment.EXTRA_VALUE";
    }

    /**
     * Called once, from showList, with the shared row list the adapter must wrap.
     */
    protected ArrayAdapter<ProductSalesOriginal.ProductSalesContent> newAdapter(ArrayList<ProductSalesOriginal.ProductSalesContent> rows) {
        return new ProductDevelopListAdapter(getActivity(), rows);
    }
}
