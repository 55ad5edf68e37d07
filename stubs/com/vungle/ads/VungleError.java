// Stand-in for Liftoff Monetize (Vungle, not served); only the members this app calls.
package com.vungle.ads;

public class VungleError extends Exception {
    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
