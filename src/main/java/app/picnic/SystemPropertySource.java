/*
 * Empty abstract a_2 subclass; PicnicParams finds p503.properties as a resource through it.
 */
package app.picnic;

import io.sentry.config.a_2;

@SuppressWarnings("serial")
public abstract class SystemPropertySource extends a_2 {
    public SystemPropertySource() {
    }
}
