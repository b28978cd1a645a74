/*
 * Shows the forum home as a paged list of topics below a header of personal shortcuts.
 * BaseListFragment drives loading through getUrl, getparameters and resolveResponse, and the topic
 * list is filtered by a sub code that onCreate reads from shared preferences. Each onStart also
 * requests reply and message counts and writes them into two header labels, which onViewCreated
 * must have created first. Header taps and menu items open other forum screens, list taps open a
 * topic's detail, and a RESULT_OK return reloads from the first page.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.AgriculturalForumTopicListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class AgricultureServiceFragment extends BaseListFragment implements View.OnClickListener {
    public static final String EXTRA_TYPE = AgricultureServiceFragment.class.getSimpleName() + ".EXTRA_TYPE";
    public static final String EXTRA_TITLE = AgricultureServiceFragment.class.getSimpleName() + ".EXTRA_TITLE";
    private AgriculturalForumTopicListAdapter topicAdapter;
    private CurrentUser currentUser;
    /**
     * Read once in onCreate, whereas loadPostCounts reads the preference again on every call.
     */
    private String subCode;
    /**
     * The header labels are kept as fields because loadPostCounts updates them after its request
     * returns.
     */
    private TextView myAnswerView;
    private TextView collectTitleView;
    private TextView myMessageView;

    @Override
    public void onStart() {
        super.onStart();
        loadPostCounts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        currentUser=CurrentUser.newInstance(getActivity());
        String title=getArguments().getString(EXTRA_TITLE);
        if(title!=null)setTitleCustom(title);
        subCode=SharedPreferencesUtil.getString(mActivity,"KEY_FORUM_SUBCODE","");
        // With paging on, resolveResponse clears the adapter when page 1 arrives.
        setIsPaging(true);
        // The adapter starts empty, and initView attaches it to the list.
        topicAdapter = new AgriculturalForumTopicListAdapter(mActivity,new ArrayList<CompanyForumTopic.actualObject>(),false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(topicAdapter);
    }

    private void  loadPostCounts(){
        String url= ApiConst.getFullUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getNeedMyPostCount.ht");
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("topicKindCode",SharedPreferencesUtil.getString(mActivity,"KEY_FORUM_SUBCODE",""));
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                // Only a result of "1" updates the labels. The message field carries the reply
                // count and the cause field carries the message count.
                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                if (message == null || !"1".equalsIgnoreCase(message.getResult())) return;

                // An empty or "0" count shows the plain label. For example, a message of "3" gives the
                // myFoot text followed by "(3)".
                if(!TextUtils.isEmpty(message.getMessage())&&!"0".equalsIgnoreCase(message.getMessage()))
                    myAnswerView.setText(MyStringUtil.concat(getString(R.string.myFoot),"(",message.getMessage(),")"));
                else
                    myAnswerView.setText(getString(R.string.myFoot));
                // The message count follows the same rule, so a cause of "5" gives the my_message
                // text followed by "(5)", while an empty cause or "0" leaves the plain label.
                if(!TextUtils.isEmpty(message.getCause())&&!"0".equalsIgnoreCase(message.getCause()))
                    myMessageView.setText(MyStringUtil.concat(getString(R.string.my_message),"("+ message.getCause(),")"));
                else
                    myMessageView.setText(getString(R.string.my_message));
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated against the list without being attached, and addHeaderView below
        // places it at list position 0, ahead of every topic.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_agriculture_type,mListview,false);
        TextView myTopicView = (TextView) headerView.findViewById(R.id.tv_myPublish);
        myAnswerView= (TextView) headerView.findViewById(R.id.tv_myAnswer);
        TextView myCollectView = (TextView) headerView.findViewById(R.id.tv_myCollection);
        TextView myFollowView = (TextView) headerView.findViewById(R.id.tv_myFollow);
        TextView myFriendView = (TextView) headerView.findViewById(R.id.tv_myFriend);
        TextView myCircleView = (TextView) headerView.findViewById(R.id.tv_myCircle);
        myMessageView = (TextView) headerView.findViewById(R.id.tv_myMessage);
        collectTitleView = (TextView) headerView.findViewById(R.id.tv_collectTitle);
        ImageView addCircle = (ImageView) headerView.findViewById(R.id.iv_addCircle);

        myTopicView.setOnClickListener(this);
        myAnswerView.setOnClickListener(this);
        myCollectView.setOnClickListener(this);
        myFollowView.setOnClickListener(this);
        myFriendView.setOnClickListener(this);
        myCircleView.setOnClickListener(this);
        myMessageView.setOnClickListener(this);
        addCircle.setOnClickListener(this);

        mListview.addHeaderView(headerView);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                return true;
            // The query item opens AgricultureCircleActivity, the same screen the add-circle icon
            // in the header opens.
            case R.id.menu_item_query:
                Intent intent = new Intent(getActivity(),AgricultureCircleActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取Url
     *
     * @return Url
     */
    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getList.ht";
    }

    /**
     * 获取参数
     *
     * @return Url中的参数
     */
    @Override
    public HashMap<String, String> getparameters() {
        // Sends the sub code captured in onCreate, so a later change to the preference reaches
        // this list only when the fragment is created again.
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("subCode",subCode);
        return params.getParams();
    }

    /**
     * 解析response并处理控件
     *
     * @param response Url相应的response
     */
    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        CompanyForumTopic topic = gson.fromJson(response, CompanyForumTopic.class);
        // Page 1 replaces the list and later pages append. For example, refreshFromTop clears the
        // old rows before page 1's topics are added, and page 2 then adds its topics below them.
        if(isPaging()&&getCurrentPage()==1){
            topicAdapter.clear();
        }
        topicAdapter.addAll(topic.getData());
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows have no adapter item. With the one header added in onViewCreated, list
        // position 3 maps to adapter item 2.
        if (position<mListview.getHeaderViewsCount()) return;
        CompanyForumTopic.actualObject topic = (CompanyForumTopic.actualObject) topicAdapter.getItem(position-mListview.getHeaderViewsCount());
        Intent i = new Intent(getActivity(), AgriculturalForumDetailAcrivity.class);
        i.putExtra("com.velvenor.managesystem.ui.AgriculturalForumDetailFragment.EXTRA_VALUE", topic);
        // Tells the detail screen that the topic was opened from a type listing.
        i.putExtra("com.velvenor.managesystem.ui.AgriculturalForumDetailFragment.EXTRA_FROM","type");
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onClick(View view) {
        // Each case picks the target activity. The publish, reply and collection cases also pass
        // the current user's job number.
        Intent intent = new Intent();
        Class cls = null;
        switch (view.getId()){
            case R.id.tv_myFriend://我的好友列表
                cls = AgriculturalMyFriendListActivity.class;
                break;
            case R.id.tv_myCircle://我加入的圈子
                cls = AgriculturalMyCircleListActivity.class;
                break;
            case R.id.tv_myPublish://我发布的
                CompanyForumType type = new CompanyForumType();
                type.setName("我发布的话题");
                type.setPublisher(true);
                cls = AgriculturalForumPagerActivity.class;
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE",type);
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM","self");
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO", currentUser.getJobNumber());
                break;
            case R.id.tv_myAnswer://我的回复列表
                cls = AgriculturalForumMyReplyListActivity.class;
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumMyReplyListFragment.EXTRA_JOBNO", currentUser.getJobNumber());
                break;
            case R.id.tv_myCollection://我收藏的文章
                cls = AgriculturalMyCollectListActivity.class;
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO", currentUser.getJobNumber());
                break;
            case R.id.tv_myFollow://我的专家列表
                cls = MyAttentExpertListActivity.class;
                break;
            case R.id.tv_myMessage://我的消息
                cls = AgriculturalMyMessageListActivity.class;
                break;
            case R.id.iv_addCircle:
                cls = AgricultureCircleActivity.class;
                break;
            default:
        }
        intent.setClass(getActivity(),cls);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reloads from page 1, whatever the request code.
        if(resultCode==Activity.RESULT_OK)refreshFromTop();
    }

    /**
     * Only the title goes into the arguments, and onCreate applies it when it is non-null.
     */
    public static Fragment newInstance(String title) {
        Bundle bundle=new Bundle();
        bundle.putString(EXTRA_TITLE,title);
        AgricultureServiceFragment fragment = new AgricultureServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
