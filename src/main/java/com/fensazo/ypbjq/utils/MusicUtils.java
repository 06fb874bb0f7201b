/*
 * Collects audio files by walking a folder under external storage depth first and matching file
 * names by extension, ignoring case.
 */
package com.fensazo.ypbjq.utils;

import android.content.Context;
import android.os.Environment;

import com.fensazo.ypbjq.model.bean.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicUtils {
    /** The audio files under external storage + folder, subfolders included. */
    public static List<Song> getAppointMusic(Context context, String folder) {
        List<Song> songs = new ArrayList<>();
        find(new File(Environment.getExternalStorageDirectory(), folder), songs);
        return songs;
    }

    private static void find(File dir, List<Song> songs) {
        File[] files = dir.listFiles();
        // listFiles returns null for a folder that is missing or cannot be read, so such a source
        // gives an empty list instead of throwing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                find(file, songs);
            } else if (file.getName().matches("(?i).+\\.(mp3|aac|m4a|wma|wav|flac)")) {
                songs.add(new Song(file.getName(), file.getPath()));
            }
        }
    }
}
