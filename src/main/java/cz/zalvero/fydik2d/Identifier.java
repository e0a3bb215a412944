package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

/**
* Class Identifier.
*/
class Identifier {

    private static char sepc = '#';

    /**
    * Returns next Suffix after specified String.
    * @param s Suffix
    */
    public static String nextSuffix(final String s) {
        return NumberUtilities.cipherUp(s, true, false);
    }


    /**
    * Compares two Suffixes and returns number 1, 0, -1.
    * 1 means that s1 > s2
    * 0 means that s1 == s2
    * -1 means that s1 < s2
    * @param s1 Suffix
    * @param s2 Suffix
    * @return 1, 0, -1
    */
    public static int compareSuffix(final String s1, final String s2) {
        int n;
        // A shorter suffix is always smaller. Only suffixes of equal length are compared by
        // characters, e.g. "9" < "10".
        if (s1.length() < s2.length())
            n = -1;
        else
        if (s1.length() > s2.length())
            n = 1;
        else
            n = s1.compareTo(s2);

        return n;
    }

    /**
    * Decides if the String id is valid Identifier.
    * @param id Identifier.
    * @param in Expected Prefix of id.
    * @return true if id is Identifier.
    */
    public static boolean isObjectId(final String id, final String in) {

        boolean res = true;
        String pr = "";
        String su = "";

        // is separator presented ?
        int i = id.indexOf(sepc);
        // The first separator must be present and must not be the last character, e.g. "g#" is
        // rejected.
        if (i >= 0 && i != id.length() - 1)
            res = true;
        else
            res = false;

        // The id splits at the first separator, e.g. "g#12" gives the prefix "g" and the suffix
        // "12".
        if (res) {
            pr = id.substring(0, i);
            su = id.substring(i + 1, id.length());
        }

        // check prefix of id
        if (res) res = pr.equals(in);

        // check suffix of Identifier
        i = 0;
        while (i < su.length() && res) {
            if (!NumberUtilities.isCipher(su.charAt(i)))
                res = false;
            i++;
        }

        return res;
    }

    /**
    * Returns suffix of type string of id.
    * @param id Identifier.
    * @return Suffix of id.
    */
    public static String getSuffix(final String id) {
    	// If there is no separator, indexOf returns -1 and the whole id is returned.
    	return id.substring(id.indexOf(sepc) + 1, id.length());
    }

    /**
    * Returns prefix of type string of id.
    * @param id Identifier.
    * @return Prefix of id.
    */
    public static String getPrefix(final String id) {
    	// The id must contain the separator, or substring throws StringIndexOutOfBoundsException.
    	return id.substring(0, id.indexOf(sepc));
    }
}
