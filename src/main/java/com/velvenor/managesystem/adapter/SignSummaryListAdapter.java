/*
 * Renders SignSummaryOriginal.SignSummaryContent entries in adapter_attendance_summary rows whose
 * root is a SwipeLayout. getView reuses recycled rows through a ViewHolder kept in the view tag.
 * It then writes the date, staff, department, status and group, plus a time range built from the
 * sign-in and sign-out times. The swipe button, work-day label and photo are hidden on every bind,
 * and isEmpty always answers false.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.velvenor.managesystem.entity.SignSummaryOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class SignSummaryListAdapter extends ArrayAdapter<SignSummaryOriginal.SignSummaryContent> {
  private LayoutInflater inflater;

  public SignSummaryListAdapter(Context context, List<SignSummaryOriginal.SignSummaryContent> objects) {
    super(context, 0, objects);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.adapter_attendance_summary, parent, false);
      // The cast requires the inflated root to be a SwipeLayout, which the holder keeps and
      // getView returns as the row.
      viewHolder = ViewHolder.create((SwipeLayout) convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();

    }
    // Hiding the swipe button on each bind keeps recycled rows consistent, since nothing in this
    // adapter ever shows it.
    viewHolder.swipeButtonLayout.setVisibility(View.GONE);
    SignSummaryOriginal.SignSummaryContent attendanceDeliveryItem = getItem(position);
    // Builds the date line from three strings; e.g. month "3", date "15" and weekday "五" give
    // "3月15日  星期五", with two spaces before the weekday part.
    viewHolder.dateView.setText(String.format("%s月%s日  星期%s", attendanceDeliveryItem.getSignInMonth(), attendanceDeliveryItem.getSignInDate(), attendanceDeliveryItem.getWeekDay()));
    viewHolder.staffNameView.setText(attendanceDeliveryItem.getStaffName());
    viewHolder.deptNameView.setText(attendanceDeliveryItem.getDeptName());
    viewHolder.statusNameView.setText(attendanceDeliveryItem.getAttendStatusName());
    // Only "T" or "F", in any case, change the work-day colour; any other value, null included,
    // keeps whatever colour the recycled view had last.
    if ("T".equalsIgnoreCase(attendanceDeliveryItem.getIfWorkDay())) {
      viewHolder.workDayView.setTextColor(getContext().getResources().getColor(R.color.blue_textColor));
    } else if ("F".equalsIgnoreCase(attendanceDeliveryItem.getIfWorkDay())) {
      viewHolder.workDayView.setTextColor(getContext().getResources().getColor(R.color.red));
    }

    // Visibility is set both ways so that a recycled row that hid its group label shows it again
    // when the next item has a group name.
    if (!TextUtils.isEmpty(attendanceDeliveryItem.getAttendGroupName())) {
      viewHolder.groupNameView.setVisibility(View.VISIBLE);
      viewHolder.groupNameView.setText(attendanceDeliveryItem.getAttendGroupName());
    } else {
      viewHolder.groupNameView.setVisibility(View.GONE);
    }
    String startTime = "";
    // Each time is parsed and reformatted to HH:mm only when present, so a missing value stays an
    // empty string and never reaches MyDateUtil.parse.
    if (!TextUtils.isEmpty(attendanceDeliveryItem.getPsignInTime())) {
      startTime = MyDateUtil.format(MyDateUtil.parse(attendanceDeliveryItem.getPsignInTime()), "HH:mm");
    }
    String endTime = "";
    if (!TextUtils.isEmpty(attendanceDeliveryItem.getPsignOutTime())) {
      endTime = MyDateUtil.format(MyDateUtil.parse(attendanceDeliveryItem.getPsignOutTime()), "HH:mm");
    }
    // The range line is hidden only when both ends are empty; with one end present the other side
    // stays blank, e.g. a lone sign-in at 08:30 shows "08:30 ~ ".
    if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
      viewHolder.signTimeRangeView.setVisibility(View.GONE);
    } else {
      viewHolder.signTimeRangeView.setVisibility(View.VISIBLE);
      viewHolder.signTimeRangeView.setText(String.format("%s ~ %s", startTime, endTime));
    }

    // These run last, so they override any earlier state and neither view is visible in rows from
    // this adapter.
    viewHolder.workDayView.setVisibility(View.GONE);
    viewHolder.photoView.setVisibility(View.GONE);
    return viewHolder.rootLayout;
  }

  /**
   * Always reporting non-empty stops an AdapterView from swapping in its empty view, even when the
   * list has zero items.
   */
  @Override
  public boolean isEmpty() {
    return false;
  }

  /**
   * Holds one row's child views; staffNameView alone is not final, but it is assigned only in the
   * constructor.
   */
  private static class ViewHolder {
    public final SwipeLayout rootLayout;
    public final TextView signTimeRangeView;
    public final TextView deptNameView;
    public final TextView dateView;
    public final TextView signInView;
    public final TextView workDayView;
    public final ImageView swipeButtonLayout;
    public TextView staffNameView;

    public final ImageView photoView;
    public final TextView groupNameView;
    public final TextView statusNameView;

    private ViewHolder(SwipeLayout swipeLayout, TextView signTimeRangeView,
                       TextView deptNameView, TextView dateView, TextView signInView, TextView workDayView,
                       ImageView swipeButtonLayout, TextView staffNameView,
                       ImageView photoView, TextView groupNameView, TextView statusNameView) {
      this.rootLayout = swipeLayout;
      this.signTimeRangeView = signTimeRangeView;
      this.deptNameView = deptNameView;
      this.dateView = dateView;
      this.signInView = signInView;
      this.workDayView = workDayView;
      this.swipeButtonLayout = swipeButtonLayout;
      this.staffNameView = staffNameView;
      this.photoView = photoView;
      this.groupNameView = groupNameView;
      this.statusNameView = statusNameView;
    }

    public static ViewHolder create(SwipeLayout layout) {
      // Ids don't follow the holder names: tv_name shows the time range, tv_time the date and
      // tv_sinOut the work-day label, and ll_swipe is cast to ImageView.
      TextView signTimeRangeView = (TextView) layout.findViewById(R.id.tv_name_attendanceSummary);
      TextView deptNameView = (TextView) layout.findViewById(R.id.tv_deptName_attendanceSummary);
      TextView dateView = (TextView) layout.findViewById(R.id.tv_time_attendanceSummary);
      TextView signInView = (TextView) layout.findViewById(R.id.tv_sinIn_attendanceSummary);
      TextView workDayView = (TextView) layout.findViewById(R.id.tv_sinOut_attendanceSummary);
      ImageView swipeButtonLayout = (ImageView) layout.findViewById(R.id.ll_swipe);
      TextView staffNameView = (TextView) layout.findViewById(R.id.tv_person_attendanceSummary);
      TextView groupNameView = (TextView) layout.findViewById(R.id.tv_AttendGroup_attendanceSummary);
      TextView statusNameView = (TextView) layout.findViewById(R.id.tv_attendStatus_attendanceSummary);
      ImageView photoView = (ImageView) layout.findViewById(R.id.iv_photo);
      return new ViewHolder(layout, signTimeRangeView, deptNameView, dateView, signInView, workDayView, swipeButtonLayout,
        staffNameView, photoView, groupNameView, statusNameView);
    }
  }
}
