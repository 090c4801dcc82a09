/*
 * All decoding happens in the constructor, which is reached through PdfDictionary.parse.
 * Afterwards tokens holds one FilterSpec per applied filter and getDecoded gives the final bytes
 * until close drops them.
 */
package pdfobjects;

import pdffilters.FilterSpec;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decodes a stream's data through its Filter entry, one filter after another. Each filter leaves
 * a FilterSpec whose parameters are those the decoded data goes with: its DecodeParms (empty when
 * none) and its decoded Length. Only FlateDecode is known; any other filter throws. A dictionary
 * without data decodes nothing.
 */
public final class PdfParser implements Closeable {
    public final List<FilterSpec> tokens = new ArrayList<>();
    private byte[] decoded;

    PdfParser(PdfDictionary dictionary) throws IOException {
        if (!(dictionary instanceof PdfStream)) {
            // A plain dictionary leaves tokens empty and decoded null.
            return;
        }
        byte[] data = ((PdfStream) dictionary).data;
        List<PdfObject> filters = new ArrayList<>();
        PdfObject filter = dictionary.get(PdfName.FILTER);
        if (filter instanceof PdfArray) {
            // Filter may be one name or an array. With no Filter the loop is skipped, and decoded
            // is the stream's own data array.
            filters.addAll(((PdfArray) filter).items);
        } else if (filter != null) {
            filters.add(filter);
        }
        PdfObject decodeParms = dictionary.get(PdfName.DECODE_PARMS);
        List<PdfObject> parmsList = new ArrayList<>();
        if (decodeParms instanceof PdfArray) {
            parmsList.addAll(((PdfArray) decodeParms).items);
        }
        for (int i = 0; i < filters.size(); i++) {
            PdfObject name = filters.get(i);
            // An array of DecodeParms pairs with the filters by position, and a missing slot gives
            // null. Any other value, a single dictionary or null, goes with every filter, so
            // [/FlateDecode /FlateDecode] with one << >> uses it twice.
            PdfObject parms = decodeParms instanceof PdfArray
                    ? (i < parmsList.size() ? parmsList.get(i) : null) : decodeParms;
            // Any other filter, or a filter that is not a name, fails the whole parse. equals is
            // identity here, which works because names are interned.
            if (!PdfName.FLATE_DECODE.equals(name)) {
                throw new IOException("Unsupported filter: " + name);
            }
            data = inflate(data);
            PdfDictionary parameters = new PdfDictionary();
            parameters.put(PdfName.DECODE_PARMS, parms instanceof PdfDictionary ? parms : new PdfDictionary());
            parameters.put(PdfName.LENGTH, PdfFactory.fromInt(data.length));
            tokens.add(new FilterSpec(parameters));
        }
        decoded = data;
    }

    public byte[] getDecoded() {
        return decoded;
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // Zero output while the inflater wants more input or a preset dictionary means the
                // data ended early; without this check the loop would never end.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("Truncated FlateDecode data");
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            // Releases the inflater's native memory on success and on failure.
            inflater.end();
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        decoded = null;
    }
}
