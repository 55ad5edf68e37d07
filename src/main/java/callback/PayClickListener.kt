package callback

import android.graphics.Color
import background.BackgroundBuilder
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.ui.book.pack.PackUnlockAdapterDelegate
import app.util.DensityUtils

/**
 * R8-merged lambda of the program; only kind 23 is used: the background DSL block of the pack
 * sheet's discount badge, dimmed in the reader's dark mode as the card itself is.
 */
class PayClickListener(val kind: Int, val target: Any, val binding: Any) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        val delegate = target as PackUnlockAdapterDelegate
        val readBlack = ReadConfigManager.getInstance().pageBg == 3 && delegate.isNightMode
        builder.solidColor(Color.parseColor(if (readBlack) "#CCFE12A4" else "#FE12A4"))
        builder.cornerRadii(DensityUtils.dpToPx(12f), 0f, DensityUtils.dpToPx(12f), 0f)
    }
}
