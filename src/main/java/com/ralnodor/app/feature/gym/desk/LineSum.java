/*
 * Holds seven int amounts for one line as an immutable value with field-by-field equality. equals,
 * hashCode and toString each use every field, so two instances with the same seven numbers compare
 * equal and hash alike.
 */
package com.ralnodor.app.feature.gym.desk;

public final class LineSum {
    public final int unit;
    public final int quantity;
    public final int gross;
    public final int discount;
    public final int tax1;
    public final int tax2;
    public final int total;

    /**
     * Parameters are stored in order as unit, quantity, gross, discount, tax1, tax2 and total;
     * nothing is checked or derived, so total is whatever the caller passes.
     */
    public LineSum(int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        this.unit = i;
        this.quantity = i2;
        this.gross = i3;
        this.discount = i4;
        this.tax1 = i5;
        this.tax2 = i6;
        this.total = i7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineSum)) {
            return false;
        }
        LineSum lineSum = (LineSum) obj;
        if (this.unit != lineSum.unit) {
            return false;
        }
        if (this.quantity != lineSum.quantity) {
            return false;
        }
        if (this.gross != lineSum.gross) {
            return false;
        }
        if (this.discount != lineSum.discount) {
            return false;
        }
        if (this.tax1 != lineSum.tax1) {
            return false;
        }
        if (this.tax2 != lineSum.tax2) {
            return false;
        }
        return this.total == lineSum.total;
    }

    @Override
    public final int hashCode() {
        // Starts from unit's hash times 31, folds quantity through tax2 in turn with
        // HashCombiner.combine and 31, and then adds total's hash, so equal instances always get
        // equal hashes.
        return Integer.hashCode(this.total) + hashing.HashCombiner.combine(this.tax2, hashing.HashCombiner.combine(this.tax1, hashing.HashCombiner.combine(this.discount, hashing.HashCombiner.combine(this.gross, hashing.HashCombiner.combine(this.quantity, Integer.hashCode(this.unit) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The builder stops after "total=", and e0_2.k receives the total and the closing
        // parenthesis separately to finish the text.
        return androidx.compose.foundation.layout.e0_2.k(new StringBuilder("LineSum(unit=").append(this.unit)
                .append(", quantity=").append(this.quantity).append(", gross=").append(this.gross)
                .append(", discount=").append(this.discount).append(", tax1=").append(this.tax1)
                .append(", tax2=").append(this.tax2).append(", total="), this.total, ")");
    }
}
