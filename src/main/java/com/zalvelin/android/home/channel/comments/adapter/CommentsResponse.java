/*
 * Gson target for a JSON body whose "comments" array fills the list. The list starts empty rather
 * than null when that key is absent.
 */
package com.zalvelin.android.home.channel.comments.adapter;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsResponse {
    @SerializedName("comments")
    public List<Comment> comments = new ArrayList<>();
}
