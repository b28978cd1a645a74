/*
 * Plays a video full screen from a URL passed in the intent, showing a blocking progress dialog
 * until the player is prepared. playVideo wires up the MediaController and the prepared and error
 * listeners. Preparation dismisses the dialog and starts playback; an error shows a toast and
 * closes the activity. Back, pressed on either the dialog or the activity, goes through
 * stopPlayback, which drops the error listener before finishing. An empty or missing URL only
 * shows a toast and leaves the activity open.
 */
package com.velvenor.managesystem.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class VideoActivity extends BaseVolleyActivity {
    private ProgressDialog progressDialog;
    private VideoView videoView;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is called afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_media);
        // The extra key uses the palmstudysystem prefix, so callers must put the URL under exactly
        // this string.
        videoUrl = getIntent().getStringExtra("com.velvenor.palmstudysystem.ui" +
                ".EXTRA_VIDEO_URL");
        videoView = (VideoView) findViewById(R.id.videoView);
        LogUtil.log("videoUrl=" + videoUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            playVideo(videoUrl);
        } else {
            Toast.makeText(this, "无法获取视频地址", Toast.LENGTH_SHORT).show();
        }
    }

    public void playVideo(String path) {
        Log.e("entered", "playvide");
        Log.e("path is", path + "");
        try {
            // The dialog can't be cancelled, so only the key listener below or the player
            // callbacks close it.
            progressDialog = ProgressDialog.show(VideoActivity.this,
                    "",
                    "视频正在加载,请稍候...", false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            stopPlayback();
                            // Returning true stops the dialog from handling back itself.
                            return true;
                        default:
                            return false;
                    }
                }
            });
            progressDialog.setCanceledOnTouchOutside(false);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            MediaController mc = new MediaController(VideoActivity.this);
            mc.setAnchorView(videoView);
            videoView.setMediaController(mc);
            Uri videoUri = Uri.parse(path);
            videoView.setVideoURI(videoUri);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressDialog.dismiss();
                    // Playback starts only once the player is prepared, which for a network URI
                    // happens asynchronously.
                    videoView.start();
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(VideoActivity.this, "播放出错", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    VideoActivity.this.finish();
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own.
                    return true;
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Log.e("VideoActivity", "Video Play Error :" + e.getMessage(), e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                stopPlayback();
                return true;
            default:
                // Other keys get the default handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    private void stopPlayback() {
        // The error listener is cleared first, so an error raised while the activity shuts down
        // doesn't trigger the toast-and-finish listener.
        videoView.setOnErrorListener(null);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(this) != null) {
                    NavUtils.navigateUpFromSameTask(this);
                }
                // When a parent is declared, up navigation is followed by the default handling as
                // well.
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
