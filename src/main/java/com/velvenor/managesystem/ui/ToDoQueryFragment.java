/*
 * Builds the filter screen for the to-do and approval lists and hands the chosen filter back to
 * the calling activity. The starting filter and a mode number, fromType, come in through the
 * arguments set by newInstance; onCreate copies them into the string fields, and bindValues shows
 * them and hides the rows that do not apply to the mode. Rows opened by tapping set the fields
 * from onActivityResult, using request codes 0 to 4, while department and title are read as typed
 * text. The confirm menu item packs all eight values into an ExtraValueContent and returns it with
 * RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.FlowTypeContent;
import com.velvenor.managesystem.entity.FlowTypeOriginal;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class ToDoQueryFragment extends BaseFragment implements View.OnClickListener
{
    private SingleLineViewNew applyDeptView;
    private SingleLineViewNew beginTimeView;
    private SingleLineViewNew endTimeView;
    private SingleLineViewNew approvalView;
    private SingleLineViewNew titleView;
    private SingleLineViewNew typeView;
    /**
     * Mode picked by the caller: 0, 1, 2 and 3 each change which rows show and which flow-type
     * list is fetched; any other value shows every row and gives an empty url.
     */
    private int fromType;
    /**
     * These constants act both as fromType modes and as request codes; 1 to 4 are matched in
     * onActivityResult.
     */
    private final int codeZero=0;
    private final int codeOne=1;
    private final int codeTwo=2;
    private final int codeThree=3;
    private final int codeFour=4;
    /**
     * Empty strings rather than null, so a missing starting filter still binds blank text into
     * every row.
     */
    private String typeCode="";
    private String typeName="";
    private String approvalCode="";
    private String approvalName="";
    private String applyDeptName="";
    private String titleText="";
    private String beginDate="";
    private String endDate="";
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        // getArguments() is only non-null when the fragment was made through newInstance.
        fromType=getArguments().getInt("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_FROM");
        ExtraValueContent content=(ExtraValueContent)getArguments().getSerializable("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT");
        // A null content leaves every filter field at its empty default.
        if(content!=null){
            typeName=content.getExtName1();
            typeCode=content.getExtCode1();
            approvalName=content.getExtName2();
            approvalCode=content.getExtCode2();
            applyDeptName=content.getExtName3();
            titleText=content.getExtName4();
            beginDate=content.getExtName5();
            endDate=content.getExtName6();

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_confirm_no_icon_confirm,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()){

            case R.id.menu_item_confirm:
                // Only department and title are read back from the views, because they can be
                // typed; the other six values come from the fields the pickers set.
                applyDeptName=applyDeptView.getTextContent();
                titleText=titleView.getTextContent();
                // The argument order must match the getters read in onCreate: type, approval,
                // department, title, then begin and end dates.
                ExtraValueContent content=new ExtraValueContent(typeName,typeCode,approvalName,
                        approvalCode,applyDeptName,titleText,beginDate,endDate);
                Intent intent=new Intent();
                intent.putExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT",content);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_todo_query, container, false);
        // initViews must run before bindValues, which uses the view fields it assigns.
        initViews(view);
        bindValues();
        return view;
    }

    private void initViews(View view)
    {
        typeView=(SingleLineViewNew) view.findViewById(R.id.tv_todoType);
        applyDeptView=(SingleLineViewNew) view.findViewById(R.id.et_applyPD);
        applyDeptView.getIvLogo().setVisibility(View.VISIBLE);
        applyDeptView.getIvLogo().setImageResource(R.drawable.add_address);
        beginTimeView=(SingleLineViewNew) view.findViewById(R.id.tv_applyBeginTime);
        endTimeView=(SingleLineViewNew) view.findViewById(R.id.tv_applyEndTime);
        approvalView=(SingleLineViewNew) view.findViewById(R.id.tv_ifApproval);
        titleView=(SingleLineViewNew) view.findViewById(R.id.et_title);
        approvalView.setOnClickContentListener(this);
        typeView.setOnClickContentListener(this);
        applyDeptView.getIvLogo().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(getActivity(),PDeptListActivity.class);
                // Request code 1 matches codeOne, so onActivityResult handles the result by
                // reading the department name.
                startActivityForResult(intent,1);
            }
        });
        beginTimeView.setOnClickContentListener(this);
        endTimeView.setOnClickContentListener(this);
    }
    private void bindValues(){
        // Modes 0, 2 and 3 hide the approval row, so the approval picker and its approvalCode only
        // come into play in mode 1 or an unknown mode.
        switch (fromType){
            case codeZero:
                approvalView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                break;
            case codeOne:
                break;
            case codeTwo:
                approvalView.setVisibility(View.GONE);
                applyDeptView.setVisibility(View.GONE);
                break;
            case codeThree:
                approvalView.setVisibility(View.GONE);
                applyDeptView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The text is set even on hidden rows, so every value still shows if a row is made visible
        // later.
        typeView.setTextContent(typeName);
        approvalView.setTextContent(approvalName);
        applyDeptView.setTextContent(applyDeptName);
        titleView.setTextContent(titleText);
        beginTimeView.setTextContent(beginDate);
        endTimeView.setTextContent(endDate);
    }
    @Override
    public void onClick(View v)
    {
        // Taps are routed by a tag holding the row's layout id; a view without an Integer tag is
        // ignored.
        if(v.getTag() instanceof Integer){
            int tagValue=(int)v.getTag();

            switch (tagValue){
                case R.id.tv_ifApproval:
                    showPicker(codeFour);
                    break;
                case R.id.tv_todoType:
                    chooseFlowType();
                    break;
                case R.id.tv_applyBeginTime:
                    showPicker(codeTwo);
                    break;
                case R.id.tv_applyEndTime:
                    showPicker(codeThree);
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * markCode is also the target request code, so each picker's result comes back to
     * onActivityResult under the same number.
     */
    private void showPicker(int markCode){

        DialogFragment pickerFragment=null;
        switch (markCode){
            case codeZero:
                pickerFragment=FlowTypeDialogFragment.newInstance(fromType,approvalCode);
                break;
            case codeTwo:
                // The picker opens on the date already in the row, parsed from the yyyy-MM-dd text
                // written in onActivityResult.
                pickerFragment=BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(beginTimeView.getTextContent()));
                break;
            case codeThree:
                pickerFragment=BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(endTimeView.getTextContent()));
                break;
            case codeFour:
                pickerFragment=new ChooseIfAllDialogFragment();
                break;
            default:
                break;
        }
        // A markCode with no case, such as codeOne, leaves pickerFragment null, so nothing is
        // shown.
        FragmentManager fm=getActivity().getSupportFragmentManager();
        if(pickerFragment!=null){
            pickerFragment.setTargetFragment(this,markCode);
            pickerFragment.show(fm,"");
        }
    }
    private void chooseFlowType(){
        SimpleTreeListParams params=new SimpleTreeListParams();
        params.setItem(new FlowTypeContent());
        params.setChildField("typeId");
        params.setParentField("parentId");
        params.setTitleField("typeName");
        params.setTitle("流程分类");
        params.setClassOriginal(FlowTypeOriginal.class);
        String url="";
        switch (fromType){
            case 0:
            case -1: // 21 opens its list with no fromType, and that list's own url falls back to the to-do one
                url="/platform/system/globalType/forPending.ht?catKey=FLOW_TYPE";
                break;
            case 1:
                // In mode 1 the list depends on the approval filter: picking T sets approvalCode
                // to "0" and fetches the completed-flow types, "-1" (all) fetches every type, and
                // anything else, including "1" or the empty default, fetches the already-handled
                // types.
                if(MyStringUtil.isEqual("0",approvalCode)){
                    url="/platform/system/globalType/getByCatKeyForBpmCompleted.ht?catKey=FLOW_TYPE";
                }else if(MyStringUtil.isEqual("-1",approvalCode)){
                    url="/platform/system/globalType/getAllByCatKeyForBpm.ht?catKey=FLOW_TYPE";

                }else{
                    url="/platform/system/globalType/getByCatKeyForBpmAlready.ht?catKey=FLOW_TYPE";
                }
                break;
            case 2:
                url="/platform/system/globalType/getByCatKeyForBpmMyRequest.ht?catKey=FLOW_TYPE";
                break;
            case 3:
                url="/platform/system/globalType/getByCatKeyForBpmMyCompleted.ht?catKey=FLOW_TYPE";
                break;
            default:
                break;
        }
        params.setUrl(url);
        params.setSelectType(0);
        ParamsNotEmpty paramsNotEmpty=new ParamsNotEmpty();

        params.setParamsNotEmpty(paramsNotEmpty);
        // Request code 0 is handled by the first branch of onActivityResult.
        BaseVolleyActivity.newInstance(this,FlowTypeListActivity.class,params,0);
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // A cancelled or failed result changes nothing; each branch below can assume data is
        // present.
        if(resultCode!= Activity.RESULT_OK){
            return;
        }
        if(requestCode==0){

            SimpleTreeListParams params=(SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
            FlowTypeContent content=(FlowTypeContent)params.getItem();
            typeName=content.getTypeName();
            // The node path, not the display name, becomes typeCode and is returned in the filter.
            typeCode=content.getNodePath();
            typeView.setTextContent(typeName);
        }
        if(requestCode==codeFour){

            CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra("com.velvenor.palmstudysystem.ui.ChooseIfAllDialogFragment.extra_value");

            approvalName=customerDialog.getName();
            // empty id means "all", T means approved, F means not approved
            if(TextUtils.isEmpty(customerDialog.getId())){
                approvalCode="-1";
            }else if("T".equalsIgnoreCase(customerDialog.getId())){
                approvalCode=codeZero+"";
            }else if("F".equalsIgnoreCase(customerDialog.getId())){
                approvalCode=codeOne+"";
            }
            approvalView.setTextContent(approvalName);

        }
        if(requestCode==codeOne){
            CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");

            applyDeptName=customerDialog.getName();

            applyDeptView.setTextContent(applyDeptName);
        }
        if(requestCode==codeTwo){
            // Stored as yyyy-MM-dd text, the same form showPicker parses back when the picker is
            // reopened.
            beginDate=MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),"yyyy-MM-dd");
            beginTimeView.setTextContent(beginDate);
        }
        if(requestCode==codeThree){
            endDate=MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),"yyyy-MM-dd");
            endTimeView.setTextContent(endDate);
        }
    }
    /**
     * Both values go into the argument bundle, which onCreate reads back under the same keys.
     */
    public static ToDoQueryFragment newInstance(ExtraValueContent content,int fromType){
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT",content);
        args.putInt("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_FROM",fromType);
        ToDoQueryFragment fragment=new ToDoQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
