/*
 * Hosts a FileReportDetailFragment and passes on the report and main id read from the launching
 * intent; without a report extra, the fragment creates a new record.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.FileReport;

public class FileReportDetailActivity extends SingleFragmentActivity {
    @Override protected Fragment createFragment() {
        FileReport content = (FileReport) getIntent().getSerializableExtra(FileReportDetailFragment
                .EXTRA_CONTENT);
        String mainId = getIntent().getStringExtra(FileReportDetailFragment.EXTRA_MAINID);
        return FileReportDetailFragment.newInstance(content, mainId);
    }
}
