/*
 * Hosts the forum type list fragment, passing the type code and type name from this activity's
 * intent into newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class KnowledgeForumTypeListActivity extends SingleFragmentActivity {

  @Override
  protected Fragment createFragment() {
    return KnowledgeForumTypeListFragment.newInstance(
        getIntent().getStringExtra(KnowledgeForumTypeListFragment.EXTRA_TYPE_CODE),
        getIntent().getStringExtra(KnowledgeForumTypeListFragment.EXTRA_TYPE_NAME));
  }


}
