/*
 * Scans a QR code. While the activity is resumed, a runnable on the handler grabs a camera frame,
 * shows it and tries to decode it with zxing. It reposts itself every 300 ms until a decode ends
 * the activity. The result goes back through setResult as the extras result_type (1 read, 2 empty
 * or unreadable) and result_string. Pausing removes the pending runnable and resuming starts it
 * again.
 */
package com.meltetor.fxxt.common.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import camera.standin.FrameSource;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meltetor.fxxt.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码：每隔一段时间从相机取一帧用 zxing 解码，读到后带结果关闭页面。
 * 结果放在 extras：result_type（1 成功，2 解析失败）、result_string（二维码内容）。
 */
public class CaptureActivity extends AppCompatActivity {
    private static final long FRAME_INTERVAL = 300;
    /** 连续这么多帧找到了二维码却读不出内容，就按解析失败返回 */
    private static final int MAX_UNREADABLE = 3;
    private final Handler handler = new Handler();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private ImageView preview;
    private int unreadable;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = FrameSource.grabFrame();
            preview.setImageBitmap(frame);
            // Reposts only when decode did not finish the activity, so no scan runs after a
            // result.
            if (!decode(frame)) handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture_scan);
        preview = (ImageView) findViewById(R.id.capture_preview);
        // TRY_HARDER spends more time per frame for accuracy, and CHARACTER_SET tells zxing how to
        // decode byte-mode text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scan);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop while paused; onResume posts it again, and the unreadable count carries
        // over.
        handler.removeCallbacks(scan);
    }

    /** 解码一帧；返回 true 表示已带结果关闭页面 */
    private boolean decode(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        // A full-frame ARGB copy, which RGBLuminanceSource turns into greyscale for the binarizer.
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            String text = new QRCodeReader().decode(image, hints).getText();
            // A code that decodes to null or empty text still ends the scan, reported as type 2.
            finishWith(text == null || text.isEmpty() ? 2 : 1, text);
            return true;
        } catch (NotFoundException e) {
            // A frame with no code in view resets the streak, so only consecutive unreadable
            // frames count.
            unreadable = 0;
            return false;
        } catch (ChecksumException | FormatException e) {
            // With MAX_UNREADABLE 3, the first two failures return false to keep scanning, and the
            // third ends the scan as type 2 with empty text.
            if (++unreadable < MAX_UNREADABLE) return false;
            finishWith(2, "");
            return true;
        }
    }

    private void finishWith(int type, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", text);
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
