/*
 * Runs a camera scanner for QR and bar codes and can also decode a code from an image picked from
 * the gallery. Every result goes through parseResult and then processResult, which subclasses
 * override. onCreate sets up the views, the scan-line animation, CameraManager and the inactivity
 * timer. onResume opens the camera at once if the preview surface already exists, and otherwise
 * waits for surfaceCreated; onPause stops the capture handler and closes the driver. initCamera
 * maps the on-screen scan frame into camera-resolution coordinates, stores them in the crop
 * fields, and only then creates the CaptureActivityHandler.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.utils.CaptureActivityHandler;
import com.velvenor.managesystem.zhibaoyun.R;
import com.zbar.lib.CameraManager;
import com.zbar.lib.DecoderLocalFile;
import com.zbar.lib.InactivityTimer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("deprecation")
public class ScanQRCodeActivity extends BaseVolleyActivity implements
		SurfaceHolder.Callback {

	/**
	 * Created in onCreate, notified on each camera decode and shut down in onDestroy.
	 */
	private InactivityTimer inactivityTimer;
	/**
	 * Built once by initBeepSound, and only while playBeep is true; it stays null if preparing the
	 * sound fails, and playBeepAndVibrate checks for that.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Set again on every onResume: it is true only when the ringer mode is normal.
	 */
	private boolean playBeep;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
	 * the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	private boolean playVibrate;
	/**
	 * Null until initCamera succeeds and again after onPause, so each resume with a working camera
	 * gets a new handler; getHandler and the dialog's OK button both read it.
	 */
	private CaptureActivityHandler captureHandler;
	private ImageView topMaskView;
	private Context context;
	/**
	 * One non-cancellable dialog shared by every showMessage call.
	 */
	private AlertDialog alertDialog;
	private String resultText;
	/**
	 * Request code sent with the gallery pick intent.
	 */
	private final int REQUEST_PICK_IMAGE = 1003;

	/**
	 * Scan frame in camera-resolution pixels, written by initCamera; all four stay 0 until the
	 * camera driver has opened.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;
	/**
	 * captureContainer is the whole preview area and cropLayout is the visible scan frame;
	 * initCamera scales by their on-screen sizes.
	 */
	private RelativeLayout captureContainer = null;
	private RelativeLayout cropLayout = null;
	/**
	 * 为 true 时闪光灯处于关闭状态，点击后开灯
	 */
	boolean flashOn = true;

	/**
	 * 初始化各个视图
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_qrcode);
		context = this;
		initViews();
		startScanLineAnimation();
		// 初始化相机类CameraManager
		CameraManager.init(getApplication());
		// Starting false makes the first onResume register the surface callback instead of opening
		// the camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * Shows a message in the shared dialog; empty text is ignored, and so is any message that
	 * arrives while the dialog is already showing.
	 */
	protected void showMessage(String message) {

		if (!TextUtils.isEmpty(message) && alertDialog != null
				&& !alertDialog.isShowing()) {

			alertDialog.setMessage(message);
			alertDialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// The camera opens here only when the surface survived the pause; otherwise surfaceCreated
		// calls initCamera later.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// This setting is needed by camera previews on old Android versions and ignored on
			// newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// The beep is allowed only in normal ringer mode, so silent and vibrate modes turn it off;
		// vibration is switched back on at every resume.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		playVibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped before the driver closes and is cleared, so initCamera creates a
		// new one on the next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Returns null before the camera has opened and after onPause.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	private void initViews() {
		topMaskView = (ImageView) this.findViewById(R.id.top_mask);

		captureContainer = (RelativeLayout) this
				.findViewById(R.id.capture_containter);
		cropLayout = (RelativeLayout) this
				.findViewById(R.id.capture_crop_layout);

		// The dialog cannot be cancelled, so OK is the only way out. OK restarts the preview
		// through captureHandler when there is one; without a camera there is none.
		alertDialog = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (captureHandler != null) {
									captureHandler
											.sendEmptyMessage(R.id.restart_preview);
								}
							}
						}).setCancelable(false).create();
	}

	private void startScanLineAnimation() {
		ImageView scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		ScaleUpDowm(scanLine);
	}

	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	/**
	 * Toggles flashlight between on and off states.
	 */
	private void toggleLight() {

		if (flashOn) {
			flashOn = false;
			CameraManager.get().openLight();
		} else {
			flashOn = true;
			CameraManager.get().offLight();
		}
	}

	/**
	 * 按钮点击监听
	 * 
	 * @param view
	 */
	public void btn(View view) {
		// Ids other than these three are ignored; the top mask view doubles as the flash toggle.
		switch (view.getId()) {
		case R.id.top_mask:
			toggleLight();
			break;
		case R.id.top_back:
			this.finish();
			break;
		case R.id.top_openpicture:
			openImagePicker();
			break;
		}
	}

	/**
	 * 有效扫描区域
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			Point point = CameraManager.get().getCameraResolution();
			// The axes are swapped: the resolution's y is used as width and its x as height.
			// Example: 1920x1080 gives width 1080 and height 1920.
			int width = point.y;
			int height = point.x;
			// Multiplying before dividing keeps integer precision. Example: container 720x1280
			// with frame left 120, top 200 and size 480x480 gives x=180, y=300, cropWidth=720,
			// cropHeight=720. An unmeasured container of width 0 throws ArithmeticException, which
			// the catch handles.
			int x = cropLayout.getLeft() * width / captureContainer.getWidth();
			int y = cropLayout.getTop() * height / captureContainer.getHeight();

			int cropWidth = cropLayout.getWidth() * width
					/ captureContainer.getWidth();
			int cropHeight = cropLayout.getHeight() * height
					/ captureContainer.getHeight();
			setCropLeft(x);
			setCropTop(y);
			setCropWidth(cropWidth);
			setCropHeight(cropHeight);
		} catch (IOException | RuntimeException ioe) {
			// Any failure returns before a handler exists, so nothing is decoded and the dialog's
			// OK button does nothing.
			return;
		}

		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated after a destroy opens the camera.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	/**
	 * 打开本地图片文件进行识别
	 */
	private void openImagePicker() {
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.setType("image/*");

		startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; any exception while loading, saving or decoding is
		// printed and the picked image is dropped.
		if (resultCode == RESULT_OK) {
			try {
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
				if (bitmap != null) {
					// Both sides are halved, so 4000x3000 becomes 2000x1500; the original is
					// recycled because only the scaled copy is used after this.
					Bitmap bmp = scaleBitmap(bitmap, bitmap.getWidth() / 2,
							bitmap.getHeight() / 2);
					bitmap.recycle();
					// The scaled image is written as a timestamp-named JPEG and then loaded back
					// from that path for the decoder.
					String filepath = saveBitmap(bmp, createFileName());

					DecoderLocalFile decoder = new DecoderLocalFile(filepath);
					Bitmap bm = DecoderLocalFile.loadBitmap(filepath);
					String result = decoder.handleQRCodeFormPhoto(this, bm);
					// "-1" is the decoder's answer when no code was found.
					if ("-1".equals(result)) {
						showMessage("图片中无二维码信息");
					} else {
						parseResult(result);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void parseResult(String result) {
		// Removes a 4-character prefix, "二维码:" or "条形码:", when present. A result shorter than 4
		// characters has no prefix and is kept whole.
		String temp = result.substring(0, Math.min(4, result.length()));
		// Example: "条形码:6901234" becomes "6901234".
		if ("二维码:".equals(temp)) {
			result = result.substring(4, result.length());
		}
		if ("条形码:".equals(temp)) {
			result = result.substring(4, result.length());
		}
		processResult(result);
	}

	/**
	 * 子类可以重写此方法，可进一步处理识别后的信息
	 * 
	 * @param result
	 */
	protected void processResult(String result) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_RESULT, result);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Built from ScanQRCodeActivity itself, so every subclass uses the same key.
	 */
	public static final String EXTRA_RESULT = ScanQRCodeActivity.class
			.getSimpleName() + ".EXTRA_RESULT";

	/**
	 * Ends with a separator so that file names can be appended directly.
	 */
	private static final String SAVE_DIR = Environment
			.getExternalStorageDirectory() + File.separator + "fengci/";

	/**
	 * 保存bitmap图像
	 */
	public static String saveBitmap(Bitmap mBitmap, String name)
			throws IOException {
		// mkdir creates only the last folder level.
		File ddir = new File(SAVE_DIR);
		if (!ddir.exists()) {
			ddir.mkdir();
		}

		File savePath = new File(SAVE_DIR + name);
		String filepath = savePath.getAbsolutePath();
		FileOutputStream fos = new FileOutputStream(savePath);
		BufferedOutputStream bos = new BufferedOutputStream(fos);

		// Quality starts at 100 and drops by 10 while the JPEG is over 100 KB, with one last
		// encode at 10. Integer division lets up to 103423 bytes pass. Example: 350 KB at 100,
		// then 180 KB at 90, then 95 KB at 80 stops the loop.
		int options = 100; // 不压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();
			if (options > 10) {
				options -= 10;
				mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			} else {
				mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				break;
			}
		}

		// The reduced JPEG is decoded back to a bitmap, and that bitmap is written to the file at
		// quality 100.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
		return filepath;
	}

	public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		// The scale factors come from the requested size divided by the current size; the filter
		// flag in createBitmap smooths the result.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
	}

	public static String createFileName() {
		// The name has one-second resolution, so two saves in the same second write to the same
		// file.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String s = sdf.format(new Date());
		return s + ".jpg";
	}

	/**
	 * 处理二维码扫描结果
	 * 
	 * @param result
	 */
	public void handleDecodeResult(String result) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		resultText = result;
		Log.v("二维码/条形码 扫描结果", result);
		parseResult(result);
	}

	/**
	 * Initialize the beep sound
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Rewinding when playback ends lets the next start play the beep from the
					// beginning.
					mp.seekTo(0);
				}
			});
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource has returned.
				file.close();
				mediaPlayer.setVolume(0.5f, 0.5f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// With the player cleared, playBeepAndVibrate skips the sound but still vibrates.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (playVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200);
		}
	}

	/**
	 * 缩放效果
	 * 
	 * @param view
	 */
	public static void ScaleUpDowm(View view) {
		// Scales Y from 0 to 1 around the top edge, so the line grows downward. It takes 1200 ms
		// per pass and repeats forever.
		ScaleAnimation mScaleAnimation = new ScaleAnimation((float) 1.0,
				(float) 1.0, (float) 0.0, (float) 1.0);
		mScaleAnimation.setRepeatCount(Animation.INFINITE);
		mScaleAnimation.setRepeatMode(Animation.RESTART);
		mScaleAnimation.setInterpolator(new LinearInterpolator());
		mScaleAnimation.setDuration(1200);
		view.startAnimation(mScaleAnimation);
	}
}
