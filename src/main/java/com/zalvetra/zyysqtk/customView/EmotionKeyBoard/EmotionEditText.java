/*
 * Chat input bar that switches between the soft keyboard and an emoji grid. Tapping the switch
 * swaps the two, and tapping the text box closes the grid. Each swap scrolls the bound chat list
 * to its end. Picking an emoji inserts its code at the cursor and re-renders the whole box with
 * EmotionUtils and SpanStringUtils, so codes show as images. Send and raise-hand taps go to the
 * listener, which may be null. The grid's visibility is the only record of whether the panel is
 * open.
 */
package com.zalvetra.zyysqtk.customView.EmotionKeyBoard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.utils.DensityUtil;

import java.util.List;

/**
 * 直播聊天输入栏：举手按钮、输入框、表情按钮、发送按钮，下面是表情面板。
 * 表情以表情码插入输入框并显示成图片；发送、举手通过 EmotionEditTextListerner 交给页面处理。
 */
public class EmotionEditText extends FrameLayout implements View.OnClickListener {
    /**
     * The box always holds emoji codes; images are spans laid over them.
     */
    private EditText et_emotion;
    private ImageView iv_emotion_handup;
    private GridView gv_emotion;
    /**
     * Optional chat list that is scrolled to its last row when the input area opens.
     */
    private ListView mContentView;
    private EmotionEditTextListerner mListener;
    /**
     * Raise-hand state; it flips on each tap of the button.
     */
    private boolean isHandup;
    /**
     * Set before the constructor body runs, so the grid adapter and click handler built there can
     * already use the list.
     */
    private final List<String> mEmotionNames = EmotionUtils.getEmotionNames();

    public EmotionEditText(Context context) {
        this(context, null);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_emotion_edit_text, this, true);
        et_emotion = findViewById(R.id.et_emotion);
        iv_emotion_handup = findViewById(R.id.iv_emotion_handup);
        gv_emotion = findViewById(R.id.gv_emotion);
        findViewById(R.id.iv_emotion_switch).setOnClickListener(this);
        findViewById(R.id.tv_emotion_send).setOnClickListener(this);
        iv_emotion_handup.setOnClickListener(this);

        // 点输入框要打字时收起表情面板
        et_emotion.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the edit box still handle the tap, placing the cursor and
                // raising the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                    hideEmotionPanel();
                    scrollContentToBottom();
                }
                return false;
            }
        });

        gv_emotion.setAdapter(new EmotionAdapter());
        gv_emotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes mEmotionNames, the same list the adapter draws from,
                // so cell and code match.
                insertEmotion(mEmotionNames.get(position));
            }
        });
    }

    /**
     * 绑定聊天列表，输入区打开时把列表滚到最后
     */
    public void bindToContent(ListView contentView) {
        this.mContentView = contentView;
    }

    public void setEmotionEditTextListerner(EmotionEditTextListerner listener) {
        this.mListener = listener;
    }

    /**
     * 收起软键盘和表情面板
     */
    public void hideAllInput() {
        hideSoftInput();
        // Dropping focus stops the box from asking for the keyboard again right away.
        et_emotion.clearFocus();
        if (isEmotionShown()) {
            hideEmotionPanel();
        }
    }

    /**
     * 返回键：表情面板打开时先收起它
     *
     * @return true 表示已处理
     */
    public boolean interceptBackPress() {
        // Only the panel is handled; a back press with the keyboard open returns false and is left
        // to the caller.
        if (isEmotionShown()) {
            hideEmotionPanel();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emotion_switch:
                // Closing the panel brings the keyboard back, and opening it hides the keyboard
                // first, so at most one of them is up after the tap.
                if (isEmotionShown()) {
                    hideEmotionPanel();
                    showSoftInput();
                } else {
                    hideSoftInput();
                    gv_emotion.setVisibility(VISIBLE);
                    if (mListener != null) {
                        mListener.onEmotionShow(true);
                    }
                }
                scrollContentToBottom();
                break;
            case R.id.tv_emotion_send:
                // The raw box text goes out, emoji codes included; trimming is left to the
                // listener. The box is cleared even when no listener is set.
                String text = et_emotion.getText().toString();
                if (mListener != null) {
                    mListener.onSend(text);
                }
                et_emotion.setText("");
                break;
            case R.id.iv_emotion_handup:
                // The icon and the callback follow the new state.
                isHandup = !isHandup;
                iv_emotion_handup.setImageResource(isHandup ? R.drawable.widgets_handup_on : R.drawable.widgets_handup_off);
                if (mListener != null) {
                    mListener.handup(isHandup);
                }
                break;
        }
    }

    private boolean isEmotionShown() {
        return gv_emotion.getVisibility() == VISIBLE;
    }

    private void hideEmotionPanel() {
        // The listener hears about the panel closing from every path, including back press, typing
        // and hideAllInput.
        gv_emotion.setVisibility(GONE);
        if (mListener != null) {
            mListener.onEmotionShow(false);
        }
    }

    /**
     * 在光标处插入表情码，整段重新显示成图片
     */
    private void insertEmotion(String name) {
        Editable editable = et_emotion.getText();
        // The selection start is -1 when there is no cursor, so insertion falls back to the start
        // of the text.
        int start = Math.max(et_emotion.getSelectionStart(), 0);
        editable.insert(start, name);
        // The whole text is re-rendered, not just the new code, because setText replaces all
        // existing spans.
        et_emotion.setText(SpanStringUtils.getEmotionContent(getContext(), et_emotion, editable.toString()));
        // The cursor goes after the inserted code: with cursor at 2 in "hi", inserting "[赞]" (3
        // chars) puts it at 5.
        et_emotion.setSelection(start + name.length());
    }

    private void showSoftInput() {
        et_emotion.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et_emotion, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_emotion.getWindowToken(), 0);
        }
    }

    private void scrollContentToBottom() {
        if (mContentView == null) {
            return;
        }
        // Posted so the scroll runs after the current layout change, once the list has its new
        // height.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                if (mContentView.getCount() > 0) {
                    mContentView.setSelection(mContentView.getCount() - 1);
                }
            }
        });
    }

    private class EmotionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mEmotionNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mEmotionNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A recycled cell is reused only if it is an ImageView; otherwise a new cell of 32 dp
            // square is made.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(getContext());
                int size = DensityUtil.dip2px(getContext(), 32);
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imageView.setImageResource(EmotionUtils.getImgByName(mEmotionNames.get(position)));
            return imageView;
        }
    }

    public interface EmotionEditTextListerner {
        /** 表情面板打开或收起 */
        void onEmotionShow(boolean isShow);

        /** 点了发送 */
        void onSend(String text);

        /** 举手或放下 */
        void handup(boolean ishandup);
    }
}
