/*
 * Synthesizes a beep as 16-bit samples at 44100 Hz: a scaled two-sine tone with a 220-sample fade
 * at each end.
 */
package com.ralnodor.app.feature.tools.timer;

import kotlin.ranges.RangesKt;

public final class ToneGenerator {
    public static short[] generateBeep(ToneGenerator toneGenerator, double durationSeconds) {
        toneGenerator.getClass();
        // The cast truncates, so 0.18 s gives 7938 samples; zero gives an empty array, and a
        // negative duration throws NegativeArraySizeException.
        int sampleCount = (int) (durationSeconds * 44100);
        short[] samples = new short[sampleCount];
        for (int index = 0; index < sampleCount; index++) {
            double t = index / 44100.0d;
            // 1 kHz tone plus a weaker third harmonic
            double sin = Math.sin(6283.185307179586d * t) + (Math.sin(6283.185307179586d * 3 * t) * 0.3d);
            double sample = 0.45d * sin;
            // Short linear fade at both ends to avoid clicks
            int min = Math.min(index, (sampleCount - 1) - index);
            // 220 samples is about 5 ms; the sample 110 from either end is scaled by 0.5 and the
            // end samples by 0.
            if (min < 220) {
                sample *= min / 220.0d;
            }
            samples[index] = (short) (RangesKt.coerceIn(sample, -1.0d, 1.0d) * 32767);
        }
        return samples;
    }
}
