package ui.click;

/**
 * One item type of a BaseAdapter: its layout, which items it shows, whether a tap on the whole
 * item goes to the adapter's item click listener, and how it binds an item.
 */
public interface ItemDelegate {

    int getLayoutRes();

    boolean matches(Object item);

    boolean isItemClickable();

    void bindItem(ItemHolder holder, Object item, int position);
}
