package com.pelrotia.matchmaker.mk.image;

/**
 * The web kit's image loader; see {@link com.pelrotia.matchmaker.mk.base.MKImageLoader}.
 */
public class MKImageLoader extends com.pelrotia.matchmaker.mk.base.MKImageLoader {
}
