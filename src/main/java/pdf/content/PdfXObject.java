/*
 * Models a PDF external object backed by a dictionary, and turns parsed objects into the matching
 * concrete type. The static create method reads the Subtype entry and returns a pattern wrapper,
 * an image or image mask, or a form, throwing IOException on anything else. Both constructors
 * write Type and Subtype into the dictionary, and toPdfObject hands back that same dictionary, so
 * changes made through it affect this object.
 */
package pdf.content;

import pdfobjects.PdfArray;
import pdfobjects.PdfDictionary;
import pdfobjects.PdfName;
import pdfobjects.PdfObject;
import pdfobjects.PdfParser;
import pdfobjects.PdfStream;

import pdffilters.FilterSpec;

import pdfresources.ResourceHolder;

import pdfcommon.ObjectWrapper;
import pdfcommon.PdfSerializable;
import pdfcommon.ReferenceList;

import pdfimages.ImageMaskXObject;
import pdfimages.ImageXObject;

import pdfmarkedcontent.PdfMarkedContent;

import app.support.AppHelpers;

import com.ralnodor.app.feature.calendar.CalendarUtils;

import io.ktor.client.plugins.api.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class PdfXObject implements PdfSerializable {
    /**
     * Holds the backing dictionary; toPdfObject returns this dictionary itself, not a copy.
     */
    public final ObjectWrapper wrapper;

    /**
     * Overwrites any existing Type and Subtype entries. The wrapped dictionary must be a
     * PdfDictionary, or the casts throw.
     */
    public PdfXObject(ObjectWrapper objectWrapper, PdfName name) {
        this.wrapper = objectWrapper;
        ((PdfDictionary) objectWrapper.dictionary).put(PdfName.TYPE, PdfName.XOBJECT.value);
        ((PdfDictionary) objectWrapper.dictionary).put(PdfName.SUBTYPE, name.value);
    }

    /**
     * A null object yields null rather than an exception; a non-dictionary and an unknown Subtype
     * both throw IOException.
     */
    public static PdfXObject create(PdfObject object, ResourceHolder resourceHolder) throws IOException {
        PdfParser parser = null;
        if (object == null) {
            return null;
        }
        if (!(object instanceof PdfDictionary)) {
            throw new IOException("Unexpected object type: " + object.getClass().getName());
        }
        PdfDictionary dictionary = (PdfDictionary) object;
        String string = dictionary.getString(PdfName.SUBTYPE);
        if (PdfName.PATTERN.value.equals(string)) {
            PdfMarkedContent pdfMarkedContent = new PdfMarkedContent(new ObjectWrapper(dictionary), PdfName.PATTERN);
            PdfObject filterObj = dictionary.get(PdfName.FILTER);
            List filters;
            // The Filter entry may be a single name or an array; both become a list so that the
            // last filter can be checked the same way.
            if (filterObj instanceof PdfName) {
                PdfName pdfName = (PdfName) filterObj;
                filters = new ReferenceList(pdfName, pdfName, dictionary, PdfName.FILTER);
            } else if (filterObj instanceof PdfArray) {
                PdfArray array = (PdfArray) filterObj;
                filters = new ArrayList<>(array.items);
            } else {
                filters = null;
            }
            // Only a filter list ending in FLATE_DECODE is handled here, so [X, FLATE_DECODE]
            // qualifies and [FLATE_DECODE, X] does not.
            if (filters != null && !filters.isEmpty() && PdfName.FLATE_DECODE.equals(filters.get(filters.size() - 1))) {
                Iterator<PdfName> iterator2 = Arrays.asList(PdfName.DECODE_PARMS, PdfName.LENGTH, PdfName.WIDTH).iterator();
                // Only re-reads the stream when one of these keys is missing
                PdfName key;
                do {
                    if (!iterator2.hasNext()) {
                        return pdfMarkedContent;
                    }
                    key = iterator2.next();
                } while (dictionary.entries.containsKey(key));
                try {
                    parser = dictionary.parse();
                    List filterSpecs = parser.tokens;
                    // Uses the last parsed token, or FilterSpec.EMPTY when parsing yields no
                    // tokens, and adds its name to the dictionary.
                    FilterSpec lastFilter = !filterSpecs.isEmpty() ? (FilterSpec) filterSpecs.get(filterSpecs.size() - 1) : FilterSpec.EMPTY;
                    dictionary.add(lastFilter.name);
                } finally {
                    // Runs even when parsing or adding throws, so the parser is closed before the
                    // exception leaves create.
                    AppHelpers.closeQuietly(parser);
                }
            }
            return pdfMarkedContent;
        }
        if (PdfName.IMAGE.value.equals(string)) {
            // Image objects receive the holder's resource, or null when no holder is given.
            c_2 resourceKey = resourceHolder != null ? resourceHolder.resource : null;
            PdfStream stream = dictionary.getStream(PdfName.IMAGE_DATA);
            // An IMAGE_MASK_KEY entry equal to TRUE yields an ImageMaskXObject. A missing stream
            // or any other value yields a plain ImageXObject.
            if (stream != null && PdfName.TRUE.equals(stream.getName(PdfName.IMAGE_MASK_KEY))) {
                return new ImageMaskXObject(dictionary, resourceKey);
            }
            return new ImageXObject(dictionary, resourceKey);
        }
        if (PdfName.FORM.value.equals(string)) {
            return new FormXObject(dictionary, PdfName.FORM);
        }
        // Reached for both a missing and an unrecognised subtype; the subtype text goes into the
        // message.
        throw new IOException(CalendarUtils.INSTANCE.concatTwo("Invalid XObject Subtype: ", string));
    }

    public PdfXObject(PdfDictionary dictionary, PdfName name) {
        // Wraps the dictionary directly and overwrites any existing Type and Subtype entries in
        // it.
        this.wrapper = new ObjectWrapper(dictionary);
        dictionary.put(PdfName.TYPE, PdfName.XOBJECT.value);
        dictionary.put(PdfName.SUBTYPE, name.value);
    }

    @Override
    public final PdfObject toPdfObject() {
        return (PdfDictionary) this.wrapper.dictionary;
    }
}
