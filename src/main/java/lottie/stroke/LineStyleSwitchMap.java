/*
 * Maps the ordinals of ShapeStroke's LineJoinType and LineCapType to fixed branch numbers 1 to 3,
 * so switch code can branch on these numbers instead of on raw ordinals.
 */
package lottie.stroke;

import com.airbnb.lottie.model.content.ShapeStroke;

// 枚举序号到 switch 分支的映射
public abstract class LineStyleSwitchMap {
    /**
     * Each array is sized to its enum's constant count when the class loads, and any slot not
     * assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType = new int[ShapeStroke.LineJoinType.values().length];
    public static final int[] $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType;

    static {
        // A NoSuchFieldError for a constant that is absent at runtime is swallowed, leaving that
        // slot 0 instead of failing class initialization.
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke.LineJoinType.BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke.LineJoinType.MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke.LineJoinType.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType = new int[ShapeStroke.LineCapType.values().length];
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke.LineCapType.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // ROUND maps to 2 here but to 3 in the join array; each array is indexed by its own
            // enum's ordinals.
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke.LineCapType.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke.LineCapType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
