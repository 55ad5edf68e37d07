/*
 * The six home tabs. Ordinals follow declaration order, so Library is 0 and Rewards is 5.
 */
package com.calvotia.read.model

enum class HomeTab {
    Library,
    Discover,
    Search,
    Genres,
    Me,
    Rewards
}
