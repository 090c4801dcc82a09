/*
 * Holds a float. Equality uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0, and
 * hashCode matches that.
 */
package pdfobjects;

/**
 * A PDF number, written without a fraction when it is whole.
 */
public final class PdfNumber extends PdfObject {
    public final float value;

    public PdfNumber(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PdfNumber && Float.compare(((PdfNumber) o).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        // A whole value drops its fraction: 3.0 prints as 3 and 2.5 prints as 2.5.
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }
}
