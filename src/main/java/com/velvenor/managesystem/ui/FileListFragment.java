/*
 * Lists the files attached to the record named by mainId and lets the user open, add or delete
 * them. getparameters sends mainId to the list URL, and resolveResponse replaces the rows that
 * FileAdapter shows. Tapping a row, or its check action, opens ExtraDownLoadDialogFragment for the
 * row's server path. The add button starts a document chooser, whose result opens
 * FileUploadDialgFragment with a fresh id; the path that dialog returns is then saved under the
 * same id. Each successful save or delete calls volleyPost() to reload the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.FileAdapter;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.FileListParams;
import com.velvenor.managesystem.entity.companymemorabiliazi;
import com.velvenor.managesystem.entity.companymemorabiliaziListOriginal;
import com.velvenor.managesystem.utils.FUtils;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class FileListFragment extends BaseListFragment implements FileAdapter.Callback {
    private FileListParams                      listParams;
    private ArrayList<companymemorabiliazi>     items;
    private FileAdapter                         adapter;
    private String                              fileId;
    private FUtils                              fabUtils;

    @Override
    public void initData() {
        super.initData();
        // Falls back to a new FileListParams when the passed params are of another type.
        listParams = (mBaseParams instanceof FileListParams)
                ? (FileListParams) mBaseParams
                : new FileListParams();
        items = new ArrayList<>();
        // The adapter holds the same items list that resolveResponse refills, so
        // notifyDataSetChanged shows the new rows.
        adapter = new FileAdapter(mActivity, items, this);
        fabUtils = new FUtils();
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        setTitleCustom(R.string.relatedFile);
        setListAdapter(adapter);
        
        // fabBg is the backdrop behind the menu: tapping it closes the menu, and the toggle
        // listener fades it in or out with the menu.
        final View fabBg = view.findViewById(R.id.fab_bg);
        final FloatingActionMenu menuAdd =
                (FloatingActionMenu) view.findViewById(R.id.fam_menu);
        fabBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuAdd.close(true);
            }
        });
        menuAdd.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean isOpen) {
                fabUtils.fadeView(fabBg, isOpen);
            }
        });
        FloatingActionButton fabAdd = (FloatingActionButton) view.findViewById(R.id.menu_new_file);
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFileChooser();
                menuAdd.close(true);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/companymemorabiliazi/appGetListById.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainId", listParams.getMainId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        companymemorabiliaziListOriginal original =
                gson.fromJson(response, companymemorabiliaziListOriginal.class);
        // Clearing first replaces the old rows instead of appending to them; this matters because
        // every save or delete reloads the whole list.
        items.clear();
        items.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows count in position but not in the adapter, so with one header a tap at
        // position 3 opens adapter item 2.
        openFile((companymemorabiliazi) adapter.getItem(position - mListview.getHeaderViewsCount()));
    }

    private void openFile(companymemorabiliazi item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getSdefpropValue())) {
                // An empty local path makes the download dialog look only in the download
                // directory by file name. Rows with no server path are ignored.
                showDialog(ExtraDownLoadDialogFragment.newInstance("", item.getSdefpropValue()), 0);
            }
        }
    }

    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 2 is handled in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.chooseFileExplorer)), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2 && data != null) {  //本地文件选择返回
                String filepath = FileUtil.getPathFromUri(getActivity(), data.getData());
                if (TextUtils.isEmpty(filepath)) {
                    return;
                }
                // fileId is created here and kept, so the save in uploadFile uses the same id that
                // was given to the upload dialog.
                fileId = UUID.randomUUID().toString();
                // Request code 3 brings the upload dialog's result back to onActivityResult.
                showDialog(FileUploadDialgFragment.newInstance(filepath, fileId, "plot_mapping_information"),
                        3);
            }
            if (requestCode == 3) {
                // The path that FileUploadDialgFragment returns under EXTRA_PATH is what gets
                // saved as sdefpropValue.
                uploadFile(data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH));
            }
        }
    }

    private void uploadFile(String filePath) {
        // An empty path skips the save entirely.
        if (!TextUtils.isEmpty(filePath)) {
            String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/announcementManage/companymemorabiliazi/appSave.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", fileId);
            params.put("mainId", listParams.getMainId());
            params.put("sdefpropValue", filePath);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError volleyError) {
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Gson gson = new Gson();
                    Base base = gson.fromJson(response, Base.class);
                    ToastUtil.showMessage(base.getMessage());
                    // A result of 1 counts as success and reloads the list; the server message is
                    // shown either way.
                    if (1 == base.getResult()) {
                        volleyPost();
                    }
                }
            });
        }
    }

    @Override
    public void onDelete(companymemorabiliazi item) {
        if (item != null) {
            // Rows without an id are not sent for deletion.
            if (item.getId() != null) {
                deleteFile(item.getId());
            }
        }
    }

    private void deleteFile(String id) {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/announcementManage/companymemorabiliazi/delIds.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
                ToastUtil.show(R.string.failure_operation);

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                Base base = gson.fromJson(response, Base.class);
                ToastUtil.showMessage(base.getMessage());
                // As with saving, only a result of 1 reloads the list.
                if (1 == base.getResult()) {
                    volleyPost();
                }
            }
        });
    }

    @Override
    public void onCheck(companymemorabiliazi item) {
        openFile(item);
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_list_file;
    }

    @Override
    protected int setCustomtListViewId() {
        return R.id.lv_pullToRefresh;
    }
}
