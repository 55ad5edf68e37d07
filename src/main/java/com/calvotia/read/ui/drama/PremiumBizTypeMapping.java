/*
 * Builds, once at class load, a table from each PrivateService.PremiumBizType ordinal to a case
 * number from 1 to 7 for switch statements over that library enum. The numbers follow the order
 * PreRenderOption, MediaLoader, PremiumAbrStrategy, H265Adaptive, DashSupport, EXTSubtitle,
 * H266Support.
 */
package com.calvotia.read.ui.drama;

import com.aliyun.private_service.PrivateService;

public abstract class PremiumBizTypeMapping {
    public static final int[] $SwitchMap$com$aliyun$private_service$PrivateService$PremiumBizType;

    static {
        // Sized to the library enum's constant count at run time.
        int[] map = new int[PrivateService.PremiumBizType.values().length];
        // Each lookup has its own try, so a constant the library lacks throws NoSuchFieldError
        // that leaves only its slot at 0, which no case matches.
        try {
            map[PrivateService.PremiumBizType.PreRenderOption.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PrivateService.PremiumBizType.MediaLoader.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PrivateService.PremiumBizType.PremiumAbrStrategy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PrivateService.PremiumBizType.H265Adaptive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PrivateService.PremiumBizType.DashSupport.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PrivateService.PremiumBizType.EXTSubtitle.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PrivateService.PremiumBizType.H266Support.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$aliyun$private_service$PrivateService$PremiumBizType = map;
    }
}
