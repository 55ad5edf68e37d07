/*
 * Immutable value holding ten boolean switches for player features. Both constructors set every
 * switch to true, so all instances compare equal, hash alike and print the same text. equals,
 * hashCode and toString each read all ten fields in declaration order.
 */
package com.calvotia.read.ui.drama;

public final class ShortDramaPlayerPolicy {
    public final boolean nextPlayerWarmup;
    public final boolean mediaPreload;
    public final boolean preRender;
    public final boolean decoderReuse;
    public final boolean fastFirstFrame;
    public final boolean http3;
    public final boolean qualityReporting;
    public final boolean adaptiveBitrate;
    public final boolean enhancedHttpDns;
    public final boolean http2;

    public ShortDramaPlayerPolicy() {
        this(0);
    }

    /**
     * The int argument is not read; each field is fixed to true.
     */
    public ShortDramaPlayerPolicy(int i) {
        this.nextPlayerWarmup = true;
        this.mediaPreload = true;
        this.preRender = true;
        this.decoderReuse = true;
        this.fastFirstFrame = true;
        this.http3 = true;
        this.qualityReporting = true;
        this.adaptiveBitrate = true;
        this.enhancedHttpDns = true;
        this.http2 = true;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShortDramaPlayerPolicy)) return false;
        ShortDramaPlayerPolicy that = (ShortDramaPlayerPolicy) other;
        // Comparing the same ten fields that hashCode reads keeps equal objects at equal hashes.
        return this.nextPlayerWarmup == that.nextPlayerWarmup && this.mediaPreload == that.mediaPreload
                && this.preRender == that.preRender && this.decoderReuse == that.decoderReuse
                && this.fastFirstFrame == that.fastFirstFrame && this.http3 == that.http3
                && this.qualityReporting == that.qualityReporting && this.adaptiveBitrate == that.adaptiveBitrate
                && this.enhancedHttpDns == that.enhancedHttpDns && this.http2 == that.http2;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true; each step multiplies the running total by 31
        // before adding the next field, so with all true the second step gives 31 * 1231 + 1231 =
        // 39392, and field order changes the result.
        int result = Boolean.hashCode(this.nextPlayerWarmup);
        result = 31 * result + Boolean.hashCode(this.mediaPreload);
        result = 31 * result + Boolean.hashCode(this.preRender);
        result = 31 * result + Boolean.hashCode(this.decoderReuse);
        result = 31 * result + Boolean.hashCode(this.fastFirstFrame);
        result = 31 * result + Boolean.hashCode(this.http3);
        result = 31 * result + Boolean.hashCode(this.qualityReporting);
        result = 31 * result + Boolean.hashCode(this.adaptiveBitrate);
        result = 31 * result + Boolean.hashCode(this.enhancedHttpDns);
        result = 31 * result + Boolean.hashCode(this.http2);
        return result;
    }

    public String toString() {
        // Fields appear in declaration order as name=value pairs.
        return "ShortDramaPlayerPolicy(nextPlayerWarmup=" + this.nextPlayerWarmup + ", mediaPreload=" + this.mediaPreload
                + ", preRender=" + this.preRender + ", decoderReuse=" + this.decoderReuse + ", fastFirstFrame=" + this.fastFirstFrame
                + ", http3=" + this.http3 + ", qualityReporting=" + this.qualityReporting + ", adaptiveBitrate=" + this.adaptiveBitrate
                + ", enhancedHttpDns=" + this.enhancedHttpDns + ", http2=" + this.http2 + ")";
    }
}
