package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class TodoQueryActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        ExtraValueContent content=(ExtraValueContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT");
        // A missing mode extra defaults to 0, the mode that hides the approval and title rows.
        int fromType=getIntent().getIntExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_FROM",0);

        return ToDoQueryFragment.newInstance(content,fromType);
    }
}
