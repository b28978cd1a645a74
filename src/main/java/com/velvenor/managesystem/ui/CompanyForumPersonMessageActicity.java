/*
 * Opens a reply author's detail screen: createFragment reads the reply object from the intent's
 * EXTRA_VALUE extra and hands it to the fragment's newInstance.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumAnswer;

/**
 * 论坛回复帖个人信息入口activity
 */
public class CompanyForumPersonMessageActicity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		Intent intent = getIntent();
		CompanyForumAnswer.actualObject answer = (CompanyForumAnswer.actualObject) intent
				.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
		return CompanyForumPersonMessageFragment.newInstance(answer);
	}

}
