package com.meituan.android.mrn.config;

/**
 * The host app's facts that MRN hands to JS (its short names as the MRN build calls them):
 * a deviceId, b buildNumber, c mrnVersion, d networkStatus, e isInternalApp, f useTag, k appName,
 * l appId, m/n perf token/name, o/p perf-debug token/name, q channel, r versionName, s versionCode,
 * t prefix, u uuid, v knbWebUrl.
 */
public interface d {
    String a();

    String b();

    String c();

    String d();

    boolean e();

    boolean f();

    String k();

    int l();

    String m();

    String n();

    String o();

    String p();

    String q();

    String r();

    int s();

    String t();

    String u();

    String v();
}
