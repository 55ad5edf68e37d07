/*
 * Static list of font asset paths, picked by array index.
 */
package com.calvotia.read.ui.widget.read.config;

public class FontConfig {
    public static String[] fonts = new String[]{"font/poppins_regular.ttf", "", "font/ibm_plex_serif_medium.otf"};
}
