package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.mapsdk.maps.MapView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 地图标记的视图
 */
public final class MarkerViewFactory {
    private MarkerViewFactory() {
    }

    /** 只显示一张图片的标记视图 */
    public static View createView(Context context, int drawableRes) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawableRes);
        return view;
    }

    /** 门脸图标记：框内是门脸图（未载入时为空框），有评论时下方带提示角标 */
    public static View createFrontView(Context context, Bitmap front, int frameRes, int tipRes, boolean hasComment) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundResource(frameRes);
        ImageView image = new ImageView(context);
        if (front != null) {
            image.setImageBitmap(front);
        }
        frame.addView(image);
        view.addView(frame);
        if (hasComment) {
            view.addView(createView(context, tipRes));
        }
        return view;
    }

    /** 报错截图：页面截图叠在地图截图上（地图在其视图的位置），去掉底部被面板盖住的 coveredHeight */
    public static Bitmap mergeScreenShot(Bitmap decor, View root, Bitmap map, MapView mapView, int coveredHeight) {
        int width = root.getWidth() > 0 ? root.getWidth() : map.getWidth();
        int height = root.getHeight() > 0 ? root.getHeight() : map.getHeight();
        Bitmap merged = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        int[] rootPos = new int[2];
        int[] mapPos = new int[2];
        root.getLocationOnScreen(rootPos);
        mapView.getLocationOnScreen(mapPos);
        canvas.drawBitmap(map, mapPos[0] - rootPos[0], mapPos[1] - rootPos[1], null);
        if (decor != null) {
            canvas.drawBitmap(decor, 0, 0, null);
        }
        int keep = merged.getHeight() - Math.max(coveredHeight, 0);
        return keep > 0 && keep < merged.getHeight() ? Bitmap.createBitmap(merged, 0, 0, merged.getWidth(), keep) : merged;
    }

    /** 读一张本地图片（文件路径或 content/file URI） */
    public static Bitmap decodeBitmap(Context context, String path) throws java.io.IOException {
        if (path.startsWith("content:") || path.startsWith("file:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(path);
    }

    /** 缩到宽不过 maxWidth，再降 JPEG 质量直到不过 maxKb（千字节） */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth, long maxKb) {
        Bitmap scaled = bitmap;
        if (bitmap.getWidth() > maxWidth) {
            scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
        }
        int quality = 90;
        byte[] bytes = toJpeg(scaled, quality);
        while (bytes.length > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes = toJpeg(scaled, quality);
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return toJpeg(bitmap, 90);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
