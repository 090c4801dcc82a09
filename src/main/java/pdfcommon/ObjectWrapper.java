package pdfcommon;

import pdfobjects.PdfDictionary;
import pdfobjects.PdfObject;

/**
 * Holds the dictionary a higher-level PDF object is made of.
 */
public final class ObjectWrapper {
    public final PdfObject dictionary;

    public ObjectWrapper(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }
}
