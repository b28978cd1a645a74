/*
 * Lets a user score a work plan item, describe it, and send that evaluation to the server.
 * initData takes the RPlanManager from mBaseParams, or uses an empty one if none is there.
 * initView shows either five face buttons or a star RatingBar, chosen by the "KEY_PLAN_EVALUATE"
 * preference. Both inputs write the shared score field in 20-point steps. submitEvaluate requires
 * text and a nonzero score, then posts the plan id, content, score and evaStatus "eval". A result
 * of "1" returns RESULT_OK and finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class WorkEvaluateDetailFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.rb_workEvaluate)
    RatingBar mRbWorkEvaluate;
    @BindView(R.id.tv_workEvaluate_worst)
    TextView mTvWorkEvaluateWorst;
    @BindView(R.id.tv_workEvaluate_bad)
    TextView mTvWorkEvaluateBad;
    @BindView(R.id.tv_workEvaluate_normal)
    TextView mTvWorkEvaluateNormal;
    @BindView(R.id.tv_workEvaluate_good)
    TextView mTvWorkEvaluateGood;
    @BindView(R.id.tv_workEvaluate_best)
    TextView mTvWorkEvaluateBest;
    @BindView(R.id.tv_ratingName)
    TextView mTvRatingName;
    @BindView(R.id.ll_workEvaluate)
    LinearLayout mLlWorkEvaluate;
    @BindView(R.id.rl_evaluate)
    RelativeLayout mRlEvaluate;
    @BindView(R.id.btn_submitEvaluate)
    Button mBtnSubmitEvaluate;
    @BindView(R.id.slv_evaluateContent)
    MultiLinesViewNew mSlvEvaluateContent;

    /**
     * Five labels, one per 20-point step; getRatingLabel maps score 20 to index 0 and score 100 to
     * index 4.
     */
    private String[] ratingLabels = {"很差", "较差", "一般", "不错", "很好"};
    /**
     * Never null once initData has run; its id is the only plan data that submitEvaluate sends.
     */
    private RPlanManager planManager;
    /**
     * Starts at 0, which submitEvaluate treats as no score chosen. The star listener sets it to
     * rating times 20; selectScore sets it to 20, 40, 60, 80 or 100.
     */
    private float score;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_evaluate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // instanceof is false for a null item as well, so a missing item also leads to an empty
        // RPlanManager.
        if (mBaseParams.getItem() instanceof RPlanManager) {
            planManager = (RPlanManager) mBaseParams.getItem();
        } else {
            planManager = new RPlanManager();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("工作任务评价");

        // The default is "star", so any stored value other than exactly "emotion" shows the rating
        // bar instead of the face buttons.
        if(MyStringUtil.isEqual("emotion", SharedPreferencesUtil.getString(mActivity, "KEY_PLAN_EVALUATE", "star"))) {
            mTvWorkEvaluateWorst.setVisibility(View.VISIBLE);
            mTvWorkEvaluateBad.setVisibility(View.VISIBLE);
            mTvWorkEvaluateNormal.setVisibility(View.VISIBLE);
            mTvWorkEvaluateGood.setVisibility(View.VISIBLE);
            mTvWorkEvaluateBest.setVisibility(View.VISIBLE);

            mTvWorkEvaluateWorst.setOnClickListener(this);
            mTvWorkEvaluateBad.setOnClickListener(this);
            mTvWorkEvaluateNormal.setOnClickListener(this);
            mTvWorkEvaluateGood.setOnClickListener(this);
            mTvWorkEvaluateBest.setOnClickListener(this);
        } else {
            mRbWorkEvaluate.setVisibility(View.VISIBLE);
            mTvRatingName.setVisibility(View.VISIBLE);
            // score is still 0 here, so getRatingLabel computes index -1 and returns null.
            mTvRatingName.setText(getRatingLabel(score));

            mRbWorkEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // each star is worth 20 points
                    score = rating * 20;
                    // Fractional stars are cut off by the int cast in getRatingLabel. For example,
                    // 3.5 stars gives 70, then (int) 3.5 = 3, then index 2. Half a star gives 10,
                    // then index -1, and the label becomes null.
                    mTvRatingName.setText(getRatingLabel(score));
                }
            });
        }

        mBtnSubmitEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluate();
            }
        });
    }

    /**
     * The parameter is a boxed Float so that null can be rejected; callers pass the float field,
     * which autoboxes. Scores below 20 yield null. For example, 100 / 20 = 5, minus 1 gives index
     * 4.
     */
    protected String getRatingLabel(Float score) {
        String result = null;
        if(score != null) {
            int scoreIndex = (int) (score / 20) - 1;
            if (scoreIndex >= 0 && scoreIndex <= 4) {
                result = ratingLabels[scoreIndex];
            }
        }
        return result;
    }

    private void submitEvaluate() {
        // Both checks must pass: the text must be non-empty and a score must have been picked by
        // either input mode.
        if(MyStringUtil.isEmpty(mSlvEvaluateContent.getTextContent())||score==0) {
            ToastUtil.showToast("请填写完整评分和评价内容！");
        } else {
            String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/updateEvaStatusForAndriod.ht");
            ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
            paramsNotEmpty.put("id", planManager.getId());
            paramsNotEmpty.put("content", mSlvEvaluateContent.getTextContent());
            // Float concatenation sends the value with a decimal part, for example 60 becomes
            // "60.0".
            paramsNotEmpty.put("score", score + "");
            paramsNotEmpty.put("evaStatus", "eval");
            // The loading dialog opens before the request, and each callback below dismisses it.
            MyUtils.showDialogLoading(getActivity());
            mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    MyUtils.dismissDialogLoading();
                    Gson gson = new Gson();
                    // The reply is parsed with Gson into SuccessMessage; only a result of exactly
                    // "1" counts as success.
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    if(MyStringUtil.isEqual("1", successMessage.getResult())) {
                        ToastUtil.showToastRes(R.string.success_operation);
                        // RESULT_OK is set before finish so the caller that started this activity
                        // for a result sees the evaluation was saved.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    } else {
                        ToastUtil.showToastRes(R.string.failure_operation);
                    }
                }

                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissDialogLoading();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is attached only in face mode, so these five ids are the only ones that
        // arrive here.
        switch(v.getId()) {
            case R.id.tv_workEvaluate_worst:
                selectScore(20);
                break;
            case R.id.tv_workEvaluate_bad:
                selectScore(40);
                break;
            case R.id.tv_workEvaluate_normal:
                selectScore(60);
                break;
            case R.id.tv_workEvaluate_good:
                selectScore(80);
                break;
            case R.id.tv_workEvaluate_best:
                selectScore(100);
                break;
        }
    }

    /**
     * Stores the score and resets all five faces to the default look, then highlights only the
     * chosen one. For example, 60 gives ceil(60 / 20) = 3, which highlights the normal face.
     */
    private void selectScore(int score) {
        this.score = score;
        // this.score is a float, so the division is not integer division before ceil is applied.
        int scoreIndex = (int) Math.ceil(this.score / 20);
        setEvaluateItemStyle(mTvWorkEvaluateWorst, R.drawable.ic_evaluate_worst_default, R.color.standard_important);
        setEvaluateItemStyle(mTvWorkEvaluateBad, R.drawable.ic_evaluate_bad_default, R.color.standard_important);
        setEvaluateItemStyle(mTvWorkEvaluateNormal, R.drawable.ic_evaluate_normal_default, R.color.standard_important);
        setEvaluateItemStyle(mTvWorkEvaluateGood, R.drawable.ic_evaluate_good_default, R.color.standard_important);
        setEvaluateItemStyle(mTvWorkEvaluateBest, R.drawable.ic_evaluate_best_default, R.color.standard_important);
        switch(scoreIndex) {
            case 1:
                setEvaluateItemStyle(mTvWorkEvaluateWorst, R.drawable.ic_evaluate_worst_select, R.color.blue_click);
                break;
            case 2:
                setEvaluateItemStyle(mTvWorkEvaluateBad, R.drawable.ic_evaluate_bad_select, R.color.blue_click);
                break;
            case 3:
                setEvaluateItemStyle(mTvWorkEvaluateNormal, R.drawable.ic_evaluate_normal_select, R.color.blue_click);
                break;
            case 4:
                setEvaluateItemStyle(mTvWorkEvaluateGood, R.drawable.ic_evaluate_good_select, R.color.blue_click);
                break;
            case 5:
                setEvaluateItemStyle(mTvWorkEvaluateBest, R.drawable.ic_evaluate_best_select, R.color.blue_click);
                break;
        }
    }

    /**
     * Puts the drawable above the text at its intrinsic size and sets the text color from the
     * given resource.
     */
    private void setEvaluateItemStyle(TextView textView, int resDrawable, int resColor) {
        Drawable resource = getResources().getDrawable(resDrawable);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
        textView.setTextColor(getResources().getColor(resColor));
    }
}
