/*
 * Lists the contracts related to one project, whose id comes from mBaseParams, and lets the user
 * add or delete relations. On each successful load, resolveResponse refills the shared relations
 * list and builds a new adapter. deleteSelected reads that same list and the adapter's check state
 * to build a comma-joined id string for deleteRelations. Adding goes through
 * ContractNoRelationListActivity with request code 0. A successful delete and a RESULT_OK return
 * for that code both call volleyPost to reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ContractRelationMultiListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ContractRelation;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 合同关联项目列表
 */
public class ContractRelateListFragment extends BaseListFragment
{


	/**
	 * Backing list for the adapter; created empty in onCreate and refilled in place by
	 * resolveResponse.
	 */
	private ArrayList<ContractRelation> relations;
	/**
	 * Assigned only on a successful load, at the same moment relations gets its rows, so it is
	 * non-null whenever relations is non-empty.
	 */
	private ContractRelationMultiListAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom("关联合同");
		relations=new ArrayList<ContractRelation>();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
	{
		super.onCreateOptionsMenu(menu, menuInflater);
		MenuUtil.addMenuItem(menu,0,R.string.contractList);
		MenuUtil.addMenuItem(menu, 1, R.string.delete);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The three checks are independent ifs, and every path still reaches
		// super.onOptionsItemSelected.
		if (android.R.id.home == item.getItemId())
		{
			getActivity().finish();
		}
		// 0 and 1 are the values passed to MenuUtil.addMenuItem in onCreateOptionsMenu.
		if (item.getItemId()==0)
		{
			// Request code 0 is the one onActivityResult reloads on.
			ContractNoRelationListActivity.newInstance(this, ContractNoRelationListActivity.class, mBaseParams, 0);
		}
		if (1==item.getItemId())
		{
			deleteSelected();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 删除选中的合同关联
	 */
	private void deleteSelected()
	{
		if (relations==null || relations.size()==0)
		{
			ToastUtil.show("记录为空不能进行此操作");
			return;
		}
		StringBuilder builder=new StringBuilder();
		String id;
		ContractRelation item;
		// Walking backwards joins ids in reverse list order: with A and C checked in [A, B, C] the
		// string is "C,A".
		for (int i = relations.size()-1; i >=0; i--)
		{
			item= relations.get(i);
			if (item!=null)
			{
				id = item.getId();
				if (adapter.isCheckedItem(item))
				{
					// A comma goes only between ids, never before the first one.
					if (builder.length()>0)
					{
						builder.append(",").append(id);
					}else {
						builder.append(id);
					}
				}
			}
		}
		if (builder.length()==0)
		{
			ToastUtil.show("请先选中要操作的记录");
		}else {
			deleteRelations(builder.toString());
		}
	}

	private void deleteRelations(String ids)
	{
		String url=ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/contractManage/rContractProjectRelation/deleteInfo.ht");
		ParamsNotEmpty paramsNotEmpty=new ParamsNotEmpty();
		paramsNotEmpty.put("memberCode",mCurrentUser.getMemberCode());
		paramsNotEmpty.put("ids",ids);
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError volleyError)
			{
				// The loading dialog is dismissed on both the error and the response path, so a
				// failed request doesn't leave it showing.
				MyUtils.dismissDialog();
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				try
				{
					MyUtils.dismissDialog();
					Gson gson=new Gson();
					SuccessMessage successMessage=gson.fromJson(response, SuccessMessage.class);
					// Only a result of "1" (compared case-insensitively) counts as success and
					// triggers a reload.
					if (successMessage!=null && successMessage.getResult()!=null && "1".equalsIgnoreCase(successMessage.getResult()))
					{
						ToastUtil.show(R.string.success_operation);
						volleyPost();
					}else {
						ToastUtil.show(R.string.failure_operation);
					}
				} catch (JsonSyntaxException e)
				{
					// An unparseable reply is reported as a failure, but the list is still
					// reloaded.
					e.printStackTrace();
					ToastUtil.show(R.string.failure_operation);
					volleyPost();
				}
			}
		});
	}
	
	@Override
	public void resolveResponse(String response)
	{
		Gson gson=new Gson();
		// The rows are read through the raw BaseOriginal type, with the TypeToken typing them as
		// ContractRelation.
		BaseOriginal baseOriginal = gson.fromJson(response, new TypeToken<BaseOriginal<ContractRelation>>(){}.getType());
		ArrayList<ContractRelation> arrayList = baseOriginal.getRows();
		// On any result other than 1, the previous rows and adapter stay as they were and only a
		// toast is shown.
		if (1 == baseOriginal.getResult())
		{
			relations.clear();
			relations.addAll(arrayList);
			// A fresh adapter is built over the same relations list on every successful load.
			adapter = new ContractRelationMultiListAdapter(getActivity(), relations,null);
			setListAdapter(adapter);
		} else {ToastUtil.show("获取数据失败");
		}
		
	}

	@Override
	public String getUrl()
	{
		return "/velvenorUI/oaManagement/standard/contractManage/rContractProjectRelation/getList.ht";
	}
	
	@Override
	public HashMap<String, String> getparameters()
	{
		ParamsNotEmpty paramsNotEmpty=new ParamsNotEmpty();
		paramsNotEmpty.put("memberCode",mCurrentUser.getMemberCode());
		paramsNotEmpty.put("isPaging","1");//是否分页
		paramsNotEmpty.put("dataType","project");//类型-项目
		paramsNotEmpty.put("relationType","project");//分类
		paramsNotEmpty.put("orderField","reg_date");//-排序字段;
		paramsNotEmpty.put("orderSeq","desc");//-排序顺序;
		paramsNotEmpty.put("projectId",mBaseParams.getId());//-项目id;
		
		return paramsNotEmpty.getParams();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		// Nothing happens, not even the base handling, unless the result is RESULT_OK.
		if (resultCode== Activity.RESULT_OK)
		{
			if(requestCode==0){
				volleyPost();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
