package pdfimages;

import io.ktor.client.plugins.api.c_2;

import pdf.content.PdfXObject;

import pdfobjects.PdfDictionary;
import pdfobjects.PdfName;

/**
 * An image XObject, with the resource cache of the page it came from (may be null).
 */
public class ImageXObject extends PdfXObject {
    public final c_2 resourceCache;

    public ImageXObject(PdfDictionary dictionary, c_2 resourceCache) {
        super(dictionary, PdfName.IMAGE);
        this.resourceCache = resourceCache;
    }
}
