/*
 * Renders the share card frame by frame into an H.264 MP4 in the app cache and returns that file.
 * It picks a size from the card's measured height and the first AVC encoder's capabilities. Each
 * frame is drawn onto one reused bitmap, converted to YUV and fed to a MediaCodec encoder, whose
 * output goes to a MediaMuxer. Input and output are pumped in the same loop until the
 * end-of-stream flag comes back out, and the muxer starts only once the encoder reports its output
 * format. The finally block frees the bitmap, encoder and muxer and deletes any unfinished file.
 */
package com.ralnodor.app.feature.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Renders the share card as an MP4 video. */
internal object ShareVideo {
    /** Thrown when the video can't be made. */
    class Failure : Exception("Couldn't make the video. Try again, or share it as a picture.")

    /**
     * Renders the video on a background thread and returns the cached file.
     * [progress] is reported 0…1 per rendered frame, on the main thread.
     */
    suspend fun make(
        content: WorkoutShareContent,
        style: WorkoutShareStyle,
        assets: ShareAssets,
        context: Context,
        hide: CardHideOptions?,
        progress: (Float) -> Unit,
    ): File = withContext(Dispatchers.Default) {
        val baseHeight = ShareCardRenderer.measureHeight(content, style, assets)
        // Preferred 1080×(h×3); when the encoder can't do that size, fall back to
        // a smaller one chosen by the card's height.
        var width = 1080
        /**
         * For example, a base height of 600 gives 1080×1800.
         */
        var height = (3 * baseHeight).roundToInt()

        /**
         * Any error while querying codecs yields null, and then the preferred size is kept without
         * a check.
         */
        val supported = runCatching {
            val codecInfos = MediaCodecList(0).codecInfos
            // Only the first encoder that lists an AVC type is asked about sizes.
            val info = codecInfos.firstOrNull { c ->
                c.isEncoder && c.supportedTypes.any { it.contains("video/avc") }
            }
            info?.getCapabilitiesForType("video/avc")?.videoCapabilities
        }.getOrNull()

        if (supported != null && !supported.isSizeSupported(width, height)) {
            // Cards taller than 450 get the taller fallback size, and shorter cards get the wider
            // one.
            if (baseHeight > 450f) {
                width = 1008; height = 1792
            } else {
                width = 1088; height = 1360
            }
        }

        val out = File(File(context.cacheDir, "shared").apply { mkdirs() }, ShareVideoUtils.fileNameFor(content, "mp4"))
        /**
         * Any earlier file with this name is removed before the muxer writes a new one.
         */
        out.delete()

        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC, width, height
        ).apply {
            // The flexible YUV 4:2:0 layout matches the Image that getInputImage returns below,
            // which toYuv fills.
            setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
            )
            setInteger(MediaFormat.KEY_BIT_RATE, 6_000_000)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            // Requests a key frame every second.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        }

        /**
         * Creation happens before the try block, so a failure here is turned into Failure
         * directly.
         */
        val encoder = runCatching {
            MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        }.getOrElse { throw Failure() }

        var muxer: MediaMuxer? = null
        var outBitmap: Bitmap? = null
        /**
         * Set only after muxer.stop succeeds; the finally block deletes the file while this is
         * false.
         */
        var finished = false
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
            muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            val fps = 30
            val bufferInfo = MediaCodec.BufferInfo()
            var trackIndex = -1
            var muxerStarted = false

            // Length: a whole number of the first figure's loops, about six seconds.
            val minimumDuration = 6.0
            val loopSeconds = run {
                val loop = content.lines.firstNotNullOfOrNull { assets.figureFor(it.clipName) }
                val single = loop?.duration ?: 0.0
                // Rounds six seconds to whole loops, never fewer than one. A 2.5 s loop gives
                // 6/2.5 = 2.4, which rounds to 2, so 5.0 s. A 10 s loop gives 0.6, which rounds to
                // 1, so 10 s.
                if (single <= 0) minimumDuration else max(1.0, (minimumDuration / single).roundToLong().toDouble()) * single
            }
            // For example, 5.0 s at 30 fps gives 150 frames. Never fewer than one frame.
            val totalFrames = max((loopSeconds * fps).roundToInt(), 1)

            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { outBitmap = it }
            val canvas = Canvas(bmp)
            val argb = IntArray(width * height)

            var frame = 0
            var inputDone = false
            var outputDone = false
            while (!outputDone) {
                // Cancellation thrown here passes through the CancellationException catch
                // unchanged.
                ensureActive()
                if (!inputDone) {
                    val inIndex = encoder.dequeueInputBuffer(10_000)
                    if (inIndex >= 0) {
                        // Timestamps are in microseconds. For example, frame 45 gives 1,500,000.
                        val pts = frame * 1_000_000L / fps
                        if (frame >= totalFrames) {
                            // After the last frame, an empty buffer carries the end-of-stream
                            // flag.
                            encoder.queueInputBuffer(inIndex, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            // The bitmap is reused, so it is cleared before each frame is drawn.
                            bmp.eraseColor(Color.TRANSPARENT)
                            ShareCardRenderer.drawContent(
                                canvas, width, height, content, style, assets,
                                frame / fps.toDouble(), hide
                            )
                            bmp.getPixels(argb, 0, width, 0, 0, width, height)
                            val image = encoder.getInputImage(inIndex) ?: throw Failure()
                            ShareVideoUtils.argbToYuv420(argb, width, height, image)
                            // A full-size luma plane plus two quarter-size chroma planes. At
                            // 1080×1800 that is 2,916,000 bytes.
                            encoder.queueInputBuffer(inIndex, 0, width * height * 3 / 2, pts, 0)
                            frame++
                            withContext(Dispatchers.Main) { progress(frame.toFloat() / totalFrames) }
                        }
                    }
                }

                // Output is drained on every pass, even while input is still being queued, so the
                // encoder's output buffers are freed.
                val outIndex = encoder.dequeueOutputBuffer(bufferInfo, 10_000)
                when {
                    outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        // The format arrives once, before any data, and the track has to be added
                        // before start.
                        trackIndex = muxer.addTrack(encoder.outputFormat)
                        muxer.start()
                        muxerStarted = true
                    }
                    outIndex >= 0 -> {
                        val buffer = encoder.getOutputBuffer(outIndex)
                        val isConfig = bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                        // Codec config data is not written as a sample, because it is carried in
                        // the output format given to addTrack.
                        if (isConfig) bufferInfo.size = 0
                        if (buffer != null && bufferInfo.size > 0 && muxerStarted) {
                            buffer.position(bufferInfo.offset)
                            buffer.limit(bufferInfo.offset + bufferInfo.size)
                            muxer.writeSampleData(trackIndex, buffer, bufferInfo)
                        }
                        encoder.releaseOutputBuffer(outIndex, false)
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            outputDone = true
                        }
                    }
                }
            }
            // Stopping finalizes the MP4 container.
            muxer.stop()
            finished = true
            out
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not reported as a Failure.
            throw e
        } catch (e: Exception) {
            // Any other error is reported as a Failure.
            throw Failure()
        } finally {
            outBitmap?.recycle()
            // Each release step is wrapped on its own, so one failing call doesn't skip the
            // others.
            runCatching { encoder.stop() }
            runCatching { encoder.release() }
            runCatching { muxer?.release() }
            if (!finished) out.delete()
        }
    }

}
