package text;

import java.util.List;

/** Joins a list's items with a separator. */
public final class ListJoiner {
    private final String separator;

    public ListJoiner(String separator) {
        this.separator = separator;
    }

    public String join(List<String> items) {
        return String.join(separator, items);
    }
}
