/*
 * Shows one knowledge announcement in a two-page pager. The first page holds the detail fragment
 * and the second holds the child list for the announcement's id, titled in the same order by
 * createTitle.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeAnnounceDetailActivity extends BasePagerActivity {
    private KnowledgeAnnounceList.KnowledgeAnnounceDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The detail is read from the intent before super.onCreate runs, so it is already set when
        // the page fragments are built from it.
        this.detail = ((KnowledgeAnnounceList.KnowledgeAnnounceDetail) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return KnowledgeAnnounceDetailFragment.newInstance(this.detail);
    }

    @Override
    protected Fragment createFragmentTwo() {
        // The list is keyed by the announcement's id; "T" is passed unchanged to the list
        // fragment.
        return CompanyEventsChildListFragment.newInstance(this.detail.getId(), "T");
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.knowledgeAnnounceDtail, R.string.customAttributes};
    }
}
