/*
 * Shows a dialog for changing the server address used by ApiConst. It displays the current host
 * and lets the user type a new one. Where MyUtils allows host selection, tapping the current-host
 * field opens a sorted picker of known hosts. Both the OK button and a picker choice go through
 * saveHost, which expands shortcut aliases and validates the result. On success it stores the
 * host, notifies the target fragment and closes the dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NetWorkSettingDialogFragment

	extends DialogFragment

{

	/**
	 * Holds the new host, whether typed or picked; saveHost reads only this field, while the
	 * current-host field just shows ApiConst.host.
	 */
	private EditText hostEdit;

	/**
	 * Kept so that the show listener, the picker's cancel button and saveHost can all reach and
	 * dismiss the main dialog.
	 */
	private AlertDialog dialog;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)

	{

		View v = getActivity().getLayoutInflater()

				.inflate(R.layout.dialog_network_setting, null);

		EditText hostText = (EditText)v.findViewById(R.id.et_CurrentHost);

		// Without host selection, no click listener is attached to the current-host field.
		if (MyUtils.canSelectHost((Context)getActivity())) {

			hostText.requestFocus();

			hostText.setOnClickListener(new View.OnClickListener()

			{

				@Override
				public void onClick(View v) {

					NetWorkSettingDialogFragment.this.showHostPicker();

				}

			});

		}

		hostText.setText(ApiConst.host);

		this.hostEdit = ((EditText)v.findViewById(R.id.et_editHost));

		this.dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.setting_network)

				.setView(v)

				.setPositiveButton(android.R.string.ok, null)

				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()

				{

					@Override
					public void onClick(DialogInterface dialog, int which) {}

				})

				.create();

		// The positive button is wired after showing so that an invalid host keeps the dialog open.
		this.dialog.setOnShowListener(new DialogInterface.OnShowListener()

		{

			@Override
			public void onShow(DialogInterface dialog) {

				// getButton(-1) is the positive button. Its new listener replaces the default one,
				// so the dialog closes only when saveHost dismisses it.
				NetWorkSettingDialogFragment.this.dialog.getButton(-1)

						.setOnClickListener(new View.OnClickListener()

						{

							@Override
							public void onClick(View v) {

								NetWorkSettingDialogFragment.this.saveHost();

							}

						});

			}

		});

		return this.dialog;

	}

	private void showHostPicker() {

		ArrayList<String> list = MyUtils.getHostList();

		// A null or empty host list shows no picker at all.
		if ((list != null) && (list.size() != 0)) {

			// Sorting uses String.compareTo, so order is by character code; for example "B" sorts
			// before "a".
			Collections.sort(list, new Comparator()

			{

				@Override
				public int compare(Object o1, Object o2) {

					return compareStrings((String)o1, (String)o2);

				}



				public int compareStrings(String s1, String s2) {

					return s1.compareTo(s2);

				}



			});

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setTitle("Select One Path:");

			final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_singlechoice);



			adapter.addAll(list);

			// Cancel closes both the picker and the main settings dialog.
			builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()

			{

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();

					NetWorkSettingDialogFragment.this.dialog.dismiss();

				}

			});

			builder.setAdapter(adapter, new DialogInterface.OnClickListener()

			{

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// The chosen host goes into the edit field and is saved at once. If it fails
					// validation, a toast appears and the settings dialog stays open.
					String value = adapter.getItem(which);

					NetWorkSettingDialogFragment.this.hostEdit.setText(value);

					NetWorkSettingDialogFragment.this.saveHost();

				}

			});

			builder.show();

		}

	}

	private void saveHost() {

		String hostString = this.hostEdit.getText().toString().trim();

		// The text is trimmed first, so input made only of spaces counts as empty.
		if (hostString.length() == 0) {

			Toast.makeText(getActivity(), "地址不能为空", Toast.LENGTH_SHORT).show();

		} else {

			String tempHost = resolveHostAlias(hostString);

			if (tempHost == null) {

				tempHost = hostString;

			}

			if (!MyUtils.isValidHost(tempHost)) {

				Toast.makeText(getActivity(), "格式不正确:" + tempHost, Toast.LENGTH_SHORT)

						.show();

			} else {

				ApiConst.setHost(tempHost, getContext());

				// The target fragment receives result code -1 (RESULT_OK) with an empty intent
				// under its target request code.
				if (getTargetFragment() != null) {

					Intent i = new Intent();

					getTargetFragment().onActivityResult(getTargetRequestCode(), -1, i);

				}

				Toast.makeText(getActivity(), "服务器地址更改为:" + tempHost, Toast.LENGTH_SHORT).show();

				this.dialog.dismiss();

			}

		}

	}

	// Expands shortcut aliases such as "#.7" into full server addresses; returns null for anything else.
	private String resolveHostAlias(String tempHost) {

		String realHostString = null;

		if (!TextUtils.isEmpty(tempHost)) {

			// Matching ignores case. Branch order matters: "#.7" and "#.8" have fixed mappings and
			// are tested before the general "#." branch, which would otherwise catch them.
			if ((tempHost.equalsIgnoreCase("#gx")) || (tempHost.equalsIgnoreCase("#.gx"))) {

				realHostString = "http://server-one.example";

			} else if ((tempHost.equalsIgnoreCase("#wj")) || (tempHost.equalsIgnoreCase("#.wj"))) {

				realHostString = "http://server-two.example";

			} else if (tempHost.equalsIgnoreCase("#.7")) {

				realHostString = "http://192.168.1.7";

			} else if (tempHost.equalsIgnoreCase("#.8")) {

				realHostString = "http://192.168.1.8:8080";

			} else if (tempHost.contains("#.")) {

				// Everything after the first character is kept, so for "#.5" the piece ".5" is
				// appended to the fixed prefix, followed by the port and path suffix.
				realHostString = "http://192.168.2" + tempHost.substring(1, tempHost.length()) + ":8080/bpmx";

			}

		}

		return realHostString;

	}

}
