package net.eldarex.xom;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A text in several locales.
 */
public class I18NString {
    private Map strings_ = new HashMap();

    /**
     * A null locale sets the default text.
     */
    public void setString(Locale locale, String string) {
        strings_.put(locale, string);
    }

    /**
     * The text for the locale, else for its language, else the default text.
     */
    public String getString(Locale locale) {
        String string = (String) strings_.get(locale);
        if (string == null && locale != null) {
            // A locale with a country, e.g. fr_CA, falls back to plain fr.
            string = (String) strings_.get(new Locale(locale.getLanguage()));
        }
        if (string == null) {
            // The null key holds the default text; HashMap accepts it.
            string = (String) strings_.get(null);
        }
        return string;
    }
}
