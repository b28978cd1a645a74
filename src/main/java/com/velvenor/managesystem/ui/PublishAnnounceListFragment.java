/*
 * Shows the announcements that match the current filter and lets the user open one, create one, or
 * change the filter. onCreate sets the default filter fields. getparameters builds the request
 * from those fields, and resolveResponse parses the JSON reply with Gson into rows that
 * showAnnounceList binds to the list. The filter goes to the query screen in an ExtraValueContent
 * and comes back in onActivityResult, which copies it into the fields and calls volleyPost to
 * reload. Request codes 0, 1 and 2 link each launched screen to its branch in onActivityResult.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.PublishAnnounceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PublishAnnounceListFragment extends BaseListFragment {
	/**
	 * Set in onCreate and read by getparameters for the member code and job number, so onCreate
	 * must run before any request is built.
	 */
	private CurrentUser mCurrentUser;

	/**
	 * A new adapter replaces this one on every response, and onListItemClick reads rows from
	 * whichever is current.
	 */
	private PublishAnnounceListAdapter mListAdapter;

	// 数据状态编号
	private String dataStatusCode;
	// 数据状态 显示名称
	private String dataStatusName;

	// 开始时间
	private String beginDate;

	// 结束时间
	private String endDate;

	// 认知类型
	private String kindCode;

	// 认知类型显示名称
	private String kindName;
	// 关键字
	private String keyWords;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.queryAnnounce);
		mCurrentUser = CurrentUser.newInstance(getActivity());

		// 初始化默认的状态.
		dataStatusCode = "";
		dataStatusName = "全部";

		// The default range runs from MyDateUtil's default begin date to today, formatted as
		// year-month-day.
		beginDate = MyDateUtil.getDefaultBeginDate();
		endDate = MyDateUtil.format(new Date(), "yyyy-MM-dd");

		// These start as empty strings, not null, so they can go straight into the request map and
		// the query screen's rows.
		kindCode = "";
		kindName = "";
		keyWords = "";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A divider height of 0 draws no line between rows.
		mListview.setDividerHeight(0);
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/getListForMobile.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Only page 1 is requested, with a page size of 1000; no later page is ever asked for.
		map.put("curPage", "1");
		map.put("pageSize", "1000");
		map.put("memberCode", mCurrentUser.getMemberCode());
		map.put("regStaffId", mCurrentUser.getJobNumber());
		map.put("isPaging", "1");
		map.put("orderField", "order_no");
		map.put("orderSeq", "desc");
		// Both kind keys carry the fixed announcement symbol, while docKindCode narrows the
		// results to the kind the user picked.
		map.put("docKindSymbol", "ZSLB-QYGG");
		map.put("docKindFlag", "ZSLB-QYGG");
		// The filter fields are sent as they stand; after a query round-trip they hold whatever
		// the query screen returned.
		map.put("beginregDate", beginDate);
		map.put("endregDate", endDate);
		map.put("dataStatus", dataStatusCode);
		map.put("docKindCode", kindCode);
		map.put("docKeyWords", keyWords);
		map.put("systemIndex", "5");
		map.put("dataStyle", "1");
		return map;
	}

	@Override
	public void resolveResponse(String response) {
		KnowledgeAnnounceList knowledgeAnnounceList;
		Gson gson = new Gson();
		// Gson maps the body onto KnowledgeAnnounceList, and getRows may give null, which
		// showAnnounceList handles.
		knowledgeAnnounceList = gson.fromJson(response,
				KnowledgeAnnounceList.class);
		ArrayList<KnowledgeAnnounceDetail> datas = knowledgeAnnounceList
				.getRows();
		showAnnounceList(datas);

	}

	// 绑定认知列表数据显示到View上
	private void showAnnounceList(
			ArrayList<KnowledgeAnnounceDetail> datas) {
		// A null row list becomes an empty one, so an adapter is always built and the old list is
		// replaced rather than left on screen.
		if (datas == null) {
			datas = new ArrayList<KnowledgeAnnounceList.KnowledgeAnnounceDetail>();
		}

		mListAdapter = new PublishAnnounceListAdapter(mActivity, datas);
		setListAdapter(mListAdapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter index is position minus one, so a click at position 1 reads adapter item 0;
		// the whole row object is passed to the detail screen as an extra.
		KnowledgeAnnounceDetail knowledgeAnnounceDetai = (KnowledgeAnnounceDetail) mListAdapter
				.getItem(position - 1);
		Intent intent = new Intent(getActivity(),
				PublishAnnounceDetailActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", knowledgeAnnounceDetai);
		// Request code 0 marks the detail screen, and a RESULT_OK from it reloads the list.
		startActivityForResult(intent, 0);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_add_search, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation happens only when the activity declares a parent; either way, super
			// still gets the item.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_add:
			Intent intent = new Intent(getActivity(),
					PublishAnnounceActivity.class);
			// Request code 1 marks the create screen.
			startActivityForResult(intent, 1);
			break;
		case R.id.menu_item_querys:
			// The filter is packed into numbered slots: 1 holds status name and code, 2 the begin
			// date, 3 the end date, 4 kind name and code, and 5 the keywords. The query fragment
			// reads and returns the same slots.
			ExtraValueContent content = new ExtraValueContent();
			content.setExtName1(dataStatusName);
			content.setExtCode1(dataStatusCode);
			content.setExtName2(beginDate);
			content.setExtName3(endDate);
			content.setExtName4(kindName);
			content.setExtCode4(kindCode);
			content.setExtName5(keyWords);

			Intent intentQuery = new Intent(getActivity(),
					PublishAnnounceQueryActivity.class);
			intentQuery
					.putExtra(
							"com.velvenor.managesystem.ui.PublishAnnounceQueryFragment.EXTRA_CONTENT",
							content);
			// Request code 2 marks the query screen.
			startActivityForResult(intentQuery, 2);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped whole, including the call to super.
		if (resultCode == Activity.RESULT_OK) {
			// After a delete in the detail screen or a new record, the list only needs reloading
			// with the current filter.
			if (requestCode == 0 || requestCode == 1) {// 删除或者新建
				volleyPost();
			}

			if (requestCode == 2) {// 查询.
				// Every filter field is replaced before volleyPost, so the request that
				// getparameters builds uses the new filter.
				ExtraValueContent content = (ExtraValueContent) data
						.getSerializableExtra("com.velvenor.managesystem.ui.PublishAnnounceQueryFragment.EXTRA_CONTENT");
				dataStatusName = content.getExtName1();
				dataStatusCode = content.getExtCode1();
				beginDate = content.getExtName2();
				endDate = content.getExtName3();
				kindName = content.getExtName4();
				kindCode = content.getExtCode4();
				keyWords = content.getExtName5();
				volleyPost();
			}

			super.onActivityResult(requestCode, resultCode, data);
		}

	}

}
