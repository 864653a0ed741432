// Stand-in for Play Core in-app updates: no update is ever available.
package com.google.android.play.core.install.model;

public final class ActivityResult {

    public static final int RESULT_IN_APP_UPDATE_FAILED = 1;

    private ActivityResult() {
    }
}
