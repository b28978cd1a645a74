/*
 * Read-only detail screen for a single problem reply. The reply arrives as a serialized argument
 * set by fromContent, onCreate reads it back, and onCreateView inflates the layout, looks up the
 * views, then fills them. Up to four attachment paths are shown by file name, and tapping one
 * opens an ExtraDownLoadDialogFragment for that path. The finish checkbox mirrors the "T"/"F" flag
 * and is disabled, and the home item closes the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ProblemReplyOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProblemReplyDetailFragment extends BaseFragment implements View.OnClickListener
{
    private MultiLinesViewNew replyView;
    private SingleLineViewNew remarkView;
    private SingleLineViewNew replyPersonView;
    private SingleLineViewNew replyTimeView;
    private CheckLineView ifFinishView;
    private TextView attachmentView1;
    private TextView attachmentView2;
    private TextView attachmentView3;
    private TextView attachmentView4;

    /**
     * Set in onCreate from the arguments; bindData and onClick both read it, so it must be present
     * before the view is created.
     */
    private ProblemReplyOriginal.ProblemReplyContent replyContent;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.reply_detail);
        // The argument key is the same string fromContent writes; if one changes without the
        // other, replyContent is null and bindData fails on its first access.
        replyContent = ((ProblemReplyOriginal.ProblemReplyContent) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.ProblemReplyListFragment.extra_value"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_problem_reply, container, false);
        // findViews must run first, because bindData writes to the view fields that it assigns.
        findViews(v);
        bindData();
        return v;
    }

    private void bindData()
    {
        replyView.setTextContent(replyContent.getReply());
        remarkView.setTextContent(replyContent.getRemark());
        replyPersonView.setTextContent(replyContent.getRegStaffName());
        replyTimeView.setTextContent(replyContent.getRegDate());
        // The comparison ignores case, so "t" also checks the box; any other value, including
        // null, leaves the checkbox at its layout default.
        if ("T".equalsIgnoreCase(replyContent.getIfFinish()))
        {
            ifFinishView.getCbCheck().setChecked(true);
        } else if ("F".equalsIgnoreCase(replyContent.getIfFinish()))
        {
            ifFinishView.getCbCheck().setChecked(false);
        }
        // Disabled so the box only displays the stored flag and cannot be toggled on this screen.
        ifFinishView.getCbCheck().setEnabled(false);

        // Each attachment row is made visible only when its path is non-empty, and it shows just
        // the file name that FileUtil.getFileName extracts from the path; empty slots keep their
        // layout visibility.
        if (!TextUtils.isEmpty(replyContent.getResourcePath1()))
        {
            attachmentView1.setVisibility(View.VISIBLE);
            attachmentView1.setText(FileUtil.getFileName(replyContent.getResourcePath1()));
        }
        if (!TextUtils.isEmpty(replyContent.getResourcePath2()))
        {
            attachmentView2.setVisibility(View.VISIBLE);
            attachmentView2.setText(FileUtil.getFileName(replyContent.getResourcePath2()));
        }
        if (!TextUtils.isEmpty(replyContent.getResourcePath3()))
        {
            attachmentView3.setVisibility(View.VISIBLE);
            attachmentView3.setText(FileUtil.getFileName(replyContent.getResourcePath3()));
        }
        if (!TextUtils.isEmpty(replyContent.getResourcePath4()))
        {
            attachmentView4.setVisibility(View.VISIBLE);
            attachmentView4.setText(FileUtil.getFileName(replyContent.getResourcePath4()));
        }


        // Listeners are set on all four views even when a slot is empty; downloadAttachment checks
        // the path again, so a tap on an empty slot does nothing.
        attachmentView1.setOnClickListener(this);
        attachmentView2.setOnClickListener(this);
        attachmentView3.setOnClickListener(this);
        attachmentView4.setOnClickListener(this);
    }

    private void findViews(View v)
    {
        replyView = (MultiLinesViewNew) v.findViewById(R.id.tv_reply);
        remarkView = (SingleLineViewNew) v.findViewById(R.id.tv_remark);
        replyPersonView = (SingleLineViewNew) v.findViewById(R.id.tv_replyPerson);
        replyTimeView = (SingleLineViewNew) v.findViewById(R.id.tv_replyTime);
        ifFinishView = (CheckLineView) v.findViewById(R.id.cb_ifFinish);
        attachmentView1 = (TextView) v.findViewById(R.id.tv_rp1);
        attachmentView2 = (TextView) v.findViewById(R.id.tv_rp2);
        attachmentView3 = (TextView) v.findViewById(R.id.tv_rp3);
        attachmentView4 = (TextView) v.findViewById(R.id.tv_rp4);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow finishes the host activity instead of navigating, and returning true
            // marks the event as handled.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the reply into the argument bundle rather than a field, so the fragment can rebuild it
     * from the arguments when the system re-creates the fragment.
     */
    public static ProblemReplyDetailFragment fromContent(ProblemReplyOriginal.ProblemReplyContent replyContent)
    {
        ProblemReplyDetailFragment detailFragment = new ProblemReplyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.ProblemReplyListFragment.extra_value", replyContent);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onClick(View v)
    {
        // The id of the tapped view selects which of the four stored paths is downloaded.
        switch (v.getId())
        {
            case R.id.tv_rp1:
                downloadAttachment(replyContent.getResourcePath1());
                break;
            case R.id.tv_rp2:
                downloadAttachment(replyContent.getResourcePath2());
                break;
            case R.id.tv_rp3:
                downloadAttachment(replyContent.getResourcePath3());
                break;
            case R.id.tv_rp4:
                downloadAttachment(replyContent.getResourcePath4());
                break;
        }
    }

    /**
     * Null or empty paths are ignored; otherwise the download dialog is shown on the activity's
     * fragment manager with an empty first argument and an empty tag.
     */
    private void downloadAttachment(String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            ExtraDownLoadDialogFragment.newInstance("", url).show(getActivity().getSupportFragmentManager(), "");
        }
    }
}
