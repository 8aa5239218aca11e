/*
 * Stand-in for the Gensee live SDK's GSVideoView (the SDK isn't served here): where the room's
 * video would be drawn. This stand-in room sends no video, so it is a plain View showing its
 * background.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    /** How the video frame is fitted into the view. */
    public enum RenderMode {
        /** 适应宽高 */
        RM_ADPT_XY
    }

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode renderMode) {
    }

    /** Shows the view's idle picture (its background) until video arrives. */
    public void renderDefault() {
        invalidate();
    }
}
