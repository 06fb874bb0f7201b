package com.fensazo.ypbjq.utils;

public class FFmpegUtil {
    /** FFmpeg takes the output format from out's extension. */
    public static String[] transformAudio(String in, String out) {
        return new String[]{"ffmpeg", "-y", "-i", in, out};
    }
}
