/*
 * A detail form for one crop info sub-record that belongs to a main record, with read, edit and
 * add modes. The SimpleDetailFragment base decides which of showDetail, initAlterMode or
 * initAddMode runs. Read mode fills the five fields and disables them. Edit mode fills them and
 * enables the crop type picker, and add mode only enables the picker. Picking a type opens a
 * search list under request code 4, and its result fills several fields and the hidden type code.
 * Confirm posts a save and delete posts a removal. Menu item 5 opens a log update under request
 * code 6, and an OK result there closes this screen with OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseModel;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.LocaleWorkCropInfoSub;
import com.velvenor.managesystem.entity.SimpleDetailParams;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.UUID;

public class LocaleWorkCropInfoSubDetailFragment extends SimpleDetailFragment implements View.OnClickListener{

    /**
     * Type code sent on save, which is not shown in any field. fillFields or a search result sets
     * it, so in add mode it stays null until a type is picked.
     */
    private String cropInfoTypeCode;
    @BindView(R.id.sl_cropInfoTypeName)
    SingleLineView slCropInfoTypeName;
    @BindView(R.id.sl_cropInfoNo)
    SingleLineView slCropInfoNo;
    @BindView(R.id.sl_cropInfoNum)
    SingleLineView slCropInfoNum;
    @BindView(R.id.sl_technicalParam)
    SingleLineView slTechnicalParam;
    @BindView(R.id.sl_cropInfoMunit)
    SingleLineView slCropInfoMunit;

    @Override
    protected SimpleDetailParams getParams() {
        SimpleDetailParams result = new SimpleDetailParams();
        result.setLayoutId(R.layout.fragment_locale_work_crop_info_sub_detail);
        result.setTitleId(R.string.localeWorkCropInfoSub);
        return result;
    }

    @Override
    protected void showDetail(BaseModel item) {
        LocaleWorkCropInfoSub entity = (LocaleWorkCropInfoSub) item;
        setReadOnly(entity);
    }

    @Override
    protected void initAlterMode(BaseModel item) {
        LocaleWorkCropInfoSub entity = (LocaleWorkCropInfoSub) item;
        setEditable(entity);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Empty hook called from bindData for subclasses to override.
     */
    protected void onDetailReady(LocaleWorkCropInfoSub entity) {

    }

    protected void setReadOnly(LocaleWorkCropInfoSub entity) {
        fillFields(entity);
        // All five fields are disabled, so read mode allows no editing.
        slCropInfoMunit.setInputEnabled(false);
        slCropInfoNo.setInputEnabled(false);
        slCropInfoNum.setInputEnabled(false);
        slCropInfoTypeName.setInputEnabled(false);
        slTechnicalParam.setInputEnabled(false);
    }

    protected void setEditable(LocaleWorkCropInfoSub entity) {
        // Unlike read mode, no field is disabled here.
        fillFields(entity);
        setClickListeners();
    }

    @Override
    protected void initAddMode() {
        setClickListeners();
    }

    @Override
    protected void bindData(BaseModel item) {
        LocaleWorkCropInfoSub entity = (LocaleWorkCropInfoSub) item;
        onDetailReady(entity);
    }

    protected void fillFields(LocaleWorkCropInfoSub entity) {
        slCropInfoMunit.setTextContent(entity.getCropInfoMunit());
        slCropInfoNo.setTextContent(entity.getCropInfoNo());
        slCropInfoNum.setTextContent(MyStringUtil.valueOf(entity.getCropInfoNum()));
        slCropInfoTypeName.setTextContent(entity.getCropInfoTypeName());
        slTechnicalParam.setTextContent(entity.getTechnicalParam());
        cropInfoTypeCode = entity.getCropInfoTypeCode();
    }

    protected void setClickListeners() {
        // Only the type name field opens the search; the other fields are typed directly.
        slCropInfoTypeName.setOnClickContentListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapped views are identified by an Integer tag compared with the field's view id; views
        // without such a tag are ignored.
        if (v.getTag() instanceof Integer) {
            int tag = (int) v.getTag();
            switch (tag) {
                case R.id.sl_cropInfoTypeName:
                    openCropSearch();
                    break;
            }
        }
    }

    private void openCropSearch() {
        // Request code 4 is the one onActivityResult matches for the picked crop.
        BaseVolleyActivity.newInstance(this, CropInfoSearchListActivity.class, null, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    if (data != null) {
                        rProductsListMain entity = (rProductsListMain) data.getSerializableExtra("com.velvenor.managesystem.base.BaseSearchListFragment.EXTRA_ITEM");
                        slCropInfoTypeName.setTextContent(entity.getProductName());
                        slCropInfoNo.setTextContent(entity.getMtype());
                        // The picked item's id becomes the type code. Number, unit and technical
                        // parameter are overwritten with the item's values, replacing anything
                        // typed there.
                        cropInfoTypeCode = entity.getId();
                        slCropInfoMunit.setTextContent(entity.getMunit());
                        slTechnicalParam.setTextContent(entity.getMainFunctionDesc());
                    }
                    break;
                case 6:
                    // Returning OK from the log update opened with request code 6 passes OK on to
                    // this activity's caller and closes it.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onConfirm() {
        // Only the type name is required; the other fields may be sent empty.
        if (slCropInfoTypeName.isTextEmpty()) {
            ToastUtil.show(R.string.completeWrite);
            return;
        }
        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkCropInfoSub/saveOne.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The parent record's id is taken from mBaseParams.
        params.put("mainId", mBaseParams.getId());
        // type 2 means a new record, which gets a fresh id
        params.put("id", (mBaseParams.getType() == 2 ? UUID.randomUUID().toString() : ((LocaleWorkCropInfoSub) item).getId()));
        params.put("cropInfoTypeCode", cropInfoTypeCode);
        params.put("cropInfoTypeName", slCropInfoTypeName.getTextContent());
        params.put("cropInfoNo", slCropInfoNo.getTextContent());
        params.put("cropInfoNum", slCropInfoNum.getTextContent());
        params.put("technicalParam", slTechnicalParam.getTextContent());
        params.put("cropInfoMunit", slCropInfoMunit.getTextContent());
        MyUtils.showLoadingDialog(mActivity);
        mActivity.volleyPost(url, params.getParams(), new SimpleDetailResponse());
    }

    @Override
    protected void onDelete() {
        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkCropInfoSub/delById.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // With no loaded record, nothing is posted and no message is shown.
        if (item != null) {
            params.put("id", ((LocaleWorkCropInfoSub) item).getId());
            MyUtils.showLoadingDialog(mActivity);
            mActivity.volleyPost(url, params.getParams(), new SimpleDetailResponse());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (operationType == 1) {
            // Menu item id 5 is added only when operationType is 1, and onOptionsItemSelected
            // matches on this literal id.
            menu.add(0, 5, 0, getString(R.string.cropCheck));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 5:
                BaseParams baseParams = new BaseParams();
                // this.item is the loaded record, not the MenuItem parameter that shadows it.
                baseParams.setId((((LocaleWorkCropInfoSub) this.item).getId()));
                OperationSubLogUpdateActivity.newInstance(this, OperationSubLogUpdateActivity.class, baseParams, 6);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
