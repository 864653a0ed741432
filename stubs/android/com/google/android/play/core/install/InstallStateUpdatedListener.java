// Stand-in for Play Core in-app updates: no update is ever available.
package com.google.android.play.core.install;

@FunctionalInterface
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
