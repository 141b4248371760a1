/*
 * A character-data node that holds one text, with type 3; render passes the node to the renderer's
 * Cdata overload.
 */
package net.eldarex.xom;

import java.io.IOException;

public class Cdata implements Node {
    private String content_;

    public Cdata(String content) {
        content_ = content;
    }

    public String getContent() {
        return content_;
    }

    public int getType() {
        return 3;
    }

    public void render(XMLRenderContext context, XMLRenderer renderer)
            throws IOException {
        renderer.render(context, this);
    }
}
