package net.eldarex.xom;

/**
 * The declaration that an XMLDocument holds.
 */
public class XMLDeclaration extends Declaration {
}
