/*
 * Shows a paged list of forum topics whose server endpoint, request parameters, layout and menu
 * all depend on the `from` mode string, which newInstance stores and initData reads back. getUrl
 * and getparameters build the request for the current mode. resolveResponse parses the JSON with
 * Gson into the topics list that the single adapter shares, and it clears that list when page one
 * arrives. Tapping a topic, publishing, asking an expert or running a topic query each start
 * another activity for a result, and onActivityResult keeps the returned query fields and reloads
 * from the top on RESULT_OK. The collect and cancel menu actions post directly with volley and
 * report the outcome with toasts.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.adapter.AgriculturalForumTopicListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.Expert;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 农技论坛功能论坛类型文章列表
 */
public class AgriculturalForumListFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Argument keys. initData and newInstance write the same strings out literally, so renaming
     * one of these constants alone changes nothing they read or write.
     */
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE";
    public static final String EXTRA_FROM = "com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM";
    public static final String EXTRA_JOBNO = "com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO";
    public static final String EXTRA_NAME = "com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_NAME";
    /**
     * The date range, staff and query type are set only from the topic query screen in
     * onActivityResult, and they are sent back to that screen when it is opened again, so a query
     * stays in force until it is replaced.
     */
    private String beginDate;
    private String endDate;
    private String staffName;//主题查询：人员名称
    private String staffId;//主题查询：人员编号
    private String queryType;
    private CompanyForumType forumType;
    /**
     * Compared case-insensitively everywhere. The handled values are type, collect_type, collect,
     * person, self, expert, need and CIRCLE. Anything else, including null, falls back to the
     * getList endpoint, sends no parameters and inflates no menu.
     */
    private String from;//从哪个功能跳转过来的参数
    private CurrentUser currentUser;
    /**
     * Staff job number for the person, self, expert and collect modes. In CIRCLE mode the same
     * field carries the id sent as mainid, and onClick also uses it as the expert's job number.
     */
    private String jobNo;
    private ArrayList<CompanyForumTopic.actualObject> topics;
    private AgriculturalForumTopicListAdapter topicAdapter;
    /**
     * Supplied only by the four-argument newInstance; the three-argument form stores an empty
     * string.
     */
    private String memberName;

    @Override
    public void initData() {
        super.initData();
        // Paging is switched on here, and resolveResponse relies on that to decide whether page
        // one replaces the list.
        setIsPaging(true);
        forumType = (CompanyForumType)
                getArguments().getSerializable("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE");
        from = getArguments().getString("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM");
        jobNo = getArguments().getString("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO");
        memberName = getArguments().getString("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_NAME");
        // The title is overridden only when a forum type with a name was passed; otherwise the
        // existing title stays.
        if(forumType != null && forumType.getName() != null){
            setTitleCustom(forumType.getName());
        }
        currentUser = CurrentUser.newInstance(getActivity());
        // Created once here and never replaced, because the adapter built in resolveResponse holds
        // this same list instance.
        topics = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        // queryType is only assigned in onActivityResult, which sets this title too; this keeps it
        // when the view is built again after a topic query.
        if("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)){
            setTitleCustom(R.string.topiclist);
        }
        mListview.setDividerHeight(0);

        // Only these four modes use fragment_forum_list, where tv_ask and tv_publish live. This
        // check must stay in step with setCustomLayoutId and setCustomtListViewId.
        if("type".equalsIgnoreCase(from) || "expert".equalsIgnoreCase(from) || "collect_type".equalsIgnoreCase(from) || "self".equalsIgnoreCase(from)){

            TextView tvAskExpert = (TextView) view.findViewById(R.id.tv_ask);
            TextView tvPublishTopic = (TextView) view.findViewById(R.id.tv_publish);

            tvAskExpert.setOnClickListener(this);
            tvPublishTopic.setOnClickListener(this);
        }
    }

    @Override
    protected String setEmptyText() {
        return "com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)?getResources().getString(R.string.thisStaffNoTopic):getResources().getString(R.string.noTopicPublish);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Each mode inflates at most one menu of its own: type, self and collect_type each get a
        // different one.
        if("type".equalsIgnoreCase(from)){
            menuInflater.inflate(R.menu.menu_wjforum_publish, menu);
        }

        if("self".equalsIgnoreCase(from)){
            menuInflater.inflate(R.menu.menu_forum_publish,menu);
            // In self mode the second item of menu_forum_publish is hidden and the rest of that
            // menu stays visible.
            menu.getItem(1).setVisible(false);
        }

        if("collect_type".equalsIgnoreCase(from)){
            menuInflater.inflate(R.menu.menu_forum_cancle,menu);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public String getUrl() {
        String url;
        // type, collect_type and the fallback share getList.ht. person, self and expert share
        // showPostByJobNo.ht and send the same parameters.
        if("type".equalsIgnoreCase(from)){
            url = "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getList.ht";
        }else if("collect_type".equalsIgnoreCase(from)){
            url = "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getList.ht";
        }else if("collect".equalsIgnoreCase(from)){
            url = "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myCollect/showMyCollectId.ht";
        }else if("person".equalsIgnoreCase(from) || "self".equalsIgnoreCase(from) || "expert".equalsIgnoreCase(from)){
            url = "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/showPostByJobNo.ht";
        }else if("need".equalsIgnoreCase(from)){
            url = "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getNeedMyPost.ht";
        }else if("CIRCLE".equalsIgnoreCase(from)){
            url = "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getCollectByCircleId.ht";
        }else{
            url = "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getList.ht";
        }
        return url;
    }

    @Override
    public HashMap<String, String> getparameters() {

        // Parameters are added per mode below. The mode blocks don't overlap, so each mode gets at
        // most one block.
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        if("type".equalsIgnoreCase(from) || "collect_type".equalsIgnoreCase(from)){
            // Date bounds are sent only for a topic query with both ends set. Each date is widened
            // to whole days, so a begin of D and an end of E become "D 00:00:00" and "E 23:59:59".
            if("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType) && beginDate != null && endDate != null){
                paramsNotEmpty.add("beginregDate",beginDate + " 00:00:00");
                paramsNotEmpty.add("endregDate",endDate + " 23:59:59");
            }
            if("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType) && staffId != null){
                paramsNotEmpty.add("regStaffId",staffId);
            }

            // For type and collect_type, the forum type's custom attribute serves as the topic
            // kind code.
            if(forumType != null && forumType.getCustomAttrs() != null){
                paramsNotEmpty.add("topicKindCode",forumType.getCustomAttrs());
            }
            // Sorted by discussion count descending, then by registration date, with orderSeq sent
            // as its own value.
            paramsNotEmpty.add("orderField","discuss_Count DESC,REG_DATE");
            paramsNotEmpty.add("orderSeq","DESC");
        }
        if("collect".equalsIgnoreCase(from)){
            // collect sends the key as lowercase jobno, unlike the jobNo key in the person, self
            // and expert block below.
            paramsNotEmpty.add("jobno",jobNo);
            // Here the topic kind code comes from the stored KEY_FORUM_SUBCODE preference rather
            // than from forumType, and it is an empty string when nothing is saved.
            paramsNotEmpty.add("topicKindCode", SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE", ""));
        }
        if("person".equalsIgnoreCase(from) || "self".equalsIgnoreCase(from) || "expert".equalsIgnoreCase(from)){
            paramsNotEmpty.add("jobNo",jobNo);
            paramsNotEmpty.add("topicKindCode", SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE", ""));

        }
        if("need".equalsIgnoreCase(from)){
            paramsNotEmpty.add("topicKindCode", SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE", ""));
        }
        if("CIRCLE".equalsIgnoreCase(from)){
            // CIRCLE mode reuses jobNo as the main id.
            paramsNotEmpty.add("mainid", jobNo);
        }

        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String string) {
        // A malformed body makes Gson throw JsonSyntaxException here, and this method does not
        // catch it.
        CompanyForumTopic forumTopicList = new Gson().fromJson(string, CompanyForumTopic.class);

        // Page one replaces earlier rows, as on a refresh, while later pages append. With paging
        // off the list is never cleared.
        if(isPaging() && getCurrentPage() == 1) {
            topics.clear();
        }

        // type and collect_type responses carry their topics in data; every other mode reads rows.
        topics.addAll(!"type".equalsIgnoreCase(from) && !"collect_type".equalsIgnoreCase(from)?forumTopicList.getRows():forumTopicList.getData());

        // The adapter is built once around the shared topics list, so later pages only need
        // notifyDataSetChanged after the list is changed in place.
        if(topicAdapter == null){
            topicAdapter = new AgriculturalForumTopicListAdapter(mActivity,topics);

            setListAdapter(topicAdapter);
        } else {
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is the list position minus one, so the row at position 1 opens
        // topics[0].
        CompanyForumTopic.actualObject topic = (CompanyForumTopic.actualObject) topicAdapter.getItem(position - 1);

        Intent intent = new Intent(getActivity(), AgriculturalForumDetailAcrivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumDetailFragment.EXTRA_VALUE", topic);
        intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumDetailFragment.EXTRA_FROM",from);
        // Request code 1. Any RESULT_OK that comes back reloads the list through onActivityResult.
        startActivityForResult(intent, 1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bReturn = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_publish:
                Intent intent;
                // Publishing needs a forum type. Without one, this item does nothing but still
                // reports the event as handled.
                if(forumType != null){
                    intent = new Intent(getActivity(),AgriculturalTopicPublishActicity.class);
                    intent.putExtra(AgriculturalTopicPublishFragment.EXTRA_FORUM_TYPE,forumType);
                    if("self".equalsIgnoreCase(from)){
                        intent.putExtra(AgriculturalTopicPublishFragment.EXTRA_FROM,"self");
                    }
                    startActivityForResult(intent,0);
                }
                break;
            case R.id.menu_item_topic_search:
                // The current query values go out so the query screen can show them, and that
                // screen answers under request code 3.
                intent = new Intent(getActivity(), KnowledgeforumTopicQueryActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_NAME",staffName);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_ID",staffId);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE",beginDate);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE",endDate);
                startActivityForResult(intent,3);
                break;
            case R.id.menu_item_expert:
                intent = new Intent(getActivity(), AgriculturalMyExpertListActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalMyExpertListFragment.EXTAR_TYPE",forumType);
                startActivity(intent);
                break;
            case R.id.menu_item_collection:
                addToCollect();
                break;
            case R.id.menu_item_cancel:
                cancelCollect();
                break;
            default:
                bReturn = super.onOptionsItemSelected(item);
                break;
        }
        return bReturn;
    }

    //取消收藏
    private void cancelCollect(){
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myCollect/cancelCollect.ht");
        HashMap<String,String> params = new HashMap<>();
        // forumType is dereferenced without a check, so it must be present whenever this runs.
        params.put("collecttypecode",forumType.getCustomAttrs());
        MyUtils.showDialog(getActivity(),R.string.cancleCollect);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String string) throws JSONException {
                try{
                    // The dialog is dismissed before parsing, so it closes even when Gson throws.
                    MyUtils.dismissDialog();
                    SuccessMessage successMessage = new Gson().fromJson(string,SuccessMessage.class);
                    if(successMessage != null && successMessage.getResult() != null){
                        String result = successMessage.getResult();
                        // Result "0" shows the server's own message and "1" means success. Any
                        // other non-null result shows nothing.
                        if(result.equals("0")){
                            ToastUtil.show(successMessage.getMessage());
                        }else if(result.equals("1")){
                            ToastUtil.show("取消收藏成功");
                            // On success the host activity finishes with RESULT_OK, which is what
                            // the screen that started it receives.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                }catch (JsonSyntaxException e){
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    //添加到收藏
    private void addToCollect(){
        // Collects the whole forum type for the current user: the job number comes from
        // CurrentUser, the type code and name come from forumType, and collectid is sent empty.
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myCollect/addToMyCollect.ht");
        HashMap<String,String> params = new HashMap<>();
        params.put("jobno",currentUser.getJobNumber());
        params.put("collecttypecode",forumType.getCustomAttrs());
        params.put("collecttypename",forumType.getName());
        params.put("collectid","");
        MyUtils.showDialog(getActivity(),R.string.collectionType);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String string) throws JSONException {
                try{
                    MyUtils.dismissDialog();
                    SuccessMessage successMessage = new Gson().fromJson(string,SuccessMessage.class);
                    if(successMessage != null && successMessage.getResult() != null){
                        String result = successMessage.getResult();
                        // Same result handling as cancelCollect, except that success only shows a
                        // toast and the screen stays open.
                        if(result.equals("0")){
                            ToastUtil.show(successMessage.getMessage());
                        }else if(result.equals("1")){
                            ToastUtil.show(R.string.success_operation);
                        }
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                }catch (JsonSyntaxException e){
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return early: the query fields and the list are left untouched, and
        // super is not called.
        if (!(resultCode == Activity.RESULT_OK)) {
            return;
        }
        // Request 3 is the topic query. All five values are replaced, so a field the query screen
        // omits becomes null and is then left out by getparameters.
        if (requestCode == 3) {
            beginDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_BEGIN_DATE");
            endDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE");
            queryType = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_QUERY_TYPE");
            staffName = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_NAME");
            staffId = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_ID");
            if("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)){
                setTitleCustom(R.string.topiclist);
            }
        }
        // Every RESULT_OK result reloads from the top, including returns from publishing (code 0)
        // and from topic detail (code 1).
        refreshFromTop();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initMockData(){
        super.initMockData();
        // Mock data runs in type mode, so it gets the type layout, menu, endpoint and parameters.
        from = "type";
    }

    @Override
    protected int setCustomLayoutId() {
        // Same four modes as initView; every other mode uses the base layout and list view id.
        if("type".equalsIgnoreCase(from) || "expert".equalsIgnoreCase(from) || "collect_type".equalsIgnoreCase(from) || "self".equalsIgnoreCase(from)){
            return R.layout.fragment_forum_list;
        }else{
            return super.setCustomLayoutId();
        }
    }

    @Override
    protected int setCustomtListViewId() {
        if("type".equalsIgnoreCase(from) || "expert".equalsIgnoreCase(from) || "collect_type".equalsIgnoreCase(from) || "self".equalsIgnoreCase(from)){
            return R.id.lv_pullToRefresh;
        }else{
            return super.setCustomtListViewId();
        }
    }

    @Override
    public void onClick(View v) {
        // The expert is built on every click but is sent only for tv_ask in expert mode.
        Expert expert = new Expert();
        expert.setMembername(memberName);
        expert.setJobno(jobNo);
        Intent intent = new Intent(getActivity(),AgriculturalTopicPublishActicity.class);
        switch (v.getId()){
            // In self and expert mode the publish screen is told it came from self. In expert mode
            // it also receives this list's member name and job number as the expert to ask.
            case R.id.tv_ask:
                if(forumType!=null){
                    intent.putExtra(AgriculturalTopicPublishFragment.EXTRA_FORUM_TYPE,forumType);
                }
                if("self".equalsIgnoreCase(from) || "expert".equalsIgnoreCase(from)){
                    intent.putExtra(AgriculturalTopicPublishFragment.EXTRA_FROM,"self");
                }
                if("expert".equalsIgnoreCase(from)) {
                    intent.putExtra(AgriculturalTopicPublishFragment.EXTRA_EXPERT,expert);
                }
                break;
            // Publish always passes forumType, even when it is null, and always marks the source
            // as self.
            case R.id.tv_publish:
                intent.putExtra(AgriculturalTopicPublishFragment.EXTRA_FORUM_TYPE,forumType);
                intent.putExtra(AgriculturalTopicPublishFragment.EXTRA_FROM,"self");
                break;
        }
        // Both buttons use request code 0. A view with any other id still starts the publish
        // screen, with no extras.
        startActivityForResult(intent,0);
    }

    public static AgriculturalForumListFragment newInstance(CompanyForumType forumType,String from,String jobNo){
        // Delegates with an empty member name.
        return newInstance(forumType,from,jobNo,"");
    }

    public static AgriculturalForumListFragment newInstance(CompanyForumType forumType,String from,String jobNo,String memberName){
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE",forumType);
        args.putString("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM",from);
        args.putString("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO",jobNo);
        args.putString("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_NAME",memberName);
        AgriculturalForumListFragment fragment = new AgriculturalForumListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
