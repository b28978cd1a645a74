/*
 * Lets the user edit an attendance query (staff, job numbers, check type, begin and end date) and
 * hands the edited query back to the hosting activity as its result. newInstance stores the
 * incoming query in the arguments, initData copies it into the plain fields, and initView shows
 * those values and makes each text view clickable. Taps open a person search or a dialog, and each
 * one reports back through onActivityResult with its request code. That method updates both the
 * field and its view. The confirm menu item then builds a new query from the fields alone, sets
 * RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.AttendanceQueryContent;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class AttendanceQueryFragment extends BaseFragment implements View
    .OnClickListener{
    /**
     * These fields are the working copy of the query: pickers write them and the confirm action
     * reads them, so an edit only reaches the result through them.
     */
    private String staffName;
    private String jobNos;
    private String checkType;
    private String beginCheckTime;
    private String endCheckTime;

    private AttendanceQueryContent queryContent;

    private TextView startTimeView;
    private TextView endTimeView;
    private TextView staffNameView;
    private TextView signTypeView;
    /**
     * Stores the query under the same key that initData reads back and that the confirm action
     * uses for the result extra.
     */
    public static AttendanceQueryFragment newInstance(AttendanceQueryContent
                                                              queryContent){
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.AttendanceMapFragment.extra_query",queryContent);
        AttendanceQueryFragment fragment=new AttendanceQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        queryContent=(AttendanceQueryContent)getArguments()
                .getSerializable("com.velvenor.managesystem.ui.AttendanceMapFragment.extra_query");
        // With no query argument the working fields stay null.
        if(queryContent!=null){
            staffName=queryContent.getName();
            jobNos=queryContent.getJobNos();
            checkType=queryContent.getCheckType();
            beginCheckTime=queryContent.getBegincheckTime();
            endCheckTime=queryContent.getEndcheckTime();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance_query,container
                ,false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // initView reads queryContent directly, so it depends on initData having filled it first.
        setTitleCustom(R.string.query);
        startTimeView=(TextView)view.findViewById(R.id.tv_startTime);
        endTimeView=(TextView)view.findViewById(R.id.tv_endTime);
        staffNameView=(TextView)view.findViewById(R.id.tv_staffName);
        signTypeView=(TextView)view.findViewById(R.id.tv_signType);
        staffNameView.setText(queryContent.getName());
        // The stored check type is matched without regard to case; any value other than in, out or
        // keep leaves the label at its layout default.
        if("in".equalsIgnoreCase(queryContent.getCheckType())){
            signTypeView.setText(R.string.sign_in);
        }else if("out".equalsIgnoreCase(queryContent.getCheckType())){
            signTypeView.setText(R.string.sign_out);
        }else if("keep".equalsIgnoreCase(queryContent.getCheckType())){
            signTypeView.setText(R.string.sign_field_time);
        }
        startTimeView.setText(queryContent.getBegincheckTime());
        endTimeView.setText(queryContent.getEndcheckTime());
        // All four views share this fragment as listener; onClick tells them apart by view id.
        staffNameView.setOnClickListener(this);
        signTypeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                return true;
            // The result is rebuilt from the working fields rather than from the original
            // argument, so only confirmed edits leave this screen; the home action finishes
            // without setting a result.
            case R.id.menu_item_confirm:
                queryContent=new AttendanceQueryContent(staffName,jobNos,
                        checkType,beginCheckTime,endCheckTime);
                Intent intent=new Intent();
                intent.putExtra("com.velvenor.managesystem.ui.AttendanceMapFragment.extra_query",queryContent);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Request codes: 2 starts the person search activity, 0 and 1 open a date picker seeded with
     * the current value parsed as yyyy-MM-dd, and 3 opens the check type dialog with no date.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_staffName:
                Intent intent=new Intent(getActivity(),SearchPersonActivity.class);
                startActivityForResult(intent,2);
                break;
            case R.id.tv_startTime:
                showPicker(0,MyDateUtil.parseDate(beginCheckTime,"yyyy-MM-dd"));
                break;
            case R.id.tv_endTime:
                showPicker(1,MyDateUtil.parseDate(endCheckTime,"yyyy-MM-dd"));
                break;
            case R.id.tv_signType:
                showPicker(3,null);

                break;
            default:break;
        }
    }

    /**
     * 显示dialogfragment
     * @param requestCode 请求码
     */
    public void showPicker(int requestCode,Date currentTime){
        // A request code other than 0, 1 or 3 leaves dialog null, and nothing is shown.
        DialogFragment dialog=null;
        switch(requestCode){
            case 0:
                // Start and end pickers are built the same way; only the target request code set
                // below tells their results apart.
                dialog= BaseYMDTimeDialogFragment.newInstance(currentTime,
                        0);
                break;
            case 1:
                dialog= BaseYMDTimeDialogFragment.newInstance(currentTime,
                        0);
                break;
            case 3:
                dialog=new AttendanceQueryTypeDialogFragment();
                break;
            default:break;
        }
        FragmentManager fm=getActivity().getSupportFragmentManager();
        if(dialog!=null){
            // The dialog reports to this fragment's onActivityResult under the request code given
            // here, which is how onActivityResult tells start, end and type results apart.
            dialog.setTargetFragment(AttendanceQueryFragment.this,
                    requestCode);
            dialog.show(fm,"");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the previous
        // value.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==0&&data!=null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // The date is formatted with the same yyyy-MM-dd pattern that onClick parses, so
                // reopening the picker starts from the chosen day.
                beginCheckTime=MyDateUtil.formatDate(date,"yyyy-MM-dd");
                startTimeView.setText(beginCheckTime);
            }if(requestCode==1&&data!=null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                endCheckTime=MyDateUtil.formatDate(date,"yyyy-MM-dd");
                endTimeView.setText(endCheckTime);
            }else{
                if(requestCode== 2&&data!=null) {
                    // The person search returns a CustomerDialog: its name is displayed and its
                    // job number is kept for the query.
                    CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    staffName=dialog.getName();
                    jobNos=dialog.getJobNo();

                    staffNameView.setText(staffName);
                }
                if(requestCode==3&& data!=null) {
                    // The type dialog sends the raw status code (in, out or keep), which is stored
                    // as-is and mapped to a label the same way initView does.
                    checkType = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
                    if("in".equalsIgnoreCase(checkType)){
                        signTypeView.setText(R.string.sign_in);
                    }else if("out".equalsIgnoreCase(checkType)){
                        signTypeView.setText(R.string.sign_out);
                    }else if("keep".equalsIgnoreCase(checkType)){
                        signTypeView.setText(R.string.sign_field_time);
                    }
                }

                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
