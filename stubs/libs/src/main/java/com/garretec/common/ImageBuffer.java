// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// the pixels behind an Image: 8-bit channels, rows packed without padding.
package com.garretec.common;

final class ImageBuffer {
    final int width;
    final int height;
    final int channels;
    final byte[] pixels;

    ImageBuffer(int width, int height, int channels) {
        if (width < 0 || height < 0 || channels <= 0) {
            throw new IllegalArgumentException("Bad image size " + width + "x" + height + "x" + channels);
        }
        this.width = width;
        this.height = height;
        this.channels = channels;
        this.pixels = new byte[width * height * channels];
    }

    ImageBuffer copy() {
        ImageBuffer copy = new ImageBuffer(width, height, channels);
        System.arraycopy(pixels, 0, copy.pixels, 0, pixels.length);
        return copy;
    }

    /** Clockwise quarter turns. */
    ImageBuffer rotate90(int times) {
        int turns = ((times % 4) + 4) % 4;
        ImageBuffer src = this;
        for (int t = 0; t < turns; t++) {
            ImageBuffer dst = new ImageBuffer(src.height, src.width, channels);
            for (int y = 0; y < src.height; y++) {
                for (int x = 0; x < src.width; x++) {
                    // (x, y) moves to column height-1-y, row x.
                    int from = (y * src.width + x) * channels;
                    int to = (x * dst.width + (src.height - 1 - y)) * channels;
                    System.arraycopy(src.pixels, from, dst.pixels, to, channels);
                }
            }
            src = dst;
        }
        return turns == 0 ? copy() : src;
    }

    ImageBuffer crop(int x, int y, int w, int h) {
        if (x < 0 || y < 0 || w < 0 || h < 0 || x + w > width || y + h > height) {
            throw new IllegalArgumentException("Crop rectangle (" + x + ", " + y + ", " + w + ", " + h
                    + ") is outside the " + width + "x" + height + " image");
        }
        ImageBuffer dst = new ImageBuffer(w, h, channels);
        for (int row = 0; row < h; row++) {
            System.arraycopy(pixels, ((y + row) * width + x) * channels, dst.pixels, row * w * channels, w * channels);
        }
        return dst;
    }

    /** Pixels as ARGB ints (gray, RGB and RGBA buffers). */
    int[] toArgb() {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            int p = i * channels;
            int r = pixels[p] & 0xff;
            int g = channels >= 3 ? pixels[p + 1] & 0xff : r;
            int b = channels >= 3 ? pixels[p + 2] & 0xff : r;
            int a = channels == 4 ? pixels[p + 3] & 0xff : 0xff;
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        return argb;
    }
}
