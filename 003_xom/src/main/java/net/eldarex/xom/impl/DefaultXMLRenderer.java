/*
 * Writes an element tree as indented XML text to the writer held by an XMLRenderContext.
 * renderElement emits the start tag and attributes, then hands each child back through the child's
 * render method, which dispatches to the matching overload here. The context carries shared state
 * across that recursion. The current indent is raised by indentUnit_ around the children and
 * restored afterwards. The inline flag tells text and comment rendering whether to add their own
 * indent and line breaks. Declarations and doctypes produce no output.
 */
package net.eldarex.xom.impl;

import java.io.IOException;
import java.io.Writer;

import net.eldarex.xom.Attribute;
import net.eldarex.xom.Cdata;
import net.eldarex.xom.Comment;
import net.eldarex.xom.Declaration;
import net.eldarex.xom.Doctype;
import net.eldarex.xom.Element;
import net.eldarex.xom.Node;
import net.eldarex.xom.Text;
import net.eldarex.xom.XMLRenderContext;
import net.eldarex.xom.XMLRenderer;
import net.eldarex.xom.XOMUtils;

public class DefaultXMLRenderer implements XMLRenderer {
    /**
     * Defaults to the platform line separator; it is written after every element and after each
     * non-inline comment.
     */
    private String lineSeparator_ = System.getProperty("line.separator");
    /**
     * Spaces added per nesting level; fixed at two, with no setter.
     */
    private int indentUnit_ = 2;
    
    public String getLineSeparator() {
        return lineSeparator_;
    }
    public void setLineSeparator(String lineSeparator) {
        lineSeparator_ = lineSeparator;
    }
    
    public void renderElement(XMLRenderContext context, Element element) 
            throws IOException {
        Writer out = context.getWriter();
        int indent = context.getIndent();
        writeSpaces(out, indent);
        out.write("<");
        out.write(element.getName());
        Attribute[] attributes = element.getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            out.write(" ");
            out.write(attributes[i].getName());
            // An attribute with a null value is written as a bare name, with no '=' or quotes.
            if (attributes[i].getValue() != null) {
                out.write("=");
                out.write(attributes[i].getQuote());
                out.write(XOMUtils.filter(attributes[i].getValue()));
                out.write(attributes[i].getQuote());
            }
        }
        Node[] children = element.getChildren();
        // No children, or a single empty text node, collapses to a self-closing tag.
        if (isEmpty(children)) {
            out.write(" />");
        } else {
            out.write(">");
            // Inline mode keeps a lone single-line text child on the tag's line. At indent 4,
            // element a with text "hi" becomes four spaces, then "<a>hi</a>", then a line
            // separator.
            boolean inline = shouldInline(children);
            if (!inline) {
                out.write(getLineSeparator());
            }
            indent += indentUnit_;
            context.setIndent(indent);
            // The previous inline flag is saved and restored after the children, so a nested
            // element does not leave its parent's mode changed.
            boolean oldInline = context.setInline(inline);
            for (int i = 0; i < children.length; i++) {
                children[i].render(context, this);
            }
            context.setInline(oldInline);
            indent -= indentUnit_;
            context.setIndent(indent);
            if (!inline) {
                writeSpaces(out, indent);
            }
            out.write("</");
            out.write(element.getName());
            out.write(">");
        }
        out.write(getLineSeparator());
    }
    
    /**
     * A node of type 0 is cast to Text here; an empty content string counts the same as having no
     * children.
     */
    boolean isEmpty(Node[] children) {
        return children == null || children.length == 0 || 
                (children.length == 1 && 
                        children[0].getType() == 0 && 
                        ((Text) children[0]).getContent().length() == 0);
    }
    
    protected boolean shouldInline(Node[] children) {
        return children.length == 0 || 
                (children.length == 1 &&
                        children[0].getType() == 0 && 
                        ((Text) children[0]).getContent().indexOf('\n') < 0);
    }
    
    void writeSpaces(Writer out, int length) throws IOException {
        for (int i = 0; i < length; i++) {
            out.write(" ");
        }
    }
    
    public void render(XMLRenderContext context, Text text) 
            throws IOException {
        // Text is trimmed and passed through XOMUtils.filter. It writes no indent of its own, so
        // its placement depends on renderElement.
        context.getWriter().write(XOMUtils.filter(text.getContent().trim()));
    }
    
    public void render(XMLRenderContext context, Comment comment) 
            throws IOException {
        Writer out = context.getWriter();
        int indent = context.getIndent();
        boolean inline = context.isInline();
        if (!inline) {
            writeSpaces(out, indent);
        }
        // The comment content is written unfiltered.
        out.write(comment.getContent());
        if (!inline) {
            out.write(getLineSeparator());
        }
    }
    
    public void render(XMLRenderContext context, Element element) 
            throws IOException {
        renderElement(context, element);
    }
    
    public void render(XMLRenderContext context, Declaration declaration) 
            throws IOException {}
    
    public void render(XMLRenderContext context, Doctype doctype) 
            throws IOException {}
    
    public void render(XMLRenderContext context, Cdata cdata) 
            throws IOException {
        // CDATA content is written as is, with no filter, trim or indent.
        context.getWriter().write(cdata.getContent());
    }
}
