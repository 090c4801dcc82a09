package com.s.config;

/**
 * Application usage control (tag 9F07), two bytes: byte 1 b6 domestic goods, b5 international
 * goods, b4 domestic services, b3 international services, b1 valid at terminals other than ATMs;
 * byte 2 b8 domestic cashback, b7 international cashback. Empty when the card gave none.
 */
public final class UsageControl {
    private final boolean empty;
    public final boolean domesticGoods;
    public final boolean internationalGoods;
    public final boolean domesticServices;
    public final boolean internationalServices;
    public final boolean validAtTerminals;
    public final boolean domesticCashback;
    public final boolean internationalCashback;

    public UsageControl(byte[] value) {
        empty = value == null || value.length < 2;
        int first = empty ? 0 : value[0] & 0xFF;
        int second = empty ? 0 : value[1] & 0xFF;
        domesticGoods = (first & 0x20) != 0;
        internationalGoods = (first & 0x10) != 0;
        domesticServices = (first & 0x08) != 0;
        internationalServices = (first & 0x04) != 0;
        validAtTerminals = (first & 0x01) != 0;
        domesticCashback = (second & 0x80) != 0;
        internationalCashback = (second & 0x40) != 0;
    }

    public boolean isEmpty() {
        return empty;
    }
}
