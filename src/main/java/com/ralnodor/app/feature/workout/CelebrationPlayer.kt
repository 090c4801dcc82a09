/*
 * Renders a chosen style into a mono 44.1 kHz float clip. Most styles sum noise bursts, swept
 * tones or bell partials into a layer that ToneSynthesizer.mix combines into the output buffer.
 * The clip is then scaled so its loudest sample is 0.7. Playback goes through the shared
 * CelebrationPlayback holder: the earlier job is cancelled and the earlier track freed before a
 * new static track is written and started. A delayed job on AppContainer.mainScope then frees that
 * track once the clip plus 300 ms has passed.
 */
package com.ralnodor.app.feature.workout

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import com.ralnodor.app.AppContainer
import kotlin.math.*
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sample rate in Hz, used for synthesis and for the AudioTrack; every seconds-to-index conversion
 * multiplies by it, so 0.07 s becomes 3087 samples.
 */
private const val SAMPLE_RATE = 44100

// Synthesizes the clip for a style off the main thread, peak-normalizes it and
// plays it once through a static AudioTrack that is released after it ends.
suspend fun playCelebration(style: CelebrationStyle) {
    val samples = withContext(Dispatchers.Default) {
        val pi2 = 2.0 * Math.PI
        val buf: FloatArray = when (style) {
            CelebrationStyle.Fireworks -> {
                // Whistle, boom and glitter trail per launch.
                val out = ToneSynthesizer.createBuffer(2.6)
                val layer = ToneSynthesizer.createLayer(4.3)
                for (launchAt in CelebrationStyle.fireworkLaunches) {
                    // Launch offset in seconds becomes a sample index, e.g. 0.45 s gives 19845.
                    val at = (launchAt * SAMPLE_RATE).toInt()
                    val dur = 0.85
                    val wLen = (dur * SAMPLE_RATE).toInt()
                    var phase = 0.0; val f0 = Random.nextDouble(1900.0, 2500.0)
                    for (j in 0 until wLen) {
                        val a = at + j; if (a >= layer.size) break
                        val t = j.toDouble() / wLen
                        // Whistle pitch falls linearly by 900 Hz across the 0.85 s, e.g. from 2200
                        // Hz to 1300 Hz; accumulating phase keeps the sweep continuous.
                        val f = f0 - 900 * t
                        phase += pi2 * f / SAMPLE_RATE
                        // Half-sine envelope rises and falls across the whistle, peaking at 0.12
                        // at its midpoint.
                        val env = sin(t * PI) * 0.12
                        layer[a] += (env * sin(phase) + Random.nextDouble(-0.02, 0.02)).toFloat()
                    }
                    val blendLP = FilterFactory.lowPass(170.0, 0.7)
                    val bdur = 1.3
                    // The boom starts where the whistle ends, and the size check stops writes past
                    // the end of the layer.
                    val boomAt = ((launchAt + dur) * SAMPLE_RATE).toInt()
                    val bLen = (bdur * SAMPLE_RATE).toInt()
                    for (j in 0 until bLen) {
                        val a = boomAt + j; if (a >= layer.size) break
                        val t = j.toDouble() / SAMPLE_RATE
                        val n = blendLP.process(Random.nextDouble(-1.0, 1.0).toFloat())
                        // Filtered noise decays with a 0.35 s time constant, while the 52 Hz body
                        // fades faster at 0.22 s.
                        val d = exp(-t / 0.35)
                        val body = sin(pi2 * 52.0 * t) * 0.9
                        val e = exp(-t / 0.22)
                        layer[a] += (n * d * 2.6).toFloat() + (body * e).toFloat()
                    }
                    // Glitter trail: short high-passed noise ticks after each burst.
                    for (k in 0 until 55) {
                        val ts = launchAt + dur + 0.15 + Random.nextDouble(0.0, 1.3)
                        val tk = FilterFactory.highPass(3000.0, 0.7)
                        // 176 samples is about 4 ms per glitter tick.
                        val ta = (ts * SAMPLE_RATE).toInt(); val tLen = 176
                        // Tick gain shrinks with delay after the burst: a tick 0.15 s after it
                        // gets exp(-0.15/0.9) ≈ 0.85, and one 1.45 s after gets about 0.2.
                        val tgain = Random.nextDouble(0.2, 0.7).toFloat() * exp(-(ts - launchAt - dur) / 0.9).toFloat()
                        for (j in 0 until tLen) {
                            val a = ta + j; if (a >= layer.size) break
                            layer[a] += tgain * tk.process(Random.nextDouble(-1.0, 1.0).toFloat())
                        }
                    }
                }
                ToneSynthesizer.mix(out, layer, 2.0, gain = 0.45f)
            }
            CelebrationStyle.Drumroll -> {
                // Accelerating stick ticks, then a noise crash over a pitch-dropping kick.
                val out = ToneSynthesizer.createBuffer(2.6)
                val layer = ToneSynthesizer.createLayer(4.0)
                var t0 = 0.0; val rollDur = 1.35
                while (t0 < rollDur) {
                    val p = t0 / rollDur
                    val bp = FilterFactory.bandPass(3200.0, 0.7)
                    // 3087 samples is 0.07 s per stick hit.
                    val a = (t0 * SAMPLE_RATE).toInt(); val len = 3087
                    // p is roll progress from 0 to 1, so hit gain grows from 0.3 to 0.9 and the
                    // roll swells.
                    val g = 0.3 + p * 0.6
                    for (j in 0 until len) {
                        val x = a + j; if (x >= layer.size) break
                        val tt = j.toDouble() / SAMPLE_RATE
                        val stick = bp.process(Random.nextDouble(-1.0, 1.0).toFloat()) * exp(-tt / 0.045).toFloat() * 2
                        val k = sin(pi2 * 190 * tt) * 0.5 * exp(-tt / 0.025)
                        layer[x] += (stick + k.toFloat()) * g.toFloat()
                    }
                    // Spacing shrinks from 0.085 s at the start toward 0.045 s at the end, so the
                    // hits accelerate.
                    t0 += 0.085 - p * 0.04
                }
                val hl = FilterFactory.highPass(4200.0, 0.6)
                // The crash starts at 1.42 s, just after the 1.35 s roll.
                var kPhase = 0.0; val hatAt = (1.42 * SAMPLE_RATE).toInt()
                // 110250 samples is 2.5 s.
                val hatLen = 110250
                for (j in 0 until hatLen) {
                    val a = hatAt + j; if (a >= layer.size) break
                    val n = hl.process(Random.nextDouble(-1.0, 1.0).toFloat())
                    val t = j.toDouble() / SAMPLE_RATE
                    val e = exp(-t / 0.8)
                    // Kick pitch drops from 120 Hz toward 45 Hz with a 50 ms time constant.
                    val f = 45 + 75 * exp(-t / 0.05)
                    kPhase += pi2 * f / SAMPLE_RATE
                    val k = sin(kPhase) * 1.2 * exp(-t / 0.28)
                    layer[a] += (n * 1.8 * e).toFloat() + k.toFloat()
                }
                ToneSynthesizer.mix(out, layer, 1.5, gain = 0.45f)
            }
            CelebrationStyle.PrBell -> {
                // Bell: decaying inharmonic partials struck six times, slightly
                // detuned per strike.
                val out = ToneSynthesizer.createBuffer(2.4)
                val partials = listOf(
                    Triple(0.50, 0.35, 1.6), Triple(1.00, 1.0, 1.2), Triple(1.19, 0.45, 0.9),
                    Triple(1.51, 0.30, 0.6), Triple(2.00, 0.50, 0.5), Triple(2.51, 0.22, 0.35),
                    Triple(2.66, 0.20, 0.30), Triple(3.01, 0.15, 0.25),
                )
                val strikes = listOf(Pair(0.0, 1.0f), Pair(0.26, 0.8f), Pair(0.75, 1.0f), Pair(1.01, 0.8f), Pair(1.5, 1.0f), Pair(1.76, 0.85f))
                val np = ToneSynthesizer.createLayer(3.6)
                for ((sAt, sAmp) in strikes) {
                    // 83790 samples is 1.9 s of ring per strike.
                    val start = (sAt * SAMPLE_RATE).toInt(); val len = 83790
                    // One random detune within ±0.2% shifts every partial of this strike together.
                    val ringiness = Random.nextDouble(0.998, 1.002)
                    for (j in 0 until len) {
                        val a = start + j; if (a >= np.size) break
                        val t = j.toDouble() / SAMPLE_RATE; var s = 0.0
                        for ((ratio, amp, decayS) in partials) {
                            // Each triple is a frequency ratio to 1046.5 Hz, an amplitude and a
                            // decay time in seconds.
                            s += amp * sin(pi2 * 1046.5 * ringiness * ratio * t) * exp(-t / decayS)
                        }
                        // A 2 ms linear attack ramps each strike in.
                        np[a] += (s * minOf(1.0, t / 0.002) * sAmp).toFloat()
                    }
                }
                ToneSynthesizer.mix(out, np, 1.6, gain = 0.35f)
            }
            CelebrationStyle.AirHorn -> {
                // Three-saw chord blasts with a slight pitch rise, soft-clipped
                // and low-passed.
                val out = ToneSynthesizer.createBuffer(2.4)
                // Each pair is a start time and a length in seconds: two 0.17 s blips, then a 0.95
                // s blast.
                val triple = listOf(Pair(0.0, 0.17), Pair(0.25, 0.17), Pair(0.50, 0.95))
                val baseFreqs = doubleArrayOf(455.0, 571.0, 688.0)
                val np = ToneSynthesizer.createLayer(3.7)
                for ((sAt, len) in triple) {
                    val lp = FilterFactory.lowPass(3400.0, 0.7)
                    var ph1 = DoubleArray(baseFreqs.size); val start = (sAt * SAMPLE_RATE).toInt(); val n2 = (len * SAMPLE_RATE).toInt()
                    for (j in 0 until n2) {
                        val a = start + j; if (a >= np.size) break
                        val t = j.toDouble() / SAMPLE_RATE
                        // Pitch rises from 96% to 100% over 40 ms, so 455 Hz starts near 436.8 Hz.
                        val vib = 0.96 + 0.04 * kotlin.math.min(1.0, t / 0.04)
                        var s = 0.0
                        // Subtracting the floor keeps each phase in [0, 1); 2*phase-1 is a
                        // sawtooth in [-1, 1], so the three summed can reach ±3 before tanh.
                        for (k in baseFreqs.indices) { ph1[k] += baseFreqs[k] * vib / SAMPLE_RATE; ph1[k] -= floor(ph1[k]); s += (2 * ph1[k] - 1) }
                        // 10 ms fade-in, plus a fade-out once fewer than 30 ms of the blast
                        // remain.
                        val env = kotlin.math.min(1.0, t / 0.01) * kotlin.math.min(1.0, (len - t) / 0.03)
                        val shaped = tanh(s * 0.9) * env
                        np[a] += lp.process(shaped.toFloat())
                    }
                }
                ToneSynthesizer.mix(out, np, 1.2, gain = 0.4f)
            }
            CelebrationStyle.Balloons -> {
                // Noise pop, then two rising squeals.
                val out = ToneSynthesizer.createBuffer(2.4)
                val layer = ToneSynthesizer.createLayer(3.5)
                val nl = FilterFactory.lowPass(900.0, 0.8)
                // 2646 samples is 60 ms of pop, decaying with a 12 ms time constant.
                for (j in 0 until 2646) {
                    val t = j.toDouble() / SAMPLE_RATE
                    layer[j] += (nl.process(Random.nextDouble(-1.0, 1.0).toFloat()) * 2 * exp(-t / 0.012)).toFloat()
                }
                for ((at, dur) in listOf(Pair(0.12, 0.22), Pair(0.42, 0.85))) {
                    val bp = FilterFactory.bandPass(1250.0, 0.8)
                    var phase = 0.0; val start = (at * SAMPLE_RATE).toInt(); val len = (dur * SAMPLE_RATE).toInt()
                    for (j in 0 until len) {
                        val a = start + j; if (a >= layer.size) break
                        val t = j.toDouble() / SAMPLE_RATE
                        // Squeal pitch climbs from 320 Hz to 430 Hz over 80 ms, with a ±9 Hz
                        // wobble at 6.5 Hz added in the phase step.
                        val f = 320 + 110 * kotlin.math.min(1.0, t / 0.08)
                        phase += (f + 9 * sin(pi2 * 6.5 * t)) / SAMPLE_RATE; phase -= floor(phase)
                        val shaped = tanh((2 * phase - 1) * 2.5) * kotlin.math.min(1.0, t / 0.015) * kotlin.math.min(1.0, (dur - t) / 0.06)
                        layer[a] += (bp.process(shaped.toFloat()) * 1.6f).toFloat()
                    }
                }
                ToneSynthesizer.mix(out, layer, 1.0, gain = 0.35f)
            }
            // Confetti skips all synthesis and uses the buffer straight from createBuffer.
            CelebrationStyle.Confetti -> ToneSynthesizer.createBuffer(3.4)
        }
        // Peak-normalize for consistent loudness; preserves spectra/envelopes.
        var peak = 0f; for (s in buf) peak = max(peak, kotlin.math.abs(s))
        // The zero-peak check avoids division by zero; e.g. a peak of 1.4 gives a factor of 0.5.
        if (peak > 0f) { val target = 0.7f / peak; for (i in buf.indices) buf[i] *= target }
        buf
    }
    // An empty clip never builds an AudioTrack.
    if (samples.isEmpty()) return
    try {
        // Cancelling the pending release job and freeing the old track first lets a new
        // celebration replace one still playing.
        CelebrationPlayback.job?.cancel()
        // stop is wrapped so that a failure there does not skip release.
        CelebrationPlayback.track?.let { old -> runCatching { old.stop() }; old.release() }
        // Four bytes per float sample: the whole clip fits one static buffer.
        val bufLen = samples.size * 4
        val track = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
            .setAudioFormat(AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(bufLen).build()
        // Static mode needs the data written before play; the blocking write fills the whole
        // buffer.
        track.write(samples, 0, samples.size, AudioTrack.WRITE_BLOCKING)
        track.play()
        CelebrationPlayback.track = track
        // The release delay is clip length plus 300 ms, e.g. 114660 samples gives 2600 + 300 =
        // 2900 ms.
        val tailMs = (samples.size.toDouble() / SAMPLE_RATE * 1000).toLong() + 300
        CelebrationPlayback.job = AppContainer.mainScope.launch {
            delay(tailMs)
            // If a newer call has replaced the track, this job leaves the holder alone, because
            // that newer call already freed this track.
            if (CelebrationPlayback.track === track) {
                runCatching { track.stop() }
                track.release()
                CelebrationPlayback.track = null
            }
        }
    } catch (_: Throwable) { /* playback failures are ignored */ }
}
