/*
 * Shows staff attendance check records for a date range on an AMap map, either as coloured points
 * or as orange start and end markers for groups of records. The query values (name, job numbers,
 * check type and dates) come first from the fragment arguments or the current user, and later from
 * the query screen's result. The header, the request and the drawing code all share these values
 * through fields. onCreateView sends the request before inflating. The response handler then
 * centres the camera and draws on aMap, which initViews assigns. Each new query clears the map
 * before reloading.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.entity.AttendanceListOriginal;
import com.velvenor.managesystem.entity.AttendanceParams;
import com.velvenor.managesystem.entity.AttendanceQueryContent;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class AttendanceMapLocalWorkFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Bundle key for the AttendanceParams argument. It is built from the class's simple name plus
     * a fixed suffix.
     */
    public static final String EXTRA_PARAMS = AttendanceMapLocalWorkFragment.class.getSimpleName() + "EXTRA_PARAMS";

    private View rootView;
    private MapView mapView;
    private TextView startDateView, endDateView, nameView;
    private AMap aMap;
    /**
     * Created on the first response, then cleared and refilled by each later response. Both
     * drawing paths read this list.
     */
    private ArrayList<AttendanceDetail> attendanceList;

    /**
     * Picks the drawing mode in refreshMarkers. "in", "out" and "" draw points, and any other
     * value draws routes. initQuery sets it to "" on the first build, so this "in" is overwritten
     * before any drawing.
     */
    private String checkType = "in";
    private String name, jobNos, startDate, endDate;
    /**
     * Stays null until the user opens the query screen. Once set, initQuery keeps the current
     * fields instead of rereading the arguments.
     */
    private AttendanceQueryContent queryContent;

    /**
     * The arguments must hold an AttendanceParams, because initQuery casts them to that type.
     */
    public static Fragment newInstance(BaseParams params) {
        AttendanceMapLocalWorkFragment fragment = new AttendanceMapLocalWorkFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAMS, params);
        fragment.setArguments(args);

        return fragment;
    }

    private void initQuery() {
        // made beside 110's punch tab, it leaves that tab's title (the pager retitles as the tab is picked)
        if (getUserVisibleHint()) {
            setTitleCustom(R.string.sign_map);
        }
        // With no params, each field falls back to the current user's name or job number, or to
        // the default dates. The second argument of each defaultIfEmpty call repeats that same
        // fallback.
        CurrentUser currentUser = CurrentUser.newInstance(getActivity());

        // Only reads the arguments while no query has been made. If the view is created again
        // after a query, the query's values are kept.
        if (queryContent == null) {
            checkType = "";
            AttendanceParams params = (AttendanceParams) getArguments().getSerializable(EXTRA_PARAMS);

            name = MyStringUtil.defaultIfEmpty(params != null ? params.getNames() : currentUser.getRealName(),
                    currentUser.getRealName());
            jobNos = MyStringUtil.defaultIfEmpty(params != null ? params.getJobNos() : currentUser.getJobNumber(),
                    currentUser.getJobNumber());
            startDate = MyStringUtil.defaultIfEmpty(params != null ? params.getStartDate() : MyDateUtil.defaultStartDate(),
                    MyDateUtil.defaultStartDate());
            endDate = MyStringUtil.defaultIfEmpty(params != null ? params.getEndDate() : MyDateUtil.defaultEndDate(),
                    MyDateUtil.defaultEndDate());
        }

        // The response handler uses aMap. initViews assigns aMap right after this call returns in
        // onCreateView.
        loadAttendanceData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initQuery();
        rootView = inflater.inflate(R.layout.fragment_attendance_map, container, false);

        initViews(savedInstanceState);
        return rootView;
    }

    private void initViews(Bundle savedInstanceState) {
        nameView = (TextView) rootView.findViewById(R.id.tv_name_signHeader);
        startDateView = (TextView) rootView.findViewById(R.id.tv_startDate_signHeader);
        endDateView = (TextView) rootView.findViewById(R.id.tv_endDate_signHeader);
        mapView = (MapView) rootView.findViewById(R.id.mv_map);
        // The AMap MapView needs the fragment's lifecycle calls forwarded, starting with this
        // onCreate. The overrides below forward resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        rootView.findViewById(R.id.ll_mapHeader).setOnClickListener(this);

        updateHeader();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            getActivity().finish();
            break;
        case R.id.menu_item_query:
            queryAttendance();
            break;

        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    private void queryAttendance() {
        // Saves the current values so the query screen opens pre-filled. Setting this field also
        // stops initQuery from rereading the arguments later.
        queryContent = new AttendanceQueryContent(name, jobNos, checkType, startDate, endDate);
        Intent intent = new Intent(getActivity(), AttendanceQueryActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceMapFragment.extra_query", queryContent);
        // Request code 0 is the one onActivityResult checks. The same extra key carries the edited
        // query back.
        startActivityForResult(intent, 0);
    }

    private void loadAttendanceData() {
        String url = "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriod.ht";
        url = ApiConst.getUrl(url);
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Asks for up to 1000 rows in a single request, which caps how many records can be drawn.
        params.put("rows", "1000");
        params.put("jobNos", jobNos);
        params.put("begindate", startDate);
        params.put("enddate", endDate);

        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                AttendanceListOriginal original = new Gson().fromJson(response,
                        AttendanceListOriginal.class);
                List<AttendanceDetail> currentList = original.getList();

                if (attendanceList == null) {
                    attendanceList = new ArrayList<>();
                }

                // Reuses one list across loads. Old records are replaced, not appended, so only
                // the latest query's records are drawn.
                attendanceList.clear();
                attendanceList.addAll(currentList);

                // Markers are not removed here. Only onActivityResult clears the map before a
                // reload, so the first load draws on an empty map.
                moveCameraToFirstPoint(attendanceList);
                refreshMarkers();
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        }, false, false);
    }

    // Centers the map on the first record that has coordinates.
    private void moveCameraToFirstPoint(List<AttendanceDetail> list) {
        CameraUpdate cameraUpdate = null;
        // Example: the first record has empty coordinates and the second has "31.2" and "121.5".
        // The camera then animates to (31.2, 121.5) at zoom 12 with no tilt or bearing. If no
        // record has both values, the camera stays where it is.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getLatitude())
                    && !TextUtils.isEmpty(list.get(i).getLongitude())) {
                double latitude = Double.parseDouble(list.get(i).getLatitude());
                double longitude = Double.parseDouble(list.get(i).getLongitude());
                cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(latitude, longitude), 12f, 0, 0));
                aMap.animateCamera(cameraUpdate);
                break;
            }
        }
    }

    private void updateHeader() {
        // Builds the header as the staff label followed by the name between the lessThan and
        // moreThan strings.
        String nameDesc = MyStringUtil.concat(new String[]{getString(R.string.staff),
                getString(R.string.lessThan), name, getString(R.string.moreThan)});
        nameView.setText(nameDesc);
        startDateView.setText(startDate);
        endDateView.setText(endDate);
    }

    private void refreshMarkers() {
        // A null checkType from the query screen matches none of these and goes to drawRoutes.
        if ("in".equalsIgnoreCase(checkType)
                || "out".equalsIgnoreCase(checkType)
                || "".equalsIgnoreCase(checkType)) {
            drawPoints();
        } else {
            drawRoutes();
        }
    }

    // Groups consecutive records with the same outId and marks each group's start and end.
    private void drawRoutes() {
        List<LatLng> pointList = new ArrayList<>();
        String outId = "";
        boolean newOne = true;

        // A group ends at a record with a different or empty outId. Records without coordinates
        // are skipped and do not end a group, and the outId is picked again only after a group is
        // flushed. For example, outIds A, A, B, B or A, A, empty, B, B, all with coordinates, give
        // two groups of two points.
        for (int i = 0; i < attendanceList.size(); i++) {
            if (!TextUtils.isEmpty(attendanceList.get(i).getOutId())) {
                if (newOne) {
                    outId = attendanceList.get(i).getOutId();
                }

                // The comparison ignores case, so outIds "a1" and "A1" fall in the same group.
                if (outId.equalsIgnoreCase(attendanceList.get(i).getOutId())) {
                    if (!TextUtils.isEmpty(attendanceList.get(i).getLatitude())
                            && !TextUtils.isEmpty(attendanceList.get(i).getLongitude())) {
                        double latitude = Double.parseDouble(attendanceList.get(i).getLatitude());
                        double longitude = Double.parseDouble(attendanceList.get(i).getLongitude());
                        LatLng latLngOld = new LatLng(latitude, longitude);
                        pointList.add(latLngOld);
                        newOne = false;
                    }
                } else {
                    // newOne is false only while pointList holds points, so this branch always
                    // flushes a group. After the flush newOne is true, and the retried record sets
                    // the new outId. That keeps the i-- from repeating forever.
                    if (pointList.size() != 0) {
                        addStartEndMarkers(pointList);
                        pointList.clear();
                        newOne = true;
                        // the record of another outId starts the next group
                        i--;
                    }
                }
            } else {
                if (pointList.size() != 0) {
                    addStartEndMarkers(pointList);
                    pointList.clear();
                    newOne = true;
                }
            }
        }

        // Flushes the last group, which no differing record followed.
        if (pointList.size() > 0) {
            addStartEndMarkers(pointList);
        }
    }

    /**
     * Expects a non-empty list, and drawRoutes only calls it with one. One marker goes on the
     * group's last point and the other on its first, both orange, with their info windows opened.
     * A single-point group gets two markers on the same spot.
     */
    private void addStartEndMarkers(List<LatLng> pointList) {
        Marker startMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(pointList.get(pointList.size() - 1).latitude,
                        pointList.get(pointList.size() - 1).longitude))
                .title("起点")
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        Marker endMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(pointList.get(0).latitude,
                        pointList.get(0).longitude))
                .title("终点")
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        startMarker.showInfoWindow();
        endMarker.showInfoWindow();
    }

    private void drawPoints() {
        for (int i = 0; i < attendanceList.size(); i++) {
            if (!TextUtils.isEmpty(attendanceList.get(i).getLatitude())
                    && !TextUtils.isEmpty(attendanceList.get(i).getLongitude())) {
                double latitude = Double.parseDouble(attendanceList.get(i).getLatitude());
                double longitude = Double.parseDouble(attendanceList.get(i).getLongitude());
                LatLng latLngOld = new LatLng(latitude, longitude);

                MarkerOptions options = new MarkerOptions().position(latLngOld);
                options.title(attendanceList.get(i).getName());
                // getCheckTime is treated as epoch milliseconds and shown as full date and time.
                // The snippet puts the location under it, separated by the lineBreak string.
                String title = MyDateUtil.format(new Date(attendanceList.get(i).getCheckTime()), "yyyy-MM-dd HH:mm:ss");
                options.snippet(MyStringUtil.concat(new String[]{title,
                        getString(R.string.lineBreak), attendanceList.get(i).getLocation()}));
                Marker marker = aMap.addMarker(options);

                // checkType 0 is blue, 1 is red and 2 is orange. Any other value keeps the
                // marker's default icon.
                if (attendanceList.get(i).getCheckType() == 0) {
                    marker.setIcon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                }

                if (1 == attendanceList.get(i).getCheckType()) {
                    marker.setIcon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_RED));
                }

                if (2 == attendanceList.get(i).getCheckType()) {
                    marker.setIcon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled query screen leaves the current fields and markers unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            queryContent = (AttendanceQueryContent) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.AttendanceMapFragment.extra_query");
            name = queryContent.getName();
            jobNos = queryContent.getJobNos();
            // The returned checkType decides whether the reload draws points or routes.
            checkType = queryContent.getCheckType();
            startDate = queryContent.getBegincheckTime();
            endDate = queryContent.getEndcheckTime();

            updateHeader();
            // Removes the previous markers before the new load draws, so results from different
            // queries never mix.
            aMap.clear();
            loadAttendanceData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Tapping the header opens the same query screen as the menu item.
        case R.id.ll_mapHeader:
            queryAttendance();
            break;

        default:
            break;
        }
    }
}
