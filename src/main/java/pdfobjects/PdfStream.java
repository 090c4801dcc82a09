package pdfobjects;

/**
 * A PDF stream: its dictionary and its encoded data.
 */
public class PdfStream extends PdfDictionary {
    public final byte[] data;

    public PdfStream(byte[] data) {
        this.data = data;
    }
}
