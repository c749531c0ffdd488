/*
 * Builds an mp4 from the video tracks of one file and the audio tracks of another, using
 * mp4parser; tracks of any other kind are left out. A sound file named .mp3 is read as one raw MP3
 * track, and any other sound file is parsed as an mp4 container for its "soun" tracks.
 */
package com.zalvelin.android.home.gallery_updated.camera;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the video track of a recorded clip with the audio of a sound file (an mp4/m4a, or an mp3
 * song) into one mp4.
 */
public class Muxer {

    public File mux(File videoFile, File trackFile, File outputFile) throws Exception {
        Movie video = MovieCreator.build(videoFile.getAbsolutePath());
        List<Track> tracks = new ArrayList<>();
        for (Track track : video.getTracks()) {
            // Handler "vide" marks video tracks, so audio recorded with the clip is dropped and
            // replaced by the sound file's audio.
            if ("vide".equals(track.getHandler())) {
                tracks.add(track);
            }
        }
        tracks.addAll(audioTracks(trackFile));

        Movie result = new Movie();
        for (Track track : tracks) {
            result.addTrack(track);
        }
        Container container = new DefaultMp4Builder().build(result);
        // try-with-resources closes the stream even when writing fails; an existing output file is
        // overwritten.
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            container.writeContainer(out.getChannel());
        }
        return outputFile;
    }

    private static List<Track> audioTracks(File soundFile) throws IOException {
        List<Track> tracks = new ArrayList<>();
        // Only the file name is checked, after lower-casing; for example "Song.MP3" takes the mp3
        // path.
        if (soundFile.getName().toLowerCase().endsWith(".mp3")) {
            tracks.add(new MP3TrackImpl(new FileDataSourceImpl(soundFile)));
            return tracks;
        }
        // A sound file with no "soun" track gives an empty list, and the output then has video
        // only.
        for (Track track : MovieCreator.build(soundFile.getAbsolutePath()).getTracks()) {
            if ("soun".equals(track.getHandler())) {
                tracks.add(track);
            }
        }
        return tracks;
    }
}
