/*
 * Lets the user recheck their position for sign-in, using the map screen of LocationFragment. Each
 * locate call shows a refreshing text and starts a fix through LocationUtil. On success it shows
 * the address, marks it on the map and stores it in place; on failure it clears place. locate runs
 * once when the view is set up and again each time the address is tapped. Confirm returns place
 * with RESULT_OK, so after a failed or unfinished fix the result carries no coordinates.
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

import com.amap.api.location.AMapLocation;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 校准签到位置: 重新定位并在地图上标出当前位置, 点击地址再次定位; 确定后以RESULT_OK返回标出的地点
 * (EXTRA_LATITUDE, EXTRA_LONGITUDE, EXTRA_ADDRESS), 签到界面以它打卡。
 */
public class LocationAdjustFragment extends LocationFragment {
    /**
     * The extra keys are built from the simple class name, so the receiver must use these
     * constants rather than literal strings.
     */
    public static final String EXTRA_LATITUDE = LocationAdjustFragment.class.getSimpleName() + ".EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = LocationAdjustFragment.class.getSimpleName() + ".EXTRA_LONGITUDE";
    public static final String EXTRA_ADDRESS = LocationAdjustFragment.class.getSimpleName() + ".EXTRA_ADDRESS";
    private LocationUtil locationUtil;
    /**
     * Result intent for the last fix. It starts empty, is rebuilt on each success and is reset on
     * failure.
     */
    private Intent place = new Intent();

    @Override
    public void initData() {
        super.initData();
        locationUtil = LocationUtil.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's map layout without reading a PoiItem, unlike
        // LocationFragment.onCreateView.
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
                // A fix that arrives after the fragment is detached is dropped, because the views
                // and the map may already be gone.
                if (!isAdded()) {
                    return;
                }
                addressView.setText(aMapLocation.getAddress());
                place = new Intent().putExtra(EXTRA_LATITUDE, aMapLocation.getLatitude())
                        .putExtra(EXTRA_LONGITUDE, aMapLocation.getLongitude()).putExtra(EXTRA_ADDRESS, aMapLocation.getAddress());
                mark(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(), null);
            }

            @Override
            public void onFailed() {
                // Clearing place means a later confirm returns an intent without coordinates
                // rather than an older fix.
                place = new Intent();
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
            // Sends whatever place holds at this moment, which may be the empty intent.
            mActivity.setResult(Activity.RESULT_OK, place);
            mActivity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
