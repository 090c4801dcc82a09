package com.ralnodor.app.feature.social.waivers;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A PDF opened from a backing file and rendered page by page.
 *
 * Owns one ParcelFileDescriptor and one PdfRenderer for its whole life; closing it releases both
 * and deletes the backing file.
 */
public final class PdfPageRenderer implements AutoCloseable {

    @NotNull
    public static final PdfPageRendererCompanion Companion = new PdfPageRendererCompanion();
    public final File file;
    public final ParcelFileDescriptor descriptor;
    public final PdfRenderer renderer;
    /** Width and height of each page, as pairs of floats. */
    public final ArrayList<Pair<Float, Float>> pageSizes;

    public PdfPageRenderer(File file, ParcelFileDescriptor descriptor, PdfRenderer renderer) {
        this.file = file;
        this.descriptor = descriptor;
        this.renderer = renderer;
        ArrayList sizes;
        // Sizes are read once, under the renderer lock, because PdfRenderer allows only one open
        // page at a time.
        synchronized (renderer) {
            Iterable pages = RangesKt.until(0, renderer.getPageCount());
            sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(pages, 10));
            Iterator iterator = pages.iterator();
            while (iterator.hasNext()) {
                // Each page is closed right after its size is read, even if reading throws, before
                // the next page opens.
                PdfRenderer.Page page = this.renderer.openPage(((IntIterator) iterator).nextInt());
                Pair pair;
                try {
                    pair = TuplesKt.to((float) page.getWidth(), (float) page.getHeight());
                }
                catch(Throwable e) {
                    // The original error is rethrown after closing the page. A failure in close is
                    // attached to it and does not replace it.
                    try {
                        throw e;
                    }
                    catch(Throwable rethrown) {
                        AutoCloseableKt.closeFinally(page, e);
                        throw rethrown;
                    }
                }
                AutoCloseableKt.closeFinally(page, null);
                sizes.add(pair);
            }
        }
        // Sizes are in PDF points, in page order. A document with no pages gives an empty list.
        this.pageSizes = sizes;
    }

    /**
     * Renders one page onto a white bitmap of the given size (at least 1x1). Only one page is
     * open at a time.
     */
    public final Bitmap renderPage(int pageIndex, int widthPx, int heightPx) {
        Bitmap bitmap;
        synchronized (this.renderer) {
            // Sizes below 1 become 1, because createBitmap rejects a width or height of zero or
            // less.
            bitmap = Bitmap.createBitmap(RangesKt.coerceAtLeast(widthPx, 1), RangesKt.coerceAtLeast(heightPx, 1), Bitmap.Config.ARGB_8888);
            // -1 is opaque white. Without it the page would render over transparent pixels.
            bitmap.eraseColor(-1);
            PdfRenderer.Page page = this.renderer.openPage(pageIndex);
            try {
                // A null clip and a null transform stretch the page to fill the whole bitmap. 1 is
                // RENDER_MODE_FOR_DISPLAY.
                page.render(bitmap, null, null, 1);
                Unit unit = Unit.INSTANCE;
            }
            catch(Throwable throwable) {
                try {
                    throw throwable;
                }
                catch(Throwable throwable2) {
                    AutoCloseableKt.closeFinally(page, throwable);
                    throw throwable2;
                }
            }
            AutoCloseableKt.closeFinally(page, null);
        }
        return bitmap;
    }

    /**
     * Renders a page scaled to fit a target width. The scale is capped at 3x.
     */
    public final Bitmap renderPageScaled(int pageIndex, int targetWidthPx) {
        // An index outside the page count throws from this list lookup.
        Pair pair = (Pair) this.pageSizes.get(pageIndex);
        float width = ((Number) pair.component1()).floatValue();
        float height = ((Number) pair.component2()).floatValue();
        // Widths below 1 count as 1, which avoids dividing by zero. Example: a 612 x 792 page at
        // target 1080 gives a scale of about 1.76 and a 1080 x 1398 bitmap. At target 3000 the cap
        // applies and the bitmap is 1836 x 2376.
        float scale = Math.min(targetWidthPx / RangesKt.coerceAtLeast(width, 1.0f), 3f);
        return this.renderPage(pageIndex, MathKt.roundToInt(width * scale), MathKt.roundToInt(height * scale));
    }

    @Override
    public final void close() {
        // Each step runs even if an earlier one fails; failures are ignored.
        synchronized (this.renderer) {
            // Holding the renderer lock makes close wait for any size read or render in progress.
            try {
                this.renderer.close();
            } catch (Throwable ignored) {
            }
            try {
                this.descriptor.close();
            } catch (Throwable ignored) {
            }
            try {
                this.file.delete();
            } catch (Throwable ignored) {
            }
        }
    }
}
