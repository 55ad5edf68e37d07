// Stand-in for the TikTok Business SDK (not served); only the members this app calls.
package com.tiktok;

public class TikTokBusinessSdk {
    public enum LogLevel { INFO }
}
