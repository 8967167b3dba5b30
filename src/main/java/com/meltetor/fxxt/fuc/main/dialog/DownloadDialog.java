/*
 * Runs one download attempt at a time. onCreateView starts download(), whose okhttp callback runs
 * off the main thread and passes every screen update through handler. save() streams the body into
 * the file from apkFile() and posts percent steps as it goes. Success leads to downloaded(), which
 * launches the installer, and each failure path goes through failed(), whose retry button calls
 * download() again. onDestroyView cancels the call and clears queued posts.
 */
package com.meltetor.fxxt.fuc.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meltetor.fxxt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新: downloads the apk at "url" with okhttp into the app's own download folder, showing the
 * progress, then hands it to the package installer (through the FileProvider
 * "<package>.fileprovider" on Android 7 and later). The update is forced, so the dialog cannot be
 * cancelled; a failed download offers 重新下载.
 */
public class DownloadDialog extends DialogFragment {

    /**
     * Bound to the main looper, so posts from okhttp's background thread touch views only on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The current request, replaced by each download() call and cancelled in onDestroyView.
     */
    private Call call;
    private TextView title;
    private ProgressBar progress;
    private TextView percent;
    private Button retry;

    /**
     * The url is kept in the arguments so it survives the fragment being recreated, and download()
     * reads it back on every attempt.
     */
    public static DownloadDialog newInstance(String url) {
        DownloadDialog dialog = new DownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_download, container, false);
        title = (TextView) view.findViewById(R.id.download_title);
        progress = (ProgressBar) view.findViewById(R.id.download_progress);
        percent = (TextView) view.findViewById(R.id.download_percent);
        retry = (Button) view.findViewById(R.id.download_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        download();
        return view;
    }

    private void download() {
        String url = getArguments().getString("url");
        retry.setVisibility(View.GONE);
        title.setText("正在下载新版本");
        showProgress(0);
        Request request;
        // The builder throws a RuntimeException for a url it cannot parse, and that case is
        // reported without making any request.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            failed("下载地址无效");
            return;
        }
        final File file = apkFile(url);
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancel from onDestroyView also arrives here, and this check keeps it from
                // being shown as a failure.
                if (!call.isCanceled()) {
                    failed("下载失败，请检查网络");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply such as 404 is shown with its status code, and save is not
                    // called.
                    if (!response.isSuccessful()) {
                        failed("下载失败(" + response.code() + ")");
                        return;
                    }
                    // save runs on this background thread, so the whole body is on disk before the
                    // install step is posted.
                    save(response.body(), file);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloaded(file);
                        }
                    });
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        failed("下载失败，请检查网络");
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private File apkFile(String url) {
        Context context = getActivity();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        return new File(dir, name);
    }

    /**
     * Runs on okhttp's thread: copies the body into file and reports the progress as it goes.
     * Without a known length the bar stays at 0 until the end.
     */
    private void save(ResponseBody body, File file) throws IOException {
        long total = body.contentLength();
        long done = 0;
        int shown = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // The product is computed in long so large files cannot overflow it. For a
                // 2,000,000 byte body, 8192 bytes done gives 819200 / 2000000 = 0, and 1,000,000
                // bytes gives 50.
                final int now = total > 0 ? (int) (done * 100 / total) : 0;
                // A post happens only when the whole percent changes; shown starts at -1, so the
                // first chunk always posts.
                if (now != shown) {
                    shown = now;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(now);
                        }
                    });
                }
            }
        } finally {
            out.close();
        }
    }

    private void showProgress(int value) {
        // progress is nulled in onDestroyView, so updates posted after the views are gone stop
        // here.
        if (progress == null) return;
        progress.setProgress(value);
        percent.setText(value + "%");
    }

    private void failed(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A failure can be posted after the dialog has left its activity, and isAdded
                // skips it then.
                if (!isAdded()) return;
                title.setText(message);
                retry.setVisibility(View.VISIBLE);
            }
        });
    }

    private void downloaded(File file) {
        if (!isAdded()) return;
        showProgress(100);
        title.setText("下载完成，正在安装");
        Context context = getActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            // The dialog is dismissed only after startActivity succeeds, so a failed launch leaves
            // it on screen with retry.
            dismissAllowingStateLoss();
        } catch (RuntimeException e) {
            title.setText("安装失败，安装包已保存到：" + file.getAbsolutePath());
            retry.setVisibility(View.VISIBLE);
            Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        if (call != null) {
            call.cancel();
        }
        // Drops queued progress, failure and install posts that are still waiting on the main
        // looper.
        handler.removeCallbacksAndMessages(null);
        progress = null;
        super.onDestroyView();
    }
}
