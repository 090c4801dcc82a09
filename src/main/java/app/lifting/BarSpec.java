/*
 * Describes a bar by five float dimensions and a centre-knurl flag, and gives it value semantics.
 * equals, hashCode and toString all cover the six stored fields plus a sleeve diameter of 50.0
 * that no field holds. All fields are final primitives, so instances, including the three presets,
 * never change after construction.
 */
package app.lifting;

import com.ralnodor.app.feature.calendar.CalendarUtils;

import common.Hashing;

import org.jetbrains.annotations.NotNull;

public final class BarSpec {

    public final float sleeve;
    public final float collarWidth;
    public final float collarDiameter;
    public final float shaft;
    public final float shaftDiameter;
    public final boolean centreKnurl;

    public BarSpec(float sleeve, float collarWidth, float collarDiameter,
                   float shaft, float shaftDiameter, boolean centreKnurl) {
        this.sleeve = sleeve;
        this.collarWidth = collarWidth;
        this.collarDiameter = collarDiameter;
        this.shaft = shaft;
        this.shaftDiameter = shaftDiameter;
        this.centreKnurl = centreKnurl;
    }

    /**
     * Singleton holder with a private constructor and no members, so nothing outside can create
     * another instance.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Shared presets; because equals compares values, a BarSpec built from the same six arguments
     * equals its preset.
     */
    public static final BarSpec men = new BarSpec(
            /* sleeve */        415.0f,
            /* collarWidth */   30.0f,
            /* collarDiameter */64.0f,
            /* shaft */         1310.0f,
            /* shaftDiameter */ 28.0f,
            /* centreKnurl */   true);

    public static final BarSpec women = new BarSpec(
            /* sleeve */        320.0f,
            /* collarWidth */   30.0f,
            /* collarDiameter */60.0f,
            /* shaft */         1310.0f,
            /* shaftDiameter */ 25.0f,
            /* centreKnurl */   false);

    public static final BarSpec junior = new BarSpec(
            /* sleeve */        250.0f,
            /* collarWidth */   25.0f,
            /* collarDiameter */56.0f,
            /* shaft */         1100.0f,
            /* shaftDiameter */ 25.0f,
            /* centreKnurl */   false);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarSpec)) {
            return false;
        }
        BarSpec other = (BarSpec) o;
        // Float.compare is used instead of == so that NaN fields compare equal and 0.0f differs
        // from -0.0f.
        if (Float.compare(sleeve, other.sleeve) != 0) {
            return false;
        }
        if (Float.compare(collarWidth, other.collarWidth) != 0) {
            return false;
        }
        if (Float.compare(collarDiameter, other.collarDiameter) != 0) {
            return false;
        }
        // sleeve diameter is fixed at 50 for every bar
        if (Float.compare(50.0F, 50.0F) != 0) {
            return false;
        }
        if (Float.compare(shaft, other.shaft) != 0) {
            return false;
        }
        if (Float.compare(shaftDiameter, other.shaftDiameter) != 0) {
            return false;
        }
        return centreKnurl == other.centreKnurl;
    }

    @Override
    public final int hashCode() {
        // Folds the fields through Hashing.accumulate in declaration order, with the argument 31
        // each time, starting from sleeve's Float.hashCode times 31. The constant 50.0F sits in
        // the sleeve-diameter position, and the knurl flag's hash is added last.
        int hash = Hashing.accumulate(Hashing.accumulate(Hashing.accumulate(Hashing.accumulate(
                Hashing.accumulate(Float.hashCode(sleeve) * 31, collarWidth, 31), collarDiameter, 31), 50.0F, 31),
                shaft, 31), shaftDiameter, 31);
        return Boolean.hashCode(centreKnurl) + hash;
    }

    @Override
    public final String toString() {
        // The sleeve diameter is literal text, so the output always shows 50.0 whatever the bar.
        return CalendarUtils.appendAndBuild(new StringBuilder("BarSpec(sleeve=").append(sleeve)
                .append(", collarWidth=").append(collarWidth)
                .append(", collarDiameter=").append(collarDiameter).append(", sleeveDiameter=50.0, shaft=").append(shaft)
                .append(", shaftDiameter=").append(shaftDiameter).append(", centreKnurl="), centreKnurl, ")");
    }

}
