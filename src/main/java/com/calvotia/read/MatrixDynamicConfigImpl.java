/*
 * Empty class with no fields, constructors or methods.
 */
package com.calvotia.read;

public class MatrixDynamicConfigImpl {
}
