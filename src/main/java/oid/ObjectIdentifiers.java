/*
 * Builds a fixed set of object identifiers when the interface is first initialized. Two field
 * initializers do the work, and Java runs them in textual order: OIDS first, then REGISTERED. Most
 * identifiers are formed from a base identifier and a dotted suffix, and their results are not
 * kept. Any effect of building them therefore lies in the ObjectIdentifier constructors, and only
 * the last one built in buildOids is stored.
 */
package oid;

import asn1.ObjectIdentifier;

public interface ObjectIdentifiers {
    /**
     * Holds the identifier built from byType and the suffix 8, the value buildOids returns.
     */
    ObjectIdentifier OIDS = buildOids();

    static ObjectIdentifier buildOids() {
        // Each two-argument construction below pairs this base with a dotted suffix; a base
        // variable is reused for its whole group.
        ObjectIdentifier pkcs1 = new ObjectIdentifier("2.16.840.1.113730.1");
        new ObjectIdentifier(pkcs1, "1");
        new ObjectIdentifier(pkcs1, "2");
        new ObjectIdentifier(pkcs1, "3");
        new ObjectIdentifier(pkcs1, "4");
        new ObjectIdentifier(pkcs1, "7");
        new ObjectIdentifier(pkcs1, "8");
        new ObjectIdentifier(pkcs1, "12");
        new ObjectIdentifier(pkcs1, "13");

        ObjectIdentifier standardExtensions1 = new ObjectIdentifier("2.16.840.1.113733.1");
        new ObjectIdentifier(standardExtensions1, "6.3");
        new ObjectIdentifier(standardExtensions1, "6.9");
        new ObjectIdentifier(standardExtensions1, "6.11");
        new ObjectIdentifier(standardExtensions1, "6.13");
        new ObjectIdentifier(standardExtensions1, "6.15");
        new ObjectIdentifier(standardExtensions1, "8.1");

        ObjectIdentifier verisignExtensions = new ObjectIdentifier("2.16.840.1.113719");
        new ObjectIdentifier(verisignExtensions, "1.9.4.1");

        ObjectIdentifier rsa = new ObjectIdentifier("1.2.840.113533.7");
        new ObjectIdentifier(rsa, "65.0");
        new ObjectIdentifier(rsa, "66.10");
        new ObjectIdentifier("1.3.6.1.5.5.8.1.2");

        new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2");

        ObjectIdentifier dap_securitydefs_oid = new ObjectIdentifier("1.3.6.1.4.1.3029");
        ObjectIdentifier ldap_syntax = new ObjectIdentifier(dap_securitydefs_oid, "1");
        new ObjectIdentifier(ldap_syntax, "1.1");
        new ObjectIdentifier(ldap_syntax, "1.2");
        new ObjectIdentifier(ldap_syntax, "1.3");
        new ObjectIdentifier(ldap_syntax, "1.4");

        ObjectIdentifier nameFormatBase = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2");
        new ObjectIdentifier(nameFormatBase, "1.5");
        new ObjectIdentifier(nameFormatBase, "1.8");
        new ObjectIdentifier(nameFormatBase, "1.12");
        new ObjectIdentifier(nameFormatBase, "1.16");
        new ObjectIdentifier(nameFormatBase, "2.4");
        new ObjectIdentifier(nameFormatBase, "2.5");
        new ObjectIdentifier(nameFormatBase, "2.7");
        new ObjectIdentifier(nameFormatBase, "2.8");
        ObjectIdentifier byType = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2.3");
        return new ObjectIdentifier(byType, "8");
    }

    /**
     * Always true. Reading it, or OIDS, triggers interface initialization, which runs both
     * builders in order.
     */
    boolean REGISTERED = registerOtherOids();

    static boolean registerOtherOids() {
        new ObjectIdentifier("1.3.6.1.4.1.11591.4.11");
        new ObjectIdentifier("1.3.6.1.4.1.18227.2.1");
        new ObjectIdentifier("2.16.840.1.114027.80.4.1");
        new ObjectIdentifier("2.16.840.1.113894.746875.1.1");
        return true;
    }
}
