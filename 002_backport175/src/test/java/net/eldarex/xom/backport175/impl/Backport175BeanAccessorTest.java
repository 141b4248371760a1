/*
 * Checks the backport175 accessor, through XOMapperImpl, against beans whose annotations are
 * javadoc tags. It covers the bean name, child names taken from bean names, the implementation
 * tag, text conversion, required flags and the fallbacks for the bean name.
 */
package net.eldarex.xom.backport175.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.XOMapper;
import net.eldarex.xom.backport175.beans.Book;
import net.eldarex.xom.backport175.beans.Shelf;
import net.eldarex.xom.backport175.beans.ShelfImpl;
import net.eldarex.xom.impl.XOMapperImpl;

import org.junit.Test;

/**
 * The beans in net.eldarex.xom.backport175.beans are processed by AnnotationC in the build.
 */
public class Backport175BeanAccessorTest {
    private XOMapper mapper_ = new XOMapperImpl(new Backport175BeanAccessorFactory());

    /**
     * Sorts in place and returns the same array, so the assertion does not depend on the
     * accessor's order.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void describesAnAnnotatedBean() throws Exception {
        BeanAccessor accessor = mapper_.getBeanAccessor(Shelf.class);
        assertEquals("shelf", accessor.getBeanName());
        assertArrayEquals(new String[] {"label"}, accessor.getAttributeNames());
        // volume comes from Book's bean tag and max-size from setMaxSize; entry-name is the name
        // the tag gives.
        assertArrayEquals(new String[] {"entry-name", "max-size", "volume"},
                sorted(accessor.getChildNames()));
        assertTrue(accessor.isContentAllowed());
        assertNotNull(accessor.getParentDescriptor());

        Object shelf = accessor.newInstance();
        // The implementation tag names ShelfImpl, so newInstance must build that class.
        assertEquals(ShelfImpl.class, shelf.getClass());
        accessor.setAttribute(shelf, "label", "fiction");
        // max-size is an int property, so the text 12 is converted before the setter runs.
        accessor.setChild(shelf, "max-size", "12");
        assertEquals("fiction", accessor.getAttribute(shelf, "label"));
        assertEquals(Integer.valueOf(12), accessor.getChild(shelf, "max-size"));
    }

    @Test
    public void beanNameFallsBackToValueThenToClassName() {
        assertEquals("volume", mapper_.getBeanAccessor(Book.class).getBeanName());
        // ShelfImpl has no tag of its own, so its name comes from the class name rather than from
        // Shelf's tag.
        assertEquals("shelf-impl", mapper_.getBeanAccessor(ShelfImpl.class).getBeanName());
        assertEquals(Book.class, mapper_.getBeanAccessor(Book.class).getImplementation());
    }

    @Test
    public void requiredMarksAttributesAndContentButNotParent() {
        BeanAccessor accessor = mapper_.getBeanAccessor(Shelf.class);
        assertArrayEquals(new String[] {"label"}, accessor.getRequiredAttributeNames());
        // No child setter carries Required, so the list of required children is empty.
        assertEquals(0, accessor.getRequiredChildNames().length);
        assertTrue(accessor.isContentRequired());
        // The parent stays unrequired even though it has a Required tag.
        assertFalse(accessor.getParentDescriptor().isRequired());
        // Shelf has no Id tag, so getId returns null.
        assertNull(accessor.getId(accessor.newInstance()));
    }
}
