// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// SWIG-style handle of an image kept in jnicommonJNI: made from a Base64-encoded picture, a raw
// RGBA buffer or a YUV_420_888 camera frame (turned into RGB), rotated and cropped in place, and
// written back as Base64 PNG.
package com.garretec.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Image {
    protected transient boolean swigCMemOwn;
    private transient long nativePtr;

    public Image(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        nativePtr = cPtr;
    }

    private Image(ImageBuffer buffer) {
        this(jnicommonJNI.register(buffer), true);
    }

    public static long getCPtr(Image image) {
        return (image == null) ? 0 : image.nativePtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (nativePtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                jnicommonJNI.delete_Image(nativePtr);
            }
            nativePtr = 0;
        }
    }

    private ImageBuffer buffer() {
        return jnicommonJNI.get(nativePtr, ImageBuffer.class);
    }

    private void replace(ImageBuffer buffer) {
        // The pointer stays the same, so other handles on this image see the change.
        jnicommonJNI.registerAt(nativePtr, buffer);
    }

    /** Decodes a Base64-encoded picture file (PNG, JPEG...) into an RGBA image. */
    public static Image FromBase64Buffer(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Base64 buffer holds no decodable image");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        ImageBuffer buffer = new ImageBuffer(width, height, 4);
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            buffer.pixels[i * 4] = (byte) (c >> 16);
            buffer.pixels[i * 4 + 1] = (byte) (c >> 8);
            buffer.pixels[i * 4 + 2] = (byte) c;
            buffer.pixels[i * 4 + 3] = (byte) (c >>> 24);
        }
        return new Image(buffer);
    }

    /** Copies a raw buffer whose rows are {@code stride} bytes apart; only 8-bit channels are read. */
    public static Image FromBufferExtended(byte[] data, int width, int height, int stride,
                                           ImagePixelFormat format, int bytesPerChannel) {
        if (bytesPerChannel != 1) {
            throw new IllegalArgumentException("Only 1 byte per channel is supported, got " + bytesPerChannel);
        }
        int rowBytes = width * format.channels;
        if (stride < rowBytes || height > 0 && data.length < (long) stride * (height - 1) + rowBytes) {
            throw new IllegalArgumentException("Buffer too small for " + width + "x" + height + " " + format);
        }
        ImageBuffer buffer = new ImageBuffer(width, height, format.channels);
        for (int row = 0; row < height; row++) {
            System.arraycopy(data, row * stride, buffer.pixels, row * rowBytes, rowBytes);
        }
        return new Image(buffer);
    }

    /** Converts a YUV 4:2:0 frame (chroma subsampled 2x2) to RGB with the BT.601 video-range formula. */
    public static Image FromYUV(byte[] y, byte[] u, byte[] v, YUVDimensions dims) {
        if (dims.width <= 0 || dims.height <= 0) {
            throw new IllegalArgumentException("Bad frame size " + dims.width + "x" + dims.height);
        }
        ImageBuffer buffer = new ImageBuffer(dims.width, dims.height, 3);
        for (int row = 0; row < dims.height; row++) {
            for (int col = 0; col < dims.width; col++) {
                int luma = (y[row * dims.yRowStride + col * dims.yPixelStride] & 0xff) - 16;
                int cb = (u[(row / 2) * dims.uRowStride + (col / 2) * dims.uPixelStride] & 0xff) - 128;
                int cr = (v[(row / 2) * dims.vRowStride + (col / 2) * dims.vPixelStride] & 0xff) - 128;
                int c = 1192 * Math.max(luma, 0);
                int p = (row * dims.width + col) * 3;
                buffer.pixels[p] = clamp((c + 1634 * cr) >> 10);
                buffer.pixels[p + 1] = clamp((c - 833 * cr - 400 * cb) >> 10);
                buffer.pixels[p + 2] = clamp((c + 2066 * cb) >> 10);
            }
        }
        return new Image(buffer);
    }

    private static byte clamp(int value) {
        return (byte) Math.min(255, Math.max(0, value));
    }

    /** Turns the image clockwise by {@code times} quarter turns. */
    public void Rotate90(int times) {
        replace(buffer().rotate90(times));
    }

    /** Keeps only the part inside the rectangle, which must lie within the image. */
    public void Crop(Rectangle rect) {
        if (rect == null) {
            throw new NullPointerException("Rectangle reference is null");
        }
        int[] r = rect.values();
        replace(buffer().crop(r[0], r[1], r[2], r[3]));
    }

    /** The image as a Base64-encoded PNG. */
    public MutableString GetBase64String() {
        ImageBuffer buffer = buffer();
        Bitmap bitmap = Bitmap.createBitmap(buffer.toArgb(), buffer.width, buffer.height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return new MutableString(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }
}
