package deeplink;

import android.content.Context;
import android.net.Uri;

/**
 * A link handler of the examplereader scheme, named by its key.
 */
public interface UriHandler {
    String getKey();

    void handle(Context context, Uri uri);
}
