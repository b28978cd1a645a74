/*
 * Shows one fitting-usage record for a fault-handling record and lets the user create, edit or
 * delete it on the server. onCreate reads the record, handling id and main status from the
 * arguments, and copies the kind and material fields into local state. setupViews fills and wires
 * the fields. Two picker activities return a kind and a material through onActivityResult. A text
 * watcher keeps the total cost equal to quantity times unit price, and it clears the material id
 * when the name is typed by hand. Save and delete post to the server and share one callback, which
 * finishes the host activity with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.FittingUsed;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FittingUsedDatailFragment extends BaseFragment {

    @BindView(R.id.tv_fittingType)
    SingleLineViewNew tvFittingType;
    @BindView(R.id.et_fittingName)
    SingleLineViewNew etFittingName;
    @BindView(R.id.et_useNum)
    SingleLineViewNew etUseNum;
    @BindView(R.id.et_unitPrice)
    SingleLineViewNew etUnitPrice;
    @BindView(R.id.et_totalCosts)
    SingleLineViewNew etTotalCosts;
    @BindView(R.id.et_remark)
    MultiLinesViewNew etRemark;
    /**
     * Null when a new record is being created. It also decides whether an id is sent on save and
     * whether delete is offered.
     */
    private FittingUsed mFittingUsed;
    /**
     * Sent as faultDealId on save, which links the fitting to its handling record.
     */
    private String mDealId;//处理表id
    private String mMaterialKindName;
    private String mMaterialKindCode;
    private String mMaterialName;
    /**
     * Material id sent on save. The watcher resets it to empty whenever the typed name differs
     * from mMaterialName, so an id is only kept for a name picked from the list.
     */
    private String mMaterialId;
    /**
     * Status of the handling record. "dealed" and "visited" make every field read-only, while
     * "undeal" and "dealing" show the save and delete menu.
     */
    private String mMainStatus;
    /**
     * Request codes that let onActivityResult tell the kind tree picker (0) apart from the
     * material list picker (1).
     */
    private final int treeRequestCode = 0;
    private final int materialRequestCode = 1;


    /**
     * The argument keys must match those read in onCreate. The main-status key uses the
     * CustomerProblemListFragment prefix, as in FittingUsedListFragment.
     */
    public static FittingUsedDatailFragment newInstance(FittingUsed content, String dealId, String mainStatus) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_CONTENT", content);
        args.putString("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_DEALID", dealId);
        args.putString("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS", mainStatus);
        FittingUsedDatailFragment fragment = new FittingUsedDatailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.fittingUsed);
        mFittingUsed = (FittingUsed) getArguments().getSerializable("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_CONTENT");
        mDealId = getArguments().getString("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_DEALID");
        mMainStatus = getArguments().getString("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS");
        // No record means a new entry, so the kind and material fields start as empty strings and
        // are sent that way unless the pickers fill them.
        if (mFittingUsed == null) {
            mMaterialKindName = "";
            mMaterialKindCode = "";
            mMaterialName = "";
            mMaterialId = "";
        } else {
            mMaterialKindName = mFittingUsed.getMaterialKindName();
            mMaterialKindCode = mFittingUsed.getMaterialKindCode();
            mMaterialName = mFittingUsed.getMaterialName();
            mMaterialId = mFittingUsed.getMaterialId();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fitting_used, container, false);
        ButterKnife.bind(this, v);
        // Shows the icon on the name row. Its click handler in setupViews opens the material
        // picker.
        etFittingName.getIvLogo().setVisibility(View.VISIBLE);
        etFittingName.getIvLogo().setImageResource(R.drawable.add_address);
        etTotalCosts.getViewTitle().setTextColor(getResources().getColor(R.color.chocolate));
        setupViews();
        return v;
    }

    private void setupViews() {


        if (mFittingUsed != null) {
            tvFittingType.setTextContent(mFittingUsed.getMaterialKindName());
            etFittingName.setTextContent(mFittingUsed.getMaterialName());
            etUseNum.setTextContent(mFittingUsed.getUseNum());
            etUnitPrice.setTextContent(mFittingUsed.getUnitPrice());
            etTotalCosts.setTextContent(mFittingUsed.getSumPrice());
            etRemark.setTextContent(mFittingUsed.getRemark());
        }else {
            // A new record starts at zero quantity, zero price and a zero total.
            etUseNum.setTextContent("0");
            etUnitPrice.setTextContent("0.0");
            etTotalCosts.setTextContent("0.0");
        }


        // The listeners are attached only after the initial values are filled, so loading an
        // existing record shows its stored sumPrice rather than a recomputed one. Any later change
        // to quantity, price or name recomputes the total.
        etUseNum.getTvContent().addTextChangedListener(createAmountWatcher());
        etUnitPrice.getTvContent().addTextChangedListener(createAmountWatcher());
        etFittingName.getTvContent().addTextChangedListener(createAmountWatcher());

        if ("dealed".equalsIgnoreCase(mMainStatus) || "visited".equalsIgnoreCase(mMainStatus)) {
            tvFittingType.setInputEnabled(false);
            etFittingName.setInputEnabled(false);
            etUseNum.setInputEnabled(false);
            etUnitPrice.setInputEnabled(false);
            etTotalCosts.setInputEnabled(false);
            etRemark.setInputEnabled(false);
        }


        etFittingName.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A material can only be picked once a kind is chosen, because the kind code and
                // name are passed to the material list to narrow it.
                if (TextUtils.isEmpty(tvFittingType.getTextContent())) {
                    ToastUtil.show(R.string.choose_kind);
                } else {
                    BaseVolleyActivity.newInstance(FittingUsedDatailFragment.this, MaterialNameListActivity.class, new MaterialNameListParams(mMaterialKindCode, mMaterialKindName), materialRequestCode);
                }

            }
        });

        tvFittingType.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKindTree();
            }
        });

    }

    /**
     * Opens the tree picker for fitting kinds. Its result arrives in onActivityResult under
     * treeRequestCode.
     */
    private void openKindTree() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode item = new ZTreeNode();
        // The starting item has an empty name and id. The child, parent and title fields name the
        // id, pid and name keys of the tree nodes.
        item.setName("");
        item.setId("");
        params.setItem(item);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("配件类型");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getAppMaterialKindTree.ht");
        // The tree request is limited to the current user's member code and to nodes whose
        // dataStatus is "publish".
        params.setParamsNotEmpty(new ParamsNotEmpty()
                .put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .put("dataStatus", "publish"));
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, treeRequestCode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if ("undeal".equalsIgnoreCase(mMainStatus) || "dealing".equalsIgnoreCase(mMainStatus)) {
            inflater.inflate(R.menu.menu_save_delete, menu);
            // With no existing record, the item at index 1 of menu_save_delete is hidden.
            // deleteFitting reads mFittingUsed's id, so it is only reachable for a loaded record.
            if (mFittingUsed == null) {
                MenuItem item = menu.getItem(1);
                item.setVisible(false);
            }
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                // Save needs both a kind and a name. Quantity, price and remark may be empty.
                if (!TextUtils.isEmpty(tvFittingType.getTextContent()) &&
                        !TextUtils.isEmpty(etFittingName.getTextContent())) {
                    saveFitting();
                } else {
                    ToastUtil.show(R.string.notComplete);
                }
                break;
            case R.id.menu_item_delete:
                deleteFitting();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Builds the record and posts it as a single "json" form field holding the JSON text of the
     * collected parameters. A progress dialog stays up until the callback dismisses it.
     */
    private void saveFitting() {
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rComplainDealFitting/saveForAndriod.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // The id is sent only when editing an existing record. A new record omits it.
        if (mFittingUsed != null) {
            paramsNotEmpty.put("id", mFittingUsed.getId());
        }

        paramsNotEmpty.put("faultDealId", mDealId)
                .put("materialKindName", mMaterialKindName)
                .put("materialKindCode", mMaterialKindCode)
                .put("materialName", etFittingName.getTextContent())
                .put("materialId", mMaterialId)
                .put("useNum", etUseNum.getTextContent())
                .put("unitPrice", etUnitPrice.getTextContent())
                .put("sumPrice", etTotalCosts.getTextContent())
                .put("remark", etRemark.getTextContent());

        HashMap<String, String> params = new HashMap<>();
        params.put("json", new JSONObject(paramsNotEmpty.getParams()).toString());
        MyUtils.showDialog(getActivity());
        mActivity.volleyPost(url, params, createSaveCallback());
    }

    /**
     * Posts only the record id. It is reachable only when mFittingUsed is set (see
     * onCreateOptionsMenu).
     */
    private void deleteFitting() {
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rComplainDealFitting/delForAndriod.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mFittingUsed.getId());
        MyUtils.showDialog(getActivity());
        mActivity.volleyPost(url, params, createSaveCallback());
    }

    /**
     * Shared by save and delete. A reply whose result is "1" shows success, sets RESULT_OK and
     * finishes the host activity, which makes FittingUsedListFragment reload its list. Any other
     * result, or an exception while parsing, shows the failure toast instead.
     */
    private VolleyResponse createSaveCallback() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);

                    if (successMessage.getResult().equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        };
    }

    /**
     * Three watchers are created, one each for quantity, price and name, and all of them run the
     * same logic.
     */
    protected TextWatcher createAmountWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // A name edit drops the chosen material id, and any edit recomputes the total cost
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double amount;
                double useNum;
                double unitPrice;
                try {
                    if (!TextUtils.equals(etFittingName.getTextContent(), mMaterialName)) mMaterialId = "";
                    // An empty field counts as 0. For example, quantity "3" and price "2.5" give
                    // BigDecimal 3.0 × 2.5 = 7.5, shown as "7.5".
                    useNum = TextUtils.isEmpty(etUseNum.getTextContent()) ? 0 : Double.parseDouble(etUseNum.getTextContent());
                    unitPrice = TextUtils.isEmpty(etUnitPrice.getTextContent()) ? 0 : Double.parseDouble(etUnitPrice.getTextContent());
                    amount = BigDecimal.valueOf(useNum).multiply(BigDecimal.valueOf(unitPrice)).doubleValue();
                    etTotalCosts.setTextContent(String.format("%s", amount));


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and in that case super is not called either.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == treeRequestCode) {
                // The tree picker sends back the same params object, with its item replaced by the
                // chosen node.
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode node = (ZTreeNode) params.getItem();
                tvFittingType.setTextContent(node.getName());
                // The node's id becomes the kind code sent on save, and it is also passed to the
                // material picker.
                mMaterialKindCode = node.getId();
                mMaterialKindName = node.getName();

            }

            if (requestCode == materialRequestCode) {
                rProductsListMain productsListMain = (rProductsListMain) data.getSerializableExtra(MaterialNameListFragment.EXTRA_ITEM);
                // The id and name are stored after the text is set. The watcher on this field
                // compares its text with mMaterialName and clears mMaterialId when they differ.
                etFittingName.setTextContent(productsListMain.getProductName());
                // A material picked from the list restores the id. Later edits to the name
                // clear it again.
                mMaterialId = productsListMain.getId();
                mMaterialName = productsListMain.getProductName();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
