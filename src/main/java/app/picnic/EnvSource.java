/*
 * Empty abstract a_2 subclass; PicnicParams finds p434.properties as a resource through it.
 */
package app.picnic;

import io.sentry.config.a_2;

@SuppressWarnings("serial")
public abstract class EnvSource extends a_2 {
    public EnvSource () {
    }
}
