/*
 * Plays a short or long beep from two AudioTracks, each holding a whole tone clip built by
 * ToneGenerator. playBeep builds the tracks lazily through prepareTracks, stops the other track
 * when it reports play state 3, then restarts the chosen clip. Throws from building or playing are
 * caught and turned into failure results that are discarded, so the caller never sees them.
 */
package com.ralnodor.app.feature.tools.timer;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class BeepPlayer {
    @NotNull
    public static final ToneGenerator Companion = new ToneGenerator();
    public AudioTrack longTrack;
    public AudioTrack shortTrack;

    /**
     * Wraps one clip in an AudioTrack at 44100 Hz, the same rate ToneGenerator samples at, with a
     * buffer of two bytes per short sample. The clip is written once here, and playBeep replays it
     * with reloadStaticData.
     */
    public static AudioTrack buildTrack(short[] samples) {
        AudioTrack track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(4).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(44100).setChannelMask(4).build()).setTransferMode(0).setBufferSizeInBytes(samples.length * 2).build();
        track.write(samples, 0, samples.length);
        return track;
    }

    public final void playBeep(boolean isLong) {
        // If either track is null, prepareTracks runs; if the chosen track is still null
        // afterwards, the beep is dropped without error.
        if (this.shortTrack == null || this.longTrack == null) {
            prepareTracks();
        }
        AudioTrack track = isLong ? this.longTrack : this.shortTrack;
        if (track == null) {
            return;
        }
        AudioTrack other = isLong ? this.shortTrack : this.longTrack;
        try {
            Result.Companion companion = Result.Companion;
            if (other != null) {
                if (!(other.getPlayState() == 3)) {
                    other = null;
                }
                if (other != null) {
                    other.stop();
                }
            }
            // stop followed by reloadStaticData rewinds the static clip, so play starts at its
            // first sample; any throw lands in the catch and is discarded.
            track.stop();
            track.reloadStaticData();
            track.play();
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th);
        }
    }

    public final void prepareTracks() {
        // Builds whichever track is missing. A throw while building leaves longTrack
        // null and is swallowed, so the next playBeep tries again.
        if (this.shortTrack != null && this.longTrack != null) {
            return;
        }
        try {
            Result.Companion companion = Result.Companion;
            ToneGenerator generator = Companion;
            if (this.shortTrack == null) {
                this.shortTrack = buildTrack(ToneGenerator.generateBeep(generator, 0.18d));
            }
            this.longTrack = buildTrack(ToneGenerator.generateBeep(generator, 0.7d));
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th);
        }
    }
}
