package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The body of a response: its content type, its length (-1 when unknown) and the stream of its bytes.
 */
public abstract class ResponseBody implements Closeable {

    public abstract String contentType();

    public abstract long contentLength();

    public abstract InputStream source();

    /**
     * Reads the whole body as text in the charset of its content type (UTF-8 when none), then closes it.
     * A failed read throws {@link java.io.UncheckedIOException}.
     */
    public final String string() {
        try {
            return new String(readBytes(source()), charset());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        } finally {
            close();
        }
    }

    @Override
    public void close() {
        InputStream source = source();
        if (source != null) {
            try {
                source.close();
            } catch (IOException ignored) {
            }
        }
    }

    private Charset charset() {
        String contentType = contentType();
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String p = param.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // unknown charset: fall back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /**
     * A copy of the body held in memory; the original is closed.
     */
    static ResponseBody buffer(ResponseBody body) throws IOException {
        final String contentType = body.contentType();
        final byte[] bytes;
        try {
            bytes = readBytes(body.source());
        } finally {
            body.close();
        }
        final InputStream source = new ByteArrayInputStream(bytes);
        return new ResponseBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public InputStream source() {
                return source;
            }
        };
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }
}
