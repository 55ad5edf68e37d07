/*
 * Memoizes a delegate provider. The first get computes the value under a lock and caches it, and
 * later calls return the cached value without locking.
 */
package di.internal;

/** A {@link Provider} implementation that memoizes the value returned from a delegate. */
public final class DoubleCheck implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  public volatile Object instance;

  @SuppressWarnings("unchecked")
  public static Provider provider(Provider delegate) {
    if (delegate == null) {
      throw new NullPointerException();
    }
    // Wrapping an existing DoubleCheck returns it unchanged, so it is never wrapped twice.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    DoubleCheck provider = new DoubleCheck();
    provider.instance = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public Object get() {
    Object result = instance;
    // The fast path reads the volatile field once. The lock is taken only while the value is
    // unset, and the field is read again inside the lock so that concurrent callers compute the
    // value once.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // delegate.get may re-enter get on the same thread, because the lock is reentrant, and
          // store a value first. Both results must then be the same object.
          Object currentInstance = instance;
          if (currentInstance == UNINITIALIZED) {
            instance = result;
          } else if (currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          // Dropping the delegate after the value is stored lets it be collected; later calls
          // never reach it.
          delegate = null;
        }
      }
    }
    return result;
  }
}
