/*
 * Shows a QR code built from the mobile number given to newInstance, with the number below it, in
 * a title-less dialog with a transparent window. onCreateView reads the number from the arguments
 * and encodes it with createQRCode. When there is no number or encoding fails, it hides the image
 * and tips and shows a login hint instead. The close button dismisses the dialog.
 */
package com.meltetor.fxxt.fuc.user.fragmentdialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meltetor.fxxt.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的二维码: a QR code whose content is the member's bare mobile, which RegisterActivity's scan
 * puts into the referrer field. Without a mobile (not logged in or not loaded yet) it says so.
 */
public class EWMDialog extends DialogFragment {

    /**
     * Requested width and height of the code in pixels; the writer scales the matrix to this size.
     */
    private static final int SIZE = 480;

    /**
     * The number travels in the arguments bundle, so it survives the fragment being recreated;
     * null or empty leads to the hint.
     */
    public static EWMDialog newInstance(String mobile) {
        EWMDialog dialog = new EWMDialog();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_ewm, container, false);
        String mobile = getArguments().getString("mobile");
        ImageView img = (ImageView) view.findViewById(R.id.ewm_img);
        TextView mobileTv = (TextView) view.findViewById(R.id.ewm_mobile);
        // A null bitmap covers both a missing number and a failed encode, so one branch handles
        // both.
        Bitmap bitmap = mobile == null || mobile.isEmpty() ? null : createQRCode(mobile);
        if (bitmap == null) {
            img.setVisibility(View.GONE);
            view.findViewById(R.id.ewm_tips).setVisibility(View.GONE);
            mobileTv.setText("暂无手机号，请登录后再试");
        } else {
            img.setImageBitmap(bitmap);
            mobileTv.setText(mobile);
        }
        view.findViewById(R.id.ewm_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Renders the matrix into an opaque bitmap with one pixel per cell, set cells black and the
     * rest white. Returns null when encoding throws WriterException.
     */
    static Bitmap createQRCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module instead of the library's default of four lets the code fill
        // more of the image.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are stored row by row, so (x, y) sits at index y * width + x. For example, in
            // a 480-wide matrix, (2, 1) is index 482.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
