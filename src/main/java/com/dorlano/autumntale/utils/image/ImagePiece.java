package com.dorlano.autumntale.utils.image;

import android.graphics.Bitmap;

/**
 * One slice of a cut image: its position among the slices and its pixels.
 */
public class ImagePiece {
    /**
     * Zero-based position of the slice.
     */
    public int index;
    /**
     * Pixels of the slice.
     */
    public Bitmap bitmap;
}
