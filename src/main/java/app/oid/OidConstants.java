/*
 * Six ASN.1 object identifiers held as interface constants, which are implicitly public, static
 * and final; three extend 1.2.392.200011.61.1.1.1 and three extend 1.2.392.200011.61.1.1.3, each
 * ending in 2, 3 or 4.
 */
package app.oid;

import asn1.ObjectIdentifier;

public interface OidConstants {
  ObjectIdentifier oidPrimaryCurve =
      new ObjectIdentifier("1.2.392.200011.61.1.1.1.2");
  ObjectIdentifier oidSecondaryCurve =
      new ObjectIdentifier("1.2.392.200011.61.1.1.1.3");
  ObjectIdentifier oidTertiaryCurve =
      new ObjectIdentifier("1.2.392.200011.61.1.1.1.4");
  ObjectIdentifier oidSignatureV2 =
      new ObjectIdentifier("1.2.392.200011.61.1.1.3.2");
  ObjectIdentifier oidSignatureV3 =
      new ObjectIdentifier("1.2.392.200011.61.1.1.3.3");
  ObjectIdentifier oidSignatureV4 =
      new ObjectIdentifier("1.2.392.200011.61.1.1.3.4");
}
