/*
 * Lets the user write one note for one exam question, made of text plus a list of image URLs.
 * preInit reads the extras. initData either shows the note passed in or asks the presenter for the
 * stored one, and showNote fills the text box and mImgList. Picked photos are uploaded first, and
 * the URLs that come back join mImgList. save then sends the text together with a copy of that
 * list through the presenter.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.request.AddNoteBean;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.bean.result.UploadFilesBean;
import com.zalvetra.zyysqtk.mvp.presenter.AddNotePresenter;
import com.zalvetra.zyysqtk.mvp.view.AddNoteView;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.ZYPhotoUtils;
import com.zalvetra.zyysqtk.customView.TGTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 添加/编辑笔记：题目原文（"SbjContent"）、笔记文字和图片。
 * 从做题/解析页进入时带 "SubjectID"（int），先读取这道题已有的笔记；
 * 从笔记详情进入时带 "NoteDetailBean"（NoteDetailsBean），直接编辑它，保存后 RESULT_OK 让详情页重新加载。
 */
public class AddNoteActivity extends BaseMVPActivity<AddNoteView, AddNotePresenter> implements AddNoteView, View.OnClickListener {
    /**
     * Question id sent with the note. It starts from the extra (0 when absent) and is replaced by
     * the id inside a loaded note.
     */
    private int mSubjectId;
    /**
     * Id of an existing note. It stays 0 until showNote finds one and is sent unchanged on save.
     */
    private int mNoteId;
    private String mSbjContent;
    private NoteDetailsBean mDetailsBean;
    /**
     * Image URLs in display order, and the single source for both showImages and what save
     * submits.
     */
    private List<String> mImgList = new ArrayList<>();

    private EditText etNote;
    private LinearLayout llImages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_note;
    }

    @Override
    protected void preInit() {
        mSubjectId = getIntent().getIntExtra("SubjectID", 0);
        mSbjContent = getIntent().getStringExtra("SbjContent");
        mDetailsBean = (NoteDetailsBean) getIntent().getSerializableExtra("NoteDetailBean");
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected AddNotePresenter initPresenter() {
        return new AddNotePresenter();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_sbj_content)).setText(mSbjContent);
        etNote = findViewById(R.id.et_note);
        llImages = findViewById(R.id.ll_images);
    }

    @Override
    protected void initListener() {
        ((TGTitle) findViewById(R.id.title)).setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {
                save();
            }
        });
        findViewById(R.id.btn_add_image).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (mDetailsBean != null) {
            showNote(mDetailsBean);
        } else {
            // No note was passed in, so this looks up the user's note for the question; the answer
            // arrives in showNoteDetail.
            p.getNoteDetail(TGConfig.getUserID(), mSubjectId);
        }
    }

    /**
     * 已有笔记时返回 "001"，把它填进来；没有笔记时保持空白（新建）
     */
    @Override
    public void showNoteDetail(NoteDetailsBean result) {
        if (TextUtils.equals(result.getMsgCode(), "001")) {
            showNote(result);
        }
    }

    /**
     * Only the first subject of the result is used. A missing info block or an empty subject list
     * leaves the screen blank and both ids unchanged.
     */
    private void showNote(NoteDetailsBean bean) {
        if (bean.getInfo() == null || bean.getInfo().getLstTExamSubjects() == null
                || bean.getInfo().getLstTExamSubjects().isEmpty()) {
            return;
        }
        NoteDetailsBean.InfoBean.LstTExamSubjectsBean subject = bean.getInfo().getLstTExamSubjects().get(0);
        mSubjectId = subject.getSbjId();
        mNoteId = subject.getNoteId();
        etNote.setText(subject.getNoteContent());
        mImgList.clear();
        if (!TextUtils.isEmpty(subject.getImgUrl())) {
            // ImgUrl is a comma-separated list and empty pieces are dropped, so "a.jpg,,b.jpg,"
            // gives [a.jpg, b.jpg].
            for (String url : subject.getImgUrl().split(",")) {
                if (!TextUtils.isEmpty(url)) {
                    mImgList.add(url);
                }
            }
        }
        showImages();
    }

    /**
     * 逐张显示图片，点一下去掉这张
     */
    private void showImages() {
        // Rebuilds every image view from mImgList on each call, so a removal or an upload only has
        // to change the list and call this again.
        llImages.removeAllViews();
        for (final String url : mImgList) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            // Each image is 100dp high, and setAdjustViewBounds makes its width follow the aspect
            // ratio. On a 2.0 density screen that is 200px high with a 10px top gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext, 100));
            params.topMargin = DensityUtil.dip2px(mContext, 5);
            llImages.addView(imageView, params);
            Glide.with(this).load(url).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first list entry equal to this URL. If the URL appears twice,
                    // the other copy stays shown.
                    mImgList.remove(url);
                    showImages();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_image:
                ZYPhotoUtils.Photo(this);
                break;
        }
    }

    private void save() {
        String content = etNote.getText().toString().trim();
        // A note needs either text or at least one image. Text of only whitespace counts as empty
        // after trim.
        if (TextUtils.isEmpty(content) && mImgList.isEmpty()) {
            TGCustomToast.showInCenter("请输入笔记内容");
            return;
        }
        // A fresh list is passed, so later edits to mImgList do not change the request already
        // built.
        p.addNote(new AddNoteBean(mSubjectId, mNoteId, new ArrayList<>(mImgList), content));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 和头像一样只上传压缩过的图片，一次请求上传全部
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Uncompressed items are skipped. If none were compressed, no upload request is
                // made at all.
                if (media.isCompressed()) {
                    File file = new File(media.getCompressPath());
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Every part uses the same form field name "file", together with the file's
                    // own name.
                    parts.add(MultipartBody.Part.createFormData("file", file.getName(), imageBody));
                }
            }
            if (!parts.isEmpty()) {
                p.uploadFiles(parts);
            }
        }
    }

    @Override
    public void showUploadFiles(UploadFilesBean result) {
        if (result.getInfo() != null) {
            // Returned URLs are appended after the images already attached, and then the whole
            // strip is redrawn.
            mImgList.addAll(result.getInfo());
            showImages();
        }
    }

    @Override
    public void showAddNoteResult(BaseResult result) {
        TGCustomToast.showInCenter("保存成功");
        setResult(RESULT_OK);
        finish();
    }
}
