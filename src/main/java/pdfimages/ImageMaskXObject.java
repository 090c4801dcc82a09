package pdfimages;

import io.ktor.client.plugins.api.c_2;

import pdfobjects.PdfDictionary;

/**
 * An image XObject drawn through a stencil mask (its Mask stream has ImageMask true).
 */
public final class ImageMaskXObject extends ImageXObject {
    public ImageMaskXObject(PdfDictionary dictionary, c_2 resourceCache) {
        super(dictionary, resourceCache);
    }
}
