package view;

/**
 * Told when a list comes to rest (RvScrollDirectionView's scroll state turns idle).
 */
public interface OnScrollIdleListener {

    void onScrollIdle();
}
