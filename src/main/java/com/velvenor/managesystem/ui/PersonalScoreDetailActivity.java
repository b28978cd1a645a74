/*
 * Hosts the score detail fragment, forwarding the selected score record, its type string and the
 * name of the page it was opened from, all read from the launching intent under the fragment's key
 * constants.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PersonalScoreList;

public class PersonalScoreDetailActivity extends SingleFragmentActivity
{
    private PersonalScoreList.PersonalScoreContent scoreContent;
    private String type;

    @Override
    protected Fragment createFragment()
    {
        scoreContent = (PersonalScoreList.PersonalScoreContent) getIntent().getSerializableExtra(PersonalScoreDetailFragment.EXTRA_VALUE);
        type = getIntent().getStringExtra(PersonalScoreDetailFragment.EXTRA_TYPE);
        String fromPage = getIntent().getStringExtra(PersonalScoreDetailFragment.FROM_PAGE);
        return PersonalScoreDetailFragment.newInstance(scoreContent, type,fromPage);
    }
}
