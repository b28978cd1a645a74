/*
 * Shows, over the whole screen, the picture whose path arrives under the FILE_DIR extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 签到照片大图: FILE_DIR给出的照片全屏显示, 点击照片关闭。
 */
public class AttendanceDetailBigPhotoActivity extends BaseFullScreenActivity {

    @Override
    protected Fragment createFragment() {
        return PictureFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.FILE_DIR"));
    }
}
