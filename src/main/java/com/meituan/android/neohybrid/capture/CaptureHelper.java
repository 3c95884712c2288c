package com.meituan.android.neohybrid.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;

import com.dianping.titans.js.JsHost;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Captures a view of the page's screen at the measure's size and quality and reports it under the bid:
 * the callback adds its fields to the result first.
 */
public class CaptureHelper {

    public static final String KEY_IMAGE = "capture_image";

    /** A capture's report fields. */
    public static class Result {
        public final HashMap<String, Object> params = new HashMap<>();
    }

    public interface Callback {
        void onCaptured(Result result);
    }

    public static void capture(JsHost host, View view, CaptureMeasure measure, Callback callback, String bid, String tag) {
        if (view == null || measure == null || !measure.isLegal()) {
            return;
        }
        Bitmap shot = Bitmap.createBitmap(measure.getCaptureWidth(), measure.getCaptureHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            canvas.scale((float) shot.getWidth() / view.getWidth(), (float) shot.getHeight() / view.getHeight());
            view.draw(canvas);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, measure.getCaptureQuality(), jpeg);
        byte[] bytes = jpeg.toByteArray();
        if (measure.isCaptureGzip()) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            } catch (IOException e) {
                return;
            }
            bytes = zipped.toByteArray();
        }
        Result result = new Result();
        result.params.put(KEY_IMAGE, Base64.encodeToString(bytes, Base64.NO_WRAP));
        result.params.put("capture_tag", tag);
        callback.onCaptured(result);
        AnalyseUtils.logEvent(bid, result.params);
    }
}
