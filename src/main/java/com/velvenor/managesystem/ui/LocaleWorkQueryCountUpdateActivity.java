/*
 * Opens the update form for a work count record: start stores the record in the intent under a
 * fixed key, onCreate reads it back, and createFragment passes it to the update fragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LocaleWorkQueryCount;

public class LocaleWorkQueryCountUpdateActivity extends SingleFragmentActivity
{
    private LocaleWorkQueryCount workCount;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Read before super.onCreate, so the field is already set if createFragment runs during
        // that call.
        workCount = (LocaleWorkQueryCount) getIntent().getSerializableExtra("com.velvenor.intelligentFarmbyWJ.ui.TaskDetailFragment.EXTRA_ITEM");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment()
    {
        return LocaleWorkQueryCountUpdateFragment.fillForm(workCount);
    }

    public static void start(Fragment f, Activity activity, LocaleWorkQueryCount workCount, int code)
    {
        if (f == null || activity == null)
        {
            return;
        }
        Intent intent = new Intent(activity, LocaleWorkQueryCountUpdateActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("com.velvenor.intelligentFarmbyWJ.ui.TaskDetailFragment.EXTRA_ITEM", workCount);
        f.startActivityForResult(intent, code);
    }
}
