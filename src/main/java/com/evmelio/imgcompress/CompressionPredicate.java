package com.evmelio.imgcompress;

/**
 * @description: 判断目标图片是否需要压缩
 */

public interface CompressionPredicate {

    /**
     * Determines if the image needs to be compressed.
     *
     * @param path The path of the image.
     */
    boolean apply(String path);

}
