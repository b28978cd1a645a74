package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 添加关注的专家: 专家列表和资深专家两页, 在列表中关注或取消关注。
 */
public class ExpertPagerActivity extends BasePagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows change on these pages, so the caller reloads its list when this screen closes.
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected Fragment createFragmentOne() {
        return AgriculturalMyExpertListFragment.newInstance(null);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return new SeniorExpertListFragment();
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.expertList, R.string.seniorExpert};
    }
}
