/*
 * Stand-in for the Umeng share SDK's UMShareAPI (the SDK isn't served here): the screens that
 * share hand it their activity results and release it when destroyed; no share platform answers,
 * so both calls have nothing to do.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Passes a share platform's activity result on; there is none here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Lets go of the activity a share was started from; none is held here. */
    public void release() {
    }
}
