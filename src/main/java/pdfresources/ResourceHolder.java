package pdfresources;

import io.ktor.client.plugins.api.c_2;

/**
 * A page's resources, with the cache their objects are kept in.
 */
public final class ResourceHolder {
    public final c_2 resource;

    public ResourceHolder(c_2 resource) {
        this.resource = resource;
    }
}
