/*
 * Empty marker type with no fields; it carries no language data.
 */
package com.calvotia.common.language;

public class SwitchLanguageEvent {
}
