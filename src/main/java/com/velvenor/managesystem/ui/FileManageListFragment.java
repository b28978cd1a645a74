/*
 * Shows the files in the app's file directory as a local list, where the user can open a file,
 * delete one file, or delete every file. initData loads the directory into the shared files list
 * before it builds the adapter. Each later change reloads that same list and notifies the adapter.
 * Each delete request first opens a confirm dialog. The confirmed answer comes back through
 * onActivityResult, with request code 2 for one file or 3 for all, and only then is anything
 * removed.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.FileManageAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileManageListFragment extends BaseListFragment implements FileManageAdapter.Callback{
    private ArrayList<File> files;
    private FileManageAdapter adapter;
    /**
     * Holds the file chosen for single deletion from the moment the confirm dialog opens until its
     * result arrives in onActivityResult.
     */
    private File selectedFile;
    @Override public String getUrl() {
        return null;
    }

    @Override public void resolveResponse(String response) {}

    @Override public void initData() {
        super.initData();
        // The list is built from the local directory rather than a network response, so remote
        // loading is switched off and getUrl and resolveResponse stay empty.
        setIsForbiddenVolley(true);
        files = new ArrayList<>();
        // Files are loaded before the adapter is made, so the adapter starts with the current
        // directory contents in the same list object it keeps.
        loadFiles();
        adapter = new FileManageAdapter(mActivity, files, this);
        adapter.setIconRes(R.drawable.ic_file_blue_128);
    }

    private void loadFiles() {
        File[] fileTemp = FileUtil.listFiles(FileUtil.getFileDirectory());
        // A null listing becomes an empty array, so an absent or unreadable directory gives an
        // empty list instead of a NullPointerException.
        if (fileTemp == null) {
            fileTemp = new File[0];
        }
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds a reference to this exact list.
        files.clear();
        files.addAll(new ArrayList<>(Arrays.asList(fileTemp)));
    }

    @Override public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setTitleCustom(R.string.fileManage);
        setListAdapter(adapter);
        // Pull-to-refresh is disabled; the list changes only through refreshList after a deletion.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        showViewByType(1);
    }

    @Override public void onDelete(File file) {
        if (file != null) {
            selectedFile = file;
            // The file is remembered before the dialog opens, because the confirmation arrives
            // later in onActivityResult with request code 2.
            showDialog(BaseConfirmDialogFragment.newInstance("是否删除文件?  \n " + file.getName()),
                    2);
        }
    }

    @Override public void onCheck(File file) {
        {
            FileUtil.openFile(file, mActivity);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu item id 1 is the one onOptionsItemSelected checks before it asks about deleting all
        // files with request code 3.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.clearChoose))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            showDialog(BaseConfirmDialogFragment.newInstance("是否删除所有文件?"), 3);
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshList() {
        loadFiles();
        adapter.notifyDataSetChanged();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or dismissed dialog returns early, so nothing is deleted.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 2) {
            deleteFile(selectedFile);
        }

        if (requestCode == 3) {
            deleteAllFiles(new File(FileUtil.getFileDirectory()));
        }
    }

    private void deleteFile(File file) {
        if (file == null) {
            return;
        }

        boolean isSuccess = FileUtil.deleteFile(file);
        if (isSuccess) {
            refreshList();
        }
        // The toast joins the delete string with success or failure; the list is reloaded only
        // when the deletion succeeded.
        int action = isSuccess ? R.string.success : R.string.failure;
        ToastUtil.show(MyStringUtil.join(new int[]{R.string.delete, action}));
    }

    private void deleteAllFiles(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        // Failed deletions of single entries are not reported; the list is reloaded once at the
        // end whatever the outcome.
        for (File file : files) {
            FileUtil.deleteFile(file);
        }
        refreshList();
    }
}
