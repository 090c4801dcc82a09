/*
 * Holds signature ink as lists of points and turns the completed strokes into a bitmap. strokes
 * holds the completed strokes, each a list of Offset points, and pendingStrokes holds a List in
 * Compose mutable state. isBlank checks both, but renderPng reads only strokes, so points held in
 * pendingStrokes do not reach the bitmap. strokeWidth feeds both the padding math and the paint
 * width in renderPng.
 */
package com.ralnodor.app.feature.social.waivers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.runtime.MutableState;

import geometry.ChartPoint;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

/**
 * Captured signature ink as point strokes. Completed strokes live in a snapshot list of point
 * lists, so drawing updates Compose snapshot state directly.
 */
public final class SignatureStrokes {

    public final androidx.compose.runtime.snapshots.SnapshotStateList strokes;
    public final MutableState pendingStrokes;
    /**
     * Width in the strokes' own coordinate units, 8 by default; because renderPng scales the
     * canvas, the drawn width in pixels is this times 3 / f.
     */
    public float strokeWidth;

    public SignatureStrokes() {
        this.strokes = new androidx.compose.runtime.snapshots.SnapshotStateList();
        this.pendingStrokes = androidx.compose.runtime.c_2.C(CollectionsKt.emptyList());
        this.strokeWidth = 8f;
    }

    public final boolean isBlank() {
        // Blank only when neither the completed strokes nor the pending list hold anything.
        return this.strokes.isEmpty() && ((List) this.pendingStrokes.getValue()).isEmpty();
    }

    /**
     * Rasterizes the completed strokes to a bitmap cropped to their bounds plus padding, scaled by
     * 3 / f and capped at 4000 px per side. Returns null when there are no points.
     */
    public static Bitmap renderPng(SignatureStrokes signatureStrokes, float f) {
        // All points of all strokes in one list; if every stroke is an empty list this is empty
        // too and the method returns null before allocating.
        List all = CollectionsKt.flatten(signatureStrokes.strokes);
        if(all.isEmpty()) {
            return null;
        }
        // Padding added on each side of the bounds: half the stroke width, so round caps at the
        // edge stay inside, plus 6 units times f. With width 8 and f = 1 the padding is 4 + 6 =
        // 10.
        float strokeWidth = signatureStrokes.strokeWidth / ((float)2) + ((float)6) * f;
        Iterator it = all.iterator();
        if(!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // Four separate passes find min x, min y, max x and max y over every point, using
        // ChartPoint.getX and getY on each Offset's packed value.
        float e = ChartPoint.getX(((androidx.compose.ui.geometry.Offset)it.next()).getPackedValue());
        while(it.hasNext()) {
            e = Math.min(e, ChartPoint.getX(((androidx.compose.ui.geometry.Offset)it.next()).getPackedValue()));
        }
        float minX = e - strokeWidth;
        Iterator it1 = all.iterator();
        if(!it1.hasNext()) {
            throw new NoSuchElementException();
        }
        float f1 = ChartPoint.getY(((androidx.compose.ui.geometry.Offset)it1.next()).getPackedValue());
        while(it1.hasNext()) {
            f1 = Math.min(f1, ChartPoint.getY(((androidx.compose.ui.geometry.Offset)it1.next()).getPackedValue()));
        }
        float minY = f1 - strokeWidth;
        Iterator it2 = all.iterator();
        if(!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        float f2 = ChartPoint.getX(((androidx.compose.ui.geometry.Offset)it2.next()).getPackedValue());
        while(it2.hasNext()) {
            f2 = Math.max(f2, ChartPoint.getX(((androidx.compose.ui.geometry.Offset)it2.next()).getPackedValue()));
        }
        float maxX = f2 + strokeWidth;
        Iterator it3 = all.iterator();
        if(!it3.hasNext()) {
            throw new NoSuchElementException();
        }
        float f3 = ChartPoint.getY(((androidx.compose.ui.geometry.Offset)it3.next()).getPackedValue());
        while(it3.hasNext()) {
            f3 = Math.max(f3, ChartPoint.getY(((androidx.compose.ui.geometry.Offset)it3.next()).getPackedValue()));
        }
        float maxY = f3 + strokeWidth;
        // Scale from stroke units to bitmap pixels; f = 1 gives 3, f = 1.5 gives 2, f = 3 gives 1.
        float f5 = 3f / f;
        // Pixel size is the padded extent times the scale, rounded up and at least 1. Example: x
        // from 100 to 300 with padding 10 gives extent 220, and at scale 3 that is 660 px.
        int iCeil = Math.max(1, (int) (float) Math.ceil((maxX - minX) * f5));
        int iCeil1 = Math.max(1, (int) (float) Math.ceil((maxY - minY) * f5));
        // Each side is capped at 4000 px while the canvas scale stays the same, so a drawing wider
        // than that is cut off at the right or bottom rather than shrunk.
        Bitmap bitmap0 = Bitmap.createBitmap(Math.min(iCeil, 4000), Math.min(iCeil1, 4000), Bitmap.Config.ARGB_8888);
        Canvas canvas0 = new Canvas(bitmap0);
        // Scale first, then translate: the translation is in stroke units, so the padded corner
        // (minX, minY) lands at pixel 0,0 and a point p lands at (p - min) * f5.
        canvas0.scale(f5, f5);
        canvas0.translate(-minX, -minY);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG and -16777216 is opaque black, 0xFF000000.
        Paint paint0 = new Paint(1);
        paint0.setColor(-16777216);
        paint0.setStyle(Paint.Style.STROKE);
        paint0.setStrokeWidth(signatureStrokes.strokeWidth);
        paint0.setStrokeCap(Paint.Cap.ROUND);
        paint0.setStrokeJoin(Paint.Join.ROUND);
        // Each completed stroke becomes its own path through WaiverSigningUi.pointsToPath and is
        // drawn separately, so separate strokes are not joined by lines.
        ListIterator it4 = signatureStrokes.strokes.listIterator();
        while(it4.hasNext()) {
            canvas0.drawPath(androidx.compose.ui.graphics.AndroidPath_androidKt.asAndroidPath(WaiverSigningUi.pointsToPath(((List)it4.next()))), paint0);
        }
        return bitmap0;
    }
}
