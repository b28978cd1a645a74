/*
 * Turns a list of ShouldGatherPayCount.GatherPayCount items into rows of the
 * adapter_gather_pay_count layout for an AdapterView. getView inflates a row only when no recycled
 * view is offered. It keeps that row's child views in a ViewHolder stored as the view's tag, then
 * fills them from the item at the given position. The part name, contract kind and other-help rows
 * are each hidden when their text is empty, while the contract amount is always written.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ShouldGatherPayCount;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class ShouldGatherPayCountAdapter extends ArrayAdapter<ShouldGatherPayCount.GatherPayCount> {
  private LayoutInflater inflater;

  public ShouldGatherPayCountAdapter(Context context, List<ShouldGatherPayCount.GatherPayCount> objects) {
    // Resource id 0 is passed because getView inflates its own layout and never uses
    // ArrayAdapter's default TextView row.
    super(context, 0, objects);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A null convertView means there is no row to reuse; otherwise the holder cached in its tag is
    // read back, so the tag must be set right after each inflation.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.adapter_gather_pay_count, parent, false);
      // The cast requires the root of adapter_gather_pay_count to be a LinearLayout.
      viewHolder = ViewHolder.create((LinearLayout) convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    ShouldGatherPayCount.GatherPayCount gatherFileItem = getItem(position);
    // Visibility is set in both branches because a recycled row keeps its last state; e.g. a row
    // hidden for an empty part name must be shown again for an item that has one.
    if (TextUtils.isEmpty(gatherFileItem.getPartName())) {
      viewHolder.partNameLayout.setVisibility(View.GONE);
    } else {
      viewHolder.partNameLayout.setVisibility(View.VISIBLE);
      viewHolder.partNameView.setText(gatherFileItem.getPartName());
    }

    if (TextUtils.isEmpty(gatherFileItem.getContractKindName())) {
      viewHolder.contractKindLayout.setVisibility(View.GONE);
    } else {
      viewHolder.contractKindLayout.setVisibility(View.VISIBLE);
      viewHolder.contractKindNameView.setText(gatherFileItem.getContractKindName());
    }

    if (TextUtils.isEmpty(gatherFileItem.getOtherHelp())) {
      viewHolder.otherHelpLayout.setVisibility(View.GONE);
    } else {
      viewHolder.otherHelpLayout.setVisibility(View.VISIBLE);
      viewHolder.otherHelpView.setText(gatherFileItem.getOtherHelp());
    }
    // There is no empty check here, so a null or empty amount just leaves the TextView blank.
    viewHolder.contractAmountView.setText(gatherFileItem.getContractAmount());

    return viewHolder.rootLayout;
  }

  /**
   * Caches the child views of one row, so findViewById runs once per inflated row rather than on
   * every getView call.
   */
  private static class ViewHolder {
    public final LinearLayout rootLayout;
    public final TextView partNameView;
    public final TextView contractKindNameView;
    public final TextView otherHelpView;
    public final TextView contractAmountView;
    public final LinearLayout partNameLayout;
    public final LinearLayout contractKindLayout;
    public final LinearLayout otherHelpLayout;

    private ViewHolder(LinearLayout rootLayout, TextView partNameView, TextView contractKindNameView, TextView otherHelpView,
                       TextView contractAmountView, LinearLayout partNameLayout, LinearLayout contractKindLayout, LinearLayout otherHelpLayout) {
      this.rootLayout = rootLayout;
      this.partNameView = partNameView;
      this.contractKindNameView = contractKindNameView;
      this.otherHelpView = otherHelpView;
      this.contractAmountView = contractAmountView;
      this.partNameLayout = partNameLayout;
      this.contractKindLayout = contractKindLayout;
      this.otherHelpLayout = otherHelpLayout;
    }

    public static ViewHolder create(LinearLayout rootView) {
      // Ids don't match the holder names: tv_unit_count shows the part name, tv_type_count the
      // contract kind, tv_contractDelivetyTime_count the other-help text and tv_happenedCost_count
      // the contract amount.
      TextView partNameView = (TextView) rootView.findViewById(R.id.tv_unit_count);
      TextView contractKindNameView = (TextView) rootView.findViewById(R.id.tv_type_count);
      TextView otherHelpView = (TextView) rootView.findViewById(R.id.tv_contractDelivetyTime_count);
      TextView contractAmountView = (TextView) rootView.findViewById(R.id.tv_happenedCost_count);
      LinearLayout partNameLayout = (LinearLayout) rootView.findViewById(R.id.ll_adapter_unit);
      LinearLayout contractKindLayout = (LinearLayout) rootView.findViewById(R.id.ll_adapter_type);
      LinearLayout otherHelpLayout = (LinearLayout) rootView.findViewById(R.id.ll_adapter_time);
      return new ViewHolder(rootView, partNameView, contractKindNameView, otherHelpView, contractAmountView, partNameLayout,
        contractKindLayout, otherHelpLayout);
    }
  }
}
