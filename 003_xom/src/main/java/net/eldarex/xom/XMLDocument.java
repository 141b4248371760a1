/*
 * Gets and sets a document's three parts: its XML declaration, its doctype and its root element.
 */
package net.eldarex.xom;

public interface XMLDocument {
    XMLDeclaration getXMLDeclaration();
    void setXMLDeclaration(XMLDeclaration xmlDeclaration);

    Doctype getDoctype();
    void setDoctype(Doctype doctype);

    Element getRootElement();
    void setRootElement(Element rootElement);
}
