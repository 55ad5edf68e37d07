/*
 * Holds one shared set of page geometry, reading settings and paints for the reader. initConfig
 * records view size and padding and derives the visible area. initReadConfig then reads the stored
 * settings from ReadConfigManager, and initPaint applies color, size and font to the paints. The
 * setters write a setting back through ReadConfigManager and refresh only the paints it affects;
 * they do nothing until initReadConfig has fetched the manager.
 */
package com.calvotia.read.ui.reader.provider;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.ReadConfigManager;

public class ChapterProvider {

    /**
     * bgColors, seekBarColors and textColors line up by the page background index, 0 to 3.
     */
    public static int[] bgColors = {0xffffffff, 0xfff2e9d6, 0xffcae4c7, 0xff141414};
    public static int[] seekBarColors = {R.drawable.r8_f5f6f7_bg, R.drawable.r8_eae0c9_bg, R.drawable.r8_bbdfb6_bg, R.drawable.r8_444444_bg};
    public static int[] textColors = {0xff000000, 0xff000000, 0xff000000, 0xff999999};
    /**
     * Indexed by the font setting; an empty entry makes initPaintTextFont fall back to
     * Typeface.DEFAULT.
     */
    public static String[] fonts = {"font/poppins_regular.ttf", "", "font/ibm_plex_serif_medium.otf"};

    /**
     * Created eagerly, and its fields are public and mutable, so every caller of getInstance
     * shares and can change the same values.
     */
    private static ChapterProvider instance = new ChapterProvider();
    private ReadConfigManager mReadConfigManager;
    public static ChapterProvider getInstance() {
        return instance;
    }

    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Padding defaults to 40 until initConfig replaces it.
     */
    public int paddingLeft = 40;
    public int paddingRight = 40;
    public int paddingBottom = 40;
    public int paddingTop = 40;

    public int visibleWidth = 0;
    public int visibleHeight = 0;


    public int lineSpacingExtra = 0;
    public int paragraphSpacing = 0;
    public int adsSpacing = 0;

    public int textColor = 0;
    public int textSize = 0;
    public String textFont;
    public int bgColor = 0;

    public TextPaint mMainBodyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Paint mMarginPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint mChapterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Paint mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint mChapterTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public void initConfig(int width, int height, int left, int right, int top, int bottom) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        // Example: width 1080 with 40 left and right gives 1000; height 1920 with 40 top and
        // bottom gives 1840.
        visibleWidth = viewWidth - paddingLeft - paddingRight;
        visibleHeight = viewHeight - paddingTop - paddingBottom;
        // Geometry is set before the settings, and this call also reloads the paints from the
        // stored settings.
        initReadConfig();

    }

    public void initReadConfig() {
        if (mReadConfigManager == null) {
            mReadConfigManager = ReadConfigManager.getInstance();
        }
        lineSpacingExtra = mReadConfigManager.getRowsSpace();
        // Truncated to int: a rows space of 25 gives 2.
        paragraphSpacing =(int)(lineSpacingExtra*0.1F);

        adsSpacing =mReadConfigManager.getConfig().getAdsSpace();

        int pageBg = mReadConfigManager.getPageBg();
        // The stored page background and font values index the arrays directly, so a value outside
        // their bounds throws ArrayIndexOutOfBoundsException.
        textColor = textColors[pageBg];

        textSize = mReadConfigManager.getTextSize();

        textFont = fonts[mReadConfigManager.getTextFont()];
        bgColor = bgColors[mReadConfigManager.getPageBg()];

        initPaint();
    }

    public void initPaint() {
        mBatteryPaint.setStrokeWidth(2);
        initPaintTextColor();
        initPaintTextSize();
        initPaintTextFont();
    }


    private void initPaintTextColor() {
        // A value of 0 counts as unset and leaves the paints with their previous colors.
        if (textColor != 0) {
            mMainBodyPaint.setColor(textColor);
            mChapterTitlePaint.setColor(textColor);
            mChapterPaint.setColor(textColor);
            mMarginPaint.setColor(textColor);
            mBatteryPaint.setColor(textColor);
        }
    }

    private void initPaintTextSize() {
        // Example: size 40 gives the title paint 20, the chapter paint 56 and the margin paint 24;
        // the battery paint keeps its size.
        if (textSize != 0) {
            mMainBodyPaint.setTextSize(textSize);
            mChapterTitlePaint.setTextSize(textSize * 0.5f);
            mChapterPaint.setTextSize(textSize * 1.4f);
            mMarginPaint.setTextSize(textSize * 0.6f);
        }
    }


    private void initPaintTextFont() {
        if (TextUtils.isEmpty(textFont)) {
            mMainBodyPaint.setTypeface(Typeface.DEFAULT);
            mChapterTitlePaint.setTypeface(Typeface.DEFAULT);
            mChapterPaint.setTypeface(Typeface.DEFAULT);
            mMarginPaint.setTypeface(Typeface.DEFAULT);
        } else {
            // A new Typeface is loaded from the assets path on each call.
            Typeface typeface =Typeface.createFromAsset(App.getContext().getAssets(),textFont);
            mMainBodyPaint.setTypeface(typeface);
            mChapterTitlePaint.setTypeface(typeface);
            mChapterPaint.setTypeface(typeface);
            mMarginPaint.setTypeface(typeface);
        }

    }

    public boolean setTextSize(int size){
        // The field and paints change only when the manager accepts the size; before
        // initReadConfig this returns false.
        if(mReadConfigManager!=null&&mReadConfigManager.setTextSize(size)){
            textSize =size;
            initPaintTextSize();
            return true;
        }
        return false;
    }

    public boolean setTextFont(int font){
        if(mReadConfigManager!=null){
            mReadConfigManager.setTextFont(font);
            // The font index is not checked here, so it must be valid for fonts.
            textFont =fonts[font];
            initPaintTextFont();
            return true;
        }
        return false;
    }





    public boolean setBgColor(int index) {
        if (mReadConfigManager != null) {
            mReadConfigManager.setPageBg(index);
            // bgColor is only stored; no paint uses it, and callers read the field.
            textColor = textColors[index];
            bgColor = bgColors[index];
            initPaintTextColor();

        }

        return false;
    }




    public Paint getChapterTitlePaint() {
        return mChapterTitlePaint;
    }

    public Paint getBatteryPaint() {
        return mBatteryPaint;
    }

    public Paint getChapterPaint() {
        return mChapterPaint;
    }

    public Paint getMarginPaint() {
        return mMarginPaint;
    }

    public Paint getMainBodyPaint() {
        return mMainBodyPaint;
    }


    public void setLeftRect(RectF leftRect) {
        this.leftRect = leftRect;
    }

    public void setRightRect(RectF rightRect) {
        this.rightRect = rightRect;
    }

    public void setCenterRect(RectF centerRect) {
        this.centerRect = centerRect;
    }

    public RectF getLeftRect() {
        return leftRect;
    }

    public RectF getRightRect() {
        return rightRect;
    }

    public RectF getCenterRect() {
        return centerRect;
    }

    /**
     * These rectangles are stored and returned as given, and stay null until their setters run.
     */
    private RectF leftRect, rightRect, centerRect;


}
