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

/**
 * Draws the outbound and inbound quantities per year across a year range as two bar data sets on
 * one chart. loadChart ignores calls that have no params or no activity, and otherwise
 * requestChartData posts the begin year, end year and material filters to the statistics endpoint.
 * The reply is parsed into BaseOriginal rows of Chart, and each row becomes one bar in each set,
 * placed at its year on the x axis. The result goes to showData, inherited from BaseChartFragment.
 */
public class StorageYearChartFragment extends BaseChartFragment
{
    /**
     * The grouping pattern adds thousands separators and drops decimals, so 25000.0 is shown as
     * "25,000".
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###,###");

    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.chart2)
    BarChart mChart2;

    @Override
    protected ChartConfig createFirstConfig()
    {
        return new ChartConfig(
                new IAxisValueFormatter()
                {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis)
                    {
                        // Casting truncates the float, so an x value of a year such as 2021.0 is
                        // labelled with the whole year followed by "年".
                        return (int) value + "年";
                    }
                }, new IAxisValueFormatter()
        {
            @Override
            public String getFormattedValue(float value, AxisBase axis)
            {
                return numberFormat.format(value);
            }
        });
    }

    @Override
    protected ChartConfig createSecondConfig()
    {
        // No configuration is supplied for the second chart.
        return null;
    }

    @Override
    protected void loadChart(ChartParams params)
    {
        // Returns early without a loading dialog when there are no params or the fragment has no
        // host activity.
        if (params == null || mActivity == null)
        {
            return;
        }
        requestChartData(params);
    }

    private void requestChartData(ChartParams params)
    {
        DialogUtil.showLoading(mActivity);
        String url = ApiConst.getAbsoluteUrl("/platform/mobile/fineReport/getFineReportStatistics.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("beginYear", params.getBeginYear());
        // Unlike the month chart, this request sends both ends of the range, so the rows cover
        // several years.
        paramsNotEmpty.put("endYear", params.getEndYear());
        paramsNotEmpty.put("materialId", params.getMaterialNameCode());
        paramsNotEmpty.put("materialName", params.getMaterialName());
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("typeStyle", "MaterialStatistics");
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {
                // On error the dialog is dismissed, and no message is shown; the chart keeps
                // whatever it showed before.
                DialogUtil.dismissLoading(mActivity);

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                DialogUtil.dismissLoading(mActivity);
                Gson gson = new Gson();
                BaseOriginal<Chart> original = gson.fromJson(response,
                        new TypeToken<BaseOriginal<Chart>>()
                        {
                        }.getType());

                List<BarEntry> yValues = new ArrayList<>();
                List<BarEntry> yValues2 = new ArrayList<>();

                // Each row adds a bar with the same x value to both lists, so the outbound and
                // inbound bars for a year line up at the same position.
                for (Chart chart : original.getRows())
                {
                    // YEAR and OUT_NUM are converted to numbers through parseNumber and narrowed
                    // to float; YEAR becomes the x position that the year formatter labels.
                    yValues.add(new BarEntry((float) MyStringUtil.parseNumber((Object) chart.getYEAR()),
                            (float) MyStringUtil.parseNumber((Object) chart.getOUT_NUM())));
                    yValues2.add(new BarEntry((float) MyStringUtil.parseNumber((Object) chart.getYEAR()),
                            (float) MyStringUtil.parseNumber((Object) chart.getIN_NUM())));
                }

                // One set is labelled as the outbound count and the other as the inbound count,
                // each given its own single colour.
                BarDataSet barDataSet = new BarDataSet(yValues, "出库数");
                barDataSet.setColors(new int[]{ColorTemplate.f[2]});

                BarDataSet barDataSet2 = new BarDataSet(yValues2, "入库数");
                barDataSet2.setColors(new int[]{ColorTemplate.f[3]});

                // Both data sets are drawn on the first chart view.
                showData(mChart, barDataSet, barDataSet2);
            }
        });
    }
}
