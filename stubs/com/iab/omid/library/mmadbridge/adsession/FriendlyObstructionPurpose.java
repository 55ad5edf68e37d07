// Stand-in for the OM SDK copy bundled in Mintegral (not served); only the members this app calls.
package com.iab.omid.library.mmadbridge.adsession;

public enum FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
