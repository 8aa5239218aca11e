/*
 * Stand-in for the Gensee live SDK's GSDocViewGx (the SDK isn't served here): where the room's
 * slides would be drawn. This stand-in room shares no documents, so it is a plain View showing its
 * background.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSDocViewGx extends View {

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fits each page to the view. */
    public void showAdaptView() {
    }
}
