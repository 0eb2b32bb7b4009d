/*
 * Declares an empty abstract class with no fields or methods.
 */
package iScreen;

public abstract class Base {
}
