/*
 * Shows one saved note for the subject ID passed in the intent. initData asks the presenter for
 * the note, and the presenter answers through showNoteDetail, which fills the note text and a
 * four-column image grid and embeds a question fragment chosen by subject type. detailsBean and
 * lstTExamSubjectsBean are set there and read later by the edit and delete taps. Edit opens
 * AddNoteActivity for a result and reloads on RESULT_OK. A successful delete leaves the screen,
 * and every back exit posts "refresh_tag" on EventBus.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.FullyGridLayoutManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.fragment.questionFragments.CaseAnalysisFragment;
import com.zalvetra.zyysqtk.fragment.questionFragments.IndefiniteFragment;
import com.zalvetra.zyysqtk.fragment.questionFragments.MultiselectFragment;
import com.zalvetra.zyysqtk.fragment.questionFragments.SingleFragment;
import com.zalvetra.zyysqtk.mvp.presenter.NoteDetailPresenter;
import com.zalvetra.zyysqtk.mvp.view.NoteDetailView;
import com.zalvetra.zyysqtk.utils.ImageUtils;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoteDetailActivity extends BaseMVPActivity<NoteDetailView, NoteDetailPresenter> implements NoteDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.fl_search_detail)
    FrameLayout flSearchDetail;
    @BindView(R.id.btn_delete)
    ImageView btn_delete;
    @BindView(R.id.btn_bianji)
    ImageView btn_bianji;

    /**
     * Request code for the edit screen; onActivityResult only reloads when the result carries this
     * code.
     */
    private static final int Request_Note_Detail = 10000;
    /**
     * First subject of the loaded note, set by showNoteDetail and read by showJiexi and by the
     * edit and delete taps; it stays null until a "001" response arrives.
     */
    private NoteDetailsBean.InfoBean.LstTExamSubjectsBean lstTExamSubjectsBean;
    /**
     * Whole loaded response, handed unchanged to the edit screen under "NoteDetailBean".
     */
    private NoteDetailsBean detailsBean;

    @Override
    protected NoteDetailPresenter initPresenter() {
        return new NoteDetailPresenter();
    }

    @Override
    protected void preInit() {
    }

    @Override
    protected void initView() {
        // Edit and delete act on the loaded note, so they take taps only once showNoteDetail has it
        btn_bianji.setClickable(false);
        btn_delete.setClickable(false);
    }

    @Override
    protected void initData() {
        // A missing "SubjectID" extra yields 0, which is still sent to the presenter with the
        // current user ID.
        int subjectID = getIntent().getIntExtra("SubjectID", 0);
        p.getNoteDetail(TGConfig.getUserID(), subjectID);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showNoteDetail(NoteDetailsBean bean) {
        // Any code other than "001" leaves the screen unchanged, so the edit and delete buttons
        // keep whatever clickable state they had (none before a note has loaded).
        if (TextUtils.equals(bean.getMsgCode(), "001")) {
            //给切换的按钮设置可点击状态
            btn_bianji.setClickable(true);
            btn_delete.setClickable(true);
            detailsBean = bean;
            // Only the first subject in the list is shown; any others are ignored.
            lstTExamSubjectsBean = bean.getInfo().getLstTExamSubjects().get(0);
            tvNotes.setText(lstTExamSubjectsBean.getNoteContent());
            // split(",") never returns an empty array, so the grid is shown only for a non-empty
            // ImgUrl; an empty one would give one empty string, which loads the error placeholder.
            final String[] img_url = lstTExamSubjectsBean.getImgUrl().split(",");
            if (!TextUtils.isEmpty(lstTExamSubjectsBean.getImgUrl())) {
                final List<String> urls = Arrays.asList(img_url);
                recycler.setVisibility(View.VISIBLE);
                // Four columns, vertical, so ImgUrl "a,b,c,d,e" lays out as one row of four and a
                // second row of one.
                FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
                recycler.setLayoutManager(gridLayoutManager);
                // One slot per URL, all starting null; Arrays.asList over an array allows set()
                // but not add(), so the list keeps this size. Each slot fills only when its image
                // finishes loading.
                final List<Bitmap> bitmaps = Arrays.asList(new Bitmap[img_url.length]);
                CommonAdapter<String> adapter = new CommonAdapter<String>(mContext, R.layout.item_note_detail_img, urls) {
                    @Override
                    protected void convert(ViewHolder holder, String url, final int position) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.icon_problem_content_default)
                                .error(R.drawable.icon_problem_content_default);
                        final ImageView fiv = holder.getView(R.id.fiv);
                        // Glide delivers the image into a SimpleTarget rather than straight into
                        // the view, so the code gets the Bitmap to store for the viewer dialog as
                        // well as to display.
                        Glide.with(mContext).load(url)
                                .apply(options).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                fiv.setImageBitmap(bitmap);
                                //处理点击查看图片
                                bitmaps.set(position, bitmap);
                                // The listener is attached only after this image has loaded, so a
                                // cell whose load failed or is still pending opens no dialog.
                                fiv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //弹出dialog显示图片
                                        ImageUtils.showDialog(mContext, bitmaps, position);
                                    }
                                });
                            }
                        });
                    }
                };
                recycler.setAdapter(adapter);
            } else {
                recycler.setVisibility(View.GONE);
            }

            // Runs on every successful load, so a reload after editing replaces the embedded
            // question fragment with a fresh one.
            showJiexi(lstTExamSubjectsBean);

        }
    }

    @Override
    public void showDeleteDetail(BaseResult bean) {
        // Only "001" counts as deleted; any other code leaves the user on this screen with no
        // message.
        if (TextUtils.equals(bean.getMsgCode(), "001")) {
            TGCustomToast.showInCenter("删除成功");

            // Goes through the overridden onBackPressed, so the refresh notice is posted before
            // the screen closes.
            onBackPressed();
        }
    }

    /**
     * 显示解析
     */
    private void showJiexi(NoteDetailsBean.InfoBean.LstTExamSubjectsBean lstTExamSubjectsBean) {
        // Picks the fragment by sbjType: 5 and 10 use CaseAnalysisFragment, 2 uses
        // MultiselectFragment, 16 and 51 use IndefiniteFragment, and every other value uses
        // SingleFragment. replace() discards whatever fragment the container held before.
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        int sbjType = lstTExamSubjectsBean.getSbjType();
        //以bundle的方式传入question
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", lstTExamSubjectsBean);
        // All four branches receive the same bundle: the subject under "question" and IsNoteView
        // true.
        bundle.putBoolean("IsNoteView", true);
        switch (sbjType) {
            case 5:
            case 10:
                // Types 5 and 10 share the fragment tag "10"; likewise 51 shares "16".
                String tag10 = String.valueOf(10);
                CaseAnalysisFragment caseAnalysisFragment = CaseAnalysisFragment.newInstance();
                caseAnalysisFragment.setArguments(bundle);
                transaction.replace(R.id.fl_search_detail, caseAnalysisFragment, tag10)
                        .commit();
                break;
            case 2:
                String tag2 = String.valueOf(2);
                MultiselectFragment multiselectFragment = MultiselectFragment.newInstance();
                multiselectFragment.setArguments(bundle);
                transaction.replace(R.id.fl_search_detail, multiselectFragment, tag2)
                        .commit();
                break;
            case 16:
            case 51:
                String tag16 = String.valueOf(16);
                IndefiniteFragment indefiniteFragment = IndefiniteFragment.newInstance();
                indefiniteFragment.setArguments(bundle);
                transaction.replace(R.id.fl_search_detail, indefiniteFragment, tag16)
                        .commit();
                break;
            default:
                String tag1 = String.valueOf(1);
                SingleFragment singleFragment = SingleFragment.newInstance();
                singleFragment.setArguments(bundle);
                transaction.replace(R.id.fl_search_detail, singleFragment, tag1)
                        .commit();
                break;
        }
    }


    /**
     * Clicks arrive here through the DebouncingOnClickListener instances set up in
     * NoteDetailActivity_ViewBinding.
     */
    @OnClick({R.id.btn_back, R.id.btn_bianji, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_bianji:
                Bundle bundle = new Bundle();
                bundle.putSerializable("NoteDetailBean", detailsBean);
                //加入题目原文参数
                int sbjType = lstTExamSubjectsBean.getSbjType();
                String sbjContent = null;
                // Types 16 and 51 take the question text from the first nested subject and all
                // other types from the subject itself, which is the same grouping that picks
                // IndefiniteFragment in showJiexi.
                if (sbjType == 16 || sbjType == 51) {
                    sbjContent = lstTExamSubjectsBean.getLstTExamSubjects().get(0).getSbjContent();
                } else {
                    sbjContent = lstTExamSubjectsBean.getSbjContent();
                }
                bundle.putString("SbjContent", sbjContent);
                // The edit screen's RESULT_OK comes back to onActivityResult under
                // Request_Note_Detail.
                readyGoForResult(AddNoteActivity.class, Request_Note_Detail, bundle);
                break;
            case R.id.btn_delete:
                // Depends on showNoteDetail having loaded the subject, which is why the button takes
                // no taps before that.
                p.deleteNote(lstTExamSubjectsBean.getNoteId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Request_Note_Detail:
                    // initData re-reads the same "SubjectID" extra and requests the note again,
                    // which refreshes the text, the images and the fragment.
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen only posts to EventBus and never subscribes.
        return false;
    }

    @Override
    public void onBackPressed() {
        //返回时发送刷新通知
        EventBus.getDefault().post("refresh_tag");
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_detail;
    }
}
