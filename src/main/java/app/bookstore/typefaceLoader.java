/*
 * Supplies a typeface for SignViewModel each time it is invoked. It loads one font resource for
 * kind 0 and another for any other kind, using the model's context.
 */
package app.bookstore;

import android.graphics.Typeface;

import com.calvotia.read.R;

import app.color.FontLoader;
import kotlin.jvm.functions.Function0;

public final class typefaceLoader implements Function0 {

    
    public final SignViewModel owner;

    public final int kind;

    public typefaceLoader(SignViewModel owner ,int kind){
        this.owner = owner;
        this.kind = kind;

    }

    @Override
    public final Object invoke() {

         switch (this.kind){
             case 0 : {
                 Typeface load = FontLoader.load(R.font.zh_light, owner.context);
                 // A failed load falls back to Typeface.DEFAULT, so invoke never returns null.
                 return load != null ? load : Typeface.DEFAULT;
             }
             default: {
                 Typeface load2 = FontLoader.load(2131296257, owner.context);
                 return load2 != null ? load2 : Typeface.DEFAULT;
             }

         }


    }

}
