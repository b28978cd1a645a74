/*
 * Lets the user write a new forum topic or edit an existing one, attach up to four pictures and
 * one file, optionally limit who may see it, and save it to the server. newInstance packs the
 * forum type, the topic being edited and a request type into the arguments. onCreate copies the
 * edited topic's fields into this fragment's state, and onCreateView fills the form from that
 * state. The picture slots, the file picker and the person search all return through
 * onActivityResult, which records local paths and the chosen people. Submitting posts the topic
 * first; only after the server answers "1" are the file and the newly picked pictures uploaded
 * under the same topic id before the screen closes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

public class CompanyForumTopicPublishFragment extends Fragment implements View.OnClickListener {
    // Request code of the person search; kept apart from the picture request codes 1-4 and the file code 0
    private static final int REQUEST_PERSON = 5;
    /**
     * Forum type the screen was opened for; only a new topic reads it, for its kind code and kind
     * name.
     */
    private CompanyForumType forumType;
    private EditText topicNameInput;
    /**
     * Topic passed in for editing, or null for a new topic; postTopic writes the form back into it
     * and serializes it as the request body, and isLoadedPicture compares against its picture
     * paths.
     */
    CompanyForumTopic.actualObject editingTopic;
    private EditText topicContentInput;
    /**
     * Kind code and name are filled only from the edited topic; a new topic takes them from
     * forumType instead.
     */
    private String topicKindCode;
    private String topicKindName;
    /**
     * Server path of the edited topic's file, used to show its name and to detect a newly picked
     * file with the same name.
     */
    private String topicFile;
    /**
     * Local path of a newly picked file, set from the file dialog result and uploaded only after a
     * successful save.
     */
    private String uploadFilePath;
    private ImageView picViewA, picViewB, picViewC, picViewD;
    /**
     * Each slot holds either the server path loaded from the edited topic or a local path picked
     * on this screen; null means the slot is empty.
     */
    private String picPathA, picPathB, picPathC, picPathD;
    /**
     * Id that the uploads carry: the edited topic's id, or a fresh UUID created in postTopic for a
     * new topic.
     */
    private String topicId;
    private String topicTitle;
    private String topicContents;
    /**
     * Job numbers and names of the people the topic is limited to, as comma-joined strings from
     * the person search.
     */
    private String limitPersonalJobs;
    private String limitPersonalNames;
    private TextView filePathView;
    private String requestType;
    /**
     * Name of the newly picked file and of the edited topic's current file; submitTopic refuses to
     * save in edit mode when they match.
     */
    private String newFileName, existingFileName;
    private CheckBox anonymousCheck, limitCheck;
    private BaseVolleyActivity baseActivity;
    private CurrentUser currentUser;
    /**
     * Builds the fragment with its three arguments, which onCreate reads back under the same keys;
     * the topic may be null for a new post.
     */
    public static Fragment newInstance(CompanyForumType type, CompanyForumTopic.actualObject editContentstopic, String requestType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", type);
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", editContentstopic);
        bundle.putString("com.velvenor.managesystem.ui.REQUEST_EDIT", requestType);
        CompanyForumTopicPublishFragment fragment = new CompanyForumTopicPublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The host must be a BaseVolleyActivity, because it supplies the action bar and the
        // volleyPost call used to save.
        baseActivity = (BaseVolleyActivity) getActivity();
        // The Up arrow is shown only when the manifest declares a parent activity, which matches
        // the Up handling in onOptionsItemSelected.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            if (baseActivity.getSupportActionBar() != null) {
                baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        if (baseActivity.getSupportActionBar() != null) {
            baseActivity.getSupportActionBar().setTitle(R.string.publishTopic);
        }
        forumType = (CompanyForumType) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE");
        // The current user is needed later, when onActivityResult adds the user to the chosen
        // people.
        currentUser = CurrentUser.newInstance(getActivity());
        editingTopic = (CompanyForumTopic.actualObject) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        // Copy the edited topic into plain fields, so the form, the picture slots and postTopic
        // all work from the same state whether or not a topic was passed.
        if (editingTopic != null) {
            topicId = editingTopic.getId();
            topicTitle = editingTopic.getTopicTitle();
            topicContents = editingTopic.getTopicContents();
            topicKindCode = editingTopic.getTopicKindCode();
            topicKindName = editingTopic.getTopicKindName();
            topicFile = editingTopic.getTopicFile();
            limitPersonalJobs = editingTopic.getLimitPersonal();
            limitPersonalNames = editingTopic.getLimitPersonalName();
            picPathA = editingTopic.getTopicPicA();
            picPathB = editingTopic.getTopicPicB();
            picPathC = editingTopic.getTopicPicC();
            picPathD = editingTopic.getTopicPicD();
        }
        LogUtil.info("mTopicKindCode=====" + topicKindCode);
        LogUtil.info("mTopicKindName=====" + topicKindName);
        LogUtil.info("mTopicFile=====" + topicFile);
        requestType = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_EDIT");

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forum_publish_topic,
                container,
                false);

        topicNameInput = (EditText) v.findViewById(R.id.et_topicName);
        topicContentInput = (EditText) v.findViewById(R.id.et_topicContent);
        picViewA = (ImageView) v.findViewById(R.id.iv_pictureA_forumPublish);
        picViewB = (ImageView) v.findViewById(R.id.iv_pictureB_forumPublish);
        picViewC = (ImageView) v.findViewById(R.id.iv_pictureC_forumPublish);
        picViewD = (ImageView) v.findViewById(R.id.iv_pictureD_forumPublish);
        filePathView = (TextView) v.findViewById(R.id.tv_file_forum);
        anonymousCheck = (CheckBox) v.findViewById(R.id.cb_is_annoymity);
        limitCheck = (CheckBox) v.findViewById(R.id.cb_checkManSetting);
        // The box starts checked only when both the names and the job numbers are present. It is
        // checked before the listener is attached, so restoring it does not open the person
        // search.
        if (!TextUtils.isEmpty(limitPersonalNames) && !TextUtils.isEmpty(limitPersonalJobs)) {
            limitCheck.setChecked(true);
        }
        // Checking the box opens the multi-person search with the current job numbers passed
        // along, and its answer comes back under REQUEST_PERSON. Unchecking only changes the box,
        // and postTopic then sends empty limits.
        limitCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.info("isChecked=" + isChecked);
                if (isChecked) {
                    Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", limitPersonalJobs);
                    startActivityForResult(intent, REQUEST_PERSON);
                }

            }
        });
        LinearLayout ll_addFile = (LinearLayout) v.findViewById(R.id.iv_addFile_forum);
        // Edit mode applies only when requestType equals this exact string; in that mode the
        // title, the content and the current file name are filled from the edited topic.
        if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(requestType)) {
            if (baseActivity.getSupportActionBar() != null) {
                baseActivity.getSupportActionBar().setTitle(R.string.topicPublishEdit);
            }
            topicNameInput.setText(topicTitle);
            topicContentInput.setText(topicContents);
            if (topicFile != null) {
                // Shows just the part after the last slash, so a path ending in docs/plan.pdf
                // gives plan.pdf; a path with no slash is shown whole, because lastIndexOf returns
                // -1 and the substring starts at 0.
                existingFileName = topicFile.substring(topicFile.lastIndexOf("/") + 1, topicFile.length());
                filePathView.setText(existingFileName);
            }
        }
        // Only non-empty paths load, so for a new topic every slot keeps its placeholder; the
        // paths here are server paths that loadPicture turns into full URLs.
        loadPicture(picPathA, picViewA);
        loadPicture(picPathB, picViewB);
        loadPicture(picPathC, picViewC);
        loadPicture(picPathD, picViewD);
        ll_addFile.setOnClickListener(this);
        picViewA.setOnClickListener(this);
        picViewB.setOnClickListener(this);
        picViewC.setOnClickListener(this);
        picViewD.setOnClickListener(this);
        return v;
    }

    /**
     * Makes the slot visible and fetches the image through the shared Volley ImageLoader. The zero
     * default and error resources mean no placeholder or error image is set, and an empty path
     * leaves the view unchanged.
     */
    private void loadPicture(String picPath, ImageView picView) {
        ImageLoader imageLoader = RequestManager.getImageLoader();
        if (!TextUtils.isEmpty(picPath)) {
            picView.setVisibility(View.VISIBLE);
            imageLoader.get(ApiConst.getFileUrl(picPath), ImageLoader.getImageListener(picView, 0, 0));

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_forum_reply, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            // The reply item of the shared menu acts as the publish button here.
            case R.id.menu_item_reply:
                submitTopic();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order. An empty title or content stops with a prompt. In edit mode, a newly
     * picked file whose name matches the current file, ignoring case, stops with a file-exists
     * prompt. Otherwise the topic is posted.
     */
    protected void submitTopic() {
        // Set when either required field is empty.
        boolean isComplete = false;
        if (MyUtils.isEmpty(topicNameInput)
                || MyUtils.isEmpty(topicContentInput)
                ) {
            isComplete = true;
        }
        if (isComplete) {
            Toast.makeText(getActivity(), R.string.notComplete, Toast.LENGTH_SHORT).show();
        } else if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(requestType) && newFileName != null && newFileName.equalsIgnoreCase(existingFileName)) {
            Toast.makeText(getActivity(), R.string.fileExist, Toast.LENGTH_SHORT).show();
        } else {
            postTopic();
        }
    }

    /**
     * Builds the save parameters in one of two ways and posts them; the progress dialog opened
     * here is closed at the start of both the response callback and the error callback.
     */
    private void postTopic() {
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/save.ht");
        HashMap<String, String> params = new HashMap<>();
        String topicTitle = topicNameInput.getText().toString();
        String topicContents = topicContentInput.getText().toString();

        // Edit mode writes the form into the edited topic and sends all of its serialized fields,
        // so fields this screen does not touch go back with their loaded values.
        if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(requestType)) {
            editingTopic.setTopicContents(topicContents);
            editingTopic.setTopicTitle(topicTitle);
            editingTopic.setId(topicId);
            editingTopic.setTopicKindCode(topicKindCode);
            editingTopic.setTopicKindName(topicKindName);
            if (anonymousCheck.isChecked()) {
                editingTopic.setIfDisPlay("T");
            } else {
                editingTopic.setIfDisPlay("F");
            }
            // If the box is checked but no people were ever chosen, the topic keeps whatever
            // limits it already had; unchecking clears both limits to empty strings.
            if (limitCheck.isChecked()) {
                if (limitPersonalNames != null && limitPersonalJobs != null) {
                    editingTopic.setLimitPersonalName(limitPersonalNames);
                    editingTopic.setLimitPersonal(limitPersonalJobs);
                }
            } else {
                editingTopic.setLimitPersonalName("");
                editingTopic.setLimitPersonal("");
            }
            params = MyUtils.jsonToMap(new Gson().toJson(editingTopic));
        } else {
            // A new topic gets a random id, sent as mainId and reused in uploadFile so the uploads
            // carry the same id.
            topicId = UUID.randomUUID().toString();
            params.put("mainId", topicId);
            params.put("dataStatus", "new");
            // The kind comes from the forum type this screen was opened for.
            params.put("topicKindCode", forumType.getCustomAttrs());
            params.put("topicKindName", forumType.getName());
            params.put("topicTitle", topicTitle);
            params.put("topicContents", topicContents);
            if (anonymousCheck.isChecked()) {
                params.put("ifDisPlay", "T");
            } else {
                params.put("ifDisPlay", "F");
            }
            // If the box is checked but no people were chosen, neither limit key is sent at all;
            // an unchecked box sends both as empty strings.
            if (limitCheck.isChecked()) {
                if (limitPersonalNames != null && limitPersonalJobs != null) {
                    params.put("limitPersonalName", limitPersonalNames);
                    params.put("limitPersonal", limitPersonalJobs);
                }
            } else {
                params.put("limitPersonalName", "");
                params.put("limitPersonal", "");
            }
        }
        LogUtil.info("Saveparams=" + params);
        // Result "1" means saved, while "0", a missing result or a malformed body shows a failure
        // toast. Any other value only closes the progress dialog.
        baseActivity.volleyPost(url, params, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The dialog closes first, so every branch below, including the parse error,
                // leaves it closed.
                MyUtils.dismissProgressDialog();
                try {
                    LogUtil.info("response=" + response);
                    Gson gson = new Gson();
                    SuccessMessage SuccessMessage = gson.fromJson(response, SuccessMessage.class);
                    if (SuccessMessage != null && SuccessMessage.getResult() != null) {
                        String result = SuccessMessage.getResult();
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1")) {
                            // Uploads start only after the topic itself has saved, and each is
                            // named by the field it fills.
                            if (uploadFilePath != null) {
                                uploadFile("topicFile", uploadFilePath);
                            }
                            // Only pictures picked here are uploaded; a path loaded from the
                            // edited topic is skipped.
                            if (picPathA != null && !isLoadedPicture(picPathA)) {
                                uploadFile("topicPicA", picPathA);
                            }
                            if (picPathB != null && !isLoadedPicture(picPathB)) {

                                uploadFile("topicPicB", picPathB);
                            }
                            if (picPathC != null && !isLoadedPicture(picPathC)) {

                                uploadFile("topicPicC", picPathC);
                            }
                            if (picPathD != null && !isLoadedPicture(picPathD)) {

                                uploadFile("topicPicD", picPathD);

                            }
                            // Returns RESULT_OK to the calling activity and closes this one right
                            // after the uploads are started.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();

                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // A network or server error leaves the form as it was, so the user can submit
                // again.
                LogUtil.error("error===" + error);
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * True when the path equals any of the edited topic's four picture paths, whatever slot it
     * sits in, and always false for a new topic because editingTopic is null. For example, an
     * unchanged slot B still holds its loaded path and is skipped, while a slot picked again after
     * clearing holds a local path and is uploaded.
     */
    private boolean isLoadedPicture(String picPath) {
        return editingTopic != null && (picPath.equals(editingTopic.getTopicPicA())
                || picPath.equals(editingTopic.getTopicPicB())
                || picPath.equals(editingTopic.getTopicPicC())
                || picPath.equals(editingTopic.getTopicPicD()));
    }

    /**
     * Sends one local file, with its field name and the topic id, through FileNetWorkUtil, and
     * reports the outcome with a toast.
     */
    private void uploadFile(String fileField, String upLoadPath) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fieldName", fileField);
        FileNetWorkUtil fileNetWorkTask = new FileNetWorkUtil(getActivity());
        fileNetWorkTask.uploadWithTab(upLoadPath,
                "/Util/FileDownUploadController/fileUpload.ht", params,
                "o_enterpriseforum_main",topicId,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        // Each upload callback also closes the progress dialog if one is still
                        // shown, success or failure.
                        MyUtils.dismissProgressDialog();
                        try {
                            // A body that is not valid JSON, or that parses to null, throws here
                            // and is reported as a failed upload by the catch below; results other
                            // than 1 and 0 show no toast.
                            String response = new Gson().fromJson(new String(bytes), SuccessMessage.class).getResult();
                            LogUtil.info(new String(bytes));
                            if ("1".equals(response)) {
                                ToastUtil.show(R.string.fileSuccess);
                            }
                            if ("0".equals(response)) {
                                ToastUtil.show(R.string.fileFail);

                            }
                        } catch (Exception e) {
                            LogUtil.logException("fileUploadError", e);
                            ToastUtil.show(R.string.fileFail);

                        }
                        LogUtil.info("response=" + new String(bytes));

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        MyUtils.dismissProgressDialog();

                        ToastUtil.show(R.string.fileUploadFailure);
                        // The failure body may be null, so it is turned into a string only when
                        // present.
                        LogUtil.info("onFailureresponse=" + (bytes == null ? null : new String(bytes)));
                    }
                }, true);
    }

    @Override
    public void onClick(View v) {
        // Each picture slot maps to request code 1 to 4, which onActivityResult uses to store the
        // result in the same slot; a slot that already shows an image first asks to clear it.
        switch (v.getId()) {
            case R.id.iv_addFile_forum:
                showFileDialog();
                break;
            case R.id.iv_pictureA_forumPublish:
                if (canSelectPicture(picViewA)) {
                    showUploadDialog(1);
                }
                break;
            case R.id.iv_pictureB_forumPublish:
                if (canSelectPicture(picViewB)) {
                    showUploadDialog(2);
                }
                break;
            case R.id.iv_pictureC_forumPublish:
                if (canSelectPicture(picViewC)) {
                    showUploadDialog(3);
                }
                break;
            case R.id.iv_pictureD_forumPublish:
                if (canSelectPicture(picViewD)) {
                    showUploadDialog(4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the view shows no image. Otherwise it asks whether to change the
     * picture. Confirming clears the image but still returns false, so the user taps again to
     * pick. The stored path for that slot is cleared as well.
     */
    public boolean canSelectPicture(final ImageView picView) {
        if (picView.getDrawable() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.restart_title);
            builder.setMessage(R.string.ifChangePicture);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    picView.setImageDrawable(null);
                    picView.setBackgroundResource(R.drawable.add_photo);
                    if (picView == picViewA) {
                        picPathA = null;
                    } else if (picView == picViewB) {
                        picPathB = null;
                    } else if (picView == picViewC) {
                        picPathC = null;
                    } else if (picView == picViewD) {
                        picPathD = null;
                    }
                }

            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Request code 0 marks the file picker's result in onActivityResult.
     */
    private void showFileDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = new CompanyForumTopicFileDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(fm, "");
    }

    /**
     * The slot number is passed as the target request code, so the picked picture comes back to
     * the matching slot.
     */
    public void showUploadDialog(int requestCode) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance("", 1);
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, "");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Results are handled only when the launched screen reports RESULT_OK; a cancelled pick
        // leaves every slot, the file and the chosen people unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PERSON && data != null) {

                String names = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                String jobs = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                // An empty names or jobs result keeps the previous choice. Otherwise the current
                // user's name and job number are appended when not already contained, so names A,B
                // for user C become A,B,C, and the job numbers grow the same way.
                if (!TextUtils.isEmpty(names) && !TextUtils.isEmpty(jobs)) {
                    if (!names.contains(currentUser.getRealName()))
                        names = names + "," + currentUser.getRealName();
                    if (!jobs.contains(currentUser.getJobNumber()))
                        jobs = jobs + "," + currentUser.getJobNumber();

                    limitPersonalNames = names;
                    limitPersonalJobs = jobs;
                }
            }
            if (requestCode == 1 && data != null) {
                String pictureAPath = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                // The bitmap is decoded from the local path only for the preview; the stored path
                // is what gets uploaded later.
                Bitmap picBitmap = BitmapFactory.decodeFile(pictureAPath);
                picPathA = pictureAPath;
                if (picPathA != null) {
                    // A white background replaces the add-photo background that canSelectPicture
                    // sets when a slot is cleared.
                    picViewA.setBackgroundColor(Color.WHITE);
                    picViewA.setImageBitmap(picBitmap);
                }

            }
            if (requestCode == 2 && data != null) {
                String pictureBPath = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                Bitmap picBitmap = BitmapFactory.decodeFile(pictureBPath);
                picPathB = pictureBPath;
                if (picPathB != null) {
                    picViewB.setBackgroundColor(Color.WHITE);
                    picViewB.setImageBitmap(picBitmap);
                }
            }
            if (requestCode == 3 && data != null) {
                String pictureCPath = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                Bitmap picBitmap = BitmapFactory.decodeFile(pictureCPath);
                picPathC = pictureCPath;
                if (picPathC != null) {
                    picViewC.setBackgroundColor(Color.WHITE);
                    picViewC.setImageBitmap(picBitmap);
                }
            }
            if (requestCode == 4 && data != null) {
                String pictureDPath = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                Bitmap picBitmap = BitmapFactory.decodeFile(pictureDPath);
                picPathD = pictureDPath;
                if (picPathD != null) {
                    picViewD.setBackgroundColor(Color.WHITE);
                    picViewD.setImageBitmap(picBitmap);
                }
            }
            // Only the file name is shown, and newFileName is kept for the duplicate-name check in
            // submitTopic.
            if (requestCode == 0 && data != null) {
                uploadFilePath = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                LogUtil.info("mPath=====" + uploadFilePath);
                if (uploadFilePath != null) {
                    newFileName = FileUtil.getFileName(uploadFilePath);
                    filePathView.setText(newFileName);
                }
            }
                super.onActivityResult(requestCode, resultCode, data);

        }
    }
}
