/*
 * Hosts a single ReceiptListFragmenet, created fresh each time.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ReceiptListActicity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        return new ReceiptListFragmenet();
    }
}
