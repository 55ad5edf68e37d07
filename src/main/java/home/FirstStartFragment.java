package home;

/**
 * A home tab that MainActivity tells when it is first shown.
 */
public interface FirstStartFragment {
    void onFirstStart();
}
