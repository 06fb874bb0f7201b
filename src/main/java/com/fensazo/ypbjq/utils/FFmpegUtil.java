/*
 * Builds ffmpeg arguments that convert in to out and overwrite out if it exists. The extension of
 * out selects the format.
 */
package com.fensazo.ypbjq.utils;

public class FFmpegUtil {
    public static String[] transformAudio(String in, String out) {
        return new String[]{"ffmpeg", "-y", "-i", in, out};
    }
}
