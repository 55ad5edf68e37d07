/*
 * Holds nullable flags for optional player features, where null means the status is unknown.
 */
package com.calvotia.read.ui.drama

data class ShortDramaPremiumCapabilities(
  val preRender: Boolean? = null,
  val mediaLoader: Boolean? = null,
  val premiumAbr: Boolean? = null,
  val h265Adaptive: Boolean? = null,
  val dash: Boolean? = null,
  val externalSubtitle: Boolean? = null,
  val h266: Boolean? = null,
) {
  companion object {
    /**
     * Maps true to valid, false to denied and null to unknown.
     */
    @JvmStatic
    fun describeStatus(value: Boolean?): String =
      when (value) {
        true -> "valid"
        false -> "denied"
        else -> "unknown"
      }
  }
}
