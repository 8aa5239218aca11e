package com.zalvetra.zyysqtk.media;

import android.view.View;
import android.widget.MediaController;

/**
 * Interface definition of a callback to be invoked to communicate some
 * info and/or state changes in MediaPlayer.
 */
public interface IMediaController {
    /**
     * Sets MediaPlayer
     *
     * @param player to be set
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * Sets holder view
     *
     * @param view to be associated with
     */
    void setAnchorView(View view);

    /**
     * Sets enabled or disabled
     *
     * @param enabled to be set or not
     */
    void setEnabled(boolean enabled);

    /**
     * Shows panel
     *
     * @param timeout of waiting
     */
    void show(int timeout);

    /**
     * Shows panel once
     *
     * @param view the view to show
     */
    void showOnce(View view);

    /**
     * Shows panel
     */
    void show();

    /**
     * Hides panel
     */
    void hide();

    /**
     * Checks is panel currently visible
     *
     * @return result whether is panel visible
     */
    boolean isShowing();
}
