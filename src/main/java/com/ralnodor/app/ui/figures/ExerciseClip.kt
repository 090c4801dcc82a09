/*
 * Decodes one clip record from the pack's bytes and maps time or a stored weight onto a frame
 * index. parseClip reads, in order, a 4-byte header, the timeline segments, a gear path with its
 * dots and then three paths per frame, widening one BoundsBuilder with every point. frameAt wraps
 * time into one loop, finds the segment it falls in and interpolates that segment's start and end
 * into a position, which is then scaled onto the frames.
 */
package com.ralnodor.app.ui.figures

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import geometry.BoundsBuilder
import geometry.FigureBounds
import kotlin.math.min

/** Seconds between the Unix epoch and 2001-01-01 UTC. */
private const val SECONDS_SINCE_2001 = 978307200.0

/** A decoded exercise clip: per-frame paths plus a loop timeline. */
internal class ExerciseClip(
    val name: String,
    val frames: ArrayList<FigureSet>,
    val staticGear: Path,
    val looping: Boolean,
    val segments: ArrayList<CardTextStyle>,
    val bounds: FigureBounds?
) {
    /** Full loop length. */
    val duration: Double = segments.sumOf { it.duration }

    /** Frame displayed at time [t], honouring the loop's easing. */
    fun frameAt(t: Double): Int {
        if (frames.size <= 1) return 0
        val total = duration
        if (total <= 0) return 0
        // Double modulo keeps negative times in range, e.g. t = -1 with total 4 gives ((-1 % 4) +
        // 4) % 4 = 3.
        var u = ((t % total) + total) % total
        var eased = 0.0
        // Segments play back to back: each one not reached is subtracted from u, so u ends as the
        // offset into the matching segment.
        for (s in segments) {
            if (u <= s.duration) {
                var k = if (s.duration > 0) u / s.duration else 1.0
                // Smoothstep keeps 0 and 1 fixed and slows both ends, e.g. k = 0.25 becomes
                // 0.15625.
                if (s.eased) k = k * k * (3 - 2 * k)  // smoothstep
                eased = s.start + (s.end - s.start) * k
                break
            }
            u -= s.duration
            // If u lies past every segment, the position falls back to the last segment's end.
            eased = segments.lastOrNull()?.end ?: 0.0
        }
        // A looping clip floors onto the frame count, e.g. 0.5 of 8 frames is frame 4, and 1.0
        // would be 8, so it is capped at 7.
        if (looping) return min((eased * frames.size).toInt(), frames.size - 1)
        val maxIdx = frames.size - 1
        // Other clips round onto 0..last, so 0.5 of 8 frames gives round(3.5) = 4 and 1.0 reaches
        // the last frame.
        return Math.round(eased * maxIdx).toInt().coerceIn(0, maxIdx)
    }

    /**
     * The frame a static card shows: the stored weight (0..1) mapped onto the frames,
     * else a quarter into a looping clip or the last frame of any other.
     */
    fun defaultFrameIndex(): Int {
        val w = ExerciseWeights.WEIGHTS[name]
        if (w != null)
            // With 5 frames, a weight of 0.5 gives round(2.0) = frame 2.
            return Math.round(w * (frames.size - 1)).toInt().coerceIn(0, frames.size - 1)
        return if (looping) frames.size / 4 else frames.size - 1
    }

    companion object {
        /** Parse a single clip record from the pack. */
        @Throws(PackReader.Malformed::class)
        fun parseClip(name: String, data: ByteArray, start: Int, end: Int): ExerciseClip {
            val r = PackReader(data, start, end)
            val version = r.readU8()
            val frameCount = r.readU8()
            val segCount = r.readU8()
            r.readU8() // unused byte

            val segments = ArrayList<CardTextStyle>(segCount)
            repeat(segCount) {
                // Each segment record is three doubles and a flag byte, followed by 3 padding
                // bytes that are checked and then skipped.
                val s = CardTextStyle(r.readDouble(), r.readDouble(), r.readDouble(), r.readU8() != 0)
                r.ensure(3)
                r.cursor += 3
                segments.add(s)
            }

            val b = BoundsBuilder()
            // Mins start at +infinity and maxes at -infinity so the first point included sets all
            // four.
            b.xMin = Float.POSITIVE_INFINITY
            b.yMin = Float.POSITIVE_INFINITY
            b.xMax = Float.NEGATIVE_INFINITY
            b.yMax = Float.NEGATIVE_INFINITY
            val gearData = r.readPath(b)
            val dotCount = r.readU16()
            repeat(dotCount) {
                // Dot centres are signed 16-bit tenths and radii unsigned 8-bit tenths, so a
                // radius is at most 25.5.
                val x = r.readU16().toShort() / 10f
                val y = r.readU16().toShort() / 10f
                val radius = r.readU8() / 10f
                gearData.addOval(Rect(x - radius, y - radius, x + radius, y + radius))
                b.include(x - radius, y - radius)
                b.include(x + radius, y + radius)
            }

            val frames = ArrayList<FigureSet>(frameCount)
            repeat(frameCount) { frames.add(FigureSet(r.readPath(b), r.readPath(b), r.readPath(b))) }

            // A clip needs at least one frame.
            if (frames.isEmpty()) throw PackReader.Malformed()

            // The mins stay above the maxes only if no point was read, and such a clip gets null
            // bounds.
            val bounds = if (b.xMin <= b.xMax) {
                FigureBounds(b.xMin, b.yMin, b.xMax, b.yMax)
            } else null

            return ExerciseClip(
                name = name,
                frames = frames,
                staticGear = gearData,
                looping = (version and 1) != 0,
                segments = segments,
                bounds = bounds
            )
        }

        fun currentSeconds(): Double =
            System.currentTimeMillis() / 1000.0 - SECONDS_SINCE_2001
    }
}
