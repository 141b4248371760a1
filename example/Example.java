/*
 * Builds a Book through an accessor from the annotation-based factory and fills it from strings.
 * It then reads every attribute and child back, turns them into an element tree of text and
 * renders that tree to standard output.
 */
import java.io.OutputStreamWriter;
import java.io.Writer;

import net.eldarex.xom.Attribute;
import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.Element;
import net.eldarex.xom.Node;
import net.eldarex.xom.Text;
import net.eldarex.xom.XMLRenderContext;
import net.eldarex.xom.annotation.Bean;
import net.eldarex.xom.annotation.Child;
import net.eldarex.xom.annotation.impl.AnnotationBeanAccessorFactory;
import net.eldarex.xom.impl.DefaultXMLRenderer;
import net.eldarex.xom.impl.XOMapperImpl;

/**
 * Sets a bean's values from text through its accessor and writes the bean as XML.
 */
public class Example {
    /**
     * The bean's XML name is "book"; the annotations on the setters make title an attribute and
     * pages a child.
     */
    @Bean("book")
    public static class Book {
        private String title_;
        private int pages_;

        public String getTitle() { return title_; }
        @net.eldarex.xom.annotation.Attribute
        public void setTitle(String title) { title_ = title; }
        public int getPages() { return pages_; }
        @Child
        public void setPages(int pages) { pages_ = pages; }
    }

    public static void main(String[] args) throws Exception {
        BeanAccessor accessor =
                new XOMapperImpl(new AnnotationBeanAccessorFactory()).getBeanAccessor(Book.class);
        Object book = accessor.newInstance();
        accessor.setAttribute(book, "title", "Dune");
        // The text "412" is converted to the int pages property.
        accessor.setChild(book, "pages", "412");

        String[] attributeNames = accessor.getAttributeNames();
        Attribute[] attributes = new Attribute[attributeNames.length];
        for (int i = 0; i < attributeNames.length; i++) {
            Object value = accessor.getAttribute(book, attributeNames[i]);
            // String.valueOf yields "null" for a null value instead of throwing.
            attributes[i] = new Attribute(attributeNames[i], String.valueOf(value), "\"");
        }
        String[] childNames = accessor.getChildNames();
        Node[] children = new Node[childNames.length];
        for (int i = 0; i < childNames.length; i++) {
            Object value = accessor.getChild(book, childNames[i]);
            // Each child becomes its own element holding one text node with the value.
            children[i] = new Element(childNames[i], new Attribute[0],
                    new Node[] {new Text(String.valueOf(value))});
        }

        // Uses the platform's default charset.
        Writer out = new OutputStreamWriter(System.out);
        new DefaultXMLRenderer().renderElement(new XMLRenderContext(out),
                new Element(accessor.getBeanName(), attributes, children));
        // OutputStreamWriter buffers output, so without this flush nothing may reach standard
        // output.
        out.flush();
    }
}
