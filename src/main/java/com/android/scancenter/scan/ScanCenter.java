package com.android.scancenter.scan;

/** The BLE scan center: hands out the one scanner that the app's scans share. */
public class ScanCenter {
    private final Scanner scanner = new Scanner();

    public Scanner getScanner() {
        return scanner;
    }
}
