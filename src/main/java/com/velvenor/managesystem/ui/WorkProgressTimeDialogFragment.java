/*
 * Time dialog whose check rejects start times that are not strictly before the current moment,
 * unless the EXTRA_REQUIRE_TIME argument is true.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;

import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class WorkProgressTimeDialogFragment extends BaseTimeDialogFragment {

  @Override
  public boolean condition(Date startDate, Date endDate) {
    boolean requireTime = getArguments().getBoolean("com.velvenor.managesystem.ui.EXTRA_REQUIRE_TIME");
    if (!requireTime) {
      // only a time before now is accepted
      if (!startDate.before(new Date())) {
        ToastUtil.show(R.string.earlyThanCurrentTime);
        return true;
      }
      setResult(Activity.RESULT_OK);
      return true;
    }
    return false;
  }

  public static BaseTimeDialogFragment newInstance(Date startDate, int titleId) {
    Bundle args = new Bundle();
    args.putSerializable("com.velvenor.managesystem.ui.extrar_start_date", startDate);
    args.putInt("com.velvenor.managesystem.ui.extra_title_id", titleId);
    BaseTimeDialogFragment fragment = new WorkProgressTimeDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
