/*
 * Base for screens that show one or two MPAndroidChart bar charts driven by a ChartParams object.
 * initData takes the params, onCreateView inflates the one- or two-chart layout based on them, and
 * initView configures each chart from a subclass-supplied ChartConfig before asking the subclass
 * to load data through loadChart. The year row, the refresh menu item and the query screen each
 * change or reuse the same params and call loadChart again. showData and setupGroupSpacing turn
 * one or more data sets into plain or grouped bars.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYearTimeDialogFragment;
import com.velvenor.managesystem.entity.ChartConfig;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.widget.XYMarkerView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 数据统计图的父类
 */

public abstract class BaseChartFragment extends BaseFragment {
    /**
     * Current filter state shared by the year picker, the menu actions and loadChart; applyParams
     * replaces it wholesale.
     */
    ChartParams params;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.chart2)
    BarChart mChart2;
    @BindView(R.id.slv_year)
    SingleLineViewNew mSlvYear;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    /**
     * Configs supplied by the subclass; a null config means that chart is not set up.
     */
    private ChartConfig firstConfig;
    private ChartConfig secondConfig;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty-titled ChartParams when the passed params are not chart params;
        // params must be set here before onCreateView reads it.
        params = mBaseParams instanceof ChartParams ? ((ChartParams) mBaseParams) : new ChartParams("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // Whichever layout is inflated must provide all five bound view ids, because the binding
        // requires each one.
        if (params.isShowSecondChart()) {
            view = inflater.inflate(R.layout.fragment_chart_two, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_chart_one, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(params.getTitle());
        // The year row is only made visible here and never hidden, so its hidden state comes from
        // the layout.
        if (params.isShowYear()) {
            mSlvYear.setVisibility(View.VISIBLE);
        }
        mSlvYear.setTextContent(params.getBeginYear());
        mSlvYear.setOnClickContentListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker starts at the current begin year; a picked date sets both the begin
                // and the end year to that year, so the chart covers one year, while a null date
                // changes nothing.
                showDialog(BaseYearTimeDialogFragment.newInstance(MyDateUtil.toDate(params.getBeginYear()))
                        .setCallBack(new BaseYearTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                if (date != null) {
                                    params.setBeginYear(MyDateUtil.formatDate(date, "yyyy"));
                                    params.setEndYear(params.getBeginYear());
                                    mSlvYear.setTextContent(MyDateUtil.formatDate(date, "yyyy"));
                                    loadChart(params);
                                }
                            }
                        })
                );
            }
        });

        firstConfig = createFirstConfig();
        secondConfig = createSecondConfig();
        // Each chart is configured and given an empty data set first, so it shows an empty chart
        // until loadChart delivers data.
        if (firstConfig != null) {
            mTvTitle1.setVisibility(MyStringUtil.isBlank(firstConfig.getTitle()) ? View.GONE : View.VISIBLE);
            mTvTitle1.setText(firstConfig.getTitle());
            setupChart(mChart, firstConfig.getxAxis(), firstConfig.getyAxis());
            showData(mChart, new BarDataSet(new ArrayList<BarEntry>(), ""));
        }
        // The second chart is prepared only when its view is visible, which the chosen layout
        // decides.
        if (secondConfig != null && mChart2.getVisibility() == View.VISIBLE) {
            mTvTitle2.setVisibility(MyStringUtil.isBlank(secondConfig.getTitle()) ? View.GONE : View.VISIBLE);
            mTvTitle2.setText(secondConfig.getTitle());
            setupChart(mChart2, secondConfig.getxAxis(), secondConfig.getyAxis());
            showData(mChart2, new BarDataSet(new ArrayList<BarEntry>(), ""));
        }
        // Loads with the initial params once both charts are configured.
        loadChart(params);
    }

    /**
     * 创建第一个统计视图的配置（如果有第二个，请修改isShowSecondChart()的值）
     *
     * @return 视图搭建配置、null则不展示
     */
    protected abstract ChartConfig createFirstConfig();

    /**
     * Called after setup, on refresh, after a year pick and after a query; it always receives the
     * shared params object.
     */
    protected abstract void loadChart(ChartParams params);

    /**
     * 创建第二个统计视图的配置（有1或2个视图，只需要createFirstConfig，如果有第二个，请修改isShowSecondChart()的值）
     *
     * @return 视图搭建配置、null则不展示
     */
    protected abstract ChartConfig createSecondConfig();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu.FIRST + 2 is the refresh item id, kept apart from the search item id Menu.FIRST and
        // its request code Menu.FIRST + 1.
        MenuUtil.addItem(menu, Menu.FIRST + 2, R.string.refresh)
                .setIcon(R.drawable.refresh)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(Menu.FIRST + 2).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                loadChart(params);
                return true;
            }
        });
        // The search item is only added when the params allow it; its result returns with request
        // code Menu.FIRST + 1.
        if (params.isShowSearch()) {
            MenuUtil.addItem(menu, Menu.FIRST, R.string.query)
                    .setIcon(R.drawable.search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(Menu.FIRST).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    startQuery(params, Menu.FIRST + 1);
                    return true;
                }
            });
        }
    }

    /**
     * Opens ChartQueryActivity with the current params; a subclass can override this to use
     * another query screen.
     */
    protected void startQuery(ChartParams params, int requestCode) {
        BaseVolleyActivity.newInstance(this, ChartQueryActivity.class, params, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are dropped without reaching the super class; OK results with
        // other codes are passed to it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Menu.FIRST + 1:
                    ChartParams result = ((ChartParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS));
                    applyParams(result);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Replaces the whole params object with the query screen's result, shows its year in the year
     * row, then reloads.
     */
    protected void applyParams(ChartParams result) {
        params = result;
        mSlvYear.setTextContent(params.getBeginYear());
        loadChart(params);
    }

    protected void setupChart(BarChart mChart, final IAxisValueFormatter xAxisFormatter, final IAxisValueFormatter
            yAxisFormatter) {
        // A null chart is skipped.
        if (mChart == null) return;
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole values, so each bar index gets at most one label.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Both axes start at 0 and leave 15 percent headroom above the tallest bar.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(yAxisFormatter);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        // The marker shown on tap formats its values with the same axis formatters.
        XYMarkerView mv = new XYMarkerView(getActivity(), xAxisFormatter, yAxisFormatter);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    void showData(BarChart mChart, BarDataSet... barDataSets) {
        // Hidden or null charts are skipped, so a chart that is not visible is never given data.
        if (mChart == null || mChart.getVisibility() != View.VISIBLE) return;
        // Passing no data sets falls back to one empty set, so the chart is still cleared.
        if (barDataSets == null || barDataSets.length == 0) {
            barDataSets = new BarDataSet[]{new BarDataSet(new ArrayList<BarEntry>(), "")};
        }
        BarData data = new BarData(barDataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.9f);
        // A bar width of 0.9 holds for a single set; grouped sets override it in
        // setupGroupSpacing.
        data.setDrawValues(false);
        mChart.setData(data);
        // Group spacing applies only when several data sets with entries are shown side by side.
        if (barDataSets.length > 1 && !barDataSets[0].getValues().isEmpty()) {
            // The x range runs from the first entry's x to the last entry's x plus 1, e.g. entries
            // at x 0 to 11 give a range of 0 to 12, one unit per group.
            setupGroupSpacing(mChart, barDataSets[0].getEntryForIndex(0).getX(),
                    barDataSets[0].getEntryForIndex((barDataSets[0].getValues().size() - 1)).getX() + 1, barDataSets.length);
        }
        // Both the data and the chart are told of the change before the bars are animated upward
        // over 3000 ms.
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.animateY(3000);
    }

    /**
     * 分组柱状图的缩放设置
     *
     * @param mChart      chart
     * @param startIndex  开始的x值
     * @param maxX        x轴的最大值
     * @param sampleCount 每组的柱子数
     */
    private void setupGroupSpacing(BarChart mChart, float startIndex, float maxX, float sampleCount) {
        // The bar width is chosen so that each group spans exactly one x unit: (barWidth +
        // barSpace) * sampleCount + groupSpace = 1. With 2 sets, barWidth = 0.94 / 2 - 0.02 =
        // 0.45, and 2 * 0.47 + 0.06 = 1.
        float groupSpace = 0.06f;
        float barSpace = 0.02f;
        float barWidth = (1 - groupSpace) / sampleCount - barSpace;
        mChart.getBarData().setBarWidth(barWidth);
        mChart.getXAxis().setAxisMinimum(startIndex);
        mChart.getXAxis().setAxisMaximum(maxX);
        // groupBars lays the groups out from startIndex, which is why the axis minimum is set to
        // the same value.
        mChart.groupBars(startIndex, groupSpace, barSpace);
    }
}
