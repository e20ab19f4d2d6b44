/*
 * Releases a MediaPlayer through StartSafar.ChatChecker once playback completes. The listener
 * holds no state.
 */
package com.example.eltaxi;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        StartSafar.ChatChecker.releaseMediaPlayer(mp);
    }
}
