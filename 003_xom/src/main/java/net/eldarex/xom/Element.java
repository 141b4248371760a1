/*
 * An element node made of a name, an attribute array and an array of child nodes, stored as given,
 * with type 1. render passes the element to the renderer's Element overload, which decides how the
 * attributes and children are written.
 */
package net.eldarex.xom;

import java.io.IOException;

public class Element implements Node {
    private String name_;
    private Attribute[] attributes_;
    private Node[] children_;

    public Element(String name, Attribute[] attributes, Node[] children) {
        name_ = name;
        attributes_ = attributes;
        children_ = children;
    }

    public String getName() {
        return name_;
    }

    public Attribute[] getAttributes() {
        return attributes_;
    }

    public Node[] getChildren() {
        return children_;
    }

    public int getType() {
        return 1;
    }

    public void render(XMLRenderContext context, XMLRenderer renderer)
            throws IOException {
        renderer.render(context, this);
    }
}
