/*
 * Test bean described only by javadoc tags, with plain getters and setters. It has one attribute,
 * three children, content and a parent, each read by a getter and written by a tagged setter.
 * Required is on the label, the content and the parent. The implementation tag names ShelfImpl,
 * which newInstance builds.
 */
package net.eldarex.xom.backport175.beans;

/**
 * A bean processed by AnnotationC: plain getters and setters only.
 *
 * @net.eldarex.xom.backport175.Bean(name = "shelf", value = "ignored", implementation = "ShelfImpl")
 */
public class Shelf {
    private String label_;
    private String entry_;
    private Book book_;
    private int maxSize_;
    private String content_;
    private Object parent_;

    public String getLabel() {
        return label_;
    }
    /**
     * @net.eldarex.xom.backport175.Attribute
     * @net.eldarex.xom.backport175.Required("")
     */
    public void setLabel(String label) {
        label_ = label;
    }

    public String getEntry() {
        return entry_;
    }
    /**
     * @net.eldarex.xom.backport175.Child("entry-name")
     */
    public void setEntry(String entry) {
        entry_ = entry;
    }

    /**
     * The test finds this child under volume, which is the bean name that Book's own tag gives.
     */
    public Book getBook() {
        return book_;
    }
    /**
     * @net.eldarex.xom.backport175.Child
     */
    public void setBook(Book book) {
        book_ = book;
    }

    /**
     * The Child tag here gives no name, so the test finds max-size and sets it from the text 12 as
     * an int.
     */
    public int getMaxSize() {
        return maxSize_;
    }
    /**
     * @net.eldarex.xom.backport175.Child
     */
    public void setMaxSize(int maxSize) {
        maxSize_ = maxSize;
    }

    public String getContent() {
        return content_;
    }
    /**
     * @net.eldarex.xom.backport175.Content
     * @net.eldarex.xom.backport175.Required("")
     */
    public void setContent(String content) {
        content_ = content;
    }

    public Object getParent() {
        return parent_;
    }
    /**
     * @net.eldarex.xom.backport175.Parent
     * @net.eldarex.xom.backport175.Required("")
     */
    public void setParent(Object parent) {
        parent_ = parent;
    }
}
