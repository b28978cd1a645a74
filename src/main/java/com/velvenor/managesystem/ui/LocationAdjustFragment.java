package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 校准签到位置: 重新定位并在地图上标出当前位置, 点击地址再次定位; 确定后以RESULT_OK返回, 签到界面随之
 * 重新定位。
 */
public class LocationAdjustFragment extends LocationFragment {
    private LocationUtil locationUtil;

    @Override
    public void initData() {
        super.initData();
        locationUtil = LocationUtil.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createMapView(inflater, container, savedInstanceState);
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.locationAdjust);
        locate();
    }

    private void locate() {
        addressView.setText(R.string.isrefreshingLoaction);
        locationUtil.setListener(new LocationUtil.SimpleCustomLocationListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                if (!isAdded()) {
                    return;
                }
                addressView.setText(aMapLocation.getAddress());
                mark(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(), null);
            }

            @Override
            public void onFailed() {
                if (isAdded()) {
                    addressView.setText(R.string.noLocation);
                }
            }
        }).startLocation();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_confirm) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
