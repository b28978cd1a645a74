/*
 * Draws a bar chart of incoming quantities per month for one material and year, fetched from a
 * report endpoint. loadChart checks its inputs, then posts the request with a loading dialog shown
 * until the reply or error arrives. Each returned row becomes one bar: its x comes from xValue and
 * its height from the row's IN_NUM. The hooks at the end let a subclass change the x unit, the x
 * field and extra request fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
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
import com.velvenor.managesystem.zhibaoyun.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ProductMonthChartFragment extends BaseChartFragment {


    @BindView(R.id.chart)
    BarChart mChart;

    @BindView(R.id.chart2)
    BarChart mChart2;

    /**
     * Groups thousands and drops the fraction, so a y value of 1234567.4 shows as 1,234,567.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###");

    @Override
    protected ChartConfig createFirstConfig() {
        return new ChartConfig(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // X labels are the value cut to an int plus the unit, so 3.0 reads as 3 followed
                // by xUnit().
                return (int) value + xUnit();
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
        // Gives no config for a second chart; only mChart receives data below.
        return null;
    }

    @Override
    protected void loadChart(ChartParams params) {
        // Nothing is requested without filter params or a host activity, since the request and the
        // loading dialog both go through mActivity.
        if (params == null || mActivity == null) {
            return;
        }
        loadChart2(params);
    }

    private void loadChart2(ChartParams params) {
        DialogUtil.showLoading(mActivity);
        String url = ApiConst.getUrl("/platform/mobile/fineReport/getFineReportStatistics.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("beginYear", params.getBeginYear());
        paramsNotEmpty.put("materialId", params.getMaterialNameCode());
        paramsNotEmpty.put("materialName", params.getMaterialName());
        // These fields go into every request; addParams then lets a subclass add more.
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("typeStyle", "MaterialStatistics");
        addParams(paramsNotEmpty, params);
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // The loading dialog is dismissed on both the error path and the success path.
                DialogUtil.dismissLoading(mActivity);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                DialogUtil.dismissLoading(mActivity);
                BaseOriginal<Chart> chart = new Gson().fromJson(response, new TypeToken<BaseOriginal<Chart>>() {
                }.getType());
                List<BarEntry> values1 = new ArrayList<>();
                for (Chart chart2 : chart.getRows()) {
                    // Both x and y are parsed from the row's values by MyStringUtil.parseNumber
                    // and cast to float for the bar entry.
                    values1.add(new BarEntry((float) MyStringUtil.parseNumber((Object) xValue(chart2)), (float) MyStringUtil.parseNumber((Object) chart2.getIN_NUM())));
                }

                BarDataSet set1 = new BarDataSet(values1, "入库数");
                set1.setColors(new int[]{ColorTemplate.f[3]});
                // The single data set goes to showData for mChart.
                showData(mChart, set1);
            }
        });
    }

    /**
     * The x axis's unit, a row's x value and the request's further fields: a month here, a year
     * over a range of years in ProductYearChartFragment.
     */
    protected String xUnit() {
        return "月";
    }

    protected String xValue(Chart chart) {
        return chart.getMONTH();
    }

    protected void addParams(ParamsNotEmpty paramsNotEmpty, ChartParams params) {
    }
}
