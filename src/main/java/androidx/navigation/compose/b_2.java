package androidx.navigation.compose;

/**
 * Holds one shared composable lambda whose content composes nothing.
 */
public final class b_2 {
    public static final b_2 a_5 = new b_2();

    // Composable lambda for b_2$a, keyed by its group id.
    public static final androidx.compose.runtime.internal.a_2 b;

    static {
        b_2$a lambda = b_2$a.a;
        b = new androidx.compose.runtime.internal.a_2(127448943, lambda, false);
    }
}
