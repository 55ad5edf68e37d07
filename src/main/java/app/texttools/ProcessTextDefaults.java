/*
 * Singleton holding two shared static callbacks: a MultiLambda constructed with code 5, and a
 * ProcessTextIntentFactory instance.
 */
package app.texttools;

import app.bookstore.MultiLambda;

public final class ProcessTextDefaults {
    public static final ProcessTextDefaults INSTANCE = new ProcessTextDefaults();
    public static final MultiLambda resolverCallback = new MultiLambda(5);
    public static final ProcessTextIntentFactory resolverAction = new ProcessTextIntentFactory();

    private ProcessTextDefaults() {}
}
