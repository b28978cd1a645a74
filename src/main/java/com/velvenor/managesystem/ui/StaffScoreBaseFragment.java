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
 * and score-type picker results, and leaves setupViews to subclasses.
 */
public class StaffScoreBaseFragment extends BaseFragment
{
    protected SingleLineViewNew personalScoreView;
    protected SingleLineViewNew scoreTypeView;
    protected SingleLineViewNew addScoresView;
    protected SingleLineViewNew plusScoresView;
    protected MultiLinesViewNew scoreDescriptionView;
    protected SingleLineViewNew staffDepartmentView;
    protected String staffName;
    protected String staffJobNumber;

    protected String currentPunishValue;
    protected String currentRewardValue;
    protected String rewardKindName;
    protected String rewardKindCode;
    protected String appOrgNames;
    protected String appOrgCodes;
    protected String maxLimitScore;
    protected String minLimitScore;
    protected String scoreFactor, rewardStdCom, depCode, rewardContent;
    protected LinearLayout scoreDetailLayout;
    protected SingleLineViewNew statusScoreView, registerScoresView, registerTimeView, checkorScoreView, checkTimeScoreView;
    protected MultiLinesViewNew scoreContentView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        // Runs in onCreate, before any view exists, so the callback only stores the limits in
        // fields and touches no views.
        loadScoreLimit();
    }

    protected void loadScoreLimit()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("staffId", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("dataStatus", "publish");
        // The year followed by a two-digit month, so the limits are looked up for the current
        // month.
        params.put("currentYearMonth", MyDateUtil.formatDate(new Date(), "yyyyMM"));
        String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueLimit/getCurLimitValue.ht");
        // Errors are ignored, so currentRewardValue and currentPunishValue stay null until a
        // response arrives.
        mActivity.volleyPost(url, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                Gson gson=new Gson();
                PersonalUseableScore scoreLimit = gson.fromJson(response, PersonalUseableScore.class);
                // Both values are replaced together from one response, so they always come from
                // the same month's limits.
                currentRewardValue=scoreLimit.getCurrentRewvalue();
                currentPunishValue=scoreLimit.getCurrentPunvalue();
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
        View view=inflater.inflate(R.layout.fragment_add_score, container, false);
        personalScoreView=(SingleLineViewNew)view.findViewById(R.id.tv_addPersonalScore);
        scoreTypeView=(SingleLineViewNew)view.findViewById(R.id.tv_addScoreType);
        addScoresView=(SingleLineViewNew)view.findViewById(R.id.tv_addScores);
        plusScoresView=(SingleLineViewNew)view.findViewById(R.id.tv_plusScores);
        scoreDescriptionView=(MultiLinesViewNew)view.findViewById(R.id.tv_addScoreDescription);
        staffDepartmentView=(SingleLineViewNew)view.findViewById(R.id.tv_staffDepartment);
        scoreDetailLayout = (LinearLayout)view.findViewById(R.id.ll_filScoreDetail);
        statusScoreView=(SingleLineViewNew)view.findViewById(R.id.tv_statusScore);
        registerScoresView=(SingleLineViewNew)view.findViewById(R.id.tv_registerScores);
        registerTimeView=(SingleLineViewNew)view.findViewById(R.id.tv_registerTimeScore);
        checkorScoreView=(SingleLineViewNew)view.findViewById(R.id.tv_checkorScore);
        checkTimeScoreView=(SingleLineViewNew)view.findViewById(R.id.tv_checkTimeScore);
        scoreContentView=(MultiLinesViewNew)view.findViewById(R.id.tv_scoreContent);

        personalScoreView.setOnClickContentListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sends the current staffJobNumber to the picker, which is null before the first
                // pick. Request code 0 is read back in onActivityResult.
                Intent intent=new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",staffJobNumber);
                startActivityForResult(intent,0);
            }
        });
        // Called after every view is bound and the person listener is set, so subclasses can use
        // any of these fields.
        setupViews();
        return view;
    }

    protected void setupViews()
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled pickers fall through here, so the previous selection and field values are
        // kept.
        if (resultCode == Activity.RESULT_OK)
        {

            if (requestCode == 0&&data!=null)
            {
                staffName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                staffJobNumber = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                // depCode is only set from this picker, so it stays null until a person is chosen.
                depCode=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE");
                personalScoreView.setTextContent(staffName);
            }
            // Request code 1 returns a serialized score type. All of its limit fields are
            // overwritten together so they describe the same type.
            if (requestCode == 1&&data!=null)
            {
                StaffscoreTypeContent.ScoreTypeContent scoreTypeContent= (StaffscoreTypeContent.ScoreTypeContent)
                        data.getSerializableExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_VALUE");
                rewardKindName=scoreTypeContent.getRewardKindName();
                rewardKindCode=scoreTypeContent.getRewardKindCode();
                appOrgNames=scoreTypeContent.getAppOrgNames();
                appOrgCodes=scoreTypeContent.getAppOrgCodes();
                rewardContent=scoreTypeContent.getRewardContent();
                maxLimitScore=scoreTypeContent.getMaxLimitScore();
                minLimitScore=scoreTypeContent.getMinLimitScore();
                scoreFactor=scoreTypeContent.getScoreFactor();
                rewardStdCom=scoreTypeContent.getRewardStdCom();
                scoreTypeView.setTextContent(rewardKindName);
                // An empty rewardContent leaves whatever scoreContentView already shows.
                if (!TextUtils.isEmpty(rewardContent))
                {
                    scoreContentView.setTextContent(rewardContent);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
