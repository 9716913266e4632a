/*
 * Empty marker interface; it declares no methods of its own.
 */
package app.read.contract;

public interface ReadEvents {}
