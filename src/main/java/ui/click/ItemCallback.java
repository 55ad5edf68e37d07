package ui.click;

/** Item click listener of a BaseAdapter. */
public interface ItemCallback {

    void onItemClick(int position, Object item);

    void onItemSelected(Object item);
}
