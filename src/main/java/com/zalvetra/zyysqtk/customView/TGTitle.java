/*
 * Title bar view that inflates layout_title into itself and sets up a back button, title text, a
 * right image button and right text from TGTitle XML attributes. The constructor reads each
 * attribute once and applies only those that are present; icon ids, visibility flags and size use
 * -1 for not set. It then recycles the TypedArray and wires the click listeners. A click on the
 * back button goes to TitleListener.onBack, and clicks on the right image and right text both go
 * to onRight. The public setters change the same child views later.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zalvetra.zyysqtk.R;

public class TGTitle extends RelativeLayout implements View.OnClickListener {

    private ImageView btn_back;
    private TextView tv_title;
    private ImageView btn_right;
    private TextView tv_right;

    private TitleListener mTitleListener;

    public TGTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes the inflated children part of this RelativeLayout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);
        btn_back = findViewById(R.id.btn_back);
        tv_title = findViewById(R.id.tv_title);
        btn_right = findViewById(R.id.btn_right);
        tv_right = findViewById(R.id.tv_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TGTitle);
        // getString returns null when the attribute is missing, and a TGTitle without a title
        // attribute then shows no title.
        String titleText = typedArray.getString(R.styleable.TGTitle_title_text);
        // The title color falls back to white when the attribute is absent.
        int textColor = typedArray.getColor(R.styleable.TGTitle_title_color, Color.parseColor("#ffffff"));
        // -1 marks a size that was not given, and setTitle then keeps the layout's own text size.
        float textSize = typedArray.getDimensionPixelSize(R.styleable.TGTitle_title_size, -1);
        CharSequence rightText = typedArray.getText(R.styleable.TGTitle_right_text);
        setTitle(titleText, textColor, textSize);
        // A missing right_text yields null, and setRightText then hides the right text view.
        setRightText(rightText);

        int leftResource = typedArray.getResourceId(R.styleable.TGTitle_src_left, -1);
        if (leftResource != -1)
            btn_back.setImageResource(leftResource);
        // The flag arrives as the XML value 0, 1 or 2 and is mapped by getVisibility; -1 means
        // absent, so the layout's visibility is kept.
        int leftVisibility = typedArray.getInt(R.styleable.TGTitle_visibility_left, -1);
        if (leftVisibility != -1)
            btn_back.setVisibility(getVisibility(leftVisibility));
        int rightResource = typedArray.getResourceId(R.styleable.TGTitle_src_right, -1);
        if (rightResource != -1)
            btn_right.setImageResource(rightResource);
        int rightVisibility = typedArray.getInt(R.styleable.TGTitle_visibility_right, -1);
        if (rightVisibility != -1)
            btn_right.setVisibility(getVisibility(rightVisibility));
        //回收TypedArray创建的临时对象
        typedArray.recycle();

        // Listeners are attached only after all four child views have been looked up.
        initListener();
    }

    /**
     * @param text 为空的话隐藏右侧文字
     */
    public void setRightText(CharSequence text) {
        // isEmpty treats both null and zero-length text as empty, so either hides the view rather
        // than showing a blank label.
        if (!TextUtils.isEmpty(text)) {
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(text);
        } else {
            tv_right.setVisibility(GONE);
        }
    }

    private void initListener() {
        btn_right.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    /**
     * Private overload used only by the constructor to apply the XML title, color and optional
     * pixel size in one place.
     */
    private void setTitle(String title, int color, float size) {
        tv_title.setText(title);
        tv_title.setTextColor(color);
        // The size read from XML is in pixels already
        if (size != -1) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitle(int resId) {
        tv_title.setText(resId);
    }

    public String getTitle() {
        // Trimmed, so a title of " Home " comes back as "Home".
        return tv_title.getText().toString().trim();
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE directly, not the XML flag values that getVisibility
     * maps.
     */
    public void setBtn_backVisibility(int visibility) {
        btn_back.setVisibility(visibility);
    }

    public void setBtn_rightVisiblity(int visibility) {
        btn_right.setVisibility(visibility);
    }

    public void setBtn_backResourceId(int drawableRes) {
        btn_back.setImageResource(drawableRes);
    }

    public void setBtn_rightResourceId(int drawableRes) {
        btn_right.setImageResource(drawableRes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // With no listener set, clicks on any of the three views do nothing.
                if (mTitleListener != null)
                    mTitleListener.onBack();
                break;
            case R.id.btn_right:
                if (mTitleListener != null)
                    mTitleListener.onRight();
                break;
            // The right text shares onRight with the right image button, so the listener cannot
            // tell which of the two was tapped.
            case R.id.tv_right:
                if (mTitleListener != null)
                    mTitleListener.onRight();
                break;
        }
    }

    /**
     * Puts the drawable at its intrinsic size to the left of the right text; paddingLeft is the
     * gap in pixels between drawable and text.
     */
    public void setTv_rightDrawablesOfLeft(@DrawableRes int id, int paddingLeft) {
        tv_right.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        tv_right.setCompoundDrawablePadding(paddingLeft);
    }

    public void setTitleListener(TitleListener listener) {
        this.mTitleListener = listener;
    }

    public interface TitleListener {

        void onBack();

        void onRight();
    }

    /**
     * 获得与xml文件对应的visibility枚举值
     */
    private int getVisibility(int flag) {
        // Maps the XML order to View constants; for example, 1 gives INVISIBLE and any value
        // outside 0 to 2 falls back to VISIBLE.
        int currFlag;
        switch (flag) {
            case 0:
                currFlag = VISIBLE;
                break;

            case 1:
                currFlag = INVISIBLE;
                break;

            case 2:
                currFlag = GONE;
                break;

            default:
                currFlag = VISIBLE;
        }

        return currFlag;
    }


}
