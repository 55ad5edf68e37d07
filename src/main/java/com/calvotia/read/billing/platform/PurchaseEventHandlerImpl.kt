/*
 * Declares an implementation of PurchaseEventHandler with no members of its own.
 */
package com.calvotia.read.billing.platform

class PurchaseEventHandlerImpl : PurchaseEventHandler
