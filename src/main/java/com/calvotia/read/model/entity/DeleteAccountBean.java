/*
 * Declares an empty class with no fields or methods.
 */
package com.calvotia.read.model.entity;

public class DeleteAccountBean {
}
