/*
 * The messaging client event extension that Firebase messaging logs: it carries one event, written
 * by MessagingClientEventEncoder under tag 1.
 */
package clientevents;

public final class MessagingClientEvent {
    public final Object event;

    public MessagingClientEvent(Object event) {
        this.event = event;
    }
}
