/*
 * Shows one reward/penalty score record and, depending on the page it was opened from, offers
 * actions on it. For "fill" and "APPROVAL" it inflates different menus and hides items by the
 * record's data status. On approval views it also fetches the payer's current monthly figures on
 * create to fill a header. Pass and send-back first ask for a remark in an edit dialog. Every
 * status change goes through submitStatus, which posts the new status and, on result "1", finishes
 * the activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.entity.PersonalUseableScore;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class PersonalScoreDetailFragment extends BaseFragment
{
    private TextView registerTimeView;
    private TextView payPersonView;
    private TextView inPersonView;
    private TextView departmentView;
    private TextView scoreTypeView;
    private TextView scoreContentView;
    private TextView addScoreView;
    private TextView plusScoreView;
    private PersonalScoreList.PersonalScoreContent scoreContent;
    /**
     * Argument keys; the hosting activity reads its intent extras under these same keys.
     */
    public final static String EXTRA_VALUE = "com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_VALUE";
    public final static String EXTRA_TYPE = "com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_TYPE";
    public final static String FROM_PAGE = "com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_FROM";

    /**
     * Compared with "personal" and "assign" to choose the title and field binding.
     */
    private String scoreType = "";
    /**
     * Compared ignoring case with "fill" and "APPROVAL" to choose menus, the header and whether
     * the limit request is sent.
     */
    private String fromPage = "";
    /**
     * Text from the latest confirmed edit dialog; submitStatus sends it only with the send-back
     * and publish statuses.
     */
    private String remark;
    private LinearLayout headerLayout;
    private TextView rewardValueView;
    private TextView rewardTitleView;
    private TextView punishValueView;
    private TextView punishTitleView;
    private CustomTextView yearSumView;
    private TextView staffTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        scoreContent = (PersonalScoreList.PersonalScoreContent) getArguments().getSerializable(EXTRA_VALUE);
        // Read as a Serializable because newInstance stores it with putSerializable; it must be
        // non-null, as equals is called on it directly.
        scoreType = (String) getArguments().getSerializable(EXTRA_TYPE);
        fromPage = getArguments().getString(FROM_PAGE);

        if (scoreType.equals("personal"))
        {
            setTitleCustom(R.string.personalScoreDetail);
        } else if (scoreType.equals("assign"))
        {
            setTitleCustom(R.string.assignScoreDetail);
        }
        // Only approval views request the payer's current limit figures for the header.
        if ("APPROVAL".equalsIgnoreCase(fromPage))
        {
            loadCurrentLimit();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Items are hidden by position, so the order of items in each menu resource decides which
        // action disappears. For "fill", item 0 is hidden unless the record's status is "submit".
        if ("fill".equalsIgnoreCase(fromPage))
        {
            inflater.inflate(R.menu.menu_reback_msg, menu);
            if (!"submit".equalsIgnoreCase(scoreContent.getDataStatus()))
            {
                menu.getItem(0).setVisible(false);
            }
        }
        if ("APPROVAL".equalsIgnoreCase(fromPage))
        {
            inflater.inflate(R.menu.menu_pass_stop_score, menu);
            if ("submit".equalsIgnoreCase(scoreContent.getDataStatus()))
            {

            }
            // For approval, a "publish" record hides item 0 and a "newback" record hides item 1.
            if ("publish".equalsIgnoreCase(scoreContent.getDataStatus()))
            {
                menu.getItem(0).setVisible(false);
            }
            if ("newback".equalsIgnoreCase(scoreContent.getDataStatus()))
            {
                menu.getItem(1).setVisible(false);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_personal_score_detail_new, container, false);
        bindViews(view);
        bindData();
        return view;
    }

    private void bindViews(View view)
    {
        registerTimeView = (TextView) view.findViewById(R.id.tv_registerTimeScore);
        payPersonView = (TextView) view.findViewById(R.id.tv_payPerson);
        inPersonView = (TextView) view.findViewById(R.id.tv_inPerson);
        departmentView = (TextView) view.findViewById(R.id.tv_staffDepartment);
        scoreTypeView = (TextView) view.findViewById(R.id.tv_scoreType);
        scoreContentView = (TextView) view.findViewById(R.id.tv_scoreContent);
        addScoreView = (TextView) view.findViewById(R.id.tv_scoresAdd);
        plusScoreView = (TextView) view.findViewById(R.id.tv_scoresPlus);
        headerLayout = (LinearLayout) view.findViewById(R.id.ll_header);
        rewardTitleView = (TextView) view.findViewById(R.id.tv_title1);
        rewardValueView = (TextView) view.findViewById(R.id.tv_content1);
        punishTitleView = (TextView) view.findViewById(R.id.tv_title2);
        punishValueView = (TextView) view.findViewById(R.id.tv_content2);
        staffTitleView = (TextView) view.findViewById(R.id.tv_title3);
        yearSumView = (CustomTextView) view.findViewById(R.id.tv_content3);
        // The header and the clickable year total appear only on approval views. Tapping the total
        // opens the monthly score list for the payer's staff id.
        if ("APPROVAL".equalsIgnoreCase(fromPage))
        {
            headerLayout.setVisibility(View.VISIBLE);
            yearSumView.setSolidColor(getResources().getColor(R.color.standard_background));
            yearSumView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getActivity(), ScoreMonthListActivity.class);
                    intent.putExtra(ScoreMonthListFragment.EXTRA_PAYID, scoreContent.getPayStaffId());
                    startActivity(intent);
                }
            });
        }

    }

    private void bindData()
    {
        // Both score types fill these three fields the same way. The department line joins the
        // receiving staff name, org name and key position with fixed separators.
        if (scoreType.equals("personal"))
        {
            payPersonView.setText(scoreContent.getPayStaffName());
            inPersonView.setText(scoreContent.getInStaffName());
            departmentView.setText(MyStringUtil.concat(scoreContent.getInStaffName(), "\uff1a", scoreContent.getInOrgName(), "    ", scoreContent.getKeypositionName()));
        } else if (scoreType.equals("assign"))
        {
            payPersonView.setText(scoreContent.getPayStaffName());
            inPersonView.setText(scoreContent.getInStaffName());
            departmentView.setText(MyStringUtil.concat(scoreContent.getInStaffName(), "\uff1a", scoreContent.getInOrgName(), "    ", scoreContent.getKeypositionName()));
        }
        registerTimeView.setText(scoreContent.getRegDate());
        scoreTypeView.setText(scoreContent.getRewardKindName());
        // The content text is the remark followed by the reward comment, each preceded by the same
        // fixed prefix string.
        scoreContentView.setText(MyStringUtil.concat("\u3000\u3000", scoreContent.getRemark(), "\u3000\u3000", scoreContent.getRewardCom()));
        // Reward and penalty values are passed as format arguments into string resources.
        addScoreView.setText(getContext().getString(R.string.scoresAddNew, scoreContent.getRewValue()));
        plusScoreView.setText(getContext().getString(R.string.scoresPlusNew, scoreContent.getPunValue()));

    }

    /**
     * Posts the record's member code, the payer's staff id, a "publish" status filter and the
     * current month as six-digit "yyyyMM". A parsed response fills the three header values and the
     * payer title; the error callback leaves the header as laid out.
     */
    protected void loadCurrentLimit()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", scoreContent.getMemberCode());
        params.put("staffId", scoreContent.getPayStaffId());
        params.put("dataStatus", "publish");
        params.put("currentYearMonth", MyDateUtil.formatDate(new Date(), "yyyyMM"));
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueLimit/getCurLimitValue.ht");
        // The request goes through volleyPost on the inherited mActivity.
        mActivity.volleyPost(url, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                // A null parse result leaves the header untouched.
                PersonalUseableScore personalUseableScore = new Gson().fromJson(response, PersonalUseableScore.class);
                if (personalUseableScore != null)
                {
                    String rewardValue = personalUseableScore.getCurrentRewvalue();
                    String punishValue = personalUseableScore.getCurrentPunvalue();
                    String yearSumValue = personalUseableScore.getCownyearSumvalue();
                    rewardValueView.setText(rewardValue);
                    punishValueView.setText(punishValue);
                    yearSumView.setText(yearSumValue);
                    // The title is the payer's name followed by a fixed suffix string.
                    staffTitleView.setText(MyStringUtil.concat(scoreContent.getPayStaffName(), "\u672c\u6708\u5df2\u6d3e\u5206"));
                }
            }

            @Override
            public void onVolleyError(VolleyError error)
            {

            }
        });
    }

    /**
     * type is stored with putSerializable and read back the same way in onCreate; fromPage is
     * stored with putString.
     */
    public static Fragment newInstance(PersonalScoreList.PersonalScoreContent scoreContent, String
            type, String fromPage)
    {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VALUE, scoreContent);
        args.putSerializable(EXTRA_TYPE, type);
        args.putString(FROM_PAGE, fromPage);
        PersonalScoreDetailFragment fragment = new PersonalScoreDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up closes the activity directly instead of navigating to a parent.
                getActivity().finish();
                break;
            case R.id.menu_item_back:
                // Send back: the dialog's text is stored as the remark, then status "newback" is
                // posted.
                BaseEditDialogFragment backDialogFragment = BaseEditDialogFragment.newInstance("", R.string.backTitle);
                backDialogFragment.setCallBack(new BaseEditDialogFragment.CallBack()
                {
                    @Override
                    public void onTextConfirmed(String content)
                    {
                        remark = content;
                        submitStatus("newback");
                    }
                });
                showDialog(backDialogFragment);

                break;
            case R.id.menu_item_pass:
                // Pass: the same flow, posting status "publish".
                BaseEditDialogFragment passDialogFragment = BaseEditDialogFragment.newInstance("", R.string.approveTitle);
                passDialogFragment.setCallBack(new BaseEditDialogFragment.CallBack()
                {
                    @Override
                    public void onTextConfirmed(String content)
                    {
                        remark = content;
                        submitStatus("publish");
                    }
                });
                showDialog(passDialogFragment);

                break;
            case R.id.menu_item_reback:
                // Posts status "new" at once, with no dialog and no remark.
                submitStatus("new");
                break;
            case R.id.menu_item_msg:
                // Reuses the inherited mBaseParams, setting only the record id before opening the
                // message list with request code 0.
                mBaseParams.setId(scoreContent.getId());
                BaseVolleyActivity.newInstance(this, ScoreMsgListActivity.class, mBaseParams, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the fields in a ParamsNotEmpty and sends its map. The single id is wrapped in quotes,
     * so id 42 is sent as '42'.
     */
    private void submitStatus(String dataStatus)
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/setDataStatus.ht");
        // memberCode here comes from the signed-in user, whereas loadCurrentLimit takes it from
        // the record.
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("ids", "'" + scoreContent.getId() + "'");//用来接收选中列表的ids
        params.put("dataStatus", dataStatus);
        // Only send-back and publish carry the remark; status "new" posts without a msg field.
        if ("newback".equalsIgnoreCase(dataStatus) || "publish".equalsIgnoreCase(dataStatus))
            params.put("msg", remark);

        MyUtils.showProgressDialog(getActivity());//显示加载状态的ProcessDalog
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                MyUtils.dismissProgressDialog();
                // Result "1" shows the server message and finishes with RESULT_OK, and "0" only
                // shows the message. Any other value just closes the progress dialog.
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                String result = successMessage.getResult();
                String message = successMessage.getMessage();
                if ("1".equalsIgnoreCase(result))
                {
                    ToastUtil.show(message);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(result))
                {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onVolleyError(VolleyError error)
            {
                // A network error closes the progress dialog and shows a generic failure message,
                // and the screen stays open.
                MyUtils.dismissProgressDialog();
                MyUtils.showMessageRes((Context) getActivity(), R.string.submit_failure);
            }
        });
    }

}
