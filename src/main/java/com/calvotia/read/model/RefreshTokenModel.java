package com.calvotia.read.model;

/**
 * Declares no fields or methods, so an instance carries no state.
 */
public class RefreshTokenModel {
}
