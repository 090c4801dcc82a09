/*
 * Supports one widget in one of three modes fixed by the constructor. Mode 0 wraps an AbsSeekBar
 * and rebuilds its progress drawables into rounded, bitmap-tiled shapes. Mode 1 wraps an EditText
 * and handles emoji support through an EditTextState kept in state, and mode 2 sets neither.
 * loadAttributes reads layout attributes and dispatches on mode, to tintDrawable for seek bars or
 * to setEmojiEnabled for text fields.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import java.util.Arrays;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class WidgetDrawableHelper {

    /**
     * Order matters: loadAttributes reads index 0 as the indeterminate drawable and index 1 as the
     * progress drawable.
     */
    public static final int[] DRAWABLE_ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };

    public WidgetDrawableHelper(AbsSeekBar seekBar) {
        mode = 0;
        view = seekBar;
    }

    public void setEmojiEnabled(boolean z) {
        // These casts need state to be an EditTextState, which only the EditText constructor sets.
        emoji.EmojiState emojiState = (emoji.EmojiState) ((io.sentry.internal.debugmeta.c_2) ((textinput.EditTextState) this.state).delegate).b;
        // Does nothing when the flag already matches, so repeated calls neither remove the
        // callback nor attach again.
        if (emojiState.enabled != z) {
            if (emojiState.initCallback != null) {
                registry.EmojiCompatRegistry emojiCompatRegistry = registry.EmojiCompatRegistry.getInstance();
                emoji.InitCallback initCallback = emojiState.initCallback;
                emojiCompatRegistry.getClass();
                checks.IconCache.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock readWriteLock = emojiCompatRegistry.lock;
                ((ReadWriteLock) readWriteLock).writeLock().lock();
                try {
                    emojiCompatRegistry.initCallbacks.remove(initCallback);
                } finally {
                    ((ReadWriteLock) readWriteLock).writeLock().unlock();
                }
            }
            emojiState.enabled = z;
            if (z) {
                // Enabling attaches with the registry's current metadata version; disabling only
                // clears the flag after the callback is removed above.
                int metadataVersion = registry.EmojiCompatRegistry.getInstance().getMetadataVersion();
                emoji.EmojiState.attach(emojiState.context, metadataVersion);
            }
        }
    }

    /**
     * Returns number listeners and existing KeyListenerWrappers unchanged and passes null through;
     * every other listener is wrapped. Wrapping an already wrapped result returns it as it is.
     */
    public KeyListener filterKeyListener(KeyListener keyListener) {
        boolean z;
        if (keyListener instanceof NumberKeyListener) {
            z = false;
        } else {
            ((io.sentry.internal.debugmeta.c_2) ((textinput.EditTextState) this.state).delegate).getClass();
            z = keyListener instanceof emoji.KeyListenerWrapper;
        }
        if (!z) {
            if (keyListener == null) {
                keyListener = null;
            } else if (!(keyListener instanceof NumberKeyListener)) {
                keyListener = new emoji.KeyListenerWrapper(keyListener);
            }
        }
        return (KeyListener) keyListener;
    }

    /**
     * Leaves a null connection null and an existing InputConnectionWrapper unchanged; any other
     * connection is wrapped with the delegate's EditText and the editor info.
     */
    public emoji.InputConnectionWrapper createInputConnection(InputConnection inputConnection,
                                                              EditorInfo editorInfo) {
        textinput.EditTextState editTextState = (textinput.EditTextState) state;
        if (inputConnection == null) {
            editTextState.getClass();
            inputConnection = null;
        } else {
            io.sentry.internal.debugmeta.c_2 editTextDelegate = (io.sentry.internal.debugmeta.c_2) editTextState.delegate;
            editTextDelegate.getClass();
            if (!(inputConnection instanceof emoji.InputConnectionWrapper)) {
                inputConnection = new emoji.InputConnectionWrapper((EditText) editTextDelegate.a, inputConnection, editorInfo);
            }
        }
        return (emoji.InputConnectionWrapper) inputConnection;
    }

    /**
     * EmojiDrawables and non-bitmap drawables pass through unchanged, LayerDrawables are rebuilt
     * layer by layer, and bitmaps become rounded shapes filled by a shader. When z is true, the
     * result is wrapped in a ClipDrawable so that its level controls how much is shown.
     */
    public Drawable tintDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof drawables.EmojiDrawable) {
            ((drawables.EmojiDrawableHelper) ((drawables.EmojiDrawable) drawable)).getClass();
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Only the progress and secondary-progress layers get clipping, so the other
                // layers stay fully drawn.
                drawableArr[i] = tintDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            // A LayerDrawable built from an array starts with default ids, gravity, sizes and
            // insets, so each of these is copied per layer.
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return layerDrawable2;
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // the first tiled bitmap is remembered in the state slot
        if ((Bitmap) state == null) {
            state = bitmap;
        }
        float[] fArr = new float[8];
        Arrays.fill(fArr, 5.0f);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fArr, null, null));
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        Shader.TileMode tileMode2 = Shader.TileMode.CLAMP;
        // Repeats the bitmap horizontally and clamps its edge pixels vertically.
        BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode2);
        shapeDrawable.getPaint().setShader(bitmapShader);
        shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
        // Gravity 3 and orientation 1 are Gravity.LEFT and ClipDrawable.HORIZONTAL, so the shown
        // part grows from the left.
        return z ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
    }

    /**
     * Mode 0 sets the seek bar's indeterminate and progress drawables from attributes. Any other
     * mode treats view as an EditText, reads the boolean at index 14 (default true), and passes it
     * to setEmojiEnabled.
     */
    public void loadAttributes(AttributeSet attributeSet, int i) {
        switch (mode) {
            case 0:
                AbsSeekBar absSeekBar = (AbsSeekBar) view;
                Context context = absSeekBar.getContext();
                io.ktor.client.plugins.api.c_2 styledAttributes = io.ktor.client.plugins.api.c_2.T(context, attributeSet, DRAWABLE_ATTRS, i);
                Drawable drawableI = styledAttributes.I(0);
                if (drawableI != null) {
                    // Rebuilds animated drawables frame by frame, keeping one-shot mode and each
                    // frame's duration, with every frame tinted and clipped.
                    if (drawableI instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) drawableI;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        for (int i2 = 0; i2 < numberOfFrames; i2++) {
                            Drawable tintedDrawable = tintDrawable(animationDrawable.getFrame(i2), true);
                            // Level 10000 is the maximum, so each clipped frame is drawn in full
                            // rather than hidden at the default level of 0.
                            tintedDrawable.setLevel(10000);
                            animationDrawable2.addFrame(tintedDrawable, animationDrawable.getDuration(i2));
                        }
                        animationDrawable2.setLevel(10000);
                        drawableI = animationDrawable2;
                    }
                    absSeekBar.setIndeterminateDrawable(drawableI);
                }
                Drawable drawableI2 = styledAttributes.I(1);
                if (drawableI2 != null) {
                    absSeekBar.setProgressDrawable(tintDrawable(drawableI2, false));
                }
                styledAttributes.V();
                return;
            default:
                TypedArray obtainStyledAttributes = ((EditText) view).getContext().obtainStyledAttributes(attributeSet, res.AssetLoaderCompanion.EDIT_TEXT_ATTRS, i, 0);
                // Stays true when the attribute is absent; recycle runs in finally so the
                // TypedArray is released even if reading throws.
                boolean z = true;
                try {
                    boolean zHasValue = obtainStyledAttributes.hasValue(14);
                    if (zHasValue) {
                        z = obtainStyledAttributes.getBoolean(14, true);
                    }
                } finally {
                    obtainStyledAttributes.recycle();
                }
                setEmojiEnabled(z);
                return;
        }
    }

    /**
     * 0 for a seek bar, 1 for an EditText, 2 for the no-argument constructor; loadAttributes
     * branches on it.
     */
    public final int mode;
    /**
     * Holds an EditTextState in mode 1; in mode 0, tintDrawable fills it with the first bitmap it
     * tiles.
     */
    public Object state;
    public View view;

    public WidgetDrawableHelper() {
        mode = 2;
    }

    /**
     * Creates the EditTextState that the emoji methods read back from state.
     */
    public WidgetDrawableHelper(EditText editText) {
        mode = 1;
        this.view = editText;
        this.state = new textinput.EditTextState(editText);
    }
}
