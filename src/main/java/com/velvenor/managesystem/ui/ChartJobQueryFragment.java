/*
 * Chart query that always shows the job kind and job rows by setting the flag on ChartParams
 * before the parent's initData and initView read it; other params are left as they are.
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.entity.ChartParams;

/**
 * 按岗位查询图表: 与图表查询相同, 岗位类别和岗位两行总是显示。
 */
public class ChartJobQueryFragment extends ChartQueryFragment {

    @Override
    public void initData() {
        if (mBaseParams instanceof ChartParams) {
            ((ChartParams) mBaseParams).setShowSearchJob(true);
        }
        super.initData();
    }
}
