/*
 * Shows a dialog whose entries come from a server organisation tree, and turns each returned row
 * into a CustomerDialog entry. The caller picks the kind of tree through newInstance. onCreate
 * copies that type into currentType before the base class's onCreate runs. getparameters then uses
 * the type to choose the query flags. resolveResponse parses the JSON reply into the list the base
 * class displays.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.AppObjectOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

public class AppObjectDialogFragment extends BaseNetworkDialogFragment {
    /**
     * Key under which newInstance stores the type and from which onCreate reads it back.
     */
    protected static String extraTypeKey = "com.velvenor.managesystem.ui.AppObjectDialogFragment.EXTRA_TYPE";
    protected static String companyType = "company";
    protected static String deptType = "dept";
    protected static String financeDeptType = "FINANCE_DEPT";
    /**
     * Lists the staff under the organisations, to pick one member.
     */
    public static final String TYPE_MEMBER = "member";
    /**
     * Holds the type taken from the arguments. If the argument is missing it becomes null, and
     * then no type check in getparameters matches, because each check calls equals on the
     * constant, so only the default flags are sent.
     */
    private String currentType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs arguments to be set, so the fragment must be built through newInstance.
        currentType = getArguments().getString(extraTypeKey);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        Gson gson = new Gson();
        AppObjectOriginal appObjectOriginal = gson.fromJson(response, AppObjectOriginal.class);
        ArrayList<DictionaryTreeContent> rows = appObjectOriginal.getRows();
        // A missing or empty row list yields null rather than an empty list, so the base class
        // must handle a null result.
        if (rows == null || rows.size() == 0) {
            customerDialogs = null;
        } else {
            for (int i = 0; i < rows.size(); i++) {
                // Each row's name and custom attributes become one entry, kept in server order.
                CustomerDialog customerDialog = new CustomerDialog(rows.get(i).getName(), rows.get(i).getCustomAttrs());
                customerDialogs.add(customerDialog);
            }
        }
        return customerDialogs;
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht";
    }


    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        parameters.put("type", "mobile");
        parameters.put("async", "true");
        parameters.put("ifContainStaff", "false");
        parameters.put("orgStyles", "'001','002','003'");
        // Only the flags differ by type. Company sends ifNodeFlag T and ifRoleTypeFlag F.
        // FINANCE_DEPT sends ifRoleTypeFlag F. Member switches ifContainStaff to true. Dept, or
        // any other value, keeps the defaults set above.
        if (financeDeptType.equals(currentType)) {
            parameters.put("ifRoleTypeFlag", "F");
        }
        if (companyType.equals(currentType)) {
            parameters.put("ifNodeFlag", "T");
            parameters.put("ifRoleTypeFlag", "F");
        }
        if (TYPE_MEMBER.equals(currentType)) {
            parameters.put("ifContainStaff", "true");
        }
        return parameters;
    }

    protected static AppObjectDialogFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        // The String is stored as a Serializable, and getString in onCreate reads it back
        // unchanged.
        bundle.putSerializable(extraTypeKey, type);
        AppObjectDialogFragment appObjectDialogFragment = new AppObjectDialogFragment();
        appObjectDialogFragment.setArguments(bundle);
        return appObjectDialogFragment;
    }
}
