/*
 * Applies a main tint and an optional second tint to the image shown by an ImageView, tinting the
 * layers separately when the image is a LayerDrawable.
 */
package com.s.kx;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageTints {
    /**
     * Each color becomes a single-color ColorStateList; a null color stays null, which clears that
     * tint.
     */
    public static final void applyTint(@NotNull ImageView imageView, @ColorInt @Nullable Integer tint, @ColorInt @Nullable Integer altTint) {
        applyTintLists(imageView,
                tint != null ? ColorStateList.valueOf(tint) : null,
                altTint != null ? ColorStateList.valueOf(altTint) : null
        );
    }

    public static final void applyTintLists(@NotNull ImageView imageView, @Nullable ColorStateList tint, @Nullable ColorStateList altTint) {
        Drawable drawable = imageView.getDrawable();

        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;

            int count = layerDrawable.getNumberOfLayers();

            // One layer takes the main tint. With two layers, the back layer takes altTint and the
            // front layer the main tint. Any other layer count leaves the tints unchanged.
            if (count == 1) {
                layerDrawable.getDrawable(0).setTintList(tint);
            } else if (count == 2) {
                layerDrawable.getDrawable(0).setTintList(altTint);
                layerDrawable.getDrawable(1).setTintList(tint);
            }

            for (int i = 0, s = layerDrawable.getNumberOfLayers(); i < s; i++)
                layerDrawable.invalidateDrawable(layerDrawable.getDrawable(i));
        } else {
            // A drawable that is not layered uses only the main tint; altTint is not applied.
            imageView.setImageTintList(tint);
        }
    }
}
