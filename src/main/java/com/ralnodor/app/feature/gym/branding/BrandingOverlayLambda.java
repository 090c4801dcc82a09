/*
 * Re-runs one of five composables through the (Composer, Integer) Function2 shape, each fed a
 * title-like value, a long and one further object. Which composable runs, and how title and
 * payload are cast, depends on kind. A mismatch between kind and the stored types surfaces only at
 * invoke, as a ClassCastException. The tutorial constructor fixes kind to the default branch,
 * while the general constructor leaves the pairing of kind and types to the caller.
 */
package com.ralnodor.app.feature.gym.branding;

import com.ralnodor.app.feature.program.plans.PlanComposables;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;
import com.ralnodor.app.feature.tools.timer.TimerComposables;
import com.ralnodor.app.feature.tutorial.TutorialLocator;
import com.ralnodor.app.feature.tutorial.TutorialStageKt;

import androidx.compose.runtime.Composer;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BrandingOverlayLambda implements Function2 {



    /**
     * 0 SectionCard, 1 LoadsChart, 2 SessionClickableLabel, 3 MiniTimerText, any other value
     * BackMask.
     */
    public final int kind;

    /**
     * Cast per kind: ComposableLambda for 0, Modifier for 1 and 3, Function0 for 2,
     * TutorialLocator otherwise.
     */
    public final Object payload;
    /**
     * Typed Serializable because it holds a String for most kinds but an ArrayList for kind 1, and
     * both types implement Serializable.
     */
    public final Serializable title;
    /**
     * Forwarded unchanged as the long argument of every branch; the tutorial constructor fills it
     * from its rotationDeg parameter.
     */
    public final long durationMillis;
    public final int changedFlags;

    public BrandingOverlayLambda(
        final TutorialLocator tutorialLocator,
        final String name,
        final long rotationDeg,
        final int changedFlags
    ) {
        // Kind 4 reaches the default branch, so this constructor always ends in BackMask.
        this.kind = 4;
        this.payload = tutorialLocator;
        this.title = name;
        this.durationMillis = rotationDeg;
        this.changedFlags = changedFlags;
    }

    public BrandingOverlayLambda(
        final Serializable title,
        final long durationMillis,
        final Object payload,
        final int changedFlags,
        final int kind
    ) {

        this.kind = kind;
        this.title = title;
        this.durationMillis = durationMillis;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (kind) {

            case 0: {
                final Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                BrandingKt.SectionCard(
                        (String) title,
                        durationMillis,
                        (androidx.compose.runtime.internal.ComposableLambda) payload,
                        composer,
                        androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            }

            case 1: {
                final Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PlanComposables.LoadsChart(
                        (ArrayList) title,
                        durationMillis,
                        (androidx.compose.ui.Modifier) payload,
                        composer,
                        androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            }

            case 2: {
                final Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ActiveSessionKt.SessionClickableLabel(
                        (String) title,
                        durationMillis,
                        (Function0) payload,
                        composer,
                        androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            }

            case 3: {
                final Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Computing the flags first gives the same value as the inline form in the other
                // branches: changedFlags with bit 0 set, then passed through c_2.U.
                int updatedFlags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                long duration = durationMillis;
                com.ralnodor.app.feature.tools.timer.MiniTimerTextByHand.MiniTimerText(
                        (String) title,
                        duration,
                        (androidx.compose.ui.Modifier) payload,
                        composer,
                        updatedFlags);

                return Unit.INSTANCE;
            }

            default: {
                final Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other branches, payload comes first here and title second.
                TutorialStageKt.BackMask(
                        (TutorialLocator) payload,
                        (String) title,
                        durationMillis,
                        composer,
                        androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }

    }
}
