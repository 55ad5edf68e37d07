/*
 * Implements Compose Density so that sp and dp conversions go through a FontScaleConverter rather
 * than through fontScale. density, fontScale and the converter still all take part in equality,
 * hashing and toString.
 */
package app.ui.density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import util.StringFormatter

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter,
) : Density {

    override fun Dp.toSp(): TextUnit = TextUnit(converter.convertDpToSp(value), TextUnitType.Sp)

    override fun TextUnit.toDp(): Dp {
        // Any unit other than Sp, such as Em or Unspecified, fails here with
        // IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        val result = density.hashCode() * 31
        val withFontScale = StringFormatter.mixHash(fontScale, result, 31)
        return converter.hashCode() + withFontScale
    }

    override fun toString() =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
