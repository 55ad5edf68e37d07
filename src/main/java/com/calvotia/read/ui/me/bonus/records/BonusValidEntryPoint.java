/*
 * Declares an empty interface that BonusValidHiltFragment casts its generated component to when
 * injecting.
 */
package com.calvotia.read.ui.me.bonus.records;

public interface BonusValidEntryPoint {
}
