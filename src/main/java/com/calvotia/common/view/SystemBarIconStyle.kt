/*
 * The two icon styles available for the system bars.
 */
package com.calvotia.common.view

enum class SystemBarIconStyle {
    LIGHT, DARK
}
