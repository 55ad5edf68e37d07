/*
 * Runs a feedback form: the user picks a question type from a dialog filled by the server, writes
 * a description and an optional contact, and may attach images. FeedbackPresenter loads the
 * questions and submits the form, and UploadImagePresenter uploads each compressed image.
 * addImgBeans is the adapter's list. It starts with one add tile; each picked image is compressed,
 * inserted at index 0 and then uploaded, and the upload result writes its id back onto index 0.
 * submitFeedback sends only content entries that already have an id.
 */
package com.calvotia.read.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmelio.imgcompress.Luban;
import com.evmelio.imgcompress.OnCompressListener;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DensityUtils;
import com.calvotia.common.utils.FileUtils;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.PermissionListener;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.db.QuestionsBean;
import com.calvotia.read.model.entity.AddImgBean;
import com.calvotia.read.model.entity.UploadImageBean;
import com.calvotia.read.model.img.UploadImageContract;
import com.calvotia.read.model.me.FeedbackContract;
import com.calvotia.read.presenter.img.UploadImagePresenter;
import com.calvotia.read.presenter.me.FeedbackPresenter;
import com.calvotia.read.ui.adapter.AddImageAdapter;
import com.calvotia.read.ui.adapter.picker.CustomImgPickerPresenter;
import com.calvotia.read.ui.dialog.QuestionsDialog;
import com.calvotia.read.utils.ToastUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedbackActivity extends BaseMVPActivity<MultiplePresenter> implements FeedbackContract.IFeedbackView, UploadImageContract.IUploadImageView, QuestionsDialog.OnQuestionsSelectListener, AddImageAdapter.OnImgClickListener {

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.etDes)
    EditText etDes;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvDesSize)
    TextView tvDesSize;
    @BindView(R.id.tvEmailSize)
    TextView tvEmailSize;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    /**
     * Set in createPresenter; requestQuestions and submitFeedback both call it.
     */
    private FeedbackPresenter feedbackPresenter;
    /**
     * Created only when the question list arrives; until then a tap on the question view does
     * nothing.
     */
    private QuestionsDialog questionsDialog;
    /**
     * The confirmed question. It stays null until the user picks one, and submitFeedback refuses
     * to send while it is null.
     */
    private QuestionsBean questionsBean;
    private AddImageAdapter addImageAdapter;
    /**
     * The adapter shares this list, so each change must be followed by a notify call. New images
     * go in at index 0, which keeps the add tile last.
     */
    private final List<AddImgBean> addImgBeans = new ArrayList<>();
    private CustomImgPickerPresenter customImgPickerPresenter;
    private UploadImagePresenter uploadImagePresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.page_feedback_title));
        ActionBar.setElevation(this, DensityUtils.dip2px(10.0F));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> finish());

        // Tile width is the screen width less 60 dp of spacing, split over 3 columns; e.g. 1080 px
        // with 60 dp as 180 px gives (1080 - 180) / 3 = 300 px.
        int w = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(60.0F)) / 3;
        customImgPickerPresenter = new CustomImgPickerPresenter();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(manager);
        addImageAdapter = new AddImageAdapter(addImgBeans, w);
        addImageAdapter.setOnImgClickListener(this);
        // The add tile goes in before setAdapter, so the grid opens with one tile for picking an
        // image.
        addImgBeans.add(createAddImgBean());
        rvPhoto.setAdapter(addImageAdapter);


    }


    private AddImgBean createAddImgBean() {
        AddImgBean addImgBean = new AddImgBean();
        addImgBean.setViewType(AddImgBean.IMG_ADD);
        return addImgBean;
    }

    @Override
    protected void initData() {
        super.initData();
        // Questions are requested as the screen loads so the dialog can exist before the user taps
        // the question view.
        requestQuestions();
        initListener();
    }


    private void initListener() {
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the current length against 2000, e.g. "hello" shows 5/2000 and
                // an empty field 0/2000; the limit is only displayed here.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvDesSize.setText(s.toString().length() + "/2000");
                } else {
                    tvDesSize.setText("0/2000");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter for the contact field against 50.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvEmailSize.setText(s.toString().length() + "/50");
                } else {
                    tvEmailSize.setText("0/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.tvQuestion, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvQuestion:
                // A tap before the question list has loaded is ignored.
                if (questionsDialog != null) {
                    questionsDialog.show();
                }
                break;
            case R.id.tvSubmit:
                submitFeedback();
                break;
        }
    }

    private void requestQuestions() {
        feedbackPresenter.getQuestionsList();
    }


    private void submitFeedback() {
        // A question is checked first, then the description; each failure shows a toast and
        // returns before the progress dialog opens.
        if (questionsBean == null) {
            ToastUtils.showToast(getString(R.string.page_feedback_item_question_placholder));
            return;
        }
        String questionId = questionsBean.getId();
        String content = etDes.getText().toString();
        String contact = etEmail.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.page_feedback_item_content_placholder));
            return;
        }
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("content", content);
        // Contact and image_ids are added only when present, so the request leaves them out
        // instead of sending empty values.
        if (!TextUtils.isEmpty(contact)) {
            params.put("contact", contact);
        }
        List<String> imageIds = getImageIds();
        if (imageIds != null && imageIds.size() > 0) {
            params.put("image_ids", imageIds);
        }
        feedbackPresenter.submitFeedbackData(params);
    }

    private List<String> getImageIds() {
        List<String> imageIds = new ArrayList<>();
        for (AddImgBean addImgBean : addImgBeans) {
            // Skips the add tile and any image whose upload has not yet returned an id, so an
            // image still uploading is not submitted.
            if (addImgBean.getViewType() == AddImgBean.IMG_CONTENT && !TextUtils.isEmpty(addImgBean.getImgId())) {
                imageIds.add(addImgBean.getImgId());
            }
        }
        return imageIds;
    }

    @Override
    public void getQuestionsList(List<QuestionsBean> questionsBeanList) {
        // A null list leaves questionsDialog null; a later list replaces the earlier dialog.
        if (questionsBeanList != null) {
            questionsDialog = new QuestionsDialog(this);
            questionsDialog.setOnQuestionsSelectListener(this);
            questionsDialog.setQuestionsBeans(questionsBeanList);
        }
    }

    @Override
    public void submitFeedbackData(String msg) {
        // The server message is not used; a generic success toast shows and the screen closes.
        hideProgressDialog();
        ToastUtils.showToast(getString(R.string.success));
        finish();
    }


    @Override
    protected MultiplePresenter createPresenter() {
        // Both presenters go into one MultiplePresenter and are also kept in fields for direct
        // calls.
        MultiplePresenter multiplePresenter = new MultiplePresenter<>(this);
        feedbackPresenter = new FeedbackPresenter();
        multiplePresenter.addPresenter(feedbackPresenter);
        uploadImagePresenter = new UploadImagePresenter();
        multiplePresenter.addPresenter(uploadImagePresenter);
        return multiplePresenter;
    }

    @Override
    public void onFail(int code, String msg) {
        // Shared by both presenters: a failed load, submit or upload closes the dialog and shows
        // the server message.
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onQuestionsSureClick(QuestionsBean questionsBean) {
        this.questionsBean = questionsBean;
        tvQuestion.setText(questionsBean.getTitle());
    }

    @Override
    public void onAddImgClick() {
        // The system photo picker is preferred and needs no permission. Otherwise, below API 33
        // the write storage permission is requested first and a denial does nothing, while from
        // API 33 on the library picker opens directly.
        boolean available = ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this);
        if (available) {
            pickMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            if (Build.VERSION.SDK_INT < 33) {
                requestRunPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        showImgPicker();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
            } else {
                showImgPicker();
            }
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // position indexes addImgBeans directly, since the adapter displays that same list.
        addImgBeans.remove(position);
        addImageAdapter.notifyDataSetChanged();
    }

    private void showImgPicker() {
        // Allows one JPEG, PNG or WEBP image with no camera option.
        ImagePicker.withMulti(customImgPickerPresenter)
                .setMaxCount(1)
                .setColumnCount(4)
                .setOriginal(true)
                .mimeTypes(getMimeTypes())
                .setSelectMode(0)
                .setDefaultOriginal(false)
                .setPreviewVideo(false)
                .showCamera(false)
                .showCameraOnlyInAllMediaSet(false)
                .setPreview(true)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(false)
                .setSinglePickImageOrVideoType(false)
                .setMaxVideoDuration(120000)
                .setMinVideoDuration(5000)
                .setSingleCropCutNeedTop(true)
                .setLastImageList(null)
                .setShieldList(null)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> iWantImageS) {
                        // The result arrives later, so a destroyed activity is checked before any
                        // view is touched.
                        if (FeedbackActivity.this.isDestroyed()) {
                            return;
                        }
                        // Only the first item is used, and an empty result opens no dialog.
                        if (iWantImageS != null && iWantImageS.size() > 0) {
                            showProgressDialog();
                            compressionImg(iWantImageS.get(0).getPath());
                        }
                    }
                });
    }


    private void compressionImg(String path) {
        Luban.with(this)
                .load(path)
                .filter(p -> !(TextUtils.isEmpty(p) || p.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Skips updating the list if the activity was destroyed while compressing.
                        if (isDestroyed()) {
                            return;
                        }
                        AddImgBean addImgBean = new AddImgBean();
                        addImgBean.setViewType(AddImgBean.IMG_CONTENT);
                        addImgBean.setUrl(file.getAbsolutePath());
                        // Inserting at index 0 keeps the add tile last and lets uploadImages find
                        // this entry at index 0.
                        addImgBeans.add(0, addImgBean);
                        addImageAdapter.notifyDataSetChanged();
                        uploadImg(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error only closes the dialog; no image is added.
                        hideProgressDialog();
                    }
                }).launch();
    }

    private Set<MimeType> getMimeTypes() {
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.JPEG);
        types.add(MimeType.PNG);
        types.add(MimeType.WEBP);
        return types;
    }

    private void uploadImg(File file) {
        // Sends one file under form key "image" with type "avatar".
        File[] files = {file};
        String[] fileKeys = {"image"};
        Map<String, String> params = new HashMap<>();
        params.put("type", "avatar");
        uploadImagePresenter.uploadImages(files, fileKeys, params);
    }

    @Override
    public void uploadImages(UploadImageBean uploadImageBean) {
        hideProgressDialog();
        // Index 0 is the entry inserted just before this upload; once it has an id, getImageIds
        // includes it.
        addImgBeans.get(0).setImgId(uploadImageBean.getId());
        addImgBeans.get(0).setCoverImgUrl(uploadImageBean.getPath());
    }
    /**
     * As a field initializer it registers while the activity is constructed, before it starts,
     * which ActivityResultLauncher requires.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // Callback is invoked after the user selects a media item or closes the
                // photo picker.
                if (uri == null) {
                    // A null uri means the picker closed with no selection.
                    return;
                }
                // The content URI is turned into a file path because compressionImg loads by path.
                String filePathByUri = FileUtils.getFilePathByUri(FeedbackActivity.this, uri);
                showProgressDialog();
                compressionImg(filePathByUri);
            });
}
