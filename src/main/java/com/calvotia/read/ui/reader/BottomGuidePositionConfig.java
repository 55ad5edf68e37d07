/*
 * Immutable value holder for where the bottom guide's arrow and label sit, as width ratios and
 * gaps in dp. equals, hashCode and toString treat a constant arrow rotation of 0 as if it were a
 * fifth field.
 */
package com.calvotia.read.ui.reader;

/**
 * 底部引导的位置配置，箭头旋转角度固定为 0
 */
public final class BottomGuidePositionConfig {
    public final float arrowAnchorXRatio;
    public final float arrowBottomToCircleTopGapDp;
    public final float labelBottomToArrowTopGapDp;
    public final float labelCenterToArrowXRatio;

    public BottomGuidePositionConfig(float arrowAnchorXRatio, float arrowBottomToCircleTopGapDp, float labelBottomToArrowTopGapDp, float labelCenterToArrowXRatio) {
        this.arrowAnchorXRatio = arrowAnchorXRatio;
        this.arrowBottomToCircleTopGapDp = arrowBottomToCircleTopGapDp;
        this.labelBottomToArrowTopGapDp = labelBottomToArrowTopGapDp;
        this.labelCenterToArrowXRatio = labelCenterToArrowXRatio;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BottomGuidePositionConfig) {
                BottomGuidePositionConfig that = (BottomGuidePositionConfig) o;
                // Float.compare is used rather than ==, so NaN equals NaN and 0.0 differs from
                // -0.0. The rotation term compares two constants and is always true.
                if (Float.compare(arrowAnchorXRatio, that.arrowAnchorXRatio) == 0 && Float.compare(0.0F, 0.0F) == 0 && Float.compare(arrowBottomToCircleTopGapDp, that.arrowBottomToCircleTopGapDp) == 0 && Float.compare(labelBottomToArrowTopGapDp, that.labelBottomToArrowTopGapDp) == 0 && Float.compare(labelCenterToArrowXRatio, that.labelCenterToArrowXRatio) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The anchor ratio's hash times 31 is combined with the constant rotation, then each gap
        // is folded in, in order, by mixHash with 31. The label ratio's hash is added last without
        // a multiplier.
        int result = common.StringFormatter.mixHash(0.0F, Float.hashCode(arrowAnchorXRatio) * 31, 31);
        int result1 = common.StringFormatter.mixHash(arrowBottomToCircleTopGapDp, result, 31);
        int result2 = common.StringFormatter.mixHash(labelBottomToArrowTopGapDp, result1, 31);
        return Float.hashCode(labelCenterToArrowXRatio) + result2;
    }

    @Override
    public final String toString() {
        // Prints arrowRotationDegrees=0.0 as literal text, since rotation has no field.
        return "BottomGuidePositionConfig(arrowAnchorXRatio=" + arrowAnchorXRatio +
                ", arrowRotationDegrees=0.0, arrowBottomToCircleTopGapDp=" + arrowBottomToCircleTopGapDp +
                ", labelBottomToArrowTopGapDp=" + labelBottomToArrowTopGapDp +
                ", labelCenterToArrowXRatio=" + labelCenterToArrowXRatio + ")";
    }
}
