/*
 * Shows the evaluations of a cooperating member and lets the user submit a new one. onCreate takes
 * the member and main id from the ReceviceOrderLog argument. initView adds a header with the
 * member's name, three rating bars and three score labels. The base list fragment loads the list
 * through getUrl, getparameters and resolveResponse. The evaluate button checks that all three
 * ratings are set, posts them, and on success reloads the list, which also refreshes the header
 * scores.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.EvaluateLogAdapter;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EvaluateLog;
import com.velvenor.managesystem.entity.EvaluateLogListOriginal;
import com.velvenor.managesystem.entity.ReceviceOrderLog;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * 评价列表
 */

public class EvaluateLogListFragment extends BaseListFragment {
    public static final String EXTRA_ITEM = EvaluateLogListFragment.class.getSimpleName()+".EXTRA_ITEM";
    @BindView(R.id.tv_cooperativeMemberName)
    TextView tvCooperativeMemberName;
    @BindView(R.id.rb_creditworthiness)
    RatingBar rbCreditworthiness;
    @BindView(R.id.rb_workQuality)
    RatingBar rbWorkQuality;
    @BindView(R.id.rb_attitude)
    RatingBar rbAttitude;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.tv_creditworthiness)
    TextView tvCreditworthiness;
    @BindView(R.id.tv_workQuality)
    TextView tvWorkQuality;
    @BindView(R.id.tv_attitude)
    TextView tvAttitude;
    /**
     * Sent as mainId with each new evaluation; an empty string when no log was passed.
     */
    private String mainId;
    /**
     * Filter for the list request, sent as orgMemberCode.
     */
    private String cooperativeMemberCode;
    private String cooperativeMemberName;
    /**
     * Backing list shared with the adapter; resolveResponse changes it in place so the adapter
     * sees the new rows.
     */
    private ArrayList<EvaluateLog> logs;
    private EvaluateLogAdapter<EvaluateLog> adapter;

    public static Fragment createWithLog(ReceviceOrderLog item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ITEM, item);
        EvaluateLogListFragment fragment = new EvaluateLogListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/evaluateLog/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("orgMemberCode", cooperativeMemberCode);
        return parameter;
    }

    @Override
    public void resolveResponse(String response) {
        EvaluateLogListOriginal original = new Gson().fromJson(response, EvaluateLogListOriginal.class);
        // A null body, missing rows or any result other than 1 shows a failure toast and leaves
        // the current list as it was.
        if (original == null || original.getRows() == null || original.getResult() != 1) {
            ToastUtil.showToast("获取列表失败");
            return;
        }
        logs.clear();
        logs.addAll(original.getRows());
        adapter.notifyDataSetChanged();
        // The header scores come from the first row only; an empty score shows as 0.0 followed by
        // 分.
        if (!original.getRows().isEmpty()) {
            tvAttitude.setText(MyStringUtil.defaultIfEmpty(original.getRows().get(0).getAttitude(),"0.0")+"分");
            tvCreditworthiness.setText(MyStringUtil.defaultIfEmpty(original
                    .getRows().get(0).getCreditworthiness(),"0.0")+"分");
            tvWorkQuality.setText(MyStringUtil.defaultIfEmpty(original.getRows().get(0).getWorkQuality(),"0.0")+"分");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.evaluate);
        // A missing log gives empty strings for all three values, so the list request sends an
        // empty orgMemberCode.
        ReceviceOrderLog item = (ReceviceOrderLog) getArguments().getSerializable(EXTRA_ITEM);
        if (item != null) {
            mainId = item.getMainId();
            cooperativeMemberCode = item.getCooperativeMemberCode();
            cooperativeMemberName = item.getCooperativeMemberName();
        } else {
            mainId = "";
            cooperativeMemberCode = "";
            cooperativeMemberName = "";
        }
        // The list and the adapter are made here, so initView has an adapter to attach.
        logs = new ArrayList<>();
        adapter = new EvaluateLogAdapter<>(mActivity, logs);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        setListAdapter(adapter);

        // The header is inflated with mListview as parent but not attached. It is then bound by
        // ButterKnife, so the annotated fields point into it before the member name is set.
        View parent = getLayoutInflater(savedInstanceState).inflate(
                R.layout.header_evaluate_log, mListview, false);
        ButterKnife.bind(this, parent);
        mListview.addHeaderView(parent);
        mListview.setDividerHeight(0);
        tvCooperativeMemberName.setText(cooperativeMemberName);
    }

    @OnClick({R.id.btn_evaluate})
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.btn_evaluate:
                    submitIfComplete();
                    break;
                default:
                    break;
            }
        }
    }

    private void submitIfComplete() {
        // Ratings are cut to whole numbers: 2.5 becomes 2 and 0.5 becomes 0, so half a star alone
        // counts as no rating.
        int attitude = (int) rbAttitude.getRating();
        int creditworthiness = (int) rbCreditworthiness.getRating();
        int workQuality = (int) rbWorkQuality.getRating();
        // All three ratings must be at least one whole star; otherwise a toast asks for completion
        // and nothing is sent.
        if (attitude == 0 || creditworthiness == 0 || workQuality == 0) {
            ToastUtil.showToast("请填写完整!");
            return;
        }
        submitEvaluation(attitude, creditworthiness, workQuality);

    }

    private void submitEvaluation(int attitude, int creditworthiness, int workQuality) {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/evaluateLog/appSave.ht");
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("creditworthiness", String.valueOf(creditworthiness));
        parameter.put("workQuality", String.valueOf(workQuality));
        parameter.put("attitude", String.valueOf(attitude));
        parameter.put("mainId", mainId);
        // A new random id is sent with each submission.
        parameter.put("id", UUID.randomUUID().toString());
        MyUtils.showLoadingDialog(mActivity, R.string.loadingSubmit);
        mActivity.volleyPost(url, parameter, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // A network error only shows a failure toast.
                ToastUtil.showToast(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Base base = new Gson().fromJson(response, Base.class);
                ToastUtil.showToast(base.getMessage());
                // Only a result of 1 reloads the list; the server's message is shown either way.
                if (1 == base.getResult()) {
                    volleyPost();
                }
            }
        });
    }
}
