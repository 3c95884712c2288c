/*
 * Stores HTTP responses in a disk store under three keys derived from an MD5 hash of the request's
 * origin key or URL: one for metadata, one for the body and one for a commit flag. readResponse
 * checks the commit key first. Only a value of 1 lets it go on to parse the metadata into an Entry
 * and wrap the body value in a CacheResponseBody. writeResponse writes the metadata at once and
 * returns a response whose body stream copies bytes into the body key as the caller reads. The
 * commit value 1 is written when that stream reports end of stream, so a write is completed by
 * reading rather than by the write call.
 */
package com.sankuai.meituan.retrofit2.cache;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.diskcache.b;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Headers;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.cache.internal.Util;
import com.sankuai.meituan.retrofit2.cache.internal.http.StatusLine;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RetrofitCache implements Cache {

    /**
     * Suffixes appended to the hashed key, so one request maps to three keys. For example, a hash
     * H yields H.0 for metadata, H.1 for the body and H.2 for the commit flag.
     */
    private static final int ENTRY_METADATA = 0;
    private static final int ENTRY_BODY = 1;
    private static final int ENTRY_COMMIT = 2;
    /**
     * Every read, write and removal in this class goes through this one object, which is built
     * from the directory's absolute path and maxSize.
     */
    private b diskCache;

    public RetrofitCache(File directory, long maxSize) {
        diskCache = new b(directory.getAbsolutePath(), maxSize);
    }

    private static String getEntryMetadataKey(Request request) {
        return getUrlKey(request) + "." + ENTRY_METADATA;
    }

    private static String getEntryBodyKey(Request request) {
        return getUrlKey(request) + "." + ENTRY_BODY;
    }

    private static String getEntryCommitKey(Request request) {
        return getUrlKey(request) + "." + ENTRY_COMMIT;
    }

    /**
     * Hashes the origin key when the request carries a non-empty one, and the URL otherwise.
     * Requests with the same origin key therefore share one entry even if their URLs differ.
     */
    private static String getUrlKey(Request request) {

        if (request.origin() == null || TextUtils.isEmpty(request.origin().key())) {
            return Util.md5Hex(request.url());
        } else {
            return Util.md5Hex(request.origin().key());
        }
    }

    /**
     * Performs three lookups in order: commit flag, metadata, then body. A missing value or any
     * exception along the way yields null, which the caller sees as a miss rather than an error.
     */
    @Override
    public RawResponse readResponse(Request request) throws IOException {

        b.b_2 entryCommit = null;

        boolean commitExists = false;

        try {
            entryCommit = diskCache.b(getEntryCommitKey(request));

            if (entryCommit == null) {
                return null;
            }

            long commitFlag = entryCommit.a();

            // Only a commit value of exactly 1 counts as a finished entry; any other value stops
            // the lookup before metadata or body are touched.
            commitExists = commitFlag == 1;

        } catch (Exception e) {
            return null;
        } finally {
            // The commit handle is passed to c() in finally, whether the flag was read, was
            // missing or threw.
            if (entryCommit != null) {
                entryCommit.c();
            }
        }

        if (!commitExists)
            return null;

        b.b_2 entryMetadata = null;

        try {
            entryMetadata = diskCache.b(getEntryMetadataKey(request));
        } catch (Exception e) {
            return null;
        }

        if (entryMetadata == null) {
            return null;
        }

        Entry entry;

        try {
            // Parsing must follow the exact field order that writeTo produced; a malformed record
            // becomes a miss instead of an exception.
            entry = new Entry(entryMetadata);
        } catch (IOException e) {
            entryMetadata.c();
            return null;
        }


        RawResponse response = null;

        b.b_2 entryBody = null;

        try {
            entryBody = diskCache.b(getEntryBodyKey(request));

            if (entryBody == null) {
                return null;
            }

            // entry.response returns null when the origin's validity window has passed, and in
            // that case it has already removed the entry.
            response = entry.response(request, entryBody);

        } catch (Exception ignored) {
            if (entryBody != null) {
                entryBody.c();
            }
            return null;
        }

        // Entries keyed by origin key skip the URL, method and Vary comparison, because their key
        // is not derived from the URL.
        if (request.origin() != null && !TextUtils.isEmpty(request.origin().key())) {
            return response;
        }

        // For URL-keyed entries, a mismatch in URL, method or Vary-selected request headers is a
        // miss. The body is closed before returning null so its stream is not left open.
        if (response != null && !entry.matches(request, response)) {
            Util.closeQuietly(response.body());
            return null;
        }
        return response;
    }

    /**
     * Metadata is fully written before any body bytes exist. If no editor is obtained or writing
     * throws, the original response is returned unchanged and no body caching is set up.
     */
    @Override
    public RawResponse writeResponse(Request request, RawResponse response) throws IOException {

        Entry entry = new Entry(request, response);

        b.a entryMetadata = null;
        try {
            entryMetadata = diskCache.a(getEntryMetadataKey(request));

            if (entryMetadata == null) {
                return response;
            }

            entry.writeTo(entryMetadata);
        } catch (IOException e) {
            if (entryMetadata != null) {
                entryMetadata.c();
                entryMetadata.d();
            }

            return response;
        }

        // The body is cached lazily: the caller must read the returned response's body through to
        // end of stream before the commit flag is set.
        return cacheWritingResponse(request, response);

    }

    /**
     * Returns a view that passes URL, code, reason and headers through to cacheResponse and
     * replaces only the body. A response without a body gets a null body, so nothing is written
     * under the body or commit keys.
     */
    public RawResponse cacheWritingResponse(Request request, final RawResponse cacheResponse) {

        final String entryBodyKey = getEntryBodyKey(request);

        final String entryCommitKey = getEntryCommitKey(request);

        ResponseBody body = null;

        if (cacheResponse.body() != null) {
            body = new CacheWritingResponseBody(diskCache, entryBodyKey, entryCommitKey, cacheResponse.body());
        }

        final ResponseBody finalBody = body;

        return new RawResponse() {
            @Override
            public String url() {
                return cacheResponse.url();
            }

            @Override
            public int code() {
                return cacheResponse.code();
            }

            @Override
            public String reason() {
                return cacheResponse.reason();
            }

            @Override
            public @Nullable
            List<Header> headers() {
                return cacheResponse.headers();
            }

            @Override
            public ResponseBody body() {
                return finalBody;
            }
        };
    }

    /**
     * Keeps content type and length from the wrapped body but exposes a copying stream instead. If
     * the wrapped body has no source, source() returns null.
     */
    static class CacheWritingResponseBody extends ResponseBody {

        private InputStream inputStream;
        private ResponseBody originalResponseBody;

        public CacheWritingResponseBody(b diskCache, String entryBodyKey, String entryCommitKey, ResponseBody body) {

            originalResponseBody = body;

            if (originalResponseBody.source() != null) {
                inputStream = new CacheInputStream(diskCache, entryBodyKey, entryCommitKey, originalResponseBody.source());
            }
        }


        @Override
        public String contentType() {
            return originalResponseBody.contentType();
        }

        @Override
        public long contentLength() {
            return originalResponseBody.contentLength();
        }

        @Override
        public InputStream source() {
            return inputStream;
        }
    }

    /**
     * Tees bytes read from the wrapped stream into the body editor, and runs the commit steps when
     * a bulk read returns -1.
     */
    static class CacheInputStream extends InputStream {

        private b.a bodyEditor = null;

        private b.a commitEditor = null;


        private InputStream originalInputStream;

        /**
         * Guards the commit sequence so that repeated reads returning -1 after end of stream do
         * not write the flag a second time.
         */
        boolean cacheRequestClosed = false;

        public CacheInputStream(b diskCache, String entryBodyKey, String entryCommitKey, InputStream source) {

            // Both editors are requested up front. If either is null, save writes nothing and this
            // stream never runs the commit steps.
            bodyEditor = diskCache.a(entryBodyKey);

            commitEditor = diskCache.a(entryCommitKey);

            originalInputStream = source;
        }

        @Override
        public int available() throws IOException {
            return originalInputStream.available();
        }


        /**
         * Closing before end of stream only passes both editors to c(), without writing the commit
         * value, so a partly read body gets no commit of 1 from this stream.
         */
        @Override
        public void close() throws IOException {

            originalInputStream.close();
            try {
                if (bodyEditor != null) {
                    bodyEditor.c();

                }

                if (commitEditor != null) {
                    commitEditor.c();
                }
            } catch (IOException ignored) {
            }

        }

        @Override
        public void mark(int readlimit) {
            originalInputStream.mark(readlimit);
        }

        @Override
        public boolean markSupported() {
            return originalInputStream.markSupported();
        }

        /**
         * The count returned by the source, including -1, decides in save whether bytes are
         * appended or the commit steps run.
         */
        @Override
        public int read(byte[] b) throws IOException {

            int read = originalInputStream.read(b);

            save(b, 0, read);

            return read;
        }

        /**
         * On a positive count, appends that many bytes starting at off. On -1, finishes the body
         * editor first and then writes 1L to the commit editor and finishes it.
         */
        private void save(byte[] b, int off, int read) {

            try {
                if (bodyEditor != null && commitEditor != null) {
                    if (read == -1) {
                        if (!cacheRequestClosed) {
                            cacheRequestClosed = true;

                            bodyEditor.b();

                            bodyEditor.c();

                            commitEditor.a(1L);

                            commitEditor.a();

                            commitEditor.b();

                            commitEditor.c();
                        }
                    } else {
                        bodyEditor.a(b, off, read);
                    }
                }

            } catch (IOException e) {
                // After a failed write, both editors go through c() and then d(). The exception is
                // not rethrown, so the caller still gets the bytes it read.
                try {

                    bodyEditor.c();

                    commitEditor.c();

                    bodyEditor.d();

                    commitEditor.d();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int read = originalInputStream.read(b, off, len);

            save(b, off, read);

            return read;
        }

        @Override
        public synchronized void reset() throws IOException {
            originalInputStream.reset();
        }

        /**
         * Skipped bytes bypass save, so they are not copied into the body key.
         */
        @Override
        public long skip(long byteCount) throws IOException {
            return originalInputStream.skip(byteCount);
        }

        /**
         * Each byte is passed to save as a one-element array with length 1; a -1 result is
         * returned without calling save.
         */
        @Override
        public int read() throws IOException {

            int read = originalInputStream.read();

            if (read != -1) {
                save(new byte[]{(byte) read}, 0, 1);
            }

            return read;
        }
    }

    /**
     * Holds one cached response's metadata. It is built from a live request and response for
     * writing, or parsed back from the metadata key for reading.
     */
    final class Entry {

        private final String url;


        private final Headers varyHeaders;


        private final String requestMethod;


        private final int code;


        private final String message;


        private final List<Header> responseHeaders;

        /**
         * saveMillisTime is the moment the entry was created; response compares it against the
         * origin's validity window.
         */
        private final long saveMillisTime;

        private final long expiresMillisTime;

        public Entry(Request request, RawResponse response) {

            this.url = response.url();

            // Keeps only the request headers named by the response's Vary fields, so matches can
            // compare them with a later request.
            this.varyHeaders = varyHeaders(request.headers(), response.headers());

            this.requestMethod = request.method();

            this.code = response.code();

            this.message = response.reason();

            this.responseHeaders = response.headers();


            this.saveMillisTime = System.currentTimeMillis();


            if (request.origin() != null) {
                expiresMillisTime = request.origin().expiresMillisTime();
            } else {
                expiresMillisTime = CacheOrigin.DEFAULT_EXPIRES_MILLIS_TIME;
            }
        }

        /**
         * Reads the layout writeTo produces: two longs, URL, method, a count followed by that many
         * vary header lines, a status line, then a count followed by that many response header
         * lines. For example, a count of 2 reads the next two lines as "Name: value" headers. The
         * source goes through c() in finally, on success or failure.
         */
        public Entry(b.b_2 source) throws IOException {
            try {

                saveMillisTime = readSourceLong(source);

                expiresMillisTime = readSourceLong(source);

                this.url = source.b();

                this.requestMethod = source.b();

                Headers.Builder varyHeadersBuilder = new Headers.Builder();
                long varyRequestHeaderLineCount = readSourceLong(source);
                for (int i = 0; i < varyRequestHeaderLineCount; i++) {
                    varyHeadersBuilder.addLenient(source.b());
                }
                this.varyHeaders = varyHeadersBuilder.build();

                StatusLine statusLine = StatusLine.parse(source.b());

                this.code = statusLine.code;

                this.message = statusLine.message;

                Headers.Builder responseHeadersBuilder = new Headers.Builder();

                long responseHeaderLineCount = readSourceLong(source);

                for (int i = 0; i < responseHeaderLineCount; i++) {
                    responseHeadersBuilder.addLenient(source.b());
                }

                this.responseHeaders = responseHeadersBuilder.build().get();
            } finally {
                source.c();
            }
        }

        /**
         * Each field is followed by a newline, and counts are written as longs. readSourceLong
         * depends on this: it takes a() and then b(), and throws unless the remainder is empty.
         */
        public final void writeTo(b.a metadata) throws IOException {

            metadata.a(saveMillisTime);
            metadata.a("\n");

            metadata.a(expiresMillisTime);
            metadata.a("\n");

            metadata.a(url);
            metadata.a("\n");

            metadata.a(requestMethod);
            metadata.a("\n");

            metadata.a(varyHeaders.get().size());
            metadata.a("\n");

            for (int i = 0, size = varyHeaders.get().size(); i < size; i++) {
                metadata.a(varyHeaders.get().get(i).getName());
                metadata.a(": ");
                metadata.a(varyHeaders.get().get(i).getValue());
                metadata.a("\n");
            }

            metadata.a(new StatusLine(code, message).toString());
            metadata.a("\n");

            metadata.a(responseHeaders.size());
            metadata.a("\n");

            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                metadata.a(responseHeaders.get(i).getName());
                metadata.a(": ");
                metadata.a(responseHeaders.get(i).getValue());
                metadata.a("\n");
            }

            metadata.b();

            metadata.c();

        }

        /**
         * All three must hold: the stored URL equals the request URL, the methods are equal, and
         * the stored Vary-selected headers equal the new request's values.
         */
        public final boolean matches(Request request, RawResponse response) {
            return url.equals(request.url())
                    && requestMethod.equals(request.method())
                    && varyMatches(Headers.of(response.headers()), varyHeaders, request);
        }

        /**
         * With an origin, the entry is stale once "now minus validMillisTime" is later than the
         * save time. For example, saved at 1000 with a valid time of 500 and read at 1600 gives
         * 1100 > 1000, so the entry is removed and null is returned.
         */
        public final RawResponse response(Request request, b.b_2 body) throws IOException {

            if (request.origin() != null) {
                long validTime = System.currentTimeMillis() - request.origin().validMillisTime();
                if (validTime > 0 && validTime > saveMillisTime) {
                    remove(request);

                    return null;
                }
            }

            String contentTypeString = getHead(responseHeaders, "Content-Type");

            String contentLengthString = getHead(responseHeaders, "Content-Length");

            // A length of -1 marks the length as unknown when Content-Length is absent or is not a
            // valid number.
            long contentLength = -1;

            if (contentLengthString != null) {
                try {

                    contentLength = Long.parseLong(contentLengthString);

                } catch (NumberFormatException e) {

                }
            }

            return (new CacheRawResponse(url, code, message, responseHeaders, new CacheResponseBody(body, contentTypeString, contentLength)));

        }


    }

    /**
     * Serves cached bytes from the body handle's d() stream, with type and length taken from the
     * stored response headers.
     */
    static class CacheResponseBody extends ResponseBody {

        private b.b_2 bodySource;

        private String contentType;

        private long contentLength;

        public CacheResponseBody(b.b_2 snapshotBody, String contentType, long contentLength) {

            this.bodySource = snapshotBody;

            this.contentType = contentType;

            this.contentLength = contentLength;

        }


        @Override
        public String contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return contentLength;
        }

        @Override
        public InputStream source() {
            return bodySource.d();
        }

        @Override
        public void close() {

            try {
                bodySource.d().close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * A NumberFormatException is rewrapped as an IOException, so callers treat a bad number like
     * any other corrupt record.
     */
    private static long readSourceLong(b.b_2 source) throws IOException {
        try {
            long result = source.a();
            String line = source.b();
            if (result < Long.MIN_VALUE || result > Long.MAX_VALUE || !line.isEmpty()) {
                throw new IOException("expected an int but was \"" + result + line + "\"");
            }
            return result;
        } catch (NumberFormatException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * For each field named in the response's Vary headers, compares the stored values with the
     * request's values for that field. When there are no Vary fields, the result is a match.
     */
    public static boolean varyMatches(Headers responseHeaders, Headers varyHeaders,
                                      Request request) {
        for (String field : varyFields(responseHeaders.get())) {
            if (!Util.equal(varyHeaders.values(field), Headers.of(request.headers()).values(field))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies request headers whose names are in the Vary set; the comparison ignores case because
     * the set uses CASE_INSENSITIVE_ORDER. For example, "Vary: Accept-Encoding" keeps
     * "accept-encoding: gzip" from the request.
     */
    public static Headers varyHeaders(List<Header> requestHeaders, List<Header> responseHeaders) {

        Set<String> varyFields = varyFields(responseHeaders);
        if (varyFields.isEmpty()) {
            return new Headers.Builder().build();
        }

        Headers.Builder result = new Headers.Builder();

        for (Header rawHeader : requestHeaders) {
            String fieldName = rawHeader.getName();
            if (varyFields.contains(fieldName)) {
                result.add(fieldName, rawHeader.getValue());
            }
        }
        return result.build();
    }

    /**
     * Collects comma-separated, trimmed names from every header named Vary in any case. The empty
     * set is replaced by a case-insensitive TreeSet once the first Vary header appears; for
     * example, "Accept, User-Agent" gives {Accept, User-Agent}.
     */
    public static Set<String> varyFields(List<Header> responseHeaders) {
        Set<String> result = Collections.emptySet();

        for (Header responseHeader : responseHeaders) {

            if ("Vary".equalsIgnoreCase(responseHeader.getName())) {

                String value = responseHeader.getValue();
                if (result.isEmpty()) {
                    result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
                }
                for (String varyField : value.split(",")) {
                    result.add(varyField.trim());
                }
            }
        }
        return result;
    }

    /**
     * Returns the value of the first header whose name matches ignoring case, or null if no header
     * matches.
     */
    public static String getHead(List<Header> responseHeaders, String name) {
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            Header header = responseHeaders.get(i);
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }

        return null;
    }


    /**
     * Holds the response rebuilt from cached metadata together with a body backed by the cache.
     */
    static class CacheRawResponse implements RawResponse {

        private String url;

        private int code;

        private String reason;

        private List<Header> headers;

        private ResponseBody body;

        public CacheRawResponse(String url, int code, String reason, List<Header> headers, ResponseBody body) {
            this.url = url;
            this.code = code;
            this.reason = reason;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String url() {
            return url;
        }

        @Override
        public int code() {
            return code;
        }

        @Override
        public String reason() {
            return reason;
        }

        @Override
        public @Nullable
        List<Header> headers() {
            return headers;
        }

        @Override
        public ResponseBody body() {
            return body;
        }

    }

    /**
     * Gets editors for all three keys and calls d() on each. An IOException is printed and not
     * rethrown, so removal never fails the caller with that exception.
     */
    @Override
    public void remove(Request request) throws IOException {
        try {
            b.a entryMetadata = diskCache.a(getEntryMetadataKey(request));

            b.a entryBody = diskCache.a(getEntryBodyKey(request));

            b.a entryCommit = diskCache.a(getEntryCommitKey(request));

            entryMetadata.d();

            entryBody.d();

            entryCommit.d();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
