package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An immutable list of headers; names compare case-insensitively.
 */
public final class Headers {
    private final List<Header> headers;

    private Headers(List<Header> headers) {
        this.headers = Collections.unmodifiableList(headers);
    }

    public static Headers of(List<Header> headers) {
        return new Headers(headers == null ? new ArrayList<Header>() : new ArrayList<>(headers));
    }

    public List<Header> get() {
        return headers;
    }

    public List<String> values(String name) {
        List<String> result = new ArrayList<>();
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                result.add(header.getValue());
            }
        }
        return Collections.unmodifiableList(result);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.headers.addAll(headers);
        return builder;
    }

    public static final class Builder {
        final List<Header> headers = new ArrayList<>();

        public Builder add(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        /**
         * Adds a header line "Name: value" as read back from a cache entry.
         */
        public Builder addLenient(String line) {
            int index = line.indexOf(':', 1);
            if (index != -1) {
                return add(line.substring(0, index).trim(), line.substring(index + 1).trim());
            } else if (line.startsWith(":")) {
                return add("", line.substring(1));
            } else {
                return add("", line);
            }
        }

        public Builder removeAll(String name) {
            for (Iterator<Header> it = headers.iterator(); it.hasNext(); ) {
                if (it.next().getName().equalsIgnoreCase(name)) {
                    it.remove();
                }
            }
            return this;
        }

        public Headers build() {
            return new Headers(new ArrayList<>(headers));
        }
    }
}
