package com.ralnodor.app.feature.gym.schedule;

/**
 * Holds four shared instances. Each is built once in the static initializer from a
 * ScheduleLazyItems constant, the value false and a fixed integer.
 */
public abstract class ScheduleComposables {

    public static final androidx.compose.runtime.internal.a_2 cardStyle;

    public static final androidx.compose.runtime.internal.a_2 headerStyle;

    public static final androidx.compose.runtime.internal.a_2 dayStyle;

    public static final androidx.compose.runtime.internal.a_2 footerStyle;

    static {
        ScheduleLazyItems cardContent = ScheduleLazyItems.CARD_CONTENT;
        cardStyle = new androidx.compose.runtime.internal.a_2(cardContent, false, -1882337659);
        ScheduleLazyItems headerContent = ScheduleLazyItems.HEADER_CONTENT;
        headerStyle = new androidx.compose.runtime.internal.a_2(headerContent, false, -1884318724);
        ScheduleLazyItems dayContent = ScheduleLazyItems.DAY_CONTENT;
        dayStyle = new androidx.compose.runtime.internal.a_2(dayContent, false, -415376909);
        ScheduleLazyItems footerContent = ScheduleLazyItems.FOOTER_CONTENT;
        footerStyle = new androidx.compose.runtime.internal.a_2(footerContent, false, 1860263844);
    }
}
