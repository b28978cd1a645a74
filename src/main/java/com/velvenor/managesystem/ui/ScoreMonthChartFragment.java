/*
 * Loads a year's reward and punishment score totals for the current user and the chosen job code,
 * and draws them as two bar charts with one data set per person. loadChart posts to the statistics
 * endpoint only when the fragment has an activity and params are given. The response rows are
 * grouped by FULLNAME into reward and punishment entry lists, and both entries of a row share the
 * same x value. The axis unit, the x value of a row and any extra request fields come from xUnit,
 * xValue and addParams, so overriding those three reshapes the charts without touching the fetch.
 */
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ScoreMonthChartFragment extends BaseChartFragment {
    /**
     * Shared by the y-axis formatters of both charts. The pattern has no fraction part and groups
     * digits, so 12345.6 is formatted as 12,346 with the default locale's grouping separator.
     */
    private DecimalFormat decimalFormat;

    public ScoreMonthChartFragment() {
        decimalFormat = new DecimalFormat("###,###,###");
    }

    /**
     * Reward chart: x labels are the truncated x value plus the unit, e.g. 3.0 gives 3月; y labels
     * are the grouped score plus the 分 suffix.
     */
    @Override
    protected ChartConfig createFirstConfig() {
        return new ChartConfig(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return (int) v + xUnit();
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return decimalFormat.format(v) + "分";
            }
        }, "员工奖励积分" + xUnit() + "度对比");
    }

    /**
     * Punishment chart: the same as the reward chart, except that the y suffix has a leading space
     * and the title differs.
     */
    @Override
    protected ChartConfig createSecondConfig() {
        return new ChartConfig(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return (int) v + xUnit();
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return decimalFormat.format(v) + " 分";
            }
        }, "员工惩罚积分" + xUnit() + "度对比");
    }

    @Override
    protected void loadChart(ChartParams params) {
        // Both conditions are folded into one flag. Without an activity there is nothing to post
        // through or to show the loading dialog on, so nothing is fetched.
        boolean hasErrorMsg = mActivity == null;
        hasErrorMsg |= params == null;
        if (!hasErrorMsg) {
            fetchChartData(params);
        }
    }

    private void fetchChartData(ChartParams params) {
        // The loading dialog is dismissed in both callbacks below, on error as well as on success.
        DialogUtil.showLoading(mActivity);
        String url = ApiConst.getFullUrl("/platform/mobile/fineReport/getFineReportStatistics.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("beginYear", params.getBeginYear());
        // memberCode comes from the inherited current user, and typeStyle is fixed for this
        // report.
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("typeStyle", "DyrewardStatistics");
        paramsNotEmpty.put("keypositionCode", params.getJobCode());
        // The subclass hook runs last, so its extra fields join the fixed ones before the request
        // is posted.
        addParams(paramsNotEmpty, params);
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // On error only the dialog is closed; the charts keep whatever they showed before.
                DialogUtil.dismissLoading(mActivity);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                DialogUtil.dismissLoading(mActivity);
                BaseOriginal<Chart> original = new Gson().fromJson(response,
                        new TypeToken<BaseOriginal<Chart>>() {
                        }.getType());
                // LinkedHashMap keeps people in the order of their first row, so data set order
                // and colour follow the response order.
                LinkedHashMap<String, List<BarEntry>> mapReward = new LinkedHashMap<>();
                LinkedHashMap<String, List<BarEntry>> mapPunish = new LinkedHashMap<>();
                for(Chart obj : original.getRows()) {
                    List<BarEntry> rewardEntries = mapReward.get(obj.getFULLNAME());
                    List<BarEntry> punishEntries = mapPunish.get(obj.getFULLNAME());
                    // Both maps get a list for every name, so the two charts always hold the same
                    // people in the same order.
                    if (rewardEntries == null) {
                        rewardEntries = new ArrayList<>();
                        mapReward.put(obj.getFULLNAME(), rewardEntries);
                    }
                    if (punishEntries == null) {
                        punishEntries = new ArrayList<>();
                        mapPunish.put(obj.getFULLNAME(), punishEntries);
                    }
                    // The unit text is stripped from the row's x value before it is converted to a
                    // number. The reward bar and the punishment bar of the row share this x
                    // position.
                    float x = (float) MyStringUtil.toDouble((Object) MyStringUtil.replace(xValue(obj), xUnit(), ""));
                    float y = (float) MyStringUtil.toDouble((Object) obj.getREW_VALUE());
                    rewardEntries.add(new BarEntry(x, y, "奖励" + obj.getFULLNAME()));

                    // y is reused for the punishment value, and the label prefix tells this entry
                    // apart from the reward one.
                    y = (float) MyStringUtil.toDouble((Object) obj.getPUN_VALUE());
                    punishEntries.add(new BarEntry(x, y, "扣除" + obj.getFULLNAME()));
                }
                ArrayList<BarDataSet> sets = new ArrayList<>();
                ArrayList<BarDataSet> sets2 = new ArrayList<>();
                // i % 4 cycles through indices 0 to 3 of ColorTemplate.f, so a fifth person reuses
                // the first person's colour. The counter restarts for the punishment loop, and
                // since both maps hold the same keys in the same order, each person gets the same
                // colour on both charts.
                int i = 0;
                for (Map.Entry<String, List<BarEntry>> entry : mapReward.entrySet()) {
                    BarDataSet set1 = new BarDataSet(entry.getValue(), entry.getKey());
                    set1.setColors(new int[]{ColorTemplate.f[i % 4]});
                    sets.add(set1);
                    i++;
                }
                i = 0;
                for (Map.Entry<String, List<BarEntry>> entry : mapPunish.entrySet()) {
                    BarDataSet set1 = new BarDataSet(entry.getValue(), entry.getKey());
                    set1.setColors(new int[]{ColorTemplate.f[i % 4]});
                    sets2.add(set1);
                    i++;
                }
                // The first chart gets the reward sets, matching createFirstConfig, and the second
                // gets the punishment sets.
                showData(mChart, sets.toArray(new BarDataSet[sets.size()]));
                showData(mChart2, sets2.toArray(new BarDataSet[sets2.size()]));
            }
        });
    }

    /**
     * The x axis's unit (it also names the charts: 月度/年度), a row's x value and the request's
     * further fields: a month here, a year over a range of years in ScoreYearChartFragment.
     */
    protected String xUnit() {
        return "月";
    }

    /**
     * By default the x value is the row's MONTH field.
     */
    protected String xValue(Chart chart) {
        return chart.getMONTH();
    }

    /**
     * Empty by default, so the month chart posts only the four fixed fields.
     */
    protected void addParams(ParamsNotEmpty paramsNotEmpty, ChartParams params) {
    }
}
