/*
 * Shows the signed-in user's profile fields and avatar, and lets the avatar be replaced through
 * UserPhotoActivity. A picture path passed in through the arguments drives the first avatar load
 * over the network, and the same path is forwarded to UserPhotoActivity when the avatar is tapped.
 * When that activity returns OK with a local file path, the file is decoded straight into the
 * avatar view. The path is then handed to the host activity as its own result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.zhibaoyun.R;

public class PersonalInfoFragment extends BaseFragment
{
    private RoundImageView photoView;
    private CurrentUser mCurrentUser;
    /**
     * Server-side picture path; an empty or null value means no network avatar load is attempted.
     */
    private String mPath = "";

    /**
     * Stores the path under the same key that onCreate reads back, so the value travels with the
     * fragment's arguments rather than a field.
     */
    public static PersonalInfoFragment newInstance(String path)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_PATH", path);
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so this fragment's onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        setTitleCustom(R.string.personal);
        // Every profile text set in onCreateView is read from this object.
        mCurrentUser = CurrentUser.newInstance(getActivity());
        mPath = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_PATH");
        LogUtil.log("mPath=" + mPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragmet_personal_info, container, false);
        photoView = (RoundImageView) view.findViewById(R.id.iv_userPhoto);
        TextView userNameView = (TextView) view.findViewById(R.id.tv_userName);
        TextView mobileView = (TextView) view.findViewById(R.id.tv_mobile);
        TextView memberNameView = (TextView) view.findViewById(R.id.tv_memberName);
        TextView keypositionNameView = (TextView) view.findViewById(R.id.tv_keypositionName);
        TextView emailView = (TextView) view.findViewById(R.id.tv_email);
        TextView loginnameView = (TextView) view.findViewById(R.id.tv_loginname);
        TextView deptView = (TextView) view.findViewById(R.id.tv_dept);
        // The network load is only tried with a non-empty path; otherwise the avatar view keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(mPath))
            loadPhoto(mPath);

        photoView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), UserPhotoActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PATH", mPath);
                // Request code 0 is the one matched in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        userNameView.setText(mCurrentUser.getRealName());
        mobileView.setText(mCurrentUser.getMobile());
        memberNameView.setText(mCurrentUser.getMemberName());
        keypositionNameView.setText(mCurrentUser.getKeypositionName());
        emailView.setText(mCurrentUser.getEmail());
        loginnameView.setText(mCurrentUser.getName());
        deptView.setText(mCurrentUser.getDeptName());
        return view;
    }

    public void loadPhoto(String path)
    {
        // Builds the full image URL from the relative path. Volley's ImageLoader fetches it and
        // shows R.drawable.photo both while loading and on error.
        String url = ApiConst.getImageUrl(path);
        RequestManager.getImageLoader().get(url, ImageLoader.getImageListener(photoView, R.drawable.photo, R.drawable.photo));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared; the item is still passed
                // to the superclass afterwards.
                if (NavUtils.getParentActivityName(getActivity()) != null)
                    NavUtils.navigateUpFromSameTask(getActivity());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled or failed return leaves both the avatar and mPath unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode)
        {
            case 0:
                // mPath is refreshed from the user's stored picture, so a later tap on the avatar
                // passes the current path to UserPhotoActivity.
                mPath = mCurrentUser.getPicture();
                // The "result" extra is a local file path, decoded at full size with no options.
                String result = data.getStringExtra("result");
                Bitmap bm = BitmapFactory.decodeFile(result, null);
                photoView.setImageBitmap(bm);
                // Forwards the same file path as the host activity's result, so whatever started
                // that activity receives it once the activity finishes.
                Intent intent = new Intent();
                intent.putExtra("result", result);
                getActivity().setResult(Activity.RESULT_OK, intent);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
