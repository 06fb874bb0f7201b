/*
 * Holds one audio file's display name and path, plus a mutable flag that the list adapter reads to
 * show or hide that row's play mark.
 */
package com.fensazo.ypbjq.model.bean;

public class Song {
    private String name;
    private String path;
    /**
     * Starts as false, so new rows have no mark.
     */
    private boolean xianshi;

    public Song(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isXianshi() {
        return xianshi;
    }

    public void setXianshi(boolean xianshi) {
        this.xianshi = xianshi;
    }
}
