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
        return "Jan Novak";
    }

    /**
    * Returns e-mail.
    */
    public static String getEmail() {
        return "author@mail.example";
    }

    /**
    * Returns www address.
    */
    public static String getWww() {
        return "http://project.example";
    }

    /**
    * Returns year.
    */
    public static String getYear() {
        return "2006-2008";
    }

    /**
    * Returns version into format X.X YYYYMMDD.
    */
    public static String getVersion() {
        // The number and the eight-digit stamp are separated by one space, so the two parts can be
        // split on it.
        return "3.18 20080914";
    }
}
