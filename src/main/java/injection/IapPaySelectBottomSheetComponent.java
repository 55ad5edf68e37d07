package injection;

/**
 * inject in the pay-method sheet's Hilt base casts the generated component to this type, so that
 * component must implement it.
 */
public interface IapPaySelectBottomSheetComponent {
}
