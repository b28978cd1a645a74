/*
 * Loads the user's sent messages through BaseListFragment, which takes the endpoint and parameters
 * from this class and hands the raw response to resolveResponse. The response is parsed with Gson,
 * and its rows replace the list contents behind a single adapter created on the first bind.
 * refresh runs the post again.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MessageSendListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.entity.MessageSendOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists sent messages. Tapping one opens the message detail with type 0.
 */
public class MessageSendListFragment extends BaseListFragment{

	/**
	 * The adapter holds this same list instance, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private ArrayList<Message> messages;
	private MessageSendListAdapter mAdapter;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListview.setDividerHeight(0);
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The list position is shifted down by one before indexing, so position 1 maps to
		// messages.get(0).
		Message m = messages.get(position - 1);
		Intent i = new Intent(getActivity(), MessageDetailActivity.class);
		i.putExtra("com.velvenor.managesystem.ui.extra_message", m);
		i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
		startActivity(i);
	}
	
	@Override
	public String getUrl() {
		return "/platform/system/messageSend/sendList.ht";
	}
	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// Asks for page 1 with a page size of 1000, so up to 1000 sent messages arrive in one
		// load.
		parameters.put("curPage","1");
		parameters.put("pageSize", "1000");
		return parameters;
	}
	@Override
	public void resolveResponse(String response){
		MessageSendOriginal sendMessages = new Gson().fromJson(response, MessageSendOriginal.class);	
		List<Message> temp=sendMessages.getRows();
		bindMessages(temp);
		LogUtil.info("SuccessMassageFragment","successmessage="+temp.size());
	}
	private void bindMessages(List<Message> mes) {
		if(messages==null){
			messages = new ArrayList<Message>();
		}
		// Clearing and then adding keeps the adapter's reference pointing at the current data.
		messages.clear();
		messages.addAll(mes);
		if(mAdapter==null){
		     mAdapter = new MessageSendListAdapter(getActivity(), messages);
		     setListAdapter(mAdapter);
		}
		MessageSendListAdapter adapter=(MessageSendListAdapter) getListAdapter();
		adapter.notifyDataSetChanged();
	}
	public void refresh() {
		volleyPost();
	}


}
