/*
 * Interns PDF name objects: of looks a value up in a shared concurrent map and builds an instance
 * only when it is absent, so each value has one PdfName. The inherited identity equals and
 * hashCode therefore act as value equality, both for PdfDictionary keys and for PdfParser's filter
 * check.
 */
package pdfobjects;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A PDF name object, written as /value. One instance per value, so names compare by identity too.
 */
public final class PdfName extends PdfObject {
    /**
     * This must stay above the constants because they call of during class initialization, and
     * this field would still be null if it were declared after them.
     */
    private static final Map<String, PdfName> NAMES = new ConcurrentHashMap<>();

    public static final PdfName TYPE = of("Type");
    public static final PdfName SUBTYPE = of("Subtype");
    public static final PdfName XOBJECT = of("XObject");
    public static final PdfName FORM = of("Form");
    public static final PdfName IMAGE = of("Image");
    public static final PdfName PATTERN = of("Pattern");
    public static final PdfName FILTER = of("Filter");
    public static final PdfName FLATE_DECODE = of("FlateDecode");
    public static final PdfName DECODE_PARMS = of("DecodeParms");
    public static final PdfName LENGTH = of("Length");
    public static final PdfName WIDTH = of("Width");
    /** An image's stencil mask, itself an image stream. */
    public static final PdfName IMAGE_DATA = of("Mask");
    public static final PdfName IMAGE_MASK_KEY = of("ImageMask");
    public static final PdfName TRUE = of("true");

    public final String value;

    private PdfName(String value) {
        this.value = value;
    }

    public static PdfName of(String value) {
        return NAMES.computeIfAbsent(value, PdfName::new);
    }

    @Override
    public String toString() {
        return "/" + value;
    }
}
