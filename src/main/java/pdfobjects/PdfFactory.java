package pdfobjects;

/**
 * Makes PDF objects from plain values.
 */
public final class PdfFactory {
    private PdfFactory() {
    }

    public static PdfNumber fromInt(int value) {
        return new PdfNumber(value);
    }
}
