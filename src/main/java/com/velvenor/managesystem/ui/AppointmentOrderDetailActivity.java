/*
 * Opens the order detail screen by wrapping only the id from mBaseParams in a new, otherwise empty
 * BookOrderInfo.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.BookOrderInfo;

public class AppointmentOrderDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        BookOrderInfo entity = new BookOrderInfo();
        entity.setId(mBaseParams.getId());
        return AppointmentOrderDetailFragment.newInstance(entity);
    }
}
