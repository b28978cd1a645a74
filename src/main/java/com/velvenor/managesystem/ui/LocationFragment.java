/*
 * Shows one point of interest on an AMap 2D map, with its title and address in a bar above it.
 * newInstance stores the PoiItem in the arguments, and onCreateView builds the map through
 * createMapView and marks the point with mark. Subclasses share these two helpers and the
 * package-private mapView and addressView. The fragment forwards its resume, pause, save and
 * destroy calls to the MapView, which needs them to draw and to release itself.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 在地图上显示一个地点(PoiItem): 标记它的坐标, 上方显示名称和地址。没有地点时只显示没有位置信息。
 */
public class LocationFragment extends BaseFragment {
    /**
     * Argument key for the parcelable PoiItem.
     */
    private static final String EXTRA_POI = "com.velvenor.managesystem.ui.EXTRA_NAME";
    private PoiItem poiItem;
    MapView mapView;
    TextView addressView;

    public static LocationFragment newInstance(PoiItem poiItem) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_POI, poiItem);
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createMapView(inflater, container, savedInstanceState);
        // Arguments are read after the views exist, because the no-location case writes into
        // addressView.
        poiItem = getArguments().getParcelable(EXTRA_POI);
        setTitleCustom(R.string.locationDetail);
        LatLonPoint point = poiItem == null ? null : poiItem.getLatLonPoint();
        // No item, or an item without coordinates, shows only the no-location text and leaves the
        // map unmarked.
        if (point == null) {
            addressView.setText(R.string.noLocationInfo);
            return view;
        }
        // Joins title and snippet with two spaces; for example, title "Gate" and snippet "North
        // Rd" give "Gate  North Rd".
        addressView.setText(MyStringUtil.concat(new String[]{poiItem.getTitle(), "  ", poiItem.getSnippet()}));
        mark(point.getLatitude(), point.getLongitude(), poiItem.getTitle(), poiItem.getSnippet());
        return view;
    }

    /** 填入fragment_location布局, 取出地址栏和地图。 */
    View createMapView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        addressView = (TextView) view.findViewById(R.id.tv_address_location);
        mapView = (MapView) view.findViewById(R.id.mv_map);
        // MapView needs onCreate with the saved state before any other use; the later lifecycle
        // calls rely on it.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    /** 地图上只标出这一点并移到它。 */
    void mark(double latitude, double longitude, String title, String snippet) {
        LatLng latLng = new LatLng(latitude, longitude);
        AMap aMap = mapView.getMap();
        // Clearing first keeps a single marker when mark is called again, as happens on each new
        // fix in LocationAdjustFragment.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng).title(title).snippet(snippet));
        // Zoom level 16, with no tilt and no bearing.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16f, 0, 0)));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused and destroyed before the fragment's own calls and resumed after them.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map state is saved into the bundle that later comes back to createMapView and from
        // there to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
