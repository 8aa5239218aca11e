/*
 * Stand-in for the BokeCC live module's BarrageLayout (the module isn't served here): the layer
 * over the video where chat messages scroll by as a barrage. The CC live service isn't rebuilt, so
 * it is an empty FrameLayout.
 */
package com.bokecc.livemodule.live.chat.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BarrageLayout extends FrameLayout {

    public BarrageLayout(Context context) {
        super(context);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
