/*
 * A mutable label description that TagLayout turns into one TextView.
 */
package base.widget.tag;

/**
 * One label of a TagLayout: its text, text colour and background drawable (0: none).
 */
public final class Tag {
    public final String text;
    /**
     * Opaque mid grey, written as ARGB.
     */
    public int textColor = 0xFF999999;
    public int backgroundRes;

    public Tag(String text) {
        this.text = text;
    }
}
