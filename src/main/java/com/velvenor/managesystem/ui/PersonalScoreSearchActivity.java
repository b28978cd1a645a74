/*
 * Hosts the score search fragment and passes it the start date, end date and data status taken
 * from the launching intent; any missing extra is passed on as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PersonalScoreSearchActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonalScoreSearchFragment.newInstance((String) getIntent().getSerializableExtra(PersonalScoreSearchFragment.REQUEST_START),
                (String) getIntent().getSerializableExtra(PersonalScoreSearchFragment.REQUEST_END),
                (String) getIntent().getSerializableExtra(PersonalScoreSearchFragment.REQUEST_DATASTATUS));
    }
}
