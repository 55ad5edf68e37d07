package di;

/**
 * Declares no methods. Hilt_TermsPolicyFragment only casts the generated component to it.
 */
public interface TermsPolicyFragmentComponent {
}
