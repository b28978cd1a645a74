/*
 * Shows one stage log record as an editable form, or a blank form for a new record, and posts
 * saves and deletes to the server. newInstance packs the record and its stage into the arguments,
 * onCreate reads them back, and onCreateView binds the rows and fills them. Choosing the main item
 * goes through ChooseMainDialogFragment with request code 0. For the two fixed time items, the
 * content row opens a date dialog with request code 1, and both answers return through
 * onActivityResult. Save and delete share one response listener, which finishes the host activity
 * with RESULT_OK when the result is "1".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageRegisterOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class StageRegisterDetailFragment extends BaseFragment{

    /**
     * Record being edited. When it is null the form creates a new record, which hides the delete
     * item and leaves the id out of the save request.
     */
    private StageRegisterOriginal.StageRegisterContent content;
    private SingleLineViewNew  mainThingView;
    private SingleLineViewNew  mainContentView;
    private SingleLineViewNew  finishContentView;
    private MultiLinesViewNew remarkView;
    private SingleLineViewNew registerView;
    private SingleLineViewNew registeredTimeView;
    /**
     * Stage the record belongs to. saveRecord reads its member code and dept as stageId and
     * stageName, so it is needed even for a new record.
     */
    private CustomerDialog stageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.progressRegist);
        // The key must match the one written in newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        content = (StageRegisterOriginal.StageRegisterContent) getArguments().getSerializable("com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT");
        // The stage is stored under a key named after another fragment. The key only has to match
        // the one newInstance uses.
        stageDialog = (CustomerDialog)getArguments().getSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and filled before the view is returned, so fillForm sees the content
        // already read in onCreate.
        View view = inflater.inflate(R.layout.fragment_stage_detail,container,false);
        initViews(view);
        fillForm();
        return view;
    }

    private void initViews(View view){
        mainThingView = (SingleLineViewNew) view.findViewById(R.id.et_mainThing);
        mainContentView = (SingleLineViewNew)view.findViewById(R.id.et_mainContent);
        finishContentView = (SingleLineViewNew)view.findViewById(R.id.et_finishContent);
        remarkView = (MultiLinesViewNew)view.findViewById(R.id.et_remark);
        registerView = (SingleLineViewNew)view.findViewById(R.id.tv_register);
        registeredTimeView = (SingleLineViewNew)view.findViewById(R.id.tv_registered_time);
        // Request code 0 sends the chooser's answer to the main-item branch of onActivityResult.
        mainThingView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment chooseMainDialogFragment = new ChooseMainDialogFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                chooseMainDialogFragment.setTargetFragment(StageRegisterDetailFragment.this,0);
                chooseMainDialogFragment.show(fm,"");
            }
        });

        mainContentView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens only when the main item is one of the two fixed time
                // items. For any other item, this tap does nothing.
                if("实际开始时间".equalsIgnoreCase(mainThingView.getTextContent())||
                        "实际结束时间".equalsIgnoreCase(mainThingView.getTextContent())){
                    BaseYMDTimeDialogFragment dialogFragment = new BaseYMDTimeDialogFragment();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Request code 1 sends the picked date to onActivityResult, which writes it
                    // into the content row as yyyy-MM-dd.
                    dialogFragment.setTargetFragment(StageRegisterDetailFragment.this,1);
                    dialogFragment.show(fm,"");
                }
            }
        });
    }

    private void fillForm(){
        // An existing record copies its own fields into the rows, and the registrant and
        // registration time also come from the record rather than the current user.
        if(content!=null){
            mainThingView.setTextContent(content.getLogName());
            mainContentView.setTextContent(content.getLogContent());
            finishContentView.setTextContent(content.getExcDesc());
            remarkView.setTextContent(content.getRemark());
            registerView.setTextContent(content.getRegStaffName());
            registeredTimeView.setTextContent(content.getRegDate());
            // When the record's main item is one of the two fixed time items, that row is locked
            // and shown in red, and the content row is switched to type 2 so its value comes from
            // the date picker.
            if("实际开始时间".equalsIgnoreCase(mainThingView.getTextContent())||
                    "实际结束时间".equalsIgnoreCase(mainThingView.getTextContent())){
                mainThingView.getTvContent().setEnabled(false);
                mainThingView.getTvContent().setTextColor(Color.RED);
                mainContentView.setType(2);
            }else{
                mainThingView.getTvContent().setEnabled(true);
                mainContentView.setType(0);
            }
        }else{
            // A new record shows the logged-in user as registrant and today's date formatted as
            // yyyy-MM-dd.
            registerView.setTextContent(mCurrentUser.getRealName());
            registeredTimeView.setTextContent(MyDateUtil.formatDate(new Date(),"yyyy-MM-dd"));
            mainContentView.setType(0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_already_done, menu);
        // The shared menu resource is reused with item 0 as Save and item 1 as Delete, so the item
        // order in menu_already_done matters.
        menu.getItem(0).setTitle(R.string.save);
        menu.getItem(1).setTitle(R.string.delete);
        // With no record there is nothing to delete, so the delete item is hidden and disabled.
        if(content==null){
            menu.getItem(1).setVisible(false).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation happens only when the activity declares a parent. Otherwise the
                // item is still consumed, because result stays true.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_recover:
                // Saving needs at least a main item. An empty one shows a prompt and sends
                // nothing.
                if(!TextUtils.isEmpty(mainThingView.getTextContent())){
                    saveRecord();
                }else{
                    ToastUtil.show(R.string.completeWrite);
                }
                break;
            case R.id.menu_item_reminders:
               // deleteRecord reads content's id, and the delete item is only visible when content
               // is non-null.
               deleteRecord();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void saveRecord(){
        final String url = ApiConst.getAbsoluteUrl("/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/save.ht");
        HashMap<String,String> map = new HashMap<>();
        // Only an existing record sends its id. Without one the server receives no id field.
        if(content!=null){
            map.put("id",content.getId());
        }
        map.put("logName",mainThingView.getTextContent());
        map.put("logContent",mainContentView.getTextContent());
        map.put("excDesc",finishContentView.getTextContent());
        map.put("remark",remarkView.getTextContent());
        // The stage fields come from the stage passed in, not from the record, so a saved record
        // is tied to the stage this screen was opened for.
        map.put("stageId",stageDialog.getMemberCode());
        map.put("stageName",stageDialog.getDept());
        // The progress indicator shown here is dismissed in both the response and the error
        // callbacks of the shared listener.
        MyUtils.showProgress(getActivity());
        mActivity.volleyPost(url,map,createResponseListener());
    }

    private void deleteRecord(){
        final String url = ApiConst.getAbsoluteUrl("/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/del.ht");
        HashMap<String,String> map = new HashMap<>();
        // Deletion sends only the record id.
        map.put("id",content.getId());
        MyUtils.showProgress(getActivity());
        mActivity.volleyPost(url,map,createResponseListener());
    }

    private VolleyResponse createResponseListener(){
        // A new listener is built for each request, and it serves both save and delete.
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgress();
                try{
                    LogUtil.log("response="+response);
                    MyUtils.dismissProgress();
                    SuccessMessage successMessage = new Gson().fromJson(response,SuccessMessage.class);
                    // A missing body or result shows a generic failure, and results other than "0"
                    // and "1" show nothing. Malformed JSON also shows the generic failure.
                    if(successMessage!=null&&successMessage.getResult()!=null){
                        String result = successMessage.getResult();
                        // Result "0" shows the server's own message and leaves the screen open.
                        if(result.equals("0")){
                            ToastUtil.show(successMessage.getMessage());
                        }else if(result.equals("1")){
                            ToastUtil.show(R.string.success_operation);
                            // RESULT_OK is set before finishing, so the caller's onActivityResult
                            // receives it.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // Any network error closes the progress indicator and shows the generic failure,
                // leaving the form as it was.
                MyUtils.dismissProgress();
                ToastUtil.show(R.string.failure_operation);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a closed dialog, leave the form unchanged. super
        // is called only on RESULT_OK.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==0){
                String main = data.getStringExtra("com.velvenor.managesystem.ui.ChooseMainDialogFragment.EXTRA_MAIN");
                mainThingView.setTextContent(main);
                // Choosing one of the two fixed time items locks the main row in red. It also
                // makes the content row non-focusable but clickable, so it takes taps for the
                // picker listener set in initViews.
                if("实际开始时间".equals(main)||"实际结束时间".equals(main)){
                    mainThingView.getTvContent().setTextColor(Color.RED);
                    mainThingView.getTvContent().setEnabled(false);
                    mainContentView.setType(2);//2表示时间
                    mainContentView.getTvContent().setFocusable(false);
                    mainContentView.getTvContent().setClickable(true);
                }else{
                    // Any other item restores focus on the main row and sets the content row back
                    // to type 0, as on a new form.
                    mainThingView.getTvContent().setFocusable(true);
                    mainContentView.setType(0);
                }
            }
            if(requestCode==1){
                // The date dialog returns a java.util.Date under this key, and it is shown as
                // yyyy-MM-dd.
                Date data1 = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String date = MyDateUtil.formatDate(data1,"yyyy-MM-dd");
                mainContentView.setTextContent(date);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * content may be null for a new record, while stageDialog is read by saveRecord.
     */
    public static StageRegisterDetailFragment newInstance(StageRegisterOriginal.StageRegisterContent content,CustomerDialog stageDialog){
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT",content);
        args.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT",stageDialog);
        StageRegisterDetailFragment fragment = new StageRegisterDetailFragment();
        fragment.setArguments(args);
        return  fragment;
    }
}
