// Stand-in for Liftoff Monetize (Vungle, not served); only the members this app calls.
package com.vungle.ads;

public class BaseAd {
}
