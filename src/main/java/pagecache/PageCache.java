package pagecache;

import java.util.HashMap;
import java.util.Map;

/** The Reader3 loader's laid-out chapters, by chapter id. */
public final class PageCache {
    public final Map<String, Object> entries = new HashMap<>();
}
