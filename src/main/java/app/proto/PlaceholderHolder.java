/*
 * Empty class with no fields or methods; it can be instantiated and subclassed.
 */
package app.proto;

public class PlaceholderHolder {
}
