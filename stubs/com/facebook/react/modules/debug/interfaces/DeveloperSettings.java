package com.facebook.react.modules.debug.interfaces;

/**
 * Stand-in for React Native's developer settings, under the short names the MRN build calls:
 * {@code b()} the FPS overlay, {@code g()} the element inspector, {@code h()} remote JS debugging.
 */
public interface DeveloperSettings {
    boolean b();

    boolean g();

    boolean h();
}
