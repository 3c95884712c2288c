package com.meituan.msi.api.bluetooth;

import java.util.UUID;

/** Reads a service or characteristic id as pages write it: a full UUID, or a 16- or 32-bit id on the Bluetooth base UUID. */
final class UuidUtils {
    private UuidUtils() {
    }

    /** @throws IllegalArgumentException when {@code id} is neither */
    static UUID parse(String id) {
        if (id.length() == 4 || id.length() == 8) {
            return UUID.fromString(("00000000" + id).substring(id.length()) + "-0000-1000-8000-00805F9B34FB");
        }
        return UUID.fromString(id);
    }
}
