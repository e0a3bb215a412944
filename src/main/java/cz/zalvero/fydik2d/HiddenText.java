package cz.zalvero.fydik2d;

/**
* Class HiddenText.
* It contains data regarding copyright.
*/
class HiddenText {

    /**
    * Returns name of author.
    */
    public static String getAuthor(boolean longname) {
        String s = "Jan Novak";
        return s;
    }

    /**
    * Returns e-mail.
    */
    public static String getEmail() {
        String s = "author@mail.example";
        return s;
    }

    /**
    * Returns www address.
    */
    public static String getWww() {
        String s = "http://project.example";
        return s;
    }

    /**
    * Returns year.
    */
    public static String getYear() {
        String s = "2006-2008";
        return s;
    }

    /**
    * Returns version into format X.X YYYYMMDD.
    */
    public static String getVersion() {
        // The number and the eight-digit stamp are separated by one space, so the two parts can be
        // split on it.
        String s = "3.18 20080914";
        return s;
    }
}
