/*
 * Holds one selectable track: title, artists text, audio and image URLs fixed at construction,
 * plus a local file that is null until setFile attaches one.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track.tracks;

import java.io.File;

public class Track {

    private String title;
    private String artists;
    private String audioUrl;
    private String imageUrl;
    /**
     * The only mutable field, so a File set on a shared instance is visible to every holder of
     * that Track.
     */
    private File file;


    public Track(String title, String artists, String audioUrl, String imageUrl) {
        this.title = title;
        this.artists = artists;
        this.audioUrl = audioUrl;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getArtists() {
        return artists;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
