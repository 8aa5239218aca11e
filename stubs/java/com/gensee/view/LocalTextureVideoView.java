/*
 * Stand-in for the Gensee live SDK's LocalTextureVideoView (the SDK isn't served here): where the
 * user's own camera preview would be shown while on camera. A plain View here.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LocalTextureVideoView extends View {

    public LocalTextureVideoView(Context context) {
        super(context);
    }

    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
