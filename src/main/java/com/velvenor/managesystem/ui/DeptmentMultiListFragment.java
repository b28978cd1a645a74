/*
 * Lets the user tick several of their departments and returns the ticked codes and names as
 * comma-joined strings. The caller passes its preselected codes through newInstance.
 * parseSelectedCodes turns them into a code-to-true map, which is given to the adapter when the
 * first response arrives. The options menu either confirms the selection or toggles a batch mode,
 * which rebuilds the adapter with every code ticked or none. The confirm item does nothing until
 * an adapter exists.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.DeptmentMultiListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DepartmentContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

public class DeptmentMultiListFragment extends BaseListFragment {
    private DeptmentMultiListAdapter adapter;
    /**
     * True while the batch item has every code ticked; onCreate starts it as false.
     */
    private boolean batchMode;
    private DepartmentContent[] contents;
    private CurrentUser currentUser;
    /**
     * The caller's preselected codes in the quoted, comma-joined form that parseSelectedCodes
     * reads; null if the argument was never set.
     */
    private String extraCode;
    /**
     * Kept from onCreateOptionsMenu so the batch toggle can change the icon and title later.
     */
    private Menu menu;
    /**
     * The first menu item's original title, saved when batch mode starts and restored when it
     * ends.
     */
    private CharSequence batchTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.currentUser = CurrentUser.newInstance(getActivity());
        this.batchMode = false;
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        this.extraCode = getArguments().getString("com.velvenor.managesystem.ui.DeptmentMultiListFragment.EXTRA_CODE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUrl() {
        return "/platform/system/sysOrg/getUserDeptList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("memberCode", this.currentUser.getMemberCode());
        hashMap.put("isPaging", "0");
        hashMap.put("style", "tree");
        hashMap.put("postKindCodes", "'positionType01'");
        hashMap.put("orderField", "porg_code,order_no");
        hashMap.put("orderSeq", "asc");
        hashMap.put("staffCode", this.currentUser.getJobNumber());
        // Same request as the department dialog, plus type=mobile.
        hashMap.put("type", "mobile");
        return hashMap;
    }

    @Override
    public void resolveResponse(String response) {
        DepartmentContent[] departmentContentArr = new Gson().fromJson(response, DepartmentContent[].class);
        if (this.contents == null) {
            this.contents = new DepartmentContent[departmentContentArr.length];
        }
        // The parsed array replaces contents, and the batch toggle later rebuilds the adapter from
        // it.
        this.contents = departmentContentArr;
        showContents(this.contents);
    }

    public void showContents(DepartmentContent[] departmentContentArr) {
        // The preselection is parsed on every call, but only the first call uses it to build the
        // adapter.
        HashMap<String, Boolean> selectedCodes = parseSelectedCodes(this.extraCode);
        if (this.adapter == null) {
            this.adapter = new DeptmentMultiListAdapter(getActivity(), departmentContentArr, selectedCodes);
        }
        setListAdapter(this.adapter);
        ((DeptmentMultiListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_multi_confirm, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_confirm:
                if (this.adapter != null) {
                    StringBuilder codeBuilder = new StringBuilder();
                    StringBuilder nameBuilder = new StringBuilder();
                    // The loop runs from the last item to the first, so ticked items come out
                    // reversed: with A, B and C listed and A and C ticked, codes read 'C','A' and
                    // names read C,A.
                    for (int count = this.adapter.getCount() - 1; count >= 0; count--) {
                        DepartmentContent item = this.adapter.getItem(count);
                        if (item != null) {
                            String orgName = item.getOrgName();
                            String orgCode = item.getOrgCode();
                            // Tick state is looked up by orgCode, so items that share a code are
                            // ticked or unticked together.
                            if (this.adapter.isChecked(orgCode)) {
                                if (codeBuilder.length() > 0) {
                                    codeBuilder.append(",").append("'" + orgCode + "'");
                                } else {
                                    codeBuilder.append("'" + orgCode + "'");
                                }
                                if (nameBuilder.length() > 0) {
                                    nameBuilder.append(",").append(orgName);
                                } else {
                                    nameBuilder.append(orgName);
                                }
                            }
                        }
                    }
                    // nameBuilder is never null here. An empty nameBuilder means nothing was checked, so the
                    // screen stays open.
                    if (nameBuilder == null || nameBuilder.length() == 0) {
                        // Returning false here also skips the superclass handler.
                        ToastUtil.show("请选择部门");
                        return false;
                    }
                    Intent intent = new Intent();
                    // The extras use SearchPersonListFragment key names, and the code string is in
                    // the quoted form that parseSelectedCodes accepts, such as 'D1','D2'.
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", codeBuilder.toString());
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", nameBuilder.toString());
                    LogUtil.log("name===" + nameBuilder.toString() + ",id==" + codeBuilder.toString());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                // After a confirm, the superclass handler still runs and its answer is returned.
                return super.onOptionsItemSelected(menuItem);
            case R.id.menu_item_bat:
                HashMap<String, Boolean> hashMap = null;
                if (this.batchMode) {
                    this.batchMode = false;
                    // Index 0 of the inflated menu is treated as the batch item.
                    this.menu.getItem(0).setIcon(R.drawable.duoxuan);
                    this.menu.getItem(0).setTitle(this.batchTitle);
                    // Leaving batch mode passes an empty map, so nothing is ticked.
                    hashMap = new HashMap<>();
                } else {
                    this.batchMode = true;
                    this.menu.getItem(0).setIcon(R.drawable.cancle);
                    this.batchTitle = this.menu.getItem(0).getTitle();
                    this.menu.getItem(0).setTitle("撤销");
                    // An empty string makes parseSelectedCodes tick every code in the current
                    // adapter; with no adapter yet, nothing is ticked.
                    hashMap = parseSelectedCodes("");
                }
                // A new adapter is built from contents each time, so the new tick map fully
                // replaces earlier choices.
                this.adapter = new DeptmentMultiListAdapter(getActivity(), this.contents, hashMap);
                setListAdapter(this.adapter);
                ((DeptmentMultiListAdapter) getListAdapter()).notifyDataSetChanged();
                // falls through to the default handling
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public HashMap<String, Boolean> parseSelectedCodes(String codes) {
        HashMap<String, Boolean> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(codes)) {
            // Splitting on the single quote leaves the commas as separate tokens, which the check
            // below skips: 'D1','D2' splits into "", "D1", ",", "D2", so D1, D2 and the leading
            // empty token are marked.
            String[] split = codes.split("'");
            if (split.length > 0) {
                for (String code : split) {
                    if (!",".equalsIgnoreCase(code)) {
                        hashMap.put(code, true);
                    }
                }
            }
        } else if (this.adapter != null) {
            // With no codes given, every orgCode in the current adapter is marked as ticked.
            for (int i = 0; i < this.adapter.getCount(); i++) {
                hashMap.put(this.adapter.getItem(i).getOrgCode(), true);
            }
        }
        return hashMap;
    }

    /**
     * Stores the preselected codes under the argument key that onCreate reads.
     */
    public static DeptmentMultiListFragment newInstance(String codes) {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.DeptmentMultiListFragment.EXTRA_CODE", codes);
        DeptmentMultiListFragment deptmentMultiListFragment = new DeptmentMultiListFragment();
        deptmentMultiListFragment.setArguments(bundle);
        return deptmentMultiListFragment;
    }
}
