/*
 * Stateless failure variant of NetworkResult: any two instances are equal, and the constant hash
 * code keeps hashing consistent with that equality.
 */
package com.calvotia.read.data.remote.v2;

public final class NetworkError implements NetworkResult {
    public boolean equals(Object other) {
        return this == other || (other instanceof NetworkError);
    }

    public int hashCode() {
        return 818587850;
    }

    public String toString() {
        return "NetworkError(message=Network request error, please try again later)";
    }
}
