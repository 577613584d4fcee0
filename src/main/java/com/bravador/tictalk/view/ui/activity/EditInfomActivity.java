/*
 * Profile-editing screen where the user sets an avatar, nickname and gender and submits them to a
 * presenter. The form is filled from Intent extras, the presenter is asked for policy data, and
 * camera permission is checked. Changing the image runs through chained activity results: a camera
 * or gallery result starts a crop that writes to imageUri, and the crop result is decoded, shown,
 * written to tempFile and passed to the presenter for upload. isAvatarNotNull records whether an
 * avatar exists and is sent with the confirm call. When opened with isCompletedInfo true, the back
 * key is swallowed and a prompt is shown instead.
 */
package com.bravador.tictalk.view.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.bravador.tictalk.common.BitmapUtils;
import com.bravador.tictalk.common.LogUtils;
import com.bravador.tictalk.databinding.ActivityEditInfoBinding;
import com.bravador.tictalk.presenter.EditInfoPresenter;
import com.bravador.tictalk.presenter.EditInfoPresenterImpl;
import com.bravador.tictalk.presenter.RequestPermissionsPresemterImpl;
import com.bravador.tictalk.presenter.RequestPermissionsPresenter;
import com.bravador.tictalk.view.view.EditInfoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EditInfomActivity extends SecondActivity implements EditInfoView {

    /**
     * Created in setContentDataView; every view reference below goes through it.
     */
    ActivityEditInfoBinding mBinding;
    EditInfoPresenter mPresenter;
    RequestPermissionsPresenter permissionsPresenter;
    /**
     * Fixed output location handed to the cropper; the crop result is read back from this same
     * URI.
     */
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);

    /**
     * Name of the temp file in the external storage root, shared by camera capture, crop source
     * and upload.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final String TXT_FILE_PATH = "file:///sdcard/temp.txt";// 文本
    public static final int RESULT_CODE = 99;

    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";// temp file
    private File tempFile;//拍照临时文件
    /**
     * Values for uploadType: UPLOAD_AVATAR puts the image on the avatar button, and any other
     * value is treated as a cover and set as the header background.
     */
    public static final int UPLOAD_AVATAR = 4;
    public static final int UPLOAD_COVER = 5;
    /**
     * Read from the "isCompletedInfo" extra; when true, onKeyDown blocks the back key.
     */
    private boolean isCompleteInfo = false;
    /**
     * Set just before the image-source dialog opens and read when the crop result arrives to
     * decide where the image goes.
     */
    int uploadType;
    /**
     * Becomes true when an avatar URL arrives in the extras or a cropped image is uploaded;
     * confirm sends it to the presenter.
     */
    boolean isAvatarNotNull = false;
    /**
     * Taken from the "studentId" extra, defaulting to 0 when absent; sent with confirm.
     */
    int studentId;

    private static final String TAG = EditInfomActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void setContentDataView(int contentViewId) {
        mBinding =  DataBindingUtil.setContentView(this, contentViewId);
    }



    @Override
    protected void onCreated() {

        studentId =  getIntent().getIntExtra("studentId", 0);
        isCompleteInfo = getIntent().getBooleanExtra("isCompletedInfo", false);

        updateView();
        mPresenter =  new EditInfoPresenterImpl(this);
        mPresenter.getPolicy(1);
        permissionsPresenter = new RequestPermissionsPresemterImpl(this);
        // Only the camera permission is checked here; a rejection makes the avatar button
        // unclickable and shows an indefinite snackbar with a settings action.
        checkPermissionGranted(Manifest.permission.CAMERA);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //change avatar event
        mBinding.uploadAvatarBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the dialog opens so that the later crop result treats this image as
                // the avatar.
                uploadType = UPLOAD_AVATAR;
                changeAvatar();
            }
        });
        //agreement
        mBinding.agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DisplayWebviewActivity.class);
                intent.putExtra("url", getAgreementUrl());
                // The title is passed as a string resource id, not as text.
                intent.putExtra("toolbarTitle", R.string.agreement);
                startActivity(intent);
            }
        });
        //confirm
        mBinding.finishBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickname = mBinding.nicknameEt.getText().toString();
                // Gender is 1 for male and 2 otherwise; see getGender.
                int gender = getGender();
                mPresenter.confirm(studentId, nickname, gender, isAvatarNotNull);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.myCoordinatorLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void checkPermissionGranted(String permission) {
        // Requests only when not already granted; with the permission granted, the avatar button
        // stays active.
        if (!permissionsPresenter.isPermissionGranted(permission)) {
            permissionsPresenter.requestSinglePermission(permission, new RequestPermissionsPresemterImpl.OnPermissionRejectedListener() {
                @Override
                public void onRejected(String permission) {
                    mBinding.uploadAvatarBt.setClickable(false);
                    Snackbar.make(mBinding.getRoot(), permissionsPresenter.getRejectMsg(permission), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    permissionsPresenter.goSetting();
                                }
                            }).show();
                }
            });
        }
    }

    public void changeAvatar() {
        // Inflated with a null parent because the dialog supplies the container.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_change_avatar, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.upload_image))
                .setView(dialogView)
                .show();
        LinearLayout takePhotoLayout = (LinearLayout) dialogView.findViewById(R.id.layout_change_avatar_camera);
        LinearLayout uploadPhotoLayout = (LinearLayout) dialogView.findViewById(R.id.layout_change_avatar_upload);
        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option starts its intent and then closes the chooser dialog.
                camera();
                alertDialog.dismiss();
            }
        });
        uploadPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery();
                alertDialog.dismiss();
            }
        });
    }


    /**
     * 处理相册、相机和裁剪的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The three request codes form one pipeline: gallery and camera results both feed crop,
        // and only the crop result changes the image and triggers the upload.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null && resultCode == RESULT_OK) {
                // 得到图片的全路径
                Uri uri = data.getData();
                // The returned content URI of the picked image goes straight to the cropper.
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // 从相机返回的数据
            if (resultCode == RESULT_OK) {
                if (hasSdcard()) {
                    // createTmpFile keeps the File that camera() set while the field is still
                    // non-null, so the crop reads the photo the camera wrote.
                    createTmpFile();
                    crop(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CUT && resultCode == RESULT_OK) {
            try {
                // Ensures tempFile is set, because the decoded bitmap is written there before the
                // upload.
                createTmpFile();
                if (imageUri != null) {
                    Bitmap bitmap = decodeUriAsBitmap(imageUri);
                    if (bitmap == null) {
                        // Turns a failed decode into an exception so the catch below resets the
                        // avatar and shows the failure toast.
                        throw new IllegalStateException("cropped image could not be decoded");
                    }
                    if (uploadType == UPLOAD_AVATAR) {
                        mBinding.uploadAvatarBt.setImageBitmap(bitmap);
                    } else {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        mBinding.headerBar.setBackground(bitmapDrawable);
                    }
                    // The file written here is what the presenter uploads, so it must be written
                    // before uploadFile is called.
                    BitmapUtils.convertBitmap2File(bitmap, tempFile);
                    mPresenter.uploadFile(tempFile, uploadType);
                    // Set only when the upload call returns without throwing.
                    isAvatarNotNull = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the avatar button goes back to the upload icon, even when a cover
                // image was being changed.
                uploadImageViewError();
                Toast.makeText(getApplicationContext(), "图片处理失败，请重试！",
                        Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadImageViewError() {
        mBinding.uploadAvatarBt.setImageResource(R.drawable.ic_upload_avatar);
    }

    public int getGender() {
        int genderId = mBinding.genderRadioGroup.getCheckedRadioButtonId();
        // Returns 1 when the male button is checked and 2 for anything else, including no
        // selection, where the group reports -1.
        return mBinding.maleBt.getId() == genderId ? 1 : 2;
    }

    /**
     * 从相册获取
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 从相机获取
     */
    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (hasSdcard()) {
            // Without a mounted card the intent carries no EXTRA_OUTPUT, and the camera decides
            // where the photo goes.
            createTmpFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Requests a square crop scaled to 640 by 640 pixels, saved as JPEG.
        intent.putExtra("crop", "true");
        // 裁剪框的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        // Output goes to imageUri with return-data false, so the result intent carries no bitmap
        // and onActivityResult reads the file at imageUri instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * disable the back press event,force to update
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Because super is skipped for the back key, the default finish never runs and the method
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCompleteInfo) {
            showSnackbarMessage(getString(R.string.please_complete_info));
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Returns null when the URI cannot be opened or the stream cannot be decoded; a stream that
     * was opened is closed in the finally block.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private void createTmpFile() {
        // Builds the File once per activity instance; a file already at that path is deleted then,
        // and later calls reuse the same path.
        if (tempFile == null) {
            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
            if (tempFile.exists()) {
                tempFile.delete();
                LogUtils.LOGI(TAG, "temp file exit!");
            }
        }
    }

    private void updateView() {
        getIntent().getStringExtra("backgroundUrl");
        String avatarUrl = getIntent().getStringExtra("avatarUrl");
        // A null or empty avatar URL falls back to the default image and leaves isAvatarNotNull
        // false.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Picasso.with(getContext()).load(getIntent().getStringExtra("avatarUrl"))
                    .placeholder(R.drawable.ic_default_user_avatar).into(mBinding.uploadAvatarBt);
            isAvatarNotNull = true;
        } else {
            mBinding.uploadAvatarBt.setImageResource(R.drawable.ic_default_user_avatar);
        }
        //gender
        int gender = getIntent().getIntExtra("gender", 1);
        if (gender == 1) {
            mBinding.maleBt.setChecked(true);
            mBinding.femaleBt.setChecked(false);
        } else {
            mBinding.femaleBt.setChecked(true);
            mBinding.maleBt.setChecked(false);
        }
        //nickname
        mBinding.nicknameEt.setText(getIntent().getStringExtra("nickname"));
    }

    final String getAgreementUrl() {
        // Fixed page address passed to the web view activity by the agreement click handler.
        return "http://app.example/site/mobile/agreement.html";
    }
}
