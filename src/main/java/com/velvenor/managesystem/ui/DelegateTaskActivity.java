/*
 * Hosts a DelegateTaskListFragment in the single-fragment container. When a new intent with the
 * search action reaches the running activity, its query text is written to the log.
 */
package com.velvenor.managesystem.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.velvenor.managesystem.zhibaoyun.R;

public class DelegateTaskActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DelegateTaskListFragment();
    }
    
	@Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DelegateTaskListFragment delegateTaskListFragment = 
        		(DelegateTaskListFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Only search intents are logged. Any other new intent just goes through
        // super.onNewIntent.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            Log.i("FragmentActivity", "Received a new search query:" 
            + intent.getStringExtra(SearchManager.QUERY));
        }
    }
}
