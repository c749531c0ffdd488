// Stand-in for the app's backend (see BackendServer): its state in memory, seeded from seed.json,
// and every answer computed from that state and the request.
package com.zalvelin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BackendState {

    /** An answer that is an HTTP error: the status and the reason given in the body. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    static final class User {
        String id;
        String phone;
        String username;
        Integer appVersion; // the version code its app reported, or the seeded one; null when unknown
        Set<String> contacts = new LinkedHashSet<>();
    }

    static final class MediaRec {
        String id;
        String channelId;
        String videoUrl; // absolute, or a path on this server
        List<String> tags = new ArrayList<>();
        long value;
        long timestamp;
        String status = "enabled";
        long likes;
        long shares;
        long ringtoneSets;
        long views;
        Set<String> likers = new HashSet<>();
        List<String> flags = new ArrayList<>();
    }

    static final class ChannelRec {
        String id;
        String title;
        String type;
        int index;
        boolean playAsRinger = true;
        String owner;   // user id, null for the catalogue
        String contact; // custom and personal channels: the number they are for
        List<String> tags = new ArrayList<>();
        List<MediaRec> media = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, ChannelRec> channels = new LinkedHashMap<>();
    private final Map<String, MediaRec> media = new HashMap<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final Set<String> tags = new LinkedHashSet<>();
    private final Map<String, String> regions = new HashMap<>();
    private final Map<String, JsonObject> installations = new HashMap<>();
    private final Set<String> syncedShares = new HashSet<>();          // receiver id + "/" + media id
    private final Map<String, Set<String>> friendRequests = new HashMap<>(); // phone -> asking user ids
    private String defaultRegion;
    private String tileChannel;
    private long nextId = 1;

    BackendState() {
        try (Reader reader = new InputStreamReader(BackendState.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed(new JsonParser().parse(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json can't be read", e);
        }
    }

    private void seed(JsonObject seed) {
        tileChannel = seed.get("tileChannel").getAsString();
        defaultRegion = seed.get("defaultRegion").getAsString();
        for (Map.Entry<String, JsonElement> region : seed.getAsJsonObject("regions").entrySet()) {
            regions.put(region.getKey(), region.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = new User();
            user.id = o.get("id").getAsString();
            user.phone = o.get("phone").getAsString();
            user.username = o.get("username").getAsString();
            user.appVersion = o.get("appVersion").getAsInt();
            users.put(user.id, user);
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) tags.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject o = e.getAsJsonObject();
            ChannelRec channel = new ChannelRec();
            channel.id = o.get("channelId").getAsString();
            channel.title = o.get("title").getAsString();
            channel.type = o.get("type").getAsString();
            channel.index = o.get("index").getAsInt();
            channel.owner = o.has("owner") ? o.get("owner").getAsString() : null;
            channel.tags = strings(o.getAsJsonArray("tags"));
            channels.put(channel.id, channel);
            for (JsonElement m : o.getAsJsonArray("media")) {
                JsonObject mo = m.getAsJsonObject();
                MediaRec rec = newMedia(channel, mo.get("videoId").getAsString(), null, strings(mo.getAsJsonArray("tags")));
                rec.value = mo.get("value").getAsLong();
                rec.timestamp = mo.get("timestamp").getAsLong();
                channel.media.add(rec);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
    }

    // ---- auth ----

    /** Hands out a new 4-digit code for the number; the server prints it (there is no SMS). */
    synchronized JsonObject requestCode(JsonObject body) {
        String phone = phone(str(body, "phone"));
        if (phone == null) return result(false);
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        pendingCodes.put(phone, code);
        System.out.println("BackendServer: verification code for " + phone + " is " + code);
        return result(true);
    }

    synchronized String codeSentTo(String phone) {
        return pendingCodes.get(phone(phone));
    }

    synchronized JsonObject submitCode(JsonObject body) {
        String phone = phone(str(body, "phone"));
        String expected = phone == null ? null : pendingCodes.get(phone);
        if (expected == null) return failure("no code was requested for this number");
        if (!expected.equals(str(body, "code"))) return failure("invalid code");
        pendingCodes.remove(phone);
        return signIn(phone);
    }

    /**
     * The sign-in providers' own checks can't be made here: any token or signature that is there,
     * with a valid number, signs that number in.
     */
    synchronized JsonObject verifyCredentials(JsonObject body) {
        String phone = phone(str(body, "phone"));
        if (phone == null || isEmpty(str(body, "token"))) return failure("invalid credentials");
        return signIn(phone);
    }

    private JsonObject signIn(String phone) {
        User user = userByPhone(phone);
        if (user == null) {
            user = new User();
            user.id = newId();
            user.phone = phone;
            users.put(user.id, user);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), user.id);
        JsonObject out = result(true);
        out.addProperty("token", token.toString());
        out.addProperty("id", user.id);
        return out;
    }

    /** The user of an "Authorization" header ("Bearer token" or the bare token), or null. */
    synchronized User userOf(String authorization) {
        if (authorization == null) return null;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        String id = tokens.get(token.trim());
        return id == null ? null : users.get(id);
    }

    // ---- profile ----

    synchronized JsonObject publicUserChannel(String origin, String userIdOrName, Integer limit) {
        User user = userByIdOrName(userIdOrName);
        if (user == null) throw new ApiError(404, "no such user");
        ChannelRec channel = publicChannelOf(user);
        if (channel == null) return failure("the user has no public channel");
        JsonObject out = result(true);
        out.add("channel", channelJson(origin, channel, visible(channel.media), limit, 1));
        return out;
    }

    synchronized JsonObject usernameOf(String userId) {
        User user = users.get(userId);
        if (user == null) throw new ApiError(404, "no such user");
        JsonObject out = result(true);
        out.addProperty("username", user.username);
        return out;
    }

    synchronized JsonObject isUsernameAvailable(User caller, String username) {
        JsonObject out = result(true);
        out.addProperty("available", isUsernameFree(caller, username));
        return out;
    }

    synchronized JsonObject setUsername(User caller, JsonObject body) {
        String username = str(body, "username");
        boolean free = isUsernameFree(caller, username);
        JsonObject out = result(free);
        out.addProperty("available", free);
        if (free) {
            caller.username = username.trim();
            ChannelRec channel = publicChannelOf(caller);
            if (channel != null) channel.title = caller.username;
            out.addProperty("username", caller.username);
        }
        return out;
    }

    synchronized JsonObject username(User caller) {
        JsonObject out = result(true);
        out.addProperty("username", caller.username);
        return out;
    }

    private boolean isUsernameFree(User caller, String username) {
        if (username == null || !username.trim().matches("[A-Za-z0-9_-]{3,30}")) return false;
        User owner = userByIdOrName(username.trim());
        return owner == null || owner == caller;
    }

    // ---- channels and media ----

    synchronized JsonObject channels(String origin) {
        JsonObject out = result(true);
        out.addProperty("tileChannel", tileChannel);
        JsonArray list = new JsonArray();
        for (ChannelRec channel : channels.values()) {
            if ("public".equals(channel.type) || "premium".equals(channel.type)) {
                list.add(channelJson(origin, channel, visible(channel.media), null, 1));
            }
        }
        out.add("channels", list);
        JsonArray categoryList = new JsonArray();
        for (JsonObject category : categories) categoryList.add(category.deepCopy());
        out.add("categories", categoryList);
        return out;
    }

    /** One channel; sort is "date" (newest first) or "value" (highest first); page counts from 1. */
    synchronized JsonObject channel(String origin, String channelId, Integer limit, Integer page, String sort) {
        ChannelRec channel = channelOrError(channelId);
        List<MediaRec> list = visible(channel.media);
        if ("date".equals(sort)) list.sort(Comparator.comparingLong((MediaRec m) -> m.timestamp).reversed());
        if ("value".equals(sort)) list.sort(Comparator.comparingLong((MediaRec m) -> m.value).reversed());
        JsonObject out = result(true);
        out.add("channel", channelJson(origin, channel, list, limit, page == null ? 1 : page));
        return out;
    }

    /**
     * Creates a channel, or updates the one named by channelId (the caller's own). A user has one
     * public_user channel and one custom channel per contact; asking again returns that one.
     */
    synchronized JsonObject createChannel(String origin, User caller, JsonObject body) {
        String id = str(body, "channelId");
        String type = str(body, "type");
        String contact = phone(str(body, "contact"));
        ChannelRec channel;
        if (!isEmpty(id)) {
            channel = channelOrError(id);
            if (!caller.id.equals(channel.owner)) throw new ApiError(403, "not your channel");
        } else if ("public_user".equals(type)) {
            channel = publicChannelOf(caller);
        } else {
            channel = ownChannel(caller, type, contact);
        }
        if (channel == null) {
            channel = newChannel(caller, isEmpty(type) ? "custom" : type, contact);
        }
        if (!isEmpty(str(body, "title"))) channel.title = str(body, "title");
        if (body.has("playAsRinger")) channel.playAsRinger = body.get("playAsRinger").getAsBoolean();
        JsonObject out = result(true);
        out.add("channel", channelJson(origin, channel, visible(channel.media), null, 1));
        return out;
    }

    synchronized JsonObject media(String origin, String mediaId) {
        JsonObject out = result(true);
        out.add("media", mediaJson(origin, mediaOrError(mediaId)));
        return out;
    }

    synchronized JsonObject deleteMedia(User caller, String mediaId) {
        MediaRec rec = mediaOrError(mediaId);
        ChannelRec channel = channels.get(rec.channelId);
        if (channel == null || !caller.id.equals(channel.owner)) throw new ApiError(403, "not your video");
        channel.media.remove(rec);
        media.remove(rec.id);
        return result(true);
    }

    /** A user's report puts the video up for review ("pending"); other kinds are only recorded. */
    synchronized JsonObject flag(JsonObject body) {
        MediaRec rec = mediaOrError(str(body, "videoId"));
        String type = str(body, "type");
        rec.flags.add(type + ": " + str(body, "message"));
        if ("user_flag".equals(type) && "enabled".equals(rec.status)) rec.status = "pending";
        return result(true);
    }

    synchronized void like(User caller, String mediaId) {
        MediaRec rec = mediaOrError(mediaId);
        if (caller == null || rec.likers.add(caller.id)) rec.likes++;
    }

    synchronized void shared(String mediaId) {
        mediaOrError(mediaId).shares++;
    }

    synchronized void setAsRingtone(String mediaId) {
        mediaOrError(mediaId).ringtoneSets++;
    }

    /** Counts a view of each known id in the list; unknown ids are skipped. */
    synchronized void viewed(JsonObject body) {
        for (String id : strings(body.getAsJsonArray("views"))) {
            MediaRec rec = media.get(id);
            if (rec != null) rec.views++;
        }
    }

    // ---- uploads ----

    /** media/media/new and media/custom/new: a new video in one of the caller's channels. */
    synchronized JsonObject createMedia(String origin, User caller, JsonObject body) {
        ChannelRec channel = ownChannelOrError(caller, str(body, "channel"));
        MediaRec rec = newMedia(channel, newId(), str(body, "videoUrl"), strings(body.getAsJsonArray("tags")));
        rec.value = body.has("rating") ? body.get("rating").getAsLong() : 0;
        channel.media.add(0, rec);
        tags.addAll(rec.tags);
        return mediaResult(origin, rec);
    }

    synchronized JsonObject copyMedia(String origin, User caller, JsonObject body) {
        ChannelRec channel = ownChannelOrError(caller, str(body, "channel"));
        return mediaResult(origin, copy(mediaOrError(str(body, "mediaId")), channel));
    }

    synchronized JsonObject copyToMyPublic(String origin, User caller, String mediaId) {
        MediaRec source = mediaOrError(mediaId);
        ChannelRec channel = publicChannelOf(caller);
        if (channel == null) channel = newChannel(caller, "public_user", null);
        return mediaResult(origin, copy(source, channel));
    }

    private MediaRec copy(MediaRec source, ChannelRec channel) {
        MediaRec rec = newMedia(channel, newId(), source.videoUrl, source.tags);
        rec.value = source.value;
        channel.media.add(0, rec);
        return rec;
    }

    private JsonObject mediaResult(String origin, MediaRec rec) {
        JsonObject out = result(true);
        out.add("media", mediaJson(origin, rec));
        return out;
    }

    // ---- search ----

    synchronized JsonObject searchTags(String origin, String query, Integer limit) {
        JsonArray list = new JsonArray();
        for (String tag : matchingTags(query, limit)) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag);
            o.addProperty("thumbnail", tagThumbnail(origin, tag));
            list.add(o);
        }
        JsonObject out = result(true);
        out.add("tags", list);
        return out;
    }

    /** Tags and users whose names hold the query, and the public channels of those users. */
    synchronized JsonObject suggestions(String origin, String query, Integer limit) {
        JsonArray suggestions = new JsonArray();
        for (String tag : matchingTags(query, null)) {
            suggestions.add(suggestion(tag, tagThumbnail(origin, tag), "tag"));
        }
        JsonArray userChannels = new JsonArray();
        String q = normalize(query);
        for (User user : users.values()) {
            if (user.username == null || !user.username.toLowerCase(Locale.US).contains(q)) continue;
            ChannelRec channel = publicChannelOf(user);
            String thumbnail = channel == null ? null : origin + "/files/thumb/" + channel.id + ".png";
            // A user with a public channel is answered as that channel, one without as a suggestion.
            if (channel == null) {
                suggestions.add(suggestion("@" + user.username, thumbnail, "user"));
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("title", channel.title);
                o.addProperty("thumbnail", thumbnail);
                userChannels.add(o);
            }
        }
        while (limit != null && suggestions.size() > limit) suggestions.remove(suggestions.size() - 1);
        JsonObject out = result(true);
        out.add("suggestions", suggestions);
        out.add("public_user_channels", userChannels);
        return out;
    }

    /**
     * Videos that have a tag holding the query (a page of them, pages counted from 1), catalogue
     * channels whose title or tags hold it and user channels whose title holds it.
     */
    synchronized JsonObject content(String origin, String query, Integer limit, Integer page) {
        String q = normalize(query);
        JsonArray channelList = new JsonArray();
        JsonArray userChannels = new JsonArray();
        List<MediaRec> found = new ArrayList<>();
        for (ChannelRec channel : channels.values()) {
            boolean catalogue = "public".equals(channel.type) || "premium".equals(channel.type);
            if (catalogue || "public_user".equals(channel.type)) {
                for (MediaRec rec : visible(channel.media)) {
                    if (containsPart(rec.tags, q)) found.add(rec);
                }
            }
            if (catalogue && (channel.title.toLowerCase(Locale.US).contains(q) || containsPart(channel.tags, q))) {
                channelList.add(searchItem(origin, channel));
            } else if ("public_user".equals(channel.type) && channel.title.toLowerCase(Locale.US).contains(q)) {
                userChannels.add(searchItem(origin, channel));
            }
        }
        found.sort(Comparator.comparingLong((MediaRec m) -> m.value).reversed());
        JsonArray mediaList = new JsonArray();
        for (MediaRec rec : page(found, limit, page == null ? 1 : page)) mediaList.add(mediaJson(origin, rec));
        JsonObject out = result(true);
        out.add("channels", channelList);
        out.add("user_channels", userChannels);
        out.add("media", mediaList);
        return out;
    }

    // ---- shared ringtones ----

    /**
     * Sets the video that the contact sees when the caller calls: the caller's personal channel for
     * that contact then holds just this one video.
     */
    synchronized JsonObject setPersonalMedia(String origin, User caller, JsonObject body) {
        String contact = phone(str(body, "contact"));
        if (contact == null) throw new ApiError(400, "contact is missing");
        String mediaId = str(body, "media");
        MediaRec source = isEmpty(mediaId) ? null : mediaOrError(mediaId);
        ChannelRec channel = ownChannel(caller, "personal", contact);
        if (channel == null) channel = newChannel(caller, "personal", contact);
        for (MediaRec old : channel.media) media.remove(old.id);
        channel.media.clear();
        MediaRec rec = newMedia(channel, newId(), source != null ? source.videoUrl : str(body, "videoUrl"),
                source != null ? source.tags : new ArrayList<>());
        channel.media.add(rec);
        JsonObject out = result(true);
        out.add("channel", channelJson(origin, channel, channel.media, null, 1));
        return out;
    }

    /** Personal channels set for the caller's number whose video the caller hasn't synced yet. */
    synchronized JsonObject newSharedRingtones(User caller) {
        JsonArray list = new JsonArray();
        for (ChannelRec channel : channels.values()) {
            if (!"personal".equals(channel.type) || !caller.phone.equals(channel.contact) || channel.media.isEmpty()) continue;
            MediaRec rec = channel.media.get(0);
            if (syncedShares.contains(caller.id + "/" + rec.id)) continue;
            User sender = users.get(channel.owner);
            JsonObject item = new JsonObject();
            item.addProperty("channelId", channel.id);
            item.addProperty("contact", sender.phone);
            JsonArray mediaItems = new JsonArray();
            JsonObject mediaItem = new JsonObject();
            mediaItem.addProperty("videoId", rec.id);
            mediaItem.addProperty("timestamp", rec.timestamp);
            mediaItems.add(mediaItem);
            item.add("media", mediaItems);
            list.add(item);
        }
        Set<String> askers = friendRequests.remove(caller.phone);
        JsonObject out = result(true);
        if (list.size() > 0) {
            out.add("notification", notification("New video ringtone",
                    "%s set a video for when they call you"));
        } else if (askers != null) {
            List<String> names = new ArrayList<>();
            for (String id : askers) names.add(displayName(users.get(id)));
            out.add("notification", notification("A friend asks for a video",
                    String.join(", ", names) + " would like you to set a video for when you call"));
        }
        out.add("channels", list);
        return out;
    }

    synchronized JsonObject askFriend(User caller, JsonObject body) {
        String contact = phone(str(body, "contact"));
        if (contact == null) throw new ApiError(400, "contact is missing");
        friendRequests.computeIfAbsent(contact, k -> new LinkedHashSet<>()).add(caller.id);
        return result(true);
    }

    /** The caller has the video that the contact (the sender's number) set for them. */
    synchronized JsonObject sharedSynced(User caller, JsonObject body) {
        MediaRec rec = mediaOrError(str(body, "videoId"));
        ChannelRec channel = channels.get(rec.channelId);
        User sender = channel == null ? null : users.get(channel.owner);
        boolean forCaller = channel != null && "personal".equals(channel.type) && caller.phone.equals(channel.contact)
                && sender != null && sender.phone.equals(phone(str(body, "contact")));
        if (forCaller) syncedShares.add(caller.id + "/" + rec.id);
        return result(forCaller);
    }

    /**
     * For each contact (or, when none are given, the caller's synced contacts): whether that
     * contact has the video the caller set for them.
     */
    synchronized JsonObject syncStatus(User caller, JsonObject body) {
        List<String> asked = strings(body.getAsJsonArray("contacts"));
        if (asked.isEmpty()) asked = new ArrayList<>(caller.contacts);
        JsonArray list = new JsonArray();
        for (String contact : asked) {
            String phone = phone(contact);
            User receiver = phone == null ? null : userByPhone(phone);
            ChannelRec channel = phone == null ? null : ownChannel(caller, "personal", phone);
            boolean synced = receiver != null && channel != null && !channel.media.isEmpty()
                    && syncedShares.contains(receiver.id + "/" + channel.media.get(0).id);
            JsonObject item = new JsonObject();
            item.addProperty("contact", contact);
            item.addProperty("synchronized", synced);
            list.add(item);
        }
        JsonObject out = result(true);
        out.add("contacts", list);
        return out;
    }

    synchronized void sharedVideoViewed(JsonObject body) {
        mediaOrError(str(body, "mediaId")).views++;
    }

    // ---- devices and contacts ----

    /** Keeps the caller's contact numbers and answers which of them are users ("v": their app's version code). */
    synchronized JsonObject saveContacts(User caller, JsonObject body) {
        JsonArray found = new JsonArray();
        for (String number : strings(body.getAsJsonArray("phones"))) {
            String phone = phone(number);
            if (phone == null) continue;
            if (caller != null) caller.contacts.add(phone);
            User user = userByPhone(phone);
            if (user != null && user != caller) {
                JsonObject item = new JsonObject();
                item.addProperty("p", number);
                if (user.appVersion != null) item.addProperty("v", String.valueOf(user.appVersion));
                found.add(item);
            }
        }
        JsonObject out = result(true);
        out.add("contacts", found);
        return out;
    }

    /**
     * Records an installation; the same device keeps its id, a known number gets its user's id and
     * keeps the app version it reports. The region comes from the country.
     */
    synchronized JsonObject installation(JsonObject body) {
        String deviceId = str(body, "deviceId");
        JsonObject known = deviceId == null ? null : installations.get(deviceId);
        String phone = phone(str(body, "phoneNumber"));
        User user = phone == null ? null : userByPhone(phone);
        if (user != null && body.has("appVersion")) user.appVersion = body.get("appVersion").getAsInt();
        String country = str(body, "country");
        JsonObject out = new JsonObject();
        out.addProperty("id", user != null ? user.id : known != null ? known.get("id").getAsString() : newId());
        out.addProperty("region", country == null ? known != null ? known.get("region").getAsString() : defaultRegion
                : regions.getOrDefault(country.toUpperCase(Locale.US), defaultRegion));
        if (deviceId != null) installations.put(deviceId, out.deepCopy());
        return out;
    }

    /** Whether a placeholder file of this name (a video, channel or user id) is served. */
    synchronized boolean isKnown(String id) {
        return media.containsKey(id) || channels.containsKey(id);
    }

    // ---- JSON of the records, as the app's Channel and Media read it ----

    private JsonObject channelJson(String origin, ChannelRec channel, List<MediaRec> list, Integer limit, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("channelId", channel.id);
        o.addProperty("title", channel.title);
        o.addProperty("type", channel.type);
        o.addProperty("index", channel.index);
        o.addProperty("playAsRinger", channel.playAsRinger);
        o.addProperty("iconUrl", origin + "/files/thumb/" + channel.id + ".png");
        if (channel.contact != null) o.addProperty("contact", channel.contact);
        o.add("tags", array(channel.tags));
        JsonArray mediaList = new JsonArray();
        for (MediaRec rec : page(list, limit, page)) mediaList.add(mediaJson(origin, rec));
        o.add("media", mediaList);
        return o;
    }

    private JsonObject mediaJson(String origin, MediaRec rec) {
        JsonObject o = new JsonObject();
        o.addProperty("videoId", rec.id);
        o.addProperty("videoUrl", rec.videoUrl.startsWith("/") ? origin + rec.videoUrl : rec.videoUrl);
        o.addProperty("value", rec.value);
        o.addProperty("timestamp", rec.timestamp);
        o.addProperty("status", rec.status);
        o.add("tags", array(rec.tags));
        JsonObject thumbnails = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(origin + "/files/thumb/" + rec.id + ".png");
        thumbnails.add("small", urls);
        thumbnails.add("large", urls.deepCopy());
        o.add("thumbnails", thumbnails);
        o.addProperty("likesCounter", rec.likes);
        o.addProperty("sharesCounter", rec.shares);
        o.addProperty("setRingtoneCounter", rec.ringtoneSets);
        o.addProperty("viewsCounter", rec.views);
        return o;
    }

    private JsonObject searchItem(String origin, ChannelRec channel) {
        JsonObject o = new JsonObject();
        o.addProperty("thumbnail", origin + "/files/thumb/" + channel.id + ".png");
        o.addProperty("title", channel.title);
        o.addProperty("channelId", channel.id);
        o.addProperty("type", channel.type);
        return o;
    }

    private static JsonObject suggestion(String title, String thumbnail, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("thumbnail", thumbnail);
        o.addProperty("type", type);
        return o;
    }

    private static JsonObject notification(String title, String body) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("body", body);
        return o;
    }

    // ---- helpers ----

    private MediaRec newMedia(ChannelRec channel, String id, String videoUrl, List<String> tagList) {
        MediaRec rec = new MediaRec();
        rec.id = id;
        rec.channelId = channel.id;
        // Only web addresses are kept; a video without one (or a file on the phone) is served here.
        rec.videoUrl = videoUrl != null && videoUrl.startsWith("http") ? videoUrl : "/files/video/" + id + ".mp4";
        rec.tags = new ArrayList<>(tagList);
        rec.timestamp = System.currentTimeMillis();
        media.put(id, rec);
        return rec;
    }

    private ChannelRec newChannel(User owner, String type, String contact) {
        ChannelRec channel = new ChannelRec();
        channel.id = newId();
        channel.type = type;
        channel.owner = owner.id;
        channel.contact = contact;
        channel.index = channels.size();
        channel.title = "public_user".equals(type) ? (owner.username != null ? owner.username : owner.phone) : type;
        channels.put(channel.id, channel);
        return channel;
    }

    private ChannelRec ownChannel(User owner, String type, String contact) {
        for (ChannelRec channel : channels.values()) {
            if (owner.id.equals(channel.owner) && channel.type.equals(type)
                    && (contact == null || contact.equals(channel.contact))) return channel;
        }
        return null;
    }

    private ChannelRec publicChannelOf(User user) {
        return ownChannel(user, "public_user", null);
    }

    private ChannelRec channelOrError(String id) {
        ChannelRec channel = id == null ? null : channels.get(id);
        if (channel == null) throw new ApiError(404, "no such channel");
        return channel;
    }

    private ChannelRec ownChannelOrError(User caller, String id) {
        ChannelRec channel = channelOrError(id);
        if (!caller.id.equals(channel.owner)) throw new ApiError(403, "not your channel");
        return channel;
    }

    private MediaRec mediaOrError(String id) {
        MediaRec rec = id == null ? null : media.get(id);
        if (rec == null) throw new ApiError(404, "no such video");
        return rec;
    }

    private User userByPhone(String phone) {
        for (User user : users.values()) if (user.phone.equals(phone)) return user;
        return null;
    }

    private User userByIdOrName(String idOrName) {
        if (idOrName == null) return null;
        if (users.containsKey(idOrName)) return users.get(idOrName);
        String name = idOrName.startsWith("@") ? idOrName.substring(1) : idOrName;
        for (User user : users.values()) if (name.equalsIgnoreCase(user.username)) return user;
        return null;
    }

    private static String displayName(User user) {
        return user.username != null ? "@" + user.username : user.phone;
    }

    private List<String> matchingTags(String query, Integer limit) {
        String q = normalize(query);
        List<String> out = new ArrayList<>();
        for (String tag : tags) {
            if (tag.toLowerCase(Locale.US).contains(q) && (limit == null || out.size() < limit)) out.add(tag);
        }
        return out;
    }

    private String tagThumbnail(String origin, String tag) {
        for (ChannelRec channel : channels.values()) {
            for (MediaRec rec : visible(channel.media)) {
                if (rec.tags.contains(tag)) return origin + "/files/thumb/" + rec.id + ".png";
            }
        }
        return null;
    }

    private static List<MediaRec> visible(List<MediaRec> list) {
        List<MediaRec> out = new ArrayList<>();
        for (MediaRec rec : list) if (!"disabled".equals(rec.status)) out.add(rec);
        return out;
    }

    private static <T> List<T> page(List<T> list, Integer limit, int page) {
        if (limit == null || limit <= 0) return list;
        int from = Math.max(0, (page - 1) * limit);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + limit));
    }

    private static boolean containsPart(List<String> values, String q) {
        for (String value : values) if (value.toLowerCase(Locale.US).contains(q)) return true;
        return false;
    }

    /** The query without a leading "#" or "@", in lower case. */
    private static String normalize(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.US);
        return q.startsWith("#") || q.startsWith("@") ? q.substring(1) : q;
    }

    /** A number with just its digits and leading "+", or null when it isn't a phone number. */
    private static String phone(String number) {
        if (number == null) return null;
        String phone = number.replaceAll("[^+0-9]", "");
        return phone.matches("\\+?[0-9]{6,15}") ? phone : null;
    }

    private String newId() {
        return String.format(Locale.US, "5e%022x", nextId++);
    }

    private static JsonObject result(boolean result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    private static JsonObject failure(String reason) {
        JsonObject o = result(false);
        o.addProperty("reason", reason);
        return o;
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    private static JsonArray array(List<String> values) {
        JsonArray out = new JsonArray();
        for (String value : values) out.add(value);
        return out;
    }
}
