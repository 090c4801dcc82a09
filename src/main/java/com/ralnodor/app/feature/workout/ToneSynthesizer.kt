package com.ralnodor.app.feature.workout

/**
 * Sample buffers for the celebration clips (mono float PCM at 44.1 kHz): the output clip, a
 * longer scratch layer the sounds are written into, and the mix of a layer into the clip.
 */
object ToneSynthesizer {
    private const val SAMPLE_RATE = 44100

    /** A silent clip of [seconds]. */
    fun createBuffer(seconds: Double): FloatArray = FloatArray((seconds * SAMPLE_RATE).toInt())

    /** A silent scratch layer of [seconds]; events may run past the clip's end. */
    fun createLayer(seconds: Double): FloatArray = FloatArray((seconds * SAMPLE_RATE).toInt())

    /**
     * Adds [layer] times [gain] into [out] (as far as [out] reaches), fading the last [fadeSeconds]
     * of the clip to silence so a cut-off tail ends without a click. Returns [out].
     */
    fun mix(out: FloatArray, layer: FloatArray, fadeSeconds: Double, gain: Float): FloatArray {
        val n = minOf(out.size, layer.size)
        val fadeLen = (fadeSeconds * SAMPLE_RATE).toInt().coerceIn(0, out.size)
        val fadeStart = out.size - fadeLen
        for (i in 0 until n) {
            val fade = if (i >= fadeStart && fadeLen > 0) (out.size - i).toFloat() / fadeLen else 1f
            out[i] += layer[i] * gain * fade
        }
        return out
    }
}
