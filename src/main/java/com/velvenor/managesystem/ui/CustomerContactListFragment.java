/*
 * Lists the contacts recorded under one customer need, loaded from the server, and opens a contact
 * activity to view an entry or add a new one. onCreate settles the need and its id from the
 * arguments. getUrl and getparameters feed the base class's request, and resolveResponse parses
 * the reply into one reused list behind one adapter. customerNeed is static, so every instance in
 * the process shares whatever onCreate or setCustomerNeed stored last. Subclasses change the
 * opened activity, the request and the adapter by overriding getActivityClass, getUrl,
 * getparameters and createAdapter.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerContactAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerContactOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerContactListFragment extends BaseListFragment {

    protected ArrayList<CustomerContact> contacts;
    private CustomerContactAdapter adapter;
    private String customerNeedId;
    /**
     * Shared by every instance. When getArguments() is null, onCreate leaves this as an earlier
     * instance or setCustomerNeed set it and only replaces it if it is null.
     */
    private static CustomerNeed customerNeed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Bundle.getSerializable returns null for a missing key, so the arguments from
            // newInstanceWithCustomerId clear any previous need here and the check below swaps in
            // an empty one.
            customerNeed = (CustomerNeed) getArguments()
                    .getSerializable("com.velvenor.managesystem.ui.CustomerContactListFragment.EXTRA_CUSTOMER_NEED");
        }
        if (customerNeed == null) {
            customerNeed = new CustomerNeed();
        }
        customerNeedId = customerNeed.getId();
        // A need without an id takes the id that newInstanceWithCustomerId stored. customerNeedId is
        // never null, so getparameters and the add intent always send the key, empty when neither
        // gives an id.
        if (customerNeedId == null) {
            customerNeedId = getArguments() != null
                    ? getArguments().getString("com.velvenor.managesystem.ui.CUSTOMER_ID", "") : "";
        }
        // The base onCreate runs only after customerNeed and customerNeedId are settled.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.cusomerContractList);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent i = new Intent(getActivity(), getActivityClass());
        // The clicked position counts one row above the contacts, so the item index is one less:
        // tapping the first contact arrives as position 1 and reads item 0.
        i.putExtra("com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT",
                ((CustomerContactAdapter) getListAdapter()).getItem(position - 1));
        // Type 0 opens an existing contact. The add menu sends
        // CustomerContactFragment.REQUEST_CODE_ADD instead, and both use request code 3.
        i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        i.putExtra("com.velvenor.managesystem.ui.CustomerContactFragment.EXTRA_CUSTOMER_NEED", customerNeed);
        startActivityForResult(i, 3);
    }

    protected Class<? extends CustomerContactActivity> getActivityClass() {
        return CustomerContactActivity.class;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                Intent i = new Intent(getActivity(), getActivityClass());
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", CustomerContactFragment.REQUEST_CODE_ADD);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_NEED_ID", customerNeedId);
                i.putExtra("com.velvenor.managesystem.ui.CustomerContactFragment.EXTRA_CUSTOMER_NEED", customerNeed);
                startActivityForResult(i, 3);
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("customerNeedId", customerNeedId);
        return m;
    }

    @Override
    public void resolveResponse(String response) {
        Gson g = new Gson();
        CustomerContactOriginal original = g.fromJson(response, CustomerContactOriginal.class);
        updateContacts(original.getRows());
        setListShown(true);
    }

    /**
     * Refills the same ArrayList object instead of replacing it, because the adapter keeps a
     * reference to it. The adapter is built through createAdapter only on the first response,
     * which lets subclasses pick it. The progress dialog is dismissed after the refresh.
     */
    private void updateContacts(List<CustomerContact> list) {
        if (contacts == null) {
            contacts = new ArrayList<CustomerContact>();
        }
        contacts.clear();
        contacts.addAll(list);

        if (adapter == null) {
            adapter = createAdapter(mActivity, contacts);
            setListAdapter(adapter);
        }
        ((CustomerContactAdapter) getListAdapter()).notifyDataSetChanged();
        MyUtils.dismissDialog();
    }

    protected CustomerContactAdapter createAdapter(BaseVolleyActivity activity, ArrayList<CustomerContact> contacts) {
        return new CustomerContactAdapter(activity, contacts);
    }

    /**
     * The arguments carry no customer need, so onCreate falls back to an empty one and lists the
     * contacts under the id given here.
     */
    public static CustomerContactListFragment newInstanceWithCustomerId(String customerId) {
        Bundle b = new Bundle();
        b.putSerializable("com.velvenor.managesystem.ui.CUSTOMER_ID", customerId);
        CustomerContactListFragment prf = new CustomerContactListFragment();
        prf.setArguments(b);
        return prf;
    }

    public static CustomerContactListFragment newInstanceWithNeed(CustomerNeed need) {
        Bundle b = new Bundle();
        b.putSerializable("com.velvenor.managesystem.ui.CustomerContactListFragment.EXTRA_CUSTOMER_NEED", need);
        CustomerContactListFragment prf = new CustomerContactListFragment();
        prf.setArguments(b);
        return prf;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result reloads the list, whatever the request code. Other results change
        // nothing and skip the base handling.
        if (resultCode != Activity.RESULT_OK) return;
        volleyPost();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Changes the need that every instance shares, including the one sent in later intents.
     */
    public static void setCustomerNeed(CustomerNeed need) {
        customerNeed = need;
    }
}
