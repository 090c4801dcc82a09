/*
 * Immutable value holding the thirteen colour roles of one clock palette as long fields, set once
 * by the constructor in positional order. equals compares every field, hashCode folds every field
 * into one int, and toString renders every field by name. A new role must therefore be added to
 * the constructor, the field list and all three methods together. ClockTheme builds its dark and
 * light instances through this same positional constructor.
 */
package com.ralnodor.app.feature.tools.timer;

import com.ralnodor.app.feature.calendar.CalendarUtils;

import util.HashCombiner;

/** Colour roles of one clock palette; each value is a packed colour. */
public final class ClockScheme {
    public final long housingTop;
    public final long housingBottom;
    public final long edgeLight;
    public final long edgeDark;
    public final long ribDark;
    public final long ribLight;
    public final long print;
    public final long printLit;

    /**
     * Arguments are taken purely by position, in field order from housingTop through keyEdge.
     * Because all thirteen are long, swapping two arguments at a call site still compiles and
     * silently exchanges the colours of those roles.
     */
    public ClockScheme(long housingTop, long housingBottom, long edgeLight, long edgeDark, long ribDark, long ribLight, long print, long printLit, long lampOff, long mark, long keyFill, long keyInk, long keyEdge) {
        this.housingTop = housingTop;
        this.housingBottom = housingBottom;
        this.edgeLight = edgeLight;
        this.edgeDark = edgeDark;
        this.ribDark = ribDark;
        this.ribLight = ribLight;
        this.print = print;
        this.printLit = printLit;
        this.lampOff = lampOff;
        this.mark = mark;
        this.keyFill = keyFill;
        this.keyInk = keyInk;
        this.keyEdge = keyEdge;
    }

    /**
     * Two schemes are equal only when all thirteen colours match bit for bit through
     * plain long comparison; the order of the checks does not change the result.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClockScheme)) {
            return false;
        }
        ClockScheme other = (ClockScheme) o;
        if (this.housingTop != other.housingTop) {
            return false;
        }
        if (this.housingBottom != other.housingBottom) {
            return false;
        }
        if (this.edgeLight != other.edgeLight) {
            return false;
        }
        if (this.edgeDark != other.edgeDark) {
            return false;
        }
        if (this.ribDark != other.ribDark) {
            return false;
        }
        if (this.ribLight != other.ribLight) {
            return false;
        }
        if (this.print != other.print) {
            return false;
        }
        if (this.printLit != other.printLit) {
            return false;
        }
        if (this.lampOff != other.lampOff) {
            return false;
        }
        if (this.mark != other.mark) {
            return false;
        }
        if (this.keyFill != other.keyFill) {
            return false;
        }
        if (this.keyInk != other.keyInk) {
            return false;
        }
        if (this.keyEdge != other.keyEdge) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of housingTop times 31. For each field from housingBottom to
        // keyInk, in field order, the running value, a multiplier of 31 and that field go through
        // combineULong, eleven nested calls in all. keyEdge is not folded in but added as its own
        // Long.hashCode at the end. Every field that equals checks feeds this value, so a new
        // field has to be added to both.
        return Long.hashCode(this.keyEdge) + helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(helpers.HashCombiner.combineULong(Long.hashCode(this.housingTop) * 31, 31, this.housingBottom), 31, this.edgeLight), 31, this.edgeDark), 31, this.ribDark), 31, this.ribLight), 31, this.print), 31, this.printLit), 31, this.lampOff), 31, this.mark), 31, this.keyFill), 31, this.keyInk);
    }

    @Override
    public final String toString() {
        // Each of the thirteen colours goes through y.h in field order before any text is joined.
        String h = androidx.compose.ui.graphics.y.h(this.housingTop);
        String h2 = androidx.compose.ui.graphics.y.h(this.housingBottom);
        String h3 = androidx.compose.ui.graphics.y.h(this.edgeLight);
        String h4 = androidx.compose.ui.graphics.y.h(this.edgeDark);
        String h5 = androidx.compose.ui.graphics.y.h(this.ribDark);
        String h6 = androidx.compose.ui.graphics.y.h(this.ribLight);
        String h7 = androidx.compose.ui.graphics.y.h(this.print);
        String h8 = androidx.compose.ui.graphics.y.h(this.printLit);
        String h9 = androidx.compose.ui.graphics.y.h(this.lampOff);
        String h10 = androidx.compose.ui.graphics.y.h(this.mark);
        String h11 = androidx.compose.ui.graphics.y.h(this.keyFill);
        String h12 = androidx.compose.ui.graphics.y.h(this.keyInk);
        String h13 = androidx.compose.ui.graphics.y.h(this.keyEdge);
        // Value strings and field labels are passed in alternating order, so the label for each
        // value is the argument just before it, ending with the closing parenthesis; keep that
        // alternation if a field is added.
        StringBuilder w = androidx.fragment.app.w.w("ClockScheme(housingTop=", h, ", housingBottom=", h2, ", edgeLight=");
        CalendarUtils.appendAll(w, h3, ", edgeDark=", h4, ", ribDark=");
        CalendarUtils.appendAll(w, h5, ", ribLight=", h6, ", print=");
        CalendarUtils.appendAll(w, h7, ", printLit=", h8, ", lampOff=");
        CalendarUtils.appendAll(w, h9, ", mark=", h10, ", keyFill=");
        CalendarUtils.appendAll(w, h11, ", keyInk=", h12, ", keyEdge=");
        return HashCombiner.appendAndBuild(w, h13, ")");
    }

    /**
     * Set from the ninth to the thirteenth constructor arguments, lampOff through keyEdge;
     * although declared after the methods, they take part in equals, hashCode and toString like
     * the first eight.
     */
    public final long lampOff;

    public final long mark;

    public final long keyFill;

    public final long keyInk;

    public final long keyEdge;
}
