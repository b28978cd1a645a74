/*
 * Lists the messages addressed to the current user on top of the list base class. getUrl and
 * getparameters describe the request. resolveResponse refills the messages list and creates the
 * adapter on the first response. A tap maps the row position back into that list and opens
 * MessageDetailActivity with the message and type 1.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MessageReceiveListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.entity.MessageSendOriginal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the messages sent to the user. Tapping one opens the message detail with type 1 (received).
 */
public class MessageReceiveListFragment extends BaseListFragment {

	private ArrayList<Message> messages = new ArrayList<Message>();
	private MessageReceiveListAdapter mAdapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListview.setDividerHeight(0);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The list's header row comes before the first message.
		Intent i = new Intent(getActivity(), MessageDetailActivity.class);
		// Subtracting the header count turns the list position into an index into messages; with
		// one header, position 3 is messages.get(2).
		i.putExtra("com.velvenor.managesystem.ui.extra_message", messages.get(position - l.getHeaderViewsCount()));
		// The extra names are MessageDetailFragment's argument keys written out, and type 1
		// selects the sender row.
		i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
		startActivity(i);
	}

	@Override
	public String getUrl() {
		return "/platform/system/messageSend/receiveList.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// One page of up to 1000 messages is requested, so no paging happens and any messages
		// beyond that are not listed.
		parameters.put("curPage", "1");
		parameters.put("pageSize", "1000");
		return parameters;
	}

	@Override
	public void resolveResponse(String response) {
		MessageSendOriginal received = new Gson().fromJson(response, MessageSendOriginal.class);
		// The list object is kept and refilled rather than replaced, and the adapter is created
		// once with it.
		messages.clear();
		if (received.getRows() != null) {
			messages.addAll(received.getRows());
		}
		// The adapter is created on the first response only; later reloads just notify it.
		if (mAdapter == null) {
			mAdapter = new MessageReceiveListAdapter(getActivity(), messages);
			setListAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();
	}
}
