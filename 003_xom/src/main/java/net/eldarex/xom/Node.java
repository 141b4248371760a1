package net.eldarex.xom;

import java.io.IOException;

/**
 * A node of an XML tree. Type 0 is Text; each other kind has its own number.
 */
public interface Node {
    /**
     * 0 Text, 1 Element, 2 Comment, 3 Cdata, 4 Declaration, 5 Doctype.
     */
    int getType();

    /**
     * Calls the renderer's overload for this node's own class.
     */
    void render(XMLRenderContext context, XMLRenderer renderer)
            throws IOException;
}
