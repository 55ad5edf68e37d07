package com.calvotia.read.ui.widget.read;

import com.calvotia.read.ui.widget.read.config.ColorsConfig;

/**
 * The reader's page settings that ReadConfigManager builds from the stored choices: the colours of
 * the chosen page background and the height kept for an advert line.
 */
public class ReaderConfig {

    public ColorsConfig colors;
    private final int adsSpace;

    public ReaderConfig(int adsSpace) {
        this.adsSpace = adsSpace;
    }

    public ColorsConfig getColorsConfig() {
        return colors;
    }

    public int getAdsSpace() {
        return adsSpace;
    }

    public static class Builder {
        public ColorsConfig colors;
    }
}
