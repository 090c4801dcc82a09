/*
 * Static colour data for share cards: seven colour triples, plus a four-stop palette that
 * createGradientPaint turns into a vertical linear gradient Paint.
 */
package com.ralnodor.app.feature.share;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import kotlin.Triple;

public abstract class ShareGradients {
    public static final Triple<Integer, Integer, Integer> gradientNight;
    public static final Triple<Integer, Integer, Integer> gradientDusk;
    public static final Triple<Integer, Integer, Integer> gradientForest;
    public static final Triple<Integer, Integer, Integer> gradientOcean;
    public static final Triple<Integer, Integer, Integer> gradientSunset;
    public static final Triple<Integer, Integer, Integer> gradientCool;
    public static final Triple<Integer, Integer, Integer> gradientWarm;
    public static final int[] gradientColors;
    public static final float[] gradientOffsets;

    static {
        // Colours are written as longs and cast to int. Values above Integer.MAX_VALUE wrap to
        // negative ints with the same 32-bit pattern, which is the form Android colour ints use.
        int white = (int) 4294967295L;
        gradientNight = new Triple<>((int) 4291967535L, (int) 4287504152L, white);
        gradientDusk = new Triple<>((int) 4280573897L, (int) 4279647878L, white);
        int dark = (int) 4279900698L;
        gradientForest = new Triple<>((int) 4293968170L, (int) 4289234192L, dark);
        gradientOcean = new Triple<>((int) 4281243217L, (int) 4280050484L, white);
        gradientSunset = new Triple<>((int) 4293783016L, (int) 4289309090L, dark);
        gradientCool = new Triple<>((int) 4282270539L, (int) 4280559404L, white);
        gradientWarm = new Triple<>((int) 4291284178L, (int) 4285428860L, (int) 4280953904L);
        gradientColors = new int[]{(int) 4284376172L, (int) 4294112502L, (int) 4289310647L, (int) 4283323483L};
        // The offsets pair index by index with gradientColors. LinearGradient needs both arrays to
        // have the same length, with offsets rising from 0 to 1.
        gradientOffsets = new float[]{0.0F, 0.3F, 0.62F, 1.0F};
    }

    public static final Paint createGradientPaint(float topY, float bottomY) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. Each call makes a new Paint and shader, while the
        // colour and offset arrays are shared.
        Paint paint = new Paint(1);
        float[] offsets = ShareGradients.gradientOffsets;
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        int[] colors = ShareGradients.gradientColors;
        // x stays 0 at both ends, so the colour changes only along y, and CLAMP repeats the end
        // colours beyond that range. Example: topY 0 and bottomY 1000 put the stops at y 0, 300,
        // 620 and 1000.
        paint.setShader(new LinearGradient(0.0F, topY, 0.0F, bottomY, colors, offsets, mode));
        return paint;
    }
}
