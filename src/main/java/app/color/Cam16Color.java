package app.color;

import android.graphics.Color;

import app.xyz.XyzColor;

public final class Cam16Color {
    /**
     * Degrees. fromArgb keeps this in [0, 360); fromJch stores whatever it is given.
     */
    public final float hue;

    public final float chroma;

    public final float lightness;

    /**
     * Both factories set this to 1.7·J/(1 + 0.007·J), so J = 50 gives 85 / 1.35 ≈ 62.96.
     */
    public final float brightness;

    /**
     * aStar and bStar are M*·cos(hue) and M*·sin(hue), where M* = ln(1 +
     * 0.0228·flRoot·chroma)·43.85965.
     */
    public final float aStar;

    public final float bStar;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Only the red, green and blue channels are read; the alpha channel of argb has no effect on
     * the result.
     */
    public static Cam16Color fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

        float red = ColorMath.linearize(Color.red(argb));
        float green = ColorMath.linearize(Color.green(argb));
        float blue = ColorMath.linearize(Color.blue(argb));

        // Linear RGB to XYZ
        float[][] rgbToXyz = ColorMath.RGB_TO_XYZ;
        float x = rgbToXyz[0][0] * red + rgbToXyz[0][1] * green + rgbToXyz[0][2] * blue;
        float y = rgbToXyz[1][0] * red + rgbToXyz[1][1] * green + rgbToXyz[1][2] * blue;
        float z = red * rgbToXyz[2][0] + green * rgbToXyz[2][1] + blue * rgbToXyz[2][2];

        // XYZ to cone responses
        float[][] xyzToCam = ColorMath.XYZ_TO_CAM_RGB;
        float rC = xyzToCam[0][0] * x + xyzToCam[0][1] * y + xyzToCam[0][2] * z;
        float gC = xyzToCam[1][0] * x + xyzToCam[1][1] * y + xyzToCam[1][2] * z;
        float bC = x * xyzToCam[2][0] + y * xyzToCam[2][1] + z * xyzToCam[2][2];

        float[] rgbD = viewingConditions.rgbD;
        float flRoot = viewingConditions.flRoot;
        float surroundFactor = viewingConditions.surroundFactor;
        float aw = viewingConditions.aw;

        // Chromatic adaptation and post-adaptation compression
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = viewingConditions.fl;
        // Each cone response becomes sign(x)·400·F/(F + 27.13), with F = (|x|·fl/100)^0.42. The
        // sign is kept, and the magnitude stays below 400.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        double bADouble = bA;
        float a = (float) (gA * -12.0 + rA * 11.0 + bADouble) / 11.0f;
        float b = (float) (rA + gA - bADouble * 2.0) / 9.0f;
        float u = (21.0f * bA + (rA * 20.0f + gA * 20.0f)) / 20.0f;
        float p2 = (rA * 40.0f + gA * 20.0f + bA) / 20.0f;

        float hue = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        // atan2 returns -180 to 180 degrees, so -30 is shifted to 330.
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }

        float hueRadians = 3.1415927f * hue / 180.0f;

        // J = 100·(p2·nbb/aw)^(z·surroundFactor). When p2·nbb equals aw, the base is 1 and J is
        // 100.
        float j = (float) Math.pow(p2 * viewingConditions.nbb / aw, viewingConditions.z * surroundFactor) * 100.0f;
        Math.sqrt(j / 100.0f);
        float awPlusFour = aw + 4.0f;

        // Hues below 20.14 are moved past 360 (10 becomes 370) before computing (cos(h' in radians
        // + 2) + 3.8)/4.
        float huePrime = hue < 20.14 ? 360.0f + hue : hue;
        float t = (float) (Math.cos(huePrime * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f
                * viewingConditions.nc
                * viewingConditions.ncb
                * (float) Math.sqrt(b * b + a * a)
                / (u + 0.305f);

        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma = alpha·sqrt(J/100), where alpha = (1.64 − 0.29^n)^0.73·t^0.9. toArgb inverts
        // this step.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * surroundFactor / awPlusFour);

        // 43.85965 is 1/0.0228. Zero chroma therefore gives M* = 0, and aStar and bStar become 0.
        float mStar = (float) Math.log(flRoot * chroma * 0.0228f + 1.0f) * 43.85965f;

        double hueRadiansDouble = hueRadians;
        float aStar = mStar * (float) Math.cos(hueRadiansDouble);
        float bStar = mStar * (float) Math.sin(hueRadiansDouble);

        return new Cam16Color(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), aStar, bStar);
    }

    /**
     * Keeps the given J, chroma and hue as they are, without normalizing the hue, and derives only
     * M*, a*, b* and the brightness field.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

        float surroundFactor = viewingConditions.surroundFactor;

        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float awPlusFour = viewingConditions.aw + 4.0f;
        float m = viewingConditions.flRoot * chroma;

        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surroundFactor / awPlusFour);

        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;

        double hueRadians = 3.1415927f * hue / 180.0f;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);

        return new Cam16Color(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), aStar, bStar);
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        float alpha;
        // Zero chroma or zero J gives alpha 0, which avoids dividing by sqrt(0) for black.
        if (this.chroma != 0.0f && this.lightness != 0.0f) {
            alpha = this.chroma / ((float) Math.sqrt(this.lightness / 100.0));
        } else {
            alpha = 0.0f;
        }

        double alphaDouble = alpha;

        float n = viewingConditions.n;
        float fl = viewingConditions.fl;
        // Undoes alpha = (1.64 − 0.29^n)^0.73·t^0.9 by raising the quotient to 1/0.9.
        float t = (float) Math.pow(alphaDouble / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
        double radians = (this.hue * 3.1415927f) / 180.0f;
        float eHue = ((float) (Math.cos(2.0 + radians) + 3.8)) * 0.25f;
        // Inverse of the J formula in fromArgb: ac = aw·(J/100)^(1/(surroundFactor·z)).
        float ac = viewingConditions.aw
                * (float) Math.pow(this.lightness / 100.0, 1.0 / viewingConditions.surroundFactor / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * sin + (11.0f * t * cos + p1 * 23.0f));

        // With chroma 0, t and gamma are 0, so all three cone responses below equal p2·460/1403,
        // which is a neutral gray.
        float aComponent = cos * gamma;
        float bComponent = gamma * sin;

        // Post-adaptation cone responses
        float p2Scaled = p2 * 460.0f;
        float rA = (288.0f * bComponent + (451.0f * aComponent + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * aComponent - 261.0f * bComponent) / 1403.0f;
        float bA = (p2Scaled - aComponent * 220.0f - bComponent * 6300.0f) / 1403.0f;

        // Undo the compression
        float flScale = 100.0f / fl;
        // Raises |x|·27.13/(400 − |x|) to 1/0.42. When |x| exceeds 400 the ratio turns negative,
        // and Math.max clamps it to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);

        // Undo the chromatic adaptation
        float[] rgbD = viewingConditions.rgbD;
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];

        // Cone responses back to XYZ
        float[][] camToXyz = ColorMath.CAM_RGB_TO_XYZ;
        float x = camToXyz[0][0] * rF + camToXyz[0][1] * gF + camToXyz[0][2] * bF;
        float y = camToXyz[1][0] * rF + camToXyz[1][1] * gF + camToXyz[1][2] * bF;
        float z = rF * camToXyz[2][0] + gF * camToXyz[2][1] + bF * camToXyz[2][2];
        return XyzColor.toArgb(x, y, z);
    }
}
