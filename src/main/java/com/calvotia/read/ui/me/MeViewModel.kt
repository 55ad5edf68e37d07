package com.calvotia.read.ui.me

import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModel
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.model.RecommendBooks
import com.calvotia.read.model.entity.UserInfoBean
import kotlinx.coroutines.flow.MutableStateFlow
import app.util.DateUtils
class MeViewModel internal constructor(
  internal val userRepository: ApiServiceRepository,
  internal val bookRepository: BookRepository,
) : ViewModel() {

  val recommendBooks = MutableStateFlow(RecommendBooks())

  val vipTheme = MutableStateFlow<String?>(null)

  companion object {
    fun getCardStyle(theme: String?): CoinPackCardVisuals {
      // The theme is trimmed and lowercased first, so " Purple " selects purple; null or any other
      // value falls back to red.
      return when (theme?.trim()?.lowercase() ?: "") {
        "purple" -> CoinPackCardVisuals(
          background = R.mipmap.ic_layout_coin_pack_vip_card_bg_purple,
          arrowIcon = R.mipmap.ic_coin_pack_vip_card_arrow_purple,
          vipIcon = R.mipmap.ic_coin_pack_vip_card_icon_purple,
          titleColor = "#5C089C".toColorInt(),
          descColor = "#CC5C089C".toColorInt()
        )

        else -> CoinPackCardVisuals(
          background = R.mipmap.ic_layout_coin_pack_vip_card_bg_red,
          arrowIcon = R.mipmap.ic_coin_pack_vip_card_arrow_red,
          vipIcon = R.mipmap.ic_coin_pack_vip_card_icon_red,
          titleColor = "#891908".toColorInt(),
          descColor = "#CC891908".toColorInt()
        )
      }
    }

    fun formatExpiryDate(vip: UserInfoBean.VipInfo): String {
      // Formatted as MM/dd/yyyy and inserted into the coin_pack_vip_expired_on string.
      val date = DateUtils.format(vip.expired_at_iso ?: "", "MM/dd/yyyy")
      return App.instance.getString(R.string.coin_pack_vip_expired_on, date)
    }
  }
}
