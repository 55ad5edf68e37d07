package com.calvotia.read.net;

/**
 * The account API of the older MVP screens (redemption code, feedback, records, recharge).
 */
public interface MeApi {
}
