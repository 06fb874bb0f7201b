/*
 * Unlike RxFFmpeg, which runs ffmpeg in-process and reports progress, this stub starts an external
 * process and never calls onProgress or onCancel.
 */
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Stand-in for RxFFmpeg: runs the command line (cmd[0] "ffmpeg") with the machine's ffmpeg. */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    public Run runCommandRxJava(String[] cmd) {
        return subscriber -> new Thread(() -> {
            String last = "";
            boolean ok = false;
            try {
                Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
                for (String line; (line = out.readLine()) != null; ) {
                    last = line;
                }
                ok = p.waitFor() == 0;
            } catch (Exception e) {
                last = e.toString();
            }
            String message = last;
            boolean finished = ok;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (finished) subscriber.onFinish(); else subscriber.onError(message);
            });
        }).start();
    }

    public interface Run {
        void subscribe(RxFFmpegSubscriber subscriber);
    }
}
