/*
 * Product picker built on the base search list. initParams gives it the URL, reply class, title
 * and starting filters, and setQueryField names the fields it searches on. The query menu opens a
 * material-kind dialog with this fragment as target and request code 1. The dialog's result is
 * written into materialKindCode and the list is reloaded. A product tap arrives through the
 * CropInfoAdapter callback and is passed to select.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;

import com.velvenor.managesystem.adapter.CropInfoAdapter;
import com.velvenor.managesystem.base.BaseSearchListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SimpleListParams;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.entity.rProductsListMainListOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CropInfoSearchListFragment extends BaseSearchListFragment<rProductsListMain> implements CropInfoAdapter.Callback
{
	@Override
	protected BaseAdapter initAdapter(BaseVolleyActivity activity, ArrayList list)
	{
		// The arguments are not used; the adapter is built over mActivity and mList, with this
		// fragment as its click callback.
		return new CropInfoAdapter(mActivity,mList,this);
	}
	
	@Override
	protected SimpleListParams initParams()
	{
		SimpleListParams simpleListParams=new SimpleListParams();
		simpleListParams.setClassDetailActivity(null);
		simpleListParams.setClassOriginal(rProductsListMainListOriginal.class);
		// materialKindCode starts empty, so the first load is not narrowed to a kind until the
		// dialog sets one.
		simpleListParams.setParamsNotEmpty(new ParamsNotEmpty().put("materialKindCode","").put("type","workTask"));
		simpleListParams.setTitle(MyStringUtil.joinStrings(new int[]{R.string.select,R.string.cropInfoTypeName}));
		simpleListParams.setUrl("/velvenorUI/customerRelationship/standard/products/rProductsListMain/appGetList.ht");
		// The data status comes from the params the activity passed in.
		simpleListParams.setDataStaus(mBaseParams.getDataStatus());
		return simpleListParams;
	}
	
	@Override
	protected String[] setQueryField()
	{
		return new String[]{"productName","mtype","materialKindCom"};
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_query, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean b=true;
		switch (item.getItemId())
		{
			case R.id.menu_item_query:
				DialogFragment fragment=new CMaterialKindDialogFragment();
				// Request code 1 ties the dialog's result to the check in onActivityResult.
				fragment.setTargetFragment(this,1);
				fragment.show(mActivity.getSupportFragmentManager(),"");
				break;
			default:
				b=super.onOptionsItemSelected(item);
				break;
		}
		
		return b;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==Activity.RESULT_OK  && requestCode==1)
		{
			if (data!=null)
			{
				CustomerDialog m=(CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				// Writes into the same parameter set built in initParams, so the chosen kind
				// replaces the empty one for this load and later ones.
				getmParamsNotEmpty().put("materialKindCode", m.getId());
				volleyPost();				
			}
		}
	}
	
	@Override
	public void onProductClick(View view, rProductsListMain rProductsListMain)
	{
		select(rProductsListMain);
	}
}
