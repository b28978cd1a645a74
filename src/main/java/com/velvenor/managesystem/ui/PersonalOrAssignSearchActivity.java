/*
 * Hosts the date-filter fragment, passing on the start-time text, end Date and score type read
 * from the launching intent. The start and end extras use the fragment's key constants, while the
 * score type uses a literal key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import java.util.Date;

public class PersonalOrAssignSearchActivity extends SingleFragmentActivity
{
    private String startTime;
    private Date date;
    private String scoreType;

    @Override
    protected Fragment createFragment()
    {
        startTime = getIntent().getStringExtra(PersonalOrAssignSearchFragment.EXTRA_STARTTIME);
        date = (Date) getIntent().getSerializableExtra(PersonalOrAssignSearchFragment.EXTRA_DATE);
        scoreType = getIntent().getStringExtra("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE");
        return PersonalOrAssignSearchFragment.newInstance(startTime, date, scoreType);
    }
}
