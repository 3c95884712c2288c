package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body made of {@link Part}s.
 */
public final class MultipartBody extends RequestBody {
    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] DASHDASH = {'-', '-'};

    private final String boundary = UUID.randomUUID().toString();
    private final List<Part> parts;

    MultipartBody(List<Part> parts) {
        this.parts = new ArrayList<>(parts);
    }

    @Override
    public String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long contentLength() {
        long length = 0;
        for (Part part : parts) {
            long partLength = part.body.contentLength();
            if (partLength == -1) {
                return -1;
            }
            length += partHead(part).length + partLength + CRLF.length;
        }
        return length + DASHDASH.length + boundary.length() + DASHDASH.length + CRLF.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] boundaryBytes = boundary.getBytes(StandardCharsets.UTF_8);
        for (Part part : parts) {
            out.write(partHead(part));
            part.body.writeTo(out);
            out.write(CRLF);
        }
        out.write(DASHDASH);
        out.write(boundaryBytes);
        out.write(DASHDASH);
        out.write(CRLF);
    }

    private byte[] partHead(Part part) {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: ").append(part.disposition).append("\r\n");
        if (part.body.contentType() != null) {
            sb.append("Content-Type: ").append(part.body.contentType()).append("\r\n");
        }
        if (part.body.contentLength() != -1) {
            sb.append("Content-Length: ").append(part.body.contentLength()).append("\r\n");
        }
        sb.append("\r\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * One form-data part: its Content-Disposition and its body.
     */
    public static final class Part {
        final String disposition;
        final RequestBody body;

        private Part(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        public static Part createFormData(String name, String filename, RequestBody body) {
            StringBuilder disposition = new StringBuilder("form-data; name=");
            appendQuoted(disposition, name);
            if (filename != null) {
                disposition.append("; filename=");
                appendQuoted(disposition, filename);
            }
            return new Part(disposition.toString(), body);
        }

        private static void appendQuoted(StringBuilder target, String key) {
            target.append('"');
            for (int i = 0; i < key.length(); i++) {
                char ch = key.charAt(i);
                if (ch == '\n') {
                    target.append("%0A");
                } else if (ch == '\r') {
                    target.append("%0D");
                } else if (ch == '"') {
                    target.append("%22");
                } else {
                    target.append(ch);
                }
            }
            target.append('"');
        }
    }
}
