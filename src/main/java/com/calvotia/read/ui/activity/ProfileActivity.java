/*
 * Profile editing screen. initView fills the nickname, birthday, email and avatar from the cached
 * user info. Tapping the avatar opens a menu dialog, and tapping the birthday opens a picker that
 * writes back through setBirthday. The save view sends the non-empty fields to the update model.
 * The avatar path goes from pickImages to cropImage, then to background compression handed to
 * CompressResultListener, and uploadImages later stores the uploaded bean so its id goes out with
 * the next save. showUserInfo receives a successful update and showError or onFail receive
 * failures.
 */
package com.calvotia.read.ui.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmelio.imgcompress.ImageCompressor;
import com.evmelio.imgcompress.InputStreamProvider;
import com.evmelio.imgcompress.PathImageSource;
import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.PermissionListener;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UploadImageBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.img.UploadImageContract;
import com.calvotia.read.model.me.UpdateUserInfoContract;
import com.calvotia.read.ui.adapter.picker.CustomImgPickerPresenter;
import com.calvotia.read.ui.dialog.BirthdayPickerDialog;
import com.calvotia.read.utils.ThreadUtils;
import com.ypx.imagepicker.activity.multi.MultiImagePickerActivity;
import com.ypx.imagepicker.activity.singlecrop.SingleCropActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.picker.PickerResultCallback;
import clickguard.FastClickGuard;
import com.calvotia.read.presenter.img.UploadImagePresenter;
import launcher.PickerLauncherFragment;
import transport.PickerTransport;
import app.util.DensityUtils;
import userprofile.UpdateUserInfoCallback;
import userprofile.UpdateUserInfoPresenter;
import com.calvotia.read.R;

public class ProfileActivity extends BaseMVPActivity<MultiplePresenter> implements UpdateUserInfoContract.IUpdateUserInfoView, UploadImageContract.IUploadImageView {
    public static final int defaultRequestCode = 0;

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvBg01)
    TextView tvBirthday;

    /**
     * Registered as a field initializer because androidx requires result launchers to be
     * registered before the activity reaches STARTED; results go to ProfileResultCallback.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> resultLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ProfileResultCallback(this));

    /**
     * Created on the first birthday tap and reused after that, so the dialog is built at most once
     * per activity.
     */
    public BirthdayPickerDialog birthdayDialog;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    public UpdateUserInfoPresenter updatePresenter;
    public UploadImagePresenter uploadPresenter;

    public String avatarUrl;
    public UserInfoBean userInfo;
    /**
     * Null until an upload succeeds; once set, its id is sent as avatar_image_id on every later
     * save.
     */
    public UploadImageBean uploadedAvatar;
    public CustomImgPickerPresenter imagePresenter;

    @Override
    public final void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setElevation(this, DensityUtils.dpToPx(10.0F));
        ActionBar.setTitle(this, getString(R.string.profile_title));
        ActionBar.setBackIcon(this, new FinishActivityClickListener(this, 3));
        imagePresenter = new CustomImgPickerPresenter();
        // When no user info is cached, all fields stay blank and no avatar load starts.
        userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            avatarUrl = userInfo.getAvatar();
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                etNickname.setText(userInfo.getNickname());
            }
            if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                tvBirthday.setText(userInfo.getBirthday());
            }
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                etEmail.setText(userInfo.getEmail());
            }
            // Skips the Glide load when the activity is already destroyed, because Glide refuses
            // to start a load for a destroyed activity.
            if (!isDestroyed()) {
                com.bumptech.glide.Glide.with(ivUserHead)
                        .load(avatarUrl)
                        .placeholder(2131755127)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(ivUserHead);
            }
        }
    }

    @OnClick({R.id.ivUserHead, R.id.tvBg01, R.id.view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivUserHead:
                new ProfileMenuDialog(this, this).show();
                break;
            case R.id.tvBg01:
                if (birthdayDialog == null) {
                    birthdayDialog = new BirthdayPickerDialog(this);
                    birthdayDialog.activity = this;
                }
                birthdayDialog.show();
                break;
            case R.id.view:
                String nickname = etNickname.getText().toString();
                String birthday = tvBirthday.getText().toString();
                String email = etEmail.getText().toString();
                // An empty email ends the save here with a toast, and nothing is sent.
                if (TextUtils.isEmpty(email)) {
                    ThreadUtils.postToast(getString(R.string.profile_saved));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(nickname)) {
                    params.put("nickname", nickname);
                }
                if (!TextUtils.isEmpty(birthday)) {
                    params.put("birthday", birthday);
                }
                if (!TextUtils.isEmpty(email)) {
                    params.put("email", email);
                }
                if (uploadedAvatar != null) {
                    params.put("avatar_image_id", uploadedAvatar.getId());
                }
                if (params.size() != 0) {
                    // The progress dialog shown here is hidden again by showUserInfo or showError.
                    showProgressDialog();
                    UpdateUserInfoPresenter presenter = updatePresenter;
                    // Calls the presenter's model directly and passes a callback bound to that
                    // presenter, so updatePresenter must already be set by createPresenter.
                    presenter.userInfoModel.updateUserInfo(params, new UpdateUserInfoCallback(presenter));
                }
                break;
        }
    }

    @Override
    public final void showUserInfo(UserInfoBean userInfo) {
        hideProgressDialog();
        if (userInfo != null) {
            UserInfoManager.getInstance().updateUserInfo(userInfo);
            UserInfoManager.getInstance().fetchUserInfo(null);
            finish();
        }
    }

    @Override
    public final void showError(String error) {
        hideProgressDialog();
        ThreadUtils.postToast(error);
    }

    /** A failed avatar upload ends like a failed update. */
    @Override
    public final void onFail(int code, String msg) {
        showError(msg);
    }

    @Override
    public final MultiplePresenter createPresenter() {
        MultiplePresenter presenterManager = new MultiplePresenter(this);
        // The presenter fields are assigned as a side effect here, and both the save and avatar
        // paths read them later.
        presenterManager.addPresenter(updatePresenter = new UpdateUserInfoPresenter());
        presenterManager.addPresenter(uploadPresenter = new UploadImagePresenter());
        return presenterManager;
    }

    /**
     * Configures a single-image picker for JPEG, PNG and WEBP, then launches it through a headless
     * fragment that keeps its result callback under a random request code.
     */
    public final void pickImages() {
        IPickerPresenter presenter = imagePresenter;
        MultiSelectConfig config = new MultiSelectConfig();
        config.setMaxCount(1);
        config.setColumnCount(4);
        config.setShowOriginalCheckBox(true);
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.WEBP);
        if (mimeTypes.size() != 0)
            config.setMimeTypes(mimeTypes);
        config.setSelectMode(0);
        config.setDefaultOriginal(false);
        config.setCanPreviewVideo(false);
        config.setShowCamera(false);
        config.setShowCameraInAllMedia(false);
        config.setPreview(true);
        config.setVideoSinglePick(true);
        config.setSinglePickAutoComplete(false);
        config.setSinglePickImageOrVideoType(false);
        config.setMaxVideoDuration(1000 * 120);
        config.setMinVideoDuration(1000 * 5);
        config.setSingleCropCutNeedTop(true);
        // Passes only the first picked item's path on to cropping; a pick failure is ignored.
        OnImagePickCompleteListener2 pickListener = new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                if (items != null && items.size() > 0) {
                    String path = items.get(0).getPath();
                    cropImage(path);
                }
            }

            @Override
            public void onPickFailed(PickerError error) {

            }
        };
        // Both show flags are cleared and then turned back on from the MIME set, so only the media
        // kinds in that set are shown.
        config.setShowVideo(false);
        config.setShowImage(false);
        for (MimeType mimeType : config.getMimeTypes()) {
            if (MimeType.ofVideo().contains(mimeType))
                config.setShowVideo(true);
            if (MimeType.ofImage().contains(mimeType))
                config.setShowImage(true);
        }
        // When no MIME types are set, the listener is told of the failure, a tip is shown and
        // nothing launches.
        if (config.getMimeTypes() == null || config.getMimeTypes().size() == 0) {
            PickerTransport.notifyFailure(pickListener, PickerError.MIMETYPES_EMPTY.getCode());
            presenter.tip(this, getString(R.string.nickname_empty));
            return;
        }
        // A repeat tap caught by the fast-click guard drops the launch.
        if (FastClickGuard.isFastClick())
            return;
        Intent intent = new Intent(this, MultiImagePickerActivity.class);
        intent.putExtra("MultiSelectConfig", config);
        intent.putExtra("IPickerPresenter", presenter);
        // Looks up the launcher fragment by the "PLauncher" tag and reuses it; if none exists, the
        // fragment is added and executePendingTransactions attaches it before
        // startActivityForResult is called on it.
        PickerLauncherFragment launcher = (PickerLauncherFragment) getFragmentManager().findFragmentByTag("PLauncher");
        if (launcher == null) {
            launcher = new PickerLauncherFragment();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().add(launcher, "PLauncher").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        PickerResultCallback resultCallback = new PickerResultCallback(pickListener, 1);
        SparseArray callbacks = launcher.callbacks;
        int requestCode;
        int attempts = 0;
        // Pick a request code not yet in use, giving up after 10 tries
        do {
            // nextInt(65535) yields 0 to 65534; if all ten draws collide, the last code is used
            // anyway and its existing callback is replaced at the put below.
            requestCode = launcher.random.nextInt(65535);
            attempts++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && attempts < 10);
        callbacks.put(requestCode, resultCallback);
        launcher.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a square crop (500 by 500 ratio) of the picked image; on completion the result is
     * compressed off the UI thread.
     */
    public final void cropImage(String imagePath) {
        CropConfig config = new CropConfig();
        config.setCropRatio(500, 500);
        config.setCropRectMargin(0);
        config.setCircle(false);
        config.setCropStyle(1);
        config.setCropGapBackgroundColor(Color.TRANSPARENT);
        OnImagePickCompleteListener2 cropListener = new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // A crop result that arrives after the activity is destroyed is dropped before any
                // dialog is shown.
                if (isDestroyed()) return;
                if (items != null && items.size() > 0) {
                    showProgressDialog();
                    // Prefers the cropped file and falls back to the original path when no crop
                    // URL is set.
                    String path = items.get(0).getCropUrl();
                    if (TextUtils.isEmpty(path)) {
                        path = items.get(0).getPath();
                    }
                    ArrayList<InputStreamProvider> sources = new ArrayList<>();
                    sources.add(new PathImageSource(path));
                    ImageCompressor compressor = new ImageCompressor();
                    compressor.target = null;
                    compressor.listener = new CompressResultListener(ProfileActivity.this, 0);
                    // The filter returns false for an empty path or one ending in ".gif" in any
                    // letter case, for example "A.GIF".
                    compressor.filter = p -> !(TextUtils.isEmpty(p) || p.toLowerCase().endsWith(".gif"));
                    // The compressor is also the handler's callback, so messages it posts are
                    // handled on the main thread.
                    compressor.handler = new Handler(Looper.getMainLooper(), compressor);
                    if (sources.size() == 0) {
                        hideProgressDialog();
                    }
                    // Each image is compressed in the background; results come back through the main-thread handler
                    Iterator<InputStreamProvider> iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        InputStreamProvider source = iterator.next();
                        // SERIAL_EXECUTOR runs the compress tasks one at a time off the UI thread;
                        // each lambda has already captured its source, so removing that source
                        // from the list next does not affect the task.
                        AsyncTask.SERIAL_EXECUTOR.execute(() -> compressor.compress(ProfileActivity.this, source));
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onPickFailed(PickerError error) {

            }
        };
        CustomImgPickerPresenter presenter = imagePresenter;
        if (presenter != null) {
            SingleCropActivity.intentCrop(this, presenter, config, ImageItem.withPath(this, imagePath), cropListener);
            // The return keeps the no-presenter fallback below from also running.
            return;
        }
        // Reached only when imagePresenter is null, for example before initView has run; the
        // activity sets a picker error code as its result and closes.
        setResult(PickerError.PRESENTER_NOT_FOUND.getCode());
        finish();
    }

    @Override
    public final void uploadImages(UploadImageBean uploadImageBean) {
        hideProgressDialog();
        uploadedAvatar = uploadImageBean;
    }

    public final void setBirthday(String year, String month, String day) {
        // Joins the parts with hyphens and no padding, so "1990", "5", "12" becomes "1990-5-12".
        tvBirthday.setText(year + "-" + month + "-" + day);
    }

    /**
     * Runs onGranted once every permission is held; a denial does nothing.
     */
    public final void requestRuntimePermissions(String[] permissions, Runnable onGranted) {
        // Hands the request to the base class's permission flow and adapts its listener to a
        // Runnable.
        requestRunPermissions(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                onGranted.run();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    public static void start(Context context) {
        // Carries no extras because the screen reads its data from UserInfoManager.
        context.startActivity(new Intent(context, ProfileActivity.class));
    }
}
