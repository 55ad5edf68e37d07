/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.calvotia.read.utils;

public class PlaceholderB {
}
