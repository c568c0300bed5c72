/*
 * Glide bitmap transformation that center-crops the source to the target aspect ratio and draws it
 * as a rounded rectangle into an ARGB_8888 bitmap taken from Glide's pool. The corner radius is
 * scaled to the crop size, and corners flagged through setSquareCorners are painted back square.
 * The flags and radius are instance state read on every transform call, so set them before the
 * instance is used.
 */
package com.lantadex.huiyi.headlines.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Glide自定义裁切图片,实现圆角控制
 *
 * @Description 自定义裁切图片，实现圆角效果
 */
public class RoundedCornerTransformation implements Transformation<Bitmap> {

    /**
     * Taken from Glide at construction. It supplies the output bitmap, and it is passed to
     * BitmapResource.obtain so that resource can hand the bitmap back to it.
     */
    private BitmapPool bitmapPool;
    /**
     * Given in target pixels (outWidth by outHeight); transform rescales it to crop pixels.
     */
    private float radius;
    /**
     * All four flags start false, so every corner is rounded until setSquareCorners is called.
     */
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public RoundedCornerTransformation(Context context, float radius){
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * Only transform calls made after this one see the new flags.
     */
    public void setSquareCorners(boolean topLeft,boolean topRight,boolean bottomLeft,boolean bottomRight){
        this.squareTopLeft = topLeft;
        this.squareTopRight = topRight;
        this.squareBottomLeft = bottomLeft;
        this.squareBottomRight = bottomRight;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * 按目标宽高比居中裁切原图并绘制圆角，标记的角补成直角
     */
    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                               int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int scaledWidth ;
        int scaledHeight ;
        // Landscape target, where the source width is kept first. For a 200x100 target and a
        // 400x400 source, the crop is 400 wide by 0.5*400 = 200 high. For a 400x100 source that
        // height would be 200 > 100, so the height is capped at 100 and the width becomes 2*100 =
        // 200.
        if (outWidth > outHeight){
            scaledWidth = source.getWidth();
            scaledHeight = (int)((outHeight / (float) outWidth) * source.getWidth());
            if (scaledHeight > source.getHeight()){
                scaledHeight = source.getHeight();
                scaledWidth = (int)((outWidth/(float)outHeight) * source.getHeight());
            }
        }else if (outWidth < outHeight){
            scaledHeight = source.getHeight();
            scaledWidth = (int)((outWidth/(float)outHeight) * source.getHeight());
            if (scaledWidth > source.getWidth()){
                scaledWidth = source.getWidth();
                scaledHeight = (int)((outHeight / (float) outWidth) * source.getWidth());
            }
        }else {
            // A square target uses the shorter source side for both sides.
            scaledHeight = Math.min(source.getWidth(), source.getHeight());
            scaledWidth = scaledHeight;
        }

        // 圆角半径按裁切后的尺寸缩放，不修改原始半径
        float scaledRadius = radius * ((float)scaledHeight/(float)outHeight);


        // The output bitmap has the crop size, not the target size. With radius 10, outHeight 100
        // and a crop height of 200, the scaled radius is 20, keeping the same corner-to-height
        // proportion.
        Bitmap result = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        // This branch makes a fresh bitmap when the pool returns none of that size and config.
        if (result == null) {
            result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels; any area outside the source takes the edge pixels.
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // These are the offsets for a centered crop. For a 400x400 source and a 400x200 crop, dx
        // is 0 and dy is 100, so the shader is shifted up by 100 and source rows 100 to 300 fill
        // the bitmap.
        int dx = (source.getWidth() - scaledWidth) /2;
        int dy = (source.getHeight() -scaledHeight) /2;
        if (dx !=0 || dy !=0){
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rounded rectangle covers the whole output bitmap, so only its four corners are cut
        // away.
        RectF rectF = new RectF(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight());
        canvas.drawRoundRect(rectF, scaledRadius, scaledRadius, paint);
        // A square the size of the radius, drawn with the same shader, refills the area the
        // rounded corner removed and makes this corner square.
        if(this.squareTopLeft) {
            canvas.drawRect(0.0F, 0.0F, scaledRadius, scaledRadius, paint);
        }

        if(this.squareTopRight) {
            canvas.drawRect((float) canvas.getWidth() - scaledRadius, 0.0F, (float) canvas.getWidth(), scaledRadius, paint);
        }

        if(this.squareBottomLeft) {
            canvas.drawRect(0.0F, (float) canvas.getHeight() - scaledRadius, scaledRadius, (float) canvas.getHeight(), paint);
        }

        if(this.squareBottomRight) {
            canvas.drawRect((float) canvas.getWidth() - scaledRadius, (float) canvas.getHeight() - scaledRadius, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
        }

        // The bitmap is wrapped with the pool so it can return there when the resource is
        // recycled.
        return BitmapResource.obtain(result, bitmapPool);
    }
}
