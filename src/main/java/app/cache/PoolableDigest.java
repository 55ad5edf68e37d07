/*
 * Pairs one MessageDigest with one Hasher.Default so the two can be pooled together through the
 * Poolable interface.
 */
package app.cache;

import app.sync.Hasher;
import app.sync.Poolable;

import java.security.MessageDigest;

public final class PoolableDigest implements Poolable {
    public final Hasher.Default builder =
            new Hasher.Default();

    public final MessageDigest digest;

    public PoolableDigest(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public Hasher.Default getHasher() {
        return builder;
    }
}
