package pdffilters;

import pdfobjects.PdfDictionary;

/**
 * What decoding through one filter leaves: the parameters that go with the decoded data.
 */
public final class FilterSpec {
    public static final FilterSpec EMPTY = new FilterSpec(new PdfDictionary());

    public final PdfDictionary name;

    public FilterSpec(PdfDictionary parameters) {
        this.name = parameters;
    }
}
