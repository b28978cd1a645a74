/*
 * Shows one vehicle-usage registration as a form and sends it to the server as a save, submit,
 * delete, send-back or approval. initData reads the record and its launch parameters from the
 * arguments and chooses a record id and a menu state. onCreateView then fills the views either
 * from the record or from the signed-in user, and wires up the pickers. Pickers, date dialogs and
 * confirmation dialogs report back through onActivityResult under request codes, where the chosen
 * code values are stored in fields beside the displayed names. Every server call shares
 * createResponseHandler, and a submit is a save whose success triggers a status change.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CarUsed;
import com.velvenor.managesystem.entity.CarUsedParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * The fields that hold state are declared at the end of the class. initData, run from onCreate,
 * must set them before onCreateView reads carUsed and currentUser.
 */
public class CarUsedNewDetailFragment extends BaseFragment {

    /**
     * Has a picker icon. Typing by hand here can blank carManCode through the kind 0 watcher.
     */
    @BindView(R.id.etCarUsedPerson)
    SingleLineViewNew etCarUsedPerson;

    @BindView(R.id.tvCarUsedDept)
    SingleLineViewNew tvCarUsedDept;

    @BindView(R.id.etCarNum)
    SingleLineViewNew etCarNum;

    @BindView(R.id.tvUsedStartData)
    SingleLineViewNew tvUsedStartData;

    @BindView(R.id.tvUsedEndData)
    SingleLineViewNew tvUsedEndData;

    @BindView(R.id.etCarDriver)
    SingleLineViewNew etCarDriver;

    @BindView(R.id.etStartStopPlace)
    SingleLineViewNew etStartStopPlace;

    @BindView(R.id.etStartMileage)
    SingleLineViewNew etStartMileage;

    @BindView(R.id.etEndMileage)
    SingleLineViewNew etEndMileage;

    /**
     * The user does not type here. It is set to "0" for a new record, loaded from the record, or
     * recomputed as end minus start mileage by the focus listener.
     */
    @BindView(R.id.tvTripDistance)
    SingleLineViewNew tvTripDistance;

    @BindView(R.id.etTolls)
    SingleLineViewNew etTolls;

    @BindView(R.id.etOliConsumption)
    SingleLineViewNew etOliConsumption;

    @BindView(R.id.tvCarStatusName)
    SingleLineViewNew tvCarStatusName;

    @BindView(R.id.etOliRemaining)
    SingleLineViewNew etOliRemaining;

    /**
     * Shows only the file name, while the stored path lives in filePath. Tapping the content
     * offers a download, and the icon opens the file chooser.
     */
    @BindView(R.id.tvFile)
    SingleLineViewNew tvFile;

    @BindView(R.id.etCarStatusDesc)
    MultiLinesViewNew etCarStatusDesc;

    @BindView(R.id.etCauseRoute)
    MultiLinesViewNew etCauseRoute;

    /**
     * Rendered by MyUtils.setDataStatus from the status string rather than by setTextContent.
     */
    @BindView(R.id.tvDataStatus)
    SingleLineViewNew tvDataStatus;

    @BindView(R.id.tvRegStaffName)
    SingleLineViewNew tvRegStaffName;

    @BindView(R.id.tvRegDate)
    SingleLineViewNew tvRegDate;

    /**
     * Argument keys are prefixed with the simple class name, and createWithArgs and initData must
     * use the same keys.
     */
    protected static final String valueExtraKey = CarUsedNewDetailFragment.class.getSimpleName()+"EXTRA_VALUE";
    public static final String paramsExtraKey = CarUsedNewDetailFragment.class.getSimpleName()+"EXTRA_PARAMS";

    /**
     * Null means a new registration. Otherwise it is the record being viewed or edited, from which
     * setupViews fills the form.
     */
    private CarUsed carUsed;

    /**
     * Its getFrom value decides which link fields saveRecord sends: 1 gives mainId and mainName,
     * and 2 gives applyId. Together with getAdd, it also decides whether an existing record is
     * stored under a fresh id.
     */
    private CarUsedParams usedParams;

    /**
     * Either argument may be null. params must be a CarUsedParams or null, because initData casts
     * it to that type.
     */
    public static CarUsedNewDetailFragment createWithArgs(CarUsed carUsed,BaseParams params){
        CarUsedNewDetailFragment fragment = new CarUsedNewDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(valueExtraKey,carUsed);
        bundle.putSerializable(paramsExtraKey,params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initData runs here rather than in onCreateView so that menuState and the record fields are
     * ready before the options menu and the views are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initData() {
        setTitleCustom("车辆使用情况登记");
        carUsed =(CarUsed)getArguments().getSerializable(valueExtraKey);
        usedParams = (CarUsedParams)getArguments().getSerializable(paramsExtraKey);

        currentUser = CurrentUser.newInstance(getActivity());
        // The flags start false, so hand edits blank the codes until a picker sets them.
        personChanged =false;
        driverChanged =false;
        plateChanged =false;

        if(usedParams!=null) {
            mainId = usedParams.getMainId();
            mainNames = usedParams.getMainNames();
        }

        // A new record gets a random UUID, and the user, driver and department codes default to
        // the signed-in user. licensePlateId stays unset until a plate is picked.
        if(carUsed==null) {
            menuState = stateNew;
            recordId = UUID.randomUUID().toString();
            driverId = currentUser.getJobNumber();
            carStatusCode ="";
            carDepartmentCode = currentUser.getDeptCode();
            carManCode = currentUser.getJobNumber();
            filePath ="";
        }
        if(carUsed!=null) {
            recordId = carUsed.getId();
            // An existing record reopened as an add from source 2 gets a fresh UUID, so saving it
            // creates a separate record instead of reusing the original id.
            if ((usedParams!= null && usedParams.getAdd() && usedParams.getFrom()==2)) {
                recordId = UUID.randomUUID().toString();
            }

            driverId = carUsed.getDriverId();
            carStatusCode = carUsed.getCarStatusCode();
            carDepartmentCode = carUsed.getCarDepartmentCode();
            filePath = carUsed.getFilePath();
            // Status strings are compared ignoring case. "new" and "newback" give the editable
            // menu with delete, and "submit" gives the submitted menu. Any other status, such as
            // "publish", gives the published menu.
            if ("new".equalsIgnoreCase(carUsed.getDataStatus())) {
                menuState = stateEditing;
            } else if ("submit".equalsIgnoreCase(carUsed.getDataStatus())) {
                menuState = stateSubmitted;
            } else if ("newback".equalsIgnoreCase(carUsed.getDataStatus())) {
                menuState = stateEditing;
            } else {
                menuState = statePublished;

                // From source 2, a record with any other status is treated as new and gets save
                // and submit instead of the published menu. For example, a "publish" record opened
                // from source 2 with add set also has a new id from above, so it can be saved as a
                // fresh registration.
                if (usedParams!= null && 2==usedParams.getFrom()) {
                    menuState = stateNew;
                }
            }
        }

    }


    /**
     * The menu follows menuState. stateNew inflates menu_save_submit and stateEditing inflates
     * menu_save_submit_delete, each with its second item titled as submit. Submitted and published
     * records get menu_pass_stop, with its first item hidden when published. Any other state
     * inflates nothing.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        switch (menuState){
            case stateNew:
                inflater.inflate(R.menu.menu_save_submit, menu);
                menu.getItem(1).setTitle(R.string.submit);
                break;
            case stateEditing:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                menu.getItem(1).setTitle(R.string.submit);
                break;
            case statePublished:
                inflater.inflate(R.menu.menu_pass_stop, menu);
                menu.getItem(0).setVisible(false);
                break;
            case stateSubmitted:
                inflater.inflate(R.menu.menu_pass_stop, menu);
                break;
            default:
                break;
        }
    }

    /**
     * Save and submit both validate first. Save posts at once, while submit and delete only open
     * confirmation dialogs whose results arrive in onActivityResult as codes 7 and 6. Send back
     * and pass change the status directly without validation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result =true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                if (validateInput()) {
                    // Action 8 is not 7, so a successful save ends with the success toast and
                    // closes the activity.
                    saveRecord(8);
                }
                break;
            case R.id.menu_item_submit:
                if (validateInput()) {
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.requisition_submit_hint), 7);
                }
                break;
            case R.id.menu_item_delete:
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm), 6);
                break;
            case R.id.menu_item_back:
                changeDataStatus("newback");

                break;
            case R.id.menu_item_pass:
                changeDataStatus("publish");
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_car_used_detail, container, false);
        ButterKnife.bind(this,rootView);
        setupViews();

        // Only focus listeners are attached, so filling the mileage fields in setupViews does not
        // recompute the distance.
        changeEndMileage();

        // The picker icons are shown for every record. For submitted or published records,
        // setupViews has already disabled them, so they show but do not react.
        etCarUsedPerson.getIvLogo().setVisibility(View.VISIBLE);
        etCarUsedPerson.getIvLogo().setImageResource(R.drawable.add_address);
        etCarNum.getIvLogo().setVisibility(View.VISIBLE);
        etCarNum.getIvLogo().setImageResource(R.drawable.add_address);
        etCarDriver.getIvLogo().setVisibility(View.VISIBLE);
        etCarDriver.getIvLogo().setImageResource(R.drawable.add_address);
        tvFile.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        tvFile.getIvLogo().setVisibility(View.VISIBLE);
        tvFile.getIvLogo().setImageResource(R.drawable.add_address);
        return rootView;
    }

    /**
     * Each mileage field gets its own instance of the same listener, so leaving either field
     * recomputes the distance.
     */
    private void changeEndMileage() {
        etStartMileage.getTvContent().setOnFocusChangeListener(createMileageFocusListener());

        etEndMileage.getTvContent().setOnFocusChangeListener(createMileageFocusListener());
    }

    // Recomputes the trip distance once a mileage field loses focus.
    private View.OnFocusChangeListener createMileageFocusListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus leaves and both fields hold text. Values are parsed with
                // Integer.parseInt, so text that is not a whole number throws
                // NumberFormatException.
                if(!hasFocus&&!TextUtils.isEmpty(etStartMileage.getTextContent())&&!TextUtils.isEmpty(etEndMileage.getTextContent())){
                    int start = Integer.parseInt(etStartMileage.getTextContent());
                    int end =Integer.parseInt(etEndMileage.getTextContent());
                    // Example: start 1200 and end 1350 show 150. Start 1200 and end 1100 show the
                    // warning toast, clear the end field and reset the distance to "0". Equal
                    // values give 0.
                    if(end<start){
                        if(!TextUtils.isEmpty(etEndMileage.getTextContent())){
                            ToastUtil.showText("结束公里数不能小于起步公里数!");
                        }
                        etEndMileage.setTextContent("");
                        tvTripDistance.setTextContent("0");
                    }
                    else {
                        tvTripDistance.setTextContent(String.valueOf(end-start));
                    }
                }
            }
        };
    }

    /**
     * Fills the form and wires every click handler. A new record takes the user, department,
     * driver and registration details from the signed-in user, and both dates from the current
     * time as yyyy-MM-dd HH:mm:ss. An existing record copies its fields from carUsed.
     */
    private void setupViews() {
        if (carUsed == null) {
            etCarUsedPerson.setTextContent(currentUser.getRealName());
            tvCarUsedDept.setTextContent(currentUser.getDeptName());

            tvUsedStartData.setTextContent(MyDateUtil.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
            tvUsedEndData.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

            etCarDriver.setTextContent(currentUser.getRealName());
            tvTripDistance.setTextContent("0");


            MyUtils.setDataStatus(getActivity(), tvDataStatus.getViewContent(), "new");

            tvRegStaffName.setTextContent(currentUser.getRealName());
            tvRegDate.setTextContent(MyDateUtil.formatDefault(new Date()));

        } else {
            etCarNum.setTextContent(carUsed.getLicensePlateNumber());
            tvCarUsedDept.setTextContent(carUsed.getCarDepartmentName());
            etCarUsedPerson.setTextContent(carUsed.getCarManName());

            tvUsedStartData.setTextContent(carUsed.getUseStartDate());
            tvUsedEndData.setTextContent(carUsed.getUseEndDate());

            etCarDriver.setTextContent(carUsed.getDriverName());
            etStartStopPlace.setTextContent(carUsed.getStartStopPlace());
            etStartMileage.setTextContent(carUsed.getStartMileage());
            etEndMileage.setTextContent(carUsed.getEndMileage());
            tvTripDistance.setTextContent(carUsed.getTripDistance());
            etTolls.setTextContent(carUsed.getTolls());
            etOliConsumption.setTextContent(carUsed.getOliConsumption());

            tvCarStatusName.setTextContent(carUsed.getCarStatusName());
            etOliRemaining.setTextContent(carUsed.getOliRemaining());
            tvFile.setTextContent(carUsed.getFileName());
            etCarStatusDesc.setTextContent(carUsed.getCarStatusDesc());
            etCauseRoute.setTextContent(carUsed.getCauseRoute());

            MyUtils.setDataStatus(getActivity(), tvDataStatus.getViewContent(), carUsed.getDataStatus());
            tvRegStaffName.setTextContent(carUsed.getRegStaffName());
            tvRegDate.setTextContent(carUsed.getRegDate());
            // Submitted and published records are read-only. Text inputs and the person, plate,
            // driver and file icons are disabled, while the file name can still be tapped to
            // download.
            if("publish".equalsIgnoreCase(carUsed.getDataStatus())||"submit".equalsIgnoreCase(carUsed.getDataStatus())){
                etCarUsedPerson.setInputEnabled(false);
                etCarNum.setInputEnabled(false);
                tvUsedStartData.setInputEnabled(false);
                tvUsedEndData.setInputEnabled(false);
                etCarDriver.setInputEnabled(false);
                etStartStopPlace.setInputEnabled(false);
                etStartMileage.setInputEnabled(false);
                etEndMileage.setInputEnabled(false);
                etTolls.setInputEnabled(false);
                etOliConsumption.setInputEnabled(false);
                tvCarStatusName.setInputEnabled(false);
                etOliRemaining.setInputEnabled(false);
                etCarStatusDesc.setInputEnabled(false);
                etCauseRoute.setInputEnabled(false);

                etCarUsedPerson.getIvLogo().setEnabled(false);
                etCarNum.getIvLogo().setEnabled(false);
                etCarDriver.getIvLogo().setEnabled(false);
                tvFile.getIvLogo().setEnabled(false);
            }
        }
        // The watchers are added after the fields are filled above, so that initial text does not
        // reach them and blank the codes set in initData. Kinds 0, 1 and 2 match kindPerson,
        // kindDriver and kindPlate.
        etCarDriver.getTvContent().addTextChangedListener(createClearWatcher(1));
        etCarNum.getTvContent().addTextChangedListener(createClearWatcher(2));
        etCarUsedPerson.getTvContent().addTextChangedListener(createClearWatcher(0));
        // Person and driver use the same search screen in its common mode. They differ only in
        // request code, which tells onActivityResult which fields to update.
        etCarUsedPerson.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestChsOtherPerson);
            }
        });
        etCarDriver.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestChsDriver);

            }
        });
        // The plate comes from a server tree list rather than free text; see openTreeSelector.
        etCarNum.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openTreeSelector();
            }
        });

        tvUsedStartData.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new record opens the dialog at the current time, and an existing one parses
                // the field's current text. Code 0 returns the start date and code 10 the end
                // date.
                showDialog(BaseTimeDialogFragment.newInstance(carUsed == null ? new Date ()  : MyDateUtil.parseDate(tvUsedStartData.getTextContent())), 0);

            }
        });
        tvUsedEndData.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseTimeDialogFragment.newInstance(carUsed == null ? new Date ()  : MyDateUtil.parseDate(tvUsedEndData.getTextContent())), 10);
            }
        });
        tvCarStatusName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CarStatusMultipleActivity.class);
                startActivityForResult(intent,requestChangeStatus);
            }
        });

        tvFile.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the download only when the loaded record has a stored path. It reads
                // carUsed's path, not the filePath field set by an upload in this session.
                if (carUsed != null && !TextUtils.isEmpty(carUsed.getFilePath())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", carUsed.getFilePath()), requestAddFile);
                }
            }
        });
        tvFile.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen file returns under requestAddFile, after which onActivityResult opens
                // the upload dialog.
                startFileChooser(requestAddFile);
            }
        });
    }

    /**
     * Lets the user pick any openable file of any MIME type through a system chooser. The result
     * comes back with flag as its request code.
     */
    private void startFileChooser(int flag) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent destIntent = Intent.createChooser(intent, getString(R.string.chooseFileExplorer));
        startActivityForResult(destIntent, flag);
    }

    /**
     * Opens ZTreeListActivity on a tree rooted at a node with id "0", linking nodes by id and pid
     * and labelling them by name. The server query is filtered by the user's member code, dictFlg
     * and publish status. The picked node returns under requestChsPlate, where its id becomes
     * licensePlateId and its name the plate text.
     */
    private void openTreeSelector(){
        SimpleTreeListParams params = new SimpleTreeListParams();

        ZTreeNode item = new ZTreeNode();
        item.setName("资源目录");
        item.setId("0");

        params.setItem(item);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("请选择资源目录");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/velvenorUI/projectManagement/standard/project/rProjectResourceList/appGetResourceTree.ht");
        params.setSelectType(1);
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .put("dictFlg", "resouceKindCode")
                .put("dataStatus", "publish")
        );
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, requestChsPlate);

    }

    /**
     * Deletes by recordId with action 9, so success shows a toast, sets RESULT_OK and closes the
     * activity.
     */
    private void deleteRecord() {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageRegistration/delIds.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", recordId);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, createResponseHandler(9));

    }

    /**
     * Sends the displayed names read from the views together with the codes held in fields. flag
     * is passed on as the response action: 7 means a submit follows and 8 a plain save.
     */
    private void saveRecord(int flag) {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageRegistration/appSave.ht");

        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", recordId);
        params.put("carManName", etCarUsedPerson.getTextContent());
        params.put("carManCode", carManCode);
        params.put("carDepartmentName", tvCarUsedDept.getTextContent());
        params.put("carDepartmentCode", carDepartmentCode);

        params.put("licensePlateNumber", etCarNum.getTextContent());
        params.put("licensePlateId", licensePlateId);
        // Only the start date is trimmed before sending; validateInput trims both, but only for
        // parsing.
        params.put("useStartDate", tvUsedStartData.getTextContent().trim());
        params.put("useEndDate", tvUsedEndData.getTextContent());
        params.put("driverId", driverId);
        params.put("driverName", etCarDriver.getTextContent());
        params.put("startStopPlace", etStartStopPlace.getTextContent());
        params.put("startMileage", etStartMileage.getTextContent());
        params.put("endMileage", etEndMileage.getTextContent());
        params.put("tripDistance", tvTripDistance.getTextContent());
        params.put("tolls", etTolls.getTextContent());
        params.put("oliConsumption", etOliConsumption.getTextContent());
        params.put("carStatusCode", carStatusCode);
        params.put("carStatusName", tvCarStatusName.getTextContent());
        params.put("oliRemaining", etOliRemaining.getTextContent());
        params.put("fileName", tvFile.getTextContent());
        params.put("filePath", filePath);
        params.put("carStatusDesc", etCarStatusDesc.getTextContent());
        params.put("causeRoute", etCauseRoute.getTextContent());
        // Without usedParams, or with a source other than 1 or 2, all three link fields are sent
        // empty.
        if(usedParams!= null&&usedParams.getFrom()==1) {
            params.put("mainId", mainId);
            params.put("mainName", mainNames);
        }else if(usedParams!=null&&usedParams.getFrom()==2){
            params.put("applyId",mainId);
        }else {
            params.put("mainId", "");
            params.put("mainName", "");
            params.put("applyId","");
        }

        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createResponseHandler(flag));

    }

    /**
     * Used for "submit", "newback" and "publish". Only the id and the new status are sent, except
     * that "publish" also records the current user's job number and name as checker.
     */
    private void changeDataStatus(String state) {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageRegistration/appSubmit.ht");

        HashMap<String,String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("dataStatus", state);
        if("publish".equalsIgnoreCase(state)){

            params.put("checkStaffId", CurrentUser.newInstance(getActivity()).getJobNumber());
            params.put("checkStaffName", CurrentUser.newInstance(getActivity()).getRealName());
        }
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, createResponseHandler(9));
    }

    /**
     * action selects what success does. 7 chains into the submit, and any other value (8 for save,
     * 9 for delete and status changes) shows success, returns RESULT_OK and closes the activity. A
     * network error only hides the loading indicator, with no message.
     */
    public VolleyResponse createResponseHandler(final int action) {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();

                // A result of "1" is success and "0" shows the server's message. A missing result
                // shows the generic failure toast, and any other value does nothing beyond hiding
                // the loading indicator.
                SuccessMessage responseResult = new Gson().fromJson(response, SuccessMessage.class);
                if (responseResult.getResult() == null) {
                    ToastUtil.showTextRes(R.string.failure_operation);
                } else {
                    if (responseResult.getResult()!= null && "1".equalsIgnoreCase(responseResult.getResult())) {

                        // A saved record that was meant to be submitted goes on to the submit call.
                        if (action == 7) {
                            // The chained status call uses action 9, so its success closes the
                            // screen instead of starting another submit.
                            changeDataStatus("submit");
                        }else {
                            ToastUtil.showTextRes(R.string.success_operation);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }

                    if (responseResult.getResult() != null && "0".equalsIgnoreCase(responseResult.getResult())) {
                        ToastUtil.showText(responseResult.getMessage());
                    }

                }
            }
        };
    }

    /**
     * Returns true only when every required field is filled and both dates parse with the start
     * not after the end. Equal start and end pass because Date.after is strict.
     */
    public boolean validateInput() {
        boolean values = false;

        String startData = tvUsedStartData.getTextContent().trim();
        String endData = tvUsedEndData.getTextContent().trim();
       // Required fields are plate, user, both dates, driver, start/stop place and both mileages.
       // Tolls, fuel, status, file, description and cause may be empty.
       if (TextUtils.isEmpty(etCarNum.getTextContent())|| TextUtils.isEmpty(etCarUsedPerson.getTextContent())||
                TextUtils.isEmpty(tvUsedStartData.getTextContent())|| TextUtils.isEmpty(tvUsedEndData.getTextContent())||
               TextUtils.isEmpty(etCarDriver.getTextContent())|| TextUtils.isEmpty(etStartStopPlace.getTextContent())||
               TextUtils.isEmpty(etStartMileage.getTextContent())|| TextUtils.isEmpty(etEndMileage.getTextContent())) {
           ToastUtil.showTextRes(R.string.notComplete);
            return false;
       } else {
           Date date0 = MyDateUtil.parseDate(startData);
           Date date1 = MyDateUtil.parseDate(endData);
           // An unparseable date shows a toast and falls through with values still false, so the
           // method returns false.
           if(null == date0 ||null==date1){
               ToastUtil.showText("日期格式不正确");
            }else if(date0.after(date1)){
               ToastUtil.showTextRes(R.string.startTimeBeforeEndTime);
               return false;
           }else {
               values = true;
           }
       }
         return values;
    }

    /**
     * Results that are not RESULT_OK are dropped, so a dismissed confirmation dialog does nothing.
     * The codes in use are 0 and 10 (dates), 1 (person), 11 (driver), 14 (status), 15 (plate), 12
     * (file chosen), 13 (upload done), 6 (delete confirmed) and 7 (submit confirmed). They must
     * stay distinct, since each branch is tested separately.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            String currentTime =MyDateUtil.toDateString((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),"yyyy-MM-dd HH:mm:ss");
            tvUsedStartData.setTextContent(currentTime);
        }
        if (requestCode == 10) {
            String currentTime =MyDateUtil.toDateString((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),"yyyy-MM-dd HH:mm:ss");
            tvUsedEndData.setTextContent(currentTime);
        }

        if(requestCode == requestChsOtherPerson){
            CustomerDialog orgPerson = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            // The person picker supplies two codes: the job number becomes carManCode and the
            // member code becomes carDepartmentCode. personChanged is set before the text changes,
            // so the kind 0 watcher keeps the new code.
            carManCode = orgPerson.getJobNo();
            carDepartmentCode = orgPerson.getMemberCode();
            personChanged=true;
            etCarUsedPerson.setTextContent(orgPerson.getName());
            tvCarUsedDept.setTextContent(orgPerson.getDept());
        }
        if(requestCode == requestChsDriver){
            CustomerDialog orgPerson = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            // Same order as for the person: the flag is set before the text, so the kind 1 watcher
            // keeps driverId.
            driverId = orgPerson.getJobNo();
            driverChanged=true;
            etCarDriver.setTextContent(orgPerson.getName());
        }
        if (requestCode == requestChangeStatus) {
            // The status screen returns names and codes as separate extras. The names are shown
            // and later sent from the view, while the codes are kept in carStatusCode.
            String names = data.getStringExtra(CarStatusMultipleFragment.extraNames);
            carStatusCode = data.getStringExtra(CarStatusMultipleFragment.extraCodes);
            tvCarStatusName.setTextContent(names);
        }
        if(requestCode == requestChsPlate){
            // The tree screen hands back a SimpleTreeListParams with the chosen node in its item.
            SimpleTreeListParams params = (SimpleTreeListParams)data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
            ZTreeNode node = (ZTreeNode) params.getItem();
            licensePlateId = node.getId();
            plateChanged=true;
            etCarNum.setTextContent(node.getName());
        }
        if (requestCode == requestAddFile) {
            // The chosen URI is turned into a path first, and if none resolves the upload dialog
            // still opens with an empty path. The upload is tagged with recordId, the same id
            // later sent on save.
            showDialog(FileUploadDialgFragment.newInstance(resolveFilePath(data), recordId, "vehicle_usage_registration", false), 13);
        }
        if (requestCode == 13) {
            // Only the path is stored here; the shown name is derived from it by
            // FileUtil.getFileName.
            filePath = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
            tvFile.setTextContent(FileUtil.getFileName(filePath));
        }
        if (requestCode == 6) {
            deleteRecord();
        }
        // Submit saves first with action 7, and the status change to "submit" happens only if that
        // save succeeds.
        if(requestCode==7){
            saveRecord(7);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the absolute path of the chosen file. If FileUtil cannot map the URI to a path, it
     * shows a toast and returns an empty string.
     */
    private String resolveFilePath(Intent data) {
        File file = null;
        Uri uri = data.getData();
        String path = FileUtil.getPathFromUri(getActivity(), uri);
        if (path != null) {
            file = new File(path);
        }

        String filePath;
        if (file == null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
            filePath = "";
        } else {
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    // Typing by hand in a field clears the code picked for it, unless a selection was made.
    protected TextWatcher createClearWatcher(final int kind) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each hand edit of an unpicked field blanks its code, so a typed name is not sent
                // with an earlier code. Once a picker has set the flag, nothing here sets it back
                // to false, so later typing keeps the picked code.
                switch (kind) {
                    case 0:
                        if (!personChanged) {
                            carManCode = "";
                            personChanged = false;
                        }
                        break;
                    case 1:
                        if (!driverChanged) {
                            driverId = "";
                            driverChanged = false;
                        }
                        break;
                    case 2:
                        if (!plateChanged) {
                            licensePlateId = "";
                            plateChanged = false;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Picker request codes. They sit alongside the literal codes 0, 6, 7, 10 and 13 used directly
     * in this class.
     */
    private static final int requestChsOtherPerson =1;
    private static final int requestChsDriver =11;

    /**
     * These are final with constant initializers, so the switch in onCreateOptionsMenu can use
     * them as case labels. menuState is set only in initData.
     */
    private final  int stateNone =0;
    private final  int stateCreated =1;
    private final  int stateNew =2;
    private final  int stateEditing =3;
    private final  int stateSubmitted =4;
    private final  int statePublished =5;
    private int  menuState;
    /**
     * Sent as the id of every save, delete and status call and as the owner of uploads. It is a
     * new UUID for new or copied records.
     */
    private String recordId;
    /**
     * Parent link copied from usedParams in initData. saveRecord sends it as mainId and mainName
     * or as applyId, depending on the source.
     */
    private String mainId;
    private String mainNames;
    /**
     * Codes kept beside the displayed text. They are filled from the current user or the record in
     * initData, replaced by pickers, and driverId can be blanked by its watcher.
     */
    private String driverId;
    private String carStatusCode;
    private String filePath;


    /**
     * Mirror the literal kinds passed to createClearWatcher in setupViews.
     */
    final int kindPerson =0;
    final int kindDriver =1;
    final int kindPlate =2;

    private CurrentUser currentUser;
    /**
     * For existing records, initData does not read this from carUsed, so it holds a value only
     * after the person picker.
     */
    private String carManCode;
    private String carDepartmentCode;
    /**
     * Set true by the matching picker in onActivityResult before the text changes, and reset to
     * false only in initData.
     */
    private  boolean personChanged;
    private  boolean driverChanged;
    private  boolean plateChanged;
    /**
     * Unset in both branches of initData. Only the plate picker sets it, and the kind 2 watcher
     * can blank it.
     */
    private String licensePlateId;
    private static final int requestChsPlate =15;
    private static final int requestChangeStatus =14;
    private static final int requestAddFile = 12;
}
