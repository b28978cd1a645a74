/*
 * Shows an alert dialog with one text field and confirm/cancel buttons. The field is prefilled and
 * the title optionally set from the fragment arguments. newInstance packs those arguments,
 * onCreate reads them back, and onCreateDialog builds the dialog. The positive button's real click
 * handler is installed only once the dialog is shown, so an empty entry can keep the dialog open.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Dialog with a single text field; a non-empty entry is passed to the {@link CallBack}.
 */
public class BaseEditDialogFragment extends DialogFragment{

	/**
	 * Set through setCallBack after construction; read only when the positive button is clicked.
	 */
	private CallBack callBack;

	/**
	 * newInstance stores nothing under the hint key, so for instances it creates this reads as 0.
	 */
	private int hintId;
	/**
	 * 0 means untitled: onCreateDialog sets a title only when this is non-zero.
	 */
	private int titleId;
	private String extraText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getArguments() must be non-null here, so create the fragment through newInstance. A
		// missing int key reads as 0 and a missing string as null.
		hintId = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID");
		titleId = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID");
		extraText = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_STRING");

		super.onCreate(savedInstanceState);
	}

	/**
	 * Puts the prefill text and title resource into the arguments so they survive fragment
	 * recreation; pass 0 as titleId for no title.
	 */
	public static BaseEditDialogFragment newInstance(String extraText, int titleId){
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.EXTRA_STRING", extraText);
		args.putInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID", titleId);

		BaseEditDialogFragment fragment = new BaseEditDialogFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_text, null);

		final EditText editText = (EditText) view.findViewById(R.id.et_name);
		// A null extraText leaves the field empty.
		editText.setText(extraText);

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		if (titleId != 0)
		{
			builder.setTitle(getContext().getResources().getString(titleId));
		}
		// The buttons get null listeners here because a builder listener would dismiss the dialog
		// even on empty input. The positive handler is replaced in onShow, once the buttons exist.
		builder.setView(view)
						.setPositiveButton(R.string.confirm, null)
						.setNegativeButton(R.string.cancel, null);

		final AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				Button buttonPositive = dialog.getButton(Dialog.BUTTON_POSITIVE);
				Button buttonNeutral = dialog.getButton(Dialog.BUTTON_NEUTRAL);
				buttonPositive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Only zero-length text is rejected; whitespace-only text counts as
						// entered.
						if (!TextUtils.isEmpty(editText.getText().toString()))
						{
							// The callback is not kept when the dialog is recreated, so it may be
							// absent here.
							if (callBack != null)
							{
								callBack.onTextConfirmed(editText.getText().toString());
							}
							dialog.dismiss();
						}
						else {
							ToastUtil.show(R.string.notComplete);
						}
					}
				});

				buttonNeutral.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			}
		});

		return dialog;
	}

	/**
	 * Returns this so it can be chained, e.g. newInstance(text, titleId).setCallBack(cb).
	 */
	public BaseEditDialogFragment setCallBack(CallBack callBack)
	{
		this.callBack = callBack;
		return this;
	}

	public interface CallBack
	{
		void onTextConfirmed(String text);
	}
}
