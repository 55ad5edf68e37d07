/*
 * A Provider is an ObjectProvider with no added methods.
 */
package di.internal;

import inject.ObjectProvider;

public interface Provider extends ObjectProvider {}
