/*
 * Has one render overload for each node class. Each node's render method calls this interface with
 * itself, so the compiler picks the overload, and a new node kind needs a new overload here.
 */
package net.eldarex.xom;

import java.io.IOException;

public interface XMLRenderer {
    void render(XMLRenderContext context, Text text) throws IOException;

    void render(XMLRenderContext context, Comment comment) throws IOException;

    void render(XMLRenderContext context, Element element) throws IOException;

    void render(XMLRenderContext context, Declaration declaration)
            throws IOException;

    void render(XMLRenderContext context, Doctype doctype) throws IOException;

    void render(XMLRenderContext context, Cdata cdata) throws IOException;
}
