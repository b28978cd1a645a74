/*
 * Full-screen host for a single forum picture. onCreate asks for no title and full-screen flags
 * before super.onCreate, because Android accepts requestWindowFeature only before the content view
 * is set. After that it hides the app bar if the layout contains one. createFragment forwards the
 * four picture paths and the TYPE selector from the intent to the fragment.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 显示单图片界面
 */
public class CompanyForumPictureActivity extends SingleFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		initViews();
		// The app bar may be missing from the layout, so it is hidden only when found.
		View view = findViewById(R.id.appbar);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected Fragment createFragment() {
		return CompanyForumPictureFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREA"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREB"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREC"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTURED"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.TYPE"));
	}

}
