/*
 * Single-method callback that takes a chunk's bytes, its md5 value, an offset, a time and the
 * whole-file md5, and returns a String; it may throw.
 */
package com.pelrotia.matchmaker.hongniang.im.upload.chunk;

import java.io.ByteArrayOutputStream;

public interface ChunkUploadCallback {
    String upload(ByteArrayOutputStream bos, String md5ItemValue, long offset, long systemTime, String fileCompeleteMd5) throws Exception;
}
