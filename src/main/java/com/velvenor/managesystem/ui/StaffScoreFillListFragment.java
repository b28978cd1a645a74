/*
 * Lists score records in which the current user is the paying staff, 20 per page and newest first,
 * below a header that shows the remaining reward and punishment allowance and a monthly total.
 * getUrl and getparameters describe the page request, resolveResponse parses the reply, and
 * pageIndex decides whether showScores replaces or appends rows. Pull-down resets to page 1 and
 * pull-up moves to the next page. A search result (request code 2) replaces the date range and
 * status filter. Any OK result from the add, search or detail screens reloads page 1. The header
 * is fetched again on every onStart.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.PersonalScoreListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonScore;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.entity.PersonalUseableScore;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class StaffScoreFillListFragment extends BaseListFragment
{
    /**
     * Page numbers start at 1. Every reload resets pageIndex to 1, and only a pull-up raises it.
     */
    private int pageIndex=1;
    /**
     * startDate defaults from getDefaultStartDate and endDate to today as yyyy-MM-dd. dataStatus
     * stays null until a search returns one.
     */
    private String startDate,endDate,dataStatus;
    private PersonalScoreListAdapter scoreAdapter;
    private TextView rewardTitleView,rewardRemainView,punishTitleView,punishRemainView,yearTitleView;
    private CustomTextView yearSumView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.personScoreFill);
        startDate=MyDateUtil.getDefaultStartDate();
        endDate= MyDateUtil.toDateString(new Date(),"yyyy-MM-dd");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Inflated without a parent so it can be added as a list header, and that header shifts
        // item positions in onListItemClick.
        final View topView=getLayoutInflater(savedInstanceState).inflate(R.layout.view_rew_score, null, false);
        rewardTitleView = (TextView)topView.findViewById(R.id.tv_title1);
        rewardRemainView = (TextView)topView.findViewById(R.id.tv_content1);
        punishTitleView = (TextView)topView.findViewById(R.id.tv_title2);
        punishRemainView = (TextView)topView.findViewById(R.id.tv_content2);
        yearTitleView = (TextView)topView.findViewById(R.id.tv_title3);
        yearSumView = (CustomTextView)topView.findViewById(R.id.tv_content3);
        rewardTitleView.setText("剩余可派奖励分");
        punishTitleView.setText("剩余可派惩罚分");
        yearTitleView.setText("本月已派分值");
        yearSumView.setVisibility(View.VISIBLE);
        yearSumView.setSolidColor(getResources().getColor(R.color.standard_background));
        // The header is added here, before showScores first sets the adapter, which older ListView
        // versions require.
        mListview.addHeaderView(topView);
        // BOTH enables pull-down refresh and pull-up paging. onRefresh tells them apart by the
        // current mode.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        yearSumView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the month list for the current user's job number.
                Intent i = new Intent(getActivity(), ScoreMonthListActivity.class);
                i.putExtra(ScoreMonthListFragment.EXTRA_PAYID, mCurrentUser.getJobNumber());
                startActivity(i);
            }
        });
    }

    @Override
    public void onStart()
    {
        // Runs on every onStart, so the header figures are fetched again each time the screen
        // returns, for example after adding a score.
        loadScoreLimit();
        super.onStart();
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("page",pageIndex+"");
        params.put("pageSize","20");
        params.put("memberCode",mCurrentUser.getMemberCode());
        params.put("payStaffId",mCurrentUser.getJobNumber());
        params.put("beginregDate",startDate);
        // The upper bound sent is endDate moved by one day through offsetDate, so a range that
        // ends on a given day sends the following day as endregDate.
        params.put("endregDate",MyDateUtil.offsetDate(endDate, 1));
        // Sorted by registration date, newest first.
        params.put("orderSeq","desc");
        params.put("orderField","reg_date");
        // A null or empty filter is sent as an empty string rather than null.
        if (TextUtils.isEmpty(dataStatus))
        {
            params.put("dataStatus", "");
        }
        else
        {
            params.put("dataStatus", dataStatus);
        }
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        PersonalScoreList personalScoreList = gson.fromJson(response, PersonalScoreList.class);
        List<PersonalScoreList.PersonalScoreContent> scoreContentList = personalScoreList.getRows();
        // Only an empty, non-null rows list shows the "that is all" toast. A null list shows no
        // toast, and showScores treats it as empty.
        if (scoreContentList!=null&&scoreContentList.size()==0)
        {
            ToastUtil.show(R.string.that_is_all);
        }
        showScores(scoreContentList);
    }

    private void showScores(final List<PersonalScoreList.PersonalScoreContent> scoreContentList)
    {
        // A null list becomes an empty one so the adapter is never given null.
        List<PersonalScoreList.PersonalScoreContent> list=scoreContentList;
        if (list==null)
        {
            list=new ArrayList<>();
        }
        // The first response creates the adapter in "assign" mode whatever the page. Later
        // responses reuse that adapter.
        if (scoreAdapter==null)
        {
            scoreAdapter = new PersonalScoreListAdapter(getActivity(), list, "assign");
            setListAdapter(scoreAdapter);
        }
        else
        {
            // Page 1 replaces the current rows and any later page appends to them. For example, a
            // pull-down after three pages clears all 60 rows before adding the new 20.
            if (pageIndex==1)
            {
                scoreAdapter.clear();
            }
            scoreAdapter.addAll(list);
            ((PersonalScoreListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_add_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Taps on the header row are ignored.
        if (position<mListview.getHeaderViewsCount())
        {
            return;
        }
        // Adapter index is position minus the header count. With one header, list position 1 maps
        // to item 0.
        PersonalScoreList.PersonalScoreContent scoreContent= scoreAdapter.getItem(position-l.getHeaderViewsCount());
        if (scoreContent==null)
        {
            return;
        }
        Intent intent;
        // A publish or submit status (any case) opens PersonalScoreDetailActivity tagged assign
        // and fill. Any other status, including null, opens StaffScoreAddDetailActivity with the
        // record.
        if ("publish".equalsIgnoreCase(scoreContent.getDataStatus())||"submit".equalsIgnoreCase(scoreContent.getDataStatus()))
        {
            intent = new Intent(getActivity(), PersonalScoreDetailActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_VALUE", scoreContent);
            intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_TYPE", "assign");
            intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_FROM", "fill");
        }
        else
        {
            intent=new Intent(getActivity(),StaffScoreAddDetailActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE",scoreContent);
        }
        // Both destinations use request code 1, whose result falls into the else branch of
        // onActivityResult.
        startActivityForResult(intent, 1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                Intent intent = new Intent(getActivity(), StaffScoreAddActivity.class);
                // Request code 0 marks the add screen, whose OK result reloads page 1.
                startActivityForResult(intent, 0);
                break;
            case R.id.menu_item_querys:
                intent = new Intent(getActivity(), PersonalScoreSearchActivity.class);
                // The search screen receives the current startDate, endDate and dataStatus. Its
                // result comes back under request code 2 as a PersonScore.
                intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_START", startDate);
                intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_END", endDate);
                intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_DATASTATUS", dataStatus);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
        // Every branch ends here, so the return value is always super's.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the same allowance request as StaffScoreBaseFragment but writes the result into the
     * header views. A failed request or a null parse leaves the header text unchanged.
     */
    protected void loadScoreLimit()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("staffId", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("dataStatus", "publish");
        params.put("currentYearMonth", MyDateUtil.formatDate(new Date(), "yyyyMM"));
        String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueLimit/getCurLimitValue.ht");
        mActivity.volleyPost(url, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                Gson gson=new Gson();
                PersonalUseableScore scoreLimit = gson.fromJson(response, PersonalUseableScore.class);
                if (scoreLimit!=null)
                {
                    String currentRewardValue = scoreLimit.getCurrentRewvalue();
                    String currentPunishValue = scoreLimit.getCurrentPunvalue();
                    String sumValue=scoreLimit.getCownyearSumvalue();
                    rewardRemainView.setText(currentRewardValue);
                    punishRemainView.setText(currentPunishValue);
                    // The value from getCownyearSumvalue goes into the view labelled as this
                    // month's assigned total.
                    yearSumView.setText(sumValue);
                }
            }

            @Override
            public void onVolleyError(VolleyError error)
            {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Non-OK results trigger no reload.
        if (resultCode == Activity.RESULT_OK)
        {
            // Returning from the add screen restarts at page 1 with the filters unchanged.
            if (requestCode == 0)
            {
                pageIndex=1;
                volleyPost();
            }
            else if (requestCode == 2&&data!=null)
            {
                PersonScore personScore = (PersonScore) data.getSerializableExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_SEARCH");
                startDate = personScore.getStartDate();
                endDate = personScore.getEndDate();
                dataStatus = personScore.getDataStatus();
                pageIndex=1;
                volleyPost();
            }
            else
            {
                // Covers request code 1 from the detail screens, any other code, and a code-2
                // result without data. The mode is set to PULL_FROM_START for the reload and
                // restored to BOTH right after. Only this branch calls super.
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pageIndex=1;
                volleyPost();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // A pull from the start resets to page 1. A pull from the end advances a page, so two
        // pull-ups on a fresh list request page 3, which is rows 41 to 60 at page size 20.
        PullToRefreshBase.Mode currentMode=refreshView.getCurrentMode();
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_START))
        {
            pageIndex=1;
        }
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_END))
        {
            pageIndex++;
        }
        volleyPost();
    }
}
