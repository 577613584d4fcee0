/*
 * Lets the user edit a student's profile (nickname, gender and avatar) and passes the result to
 * the presenter when the finish button is pressed. The avatar flow runs as follows: changeAvatar
 * shows a dialog, camera() or gallery() starts a picker, and onActivityResult sends either result
 * to crop(). When the crop result comes back, the image is decoded from imageUri, shown, written
 * into tempFile and handed to the presenter for upload. Starting values come from intent extras,
 * and a "userDataMap" extra takes precedence over the individual ones. isAvatarNotNull records
 * whether any avatar has been loaded or uploaded, and it is sent with confirm.
 */
package com.bravador.tictalk.account.profile.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.presenter.EditInfoPresenter;
import com.bravador.tictalk.account.profile.presenter.EditInfoPresenterImpl;
import com.bravador.tictalk.account.profile.ui.view.EditInfoView;
import com.bravador.tictalk.app.WebRouter;
import com.bravador.tictalk.app.ui.DisplayWebviewActivity;
import com.bravador.tictalk.base.common.BitmapUtils;
import com.bravador.tictalk.base.common.LogUtils;
import com.bravador.tictalk.base.common.StringUtils;
import com.bravador.tictalk.base.presenter.RequestPermissionsPresemterImpl;
import com.bravador.tictalk.base.presenter.RequestPermissionsPresenter;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityEditInfoBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditInfoActivity extends SecondActivity implements EditInfoView {
    private static final String TAG = EditInfoActivity.class.getSimpleName();
    /* 请求识别码 */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * The result for this code is the only one that is decoded and uploaded; camera and gallery
     * results only lead on to a crop request.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Created lazily by createTmpFile in the external storage root. The camera writes its shot
     * here, and after cropping the cropped bitmap is written back into the same file before
     * upload.
     */
    private File tempFile;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    private static final String TXT_FILE_PATH = "file:///sdcard/temp.txt";
    /**
     * Output target of the crop activity, passed as EXTRA_OUTPUT in crop() and read back through
     * imageUri when PHOTO_REQUEST_CUT returns.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";

    public static final int RESULT_CODE = 99;
    private ActivityEditInfoBinding mBinding;
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    private EditInfoPresenter mPresenter;
    private int studentId;
    /**
     * Read from the "isCompletedInfo" extra; when true, the back key is swallowed in onKeyDown.
     */
    private boolean isCompleteInfo = false;
    /**
     * Stored in uploadType by the avatar button. On the crop result, any other uploadType sets the
     * image as the header bar background instead of the avatar.
     */
    public static final int UPLOAD_AVATAR = 1;
    private RequestPermissionsPresenter
        permissionsPresenter;
    /**
     * Set true when an avatar URL is being loaded, a cropped image is uploaded or a third-party
     * avatar is fetched; sent to presenter.confirm.
     */
    private boolean isAvatarNotNull = false;
    /**
     * Stays 0 until the avatar button sets it.
     */
    private int uploadType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void onCreated() {
        // A missing "studentId" extra gives 0.
        studentId = getIntent().getIntExtra("studentId", 0);
        isCompleteInfo = getIntent().getBooleanExtra("isCompletedInfo", false);

        // This runs before mPresenter exists. The third-party avatar path only uses mPresenter in
        // onNext, which is posted to the main thread and so runs after onCreated returns.
        updateView();

        mPresenter = new EditInfoPresenterImpl(this);
        permissionsPresenter = new RequestPermissionsPresemterImpl(this);
        // Asks only if the permission is missing; a rejection disables the avatar button.
        checkPermissionGranted(Manifest.permission.CAMERA);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mBinding.uploadAvatarBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so that the later crop result knows which view to
                // update.
                uploadType = UPLOAD_AVATAR;
                changeAvatar();
            }
        });

        mBinding.agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DisplayWebviewActivity.class);
                intent.putExtra("url", WebRouter.AGREEMENT.getUrl());
                intent.putExtra("toolbarTitle", R.string.agreement);
                startActivity(intent);
            }
        });

        mBinding.finishBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mBinding.nicknameEt.getText().toString();
                int gender = getGender();
                // The presenter receives the raw nickname and the gender code from getGender.
                mPresenter.confirm(studentId, name, gender, isAvatarNotNull);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.myCoordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void checkPermissionGranted(String permission) {
        if (!permissionsPresenter.isPermissionGranted(permission)) {
                permissionsPresenter.requestSinglePermission(permission,
                    new RequestPermissionsPresemterImpl.OnPermissionRejectedListener() {
                        @Override public void onRejected(String permission) {
                            // The avatar button stops responding, and an indefinite snackbar
                            // offers a shortcut to the app settings.
                            mBinding.uploadAvatarBt.setClickable(false);
                            Snackbar.make(mBinding.getRoot(), permissionsPresenter.getRejectMsg(permission),
                                Snackbar.LENGTH_INDEFINITE).setAction(R.string.settings, new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    permissionsPresenter.goSetting();
                                }
                            }).show();
                        }
                    });
        }
    }

    /**
     * 上传图片
     */
    public void changeAvatar()
    {
        // 获取自定义布局文件的视图
        final View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_change_avatar,null,false);
        // Shown immediately; each option launches its intent and then dismisses the dialog.
        final AlertDialog materialDialog =
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.upload_image))
                        .setView(dialog_view)
                        .show();

        // 获取自定义Dialog布局中的控件
        LinearLayout camera = (LinearLayout) dialog_view.findViewById(R.id.layout_change_avatar_camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                camera();
                materialDialog.dismiss();
            }
        });
        LinearLayout upload = (LinearLayout) dialog_view.findViewById(R.id.layout_change_avatar_upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gallery();
                materialDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result goes straight to crop with its content URI; a cancelled pick or missing
        // data does nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null && resultCode == Activity.RESULT_OK) {
                // 得到图片的全路径
                Uri uri = data.getData();
                crop(uri);
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // 从相机返回的数据
            if (resultCode == Activity.RESULT_OK) {
                // Storage is checked again because the photo was saved to external storage.
                if (hasSdcard()) {
                    // tempFile may be null if the activity was recreated, so it is rebuilt here
                    // without deleting, and the captured photo is what gets cropped.
                    if (tempFile == null) {
                        tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                    }
                    crop(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.memory_card_not_found),
                            Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // This only builds tempFile if it is null, for example after a gallery pick;
                    // in that case an old file of that name is deleted before the bitmap is
                    // written into it.
                    createTmpFile();
                    if (imageUri != null) {
                        // Reads the file the crop activity wrote through EXTRA_OUTPUT, since crop
                        // asks for no inline return data.
                        Bitmap bitmap = decodeUriAsBitmap(imageUri);
                        if (uploadType == UPLOAD_AVATAR) {
                            mBinding.uploadAvatarBt.setImageBitmap(bitmap);
                        } else {
                            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                            mBinding.headerBar.setBackground(drawable);
                        }
                        BitmapUtils.convertBitmap2File(bitmap, tempFile);
                        mPresenter.getPolicyAndUploadFile(tempFile, uploadType);
                        // Set once the upload has been requested; failure is reported separately
                        // through uploadImageViewError.
                        isAvatarNotNull = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // super runs for every request code, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public int getGender() {
        // The male button maps to 1; anything else maps to 2, including no selection (-1).
        int radioButtonID = mBinding.genderRadioGroup.getCheckedRadioButtonId();
        if (mBinding.maleBt.getId() == radioButtonID) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 从相册获取
     */
    public void gallery() {
        // ACTION_PICK limited to images; the chosen item comes back as data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 从相机获取
     */
    public void camera() {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (hasSdcard()) {
            createTmpFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 剪切图片
     */
    private void crop(Uri uri) {
        // Implicit crop intent asking for a 1:1, 640x640 JPEG written to imageUri. With
        // "return-data" false the bitmap is not in the result intent and must be read from
        // imageUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    private boolean hasSdcard() {
        // Only the fully mounted state counts; read-only media is treated as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super keeps the activity open until the info is complete.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCompleteInfo) {
            showSnackbarMessage(getString(R.string.please_complete_info));
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the URI through the ContentResolver, so both file and content URIs work. Returns null
     * if the file is not found or BitmapFactory cannot decode it; the stream is always closed, and
     * close errors are ignored.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    private void createTmpFile() {
        // Acts only while tempFile is null and deletes any leftover file of that name; after that,
        // every caller reuses the same path.
        if (tempFile == null) {
            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
            if (tempFile.exists()) {
                tempFile.delete();
                LogUtils.LOGI(TAG, "temp file exit!");
            }
        }
    }

    private void updateView() {
        // Third-party data wins; the individual extras are used only when no "userDataMap" is
        // present.
        if(!completeThirdPartyUserData()) {
            String avatarUrl = getIntent().getStringExtra("avatarUrl");

            if(!StringUtils.isEmpty(avatarUrl)) {
                Picasso.with(getContext())
                    .load(avatarUrl)
                    .placeholder(R.drawable.default_user_avatar)
                    .into(mBinding.uploadAvatarBt);
                // Set as soon as the load is started, before Picasso has finished it.
                isAvatarNotNull = true;
            } else {
                mBinding.uploadAvatarBt.setImageResource(R.drawable.default_user_avatar);
            }

            // A missing gender extra defaults to 1, which checks the male button.
            if(getIntent().getIntExtra("gender", 1) == 1) {
                mBinding.maleBt.setChecked(true);
                mBinding.femaleBt.setChecked(false);
            } else {
                mBinding.femaleBt.setChecked(true);
                mBinding.maleBt.setChecked(false);
            }

            mBinding.nicknameEt.setText(getIntent().getStringExtra("nickname"));
        }
    }

    @Override public void uploadImageViewError() {
        // On upload failure the button goes back to the upload icon.
        mBinding.uploadAvatarBt.setImageResource(R.drawable.ic_upload_avatar);
    }

    private boolean completeThirdPartyUserData() {
        // Expects String values under "avatar", "nickname" and "gender". Gender "1" checks the
        // female button; other values leave the layout default. Returning true makes updateView
        // skip the individual extras.
        HashMap userData = (HashMap) getIntent().getSerializableExtra("userDataMap");
        if(userData == null) {
            return false;
        } else {
            String avatar = (String) userData.get("avatar");
            String nickname = (String) userData.get("nickname");
            String gender = (String)userData.get("gender");
            // The avatar is fetched asynchronously, while nickname and gender are set right away.
            getUserAvatarBitmap(avatar);
            mBinding.nicknameEt.setText(nickname);
            if(gender.equals("1")) {
                mBinding.femaleBt.setChecked(true);
            }
            return true;
        }
    }

    private void getUserAvatarBitmap(final String url) {
        // Picasso's get() blocks, so it runs on the io scheduler and the result is delivered on
        // the main thread. On success the steps match a crop result: show, write to tempFile,
        // upload as avatar, set the flag. The empty onError leaves the layout's default image.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    subscriber.onNext(Picasso.with(EditInfoActivity.this).load(url).get());
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<Bitmap>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    mBinding.uploadAvatarBt.setImageBitmap(bitmap);
                    createTmpFile();
                    BitmapUtils.convertBitmap2File(bitmap, tempFile);
                    mPresenter.getPolicyAndUploadFile(tempFile, UPLOAD_AVATAR);
                    isAvatarNotNull = true;
                }
            });
    }
}
