/*
 * Sends native crash session queries to a delegate held in an atomic reference. While that
 * reference is null, queries answer with the shared no-op provider or false. Opening a session is
 * not done directly: it is logged at verbose level, wrapped with its arguments and queued on the
 * deferred provider.
 */
package app.crash;

import android.util.Log;

import androidx.compose.foundation.s_2;

import com.google.firebase.messaging.l_2;

import app.deferred.DeferredProvider;
import app.session.SessionAttributes;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeCrashBridge implements NativeComponent {

  public static final NoOpSessionProvider NO_OP_PROVIDER = new NoOpSessionProvider(0);

  public final DeferredProvider deferredProvider;

  // Stores the provided delegate.
  public final AtomicReference delegateRef = new AtomicReference<>(null);

  public NativeCrashBridge(DeferredProvider deferredProvider) {
    this.deferredProvider = deferredProvider;
    // Registers a callback that receives this bridge when the provider becomes available;
    // delegateRef stays null until something sets it.
    deferredProvider.whenAvailable(new l_2(this, 28));
  }

  public final SessionProvider getSessionProvider(String sessionId) {
    NativeComponent delegate = (NativeComponent) delegateRef.get();
    // The reference is read once into a local so that a concurrent set cannot change it between
    // the null check and the call.
    return (delegate == null) ? NO_OP_PROVIDER : delegate.getSessionProvider(sessionId);
  }

  public final boolean hasDelegate() {
    NativeComponent delegate = (NativeComponent) delegateRef.get();
    return delegate != null && delegate.hasDelegate();
  }

  public final boolean hasSession(String sessionId) {
    NativeComponent delegate = (NativeComponent) delegateRef.get();
    return delegate != null && delegate.hasSession(sessionId);
  }

  public final void deferOpenSession(
      String sessionId,
      long timestamp,
      SessionAttributes attrs) {
    String msg = s_2.h("Deferring native open session: ", sessionId);
    // Level 2 is Log.VERBOSE; the message string is built even when logging is off.
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", msg, null);
    }

    // The request is packaged and passed to whenAvailable instead of being run now.
    DeferredSessionOpen session = new DeferredSessionOpen(sessionId, timestamp, attrs);
    deferredProvider.whenAvailable(session);
  }
}
