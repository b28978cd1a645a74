package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

/**
 * What the bills' material-line screens share: the save/delete menu while the bill is editable (delete only
 * for a saved line), the required rows, the post that closes the screen with RESULT_OK, and picking the kind
 * and then the material, which fills name, code, self code, spec, unit and price.
 */
public abstract class MaterialLineDetailFragment extends BaseFragment {
    protected static final int REQUEST_MATERIAL = 1;
    protected static final int REQUEST_KIND = 5;
    protected boolean editable;
    protected boolean saved = true;
    protected SingleLineView[] required;
    protected String kindCode = "";
    protected String materialId = "";
    private SingleLineView kindLine;
    private SingleLineView[] materialLines;

    protected abstract void save();

    protected abstract void delete();

    /**
     * The kind row opens the kind tree (limited by kindCodeLike when it is not empty); the name row, once a
     * kind is picked, the kind's materials. materialLines: name, code, self code, spec, unit, price.
     */
    protected void setMaterialPickers(SingleLineView kind, final String kindCodeLike, SingleLineView... materialLines) {
        kindLine = kind;
        this.materialLines = materialLines;
        kindLine.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InMaterieDetailFragment.openKindTree(MaterialLineDetailFragment.this, mCurrentUser.getMemberCode(), kindCodeLike, REQUEST_KIND);
            }
        });
        materialLines[0].getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The material list is filtered by the kind, so the kind comes first.
                if (TextUtils.isEmpty(kindLine.getTextContent())) {
                    ToastUtil.show(R.string.choose_kind);
                } else {
                    BaseVolleyActivity.newInstance(MaterialLineDetailFragment.this, MaterialNameListActivity.class,
                            new MaterialNameListParams(kindCode, kindLine.getTextContent()), REQUEST_MATERIAL);
                }
            }
        });
    }

    protected String priceOf(rProductsListMain product) {
        return product.getSalePrice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        rProductsListMain product = null;
        if (requestCode == REQUEST_KIND) {
            ZTreeNode node = (ZTreeNode) ((SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
            kindCode = node.getId();
            kindLine.setTextContent(node.getName());
            // A new kind clears the material picked under the old one.
        } else if (requestCode == REQUEST_MATERIAL) {
            product = (rProductsListMain) data.getSerializableExtra(MaterialNameListFragment.EXTRA_ITEM);
        } else {
            return;
        }
        materialId = product == null ? "" : product.getId();
        String[] values = product == null ? new String[materialLines.length] : new String[]{product.getProductName(),
                product.getMaterialCode(), product.getMaterialSelfCode(), product.getMtype(), product.getMunit(), priceOf(product)};
        for (int i = 0; i < materialLines.length; i++) {
            materialLines[i].setTextContent(values[i]);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (editable) {
            inflater.inflate(R.menu.menu_save_delete, menu);
            // A new line has nothing to delete yet.
            menu.findItem(R.id.menu_item_delete).setVisible(saved);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                for (SingleLineView line : required) {
                    if (TextUtils.isEmpty(line.getTextContent())) {
                        ToastUtil.show(R.string.notComplete);
                        return true;
                    }
                }
                save();
                return true;
            case R.id.menu_item_delete:
                delete();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Result "1" closes the screen with RESULT_OK, so the list reloads.
     */
    protected void post(String path, ParamsNotEmpty params) {
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl(path), params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if (message != null && "1".equals(message.getResult())) {
                    ToastUtil.show(R.string.success_operation);
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else {
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }
        });
    }
}
