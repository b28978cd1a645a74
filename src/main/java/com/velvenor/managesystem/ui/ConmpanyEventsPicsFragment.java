/*
 * Fetches the pictures attached to one item and shows them in a grid; tapping a picture opens a
 * pager over all pictures that have a path. onCreate reads the item id and the from flag and
 * starts loadPics. The response callback fills pics and sets the grid adapter. The click listener
 * added in onCreateView reads the same pics list.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.PicsGridViewAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.MyGridView;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ConmpanyEventsPics;
import com.velvenor.managesystem.entity.ConmpanyEventsPicsOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

import org.json.JSONException;

public class ConmpanyEventsPicsFragment extends BaseFragment{
	
	@BindView(R.id.gv_pics) MyGridView gvPics;
	
	/**
	 * Each key is the activity's simple class name plus a suffix, so the activity and newInstance
	 * must use these constants.
	 */
	protected static final String idArgKey = ConmpanyEventsPicsActivity.class.getSimpleName() + "EXTRA_ID";
	protected static final String fromArgKey = ConmpanyEventsPicsActivity.class.getSimpleName() + "EXTRA_FROM";
	private String itemId;
	private ArrayList<ConmpanyEventsPics> pics;
	private String from;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setBack(true);
		setTitleCustom("图片查看");
		itemId = getArguments().getString(idArgKey);
		// Stored with putString; a String is Serializable, so reading it back this way and casting
		// it works.
		from = (String)getArguments().getSerializable(fromArgKey);
		// Created empty before the request, so the click handler sees an empty list until the
		// pictures arrive.
		pics = new ArrayList<ConmpanyEventsPics>();
		// Started from onCreate. The callback sets the adapter on gvPics, which onCreateView
		// binds.
		loadPics();
	}
	private void loadPics() {
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/picture_upload_sub/appGetListById.ht");
		ParamsNotEmpty p = new ParamsNotEmpty();
		p.put("id", itemId);
		// ifDocQuery is sent only when from equals "T"; any other value, or none, omits it.
		if(!MyStringUtil.isEmpty(from)&&MyStringUtil.isEqual("T", from)){
			p.put("ifDocQuery", from);
		}
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, p.getParams(), new VolleyResponse(){
			
			@Override
			public void onVolleyError(VolleyError message) {
				MyUtils.dismissProgressDialog();
				ToastUtil.show("获取图片失败");
			}
			
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissProgressDialog();
				Gson gson = new Gson();
				ConmpanyEventsPicsOriginal original = gson.fromJson(response,ConmpanyEventsPicsOriginal.class);
				ArrayList<ConmpanyEventsPics> rows = original.getRows();
				// Pictures are shown only when result is 1 and rows exist. Otherwise the failure
				// toast appears and the grid keeps its old contents.
				if(1 == original.getResult()&&rows!=null){
					// Cleared and refilled rather than replaced, so pics stays the same list the
					// click handler reads.
					pics.clear();
					pics.addAll(rows);
					PicsGridViewAdapter adapter = new PicsGridViewAdapter(getActivity(), pics);
					gvPics.setAdapter(adapter);
				}else{
					ToastUtil.show("获取图片失败");
				}
			}
		});
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_events_pics, container,false);
		ButterKnife.bind(this,v);
		gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// When nothing has loaded yet, a tap does nothing.
				if(pics == null || pics.size() == 0){
					return;
				}
				// Blank paths are dropped, so position is mapped to its index in the filtered list.
				// A tap on a picture with a blank path is ignored.
				ArrayList<String> piclist = new ArrayList<String>();
				int target = -1;
				for(int i = 0; i < pics.size(); i++){
					String filepath = pics.get(i).getFilepath();
					if(!MyStringUtil.isBlank(filepath)){
						// For example, paths [a, blank, c] and a tap at position 2 give piclist
						// [a, c] and target 1; a tap at position 1 leaves target at -1.
						if(i == position)
							target = piclist.size();
						piclist.add(filepath);
					}
				}
				if(piclist.size() == 0)
					return;
				if(target < 0)
					return;
				Intent intent = new Intent(getActivity(), PicturePagerActivity.class);
				intent.putStringArrayListExtra(PicturePagerFragment.extraPics, piclist);
				intent.putExtra(PicturePagerFragment.extraPosition, target);
				startActivity(intent);
			}
			
		});
		return v;
	}

	/**
	 * Both values are put as strings under the keys that the activity and onCreate use.
	 */
	static ConmpanyEventsPicsFragment newInstance(String id,String from) {
		Bundle bundle = new Bundle();
		bundle.putString(idArgKey, id);
		bundle.putString(fromArgKey, from);
		ConmpanyEventsPicsFragment f = new ConmpanyEventsPicsFragment();
		f.setArguments(bundle);
		return f;
	}
}
