/*
 * Assembles a command APDU from a 4-byte header, an optional length byte followed by data, and a
 * trailing Le byte. It also labels known commands by their class and instruction bytes.
 */
package com.s.apdu;

public class CommandApdu {
    public String name = "";
    private final int headerLength = 4;
    public byte[] header;
    private boolean hasLe = false;
    private byte dataLength;
    public byte[] data;
    private byte le;

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte le) {
        this.parseHeader(cla, ins, p1, p2);
        this.le = le;
        // With no data field, toBytes yields exactly five bytes: the header and Le.
        this.hasLe = true;
    }

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
        this.parseHeader(cla, ins, p1, p2);
        // Null data gives a length of 0, and toBytes then leaves out the length byte entirely; an
        // empty array still emits a zero length byte.
        this.dataLength = data != null ? (byte)data.length : 0;
        this.data = data;
        this.le = le;
        this.hasLe = true;
    }

    private void parseHeader(byte cla, byte ins, byte p1, byte p2) {
        this.header = new byte[this.headerLength];
        this.header[0] = cla;
        this.header[1] = ins;
        this.header[2] = p1;
        this.header[3] = p2;
        // For class bytes -128 and 0 an unlisted instruction throws ApduException; any other class
        // just leaves the name empty.
        switch (cla) {
            case -128 -> {
                switch (ins) {
                    case -82 -> this.name = "GENERATE AC";
                    case -88 -> this.name = "GET PROCESSING OPTIONS";
                    case -54 -> this.name = "GET DATA";
                    case -38 -> this.name = "PUT DATA";
                    case -22 -> this.name = "EXCHANGE RELAY RESISTANCE DATA";
                    case 42 -> this.name = "COMPUTE CRYPTOGRAPHIC CHECKSUM";
                    default -> throw new ApduException("Unknown command: " + ins);
                }
            }
            case 0 -> {
                switch (ins) {
                    case -92 -> this.name = "SELECT COMMAND";
                    case -78 -> this.name = "READ RECORD";
                    default -> throw new ApduException("Unknown command: " + ins);
                }
            }
            default -> this.name = "";
        }

    }

    public final byte[] toBytes() {
        int lastByte = 4;
        if (this.data != null) {
            // Worked size: 5 data bytes with Le give 4 + 6 + 1 = 11 bytes, with the length at
            // index 4, the data at 5..9 and Le at 10.
            lastByte += this.data.length + 1;
        }

        if (this.hasLe) {
            ++lastByte;
        }

        byte[] res = new byte[lastByte];
        System.arraycopy(this.header, 0, res, 0, this.headerLength);
        if (this.data != null) {
            res[this.headerLength] = this.dataLength;
            System.arraycopy(this.data, 0, res, this.headerLength + 1, res[this.headerLength] & 255);
        }

        if (this.hasLe) {
            --lastByte;
            res[lastByte] = this.le;
        }

        return res;
    }
}
