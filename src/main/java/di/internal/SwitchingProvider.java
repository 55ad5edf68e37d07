package di.internal;

import com.google.firebase.sessions.G_2;
import com.google.firebase.sessions.Q_2;
import com.google.firebase.sessions.U_2;
import com.google.firebase.sessions.W_2;

import inject.ObjectProvider;

/**
 * A {@link Provider} that switches on the given {@code id}: id 0 returns the stored instance,
 * the other ids wrap the value of the stored provider.
 */
public final class SwitchingProvider implements Provider {
  public final int id;
  public final Object value;

  public SwitchingProvider(Object value, int id) {
    this.id = id;
    this.value = value;
  }

  /**
   * Only this factory rejects null; the constructor takes any value and id.
   */
  public static SwitchingProvider of(Object instance) {
    if (instance == null) {
      throw new NullPointerException("instance cannot be null");
    }
    return new SwitchingProvider(instance, 0);
  }

  @Override
  public Object get() {
    // Nothing is cached. Ids 1 and above build a new wrapper on every call, and value must be an
    // ObjectProvider for id 1 and a Provider for any other non-zero id.
    switch (id) {
      case 0:
        return value;
      case 1:
        {
          Q_2 q = (Q_2) ((ObjectProvider) value).get();
          return new G_2(q);
        }
      default:
        {
          W_2 w = (W_2) ((Provider) value).get();
          return new U_2(w);
        }
    }
  }
}
