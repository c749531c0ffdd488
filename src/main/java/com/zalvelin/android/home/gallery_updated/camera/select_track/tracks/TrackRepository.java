/*
 * Serves a fixed, in-memory catalogue of eight tracks built once when the class loads. loadTracks
 * wraps that catalogue in an RxJava Single so callers consume it like an asynchronous source,
 * though no I/O or thread switch happens. Every repository instance and every subscription shares
 * the same list and the same Track objects.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track.tracks;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class TrackRepository {

    /**
     * Static, so one list is shared by all TrackRepository instances for the life of the class.
     */
    private static List<Track> tracks;

    static {
        // The static initializer runs once on class load, before any loadTracks call. The list
        // order is the order of the add calls below.
        tracks = new ArrayList<>();
        tracks.add(new Track(
                "High Rated Gabru",
                "Nawabzaade, Varun Dhawan, Shraddha Kapoor, Guru Randhawa, Raghav, Punit, Dharmesh",
                "https://storage.googleapis.com/example-bucket/assets/1424e2ab-9e21-48c6-883a-59467d9a9f2f.aac",
                "http://cdn.example/public/1424e2ab-9e21-48c6-883a-59467d9a9f2f/1424e2ab-9e21-48c6-883a-59467d9a9f2f_320-1.jpg"));
        tracks.add(new Track(
                "Patola Video",
                "Irrfan Khan, Guru Randhawa",
                "https://storage.googleapis.com/example-bucket/assets/2e6a3452-082a-46de-b30d-bf705eb0f065.aac",
                "http://cdn.example/public/2e6a3452-082a-46de-b30d-bf705eb0f065/2e6a3452-082a-46de-b30d-bf705eb0f065_640-3.jpg"));
        tracks.add(new Track(
                "Tere Naal Nachna",
                "Nawabzaade, Athiya Shetty, Badshah",
                "https://storage.googleapis.com/example-bucket/assets/49e35dd9-26e0-4d45-bd58-520fbf750a55.aac",
                "http://cdn.example/public/49e35dd9-26e0-4d45-bd58-520fbf750a55/49e35dd9-26e0-4d45-bd58-520fbf750a55_320-1.jpg"));
        tracks.add(new Track(
                "Hard Hard",
                "Shahid K, Shraddha K | Mika Singh, Sachet T, Prakriti K",
                "https://storage.googleapis.com/example-bucket/assets/56f23e8f-abc7-423f-932a-74d59d2bee0b.aac",
                "http://cdn.example/public/56f23e8f-abc7-423f-932a-74d59d2bee0b/56f23e8f-abc7-423f-932a-74d59d2bee0b_320-1.jpg"));
        tracks.add(new Track(
                "Tareefan",
                "Kareena Kapoor Khan, Sonam Kapoor, Swara & Shikha",
                "https://storage.googleapis.com/example-bucket/assets/6ca69aab-43a7-41f8-bb16-7fdb09e5ef58.aac",
                "http://cdn.example/public/6ca69aab-43a7-41f8-bb16-7fdb09e5ef58/6ca69aab-43a7-41f8-bb16-7fdb09e5ef58_320-1.jpg"));
        tracks.add(new Track(
                "Kalesh Song",
                "Millind Gaba, Mika Singh",
                "https://storage.googleapis.com/example-bucket/assets/a0cf4a0c-4066-4114-9943-2869be2c0e7f.aac",
                "http://cdn.example/public/a0cf4a0c-4066-4114-9943-2869be2c0e7f/a0cf4a0c-4066-4114-9943-2869be2c0e7f_320-1.jpg"));
        tracks.add(new Track(
                "Akh Lad Jaave (From \"Loveratri\")",
                "Badshah, Asees Kaur, Jubin Nautiyal & Tanishk Bagchi",
                "https://storage.googleapis.com/example-bucket/assets/abf2d87a-4c11-433e-b53f-8c23492236d7.aac",
                "http://cdn.example/public/abf2d87a-4c11-433e-b53f-8c23492236d7/abf2d87a-4c11-433e-b53f-8c23492236d7_320-1.jpg"));
        tracks.add(new Track(
                "Milegi Milegi",
                "Rajkummar Rao, Shraddha Kapoor",
                "https://storage.googleapis.com/example-bucket/assets/e4a3a66f-6ec4-4830-beb2-37b9a68446b8.aac",
                "http://cdn.example/public/e4a3a66f-6ec4-4830-beb2-37b9a68446b8/e4a3a66f-6ec4-4830-beb2-37b9a68446b8_320-1.jpg"));
    }

    /**
     * Single.just captures the list reference and emits that same reference to every subscriber,
     * with no copy. Anything a subscriber adds, removes or changes here, such as setFile on a
     * Track, is seen by all later loads.
     */
    public Single<List<Track>> loadTracks() {
        return Single.just(tracks);
    }
}
