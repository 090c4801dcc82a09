/*
 * Produces lists of ParticleConfig objects for a confetti burst. createParticles loops count times
 * and draws a start position, a velocity and a delay for each particle. It then hands them to
 * createParticle, which adds a shape, a palette colour and further random sizes and spins. Both
 * methods draw from the shared Random.Default, so the results differ on every call.
 */
package com.ralnodor.app.feature.workout;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

// Builds randomized confetti particles.
public final class ConfettiParticles {

    // Creates one particle at the given position with a random shape, color, size and spin.
    public static ParticleConfig createParticle(double x, double y, double velocityX, double velocityY, double delay) {

        // Rect is listed twice, so it fills two of the four entries handed to CollectionsKt.y.
        List list = CollectionsKt.listOf(ParticleShape.Rect, ParticleShape.Rect, ParticleShape.Ribbon, ParticleShape.Circle);
        Random.Default random;

        return new ParticleConfig(
                (ParticleShape) CollectionsKt.y(list, random = Random.Default),
                        0,
                        x,
                        y,
                        velocityX,
                        velocityY,
                        620.0,
                        1.7,
                        delay,
                        random.nextDouble(3.2, 4.2),
                        androidx.compose.ui.graphics.y.a(CollectionsKt.y(ParticleConfig.palette, random)),
                        random.nextDouble(9.0, 15.0),
                        random.nextDouble(0.0, 6.283185307179586),
                        random.nextDouble(-5.0, 5.0),
                        random.nextDouble(4.0, 11.0),
                        random.nextDouble(6.0, 22.0),
                        random.nextDouble(2.0, 5.0),
                        random.nextDouble(0.0, 6.283185307179586),
                        false,
                        524354);

    }

    // Spawns count particles spread across the width, just above the top edge, with staggered delays.
    public static ArrayList createParticles(double width, int count, double delayRange, double delayBase) {

        // A count of 0 returns an empty list, and a negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        ArrayList list = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            ParticleConfig.Companion.getClass();
            Random.Default random = Random.Default;

            // With a width of 400, x runs from -20 up to 420, so particles may start just off
            // either side. delayRange must be positive, because nextDouble throws when its bounds
            // are equal or reversed.
            list.add(createParticle(
                    random.nextDouble(-20.0, width + 20),
                    random.nextDouble(-60.0, -10.0),
                    random.nextDouble(-80.0, 80.0),
                    random.nextDouble(40.0, 260.0),
                    random.nextDouble(0.0, delayRange) + delayBase));
        }
        return list;
    }
}
