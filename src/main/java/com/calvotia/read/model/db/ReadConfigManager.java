/*
 * Stores the reader's display settings (text size, row spacing, brightness, page background, font
 * index and scroll mode) as integers in a key-value store, behind one lazily created shared
 * instance. Getters fall back to defaults when nothing is stored, and the text size and row
 * spacing defaults are chosen from the screen width when the instance is built. getConfig builds a
 * ReaderConfig from the stored values on its first call and caches it, and later setter calls
 * write only to the store and leave that cached object as it was. Page background changes are also
 * published through readPageBg for observers.
 */
package com.calvotia.read.model.db;

import com.calvotia.read.ui.widget.read.ReaderConfig;

import storage.KeyValueStore;

import app.util.DensityUtils;

import com.calvotia.read.ui.widget.read.config.ColorsConfig;
import com.calvotia.read.ui.widget.read.config.FontConfig;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.calvotia.read.App;

public class ReadConfigManager extends KeyValueStore {

    private static volatile ReadConfigManager instance;
    private final String READ_TEXT_SIZE_KEY = "read_text_size_key";
    private final String READ_ROWS_SPACE_KEY = "read_rows_space_key";
    private final String READ_BRIGHTNESS_KEY = "read_brightness_key";
    private final String READ_PAGE_BG_KEY = "read_page_bg_key";
    private final String READ_TEXT_FONT_KEY = "read_text_font_key";
    private final String READ_SCROLL_WAY_KEY = "read_scroll_way_key";
    private final String READ_SCROLL_WAY_POLICY_KEY = "read_scroll_way_default_policy_key";
    private static final int READ_SCROLL_WAY_DEFAULT_POLICY_VERSION = 1;

    /**
     * Values kept under the scroll-way key; getScrollWay returns READ_SCROLL_WAY_SCROLL when
     * nothing has been saved.
     */
    public static final int READ_SCROLL_WAY_SCROLL = 0;
    public static final int READ_SCROLL_WAY_FLIP = 1;
    public static final int READ_SCROLL_WAY_SLIDE = 2;

    private final int defaultBrightness = 100;
    private final int defaultPageBg = 0;
    private final int defaultTextFont = 0;
    private final int defaultScrollWay = READ_SCROLL_WAY_SCROLL;

    private int defaultTextSize;
    private int defaultRowsSpace;
    /**
     * Inclusive bounds checked by setTextSize and setRowsSpace; a value outside them is rejected
     * without touching the store.
     */
    private final int maxTextSize = 80;
    private final int minTextSize = 30;
    private final int maxRowSpace = 80;
    private final int minRowSpace = 40;
    private ReaderConfig config;
    /**
     * Holds the current page background index: seeded from the store in the constructor and posted
     * again by every setPageBg call.
     */
    public MutableLiveData readPageBg = new MutableLiveData();


    public ReadConfigManager(){
        // Smaller screens get smaller default text size and row spacing
        if (App.instance.screenWidth < 1080) {
            defaultTextSize = 30;
            defaultRowsSpace = 40;
        }else{
            defaultTextSize = 45;
            defaultRowsSpace = 60;
        }

        int pageBg = getPageBg();
        // LiveData allows setValue only on the main thread, so a constructor running elsewhere
        // posts the value, and observers get it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            readPageBg.setValue(pageBg);
        } else {
            readPageBg.postValue(pageBg);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static ReadConfigManager getInstance() {
        if (instance == null) {
            synchronized (ReadConfigManager.class) {
                if (instance == null) {
                    instance = new ReadConfigManager();
                }
            }
        }
        return instance;
    }

    public final int getTextSize() {
        return getInt(READ_TEXT_SIZE_KEY, defaultTextSize);
    }

    public final boolean setTextSize(int textSize) {
        boolean result;

        // Both ends are accepted: 30 and 80 are stored, while 29 or 81 return false and keep the
        // previous size.
        if (textSize > maxTextSize || textSize < minTextSize) {
            return false;
        }

        putInt(READ_TEXT_SIZE_KEY, textSize);
        result = true;
        return result;
    }

    public final int getScrollWay() {
        return getInt(READ_SCROLL_WAY_KEY, defaultScrollWay);
    }

    /**
     * No range check here or in setReadBrightness; any int is stored as given.
     */
    public final void setScrollWay(int way) {
        putInt(READ_SCROLL_WAY_KEY, way);
    }

    public final int getTextFont() {
        return getInt(READ_TEXT_FONT_KEY, defaultTextFont);
    }

    public final void setTextFont(int font) {
        if (config != null) {
            String fontPath = FontConfig.fonts[font];
        }
        putInt(READ_TEXT_FONT_KEY, font);
    }

    public final int getRowsSpace() {
        int space;

        space = getInt(READ_ROWS_SPACE_KEY, defaultRowsSpace);
        return space;
    }

    public final boolean setRowsSpace(int rowsSpace) {
        boolean result;

        if (rowsSpace > maxRowSpace || rowsSpace < minRowSpace) {
            return false;
        }

        putInt(READ_ROWS_SPACE_KEY, rowsSpace);
        result = true;
        return result;
    }

    public final int getReadBrightness() {
        return getInt(READ_BRIGHTNESS_KEY, defaultBrightness);
    }

    public final void setReadBrightness(int brightness) {
        putInt(READ_BRIGHTNESS_KEY, brightness);
    }

    public final int getPageBg() {
        int bg;

        bg = getInt(READ_PAGE_BG_KEY, defaultPageBg);
        return bg;
    }

    public final void setPageBg(int bg) {
        if (config != null) {
            ColorsConfig colorsA = config.getColorsConfig();
            int i = ColorsConfig.textColors[bg];

            ColorsConfig colorsB = config.getColorsConfig();
            int i2 = ColorsConfig.bgColors[bg];
        }

        // postValue delivers asynchronously, so observers may get the new index after the store
        // write below has already happened.
        readPageBg.postValue(bg);

        putInt(READ_PAGE_BG_KEY, bg);
    }

    public final ReaderConfig getConfig() {
        if (config == null) {
            // Built once from the stored values; the text size, row spacing, background and font
            // read here stay fixed in the cached object until the process restarts.
            int textSize = this.getTextSize();
            int rowsSpace = this.getRowsSpace();
            int pageBg = this.getPageBg();
            int textFont = this.getTextFont();
            int brightness = getInt(READ_BRIGHTNESS_KEY, 100);

            int scrollWay = this.getScrollWay();

            ReaderConfig.Builder configBuilder = new ReaderConfig.Builder();
            DensityUtils.dpToPx(180.0F);

            // Colors of the stored page background
            int accentColor = ColorsConfig.bgColors[pageBg];
            int primaryColor = ColorsConfig.textColors[pageBg];
            int secondaryColor = ColorsConfig.seekBarColors[pageBg];
            configBuilder.colors = new ColorsConfig(primaryColor, primaryColor, accentColor, secondaryColor);

            // The stored font number is used directly as an index into FontConfig.fonts.
            String fontPath = FontConfig.fonts[textFont];
            ReaderConfig readerConfig = new ReaderConfig(0);
            readerConfig.colors = configBuilder.colors;
            readerConfig.setTextSize(textSize);
            readerConfig.setRowsSpace(rowsSpace);
            readerConfig.setTextFont(fontPath);
            config = readerConfig;
        }

        return config;
    }
}
