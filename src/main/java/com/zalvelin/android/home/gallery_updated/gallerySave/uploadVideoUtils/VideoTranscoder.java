/*
 * Trims an MP4 to a millisecond window with mp4parser and writes the result under the log-file
 * directory. trimVideo builds the output path, runs the blocking trim, and wraps the status code
 * and path in an OperationResult. Status 0 means a file was written; 1 means an exception was
 * thrown or no track has sync samples. Before any track is cropped, the start time is pulled back
 * to a sync sample, so the cut begins on a keyframe.
 */
package com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.zalvelin.android.video.OperationResult;
import com.zalvelin.core.util.LogFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class VideoTranscoder {

    private LogFileHelper storage;

    public VideoTranscoder(LogFileHelper storage) {
        this.storage = storage;
    }

    public OperationResult trimVideo(String sourcePath, long trimFrom, long trimTo) {
        // The path is computed outside the try block. It is therefore returned even when the trim
        // fails, and errors from buildOutputPath propagate to the caller.
        String targetPath = buildOutputPath(sourcePath);

        int result;
        try {
            File sourceFile = new File(sourcePath);

            result = trimVideoBlocking(sourceFile, targetPath, trimFrom, trimTo);
        } catch (Exception e) {
            Timber.d(e, "Transcoder::trimVideoBlocking: ");
            // Any exception, including the RuntimeException for multiple sync tracks, is reported
            // as status 1.
            result = 1;
        }
        return new OperationResult(result, targetPath);
    }

    /**
     * Keeps the leading '/', appends "_" and the current millis, and keeps the extension. For
     * example, "/a/clip.mp4" at millis 12345 becomes "<logPath>/clip_12345.mp4". The source path
     * needs a '.' after its last '/', or substring throws.
     */
    private String buildOutputPath(String sourcePath) {
        int start = sourcePath.lastIndexOf('/');
        int end = sourcePath.lastIndexOf('.');
        return storage.getFilesLogPath() + sourcePath.substring(start, end) + "_" + Long.toString(
                System.currentTimeMillis()) + sourcePath.substring(end);

    }

    private int trimVideoBlocking(File videoFile, String targetPath, long startTime, long endTime) throws IOException {

        Movie movie = MovieCreator.build(
                new FileDataSourceImpl(videoFile.getAbsolutePath()));

        List<Track> tracks = movie.getTracks();
        // The original tracks are kept in the local list, and the movie is emptied so that only
        // the cropped versions get added back.
        movie.setTracks(new LinkedList<>());

        // Converts milliseconds to seconds, so 2500 becomes 2.5.
        double startTimeSeconds = startTime / 1000.0;
        double endTimeSeconds = endTime / 1000.0;
        boolean syncFrameFound = false;
        for (Track track : tracks) {
            // Only one track may carry sync samples. A second such track throws, because the start
            // would otherwise be corrected twice.
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                if (syncFrameFound) { // has been found in other track
                    throw new RuntimeException(
                            "The startTime has already been corrected by another track with SyncSample. Not Supported.");
                }

                startTimeSeconds = findSyncTime(track, startTimeSeconds, false);
                syncFrameFound = true;
            }
        }

        // With no sync samples in any track, the start cannot be aligned, so nothing is written
        // and 1 is returned.
        if (!syncFrameFound) {
            return 1;
        }

        for (Track track : tracks) {
            int currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long fromSample = -1;
            long toSample = -1;

            // fromSample ends as the last sample starting at or before the adjusted start, and
            // toSample as the last one starting at or before the end. With 1-second samples, start
            // 2.0 and end 4.5, the start times are 0, 1, 2, 3, 4, 5, giving fromSample 2 and
            // toSample 4. The currentTime > lastTime test skips zero-duration samples.
            for (int i = 0; i < track.getSampleDurations().length; i++) {
                long delta = track.getSampleDurations()[i];

                if (currentTime > lastTime && currentTime <= startTimeSeconds) {
                    fromSample = currentSample;
                }

                if (currentTime > lastTime && currentTime <= endTimeSeconds) {
                    toSample = currentSample;
                }
                lastTime = currentTime;
                currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }

            // Each track is cropped by sample index and wrapped alone in an AppendTrack before
            // being added back to the movie.
            movie.addTrack(new AppendTrack(new CroppedTrack(track, fromSample, toSample)));
        }

        File movieFile = new File(targetPath);

        // The output path always contains '/', so getParentFile is non-null here.
        movieFile.getParentFile().mkdirs();

        if (!movieFile.exists()) {
            movieFile.createNewFile();
        }
        // The movie is serialized to an MP4 container and written through the file's channel.
        Container container = new com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder().build(movie);

        FileOutputStream fos = new FileOutputStream(movieFile);

        FileChannel fileChannel = fos.getChannel();

        container.writeContainer(fileChannel);

        fileChannel.close();

        fos.close();

        return 0;

    }

    /**
     * Records the start time of each sync sample (sync numbers are 1-based, hence currentSample +
     * 1). It then returns the last sync time at or before cutHere, or the first one after it when
     * next is true. For syncs at 0, 2 and 4 seconds and a cut at 3.1, the result is 2.0. If no
     * sync time exceeds cutHere, the last sync time is returned.
     */
    private static double findSyncTime(Track track, double cutHere, boolean next) {
        double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
        long currentSample = 0;
        double currentTime = 0;

        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];

            // binarySearch relies on getSyncSamples being sorted in ascending order.
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
            }

            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;

        }

        // Starts at 0, so a cut before the first sync sample resolves to time 0.
        double previous = 0;

        for (double timeOfSyncSample : timeOfSyncSamples) {

            if (timeOfSyncSample > cutHere) {
                if (next) {
                    return timeOfSyncSample;
                } else {
                    return previous;
                }
            }

            previous = timeOfSyncSample;
        }

        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }
}
