package net.eldarex.xom.backport175.beans;

/**
 * Shelf's implementation; it has no Bean tag of its own.
 */
public class ShelfImpl extends Shelf {
}
