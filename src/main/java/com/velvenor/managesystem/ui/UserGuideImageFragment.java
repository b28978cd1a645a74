/*
 * Shows the user-guide header image and opens GuideImageActivity in one of two ways: directly when
 * the header is tapped, or after a reveal animation started from the play button. The play button
 * makes the reveal view visible and starts it at the button's centre, as computed by
 * computeRevealCenter. The view reports its progress to onStateChanged, which opens the guide once
 * state 2 arrives. It then resets and hides the view so the animation can run again. The header
 * drawable depends on MyUtils.isCustomEdition().
 */
package com.velvenor.managesystem.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.widget.RevealBackgroundView;
import com.velvenor.managesystem.zhibaoyun.R;

public class UserGuideImageFragment extends BaseFragment implements RevealBackgroundView.OnStateChangeListener {
    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBa1ckground;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_user_guide_image;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        ImageView ivHeader = (ImageView) v.findViewById(R.id.iv_image_header);
        ivHeader.setBackgroundResource(MyUtils.isCustomEdition() ? R.drawable.wj_user_guide :
                R.drawable.user_guide);
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGuideImage();
            }
        });
        // The colour and 101 go unchanged to the view's setup. Registering this fragment as
        // listener is how onStateChanged learns that the animation has ended.
        vRevealBa1ckground.setup(getResources().getColor(R.color.primary_pink), 101);
        vRevealBa1ckground.setOnStateChangeListener(this);
        FloatingActionButton fabPlay = (FloatingActionButton) v.findViewById(R.id.fab_play);
        fabPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The view must be made visible before it starts, because onStateChanged leaves it
                // INVISIBLE after each run.
                vRevealBa1ckground.setVisibility(View.VISIBLE);
                vRevealBa1ckground.startFromLocation(computeRevealCenter(v));
            }
        });
    }

    /**
     * Takes the screen centre of v and moves it up by the tab layout, app bar and status bar
     * heights. Example: top at 1500, height 112, tab 96, app bar 168, status 72 gives y = 1500 +
     * 56 - 96 - 168 - 72 = 1220. Casts mActivity to BasePagerActivity, so the host must be one.
     */
    private int[] computeRevealCenter(View v) {
        int[] center = new int[2];
        v.getLocationOnScreen(center);
        center[0] += v.getWidth() / 2;
        int statusBarHeight = getStatusBarHeight();
        center[1] += v.getHeight() / 2 - ((BasePagerActivity) mActivity).getTabLayout()
                .getHeight() - ((BasePagerActivity) mActivity).getAppBar().getHeight() -
                statusBarHeight;
        return center;
    }

    /**
     * Returns the display height minus the visible window frame height, for example 1920 - 1848 =
     * 72.
     */
    private int getStatusBarHeight() {
        final DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return dm.heightPixels - rect.height();
    }

    private void openGuideImage() {
        GuideImageActivity.newInstance(this, GuideImageActivity.class, null, 0);
    }

    @Override
    public void onStateChanged(int state) {
        LogUtil.log("state=" + state);
        // 2: reveal animation finished
        if (2 == state) {
            openGuideImage();
            // Turns off the transition animation for the launch just made.
            mActivity.overridePendingTransition(0, 0);
            // Resetting and hiding the view lets the header show again on return and lets the next
            // tap replay the reveal.
            vRevealBa1ckground.reset();
            vRevealBa1ckground.setVisibility(View.INVISIBLE);
        }
    }
}
