/*
 * Declares two empty IOException subtypes whose class alone tells failure kinds apart.
 */
package com.squareup.picasso.integration.okhttp3;

import java.io.IOException;

final class DpMonitorUtil {
    /**
     * Has no message or fields, so only its type carries meaning.
     */
    public static class MtOutOfMemoryException extends IOException {
    }

    /**
     * Like its sibling, any handler catching IOException also catches it.
     */
    public static class MtOtherException extends IOException {
    }
}
