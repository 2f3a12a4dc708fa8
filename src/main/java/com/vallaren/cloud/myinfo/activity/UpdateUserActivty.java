/*
 * Shows the signed-in user's avatar, nickname, phone number and real name from LoginShare, and
 * sends each row to its edit flow. The nickname and real-name rows open their own screens, and
 * onResume reads LoginShare again so edits made there appear on return. The avatar row asks for
 * camera and storage permission, then offers camera or gallery. The chosen image returns through
 * onActivityResult, is turned into a local file path and uploaded by uploadHeadPhoto. Its result
 * updates LoginShare and reloads the avatar via loadUserHeadImg, which prefers a cached local
 * thumbnail and otherwise downloads and caches one.
 */
package com.vallaren.cloud.myinfo.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.permissionmanage.Permission;
import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.SettingExecutor;
import com.android.permissionmanage.target.AppActivityTarget;
import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.PermissionDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AndroidPermissionRequest;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.ThreadUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.io.File;

public class UpdateUserActivty extends BaseActivityNew implements View.OnClickListener {
	private static final String TAG = "UpdateUserActivty";
	public static final String TYPE = "update_user_activty_type";

	@BindView(R.id.cim_my_info_update_photo)
	ImageView mCircleImageView;
	@BindView(R.id.tv_my_info_update_nickname)
	TextView mNickName;
	@BindView(R.id.tv_my_info_update_mobile)
	TextView mMobile;
	@BindView(R.id.tv_my_info_update_realname)
	TextView mTvRealName;
	@BindView(R.id.rl_update_head_photo)
	RelativeLayout mRlHeadPhoto;
	@BindView(R.id.rl_update_nickname)
	RelativeLayout mRlNickname;
	@BindView(R.id.rl_update_realname)
	RelativeLayout mRlRealName;
	/**
	 * 拍照
	 */
	Bitmap photoBitmap;
	/**
	 * 相册
	 */
	String photoPath = "";

	/**
	 * Replaced on each avatar tap and kept in a field, so onActivityResult can report the return
	 * from system settings and the denial callback can request again.
	 */
	private AndroidPermissionRequest permissionRequest;

	@Override protected int getContentView() {
		return R.layout.my_info_update_user;
	}

	@Override protected void initViews() {
		// The avatar is loaded once here, not in onResume; later changes arrive through the reload
		// in uploadHeadPhoto.
		loadUserHeadImg(LoginShare.getInstance().getHeadImg());// 加载头像
	}

	@Override protected void setEventListener() {
		mCircleImageView.setOnClickListener(this);
		mRlHeadPhoto.setOnClickListener(this);
		mRlNickname.setOnClickListener(this);
		mRlRealName.setOnClickListener(this);
	}

	@Override protected void clearEventListener() {
		super.clearEventListener();
		mCircleImageView.setOnClickListener(null);
		mRlHeadPhoto.setOnClickListener(null);
		mRlNickname.setOnClickListener(null);
		mRlRealName.setOnClickListener(null);
	}

	@NonNull @Override protected String getTitleBarText() {
		return getString(R.string.E1_2_Header_01_24);
	}

	@Override protected void onResume() {
		super.onResume();

		// Reading in onResume rather than in initViews makes values saved by the nickname and
		// real-name screens appear when the user comes back.
		String userName = LoginShare.getInstance().getNickname();
		mNickName.setText(userName);

		String mobile = LoginShare.getInstance().getMobile();
		String countryPhoneCode = LoginShare.getInstance().getCountrycode();
		// With code 44 and mobile 12345 the text is "+44 12345"; a null or empty code shows the
		// number alone.
		if (countryPhoneCode != null && countryPhoneCode.length() > 0) {
			mMobile.setText("+" + countryPhoneCode + " " + mobile);
		} else {
			mMobile.setText(mobile);
		}

		String realName = LoginShare.getInstance().getRealname();
		// Outside the domestic build, the real name is followed by a space and the same country
		// code value read above, e.g. "Name 44".
		if (Constants.IS_DOMESTIC) {
			mTvRealName.setText(realName);
		} else {
			String countryPhoneShortName = LoginShare.getInstance().getCountrycode();
			mTvRealName.setText(realName + " " + countryPhoneShortName);
		}

	}

	/**
	 * An empty path shows the default placeholder. Otherwise the thumbnail path built from
	 * headPath acts as the cache file. An existing file is shown directly; if there is none, the
	 * placeholder shows while ImageLoader downloads, and the bitmap is saved to that path and then
	 * displayed from the file.
	 */
	protected void loadUserHeadImg(final String headPath) {
		Log.d(TAG, "loadUserHeadImg, headimg=" + headPath);

		if (TextUtils.isEmpty(headPath)) {
			mCircleImageView.setImageResource(R.mipmap.user_photos_placehoder);
		} else {
			final String localPath = ImageMgr.buildThumbnailUrl(headPath, 0, 0);
			if (BitmapUtils.isFileExists(localPath)) {
				mCircleImageView.setImageURI(Uri.fromFile(new File(localPath)));
			} else {
				mCircleImageView.setImageResource(R.mipmap.user_photos_placehoder);
				ImageLoader.getInstance().downloadImage(getApplicationContext(), headPath, 0, 0, new ImageLoader.DownloadCallback() {
					@Override
					public void onSuccess(Bitmap bitmap) {
						Log.i(TAG, "download success, width*height=" + bitmap.getWidth() + "x" + bitmap.getHeight());
						// The file is written before the bitmap is recycled, and the view later
						// reads the file rather than the bitmap, so this order matters.
						BitmapUtils.saveBitmap(bitmap, localPath);
						bitmap.recycle();

						// Saving happens even when the activity is finishing, so the cache still
						// fills though nothing is shown.
						if (isFinishing()) return;
						mCircleImageView.post(new Runnable() {
							@Override
							public void run() {
								mCircleImageView.setImageURI(Uri.fromFile(new File(localPath)));
							}
						});
					}

					@Override
					public void onFailure() {
						Log.e(TAG, "download fail");
						// A different placeholder from the empty-path one marks a failed download.
						mCircleImageView.setImageResource(R.mipmap.user_photos_placehoder2);
					}
				});
			}
		}
	}

	@Override public void onClick(View view) {
		// Rapid repeat taps are dropped, so one tap cannot open two screens or start two
		// permission flows.
		if (UIUtils.isFastClick()) return;

		switch (view.getId()) {
			case R.id.rl_update_head_photo:
				requestCameraPermission();
				break;
			case R.id.rl_update_nickname:
				Intent nicknameIntent = new Intent(this, UpdateNicknameActivity.class);
				// The nickname screen gets the text currently displayed, not the value in
				// LoginShare.
				nicknameIntent.putExtra("update_nickname_activity_type", mNickName.getText()+"");
				startActivity(nicknameIntent);
				EventStatistic.userToUpdateNickname();
				break;
			case R.id.rl_update_realname:
				Intent realNameIntent = new Intent(this, UpdateRealNameActivity.class);
				String realName = LoginShare.getInstance().getRealname();
				// Uses the shared TYPE key, so UpdateRealNameActivity.initValue finds the stored
				// name.
				realNameIntent.putExtra(UpdateRealNameActivity.TYPE, realName);
				startActivity(realNameIntent);
				EventStatistic.userToUpdateRealName();
				break;
			case R.id.cim_my_info_update_photo:
				Intent intent = new Intent(this, HeadPreviewActivity.class);
				startActivity(intent);
				EventStatistic.userToHeadPreview();
				break;
		}
	}

	private void showPhotoChooser() {

		// The picker dialog takes the root view's drawing cache, so the cache is built first.
		getRootView().buildDrawingCache();
		ServiceWindowUtils.showPictureSelectDialog(this, getRootView().getDrawingCache(), new ServiceWindowUtils.OnDialogItemSelected<String>() {
			@Override
			public void onItemSelected(String choose) {
				// The dialog reports "1" for the camera and "2" for the gallery; any other value
				// does nothing.
				if ("1".equals(choose)) {
					//拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Request code 100 selects the camera branch in onActivityResult.
					startActivityForResult(intent, 100);
				} else if ("2".equals(choose)) {
					//图库
					// 调用系统图库
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// 查看类型
					String IMAGE_UNSPECIFIED = "image/*";
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
					// Request code 200 selects the gallery branch in onActivityResult.
					startActivityForResult(intent, 200);
				}
			}
		});
	}


	/**
	 * Request code 500 means a return from the app settings screen and reports camera permission
	 * status whatever the result code. For 100 and 200, a cancelled result or missing data is
	 * ignored with no message.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 从系统设置页返回
		if(requestCode == 500){
			if (permissionRequest != null) {
				permissionRequest.notifyPermissionStatus(true,Permission.CAMERA);
			}
			return;
		}

		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// 返回拍照
		if (requestCode == 100) {
			// No output file was given to the camera app, so only the small bitmap in the "data"
			// extra comes back; a null bitmap shows an error toast.
			photoBitmap = (Bitmap) data.getExtras().get("data");
			if (photoBitmap == null) {
				ToastView.showToast(this, getString(R.string.E1_2_Text_02));
			} else {
				// The file is written on a worker thread through ThreadUtils. The existence check
				// and upload are posted back to the view, and a missing file after saving shows a
				// failure toast instead of uploading.
				ThreadUtils.execute(new Runnable() {
					@Override
					public void run() {
						final String path = ImageMgr.createImageFilePath();
						Log.i(TAG, "take photo, path = " + path);
						BitmapUtils.saveBitmap(photoBitmap, path);

						mCircleImageView.post(new Runnable() {
							@Override
							public void run() {
								if (!BitmapUtils.isFileExists(path)) {
									ToastView.showToast(getApplicationContext(), getString(R.string.E1_2_Text_01));
								} else {
									uploadHeadPhoto(path);
								}
							}
						});

					}
				});
			}
		} else if (requestCode == 200) {
			// 从相册取图片，有些手机有异常情况，请注意
			Uri mImageCaptureUri = data.getData();
			// The picked content URI is resolved to a file path through the MediaStore DATA
			// column.
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = null;
			String imagePath = null;
			try {
				cursor = getContentResolver().query(mImageCaptureUri, proj, null, null, null);
				if (cursor == null) {
					// If the provider returns no cursor, geturi tries to map a file URI to a media
					// content URI and the query is retried.
					mImageCaptureUri = geturi(data);
					cursor = getContentResolver().query(mImageCaptureUri, proj, null, null, null);
				}
				// Any exception while querying leaves imagePath null, which leads to the error
				// toast below instead of an upload.
				cursor.moveToFirst();
				imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			Log.i(TAG, "choose photo, path = " + imagePath);
			if(TextUtils.isEmpty(imagePath)) {
				ToastView.showToast(this, getString(R.string.E1_2_Text_02));
				return;
			}
			uploadHeadPhoto(imagePath);
		}
	}

	/**
	 * Maps a file URI whose type is an image or unknown to its MediaStore content URI, by finding
	 * the row whose DATA equals the decoded path. Other URIs, and paths with no matching row, are
	 * returned unchanged.
	 */
	public Uri geturi(Intent intent) {
		Uri uri = intent.getData();
		String type = intent.getType();
		if (uri.getScheme().equals("file") && (type == null || type.contains("image/"))) {
			String path = uri.getEncodedPath();
			if (path != null) {
				// Decoding turns escapes such as %20 back into spaces, so the path can match the
				// stored DATA value.
				path = Uri.decode(path);
				ContentResolver cr = getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(")
						.append(MediaStore.Images.ImageColumns.DATA)
						.append("=?")
						.append(")");
				Cursor cur = cr.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{MediaStore.Images.ImageColumns._ID},
						buff.toString(), new String[]{path}, null);
				int index = 0;
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
					index = cur.getInt(index);
				}
				if (index != 0) {
					Uri u = Uri
							.parse("content://media/external/images/media/"
									+ index);
					if (u != null) {
						uri = u;
					}
				}
				cur.close();
			}
		}
		return uri;
	}

	/**
	 * The loading dialog stays up until the callback. On success the avatar URL returned by the
	 * server is stored, or the local path when it is empty, and the avatar is then reloaded
	 * through the thumbnail cache.
	 */
	private void uploadHeadPhoto(final String headPath) {
		Log.i(TAG, "postChangeInfo photo, headPath=" + headPath);
		showLoadingDialog();
		UserManager.updateAvatar(headPath, new RequestDataCallback<String>() {
			@Override
			public void onSuccess(ResultSupport<String> resultSupport) {
				if (isFinishing()) return;
				dismissLoading();

				String avatar = resultSupport.getData();
				if (TextUtils.isEmpty(avatar)){
					avatar = headPath;
				}
				Log.i(TAG, "postChangeInfo success, avatar=" + avatar );
				LoginShare.getInstance().setHeadImg(avatar);
				loadUserHeadImg(avatar);
			}

			@Override
			public void onError(String msg, int code) {
				if (isFinishing()) return;
				dismissLoading();
				ToastView.showToast(getApplicationContext(), msg);
			}
		});
	}

	/**
	 * 请求相机权限
	 */
	private void requestCameraPermission() {
		// When permission is granted, the photo chooser opens. A denial that needs settings offers
		// the settings screen, or closes this screen on cancel. Any other denial requests again,
		// and a rationale dialog either resumes the request or closes the screen.
		permissionRequest = new AndroidPermissionRequest(this, new AndroidPermissionRequest.PermissionCallback() {
			@Override
			public void grantedPermissionSuccess(boolean allgranted) {
				showPhotoChooser();
			}

			@Override
			public void grantedPermissionFailed(boolean showSetting) {
				if (showSetting) {
					PermissionDialog.getInstance().showDialog(UpdateUserActivty.this, getString(R.string.A5_4_Title_01_24), getString(R.string.A5_10_Text_01), getString(R.string.A5_5_Text_02),
							getString(R.string.BT_30),false, new PermissionDialog.OnDialogClickListener() {
								@Override
								public void onConfirm() {
									Log.v(TAG, "onConfirm");
									// Request code 500 matches the settings-return branch in
									// onActivityResult.
									new SettingExecutor(new AppActivityTarget(UpdateUserActivty.this), 500).execute();
								}

								@Override
								public void onCancel() {
									finish();
								}
							});
				} else {
					// A plain denial asks for both permissions again right away.
					if (permissionRequest != null) {
						permissionRequest.requestPermissions(Permission.CAMERA, Permission.STORAGE);
					}
				}
			}

			@Override
			public void showRequestPermissionRationale(final Rationale rationale) {
				PermissionDialog.getInstance().showDialog(UpdateUserActivty.this, getString(R.string.A5_4_Title_01_24), getString(R.string.A5_10_Text_01), "",
						getString(R.string.BT_29),true, new PermissionDialog.OnDialogClickListener() {
							@Override
							public void onConfirm() {
								rationale.resume();
							}

							@Override
							public void onCancel() {
								finish();
							}
						});
			}
		});
		// Camera and storage permissions are requested together; the callbacks above decide what
		// happens next.
		permissionRequest.requestPermissions(Permission.CAMERA, Permission.STORAGE);
	}

}
