/*
 * Displays one compensatory-leave record from the ListContent passed in its arguments. onCreate
 * sets up the host's action bar and reads the record, and onCreateView binds the text views that
 * populateViews fills. The related-trip and attachment rows act as links. The trip row opens
 * CheckedOffTripDetailActivity with the trip code, and the file row opens a download dialog for
 * the file path.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CheckedOffList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.text.ParseException;

/**
 * 单条调休记录详情
 */
public class CheckedOffdetailFragment extends Fragment implements View.OnClickListener{
    private TextView reasonView;
    private TextView daysView;
    private TextView tripView;
    private TextView typeView;
    private TextView applicatorView;
    private TextView applyTimeView;
    private CheckedOffList.ListContent content;
    private TextView fileView;
    public CheckedOffdetailFragment() {
        // Required empty public constructor
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is shown only when a parent activity is declared for the host. The host is
        // cast to BaseVolleyActivity for its support action bar.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.hasCheckOffDetail);
        // content must be set before onCreateView, because populateViews reads it with no null
        // check.
        content= (CheckedOffList.ListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }

    /*
    * 加载存储在ListContent的数据到界面上
    * */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_checkedoff_detail, container, false);
        reasonView= (TextView) rootView.findViewById(R.id.tv_offReason_checkedOff);
        daysView= (TextView) rootView.findViewById(R.id.tv_checkOffDays_checkedOff);
        tripView= (TextView) rootView.findViewById(R.id.et_relateTrip_checkedOff);
        typeView= (TextView) rootView.findViewById(R.id.tv_offType_checkedOff);
        applicatorView= (TextView) rootView.findViewById(R.id.tv_applicatorOff_checkedOff);
        fileView = (TextView) rootView.findViewById(R.id.tv_file_checkedOff);
        applyTimeView= (TextView) rootView.findViewById(R.id.tv_applicatorTime_checkedOff);
        populateViews();
        return rootView;
    }

    private void populateViews() {
        reasonView.setText(content.getHolyDesc());
        daysView.setText(content.getHolyDays());
        tripView.setText(content.getBtripListName());
        // The leave type's display name is looked up by holyKindCode in
        // CheckListFragment.holyKindNames.
        String type=CheckListFragment.holyKindNames.get(content.getHolyKindCode());
        typeView.setText(type);
        applicatorView.setText(content.getStaffName());
        fileView.setText(content.getFileOriginalName());
        try {
            // Reformats regDate to yyyy-MM-dd. On a ParseException the stack trace is printed and
            // the apply-time view keeps its inflated text.
            applyTimeView.setText(MyDateUtil.reformat(content.getRegDate(),"yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both rows use this fragment as their listener; onClick tells them apart by view id.
        tripView.setOnClickListener(this);
        fileView.setOnClickListener(this);
    }

    public static Fragment newInstance(CheckedOffList.ListContent listContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE", listContent);
        CheckedOffdetailFragment fragment = new CheckedOffdetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_relateTrip_checkedOff:
                String code=content.getBtripListCode();
                // An empty trip code shows the noRelateTrip toast instead of opening the trip
                // screen.
                if(!TextUtils.isEmpty(code)){
                    Intent intent=new Intent(getActivity(),CheckedOffTripDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ITEM",code);
                    startActivity(intent);
                }else{
                    ToastUtil.show(R.string.noRelateTrip);
                }
                break;
            case R.id.tv_file_checkedOff:
                String filePath = content.getFilePath();
                // With an empty file path the click does nothing. Otherwise the dialog gets an
                // empty first argument and the path.
                if(!TextUtils.isEmpty(filePath)){
                    ExtraDownLoadDialogFragment.newInstance("",filePath)
                            .show(getActivity().getSupportFragmentManager(),"");
                }
                break;
        }
    }
}
