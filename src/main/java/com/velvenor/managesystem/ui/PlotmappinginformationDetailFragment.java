/*
 * Shows, creates and edits one plot mapping record and sends it to the server. initData sets the
 * record id (the item's id or a random UUID) and the data status, then starts a high-accuracy
 * location fix whose coordinates are passed to the plot drawing web page. The base fragment's
 * hooks fill the form rows and lock or unlock them. Picker screens and dialogs return region,
 * organization and file choices through onActivityResult into the regionId, memberCode and
 * fileOriginalName fields. onConfirm saves the form, and the submitAfterSave flag set by the menu
 * decides whether a successful save closes the screen or goes on to a status change through
 * submitDataStatus.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseModel;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.FileListParams;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountParams;
import com.velvenor.managesystem.entity.Plotmappinginformation;
import com.velvenor.managesystem.entity.PlotmappinginformationDetailOriginal;
import com.velvenor.managesystem.entity.SimpleDetailParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SysDistrict;
import com.velvenor.managesystem.entity.SysDistrictListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.UUID;

import org.json.JSONException;

public class PlotmappinginformationDetailFragment extends SimpleDetailFragment
        implements View.OnClickListener, AMapLocationListener {
    /**
     * Record id sent with every save, delete, status and query request; initData always assigns
     * it, so it is not null after that.
     */
    private String id;
    /**
     * Workflow status such as new, newback, submit or publish; onCreateOptionsMenu chooses the
     * menu from it, and initData defaults it to new.
     */
    private String dataStatus;
    /**
     * Set by the submit and confirm menu items just before onConfirm runs, and read in onConfirm's
     * success callback.
     */
    private boolean submitAfterSave;
    /**
     * Full stored file path sent on save, while the row shows only its file name.
     */
    private String fileOriginalName;
    @BindView(R.id.sl_regStaffName)
    SingleLineView slRegStaffName;
    @BindView(R.id.sl_regDate)
    SingleLineView slRegDate;
    @BindView(R.id.sl_dataStatus)
    SingleLineView slDataStatus;
    @BindView(R.id.sl_checkStaffName)
    SingleLineView slCheckStaffName;
    @BindView(R.id.sl_checkDate)
    SingleLineView slCheckDate;
    @BindView(R.id.sl_region)
    SingleLineView slRegion;
    @BindView(R.id.slv_organization)
    SingleLineView slvOrganization;
    @BindView(R.id.sl_plotArea)
    SingleLineView slPlotArea;
    @BindView(R.id.sl_address)
    SingleLineView slAddress;
    @BindView(R.id.sl_contactInformation)
    SingleLineView slContactInformation;
    @BindView(R.id.sl_tplotName)
    SingleLineView slTplotName;
    @BindView(R.id.sl_areaWorkInfo)
    SingleLineView slAreaWorkInfo;
    @BindView(R.id.sl_checkArea)
    SingleLineView slCheckArea;
    @BindView(R.id.sl_wplotDepict)
    MultiLinesView slWplotDepict;
    @BindView(R.id.sl_fileOriginalName)
    SingleLineView slFileOriginalName;
    /**
     * District code chosen in the tree picker, sent together with the region name on save.
     */
    private String regionId;
    /**
     * Organization id from the request-7 dialog, sent as memberCode alongside the organization
     * name.
     */
    private String memberCode;
    /**
     * Created once by startLocation and released in onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * Last successful location, formatted by MyStringUtil; both stay null until the first fix and
     * are added as they are to the drawing URLs.
     */
    private String latitude;
    private String longitude;

    /**
     * Detail mode makes the rows read-only, but the check-area, work-info and file rows stay
     * clickable.
     */
    @Override
    protected void showDetail(BaseModel responseModel) {
        Plotmappinginformation original = (Plotmappinginformation) responseModel;
        setAlterModeViews(original);
    }

    /**
     * Alter mode reuses setAddModeViews, which wires the pickers and leaves the inputs editable.
     */
    @Override
    protected void initAlterMode(BaseModel responseModel) {
        Plotmappinginformation original = (Plotmappinginformation) responseModel;
        setAddModeViews(original);
    }

    @Override
    protected void bindData(BaseModel responseModel) {
        Plotmappinginformation original = (Plotmappinginformation) responseModel;
        bindPlotData(original);
    }

    /**
     * Gives the base fragment the layout, the title and the class used to read the detail
     * response.
     */
    @Override
    protected SimpleDetailParams getParams() {
        SimpleDetailParams params = new SimpleDetailParams();
        params.setLayoutId(R.layout.fragment_plot_mapping_information_detail);
        params.setTitleId(R.string.plot);
        params.setClassOriginal(PlotmappinginformationDetailOriginal.class);
        return params;
    }


    @Override
    public void initData() {
        super.initData();
        if (item != null) {
            // A record without an id gets a random UUID here, so files, drawings and work queries
            // can be tied to it before its first save.
            id = TextUtils.isEmpty(((Plotmappinginformation) item).getId()) ? UUID.randomUUID().toString() : ((Plotmappinginformation) item).getId();
            dataStatus = TextUtils.isEmpty(((Plotmappinginformation) item).getDataStatus()) ? "new" : ((Plotmappinginformation) item).getDataStatus();
            fileOriginalName = ((Plotmappinginformation) item).getFileOriginalName();
            regionId = ((Plotmappinginformation) item).getRegionId();
            memberCode = ((Plotmappinginformation) item).getMemberCode();
        } else {
            id = UUID.randomUUID().toString();
            dataStatus = "new";
        }
        // Location starts as soon as the data is set up, so coordinates can arrive before the
        // drawing page is opened.
        startLocation();
    }

    private void startLocation() {
        // The null check keeps one client per fragment, and fixes arrive at onLocationChanged
        // because this fragment is the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(mActivity);
            AMapLocationClientOption option = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    @Override
    protected void initAddMode() {
        // Add mode hides registration, check, status and work-info rows that a record without a
        // save has nothing to show in.
        slCheckArea.setVisibility(View.GONE);
        slRegStaffName.setVisibility(View.GONE);
        slRegDate.setVisibility(View.GONE);
        slDataStatus.setVisibility(View.GONE);
        slCheckStaffName.setVisibility(View.GONE);
        slCheckDate.setVisibility(View.GONE);
        slAreaWorkInfo.setVisibility(View.GONE);
        slAreaWorkInfo.setOnClickContentListener(this);
        slFileOriginalName.setOnClickContentListener(this);
        slRegion.setOnClickContentListener(this);
        slvOrganization.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 7 routes the chosen organization back to onActivityResult.
                showDialog(new SysOrgBelongDialogFragment(), 7);
            }
        });
    }

    protected void setAddModeViews(Plotmappinginformation original) {
        slCheckArea.setOnClickContentListener(this);
        slAreaWorkInfo.setOnClickContentListener(this);
        slFileOriginalName.setHint("");
        slFileOriginalName.setOnClickContentListener(this);
        slRegion.setOnClickContentListener(this);
        slvOrganization.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new SysOrgBelongDialogFragment(), 7);
            }
        });
    }

    protected void setAlterModeViews(Plotmappinginformation original) {
        slCheckArea.setOnClickContentListener(this);
        slAreaWorkInfo.setOnClickContentListener(this);
        slFileOriginalName.setHint("");
        slFileOriginalName.setOnClickContentListener(this);
        // Every data row is locked, so detail mode only allows viewing and the three clickable
        // navigations.
        slAddress.setInputEnabled(false);
        slCheckDate.setInputEnabled(false);
        slCheckStaffName.setInputEnabled(false);
        slContactInformation.setInputEnabled(false);
        slDataStatus.setInputEnabled(false);
        slPlotArea.setInputEnabled(false);
        slRegDate.setInputEnabled(false);
        slRegion.setInputEnabled(false);
        slvOrganization.setInputEnabled(false);
        slRegStaffName.setInputEnabled(false);
        slTplotName.setInputEnabled(false);
        slWplotDepict.setInputEnabled(false);
    }

    @Override
    protected void onConfirm() {
        // Six required rows must be filled; plot area is sent but not checked.
        if (!slTplotName.isRequiredEmpty() && !slContactInformation.isRequiredEmpty() && !slAddress.isRequiredEmpty() && !slWplotDepict.isRequiredEmpty() &&
                !slRegion.isRequiredEmpty() && !slvOrganization.isRequiredEmpty()) {
            String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/plotmappinginformation/appSave.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", id)
                    .put("wplotDepict", slWplotDepict.getTextContent())
                    .put("tplotName", slTplotName.getTextContent())
                    .put("address", slAddress.getTextContent())
                    .put("contactInformation", slContactInformation.getTextContent())
                    .put("plotArea", slPlotArea.getTextContent())
                    .put("region", slRegion.getTextContent())
                    .put("regionId", regionId)
                    .put("memberCode", memberCode)
                    .put("memberName", slvOrganization.getTextContent())
                    .put("fileOriginalName", fileOriginalName);
            MyUtils.showLoading(mActivity);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    // A network or server error only shows a failure toast; the screen stays open
                    // and submitAfterSave keeps its value.
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Base responseModel = new Gson().fromJson(response, Base.class);
                    ToastUtil.show(responseModel.getMessage());
                    // On result 1 the screen either closes with RESULT_OK or, when submitAfterSave
                    // is set, the same id is submitted with status submit; any other result only
                    // shows the server message.
                    if (responseModel.getResult() == 1) {
                        if (!submitAfterSave) {
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            submitDataStatus("submit");
                        }
                    }
                }
            });
        } else {
            ToastUtil.show(R.string.completeWrite);
        }
    }

    @Override
    protected void onDelete() {
        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/plotmappinginformation/delIds.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        MyUtils.showLoading(mActivity);
        // SimpleDetailResponse handles the reply, as it does for status changes.
        mActivity.volleyPost(url, params.getParams(), new SimpleDetailResponse());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Operation types 2 and 3 get the confirm/submit menu. Type 1 gets a menu chosen by
        // dataStatus: new and newback can be altered, submitted and deleted, while submit and
        // publish only offer back, and any other status adds nothing here.
        if (operationType == 2 || operationType == 3) {
            inflater.inflate(R.menu.menu_confirm_submit, menu);
        }
        if (operationType == 1) {
            switch (dataStatus) {
                case "new":
                    inflater.inflate(R.menu.menu_alter_submit_delete, menu);
                    menu.findItem(R.id.menu_item_submit).setTitle(R.string.submit);
                    break;
                case "newback":
                    inflater.inflate(R.menu.menu_alter_submit_delete, menu);
                    menu.findItem(R.id.menu_item_submit).setTitle(R.string.submit);
                    break;
                case "submit":
                    inflater.inflate(R.menu.menu_customerrelation_back, menu);
                    break;
                case "publish":
                    inflater.inflate(R.menu.menu_customerrelation_back, menu);
                    break;
            }

        }
        // The draw-area item, id 4, is added for every operation type except 2, and only while the
        // record is new or sent back.
        if (operationType != 2) {
            if ("new".equals(dataStatus) || "newback".equals(dataStatus)) {
                String title = getString(R.string.drawArea);
                // item 4 opens the plot drawing page
                menu.add(0, 4, 0, title).setIcon(R.drawable.add);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Opens the drawing page with the record id and current coordinates; request code 5
            // makes onActivityResult reload the record on return.
            case 4:
                String url = MyStringUtil.concat(new String[]{ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/drawLand.ht"),
                        "?ownedLandId=", id, "&personLat=", latitude, "&personLng=", longitude});
                BaseParams baseParams = new BaseParams();
                baseParams.setRemark(url);
                baseParams.setTitle("作业地块维护");
                LocaleWorkQueryCountPathActivity.newInstance(this, LocaleWorkQueryCountPathActivity.class, baseParams, 5);
                result = true;
                break;
            // Submit saves first and then sets status submit in onConfirm's success callback,
            // while confirm only saves.
            case R.id.menu_item_submit:
                submitAfterSave = true;
                onConfirm();
                result = true;
                break;
            case R.id.menu_item_confirm:
                submitAfterSave = false;
                onConfirm();
                result = true;
                break;
            // Back sends status newback without saving the form.
            case R.id.menu_item_back:
                submitDataStatus("newback");
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void submitDataStatus(String status) {
        // An empty status sends nothing.
        if (!TextUtils.isEmpty(status)) {
            String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/plotmappinginformation/submit1.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", id).put("dataStatus", status);
            MyUtils.showLoading(mActivity);
            mActivity.volleyPost(url, params.getParams(), new SimpleDetailResponse());
        }
    }

    @Override
    public void onClick(View v) {
        // Rows pass their view id in the tag. The local id hides the record id field, which is why
        // the record id is read as this.id.
        if (v.getTag() instanceof Integer) {
            int id = (Integer) v.getTag();
            if (id == R.id.sl_areaWorkInfo) {
                LocaleWorkQueryCountParams params = new LocaleWorkQueryCountParams();
                params.setAreaId(PlotmappinginformationDetailFragment.this.id);
                params.setForbiddenAdd(true);
                // Lists work queries for this plot with adding turned off; request code 0 has no
                // branch in onActivityResult.
                LocaleWorkQueryCountListActivity.newInstance(this, LocaleWorkQueryCountListActivity.class, params, 0);
            } if (id == R.id.sl_fileOriginalName) {
                FileListParams params = new FileListParams();
                params.setMainId(this.id);
                // Request code 6 has no branch in onActivityResult, so the file row is not updated
                // from this screen.
                BaseVolleyActivity.newInstance(this, FileListActivity.class, params, 6);
            } if (id == R.id.sl_region) {
                openDistrictTree();
            } if (id == R.id.sl_checkArea) {
                // The check-area row opens the same drawing page with view=T and request code 0,
                // so nothing is reloaded afterward.
                String url = MyStringUtil.concat(new String[]{ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/drawLand.ht"),
                        "?ownedLandId=", this.id, "&view=T","&personLat=", latitude, "&personLng=", longitude});
                BaseParams baseParams = new BaseParams();
                baseParams.setRemark(url);
                baseParams.setTitle("作业地块维护");
                LocaleWorkQueryCountPathActivity.newInstance(this, LocaleWorkQueryCountPathActivity.class, baseParams, 0);
            }
        }
    }

    /**
     * The tree starts at root code 100 and loads its children by pcode, with the current user's
     * member code also sent. Nodes link code to pcode and are labelled by districtName, and the
     * chosen SysDistrict comes back under request code 3.
     */
    private void openDistrictTree() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        params.setItem(new SysDistrict("中国", "100"));
        params.setChildField("code");
        params.setParentField("pcode");
        params.setTitleField("districtName");
        params.setTitle("选择地址");
        params.setClassOriginal(SysDistrictListOriginal.class);
        params.setUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/bookOrderInfo/getDistrict.ht");
        params.setParamsNotEmpty(new ParamsNotEmpty().put("pcode", "100").put("memberCode", mCurrentUser.getMemberCode()));
        BaseVolleyActivity.newInstance(this, AddressTreeListActivity.class, params, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Example: a picked file (request 1) opens the upload
        // dialog with this fragment as target and code 2, and that result stores the path in
        // fileOriginalName and shows just the name.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                final String path = FileUtil.getPath(getActivity(), data.getData());
                if (!TextUtils.isEmpty(path)) {
                    FileUploadDialgFragment fragment = FileUploadDialgFragment.newInstance(path, id,"plot_mapping_information");
                    fragment.setTargetFragment(this, 2);
                    fragment.show(mActivity.getSupportFragmentManager(), "");
                }
            }
            if (requestCode == 2) {
                fileOriginalName = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
                String fileName = FileUtil.getFileName(fileOriginalName);
                slFileOriginalName.setTextContent(fileName);
            }
            if (requestCode == 3) {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                SysDistrict item = (SysDistrict) params.getItem();
                slRegion.setTextContent(item.getDistrictName());
                regionId=item.getCode();
            }
            if (requestCode == 5) {
                // Returning from the drawing page reloads the record, so a redrawn area is fetched
                // again.
                initListeners();
            }
            if (requestCode == 7 && data != null) {
                CustomerDialog object = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                slvOrganization.setTextContent(object.getName());
                memberCode = object.getId();
            }
        }
    }

    @Override
    protected void initListeners() {
        // Fetches the record by id, both when the screen loads and after drawing (request 5).
        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/plotmappinginformation/appGetListById.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        mActivity.volleyPost(url, params.getParams(), new SimpleInitResponse());
    }

    protected void bindPlotData(Plotmappinginformation body) {
        // The two hints are cleared even for a null body, and a null body leaves the other rows
        // unchanged. Status codes are shown through DataStatus names, and the file row shows only
        // the file name.
        slAreaWorkInfo.setHint("");
        slCheckArea.setHint("");
        if (body != null) {
            slAddress.setTextContent(body.getAddress());
            slCheckDate.setTextContent(body.getCheckDate());
            slCheckStaffName.setTextContent(body.getCheckStaffName());
            slContactInformation.setTextContent(body.getContactInformation());
            slDataStatus.setTextContent(DataStatus.getDataStatusName(body.getDataStatus()));
            slFileOriginalName.setTextContent(FileUtil.getFileName(body.getFileOriginalName()));
            slPlotArea.setTextContent(body.getPlotArea());
            slRegDate.setTextContent(body.getRegDate());
            slRegion.setTextContent(body.getRegion());
            slvOrganization.setTextContent(body.getMemberName());
            slRegStaffName.setTextContent(body.getRegStaffName());
            slTplotName.setTextContent(body.getTplotName());
            slWplotDepict.setTextContent(body.getWplotDepict());
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is a successful fix; on failure the earlier coordinates are kept and
            // the error is only logged.
            if (amapLocation.getErrorCode() == 0) {
                LogUtil.info("location=" + amapLocation.getLatitude() + "," + amapLocation.getLongitude());
                latitude = MyStringUtil.formatNumber(amapLocation.getLatitude());
                longitude = MyStringUtil.formatNumber(amapLocation.getLongitude());
            } else {
                LogUtil.error("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Releasing the client stops location updates together with the fragment.
            locationClient.onDestroy();
        }
    }
}
