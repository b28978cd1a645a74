/*
 * Lets the user pick a work location on the map. It starts from the address and coordinates passed
 * in, or from the device's position when either coordinate is missing. The address and the two
 * coordinate strings are shared state: the location callback replaces them, show puts the address
 * on screen and marks the point, and the confirm item returns them. X holds the longitude and Y
 * the latitude, while show and mark take the latitude first, so the two swap places at every call.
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
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 选择作业地点: 地图上标出传入的地点; 点击地址用当前定位替换地点。确定后以RESULT_OK返回地址
 * (EXTRA_ADDRESS)、经度 (EXTRA_TITUDE_X) 和纬度 (EXTRA_TITUDE_Y)。
 */
public class SelectLocationMapFragment extends LocationFragment {
    /**
     * The same keys name the fragment arguments and the extras of the result intent.
     */
    public static final String EXTRA_ADDRESS = SelectLocationMapFragment.class.getSimpleName() + ".EXTRA_ADDRESS";
    public static final String EXTRA_TITUDE_X = SelectLocationMapFragment.class.getSimpleName() + ".EXTRA_TITUDE_X";
    public static final String EXTRA_TITUDE_Y = SelectLocationMapFragment.class.getSimpleName() + ".EXTRA_TITUDE_Y";
    /**
     * Created once in initData; each locate call replaces its listener and starts a new request.
     */
    private LocationUtil locationUtil;
    private String address;
    private String regionX;
    private String regionY;

    public static SelectLocationMapFragment newInstance(String address, String regionX, String regionY) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ADDRESS, address);
        args.putString(EXTRA_TITUDE_X, regionX);
        args.putString(EXTRA_TITUDE_Y, regionY);
        SelectLocationMapFragment fragment = new SelectLocationMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Missing arguments read as an empty bundle, so all three fields stay null and initView
        // falls back to locating.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        address = args.getString(EXTRA_ADDRESS);
        regionX = args.getString(EXTRA_TITUDE_X);
        regionY = args.getString(EXTRA_TITUDE_Y);
        locationUtil = LocationUtil.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createMapView(inflater, container, savedInstanceState);
        // Tapping the address asks for the device's position again and replaces the current point.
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
        setTitleCustom(R.string.selectLocation);
        // Without a starting point the device's location is the first choice.
        if (MyStringUtil.isEmpty(regionX) || MyStringUtil.isEmpty(regionY)) {
            locate();
        } else {
            // regionY goes first as the latitude; a coordinate that does not convert becomes 0.
            show(address, MyStringUtil.toDouble((Object) regionY, 0), MyStringUtil.toDouble((Object) regionX, 0));
        }
    }

    private void locate() {
        // A placeholder is shown until the location callback answers.
        addressView.setText(R.string.isrefreshingLoaction);
        locationUtil.setListener(new LocationUtil.SimpleCustomLocationListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // The callback can arrive after the fragment has left its activity, so it stops
                // before touching any view.
                if (!isAdded()) {
                    return;
                }
                // The doubles are stored as strings, the same form the confirm item returns.
                regionX = String.valueOf(aMapLocation.getLongitude());
                regionY = String.valueOf(aMapLocation.getLatitude());
                show(aMapLocation.getAddress(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }

            @Override
            public void onFailed() {
                if (isAdded()) {
                    // A failed request keeps the previous coordinates and restores the old
                    // address, or the no-location text when there was none.
                    addressView.setText(MyStringUtil.isEmpty(address) ? getString(R.string.noLocation) : address);
                }
            }
        }).startLocation();
    }

    private void show(String newAddress, double latitude, double longitude) {
        // The address is saved so that confirm returns what is on screen.
        address = newAddress;
        addressView.setText(newAddress);
        mark(latitude, longitude, newAddress, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_confirm) {
            // Both coordinates are required; an address alone is not enough to confirm.
            if (MyStringUtil.isEmpty(regionX) || MyStringUtil.isEmpty(regionY)) {
                ToastUtil.show(R.string.noLocation);
                return true;
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_ADDRESS, address);
            data.putExtra(EXTRA_TITUDE_X, regionX);
            data.putExtra(EXTRA_TITUDE_Y, regionY);
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
