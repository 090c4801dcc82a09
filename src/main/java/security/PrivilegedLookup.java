/*
 * A PrivilegedAction that, depending on its kind code, loads a class by the stored key or reads
 * the key as a java.security or system property.
 */
package security;

import java.security.PrivilegedAction;
import java.security.Security;

public final class PrivilegedLookup implements PrivilegedAction {
	public final int kind;

	public PrivilegedLookup(String key, int kind) {
		this.kind = kind;
		this.key = key;
	}

	public final String key;

	@Override
	public final Object run() {

		// Kind 0 and any kind other than 1 or 2 both load the class. A failed load returns null
		// instead of throwing.
		switch (kind) {
		case 0:
			Class returnValue = null;
			try {
				returnValue = Class.forName(key);
			} catch (Exception e) {
				// Ignore
			}

			return returnValue;
		case 1:
			return Security.getProperty(key);
		case 2:
			return System.getProperty(key);
		default:
			Class myReturnValue = null;
			try {
				myReturnValue = Class.forName(key);
			} catch (Exception e) {
				// Ignore
			}

			return myReturnValue;
		}
	}
}
