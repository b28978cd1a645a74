/*
 * Shows a GuideImageFragment through BaseFullScreenActivity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class GuideImageActivity extends BaseFullScreenActivity {

    @Override protected Fragment createFragment() {
        return new GuideImageFragment();
    }
}
