/*
 * Lets the signed-in user edit their profile. onCreate fills the avatar, nickname, gender, city
 * and mood text from the locally stored user record; the avatar and gender rows open picker
 * dialogs, and the title bar's right button saves. A newly chosen avatar, from gallery result 1001
 * or camera result 1002, is kept as a file path in mAvaterImgPath. On save, that path leads to an
 * upload-token request, compression, an upload through the Qiniu UploadManager, and only then the
 * profile call with the picture URL; without a new avatar the profile call runs at once. A
 * successful save writes the returned record to the local database and broadcasts
 * UPDATE_USER_INFO.
 */
package com.lanledor.letgotips.activity.my;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorreTia.utils.SiliCompressor;
import com.dorreTia.utils.ToastUtils;
import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.api.EditUserInfoApi;
import com.lanledor.letgotips.api.GetUploadTokenApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.LoginBean;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.dialog.LoadingDialog;
import com.lanledor.letgotips.dialog.SelectGenderDialog;
import com.lanledor.letgotips.dialog.SelectImgDialog;
import com.lanledor.letgotips.helper.GenderHelper;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.lanledor.letgotips.utils.GlideUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class EditorUserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are package-private rather than private because the view binder in the same
     * package assigns and clears them directly.
     */
    @BindView(R.id.title) TitleBarView title;
    @BindView(R.id.iv_avater) ImageView iv_avater;
    @BindView(R.id.et_nickName) EditText et_nickName;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.et_address) EditText et_address;
    @BindView(R.id.et_instructions) EditText et_instructions;
    private SelectImgDialog mImgDialog;
    private SelectGenderDialog mGenderDialog;
    private UserInfoBean mUserInfoBean;
    /**
     * Holds gender as display text, not as the server code. It is set from the text view after
     * loading and by setGender, and it is mapped to male, female or unknown only in executeUpdata.
     */
    private String mGender;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setRightClickListener(this);
        // Recreated while the camera ran: the picker is gone (or restored by the fragment manager)
        // and the file path it kept comes back from the saved state, for the 1002 result.
        if (savedInstanceState != null) {
            mImgDialog = (SelectImgDialog) getSupportFragmentManager().findFragmentByTag("SelectImgDialog");
            if (mImgDialog == null) {
                mImgDialog = new SelectImgDialog();
            }
            // Overwrites mPath even on a restored fragment, and sets it to null if no path was
            // saved.
            mImgDialog.mPath = savedInstanceState.getString("cameraPath");
        }
        // 获取用户信息
        mUserInfoBean = UserInfoDBHelper.getInstance(this).getUserInfoBean();
        // A missing record leaves every field empty and mGender null, which executeUpdata later
        // sends as unknown.
        if (mUserInfoBean != null) {
            GlideUtils.loadCircle(iv_avater, mUserInfoBean.realmGet$headImage(),
                    R.drawable.ic_common_avater, R.drawable.ic_common_avater);
            et_nickName.setText(mUserInfoBean.realmGet$nickname());
            GenderHelper.setGenderInTextView(mUserInfoBean.realmGet$sex(), tv_gender);
            // Reads back whatever text GenderHelper wrote, so mGender holds the same display
            // string that setGender and executeUpdata compare against.
            mGender = tv_gender.getText().toString();
            et_address.setText(mUserInfoBean.realmGet$city());
            et_instructions.setText(mUserInfoBean.realmGet$moodQuotes());
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_editor_user_info;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera file path that the picker holds, so it survives if this activity is
        // destroyed while the camera is in front. The key must match the one read in onCreate.
        if (mImgDialog != null) {
            outState.putString("cameraPath", mImgDialog.mPath);
        }
    }

    @OnClick({ R.id.rl_avater, R.id.rl_gender }) @Override public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's right button is registered in onCreate via setRightClickListener and
            // arrives here without an id.
            case View.NO_ID:// 右侧完成按钮被点击
                // A non-empty path means a picture was picked on this screen. The loading dialog
                // shown here is closed only by tokenCallback. The token API is created once and
                // reuses tokenCallback on later saves.
                if (!TextUtils.isEmpty(mAvaterImgPath)) {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog();
                    }
                    mLoadingDialog.show(getSupportFragmentManager());

                    if (mGetTokenApi == null) {
                        mGetTokenApi = new GetUploadTokenApi(this);
                        mGetTokenApi.setCallback(tokenCallback);
                    }
                    mGetTokenApi.execute();
                } else {
                    // An empty url tells executeUpdata to leave headImage off the request.
                    executeUpdata("");
                }
                break;
            case R.id.rl_avater:// 点击头像
                if (mImgDialog == null) {
                    mImgDialog = new SelectImgDialog();
                }
                mImgDialog.show(getSupportFragmentManager());
                break;
            case R.id.rl_gender:// 编辑性别
                if (mGenderDialog == null) {
                    mGenderDialog = new SelectGenderDialog();
                }
                mGenderDialog.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Public entry point for a gender choice. The value must be the same display text that
     * executeUpdata compares against; any other text is saved as unknown.
     */
    public void setGender(String gender) {
        mGender = gender;
        tv_gender.setText(gender);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns here and keeps any earlier avatar path.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001:// 图库选择图片后返回
                if (data != null) {
                    Uri imageUri = data.getData();
                    String[] proj = { MediaStore.Images.Media.DATA };
                    // Do not call Cursor.close() on a cursor obtained using this method,
                    // because the activity will do that for you at the appropriate time
                    Cursor actualimagecursor = managedQuery(imageUri, proj, null, null, null);
                    // Resolves the content URI to a file path through the DATA column of the first
                    // row. The upload later compresses this path, not the URI.
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    GlideUtils.loadCircle(iv_avater, img_path);
                    mAvaterImgPath = img_path;
                }
                break;
            case 1002:// 拍摄照片后返回
                // Reads the path kept by mImgDialog, which exists because the avatar row was
                // tapped before this result, or was rebuilt in onCreate after a recreation.
                GlideUtils.loadCircle(iv_avater, mImgDialog.mPath);
                mAvaterImgPath = mImgDialog.mPath;
                break;
        }
    }

    /**
     * Set only in onActivityResult and never reset after a save, so every later save on this
     * screen uploads the file again.
     */
    private String mAvaterImgPath;

    JavaBeanCallback tokenCallback = new JavaBeanCallback<CommonBean>() {
        @Override public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);

            // The token is the data field cast to String, and the upload is started from inside
            // this callback.
            final String token = (String) response.data;

            // The compressed file's path, not the original's, is what gets uploaded.
            String compressedImgPath = SiliCompressor.with(EditorUserInfoActivity.this).compressImageByFilePath(mAvaterImgPath);

            // A letgotips.upload.host system property pins uploads to that host through a
            // FixedZone; otherwise UploadManager uses its default configuration.
            String uploadHost = System.getProperty("letgotips.upload.host");
            UploadManager uploadManager = uploadHost == null ? new UploadManager() : new UploadManager(
                    new Configuration.Builder().zone(new FixedZone(new String[]{uploadHost})).build());
            // The object key is the current time in milliseconds plus .png, for example
            // 1234567890123.png. The key handed back to complete is the one turned into the URL.
            uploadManager.put(compressedImgPath, System.currentTimeMillis() + ".png", token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Only a stored picture's key is turned into a public URL and sent; a
                            // failed upload saves nothing. The loading dialog closes here either
                            // way, before the profile call returns.
                            if (info.isOK()) {
                                // The base comes from the letgotips.media property, with a
                                // built-in fallback. The key is appended directly, so the base
                                // needs its trailing slash.
                                String url = System.getProperty("letgotips.media", "http://media-bucket.example/") + key;
                                executeUpdata(url);
                            } else {
                                ToastUtils.showShort("图片上传失败，请重试");
                            }
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }, null);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // Without a token nothing is uploaded or saved, so the loading dialog closes here.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    };

    private EditUserInfoApi mApi;
    private GetUploadTokenApi mGetTokenApi;
    /**
     * Builds the profile request from the trimmed field texts and mGender, then sends it. The API
     * object and its callback are created once and reused, so each call overwrites the values set
     * by the previous one.
     */
    private void executeUpdata(String url) {
        if (mApi == null) {
            mApi = new EditUserInfoApi(this);
            mApi.setCallback(updataCallback);
        }

        String nickname = et_nickName.getText().toString().trim();
        String qianmin = et_instructions.getText().toString().trim();
        String city = et_address.getText().toString().trim();
        String gender;
        // Maps the display text to the server code: 男 gives male and 女 gives female, while null or
        // any other text, such as an empty gender view, gives unknown.
        if ("男".equals(mGender)) {
            gender = "male";
        } else if ("女".equals(mGender)) {
            gender = "female";
        } else {
            gender = "unknown";
        }
        mApi.city(city).nickname(nickname).moodQuotes(qianmin).sex(gender);

        if (!TextUtils.isEmpty(url)) {
            mApi.headImage(url);
        }

        mApi.execute();
    }

    /**
     * On success, the response data replaces the stored user record and a broadcast tells
     * listeners to refresh. This activity stays open.
     */
    JavaBeanCallback updataCallback = new JavaBeanCallback<LoginBean>() {
        @Override public void onResponse(LoginBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);

            Log.d(TAG, "respn = " + response.data);
            ToastUtils.showShort("修改成功");
            UserInfoDBHelper.getInstance(EditorUserInfoActivity.this).updateUserInfo(response.data);
            sendBroadcast("UPDATE_USER_INFO");
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // Apart from whatever the base callback does, a failure is only logged.
            Log.d(TAG, "onError e = " + e);
        }
    };

    /**
     * Shared by the save flow: it is shown when the token request starts and dismissed on every
     * tokenCallback path.
     */
    private LoadingDialog mLoadingDialog;
}
