package com.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.vallaren.cloud.R;
import com.zxing.camera.CameraManager;
import com.zxing.view.ViewfinderView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The scan loop of a scan screen: preview frames go to a decode thread; a frame with a code comes
 * back to the screen's {@link CaptureActivityHolder#handleDecode}, a frame without one asks for the
 * next. {@code R.id.restart_preview} sent by the screen starts the loop again after a result.
 */
public final class CaptureActivityHandler extends Handler {

    /** The screen that shows the scan. */
    public interface CaptureActivityHolder {
        ViewfinderView getViewfinderView();

        void drawViewfinder();

        void handleDecode(Result result, Bitmap barcode);
    }

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;

    private final CaptureActivityHolder holder;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    /** Starts the preview and the loop at once. */
    public CaptureActivityHandler(CaptureActivityHolder holder) {
        this(null, holder);
        startPreview();
    }

    /** The loop starts with {@link #startPreview()}. */
    public CaptureActivityHandler(Activity activity, CaptureActivityHolder holder) {
        super(Looper.getMainLooper());
        this.holder = holder;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
    }

    public void startPreview() {
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            manager.startPreview();
        }
        running = true;
        requestFrame();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview || message.what == MSG_DECODE_FAILED) {
            if (running) {
                requestFrame();
            }
        } else if (message.what == MSG_DECODE_SUCCEEDED) {
            if (running) {
                holder.handleDecode((Result) message.obj, null);
            }
        }
    }

    /** Stops the loop and the decode thread; the screen then closes the camera. */
    public void quitSynchronously() {
        running = false;
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            manager.stopPreview();
        }
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(R.id.restart_preview);
    }

    private void requestFrame() {
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            manager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
        holder.drawViewfinder();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        CameraManager manager = CameraManager.get();
        if (manager != null && data != null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        manager.buildLuminanceSource(data, width, height))));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(MSG_DECODE_FAILED);
        }
    }
}
