package com.calvotia.read.utils;

/**
 * Declares an empty class with no fields or methods.
 */
public class PlaceholderD {
}
