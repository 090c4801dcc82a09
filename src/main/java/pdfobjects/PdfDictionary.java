package pdfobjects;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A PDF dictionary, written as << /Key value ... >> in insertion order.
 */
public class PdfDictionary extends PdfObject {
    public final Map<PdfName, PdfObject> entries = new LinkedHashMap<>();

    public PdfObject get(PdfName key) {
        return entries.get(key);
    }

    public void put(PdfName key, PdfObject value) {
        entries.put(key, value);
    }

    /** Sets the entry to the name with this value. */
    public void put(PdfName key, String nameValue) {
        entries.put(key, PdfName.of(nameValue));
    }

    /** Copies every entry of other into this dictionary. */
    public void add(PdfDictionary other) {
        entries.putAll(other.entries);
    }

    /** The value of a name entry, or null. */
    public String getString(PdfName key) {
        PdfObject value = entries.get(key);
        return value instanceof PdfName ? ((PdfName) value).value : null;
    }

    public PdfName getName(PdfName key) {
        PdfObject value = entries.get(key);
        return value instanceof PdfName ? (PdfName) value : null;
    }

    public PdfStream getStream(PdfName key) {
        PdfObject value = entries.get(key);
        return value instanceof PdfStream ? (PdfStream) value : null;
    }

    /** Decodes this object's stream data through its filters. */
    public PdfParser parse() throws IOException {
        return new PdfParser(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<<");
        for (Map.Entry<PdfName, PdfObject> entry : entries.entrySet()) {
            sb.append(' ').append(entry.getKey()).append(' ').append(entry.getValue());
        }
        return sb.append(" >>").toString();
    }
}
