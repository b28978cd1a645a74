/*
 * Loads the current user's remaining reward and punishment allowance for this month into
 * availableAddScore and availablePlusScore as soon as the fragment is created. It then binds the
 * score form's views and wires the staff field to a multi-person picker, and calls fillForm once
 * every view exists. Picker results come back through onActivityResult. Request code 0 carries the
 * chosen staff names, ids and department code. Request code 1 carries a score-type record whose
 * fields fill the reward kind, organisation, limit, factor and remark state held in the protected
 * fields.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonalUseableScore;
import com.velvenor.managesystem.entity.StaffscoreTypeContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Base form fragment for entering a staff score. It binds the shared layout, handles the person
 * and score-type picker results, and leaves fillForm to subclasses.
 */
public class StaffScoreBaseFragment extends BaseFragment
{
    /**
     * The view fields are null until onCreateView binds them, so nothing may touch them from
     * onCreate or from the allowance callback.
     */
    protected SingleLineViewNew staffNameView;
    protected SingleLineViewNew rewardKindView;
    protected SingleLineViewNew addScoreView;
    protected SingleLineViewNew plusScoreView;
    protected MultiLinesViewNew scoreDescView;
    protected SingleLineViewNew orgNameView;
    /**
     * staffName and selectedStaffIds are both copied from the picker result, and selectedStaffIds
     * is passed back to the picker on the next open.
     */
    protected String staffName;
    protected String selectedStaffIds;

    /**
     * Kept as the raw strings from the limit response and never parsed here.
     */
    protected String availablePlusScore;
    protected String availableAddScore;
    protected String rewardKindName;
    protected String rewardKindCode;
    protected String appOrgNames;
    protected String appOrgCodes;
    /**
     * The limit strings come from the score-type result (request code 1) exactly as the record
     * returns them, with no range check in this class.
     */
    protected String maxLimitScore;
    protected String minLimitScore;
    /**
     * scoreMultiple is read from getScoreFactor and remark from getRewardContent, so the field
     * names differ from the record's getters.
     */
    protected String scoreMultiple, rewardStdCom, inOrgCode, remark;
    /**
     * extraInfoView and the status, register, check and remark views are bound in onCreateView but
     * are only written here when a score type with a non-empty remark arrives.
     */
    protected LinearLayout extraInfoView;
    protected SingleLineViewNew dataStatusView, regStaffView, regDateView, checkStaffView, checkDateView;
    protected MultiLinesViewNew remarkView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The allowance request starts before any view exists, which works only because its
        // callback writes fields and never touches views.
        super.onCreate(savedInstanceState);
        setBack(true);
        loadAvailableScore();
    }

    /**
     * Posts the member code, the job number as staffId, the fixed status publish and the current
     * month as a six-digit yyyyMM string, then stores the two remaining-value strings from the
     * parsed response.
     */
    protected void loadAvailableScore()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("staffId", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("dataStatus", "publish");
        params.put("currentYearMonth", MyDateUtil.formatDate(new Date(), "yyyyMM"));
        String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueLimit/getCurLimitValue.ht");
        // Errors are ignored, so availableAddScore and availablePlusScore stay null until a
        // response arrives.
        mActivity.volleyPost(url, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                Gson gson=new Gson();
                PersonalUseableScore scoreLimit = gson.fromJson(response, PersonalUseableScore.class);
                availableAddScore=scoreLimit.getCurrentRewvalue();
                availablePlusScore=scoreLimit.getCurrentPunvalue();
            }

            @Override
            public void onVolleyError(VolleyError error)
            {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false because the fragment returns the view and its container
        // adds it.
        View view=inflater.inflate(R.layout.fragment_add_score, container, false);
        staffNameView=(SingleLineViewNew)view.findViewById(R.id.tv_addPersonalScore);
        rewardKindView=(SingleLineViewNew)view.findViewById(R.id.tv_addScoreType);
        addScoreView=(SingleLineViewNew)view.findViewById(R.id.tv_addScores);
        plusScoreView=(SingleLineViewNew)view.findViewById(R.id.tv_plusScores);
        scoreDescView=(MultiLinesViewNew)view.findViewById(R.id.tv_addScoreDescription);
        orgNameView=(SingleLineViewNew)view.findViewById(R.id.tv_staffDepartment);
        extraInfoView = (LinearLayout)view.findViewById(R.id.ll_filScoreDetail);
        dataStatusView=(SingleLineViewNew)view.findViewById(R.id.tv_statusScore);
        regStaffView=(SingleLineViewNew)view.findViewById(R.id.tv_registerScores);
        regDateView=(SingleLineViewNew)view.findViewById(R.id.tv_registerTimeScore);
        checkStaffView=(SingleLineViewNew)view.findViewById(R.id.tv_checkorScore);
        checkDateView=(SingleLineViewNew)view.findViewById(R.id.tv_checkTimeScore);
        remarkView=(MultiLinesViewNew)view.findViewById(R.id.tv_scoreContent);

        // Only the staff field opens a picker here.
        staffNameView.setOnClickContentListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sends the current selectedStaffIds to the picker, which is null before the first
                // pick. Request code 0 is read back in onActivityResult.
                Intent intent=new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",selectedStaffIds);
                startActivityForResult(intent,0);
            }
        });
        // fillForm runs after every view is bound and the listener is set, so an override can
        // write straight into any of the form views.
        fillForm();
        return view;
    }

    /**
     * Empty hook: the base form leaves every field blank unless a subclass fills it.
     */
    protected void fillForm()
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any non-OK result, such as the user backing out of a picker, leaves all fields as they
        // were and skips the call to super.
        if (resultCode == Activity.RESULT_OK)
        {

            if (requestCode == 0&&data!=null)
            {
                staffName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                selectedStaffIds = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                // inOrgCode is only set from this picker, so it stays null until a person is chosen.
                inOrgCode=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE");
                staffNameView.setTextContent(staffName);
            }
            // Both request codes are tested independently, though one result can match only one of
            // them.
            if (requestCode == 1&&data!=null)
            {
                StaffscoreTypeContent.ScoreTypeContent scoreTypeContent= (StaffscoreTypeContent.ScoreTypeContent)
                        data.getSerializableExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_VALUE");
                rewardKindName=scoreTypeContent.getRewardKindName();
                rewardKindCode=scoreTypeContent.getRewardKindCode();
                appOrgNames=scoreTypeContent.getAppOrgNames();
                appOrgCodes=scoreTypeContent.getAppOrgCodes();
                remark=scoreTypeContent.getRewardContent();
                maxLimitScore=scoreTypeContent.getMaxLimitScore();
                minLimitScore=scoreTypeContent.getMinLimitScore();
                scoreMultiple=scoreTypeContent.getScoreFactor();
                rewardStdCom=scoreTypeContent.getRewardStdCom();
                // Only the name is shown, and rewardKindCode is kept separately for whatever uses
                // the form's values.
                rewardKindView.setTextContent(rewardKindName);
                // An empty remark leaves whatever remarkView already shows.
                if (!TextUtils.isEmpty(remark))
                {
                    remarkView.setTextContent(remark);
                }
            }
            // super.onActivityResult is reached only for RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
