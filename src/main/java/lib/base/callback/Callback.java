/*
 * run takes nothing and returns nothing; the holder decides when to call it.
 */
package lib.base.callback;

/**
 * An action run later, such as a menu button's.
 */
public interface Callback {
    void run();
}
