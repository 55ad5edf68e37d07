package app.glue;

/**
 * Type that MainActivity's Hilt base (BaseActivity) casts its activity component to; MainActivity
 * has no injected members.
 */
public interface MainActivity_GeneratedInjector {
}
