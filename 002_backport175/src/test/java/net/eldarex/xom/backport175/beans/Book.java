package net.eldarex.xom.backport175.beans;

/**
 * @net.eldarex.xom.backport175.Bean("volume")
 */
public class Book {
}
