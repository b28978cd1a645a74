/*
 * Full-screen host whose only content is a new ImageFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class FullScreenActivity extends BaseFullScreenActivity {
    @Override
    protected Fragment createFragment() {
        return new ImageFragment();
    }
}
