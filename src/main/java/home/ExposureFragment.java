package home;

/**
 * A home tab that MainActivity asks to report its exposure when it is shown.
 */
public interface ExposureFragment {
    void reportExposure();
}
