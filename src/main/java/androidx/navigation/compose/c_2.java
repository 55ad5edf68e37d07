package androidx.navigation.compose;

/**
 * Like b_2, but wraps the three-argument c_2$a content.
 */
public final class c_2 {
    public static final c_2 a_5 = new c_2();

    // Composable lambda for c_2$a, keyed by its group id.
    public static final androidx.compose.runtime.internal.a_2 b;

    static {
        c_2$a lambda = c_2$a.a;
        b = new androidx.compose.runtime.internal.a_2(-1092249270, lambda, false);
    }
}
