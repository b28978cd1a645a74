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

/**
 * 员工绩效年度对比: 所选年份范围内每人每年的奖励积分和惩罚积分, 两个柱状图。
 */
public class ScoreYearChartFragment extends BaseChartFragment {
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###");

    @Override
    protected ChartConfig createFirstConfig() {
        return new ChartConfig(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return (int) v + "年";
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return decimalFormat.format(v) + "分";
            }
        }, "员工奖励积分年度对比");
    }

    @Override
    protected ChartConfig createSecondConfig() {
        return new ChartConfig(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return (int) v + "年";
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return decimalFormat.format(v) + "分";
            }
        }, "员工惩罚积分年度对比");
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
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("typeStyle", "DyrewardStatistics");
        paramsNotEmpty.put("keypositionCode", params.getJobCode());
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
                // One data set a person, in the order the people first appear; x is YEAR.
                LinkedHashMap<String, List<BarEntry>> rewards = new LinkedHashMap<>();
                LinkedHashMap<String, List<BarEntry>> punishments = new LinkedHashMap<>();
                if (original != null && original.getRows() != null) {
                    for (Chart chart : original.getRows()) {
                        if (!rewards.containsKey(chart.getFULLNAME())) {
                            rewards.put(chart.getFULLNAME(), new ArrayList<BarEntry>());
                            punishments.put(chart.getFULLNAME(), new ArrayList<BarEntry>());
                        }
                        float x = (float) MyStringUtil.toDouble((Object) MyStringUtil.replace(chart.getYEAR(), "年", ""));
                        rewards.get(chart.getFULLNAME()).add(new BarEntry(x,
                                (float) MyStringUtil.toDouble((Object) chart.getREW_VALUE()), "奖励" + chart.getFULLNAME()));
                        punishments.get(chart.getFULLNAME()).add(new BarEntry(x,
                                (float) MyStringUtil.toDouble((Object) chart.getPUN_VALUE()), "扣除" + chart.getFULLNAME()));
                    }
                }
                showData(mChart, toSets(rewards));
                showData(mChart2, toSets(punishments));
            }
        });
    }

    private BarDataSet[] toSets(LinkedHashMap<String, List<BarEntry>> map) {
        ArrayList<BarDataSet> sets = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, List<BarEntry>> entry : map.entrySet()) {
            BarDataSet set = new BarDataSet(entry.getValue(), entry.getKey());
            set.setColors(new int[]{ColorTemplate.f[i % 4]});
            sets.add(set);
            i++;
        }
        return sets.toArray(new BarDataSet[sets.size()]);
    }
}
