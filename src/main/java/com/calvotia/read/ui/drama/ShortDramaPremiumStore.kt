package com.calvotia.read.ui.drama

import com.aliyun.private_service.PrivateService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Premium player capabilities as the player SDK's licence check reported them; unreported ones
 * stay null.
 */
object ShortDramaPremiumStore {
    val state = MutableStateFlow(ShortDramaPremiumCapabilities())

    fun update(bizType: PrivateService.PremiumBizType, enabled: Boolean) {
        state.update {
            when (bizType) {
                PrivateService.PremiumBizType.PreRenderOption -> it.copy(preRender = enabled)
                PrivateService.PremiumBizType.MediaLoader -> it.copy(mediaLoader = enabled)
                PrivateService.PremiumBizType.PremiumAbrStrategy -> it.copy(premiumAbr = enabled)
                PrivateService.PremiumBizType.H265Adaptive -> it.copy(h265Adaptive = enabled)
                PrivateService.PremiumBizType.DashSupport -> it.copy(dash = enabled)
                PrivateService.PremiumBizType.EXTSubtitle -> it.copy(externalSubtitle = enabled)
                PrivateService.PremiumBizType.H266Support -> it.copy(h266 = enabled)
            }
        }
    }
}
