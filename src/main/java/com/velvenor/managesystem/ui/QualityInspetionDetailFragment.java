/*
 * Form for adding one quality-inspection record under a given mainId. Each clickable row opens a
 * picker, and the picker's answer returns through onActivityResult under a fixed request code: 1
 * for the date dialog, 2 for the system file chooser, 3 for the upload dialog that follows it, and
 * 4 for the level dialog. The confirm menu item validates the form and posts it. A reply whose
 * result is 1 sets RESULT_OK and finishes the activity, which the list screen treats as a signal
 * to reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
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
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public class QualityInspetionDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The key is the simple class name plus EXTRA_ID. The activity and newInstance both use it, so
     * the id reaches the arguments.
     */
    public static final String EXTRA_ID = QualityInspetionDetailFragment.class.getSimpleName() + "EXTRA_ID";
    private String mainId;
    private View rootView;


    @BindView(R.id.sl_customerEvaluation)
    MultiLinesView mSlCustomerEvaluation;
    @BindView(R.id.sl_level)
    SingleLineView mSlLevel;
    @BindView(R.id.sl_checkDate)
    SingleLineView mSlCheckDate;
    @BindView(R.id.sl_checkStaffNameQualityInspetion)
    SingleLineView mSlCheckStaffNameQualityInspetion;
    @BindView(R.id.sl_docBlobQualityInspetion)
    SingleLineView mSlDocBlobQualityInspetion;

    /**
     * Id of the chosen level, set by request 4. It is posted as level, while the row's visible
     * text is posted as levelName.
     */
    private String levelCode;
    /**
     * Server path returned by the upload dialog under request 3. The row itself shows only the
     * file name.
     */
    private String docPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        createView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static Fragment newInstance(String mainId) {
        QualityInspetionDetailFragment fragment = new QualityInspetionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, mainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The @BindView fields stay null until ButterKnife.bind runs on the inflated layout, so
        // the click listeners below must come after it.
        rootView = inflater.inflate(R.layout.fragment_quality_inspetion_update, container, false);
        ButterKnife.bind(this, rootView);
        // The title is composed from the add and qualityInspetion strings.
        setTitleCustom(MyStringUtil.joinStrings(new int[]{R.string.add, R.string.qualityInspetion}));
        // All three rows report to this fragment's onClick, which tells them apart by the Integer
        // view id they carry as a tag.
        mSlCheckDate.setOnClickContentListener(this);
        mSlDocBlobQualityInspetion.setOnClickContentListener(this);
        mSlLevel.setOnClickContentListener(this);

    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mainId = getArguments().getString(EXTRA_ID);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                submit();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void submit() {
        // The attached document is optional. Only these four fields block submission.
        if (mSlCheckDate.isEmpty() || mSlCheckStaffNameQualityInspetion.isEmpty()
                || mSlCustomerEvaluation.isEmpty() || mSlLevel.isEmpty()) {

            ToastUtil.show(R.string.completeWrite);
        } else {
            String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/qualityInspetion/appCheckQuality.ht");
            ParamsNotEmpty p = new ParamsNotEmpty();
            p.put("mainId", mainId);
            // A new random id is generated on every submit, so each successful post creates a
            // separate record.
            p.put("id", UUID.randomUUID().toString());
            p.put("customerEvaluation", mSlCustomerEvaluation.getTextContent());
            p.put("level", levelCode);
            p.put("levelName", mSlLevel.getTextContent());
            p.put("checkDate", mSlCheckDate.getTextContent());
            p.put("docBlob", mSlDocBlobQualityInspetion.getTextContent());
            p.put("docPath", docPath);

            p.put("checkStaffName", mSlCheckStaffNameQualityInspetion.getTextContent());


            MyUtils.showLoading(mActivity);
            mActivity.volleyPost(url, p.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String s) throws JSONException {
                    Gson gson = new Gson();
                    Base base = gson.fromJson(s, Base.class);
                    ToastUtil.show(base.getMessage());
                    // A result of 1 means success. The server message is shown in every case, but
                    // only success closes the screen with RESULT_OK.
                    if (base.getResult() == 1) {
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        // Views without an Integer tag are ignored.
        if (v.getTag() instanceof Integer) {
            int viewId = (int) v.getTag();
            if (viewId == R.id.sl_checkDate) {
                showDatePicker();
            }
            if (viewId == R.id.sl_docBlobQualityInspetion) {
                chooseFile();
            }
            if (viewId == R.id.sl_level) {
                showLevelDialog();
            }
        }
    }

    private void showLevelDialog() {
        DialogFragment fragment = new LevelNetworkDialogFragment();
        // Request code 4 routes the level dialog's answer to the matching branch of
        // onActivityResult in this target fragment.
        fragment.setTargetFragment(this, 4);
        fragment.show(getActivity().getSupportFragmentManager(), "");

    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The fragment itself starts the chooser, so the picked file comes back here under request
        // code 2.
        intent = Intent.createChooser(intent, getString(R.string.chooseFileExplorer));
        startActivityForResult(intent, 2);
    }


    protected void showDatePicker() {
        // The date dialog opens on the current time and answers as target request 1.
        DialogFragment fragment = BaseTimeDialogFragment.newInstance(new Date());
        fragment.setTargetFragment(this, 1);
        fragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result is dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            if (data != null) {
                // The extra key must match what the time dialog writes. The date is shown with
                // seconds precision.
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                mSlCheckDate.setTextContent(DateFormat.format(
                        "yyyy-MM-dd HH:mm:ss", date).toString());
            }
        }

        if (requestCode == 2) {
            if (data != null) {
                // The content URI is resolved to a file path. If no path is found, the upload step
                // is skipped.
                String fileName = FileUtil.getPath(getActivity(), data.getData());
                if (!TextUtils.isEmpty(fileName)) {
                    // The upload dialog gets the local path, the mainId and a storage name. It
                    // reports the server path back as request 3.
                    FileUploadDialgFragment fragment = FileUploadDialgFragment.newInstance(fileName, mainId, "imsifwj.quality_inspetion");
                    fragment.setTargetFragment(this, 3);
                    fragment.show(mActivity.getSupportFragmentManager(), "");
                }
            }
        }
        if (requestCode == 3) {
            // The stored path is what gets posted as docPath.
            docPath = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
            mSlDocBlobQualityInspetion.setTextContent(FileUtil.getFileName(docPath));
        }

        if (requestCode == 4) {
            if (data != null) {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                mSlLevel.setTextContent(dialog.getName());
                // The level name is displayed, and its id is kept for submit.
                levelCode = dialog.getId();
            }
        }

    }
}
