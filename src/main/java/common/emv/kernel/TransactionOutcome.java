/*
 * Groups the enums that turn numeric fields of a contactless kernel's outcome and user interface
 * request into constants; the outer class holds no state and cannot be instantiated. Each enum
 * keeps its code in a public final field set by its constructor. Each has a static lookup that
 * scans values() in declaration order and returns the constant whose code equals the argument.
 * Codes within each enum are distinct, so a lookup matches at most one constant.
 */
package common.emv.kernel;

/**
 * The outcome parameter set and user interface request of an EMV contactless transaction, each
 * field with its code as the kernel reports it (EMV Contactless Book A). fromCode gives null for a
 * code no value has.
 */
public final class TransactionOutcome {

    /**
     * Private so the class serves only as a namespace for the enums below.
     */
    private TransactionOutcome() {
    }

    /** Standard messages of the user interface request. */
    public enum StandardMessage {
        APPROVED(0x03),
        NOT_AUTHORISED(0x07),
        ENTER_PIN(0x09),
        PROCESSING_ERROR(0x0F),
        REMOVE_CARD(0x10),
        WELCOME(0x14),
        PRESENT_CARD(0x15),
        PROCESSING(0x16),
        CARD_READ_OK_REMOVE_CARD(0x17),
        INSERT_OR_SWIPE_CARD(0x18),
        PRESENT_ONE_CARD_ONLY(0x19),
        APPROVED_PLEASE_SIGN(0x1A),
        AUTHORISING_PLEASE_WAIT(0x1B),
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD(0x1C),
        INSERT_CARD(0x1D),
        CLEAR_DISPLAY(0x1E),
        SEE_PHONE(0x20),
        PRESENT_CARD_AGAIN(0x21),
        /**
         * NA is 0xFF here and in Status, but 0xF in Outcome, Start, OnlineResponseData, CVM and
         * AlternateInterfacePreference, so the same raw value does not give NA in every enum.
         */
        NA(0xFF);

        public final int code;

        StandardMessage(int code) {
            this.code = code;
        }

        /**
         * Works like the other enums' fromCode. Example: 0x1A gives APPROVED_PLEASE_SIGN, 0x11
         * gives null. code must not be null, since comparing it with the int field unboxes it and
         * a null throws NullPointerException.
         */
        public static StandardMessage messageIdentifierOf(Integer code) {
            // values() returns a fresh copy of the constants on each call, so every lookup
            // allocates an array.
            for (StandardMessage message : values()) {
                if (message.code == code) {
                    return message;
                }
            }
            // An unknown code gives null rather than NA, so callers must check for null; NA comes
            // back only for its own code.
            return null;
        }
    }

    /** Status of the user interface request. */
    public enum Status {
        NOT_READY(0),
        IDLE(1),
        READY_TO_READ(2),
        PROCESSING(3),
        CARD_READ_SUCCESSFULLY(4),
        PROCESSING_ERROR(5),
        NA(0xFF);

        public final int code;

        Status(int code) {
            this.code = code;
        }

        /**
         * Example: 4 gives CARD_READ_SUCCESSFULLY, 6 gives null.
         */
        public static Status fromCode(Integer code) {
            for (Status value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /** What the value shown with a message is. */
    public enum ValueQualifier {
        /**
         * There is no NA constant here, so any code other than 0, 1 or 2 gives null.
         */
        NONE(0),
        AMOUNT(1),
        BALANCE(2);

        public final int code;

        ValueQualifier(int code) {
            this.code = code;
        }

        public static ValueQualifier fromCode(Integer code) {
            for (ValueQualifier value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /** The outcome of the transaction. */
    public enum Outcome {
        APPROVED(1),
        DECLINED(2),
        ONLINE_REQUEST(3),
        END_APPLICATION(4),
        SELECT_NEXT(5),
        TRY_ANOTHER_INTERFACE(6),
        TRY_AGAIN(7),
        NA(0xF);

        public final int code;

        Outcome(int code) {
            this.code = code;
        }

        /**
         * Example: 7 gives TRY_AGAIN; 0 and 8 give null.
         */
        public static Outcome fromCode(Integer code) {
            for (Outcome value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /** Where the transaction starts again. */
    public enum Start {
        /**
         * Codes 0 to 3 map to A through D in order.
         */
        A(0),
        B(1),
        C(2),
        D(3),
        NA(0xF);

        public final int code;

        Start(int code) {
            this.code = code;
        }

        public static Start fromCode(Integer code) {
            for (Start value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /** What the online response carries. */
    public enum OnlineResponseData {
        EMV_DATA(1),
        ANY(2),
        NA(0xF);

        public final int code;

        OnlineResponseData(int code) {
            this.code = code;
        }

        public static OnlineResponseData fromCode(Integer code) {
            for (OnlineResponseData value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /** The cardholder verification method. */
    public enum CVM {
        NO_CVM(0),
        OBTAIN_SIGNATURE(1),
        ONLINE_PIN(2),
        CONFIRMATION_CODE_VERIFIED(3),
        NA(0xF);

        public final int code;

        CVM(int code) {
            this.code = code;
        }

        public static CVM fromCode(Integer code) {
            for (CVM value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /** The interface to try instead. */
    public enum AlternateInterfacePreference {
        CONTACT_CHIP(1),
        MAGSTRIPE(2),
        NA(0xF);

        public final int code;

        AlternateInterfacePreference(int code) {
            this.code = code;
        }

        public static AlternateInterfacePreference fromCode(Integer code) {
            for (AlternateInterfacePreference value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }
}
