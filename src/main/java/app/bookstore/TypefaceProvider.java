package app.bookstore;

import android.graphics.Typeface;

import com.calvotia.read.R;

import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 that loads a font from the owner's context when invoked: arg 0 loads
 * R.font.miri and any other value loads R.font.krist. When ResourcesCompat.getFont returns null,
 * Typeface.DEFAULT is returned, so invoke() never returns null.
 */
public final class TypefaceProvider implements Function0 {

    /**
     * Selects the font: 0 for R.font.miri, anything else for R.font.krist.
     */
    public final int arg;

    public final CategoryAdapter owner;

    public TypefaceProvider(CategoryAdapter owner, int arg) {
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Typeface typeface;
        switch (arg) {
            case 0:
                typeface = ResourcesCompat.getFont(owner.context, R.font.miri);
                if (typeface != null) {
                    return typeface;
                } else
                    return Typeface.DEFAULT;
            default:
                typeface = ResourcesCompat.getFont(owner.context, R.font.krist);
                if (typeface != null) {
                    return typeface;
                } else
                    return Typeface.DEFAULT;
        }
    }
}
