/*
 * A plain text node, the only node kind with type 0; render passes it to the renderer's Text
 * overload.
 */
package net.eldarex.xom;

import java.io.IOException;

public class Text implements Node {
    private String content_;

    public Text(String content) {
        content_ = content;
    }

    public String getContent() {
        return content_;
    }

    public int getType() {
        return 0;
    }

    public void render(XMLRenderContext context, XMLRenderer renderer)
            throws IOException {
        renderer.render(context, this);
    }
}
