package io.microshow.rxffmpeg;

/** Stand-in for RxFFmpeg's subscriber; called on the main thread. */
public abstract class RxFFmpegSubscriber {
    public abstract void onFinish();

    public void onProgress(int progress, long progressTime) {
    }

    public void onCancel() {
    }

    public void onError(String message) {
    }
}
