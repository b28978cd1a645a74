/*
 * Shows a read-only detail view of one CustomerProblemReply passed in the arguments, with a
 * tappable file name that opens a download dialog. onCreate sets the action-bar title and up
 * button and reads the reply. onCreateView binds the text views and fills them through bindData.
 * The up button finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerProblemReply;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemReplyFragment extends Fragment
{
    @BindView(R.id.tv_replayContent) TextView tvReplayContent;
    @BindView(R.id.tv_remark) TextView tvRemark;
    @BindView(R.id.tv_regStaffName) TextView tvRegStaffName;
    @BindView(R.id.tv_regDate) TextView tvRegDate;
    @BindView(R.id.tv_file) TextView tvFile;
    private CustomerProblemReply reply;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be a BaseVolleyActivity. The title and up button are set
        // only if the activity has a support action bar.
        ActionBar actionBar = ((BaseVolleyActivity) getActivity()).getSupportActionBar();
        if(actionBar!=null)
        {
            actionBar.setTitle(R.string.reply_detail);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // reply must be non-null, because bindData and onClick dereference it without checks.
        reply = (CustomerProblemReply) getArguments().getSerializable("com.velvenor.managesystem.ui.CustomerProblemReplyFragment.EXTRA_CONTENT");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up finishes the host activity rather than navigating to a parent, which returns
                // the user to whatever started it.
                getActivity().finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
        savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_problrm_reply, container, false);
        ButterKnife.bind(this, view);
        bindData();
        return view;
    }

    private void bindData()
    {
        tvReplayContent.setText(reply.getReplayContent());
        tvRemark.setText(reply.getRemark());
        tvRegStaffName.setText(reply.getRegStaffName());
        // The stored date is parsed with MyDateUtil.toDate and then formatted with formatDate for
        // display.
        tvRegDate.setText(MyDateUtil.formatDate(MyDateUtil.toDate(reply.getRegDate())));
        tvFile.setText(reply.getFileOriginalName());
    }

    /**
     * Bound to the file row. The label shows fileOriginalName, while the download uses filepath1.
     */
    @OnClick(R.id.tv_file) public void onClick()
    {
        downloadFile(reply.getFilepath1());
    }
    private void downloadFile(String filePath)
    {
        // A null or empty path shows no dialog, so tapping a reply without an attachment does
        // nothing.
        if(!TextUtils.isEmpty(filePath))
        {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            ExtraDownLoadDialogFragment.newInstance("",filePath).show(fm,"");
        }
    }

    public static CustomerProblemReplyFragment newInstance(CustomerProblemReply reply)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.CustomerProblemReplyFragment.EXTRA_CONTENT", reply);
        CustomerProblemReplyFragment fragment=new CustomerProblemReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
