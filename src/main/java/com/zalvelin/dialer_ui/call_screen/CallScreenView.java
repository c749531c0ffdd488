/*
 * The set of screen operations the presenter drives: permission checks and dialing, header texts
 * and visibility flags, the slider colour, audio route and account pickers, call phase and screen
 * mode, the keypad and closing the screen. Implementations only apply values the presenter has
 * already decided.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.telecom.CallAudioState;

import me.zalvelin.dialer.core.actions.ActionHandler;

import java.util.List;

public interface CallScreenView {
    boolean hasPermission(String permission);
    void showPermissionRequest();
    void placeCall(String number);

    void setPrimaryText(String text);
    void setSecondaryText(String text);
    void setNumberText(String text);
    void setOnHold(boolean isOnHold);
    void setPreviewVisible(boolean isPreviewVisible);
    void setVideoEnabled(boolean enabled);
    void setConferenceCall(boolean conferenceCall);
    void setTimerVisible(boolean isTimerVisible);
    void setSubtitleVisible(boolean isSubtitleVisible);
    void setNumberVisible(boolean isNumberVisible);
    void setAddCallVisible(boolean isAddCallVisible);
    void setMergeVisible(boolean isMergeVisible);
    void setMergeEnabled(boolean isMergeEnabled);
    void setSpeakerOn(boolean isSpeakerOn);
    void setSliderColor(CallSliderView.SliderColor color);

    /**
     * Used when exactly two audio routes are supported; selectAudioRoute handles any other count.
     */
    void showAudioRouteOptions(int audioRouteValue);
    void selectAudioRoute(int audioRouteType);
    void showAccountPicker();
    void setStateText(String state);
    void setDurationText(String duration);
    void setCallPhase(CallScreenController.CallState callPhase);
    void showKeypad();
    void hideKeypad();
    /**
     * Receives the call's canned reply texts along with the handler that sends the chosen reply.
     */
    void showPhoneAccountList(List<String> accounts, ActionHandler callback);
    void setPhoneAccounts(List<String> accounts);
    /**
     * Receives a string resource id, which the presenter uses for the call permission error.
     */
    void setAudioRoute(int title);
    void setAudioState(CallAudioState state);
    void setScreenMode(CallScreenController.CallState preview);
    void finishScreen();
}
