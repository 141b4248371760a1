/*
 * Holds the three top-level parts of an XML document: the XML declaration, the doctype and the
 * root element. Each is a plain field that is set and read on its own, with no checks, and stays
 * null until set.
 */
package net.eldarex.xom.impl;

import net.eldarex.xom.Doctype;
import net.eldarex.xom.Element;
import net.eldarex.xom.XMLDeclaration;
import net.eldarex.xom.XMLDocument;

public class XMLDocumentImpl implements XMLDocument {
    private XMLDeclaration xmlDeclaration_;
    private Doctype doctype_;
    private Element rootElement_;
    
    public XMLDeclaration getXMLDeclaration() {
        return xmlDeclaration_;
    }
    public void setXMLDeclaration(XMLDeclaration xmlDeclaration) {
        xmlDeclaration_ = xmlDeclaration;
    }
    
    public Doctype getDoctype() {
        return doctype_;
    }
    public void setDoctype(Doctype doctype) {
        doctype_ = doctype;
    }
    
    public Element getRootElement() {
        return rootElement_;
    }
    public void setRootElement(Element rootElement) {
        rootElement_ = rootElement;
    }
}
