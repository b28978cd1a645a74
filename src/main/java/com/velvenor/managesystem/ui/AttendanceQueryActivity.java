package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.AttendanceQueryContent;

/**
 * Query of the attendance map; the query goes in and comes back under the same key.
 */
public class AttendanceQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return AttendanceQueryFragment.newInstance((AttendanceQueryContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.AttendanceMapFragment.extra_query"));
    }
}
