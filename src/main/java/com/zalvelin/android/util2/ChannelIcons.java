/*
 * Maps channel categories to server ids and back, and resolves a channel to a drawable resource
 * for its icon. getChannelIconResId picks a drawable name from the channel's server uid or type,
 * falling back on the title or server-id maps, then looks that name up in the application's
 * resources. Each lookup returns an empty string, or 0 for the resource id, when nothing matches.
 */
package com.zalvelin.android.util2;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.model.Channel;

public class ChannelIcons {
    /**
     * Matches exactly and case-sensitively, and unknown categories return an empty string. A null
     * category throws, as switching on a null String does.
     */
    public static String getServerIdForCategory(@NonNull String category) {
        String id = "";

        switch (category) {
            case "personal":
                id = "personal";
                break;
            case "musicvideo":
                // Ids are opaque server values; keep this table and the reverse one below in step
                // when adding a category.
                id = "592326bdf36d285f678a29b7";
                break;
            case "cat":
                id = "591f7df8f36d283b70a7add3";
                break;
            case "fail":
                id = "59235d64f36d285f678a49a4";
                break;
            case "dance":
                id = "59235d90f36d285f678a49b1";
                break;
            case "places":
                id = "59235dd2f36d285f678a4a94";
                break;
            case "giphy":
                id = "59235e1bf36d285f678a4aad";
                break;
            case "adrenaline":
                id = "59235e3ff36d285f678a4ac1";
                break;
            case "yoga":
                id = "59235e66f36d285f678a4ac8";
                break;
            case "workout":
                id = "59236665f36d285f678a522f";
                break;
            case "musically":
                id = "59236687f36d285f678a5231";
                break;
            case "dubsmash":
                id = "59235e86f36d285f678a4ba7";
                break;
            case "puppies":
                id = "5923268af36d285f678a29a9";
                break;
            case "countrymusic":
                id = "596e615049bb6c0010180296";
                break;
            case "kpop":
                id = "5953fb0205a4f10012d354fd";
                break;
            case "acapella":
                id = "5953f9c105a4f10012d354f9";
                break;
            case "bollywood":
                id = "5953facfabd18900102792ea";
                break;
            case "hiphopmuppets":
                id = "5953faeb05a4f10012d354fb";
                break;
            case "motoki":
                id = "5953fb15abd18900102792ec";
                break;
        }

        return id;
    }

    public static String getCategoryForServerId(@NonNull String id) {
        String category = "";

        // Inverse of getServerIdForCategory for every category except countrymusic, which has no
        // case here, so its id maps to an empty string. For example, the id returned for cat maps
        // back to cat.
        switch (id) {
            case "personal":
                category = "personal";
                break;
            case "592326bdf36d285f678a29b7":
                category = "musicvideo";
                break;
            case "591f7df8f36d283b70a7add3":
                category = "cat";
                break;
            case "59235d64f36d285f678a49a4":
                category = "fail";
                break;
            case "59235d90f36d285f678a49b1":
                category = "dance";
                break;
            case "59235dd2f36d285f678a4a94":
                category = "places";
                break;
            case "59235e1bf36d285f678a4aad":
                category = "giphy";
                break;
            case "59235e3ff36d285f678a4ac1":
                category = "adrenaline";
                break;
            case "59235e66f36d285f678a4ac8":
                category = "yoga";
                break;
            case "59236665f36d285f678a522f":
                category = "workout";
                break;
            case "59236687f36d285f678a5231":
                category = "musically";
                break;
            case "59235e86f36d285f678a4ba7":
                category = "dubsmash";
                break;
            case "5923268af36d285f678a29a9":
                category = "puppies";
                break;
            case "5953fb0205a4f10012d354fd":
                category = "kpop";
                break;
            case "5953f9c105a4f10012d354f9":
                category = "acapella";
                break;
            case "5953facfabd18900102792ea":
                category = "bollywood";
                break;
            case "5953faeb05a4f10012d354fb":
                category = "hiphopmuppets";
                break;
            case "5953fb15abd18900102792ec":
                category = "motoki";
                break;
        }

        return category;
    }

    public static String getCategoryForTitle(@NonNull String title) {
        String category = "";
        // Only the two titles below are recognised; any other title, including different
        // capitalisation, yields an empty string.
        switch (title) {
            case "My Videos":
                category = "personal";
                break;
            case "My Public Videos":
                category = "publicvideos";
                break;
        }
        return category;
    }

    public static int getChannelIconResId(Channel channel) {
        String name;

        // The server uid is checked first, so a my_ringtone channel gets the gallery icon whatever
        // its type. The constants sit on the left so a null uid or type simply fails the
        // comparison.
        if ("my_ringtone".equals(channel.getServerUid())) {
            name = "ic_gallery_color";
        } else if ("private".equals(channel.getType())) {
            // Private channels go by title: My Videos gives personal, which then becomes the
            // drawable name, and an unknown title gives an empty name and hence 0.
            name = getCategoryForTitle(channel.getTitle());
        } else if ("public_user".equals(channel.getType())) {
            name = "ic_upload_color";
        } else if ("favorites".equals(channel.getType())) {
            name = "ic_favorite_color";
        } else if ("gallery".equals(channel.getType())) {
            name = "ic_gallery_color";
        } else {
            // Other channels use the category name from their server uid as the drawable name; for
            // example, the cat id resolves the drawable named cat.
            name = getCategoryForServerId(channel.getServerUid());
        }


        // An empty name returns 0 without a lookup. getIdentifier also returns 0 when no drawable
        // has that name, so callers must treat 0 as no icon.
        return (!TextUtils.isEmpty(name)) ? VyngApplication.getInstance().getResources().getIdentifier(name, "drawable",
                VyngApplication.getInstance().getPackageName()) : 0;
    }

}
