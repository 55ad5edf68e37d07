/*
 * Empty class; no fields, constructors or methods are declared here.
 */
package com.calvotia.read.utils;

public class PlaceholderC {
}
