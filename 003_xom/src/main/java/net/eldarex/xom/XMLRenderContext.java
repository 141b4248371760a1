package net.eldarex.xom;

import java.io.Writer;

/**
 * The writer and the current indent and inline state that a renderer shares with the nodes.
 */
public class XMLRenderContext {
    private Writer writer_;
    /**
     * Starts at 0; only setIndent changes it.
     */
    private int indent_;
    private boolean inline_;

    public XMLRenderContext(Writer writer) {
        writer_ = writer;
    }

    public Writer getWriter() {
        return writer_;
    }

    public int getIndent() {
        return indent_;
    }
    public void setIndent(int indent) {
        indent_ = indent;
    }

    public boolean isInline() {
        return inline_;
    }
    /**
     * Returns the value it replaces, so that the caller can put it back.
     */
    public boolean setInline(boolean inline) {
        // E.g. old = setInline(true), render, then setInline(old) restores the outer state.
        boolean old = inline_;
        inline_ = inline;
        return old;
    }
}
