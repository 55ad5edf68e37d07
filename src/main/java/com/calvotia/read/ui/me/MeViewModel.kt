package com.calvotia.read.ui.me

import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LogUtils
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.model.LogModel
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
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

  /**
   * Refreshes the signed-in user; the page redraws from the profile observer.
   */
  fun getUserInfo() = UserInfoManager.getInstance().fetchUserInfo(null)

  /**
   * The "recommended for you" books; the Me page asks for no particular book (id 0, plate 0). A
   * failed answer keeps the books shown; an answer without data empties them.
   */
  fun requestRecommendBooks() {
    viewModelScope.launch {
      bookRepository.getRecommendBooks(0, "0").collect { result ->
        if (result.isSuccess) recommendBooks.value = result.data ?: RecommendBooks()
      }
    }
  }

  /**
   * Zips the logs and PUTs them to the first pre-signed URL the server hands out, then publishes
   * the uploaded file's address (its query dropped) for the support chat; any failure publishes "".
   */
  fun uploadLog() {
    vipTheme.value = null
    viewModelScope.launch(Dispatchers.IO) {
      val url = userRepository.apiService.getLogUploadUrls().toResultFlow().first().data?.urls?.firstOrNull()
      val file = url?.let { suspendCancellableCoroutine { cont -> LogUtils.compressLogs { cont.resume(it) } } }
      val uploaded = file != null && suspendCancellableCoroutine<Boolean> { cont ->
        LogModel.getInstance().uploadLog(url, file, MeCallbackHandler(cont))
      }
      vipTheme.value = if (uploaded) url!!.split("?")[0] else ""
    }
  }

  companion object {
    fun getCardStyle(theme: String?): CoinPackCardVisuals {
      // The theme is trimmed and lowercased first, so " Purple " selects purple; null or any other
      // value falls back to red.
      return when (theme?.trim()?.lowercase() ?: "") {
        "purple" -> CoinPackCardVisuals(
          R.mipmap.ic_layout_coin_pack_vip_card_bg_purple,
          R.mipmap.ic_coin_pack_vip_card_icon_purple,
          R.mipmap.ic_coin_pack_vip_card_arrow_purple,
          "#5C089C".toColorInt(),
          "#CC5C089C".toColorInt()
        )

        else -> CoinPackCardVisuals(
          R.mipmap.ic_layout_coin_pack_vip_card_bg_red,
          R.mipmap.ic_coin_pack_vip_card_icon_red,
          R.mipmap.ic_coin_pack_vip_card_arrow_red,
          "#891908".toColorInt(),
          "#CC891908".toColorInt()
        )
      }
    }

    fun formatExpiryDate(vip: UserInfoBean.VipInfo): String {
      // Formatted as MM/dd/yyyy and inserted into the coin_pack_vip_expired_on string.
      val date = DateUtils.formatISODate(vip.expired_at_iso ?: "", "MM/dd/yyyy")
      return App.instance.getString(R.string.coin_pack_vip_expired_on, date)
    }
  }
}
