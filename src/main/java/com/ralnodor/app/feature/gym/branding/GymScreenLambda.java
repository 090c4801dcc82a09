/*
 * Re-runs one of two composables that take only a GymBrandLook and the Composer, chosen by kind
 * when invoked through the (Composer, Integer) Function2 shape.
 */
package com.ralnodor.app.feature.gym.branding;

import com.ralnodor.app.backend.GymBrandLook;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymScreenLambda implements Function2 {

    public final int kind;
    /**
     * Holds the brand passed to the constructor and is forwarded to both composables.
     */
    public final GymBrandLook backendClient;
    public final int changedFlags;

    public GymScreenLambda(
        final GymBrandLook brand,
        final int changedFlags,
        final int kind
    ) {

        this.kind = kind;
        this.backendClient = brand;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changed) {

        final Composer composer;

        // The cast throws ClassCastException if the first argument is not a Composer, before any
        // composable runs.
        composer = (Composer) composerArg;

        ((Integer) changed).intValue();

        // 0 calls BrandSwatches; any other value calls PreviewSection.
        switch (kind) {

            case 0: {

                BrandingKt.BrandSwatches(
                        this.backendClient,
                        composer,
                        androidx.compose.runtime.c_2.U(this.changedFlags | 1));

                return Unit.INSTANCE;
            }

            default: {

                BrandingScreenKt.PreviewSection(
                        this.backendClient,
                        composer,
                        androidx.compose.runtime.c_2.U(this.changedFlags | 1));

                return Unit.INSTANCE;
            }
        }
    }
}
