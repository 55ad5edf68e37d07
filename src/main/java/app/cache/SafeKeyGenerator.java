/*
 * Maps a CacheKey to the hex string of its digest and keeps results in a BoundedCache created with
 * 1000L. On a miss it borrows a PoolableDigest from a pool, feeds the key into it and hex-encodes
 * the hash into a shared buffer.
 */
package app.cache;

import app.factory.DefaultUnlockStrategy;
import app.key.CacheKey;
import app.sync.Pools;
import app.sync.TaskHandler;
import app.util.BoundedCache;
import app.util.HexChars;

public class SafeKeyGenerator {

  public final BoundedCache loadIdToSafeHash = new BoundedCache(1000L);
  public final TaskHandler digestPool =
      Pools.create(
          10,
          new DefaultUnlockStrategy(17));

  public final String getSafeKey(CacheKey key) {
    String safeKey;
    // Reads and writes lock on the cache object only briefly; the lock is not held while hashing.
    synchronized (loadIdToSafeHash) {
      safeKey = (String) loadIdToSafeHash.get(key);
    }
    if (safeKey == null) {
      // The cast requires the pool to hand out PoolableDigest instances; the finally block returns
      // the holder even if hashing throws.
      PoolableDigest poolableDigest = (PoolableDigest) digestPool.acquire();
      try {
        key.updateDigest(poolableDigest.digest);
        byte[] hash = poolableDigest.digest.digest();
        // Hex-encode the digest into the shared character buffer.
        char[] buffer = HexChars.buffer;
        synchronized (buffer) {
          for (int i = 0; i < hash.length; i++) {
            byte value = hash[i];
            // Each byte fills two chars, high nibble first; for example 0x3A writes digits[3] then
            // digits[10].
            int index = i * 2;
            char[] digits = HexChars.digits;
            buffer[index] = digits[(value & 0xff) >>> 4];
            buffer[index + 1] = digits[value & 0xf];
          }
          // Built while the buffer lock is held, so no other thread can overwrite the chars during
          // the copy.
          safeKey = new String(buffer);
        }
      } finally {
        digestPool.release(poolableDigest);
      }
    }
    // Runs on a hit as well, storing the same value again.
    synchronized (loadIdToSafeHash) {
      loadIdToSafeHash.put(key, safeKey);
    }
    return safeKey;
  }
}
