/*
 * A contact detail screen with no options menu. Once its view is built it fetches the customer
 * need by id and hands it to the parent's fillCustomerNeed. newInstance2 packs the contact, type,
 * need id and need under the same keys the list fragments put in their intents. The fetch runs
 * only when the need id is not empty, and a failed fetch does nothing.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import org.json.JSONException;

public class CustomerContactNoActionFragment extends CustomerContactFragment {
    /**
     * The empty body leaves out every menu item the parent would add.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public static Fragment newInstance2(CustomerContact con, int type, String needId, CustomerNeed customerNeed) {
        Bundle b = new Bundle();
        b.putSerializable("com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT", con);
        // putSerializable boxes the int type into an Integer.
        b.putSerializable("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
        b.putSerializable("com.velvenor.managesystem.ui.EXTRA_NEED_ID", needId);
        b.putSerializable("com.velvenor.managesystem.ui.CustomerContactFragment.EXTRA_CUSTOMER_NEED", customerNeed);
        CustomerContactNoActionFragment pcf = new CustomerContactNoActionFragment();
        pcf.setArguments(b);
        return pcf;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts the fetch with the need id held by the parent, after the parent's view setup has
        // run.
        showDownloadDialog(customerNeedId);
    }

    private void showDownloadDialog(final String data) {
        // With an id that MyStringUtil.isEmpty rejects, no request is sent and the form keeps what
        // it already shows.
        if (!MyStringUtil.isEmpty(data)) {
            String url = ApiConst.getFullUrl(
                    "/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/" +
                    "getOneById.ht");
            ParamsNotEmpty p = new ParamsNotEmpty();
            p.put("id", data);
            mActivity.volleyPost(url, p.getParams(), new VolleyResponse() {

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Gson g = new Gson();
                    // The TypeToken keeps the generic argument, so Gson parses the data field as a
                    // CustomerNeed and the cast below holds.
                    BaseOriginal original = g.fromJson(response,
                            new TypeToken<BaseOriginal<CustomerNeed>>() {
                            }.getType());
                    fillCustomerNeed((CustomerNeed) original.getData());
                }

                @Override
                public void onVolleyError(VolleyError e) {

                }

                @Override
                public boolean ifToastError() {
                    return false;
                }
            });
        }
    }
}
