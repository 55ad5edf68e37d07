/*
 * Event object with no fields; receivers tell it apart by type.
 */
package com.calvotia.read.model.event;

public class LoginEvent {
}
