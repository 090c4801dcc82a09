/*
 * Holds two separate float Animatable values, horizontal and vertical, each made by b_2.a from one
 * constructor value; they share no state.
 */
package com.ralnodor.app.feature.tools.ui;

public final class TwoAxisAnimation {
    public final androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> horizontal;
    public final androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> vertical;

    public TwoAxisAnimation(float h, float v) {
        this.horizontal = androidx.compose.animation.core.b_2.a(h);
        this.vertical = androidx.compose.animation.core.b_2.a(v);
    }
}
