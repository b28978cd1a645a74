/*
 * Shows a forum user's profile, built from an answer object passed in the fragment arguments.
 * onCreate copies the fields it needs into strings, and onCreateView inflates the layout, binds
 * the views and calls populateViews to fill them. The avatar is loaded through Volley's
 * ImageLoader only when a picture path exists. The company line shows the logged-in user's member
 * name, not a value from the answer.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 个人资料界面
 */
public class KnowledgeForumPersonInfoFragment extends Fragment {
    private ImageView avatarView;//头像
    private TextView nameView;// 姓名
    private TextView signatureView;// 签名
    private TextView mobileView;// 电话
    private TextView companyView;// 公司
    private TextView departmentView;// 部门
    private TextView emailView;// 邮件
    private CurrentUser currentUser;
    private CompanyForumAnswer.actualObject answer;
    private ImageLoader imageLoader;
    /**
     * All of these stay null when no answer was passed; TextView shows null text as empty.
     */
    private String name,mobile,memberName,deptName,email,picture;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        if(NavUtils.getParentActivityName(getActivity())!=null){
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.detailsMessage);
        currentUser=CurrentUser.newInstance(getActivity());


        // Reads the key that newInstance writes. The fragment must come from newInstance, since
        // getArguments would otherwise be null.
        answer=(CompanyForumAnswer.actualObject) getArguments().get("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if(answer != null){
          name=answer.getRegStaffName();
          picture = answer.getPicture();
            LogUtil.info("111111111111"+name);
        mobile=answer.getMobile();
        // The company comes from the current user, while every other field comes from the answer.
        memberName=currentUser.getMemberName();
        deptName=answer.getDeptName();
        email=answer.getEmail();
        }
        // A shared loader from RequestManager, used by populateViews for the avatar.
        imageLoader=RequestManager.getImageLoader();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.fragment_forum_personal_info,container,false);
        avatarView= (ImageView) v.findViewById(R.id.iv_image_forumPersonInfo);
        nameView= (TextView) v.findViewById(R.id.tv_name_forumPersonInfo);
        signatureView= (TextView) v.findViewById(R.id.tv_signature_forumPersonInfo);
        mobileView= (TextView) v.findViewById(R.id.tv_mobile_forumPersonInfo);
        companyView= (TextView) v.findViewById(R.id.tv_company_forumPersonInfo);
        departmentView= (TextView) v.findViewById(R.id.tv_department_forumPersonInfo);
        emailView= (TextView) v.findViewById(R.id.tv_email_forumPersonInfo);

        populateViews();
        return v;
    }
    /**
     * Runs from onCreateView, after every view field has been bound.
     */
    private void populateViews(){
        nameView.setText(name);
        // The signature is always cleared; no value for it is read from the answer.
        signatureView.setText("");
        mobileView.setText(mobile);
        companyView.setText(memberName);
        departmentView.setText(deptName);
        emailView.setText(email);
        // When picture is null or empty, no request is made and the avatar keeps its layout
        // default.
        if (!TextUtils.isEmpty(picture)) {
            // picture is first normalised by FileUtil.formatPath and then made into a full URL by
            // ApiConst.getImageUrl.
            picture = FileUtil.formatPath(picture);
            String imageUrl = ApiConst.getImageUrl(picture);
            // R.drawable.photo is shown both while the image loads and if loading fails.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(avatarView, R.drawable.photo, R.drawable.photo);
            imageLoader.get(imageUrl, listener);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the manifest names a parent; otherwise Home does nothing
                // here.
                if(NavUtils.getParentActivityName(getActivity())!=null){
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the answer under the key that onCreate reads. A null object is accepted and leaves
     * every field empty.
     */
    public static Fragment newInstance(CompanyForumAnswer.actualObject object) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", object);

        KnowledgeForumPersonInfoFragment fragment = new KnowledgeForumPersonInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
