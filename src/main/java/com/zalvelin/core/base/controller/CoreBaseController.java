/*
 * Gives the app's screens Conductor's Controller with both of its constructors: one with no
 * arguments and one taking an args Bundle.
 */
package com.zalvelin.core.base.controller;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bluelinelabs.conductor.Controller;

/**
 * Root of the app's Conductor screens.
 */
public abstract class CoreBaseController extends Controller {

    protected CoreBaseController() {
    }

    protected CoreBaseController(@Nullable Bundle args) {
        super(args);
    }
}
