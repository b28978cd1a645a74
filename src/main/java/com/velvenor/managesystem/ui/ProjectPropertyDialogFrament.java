/*
 * Network-backed selection dialog that lists dictionary entries for the flag passed to create.
 * getparameters sends that flag, an android-user marker and the member code to the dictionary tree
 * endpoint. resolveResponse turns each returned entry into a CustomerDialog of its name and custom
 * attrs. It then appends one extra entry with an empty value, except when the flag is REG_DATE.
 * The static constants are flag values and the argument key that callers use.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectPropertyDialogFrament extends BaseNetworkDialogFragment {
	protected static String EXTRA_VALUE=
			"com.velvenor.managesystem.ui.ProjectPropertyDialogFrament.EXTRA_VALUE";
	protected static String PROJECT_PROPERTY="projectProperty";
	protected static String PROJECT_KIND_CODE="projectKindCode";
	protected static String DEF_PRO_KIND="SDefProKind";
	protected static String REG_DATE="regDate";
	private String dictFlag="";

	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The flag is read before super.onCreate runs, so it is already set for anything the base
		// class does there.
		dictFlag=(String) getArguments().getSerializable(EXTRA_VALUE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public ArrayList<CustomerDialog> resolveResponse(String response) {
		ArrayList<CustomerDialog> mList=new  ArrayList<CustomerDialog>();
		Gson gson=new Gson();
		DictionaryTreeContent[] dicArray=gson.fromJson(response,DictionaryTreeContent[].class);
		// A null or empty array yields null instead of an empty list. For example, three entries
		// under the projectProperty flag give four items, the last with an empty value; under
		// regDate they give three.
		if (dicArray!=null&&dicArray.length!=0) {
			for (int i = 0; i < dicArray.length; i++) {
				mList.add(new CustomerDialog(dicArray[i].getName(), dicArray[i].getCustomAttrs()));
			}
			if(!REG_DATE.equals(dictFlag)){
				mList.add(new CustomerDialog("全部", ""));
			}
		}else{
			mList=null;
		}
		return mList;
	}

	@Override
	public String getUrl() {
		return "/ZTree/TreeNodeData/getDictionaryTree.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String,String> map=new HashMap<String,String>();
		// The flag goes under the key dictFlg and the member code under memCode.
		map.put("dictFlg", dictFlag);
		map.put("andriodUser", "true");
		map.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
		return map;
	}

	/**
	 * Stores the flag in the arguments that onCreate reads it back from.
	 */
	protected static ProjectPropertyDialogFrament create(String dictFlag){
		Bundle args=new Bundle();
		args.putSerializable(EXTRA_VALUE, dictFlag);
		ProjectPropertyDialogFrament fragment=new ProjectPropertyDialogFrament();
		fragment.setArguments(args);
		return fragment;
	}
}
