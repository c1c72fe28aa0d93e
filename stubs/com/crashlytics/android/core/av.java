/*
 * Stand-in for Crashlytics' core kit (not served): the source of the installation id that the
 * kit asks for, as the app implements it (vm.InstallIdProvider).
 */
package com.crashlytics.android.core;

public interface av {

    String a();
}
