package com.calvotia.read.billing.platform

/**
 * The connector type PlayBillingManager hands out; callers cast it to PlayBillingConnector.
 */
interface BillingConnector
