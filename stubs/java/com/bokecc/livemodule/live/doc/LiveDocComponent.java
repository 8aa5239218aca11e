/*
 * Stand-in for the BokeCC live module's LiveDocComponent (the module isn't served here): the area
 * that shows a CC live room's slides. The CC live service isn't rebuilt, so it is an empty
 * FrameLayout.
 */
package com.bokecc.livemodule.live.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiveDocComponent extends FrameLayout {

    public LiveDocComponent(Context context) {
        super(context);
    }

    public LiveDocComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
