/*
 * Exposes picoJni native calls: one initializes from a file path and one processes a byte buffer.
 */
package net.sourceforge.zbar;

public class Pico {
    static {
        System.loadLibrary("picoJni");
    }

    public native String PicoInit(String ModeDataFile);

    public native String PicoProcess(int RowData, int ColData, byte [] MethodData);
}
