/*
 * Shows styled toasts in three variants, success, error and info, each resolving a string resource
 * (optionally formatted with arguments) and handing the text to a private display method. The
 * display methods differ only in the color resource resolved for the first builder call; each also
 * passes Color.WHITE and the message before the final call.
 */
package com.zalvelin.core.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.muddzdev.styleabletoast.StyleableToast;
import com.zalvelin.core.R;

public class ToastUtils {
    private Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    /**
     * Resources resolve through the held context, so a missing resource id throws before any toast
     * is built.
     */
    public void showSuccessToast(int messageResId) {
        displaySuccessToast(context.getString(messageResId));
    }

    public void showFormattedSuccessToast(int textId, Object ... args) {
        // The arguments fill the format placeholders of the resource, in the manner of
        // String.format.
        displaySuccessToast(context.getString(textId, args));
    }

    private void displaySuccessToast(String message) {
        new StyleableToast.Builder(context)
        .b(ContextCompat.getColor(context, R.color.toast_success))
        .a(Color.WHITE)
        .a(message)
        .a();
    }

    public void showErrorToast(int messageResId) {
        displayErrorToast(context.getString(messageResId));
    }

    private void displayErrorToast(String message) {
        new StyleableToast.Builder(context)
                .b(ContextCompat.getColor(context, R.color.toast_error))
                .a(Color.WHITE)
                .a(message)
                .a();
    }

    public void showFormattedInfoToast(int textId, Object ... args) {
        displayInfoToast(context.getString(textId, args));
    }

    public void showInfoToast(int messageResId) {
        displayInfoToast(context.getString(messageResId));
    }

    private void displayInfoToast(String message) {
        new StyleableToast.Builder(context)
                .b(ContextCompat.getColor(context, R.color.toast_info))
                .a(Color.WHITE)
                .a(message)
                .a();
    }

}
