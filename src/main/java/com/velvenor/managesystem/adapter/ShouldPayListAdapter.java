/*
 * Shows ShouldGathPayList.GatheringDetail entries as rows of the adapter_gather_pay layout. Each
 * row has a fixed logo, the part name, the contract name, the contract code and the remaining
 * contract amount followed by the yuan unit string. getView reuses a recycled row when it gets one
 * and reads that row's ViewHolder back from its tag. It inflates the layout and looks up the child
 * views only when no row is offered.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ShouldGathPayList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class ShouldPayListAdapter extends ArrayAdapter<ShouldGathPayList.GatheringDetail> {
  private LayoutInflater inflater;

  public ShouldPayListAdapter(Context context, List<ShouldGathPayList.GatheringDetail> objects) {
    // ArrayAdapter's own row resource is unused here, since getView always builds rows from
    // adapter_gather_pay.
    super(context, 0, objects);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.adapter_gather_pay, parent, false);
      viewHolder = ViewHolder.create((LinearLayout) convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    ShouldGathPayList.GatheringDetail gatherFileItem = getItem(position);
    // The logo is reset on every bind, so a recycled row always shows the same drawable whatever
    // item it held before.
    viewHolder.logoView.setImageResource(R.drawable.yingfukuanxiang);

    viewHolder.titleView.setText(gatherFileItem.getPartName());
    viewHolder.contentView.setText(gatherFileItem.getContractName());
    viewHolder.content1View.setText(gatherFileItem.getContractCode());
    // The remaining amount and the R.string.yuan text go to MyStringUtil.concat as a two-element
    // array, amount first and unit second.
    viewHolder.statusView.setText(MyStringUtil.concat(new String[]{gatherFileItem.getResidualContractAmount(), getContext().getString(R.string.yuan)}));

    return viewHolder.rootLayout;
  }

  /**
   * Holds the root and the five child views of one row; create looks each one up by id in the
   * inflated LinearLayout.
   */
  private static class ViewHolder {

    public final TextView titleView;
    public final TextView contentView;
    public final TextView statusView;
    public final TextView content1View;
    public final LinearLayout rootLayout;

    public final ImageView logoView;

    private ViewHolder(LinearLayout rootLayout, TextView titleView, TextView contentView,
                       TextView statusView, TextView content1View, ImageView logoView) {
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.contentView = contentView;
      this.statusView = statusView;
      this.content1View = content1View;
      this.logoView = logoView;
    }

    public static ViewHolder create(LinearLayout rootView) {
      ImageView logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
      TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
      TextView contentView = (TextView) rootView.findViewById(R.id.tv_content);
      TextView statusView = (TextView) rootView.findViewById(R.id.tv_status);
      TextView content1View = (TextView) rootView.findViewById(R.id.tv_content1);
      return new ViewHolder(rootView, titleView, contentView, statusView, content1View, logoView);
    }
  }
}
