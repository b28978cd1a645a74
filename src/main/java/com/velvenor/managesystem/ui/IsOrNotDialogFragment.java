/*
 * Shows a two-item single-choice dialog and turns the tapped position into a CustomerDialog. The
 * dialog's label is the localized string, and its code is "T" for position 0 or "F" for position
 * 1. The target fragment receives it as a parcelled extra with result code -1 under its own target
 * request code.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Yes/no single-choice dialog. The pick goes to the callback and to the target fragment, each if
 * one is set.
 */
public class IsOrNotDialogFragment
  extends DialogFragment
{
  private CallBack callBack;
  /**
   * An item's index in this array is its list position, so 0 maps to isTrue and 1 to isFalse;
   * choiceLabels is sized to match.
   */
  private int[] choiceResIds = { R.string.isTrue, R.string.isFalse };
  private String[] choiceLabels = new String[this.choiceResIds.length];

  /**
   * Refills the same array from resources on each call, so the fragment must be attached when it
   * runs.
   */
  private String[] getChoiceLabels()
  {
    for (int i = 0; i < this.choiceResIds.length; i++)
      this.choiceLabels[i] = getResources().getString(this.choiceResIds[i]);
    return this.choiceLabels;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // Item 0 is shown as checked at the start, but nothing is reported until the user taps an
    // item.
    return new AlertDialog.Builder(getActivity()).setSingleChoiceItems(getChoiceLabels(), 0, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialogInterface, int which)
      {
        CustomerDialog customerDialog = null;
        switch (which)
        {
        case 0:
          // The label is looked up again from the resource id, and the code that callers store is
          // the fixed "T"/"F" string.
          customerDialog = new CustomerDialog(IsOrNotDialogFragment.this.getResources().getString(IsOrNotDialogFragment.this.choiceResIds[which]), "T");
          break;
        case 1:
          customerDialog = new CustomerDialog(IsOrNotDialogFragment.this.getResources().getString(IsOrNotDialogFragment.this.choiceResIds[which]), "F");
          break;
        default:
          break;
        }
        // The callback, if one is set, runs before the target fragment is told.
        if (IsOrNotDialogFragment.this.callBack != null)
          IsOrNotDialogFragment.this.callBack.onChoose(customerDialog);
        Intent intent = new Intent();
        intent.putExtra("com.velvenor.palmstudysystem.ui.IsOrNotDialogFragment.EXTRA_VALUE", customerDialog);
        if (IsOrNotDialogFragment.this.getTargetFragment() != null)
        {
          // -1 is the value of Activity.RESULT_OK, which receivers such as
          // KnowLedgeAnnounceSearchFragment test before reading the extras.
          IsOrNotDialogFragment.this.getTargetFragment().onActivityResult(IsOrNotDialogFragment.this.getTargetRequestCode(), -1, intent);
          dialogInterface.dismiss();
        }
      }
    }).create();
  }

  /**
   * Returns this so the setter can be chained on a new instance.
   */
  public IsOrNotDialogFragment setCallBack(CallBack callBack)
  {
    this.callBack = callBack;
    return this;
  }

  public interface CallBack
  {
    void onChoose(CustomerDialog customerDialog);
  }
}
