package net.eldarex.xom;

import java.io.IOException;

/**
 * A node for which DefaultXMLRenderer writes nothing.
 */
public class Declaration implements Node {
    public int getType() {
        // Type 4, which XMLDeclaration inherits as well.
        return 4;
    }

    public void render(XMLRenderContext context, XMLRenderer renderer)
            throws IOException {
        renderer.render(context, this);
    }
}
