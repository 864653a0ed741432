/*
 * Holds a single ToneGenerator for the whole process. It is created on the first getInstance call,
 * and every caller shares it.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * One shared short beep.
 */
public class BeepPlayer {
    private static BeepPlayer instance;
    /**
     * Uses the notification stream at full generator volume; the stream's own volume setting still
     * scales it.
     */
    private final ToneGenerator toneGenerator;

    private BeepPlayer() {
        toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
    }

    public static synchronized BeepPlayer getInstance(Context context) {
        // Because getInstance is synchronized, only one generator is built even if two threads ask
        // at once.
        if (instance == null) {
            instance = new BeepPlayer();
        }
        return instance;
    }

    /** Starts a 200 ms beep. */
    public void play() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
    }

    /** Stops the beep if it is still sounding. */
    public void pause() {
        toneGenerator.stopTone();
    }
}
