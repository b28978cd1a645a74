/*
 * Serves as a generic base adapter for adapter_search_person rows, which have six text slots and a
 * button. Subclasses must fill slots one and two, may override bindThree to bindSix for the rest,
 * and may override setupViews for one-time view setup. initView runs the six bind hooks in order.
 * It then tags every slot and the button with the item, so code holding any of these views can
 * read the item back with getTag.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

abstract class SimpleButterKnifeAdapterAdapter<T> extends BaseButterKnifeAdapter<T> {

  SimpleButterKnifeAdapterAdapter(BaseVolleyActivity context, ArrayList<T> data) {
    super(context, data);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.adapter_search_person;
  }

  @Override
  protected BaseViewHolder initHolder(View view) {
    return new ViewHolder(view);
  }

  /**
   * Called once per holder from the ViewHolder constructor with the fields as they stand after
   * super(view); this default does nothing.
   */
  protected void setupViews(TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvFive, TextView tvSix, Button btn) {

  }

  @Override
  protected void initView(T t, BaseViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    bindOne(viewHolder.mTvOne, t);
    bindTwo(viewHolder.mTvTwo, t);
    bindThree(viewHolder.mTvThree, t);
    bindFour(viewHolder.mTvFour, t);
    bindFive(viewHolder.mTvFive, t);
    bindSix(viewHolder.mTvSix, t);
    // Tags are reset on every bind, so after recycling each view's tag is the current item, not
    // the one it showed before.
    viewHolder.mTvOne.setTag(t);
    viewHolder.mTvTwo.setTag(t);
    viewHolder.mTvThree.setTag(t);
    viewHolder.mTvFour.setTag(t);
    viewHolder.mTvFive.setTag(t);
    viewHolder.mTvSix.setTag(t);
    viewHolder.mBtn.setTag(t);
  }

  /**
   * Optional slots default to doing nothing, which leaves the TextView as the layout or a previous
   * bind left it.
   */
  protected void bindThree(TextView textView3, T t) {

  }

  protected void bindFour(TextView textView4, T t) {

  }

  protected void bindFive(TextView textView5, T t) {

  }

  protected void bindSix(TextView textView6, T t) {

  }

  protected abstract void bindTwo(TextView textView2, T t);

  protected abstract void bindOne(TextView textView1, T t);

  class ViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_name_searchPerson)
    TextView mTvOne;
    @BindView(R.id.tv_department_searchPerson)
    TextView mTvTwo;
    @BindView(R.id.tv_three_searchPerson)
    TextView mTvThree;
    @BindView(R.id.tv_four_searchPerson)
    TextView mTvFour;
    @BindView(R.id.tv_five_searchPerson)
    TextView mTvFive;
    @BindView(R.id.tv_six_searchPerson)
    TextView mTvSix;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Because super(view) runs first, setupViews receives whatever values the base constructor
     * left in these fields.
     */
    protected ViewHolder(View view) {
      super(view);
      setupViews(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mBtn);
    }
  }
}
