package com.zalvelin.android.call.halfscreen.model;

import com.zalvelin.core.storage.LocalStorage;

/**
 * Remembers where the user left the half-screen caller view and whether its drag instructions
 * are still shown, so the next call opens the view in the same place.
 */
public class HalfScreenModel {
    /**
     * Every key lives in the "half_screen_call" storage. Renaming a key or the storage name loses
     * the saved position and instruction state.
     */
    private static final String STORAGE = "half_screen_call";
    private static final String VIEW_X = "external_caller_id_view_x";
    private static final String VIEW_Y = "external_caller_id_view_y";
    private static final String SHOW_INSTRUCTION = "show_instruction";

    private final LocalStorage localStorage;

    public HalfScreenModel(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public int getExternalCallerIdViewX() {
        // 0 when nothing has been stored yet.
        return localStorage.getIntOrDefault(STORAGE, VIEW_X, 0);
    }

    /**
     * x and y are stored separately. A reader between the two calls can see one new and one old
     * coordinate.
     */
    public void setExternalCallerIdViewX(int x) {
        localStorage.putInt(STORAGE, VIEW_X, x);
    }

    public int getExternalCallerIdViewY() {
        return localStorage.getIntOrDefault(STORAGE, VIEW_Y, 0);
    }

    public void setExternalCallerIdViewY(int y) {
        localStorage.putInt(STORAGE, VIEW_Y, y);
    }

    /**
     * True until the user has once moved the view, after which the instructions stay hidden.
     */
    public boolean isShowInstruction() {
        // Defaults to true, so a fresh install shows the instructions.
        return localStorage.getBooleanOrDefault(STORAGE, SHOW_INSTRUCTION, true);
    }

    public void setShowInstruction(boolean showInstruction) {
        localStorage.putBoolean(STORAGE, SHOW_INSTRUCTION, showInstruction);
    }
}
