package app.callback;

/**
 * What a bookstore row hands to its nested list: the delegate that bound the row ({@link #owner})
 * and the row's section ({@link #extra}), read back when one of the row's books is clicked. kind
 * tells the rows apart.
 */
public final class ActionCallback {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ActionCallback(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
