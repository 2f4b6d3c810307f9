/*
 * Declares StringRes as an empty interface with no constants or methods.
 */
package game;

public interface StringRes {
}
