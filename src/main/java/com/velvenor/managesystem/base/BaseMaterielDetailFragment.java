/*
 * Drives a material detail form. onCreate sets the title; onCreateView finds every field, wires
 * the two picker arrows, calls initMaterialData, then watches quantity and unit price to refill
 * the amount. Each arrow opens MaterielDialogFragment with this fragment as target, and
 * onActivityResult writes the chosen kind or material into the form. The kindId chosen by the kind
 * picker is what the material picker then filters by. Subclasses confirm a delete or save through
 * showDialog(int), and its OK answers arrive in their own onActivityResult.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.entity.MaterielLomContent;
import com.velvenor.managesystem.ui.MaterielDialogFragment;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 物料明细界面的父类: 加载一个布局, 物料种类和物料名称两个选择按钮, 数量或单价改动时重算金额。
 * 子类在setTitle中设标题, 在initMaterialData中填入视图。
 */
public abstract class BaseMaterielDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes of the two pickers; the subclasses use 1 to 3 for their own screens and
     * dialogs.
     */
    private static final int CHOOSE_KIND = 10;
    private static final int CHOOSE_MATERIEL = 11;
    protected TextView tvMaterielCategory;
    protected ImageView ibMaterielCategory;
    protected TextView tvMaterielName;
    protected ImageView ibMaterielName;
    protected TextView tvMaterielCode;
    protected TextView tvMaterielSelfCode;
    protected TextView tvMaterielType;
    protected TextView tvBaseApartment;
    protected EditText tvUnitPrice;
    protected EditText etNumber;
    protected EditText etallPrice;
    protected EditText etNotes;
    /**
     * Set by the subclass before super.onCreate; the pickers ask the server with them.
     */
    protected String customerId = "";
    protected String storageId = "";
    /**
     * Sent as the kind filter when the category arrow opens the kind picker.
     */
    protected String mainMaterialCode = "";
    /**
     * Starts empty and is set only by the kind picker, so opening the name picker first sends an
     * empty kind.
     */
    protected String kindId = "";
    protected String kindName = "";

    protected abstract void setTitle();

    /**
     * Called at the end of onCreateView once every view field is found.
     */
    protected abstract void initMaterialData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseFragment.onCreate, so mActivity is set and setTitleCustom can reach the
        // action bar.
        setTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This replaces BaseFragment.onCreateView, so initLayoutId and ButterKnife binding are not
        // used and every view comes from findViewById.
        View v = inflater.inflate(R.layout.fragment_materiel_detail, container, false);
        tvMaterielCategory = (TextView) v.findViewById(R.id.tv_materiel_category);
        ibMaterielCategory = (ImageView) v.findViewById(R.id.ib_materiel_category);
        tvMaterielName = (TextView) v.findViewById(R.id.tv_materiel_name);
        ibMaterielName = (ImageView) v.findViewById(R.id.ib_materiel_name);
        tvMaterielCode = (TextView) v.findViewById(R.id.tv_materiel_code);
        tvMaterielSelfCode = (TextView) v.findViewById(R.id.tv_materiel_self_code);
        tvMaterielType = (TextView) v.findViewById(R.id.tv_materiel_type);
        tvBaseApartment = (TextView) v.findViewById(R.id.tv_base_apartment);
        tvUnitPrice = (EditText) v.findViewById(R.id.tv_unit_price);
        etNumber = (EditText) v.findViewById(R.id.et_number);
        etallPrice = (EditText) v.findViewById(R.id.et_all_price);
        etNotes = (EditText) v.findViewById(R.id.et_notes);
        ibMaterielCategory.setOnClickListener(this);
        ibMaterielName.setOnClickListener(this);
        // Runs with every view field found, before BaseFragment.onViewCreated calls initView.
        initMaterialData();
        // Added after the data is shown, so the loaded amount stays until the user changes a value.
        TextWatcher amountWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Both boxes are read on every change, so one watcher serves both; for example
            // quantity 3 and price 2.5 give 7.5 before formatting, and each parseDouble call gets
            // 0 as its fallback.
            public void afterTextChanged(Editable s) {
                double number = MyStringUtil.parseDouble(etNumber.getText().toString(), 0);
                double price = MyStringUtil.parseDouble(tvUnitPrice.getText().toString(), 0);
                // The watcher is not attached to etallPrice, so this setText does not trigger it
                // again.
                etallPrice.setText(NumberUtil.formatNumber(number * price));
            }
        };
        etNumber.addTextChangedListener(amountWatcher);
        tvUnitPrice.addTextChangedListener(amountWatcher);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_materiel_category:
                // Kinds under the order's main kind.
                showMaterielDialog("0", mainMaterialCode, CHOOSE_KIND);
                break;
            case R.id.ib_materiel_name:
                // Materials of the chosen kind.
                showMaterielDialog("1", kindId, CHOOSE_MATERIEL);
                break;
        }
    }

    /**
     * The arguments go in by key, so MaterielDialogFragment must read the same names; requestCode
     * routes the picked item back to onActivityResult.
     */
    private void showMaterielDialog(String type, String kindCode, int requestCode) {
        Bundle args = new Bundle();
        args.putSerializable("customerId", MyStringUtil.valueOrDefault(customerId, ""));
        args.putSerializable("storageId", MyStringUtil.valueOrDefault(storageId, ""));
        args.putSerializable("kindId", MyStringUtil.valueOrDefault(kindCode, ""));
        args.putSerializable("type", type);
        DialogFragment dialog = new MaterielDialogFragment();
        dialog.setArguments(args);
        showDialog(dialog, requestCode);
    }

    /**
     * Asks for confirmation; OK comes back to onActivityResult with dialogId as request code.
     * 2 confirms a delete, 3 a save.
     */
    protected void showDialog(int dialogId) {
        // Any id other than 2 or 3 leaves dialog null, and showDialog(DialogFragment, int) then
        // returns without showing anything.
        DialogFragment dialog = null;
        switch (dialogId) {
            case 2:
                dialog = BaseRestartDialogFragment.newInstance(R.string.deleteConfirm, R.string.restart_title);
                break;
            case 3:
                dialog = BaseRestartDialogFragment.newInstance(R.string.ifSave, R.string.restart_title);
                break;
        }
        // Codes 2 and 3 are not handled in this class's onActivityResult, which passes them to
        // super, so the subclass must catch them in its own override.
        showDialog(dialog, dialogId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results without data fall through to super along with every other
        // request code.
        if (resultCode == Activity.RESULT_OK && data != null
                && (requestCode == CHOOSE_KIND || requestCode == CHOOSE_MATERIEL)) {
            MaterielLomContent item = (MaterielLomContent) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            if (item == null) {
                return;
            }
            if (requestCode == CHOOSE_KIND) {
                // Choosing a new kind changes only the category text; any material shown earlier
                // stays in its fields.
                kindId = item.getId();
                kindName = item.getName();
                tvMaterielCategory.setText(kindName);
            } else {
                tvMaterielName.setText(item.getName());
                tvMaterielCode.setText(item.getCustomAttrs());
                tvMaterielSelfCode.setText(item.getFlag());
                tvMaterielType.setText(item.getExtParam());
            }
            return;
        }
        // Every other request code, including the subclasses' 1 to 3, goes on to the Fragment
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
