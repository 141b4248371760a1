/*
 * Checks the accessor that the default factory builds, reached through the mapper, against the
 * sample OrderLine bean. The tests cover the names and descriptors it derives from getters,
 * setters and add methods, and the conversion of text to property types. They also cover the
 * exceptions for malformed text and unknown names, and how a descriptor reaches the accessor and
 * description of its type. Each test works on the accessor field; JUnit 4 makes a new test
 * instance per test method, so state never carries over between tests.
 */
package net.eldarex.xom.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.Element;
import net.eldarex.xom.I18NString;
import net.eldarex.xom.MalformedValueException;
import net.eldarex.xom.PropertyDescriptor;
import net.eldarex.xom.TargetNotFoundException;
import net.eldarex.xom.XOMapper;

import org.junit.Test;

public class DefaultBeanAccessorTest {
    public static class Item {
    }

    /**
     * Each property has its own shape. Name, count and active are scalars with a getter and a
     * setter. Items has array get and set plus an adder. Entries has only a getter and an adder.
     * Content, parent and an Element-typed property cover text content, the parent link and the
     * "*" wildcard child.
     */
    public static class OrderLine {
        private String name_;
        private int count_;
        private boolean active_;
        /**
         * Starting with an empty list lets addItem and addEntry work on a freshly made instance.
         */
        private List items_ = new ArrayList();
        private List entries_ = new ArrayList();
        private String content_;
        private Object parent_;
        private Element any_;

        public String getName() { return name_; }
        public void setName(String name) { name_ = name; }
        public int getCount() { return count_; }
        public void setCount(int count) { count_ = count; }
        public boolean isActive() { return active_; }
        public void setActive(boolean active) { active_ = active; }
        /**
         * Passing a typed empty array makes toArray return Item[], so the casts of getChild
         * results in the tests succeed.
         */
        public Item[] getItems() { return (Item[]) items_.toArray(new Item[0]); }
        /**
         * Arrays.asList is fixed-size, so it is copied into an ArrayList; otherwise a later
         * addItem would throw.
         */
        public void setItems(Item[] items) { items_ = new ArrayList(Arrays.asList(items)); }
        public void addItem(Item item) { items_.add(item); }
        public String[] getEntries() { return (String[]) entries_.toArray(new String[0]); }
        public void addEntry(String entry) { entries_.add(entry); }
        public String getContent() { return content_; }
        public void setContent(String content) { content_ = content; }
        public Object getParent() { return parent_; }
        public void setParent(Object parent) { parent_ = parent; }
        public Element getAny() { return any_; }
        public void setAny(Element any) { any_ = any; }
    }

    private XOMapper mapper_ = new XOMapperImpl(new DefaultBeanAccessorFactory());
    private BeanAccessor accessor_ = mapper_.getBeanAccessor(OrderLine.class);

    /**
     * Sorts in place, so the assertions do not depend on the order in which the accessor returns
     * names.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void describesBeanByNamingConvention() throws Exception {
        // The class name OrderLine is expected to become "order-line": words are split at
        // capitals, lowercased and joined with a hyphen.
        assertEquals("order-line", accessor_.getBeanName());
        assertArrayEquals(new String[] {"active", "count", "name"},
                sorted(accessor_.getAttributeNames()));
        // Besides the scalars, the expected children are "*", the Element-typed property, plus
        // "entry" and "item", the singular names from the add methods, and "items" from the array
        // setter; "entries" is absent.
        assertArrayEquals(new String[] {"*", "active", "count", "entry", "item", "items", "name"},
                sorted(accessor_.getChildNames()));
        assertEquals(0, accessor_.getRequiredChildNames().length);
        assertTrue(accessor_.isContentAllowed());
        assertEquals(OrderLine.class.getMethod("getParent"),
                accessor_.getParentDescriptor().getReadMethod());

        // For the multi-valued "item" child, the type is the element type Item rather than Item[].
        // Reads go through the array getter and writes through the adder.
        PropertyDescriptor item = accessor_.getChildDescriptor("item");
        assertEquals(Item.class, item.getType());
        assertEquals(OrderLine.class.getMethod("getItems"), item.getReadMethod());
        assertEquals(OrderLine.class.getMethod("addItem", Item.class), item.getWriteMethod());
        assertTrue(item.isMultiple());
        assertFalse(item.isScalar());
        PropertyDescriptor count = accessor_.getAttributeDescriptor("count");
        assertTrue(count.isScalar());
        assertFalse(count.isMultiple());
        assertEquals(OrderLine.class.getMethod("isActive"),
                accessor_.getAttributeDescriptor("active").getReadMethod());
        // The singular child name "entry" maps back to the plural getter getEntries.
        assertEquals(OrderLine.class.getMethod("getEntries"),
                accessor_.getChildDescriptor("entry").getReadMethod());
        assertEquals(Element.class, accessor_.getChildDescriptor("*").getType());
    }

    @Test
    public void readsAndWritesValuesFromText() throws Exception {
        Object line = accessor_.newInstance();
        assertTrue(line instanceof OrderLine);
        accessor_.setAttribute(line, "name", "pen");
        accessor_.setAttribute(line, "count", "3");
        // "active" is also a child name, so setChild with text reaches the same property that
        // getChild reads back.
        accessor_.setChild(line, "active", "true");
        assertEquals("pen", accessor_.getAttribute(line, "name"));
        // The text "3" comes back as Integer 3, converted to the int property's type.
        assertEquals(Integer.valueOf(3), accessor_.getAttribute(line, "count"));
        assertEquals(Boolean.TRUE, accessor_.getChild(line, "active"));

        Item first = new Item();
        // On a multi-valued child each setChild appends through addItem, so two calls give an
        // array of length 2.
        accessor_.setChild(line, "item", first);
        accessor_.setChild(line, "item", new Item());
        assertEquals(2, ((Item[]) accessor_.getChild(line, "item")).length);
        Item other = new Item();
        // replaceChildren swaps the whole collection: the two earlier items are dropped and only
        // other remains.
        accessor_.replaceChildren(line, "item", new Object[] {other});
        assertArrayEquals(new Item[] {other}, (Item[]) accessor_.getChild(line, "item"));
        // An empty replacement on a scalar name clears it to null.
        accessor_.replaceChildren(line, "name", new Object[0]);
        assertNull(accessor_.getAttribute(line, "name"));

        accessor_.setContent(line, "text");
        assertEquals("text", accessor_.getContent(line));
        accessor_.setParent(line, first);
        assertSame(first, accessor_.getParent(line));
        Element element = new Element("note", null, null);
        // "note" is not a declared child, so an Element value goes to the "*" property.
        accessor_.setChild(line, "note", element);
        assertSame(element, accessor_.getChild(line, "*"));
    }

    @Test
    public void malformedTextThrows() throws Exception {
        Object line = accessor_.newInstance();
        // Both texts must be rejected: "abc" is not an int, and "yes" is not accepted as a
        // boolean.
        String[][] cases = {{"count", "abc"}, {"active", "yes"}};
        for (int i = 0; i < cases.length; i++) {
            try {
                accessor_.setAttribute(line, cases[i][0], cases[i][1]);
                // Passes the offending text as the message, so a failure shows which case did not
                // throw.
                fail(cases[i][1]);
            } catch (MalformedValueException expected) {
            }
        }
    }

    @Test
    public void unknownTargetsThrow() throws Exception {
        BeanAccessor itemAccessor = mapper_.getBeanAccessor(Item.class);
        Object item = itemAccessor.newInstance();
        Object line = accessor_.newInstance();
        try {
            accessor_.setAttribute(line, "colour", "red");
            fail();
        } catch (TargetNotFoundException expected) {
        }
        try {
            accessor_.getChild(line, "colour");
            fail();
        } catch (TargetNotFoundException expected) {
        }
        try {
            // Item has no Element-typed property, so the wildcard route used for OrderLine finds
            // no target here.
            itemAccessor.setChild(item, "note", new Element("note", null, null));
            fail();
        } catch (TargetNotFoundException expected) {
        }
    }

    @Test
    public void descriptorsReachTheirTypeAccessorAndDescription() {
        PropertyDescriptor item = accessor_.getChildDescriptor("item");
        // The type accessor comes from the same mapper, so its getMapper returns mapper_.
        BeanAccessor itemAccessor = item.getTypeAccessor();
        assertEquals(Item.class, itemAccessor.getBeanClass());
        assertEquals("item", itemAccessor.getBeanName());
        assertSame(mapper_, itemAccessor.getMapper());
        assertNull(item.getDescription(Locale.ENGLISH));

        I18NString description = new I18NString();
        description.setString(Locale.JAPANESE, "品目");
        description.setString(null, "item");
        item.setDescription(description);
        // Locale.JAPAN (ja_JP) has no exact entry and falls back to the Japanese language entry.
        // French has neither, so the null-keyed default "item" is returned.
        assertEquals("品目", item.getDescription(Locale.JAPAN));
        assertEquals("item", item.getDescription(Locale.FRENCH));
    }
}
