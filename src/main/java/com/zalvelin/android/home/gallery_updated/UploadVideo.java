/*
 * Serializable description of a video moving through the upload flow: path, name, duration, trim
 * range, tags, size and thumbnail path. Size is read from the file once at construction, and
 * equality depends on the video path alone.
 */
package com.zalvelin.android.home.gallery_updated;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class UploadVideo implements Serializable {

    private String videoPath;
    private String name;

    private long trimStart;
    private long trimEnd;
    private boolean isTrimmed = false;

    private List<String> tags;

    private long size;
    private long duration;

    private String thumbnailPath;

    public UploadVideo(String videoPath, String name, long duration) {
        this.videoPath = videoPath;
        this.name = name;
        this.duration = duration;
        // File length in bytes divided by 1024 with integer division, so a 5,242,880-byte file
        // gives 5120. A path with no file gives 0.
        this.size = new File(videoPath).length() / 1024;
    }

    public long getTrimStart() {
        return trimStart;
    }

    public void setTrimStart(long trimStart) {
        this.trimStart = trimStart;
    }

    public long getTrimEnd() {
        return trimEnd;
    }

    public void setTrimEnd(long trimEnd) {
        this.trimEnd = trimEnd;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        // Only videoPath is compared, so two entries for the same file are equal even with
        // different trims or tags, and two null paths are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadVideo videoEntry = (UploadVideo) o;

        if (videoPath != null) {
            return videoPath.equals(videoEntry.videoPath);
        } else {
            return videoEntry.videoPath == null;
        }
    }

    public String getVideoPath() {
        return videoPath;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public long getSize() {
        return size;
    }

    public boolean isTrimmed() {
        return isTrimmed;
    }

    @Override
    public String toString() {
        return "UploadVideo{" +
                "videoPath='" + videoPath + '\'' +
                ", name='" + name + '\'' +
                ", trimStart=" + trimStart +
                ", trimEnd=" + trimEnd +
                ", tags=" + tags +
                ", size=" + size +
                ", duration=" + duration +
                '}';
    }
}
