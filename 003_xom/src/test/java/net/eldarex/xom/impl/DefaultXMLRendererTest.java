/*
 * Renders element trees with DefaultXMLRenderer and compares the output to exact strings. The
 * tests cover two-space indentation per depth, the self-closing form for empty elements, attribute
 * quoting and escaping, comments and CDATA, and how text content is trimmed and laid out.
 */
package net.eldarex.xom.impl;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import net.eldarex.xom.Attribute;
import net.eldarex.xom.Cdata;
import net.eldarex.xom.Comment;
import net.eldarex.xom.Element;
import net.eldarex.xom.Node;
import net.eldarex.xom.Text;
import net.eldarex.xom.XMLRenderContext;

import org.junit.Test;

public class DefaultXMLRendererTest {
    private static final Attribute[] NONE = new Attribute[0];

    private static Element element(String name, Node[] children) {
        return new Element(name, NONE, children);
    }

    private static String render(Element element) throws Exception {
        StringWriter out = new StringWriter();
        DefaultXMLRenderer renderer = new DefaultXMLRenderer();
        // A fixed "\n" keeps the expected strings independent of the platform's line separator.
        renderer.setLineSeparator("\n");
        renderer.renderElement(new XMLRenderContext(out), element);
        return out.toString();
    }

    @Test
    public void rendersAnIndentedTree() throws Exception {
        Element order = new Element("order",
                new Attribute[] {new Attribute("id", "7", "\""), new Attribute("note", "a&b", "'")},
                new Node[] {
                    element("item", new Node[] {new Text("pen")}),
                    element("gift", null),
                    new Comment("<!-- wrapped -->"),
                    new Cdata("<![CDATA[<raw>]]>"),
                    element("box", new Node[] {element("lid", null), element("base", null)})});
        XMLDocumentImpl document = new XMLDocumentImpl();
        document.setRootElement(order);
        // The comment is indented and ends with a newline. The CDATA is written at column zero
        // with no newline, so "  <box>" follows it directly.
        assertEquals("<order id=\"7\" note='a&amp;b'>\n"
                + "  <item>pen</item>\n"
                + "  <gift />\n"
                + "  <!-- wrapped -->\n"
                + "<![CDATA[<raw>]]>"
                + "  <box>\n"
                + "    <lid />\n"
                + "    <base />\n"
                + "  </box>\n"
                + "</order>\n", render(document.getRootElement()));
    }

    @Test
    public void textDecidesEmptyAndInline() throws Exception {
        // An empty text node counts as no content, giving the self-closing form.
        assertEquals("<a />\n", render(element("a", new Node[] {new Text("")})));
        // A null-valued attribute renders as its bare name. The surrounding spaces of " 1 < 2 "
        // are trimmed and "<" becomes "&lt;", and the text stays on the tag's line.
        assertEquals("<a checked>1 &lt; 2</a>\n", render(new Element("a",
                new Attribute[] {new Attribute("checked", null, "\"")},
                new Node[] {new Text(" 1 < 2 ")})));
        // Text containing a newline starts on a new line after the start tag, yet the end tag
        // follows the text with no break.
        assertEquals("<a>\none\ntwo</a>\n",
                render(element("a", new Node[] {new Text("one\ntwo")})));
    }
}
