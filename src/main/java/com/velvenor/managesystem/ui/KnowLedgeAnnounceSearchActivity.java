/*
 * Hosts the knowledge announcement search fragment and passes it the five search values this
 * activity was started with.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class KnowLedgeAnnounceSearchActivity extends SingleFragmentActivity {
  @Override
  protected Fragment createFragment() {
    // Each extra is copied under the same key into the fragment's arguments. An absent extra
    // becomes null there and leaves its line blank.
    String startDate = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_START_DATE");
    String endDate = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE");
    String typeName = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_NAME");
    String typeCode = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_CODE");
    String keyWords = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_KEY_WORDS");
    return KnowLedgeAnnounceSearchFragment.createWithArgs(startDate, endDate, typeName, typeCode, keyWords);
  }
}
