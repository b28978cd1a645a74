/*
 * Shows RDistributionSub sign records in the adapter_delivery_sign layout. setLayoutId, initHolder
 * and initView override hooks of BaseButterKnifeAdapter, and initView casts each item and forwards
 * it to bindItem. bindItem writes the time, date, location and remark texts and wires the photo
 * thumbnail to open CompanyForumPictureActivity.
 */
package com.velvenor.managesystem.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RDistributionSub;
import com.velvenor.managesystem.ui.CompanyForumPictureActivity;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class SignDeliveryAdapter extends BaseButterKnifeAdapter {


  @Override
  protected void initView(Object t, BaseViewHolder holder, int position) {
    // The cast assumes every element of the raw data list is an RDistributionSub; any other
    // element type throws ClassCastException.
    bindItem((RDistributionSub) t, holder, position);
  }

  public SignDeliveryAdapter(BaseVolleyActivity context, ArrayList data) {
    super(context, data);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.adapter_delivery_sign;
  }

  @Override
  protected BaseViewHolder initHolder(View view) {
    return new ViewHolder(view);
  }

  protected void bindItem(final RDistributionSub item, BaseViewHolder holder, int position) {
    final ViewHolder mHolder = (ViewHolder) holder;
    mHolder.tvSignTimeItemAttendanceList.setBackgroundColor(context.getResources().getColor(R.color.primary));
    // One registration date feeds two labels: the hour and minute through formatDateString with
    // "HH:mm", and the date through formatDate.
    mHolder.tvSignTimeItemAttendanceList.setText(MyDateUtil.formatDateString(item.getRegDate(), "HH:mm"));
    mHolder.tvDateItemAttendanceList.setText(MyDateUtil.formatDate(item.getRegDate()));
    // An empty location falls back to the noLocation string, so this label never shows blank.
    mHolder.tvSignLocationItemAttendanceList.setText(MyStringUtil.isEmpty(item.getSignLocaltion()) ? context.getString(R.string.noLocation) : item.getSignLocaltion());
    mHolder.tvSignRemarkItemAttendanceList.setText(item.getRemark());
    // The thumbnail is hidden when the item has no photo; the listener below is still set, but a
    // GONE view receives no clicks.
    mHolder.ivPhoto.setVisibility(MyStringUtil.isEmpty(item.getSignPhoto()) ? View.GONE : View.VISIBLE);
    // The listener captures the final item, so a click opens the photo of the item bound most
    // recently, and rebinding a recycled row replaces it.
    mHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String pictureA = item.getSignPhoto();
        Intent intent = new Intent(context, CompanyForumPictureActivity.class);
        // The photo and a TYPEA marker travel as string extras under fully qualified key names.
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREA", pictureA);
        intent.putExtra("com.velvenor.managesystem.ui.TYPE", "com.velvenor.managesystem.ui.TYPEA");
        context.startActivity(intent);
      }
    });

  }


  /**
   * The fields have package visibility so the matching ViewBinding can assign and clear them
   * directly.
   */
  protected class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_SignTime_ItemAttendanceList)
    TextView tvSignTimeItemAttendanceList;//打卡时间
    @BindView(R.id.tv_date_ItemAttendanceList)
    TextView tvDateItemAttendanceList;//打卡日期
    @BindView(R.id.tv_SignLocation_ItemAttendanceList)
    TextView tvSignLocationItemAttendanceList;//打卡地点
    @BindView(R.id.tv_SignRemark_ItemAttendanceList)
    TextView tvSignRemarkItemAttendanceList;//打卡备注
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    ViewHolder(View view) {
      super(view);
    }
  }
}
