package pagecache;

import java.util.HashMap;
import java.util.Map;

/** The chapters the Reader3 loader has fetched, by chapter id. */
public final class ChapterCache {
    public final Map<String, Object> entries = new HashMap<>();
}
