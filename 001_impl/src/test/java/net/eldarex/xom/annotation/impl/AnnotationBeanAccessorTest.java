/*
 * Checks, through XOMapperImpl built with an AnnotationBeanAccessorFactory, how the annotations on
 * nested test classes become the bean name, descriptors and required flags, and that the accessor
 * builds the implementation class and converts text values. Catalog carries every annotation,
 * while Shelf and PlainBox cover the bean name fallbacks.
 */
package net.eldarex.xom.annotation.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.XOMapper;
import net.eldarex.xom.annotation.Attribute;
import net.eldarex.xom.annotation.Bean;
import net.eldarex.xom.annotation.Child;
import net.eldarex.xom.annotation.Content;
import net.eldarex.xom.annotation.Default;
import net.eldarex.xom.annotation.Id;
import net.eldarex.xom.annotation.Parent;
import net.eldarex.xom.annotation.Required;
import net.eldarex.xom.impl.XOMapperImpl;

import org.junit.Test;

public class AnnotationBeanAccessorTest {
    /**
     * The name wins over value, so the bean is catalog, and newInstance must build CatalogImpl.
     */
    @Bean(name = "catalog", value = "ignored", implementation = CatalogImpl.class)
    public static class Catalog {
        private String code_;
        private int maxSize_;
        private String item_;
        private String text_;
        private Object owner_;

        public String getCode() { return code_; }
        /**
         * With Id, getId returns the code, and Required puts code among the required attribute
         * names.
         */
        @Attribute @Id @Required
        public void setCode(String code) { code_ = code; }
        public int getMaxSize() { return maxSize_; }
        /**
         * Required(false) keeps max-size out of the required names; the name max-size is derived
         * from MaxSize.
         */
        @Attribute @Required(false)
        public void setMaxSize(int maxSize) { maxSize_ = maxSize; }
        public String getItem() { return item_; }
        /**
         * The explicit name entry replaces the derived name item, and Default makes getDefault
         * return none.
         */
        @Child("entry") @Required @Default("none")
        public void setItem(String item) { item_ = item; }
        public String getText() { return text_; }
        @Content @Required
        public void setText(String text) { text_ = text; }
        public Object getOwner() { return owner_; }
        /**
         * Despite Required, the test expects the parent descriptor to report not required.
         */
        @Parent @Required
        public void setOwner(Object owner) { owner_ = owner; }
    }

    public static class CatalogImpl extends Catalog {
    }

    @Bean("shelf")
    public static class Shelf {
    }

    /**
     * With no Bean annotation, the name comes from the class name, so PlainBox gives plain-box.
     */
    public static class PlainBox {
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh mapper.
     */
    private XOMapper mapper_ = new XOMapperImpl(new AnnotationBeanAccessorFactory());

    @Test
    public void describesAnAnnotatedBean() throws Exception {
        BeanAccessor accessor = mapper_.getBeanAccessor(Catalog.class);
        assertEquals("catalog", accessor.getBeanName());
        String[] attributeNames = accessor.getAttributeNames();
        // Sorted because the test does not assert the order of the names.
        Arrays.sort(attributeNames);
        assertArrayEquals(new String[] {"code", "max-size"}, attributeNames);
        assertArrayEquals(new String[] {"entry"}, accessor.getChildNames());
        assertEquals("none", accessor.getChildDescriptor("entry").getDefault());
        assertTrue(accessor.isContentAllowed());

        Object catalog = accessor.newInstance();
        assertEquals(CatalogImpl.class, catalog.getClass());
        accessor.setAttribute(catalog, "code", "A1");
        // The text 12 is converted for the int property and reads back as Integer 12.
        accessor.setAttribute(catalog, "max-size", "12");
        accessor.setContent(catalog, "books");
        assertEquals(Integer.valueOf(12), accessor.getAttribute(catalog, "max-size"));
        assertEquals("books", accessor.getContent(catalog));
        assertEquals("A1", accessor.getId(catalog));
    }

    @Test
    public void requiredMarksNamesAndContentButNotParent() {
        BeanAccessor accessor = mapper_.getBeanAccessor(Catalog.class);
        assertArrayEquals(new String[] {"code"}, accessor.getRequiredAttributeNames());
        assertArrayEquals(new String[] {"entry"}, accessor.getRequiredChildNames());
        assertTrue(accessor.isContentRequired());
        assertFalse(accessor.getParentDescriptor().isRequired());
    }

    @Test
    public void beanNameFallsBackToValueThenToClassName() {
        BeanAccessor shelf = mapper_.getBeanAccessor(Shelf.class);
        assertEquals("shelf", shelf.getBeanName());
        assertEquals(Shelf.class, shelf.getImplementation());
        // Shelf has no Id, so getId gives null, and its implementation is Shelf itself.
        assertNull(shelf.getId(shelf.newInstance()));
        assertEquals("plain-box", mapper_.getBeanAccessor(PlainBox.class).getBeanName());
    }
}
