/*
 * Marker type with no members, implemented by result variants such as NetworkError.
 */
package com.calvotia.read.data.remote.v2;

public interface NetworkResult {
}
