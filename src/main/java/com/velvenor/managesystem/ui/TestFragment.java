/*
 * A test screen that shows the app version and the user's name read-only. It launches the
 * home-menu function whose code is typed into the function row, and it opens the handwriting test
 * activity. Its views come from Butter Knife bindings on fragment_test.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 测试界面: 显示版本和当前账号; 在"功能"一行填入首页功能编号后点"打开"即按编号打开那个功能,
 * 点"手写"打开手写签名测试。
 */
public class TestFragment extends BaseFragment {
    @BindView(R.id.slv_projectType_test)
    SingleLineView slvProjectTypeTest;
    @BindView(R.id.slv_dept_test)
    SingleLineView slvDeptTest;
    @BindView(R.id.slv_region_test)
    SingleLineView slvRegionTest;
    @BindView(R.id.slv_batch_over)
    SingleLineView slvBatchOver;
    @BindView(R.id.slv_path_test)
    SingleLineView slvPath;
    @BindView(R.id.clv_isBugtags)
    CheckLineView clvIsBugtags;
    @BindView(R.id.clv_isLog)
    CheckLineView clvIsLog;
    @BindView(R.id.clv_isPush)
    CheckLineView clvIsPush;
    @BindView(R.id.clv_isMock)
    CheckLineView clvIsMock;
    @BindView(R.id.slv_launch_test)
    SingleLineView slvLaunch;
    @BindView(R.id.slv_function_test)
    SingleLineView slvFunction;
    @BindView(R.id.slv_restart_test)
    SingleLineView slvRestart;
    @BindView(R.id.slv_account_test)
    SingleLineView slvAccount;
    @BindView(R.id.slv_signOut_test)
    SingleLineView slvSignOut;
    @BindView(R.id.slv_version_test)
    SingleLineView slvVersion;
    @BindView(R.id.slv_releaseDate_test)
    SingleLineView slvReleaseDate;
    @BindView(R.id.slv_releaseType_test)
    SingleLineView slvReleaseType;
    @BindView(R.id.slv_web_test)
    SingleLineView slvWeb;
    @BindView(R.id.slv_dialog)
    SingleLineView slvDialog;
    @BindView(R.id.slv_handWriting_test)
    SingleLineView slvHandWriting;
    @BindView(R.id.slv_customer_test)
    SingleLineView slvCustomer;
    @BindView(R.id.tv_test_function)
    TextView tvTestFunction;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        // Both rows are only displays, so input is turned off after their text is set.
        slvVersion.setTextContent(MyUtils.getVersionName(mActivity));
        slvVersion.setInputEnabled(false);
        slvAccount.setTextContent(mCurrentUser.getName());
        slvAccount.setInputEnabled(false);
        // The launch row reads whatever the function row holds at the moment of the tap.
        slvLaunch.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchFunction();
            }
        });
        slvHandWriting.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the handwriting test without waiting for a result.
                startActivity(new Intent(mActivity, HandWritingTestActivity.class));
            }
        });
    }

    private void launchFunction() {
        // The text is read as a number and cast to int, which drops any fraction, so 2020.7
        // becomes 2020.
        int code = (int) MyStringUtil.toDouble((Object) slvFunction.getTextContent(), 0);
        // An unknown code shows the empty-data toast and opens nothing.
        if (ConfigUtil.getFunction(mActivity, code) == null) {
            ToastUtil.show(R.string.empty_data);
            return;
        }
        // The code is echoed only after it was found, so tvTestFunction names the last code that
        // was actually launched.
        tvTestFunction.setText(slvFunction.getTextContent());
        ConfigUtil.launch(mActivity, code, null);
    }
}
