package net.eldarex.xom;

/**
 * The name, value and quote of an Element's attribute; not the bean-mapping annotation.
 */
public class Attribute {
    private String name_;
    private String value_;
    private String quote_;

    /**
     * The quote, a double or a single one, is written around the value; a null value is written
     * as a bare name.
     */
    public Attribute(String name, String value, String quote) {
        name_ = name;
        value_ = value;
        quote_ = quote;
    }

    public String getName() {
        return name_;
    }

    public String getValue() {
        return value_;
    }

    public String getQuote() {
        return quote_;
    }
}
