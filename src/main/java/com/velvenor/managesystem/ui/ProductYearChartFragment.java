package com.velvenor.managesystem.ui;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Chart;
import com.velvenor.managesystem.entity.ChartConfig;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 产成品年度对比: 所选产品在所选年份范围内每年的入库数。
 */
public class ProductYearChartFragment extends BaseChartFragment {
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###");

    @Override
    protected ChartConfig createFirstConfig() {
        return new ChartConfig(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "年";
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value);
            }
        });
    }

    @Override
    protected ChartConfig createSecondConfig() {
        return null;
    }

    @Override
    protected void loadChart(ChartParams params) {
        if (params == null || mActivity == null) {
            return;
        }
        DialogUtil.showLoading(mActivity);
        String url = ApiConst.getUrl("/platform/mobile/fineReport/getFineReportStatistics.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("beginYear", params.getBeginYear());
        paramsNotEmpty.put("endYear", params.getEndYear());
        paramsNotEmpty.put("materialId", params.getMaterialNameCode());
        paramsNotEmpty.put("materialName", params.getMaterialName());
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("typeStyle", "MaterialStatistics");
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                DialogUtil.dismissLoading(mActivity);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                DialogUtil.dismissLoading(mActivity);
                BaseOriginal<Chart> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<Chart>>() {
                }.getType());
                List<BarEntry> values = new ArrayList<>();
                if (original != null && original.getRows() != null) {
                    // One bar a year: x is YEAR and y is IN_NUM.
                    for (Chart chart : original.getRows()) {
                        values.add(new BarEntry((float) MyStringUtil.parseNumber((Object) chart.getYEAR()),
                                (float) MyStringUtil.parseNumber((Object) chart.getIN_NUM())));
                    }
                }
                BarDataSet set = new BarDataSet(values, "入库数");
                set.setColors(new int[]{ColorTemplate.f[3]});
                showData(mChart, set);
            }
        });
    }
}
