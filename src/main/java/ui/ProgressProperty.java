/*
 * A float property adapter that sets and reads progress on a MaterialButton (kind 0) or on a
 * ButtonDrawable (any other kind). For the drawable, progress uses a 0–10000 scale and is stored
 * as a 0–1 fraction. A level animator shows an indicator while progress is within 1000–9000 and
 * hides it outside that band.
 */
package ui;

import drawable.ButtonDrawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import app.util.AppHelpers;

import com.google.android.material.button.MaterialButton;

import interpolation.Interpolators;

import io.ktor.util.pipeline.i;

import listeners.ProgressUpdateListener;

public final class ProgressProperty extends AppHelpers {

	public ProgressProperty(int kind) {
		this.kind = kind;
	}

	public final int kind;

	@Override
	public final void setProgress(Object object, float progress) {

		switch (kind) {
		case 0:
			MaterialButton.c((MaterialButton) object, progress);
			return;
		default:
			ButtonDrawable w = (ButtonDrawable) object;
			// For example, progress 2500 stores a fraction of 0.25, and getScale multiplies it
			// back to 2500.
			w.indicatorState.fraction = progress / 10000f;

			w.invalidateSelf();
			int intProgress = (int) progress;

			if (w.animationSettings.isEnabled(true)) {
				// The animator and both interpolators are built on first use and reused
				// afterwards.
				if (w.levelAnimator == null) {
					final LinearInterpolator linearInterpolator = Interpolators.LINEAR;
					Context context = w.context;
					w.showInterpolator = i.n0(context, 2130903993, linearInterpolator);
					w.hideInterpolator = i.n0(context, 2130903985, linearInterpolator);
					w.levelAnimator = new ValueAnimator();
					w.levelAnimator.setDuration(500L);
					w.levelAnimator.setFloatValues(0, 1f);
					w.levelAnimator.setInterpolator(null);
					w.levelAnimator.addUpdateListener(
							new ProgressUpdateListener(w, 1));
				}

				// The target level is 1 inside the band and 0 outside it. For example, 9500 gives
				// 0, so the animator reverses to hide the indicator.
				boolean shouldShowIndicator = intProgress >= 1000 && intProgress <= 9000;
				float newValue = shouldShowIndicator ? 1f : 0;
				if (newValue != w.targetLevel) {
					// A running animation is cancelled before the new direction starts.
					if (w.levelAnimator.isRunning()) {
						w.levelAnimator.cancel();
					}

					w.targetLevel = newValue;
					if (newValue == 1f) {
						w.currentInterpolator = w.showInterpolator;
						w.levelAnimator.start();
					} else {
						w.currentInterpolator = w.hideInterpolator;
						w.levelAnimator.reverse();
					}
				} else {
					// When the target is unchanged and nothing is animating, the level is set
					// directly to the target.
					if (!w.levelAnimator.isRunning()) {
						w.indicatorState.level = newValue;

						w.invalidateSelf();
					}
				}

			}
			return;

		}
	}

	@Override
	public final float getScale(Object object) {

		switch (kind) {
		case 0:
			return MaterialButton.b((MaterialButton) object);
		default:

			ButtonDrawable w = (ButtonDrawable) object;
			return w.indicatorState.fraction * 10000f;

		}

	}

}
