/*
 * Stand-in for the BokeCC live module's LiveRoomLayout (the module isn't served here): the room
 * bar of a CC live screen (title, viewer count, controls). The CC live service isn't rebuilt, so
 * it is an empty FrameLayout.
 */
package com.bokecc.livemodule.live.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiveRoomLayout extends FrameLayout {

    public LiveRoomLayout(Context context) {
        super(context);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
