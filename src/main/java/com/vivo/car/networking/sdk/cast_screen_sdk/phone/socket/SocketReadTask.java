/*
 * Streams bytes from a local TCP socket on its own HandlerThread and hands each chunk, with the
 * stream's AudioConfig, to an AudioReadCallback. create connects and registers the task in a
 * static list so stopByPort can find it by port, and start posts run to a new thread. run calls
 * onStart and reads until the running flag drops. On exit it always closes the socket and thread
 * and removes the task from the list before calling onStop.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.AudioReadCallback;
import com.vivo.car.networking.sdk.util.CarLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SocketReadTask implements Runnable {
    private static final String TAG = "SocketReadTask";
    private static final int READ_TIMEOUT_MS = 2000;
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_WINDOW_MS = 5_000L; // 5秒窗口
    private AudioReadCallback audioCallback;
    private AtomicBoolean running = new AtomicBoolean(false);
    private AtomicBoolean stopped = new AtomicBoolean(false);
    private InputStream inputStream;
    private Socket socket;
    private AudioConfig audioConfig;
    private HandlerThread readThread;
    private int port;
    private static final ArrayList<SocketReadTask> sInstances = new ArrayList<>();

    private int readSize;

    private String label;
    /**
     * -1 means nothing has been read since start; onReadFail then skips the time-window check, so
     * only the retry count can stop the loop.
     */
    private long lastReadTime = -1L;
    private int retryCount = 0;

    public SocketReadTask(AudioConfig audioConfig, int port) throws IOException {
        this.audioConfig = audioConfig;
        this.port = port;
        this.socket = new Socket("localhost", port);
        // Connecting here means an unreachable port throws at once and create returns null. The 2
        // s timeout turns each idle read into an IOException, so the loop rechecks running and
        // abort takes effect within about 2 s.
        this.socket.setSoTimeout(READ_TIMEOUT_MS);
        this.inputStream = socket.getInputStream();
    }

    private void close() {
        running.set(false);
        // running is cleared on every call, but stopped makes the release and the list removal run
        // only once.
        if (stopped.getAndSet(true)) return;
        CarLog.debug(TAG, "close()");
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            CarLog.errorWithThrowable(TAG, "", e);
        }
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            CarLog.errorWithThrowable(TAG, "", e);
        }
        try {
            if (readThread != null) readThread.quit();
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "", e);
        }
        synchronized (sInstances) {
            sInstances.remove(this);
        }
    }

    /**
     * Returns null when the connection fails; otherwise the task stays registered for stopByPort
     * until close removes it.
     */
    public static SocketReadTask create(AudioConfig audioConfig, int port, AudioReadCallback victory) {
        try {
            SocketReadTask e = new SocketReadTask(audioConfig, port);
            e.setAudioCallback(victory);
            synchronized (sInstances){
                sInstances.add(e);
            }
            return e;
        } catch (IOException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            return null;
        }
    }


    public static void stopByPort(int port){
        SocketReadTask task = null;
        synchronized (sInstances){
            for(SocketReadTask s : sInstances){
                if(s.port == port){
                    task = s;
                    break;
                }
            }
        }
        if(task != null){
            task.abort();
        }
    }

    private void notifyStop() {
        if (audioCallback != null) {
            try {
                audioCallback.onStop(audioConfig);
            } catch (Exception audioException) {
            }
        }
    }

    /**
     * Example: timeouts, with data last read at t=0. Failures at 2 s and 4 s give counts 1 and 2
     * while still inside the 5 s window, so reading goes on. The third, at 6 s, reaches
     * MAX_RETRIES and stops the loop. Any data in between resets both the count and the clock.
     * Non-retry failures stop at once.
     */
    private void onReadFail(boolean checkRetry, String text) {
        CarLog.error(TAG, "onReadFail checkRetry=" + checkRetry + ", reason=" + text + ", port=" + port);
        if (checkRetry) {
            retryCount++;
            if (retryCount >= MAX_RETRIES) {
                // 连续次数多，停
                running.set(false);
            } else if (lastReadTime > 0) {
                long now = SystemClock.elapsedRealtime();

                if (now - lastReadTime > RETRY_WINDOW_MS) {
                    // 时间窗口也耗尽，停
                    running.set(false);
                }
            }
        } else {
            // 不允许重试 直接停
            running.set(false);
        }
    }


    private void notifyStart() {
        if (audioCallback != null) {
            try {
                audioCallback.onStart(audioConfig);
            } catch (Exception audioException) {
            }
        }
    }

    private void onDataRead(byte[] bytes) {
        retryCount = 0;
        lastReadTime = SystemClock.elapsedRealtime();
        if (audioCallback != null) {
            try {
                this.audioCallback.onData(bytes, audioConfig);
            } catch (Exception e) {
                CarLog.errorWithThrowable(TAG, "", e);
            }
        }
    }

    public void start(int i) {
        // getAndSet makes a second start a no-op while running; the thread is created and run
        // posted only while readThread is null.
        if (running.getAndSet(true)) {
            return;
        }
        this.readSize = i;
        retryCount = 0;
        lastReadTime = -1L;
        if(readThread == null){
            readThread = new HandlerThread("CAR-SocketReadThread");
            readThread.start();
            new Handler(readThread.getLooper()).post(this);
        }
    }

    @Override
    public void run() {
        try {
            notifyStart();
            while (running.get()) {
                int readLen;
                int bufSize = this.readSize;

                // A fresh buffer per read lets a callback keep the array. Short reads are copied
                // to an exact-length array, so 1000 of 4096 bytes gives a 1000-byte array. A
                // readSize of 0 makes read return 0, which counts as "no data" and stops.
                byte[] buf =  new byte[bufSize];

                try {
                    readLen = inputStream.read(buf);
                    if (readLen > 0) {
                        if (readLen < bufSize) {
                            byte[] cut = new byte[readLen];
                            System.arraycopy(buf, 0, cut, 0, readLen);
                            buf = cut;
                        }
                        onDataRead(buf);
                    } else {
                        onReadFail(false, "no data");
                    }
                } catch (SocketException ignore) {
                    onReadFail(false, "SocketException");
                } catch (IOException e) {
                    onReadFail(true, "IOException");
                }
            }
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "", e);
        } finally {
            // close runs first, so onStop fires after the socket is released and the task has left
            // the list.
            close();
            notifyStop();
        }
    }

    /**
     * Forces the count to the limit and clears running; the loop ends once the current read
     * returns, which a 2 s timeout guarantees.
     */
    public void abort() {
        retryCount = MAX_RETRIES;
        running.set(false);
    }

    public void setAudioCallback(AudioReadCallback victory) {
        this.audioCallback = victory;
    }
}
