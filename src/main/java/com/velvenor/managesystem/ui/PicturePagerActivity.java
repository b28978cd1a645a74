/*
 * Hosts a full-screen picture pager with no title bar or app bar. The pager is built from the list
 * of picture paths and the start position carried in the intent that newIntent creates.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PicturePagerActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate, because a feature must be
        // requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The app bar exists only after super.onCreate has inflated the layout, so it is hidden
        // here.
        View bar = findViewById(R.id.appbar);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    @Override
    protected Fragment createFragment() {
        // The start position defaults to 0 when the extra is missing.
        return PicturePagerFragment.newInstance(getIntent()
                .getStringArrayListExtra(PicturePagerFragment.extraPics), getIntent().getIntExtra(PicturePagerFragment.extraPosition, 0));
    }

    public static Intent newIntent(Context packageContext, ArrayList<String> pics, int position) {
        Intent intent = new Intent(packageContext, PicturePagerActivity.class);
        intent.putStringArrayListExtra(PicturePagerFragment.extraPics, pics);
        intent.putExtra(PicturePagerFragment.extraPosition, position);
        return intent;
    }

}
