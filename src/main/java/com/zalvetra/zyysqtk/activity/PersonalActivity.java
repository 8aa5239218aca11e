/*
 * Profile screen that shows the avatar, nickname and phone stored in TGConfig. Tapping the avatar
 * row opens the photo picker through ZYPhotoUtils. Tapping the name row opens the nickname editor
 * for a result. Picked images that have a compressed copy are uploaded by the presenter as a
 * multipart "file" part tied to the user table id, and a returned nickname is shown directly. The
 * upload reply reaches showData, which either shows and stores the new avatar URL or signs the
 * user out when the session has expired.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.UploadPictureDataResult;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.PersonalPresenter;
import com.zalvetra.zyysqtk.mvp.view.PersonalView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.ZYPhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalActivity extends BaseMVPActivity<PersonalView, PersonalPresenter> implements PersonalView {

    /**
     * Replaced wholesale by each picker result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @BindView(R.id.title)
    TGTitle title;
    @BindView(R.id.activity_personal_head_iv)
    ImageView activityPersonalHeadIv;
    @BindView(R.id.activity_personal_name_tv)
    TextView activityPersonalNameTv;
    @BindView(R.id.activity_personal_phone_tv)
    TextView activityPersonalPhoneTv;

    /**
     * PERSONAL_NAME is the request code passed to readyGoForResult and matched again in
     * onActivityResult.
     */
    public static final int PERSONAL_ADDRESS = 10001;
    public static final int PERSONAL_NAME = 10002;
    public static final int PERSONAL_EXAM = 10003;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected PersonalPresenter initPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initView() {
        title.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {

            }
        });
        refresh();
    }

    /**
     * The avatar is circle-cropped, and the default drawable serves as both placeholder and error
     * image, so a missing or failing URL shows the default head.
     */
    private void refresh() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.touxiang_denglu)
                .error(R.drawable.touxiang_denglu)
                .circleCrop();
        Glide.with(this)
                .load(TGConfig.getMyHeadPortrait())
                .apply(options)
                .into(activityPersonalHeadIv);
        activityPersonalNameTv.setText(TGConfig.getNickName());
        activityPersonalPhoneTv.setText(TGConfig.getUserPhone());
    }

    /**
     * Replies with a null message code are ignored. "100" signs out, "001" applies the new avatar,
     * and any other code shows the server's error message.
     */
    @Override
    public void showData(UploadPictureDataResult dataResult) {
        if (dataResult.getMsgCode() != null) {
            if (dataResult.getMsgCode().equals("100")) {
                exitLogin();
            } else if (dataResult.getMsgCode().equals("001")) {
                TGCustomToast.showInCenter("修改成功");
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.touxiang_denglu)
                        .circleCrop();
                Glide.with(this)
                        .load(dataResult.getInfo())
                        .apply(options)
                        .into(activityPersonalHeadIv);
                // The URL is saved so that refresh, here or on a later visit, loads the new
                // avatar.
                TGConfig.setMyHeadPortrait(dataResult.getInfo());
            } else {
                TGCustomToast.showInCenter(dataResult.getErrMsg());
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.activity_personal_head_rl, R.id.activity_personal_name_rl})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.activity_personal_head_rl:
                ZYPhotoUtils.Photo(this);
                break;
            case R.id.activity_personal_name_rl:
                readyGoForResult(ModifyNickNameActivity.class, PERSONAL_NAME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are skipped, so data is only read on success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each compressed item triggers its own upload request, and items with no
                    // compressed copy are skipped.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            String compressPath = media.getCompressPath();
                            File file = new File(compressPath);
                            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
                            // The user table id is stored as a string and parsed to an int for the
                            // request.
                            p.uploadPicture(Integer.parseInt(TGConfig.getUserTableId()), part);
                        }
                    }
                    break;
                case PERSONAL_NAME:
                    // The new nickname comes back in the "nick_name" extra, and only the text view
                    // is updated here.
                    String nickName = data.getStringExtra("nick_name");
                    activityPersonalNameTv.setText(nickName);
                    break;
            }
        }
    }

    /**
     * Clears the stored session through TGConfig.exitToLogin, opens the login guidance screen and
     * tells the user the login has expired.
     */
    public void exitLogin() {
        TGConfig.exitToLogin();
        readyGo(LoginGuidanceActivity.class);
        Toast.makeText(mContext, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
    }
}
