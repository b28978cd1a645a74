/*
 * Edits a car use application and sends it to the server. newInstance passes an existing CarUsed,
 * or null for a new one. onCreate derives applyId, driverId and stage from that value. stage then
 * picks the options menu and whether initView locks the inputs. Picker results arrive in
 * onActivityResult by request code and fill the driver, plate and date fields. Text watchers drop
 * picked ids when those fields are edited by hand. Save, submit, abort and delete all post through
 * mActivity.volleyPost, and they share one response handler that finishes the screen with
 * RESULT_OK on success.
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
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CarUsed;
import com.velvenor.managesystem.entity.CarUsedParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class CarUseApplyFragment extends BaseFragment {
    // Page states; they decide the options menu and whether the inputs are editable.
    private final int stateNone = 0;
    private final int stateNew = 1;
    private final int stateEdit = 2;
    private final int stateAbort = 3;
    private final int stateWait = 4;
    private final int stateCheck = 5;
    /**
     * CarUseApplyActivity reads the intent extra with this same key, and newInstance stores the
     * fragment argument under it.
     */
    protected static final String extraContent = CarUseApplyActivity.class.getSimpleName() + "EXTRA_CONTENT";
    @BindView(R.id.tv_carUsedData)
    SingleLineViewNew tvCarUsedData;
    @BindView(R.id.et_carDriver)
    SingleLineViewNew etCarDriver;
    @BindView(R.id.et_startStopPlace)
    SingleLineViewNew etStartStopPlace;
    @BindView(R.id.et_carNum)
    SingleLineViewNew etCarNum;
    @BindView(R.id.et_carUsedReson)
    MultiLinesViewNew etCarUsedReson;
    @BindView(R.id.tv_dataStatus)
    SingleLineViewNew tvDataStatus;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew tvRegStaffName;
    /**
     * A null value means a new application. Many branches below test this.
     */
    private CarUsed mCarUsed;
    /**
     * The two flags are set just before a picker result writes its text, so the matching text
     * watcher keeps the picked id once.
     */
    private boolean carChanged;
    private boolean driverChanged;
    /**
     * A random UUID for a new application, or the record's id otherwise. It is sent as id by save,
     * submit, abort and delete.
     */
    private String applyId;
    private String driverId;
    /**
     * Set only when a plate is picked from the resource tree. It stays null until then, even for
     * an existing record.
     */
    private String licensePlateId;
    private int stage;
    /**
     * These tell the two text watchers apart. Each value selects which id and flag a watcher
     * resets.
     */
    final int driverChangeType = 1;
    final int plateChangeType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.carUseApply);
        // getArguments is never null here when the fragment comes from newInstance, but the
        // CarUsed inside it may be.
        mCarUsed = (CarUsed) getArguments().get(extraContent);
        carChanged = false;
        driverChanged = false;
        if (mCarUsed == null) {
            // A new application starts editable with a fresh id and the current user's job number
            // as driver. This matches the real name shown in initView.
            stage = stateEdit;
            applyId = UUID.randomUUID().toString();
            driverId = mCurrentUser.getJobNumber();
        }
        if (mCarUsed != null) {
            applyId = mCarUsed.getId();
            driverId = mCarUsed.getDriverId();
            // Status matching ignores case. "new", "abort" and a turned-back "newback" lead to
            // stateAbort. An unmatched status leaves stage at stateNone, so no menu is shown and
            // the inputs stay editable.
            if ("new".equalsIgnoreCase(mCarUsed.getDataStatus()) || "newback".equalsIgnoreCase(mCarUsed.getDataStatus())) {
                stage = stateAbort;
            } else if ("waitCheck".equalsIgnoreCase(mCarUsed.getDataStatus())) {
                stage = stateWait;
            } else if ("abort".equalsIgnoreCase(mCarUsed.getDataStatus())) {
                stage = stateAbort;
            } else if ("checkPass".equalsIgnoreCase(mCarUsed.getDataStatus())) {
                stage = stateCheck;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // stateNone and stateNew have no case, so they show no menu.
        switch (stage) {
            case stateEdit:
                inflater.inflate(R.menu.menu_save_submit, menu);
                // The second item of the save and submit menu is retitled as submit for a new
                // application.
                menu.getItem(1).setTitle(R.string.submit);
                break;
            case stateAbort:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case stateWait:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
            case stateCheck:
                inflater.inflate(R.menu.menu_regist_stop, menu);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_regist:
                CarUsedParams carUsedParams = new CarUsedParams();
                // The registration screen gets this application's id as main id with an empty name
                // and from set to 2.
                carUsedParams.setMainId(applyId);
                carUsedParams.setMainNames("");
                carUsedParams.setFrom(2);
                CarUsedListActivity.start(this, mActivity, 0, carUsedParams, mCarUsed);
                break;
            case R.id.menu_item_stop:
                abortApply();
                break;
            case R.id.menu_item_delete:
                // Deletion asks for confirmation first. A confirmed result with code 6 reaches
                // deleteApply through onActivityResult.
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm), 6);
                break;
            case R.id.menu_item_save:
                if (isInputComplete()) {
                    // Save posts at once. Only submit asks for confirmation.
                    submitApply("save");
                }
                break;
            case R.id.menu_item_submit:
                if (isInputComplete()) {
                    // A confirmed result with code 7 reaches submitApply("run") through
                    // onActivityResult.
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint), 7);
                }
                break;
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_car_used_apply, container, false);
        ButterKnife.bind(this, v);
        // The logo icons of the driver and plate rows serve as the buttons that open their
        // pickers.
        etCarDriver.getIvLogo().setVisibility(View.VISIBLE);
        etCarDriver.getIvLogo().setImageResource(R.drawable.add_address);

        etCarNum.getIvLogo().setVisibility(View.VISIBLE);
        etCarNum.getIvLogo().setImageResource(R.drawable.add_address);
        return v;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // An existing record shows its stored values. A new one defaults to now, the current user
        // as driver and registrant, and status "new".
        if (mCarUsed != null) {
            tvCarUsedData.setTextContent(mCarUsed.getUseDate());
            etCarDriver.setTextContent(mCarUsed.getDriverName());
            etCarNum.setTextContent(mCarUsed.getLicensePlateNumber());
            etStartStopPlace.setTextContent(mCarUsed.getStartStopPlace());
            etCarUsedReson.setTextContent(mCarUsed.getCauseRoute());
            MyUtils.setDataStatus(getActivity(), tvDataStatus.getViewContent(), mCarUsed.getDataStatus());
            tvRegStaffName.setTextContent(mCarUsed.getRegStaffName());
            tvRegDate.setTextContent(mCarUsed.getRegDate());
        } else {
            // The use date carries a time of day, while the registration date below has only the
            // day.
            tvCarUsedData.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            etCarDriver.setTextContent(mCurrentUser.getRealName());
            MyUtils.setDataStatus(getActivity(), tvDataStatus.getViewContent(), "new");
            tvRegStaffName.setTextContent(mCurrentUser.getRealName());
            tvRegDate.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        }
        // Waiting and approved applications are read-only. The picker icons are disabled as well,
        // so the ids cannot change.
        if (stage == stateWait || stage == stateCheck) {
            tvCarUsedData.setInputEnabled(false);
            etCarDriver.setInputEnabled(false);
            etStartStopPlace.setInputEnabled(false);
            etCarNum.setInputEnabled(false);
            etCarUsedReson.setInputEnabled(false);
            etCarDriver.getIvLogo().setEnabled(false);
            etCarNum.getIvLogo().setEnabled(false);
        }

        tvCarUsedData.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new application opens the picker at the current time, and an existing one
                // opens it at the date parsed from the shown text. The result returns with code 0.
                showDialog(BaseTimeDialogFragment.newInstance(mCarUsed == null ? new Date() : MyDateUtil.
                        parseDate(tvCarUsedData.getTextContent())), 0);
            }
        });

        etCarDriver.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                // The search screen is told which list form to use. The chosen person returns with
                // code 1 as a CustomerDialog.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 1);
            }
        });

        etCarNum.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResourceTree();
            }
        });
        // The watchers are attached only after the initial text is set, so prefilled names and
        // plates do not clear driverId.
        etCarDriver.getTvContent().addTextChangedListener(createTextWatcher(driverChangeType));
        etCarNum.getTvContent().addTextChangedListener(createTextWatcher(plateChangeType));
    }

    /**
     * Opens a single-select tree of resources to choose a plate. The tree starts at a root node
     * with id "0", links nodes by id and pid, and shows name. It is filtered by the member code,
     * the resource kind dictionary and the "publish" status. The choice returns with code 8.
     */
    private void showResourceTree() {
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
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode",
                CurrentUser.newInstance(mActivity).getMemberCode())
                .put("dictFlg", "resouceKindCode").put("dataStatus", "publish"));
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, 8);
    }

    /**
     * Marks the application as aborted. It is reachable only from the stop item, which appears in
     * stateWait and stateCheck, and both of those need a non-null mCarUsed, so getRunId is not
     * called on null.
     */
    private void abortApply() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageApply/appOverFlowStatus.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", applyId);
        params.put("dataStatus", "abort");
        params.put("runId", mCarUsed.getRunId());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse());
    }


    /**
     * type is "save" for the save item or "run" after a confirmed submit. It is sent as saveOrRun.
     * A new application sends an empty dataStatus, and an existing one sends its current status.
     */
    private void submitApply(String type) {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageApply/run.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", applyId);
        params.put("licensePlateId", licensePlateId);
        params.put("licensePlateNumber", etCarNum.getTextContent());
        params.put("useDate", tvCarUsedData.getTextContent());

        params.put("driverId", driverId);
        params.put("driverName", etCarDriver.getTextContent());
        params.put("startStopPlace", etStartStopPlace.getTextContent());
        params.put("causeRoute", etCarUsedReson.getTextContent());
        params.put("saveOrRun", type);
        if (mCarUsed != null) {
            params.put("dataStatus", mCarUsed.getDataStatus());
        } else {
            params.put("dataStatus", "");
        }
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse());
    }


    /**
     * Posts only the id, as a plain map.
     */
    private void deleteApply() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageApply/appDeleteById.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", applyId);
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, createVolleyResponse());
    }

    /**
     * One handler serves all the posts. The loading dialog shown before each post is dismissed on
     * a reply.
     */
    public VolleyResponse createVolleyResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // Errors are left unhandled here.
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialogLoading();
                Gson gson = new Gson();
                SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                // A missing result counts as failure.
                if (successMessage.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                    return;
                }
                if (successMessage.getResult() != null && "1".equalsIgnoreCase(successMessage.
                        getResult())) {
                    ToastUtil.show(R.string.success_operation);
                    // On success the starting activity gets RESULT_OK and this screen closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if (successMessage.getResult() != null && "0".equalsIgnoreCase(successMessage.
                        getResult())) {
                    // Result "0" shows the server's own message. Any other value only dismisses
                    // the loading dialog and keeps the screen open.
                    ToastUtil.show(successMessage.getMessage());
                }
            }
        };
    }

    private boolean isInputComplete() {
        boolean isComplete;
        // Date, driver, start and stop place, and plate are required. The reason field is not
        // checked.
        if (TextUtils.isEmpty(tvCarUsedData.getTextContent()) || TextUtils.isEmpty(etCarDriver.getTextContent())
                || TextUtils.isEmpty(etStartStopPlace.getTextContent())
                || TextUtils.isEmpty(etCarNum.getTextContent())) {
            ToastUtil.show(R.string.notComplete);
            isComplete = false;
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or dialog changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateString = MyDateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
            tvCarUsedData.setTextContent(dateString);
        }
        if (requestCode == 1) {
            CustomerDialog customer = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            // The flag is set before setTextContent so that the watcher fired by this text change
            // keeps the new driverId instead of clearing it.
            driverId = customer.getJobNo();
            driverChanged = true;
            etCarDriver.setTextContent(customer.getName());
        }
        if (requestCode == 8) {
            SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
            ZTreeNode node = (ZTreeNode) params.getItem();
            // As with the driver, carChanged must be true before the text changes, or the watcher
            // would clear licensePlateId.
            licensePlateId = node.getId();
            carChanged = true;
            etCarNum.setTextContent(node.getName());
        }
        // Codes 6 and 7 are the confirmation dialogs for delete and submit.
        if (requestCode == 6) {
            deleteApply();
        }
        if (requestCode == 7) {
            submitApply("run");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Clears the selected id when the text is edited by hand instead of picked from a list.
    protected TextWatcher createTextWatcher(final int type) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An id is cleared only while its flag is false. A picker sets the flag just for
                // its own text change, so a later edit by hand clears the picked id.
                switch (type) {
                    case driverChangeType:
                        if (!driverChanged) {
                            driverId = "";
                        }
                        driverChanged = false;
                        break;
                    case plateChangeType:
                        if (!carChanged) {
                            licensePlateId = "";
                        }
                        carChanged = false;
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
     * Stores the CarUsed, which may be null, as the argument that onCreate reads back with the
     * same key.
     */
    public static CarUseApplyFragment newInstance(CarUsed carUsed) {
        Bundle args = new Bundle();
        args.putSerializable(extraContent, carUsed);
        CarUseApplyFragment fragment = new CarUseApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
