package com.meituan.android.diskcache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A disk cache of entries by key, one file each under a directory, kept under {@code maxSize} bytes by
 * dropping the least recently used entries. An entry is written through an editor {@link a} and shows
 * only once committed; it is read through a snapshot {@link b_2}.
 */
public class b {
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final long maxSize;

    public b(String directory, long maxSize) {
        this.directory = new File(directory);
        this.maxSize = maxSize;
    }

    /**
     * An editor of the entry, or null when the cache directory can't be written.
     */
    public a a(String key) {
        try {
            return new a(key);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A snapshot of the committed entry, or null when there is none.
     */
    public b_2 b(String key) {
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        try {
            return new b_2(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        List<File> entries = new ArrayList<>();
        long size = 0;
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(TEMP_SUFFIX)) {
                entries.add(file);
                size += file.length();
            }
        }
        Collections.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File x, File y) {
                return Long.compare(x.lastModified(), y.lastModified());
            }
        });
        for (int i = 0; size > maxSize && i < entries.size(); i++) {
            long length = entries.get(i).length();
            if (entries.get(i).delete()) {
                size -= length;
            }
        }
    }

    /**
     * Writes one entry: {@code a(...)} write, {@code a()} flush, {@code b()} commit, {@code c()} close
     * (an uncommitted edit is dropped), {@code d()} abort and remove the entry.
     */
    public final class a {
        private final File file;
        private final File temp;
        private final OutputStream out;
        private boolean committed;

        a(String key) throws IOException {
            directory.mkdirs();
            file = new File(directory, key);
            temp = File.createTempFile(key, TEMP_SUFFIX, directory);
            out = new BufferedOutputStream(new FileOutputStream(temp));
        }

        public void a(long value) throws IOException {
            a(Long.toString(value));
        }

        public void a(String value) throws IOException {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }

        public void a(byte[] buffer, int offset, int count) throws IOException {
            out.write(buffer, offset, count);
        }

        public void a() throws IOException {
            out.flush();
        }

        public void b() throws IOException {
            out.close();
            synchronized (b.this) {
                if (!temp.renameTo(file) && !(file.delete() && temp.renameTo(file))) {
                    throw new IOException("failed to commit " + file);
                }
                committed = true;
            }
            trimToSize();
        }

        public void c() throws IOException {
            out.close();
            if (!committed) {
                temp.delete();
            }
        }

        public void d() throws IOException {
            out.close();
            temp.delete();
            synchronized (b.this) {
                file.delete();
            }
        }
    }

    /**
     * Reads one entry: {@code a()} a decimal long, {@code b()} the rest of a line, {@code c()} close,
     * {@code d()} the stream of the remaining bytes.
     */
    public static final class b_2 {
        private final InputStream in;

        b_2(InputStream in) {
            this.in = new BufferedInputStream(in);
        }

        public long a() throws IOException {
            StringBuilder digits = new StringBuilder();
            while (true) {
                in.mark(1);
                int c = in.read();
                if (c == -1) {
                    break;
                }
                if ((c >= '0' && c <= '9') || (c == '-' && digits.length() == 0)) {
                    digits.append((char) c);
                } else {
                    in.reset();
                    break;
                }
            }
            return Long.parseLong(digits.toString());
        }

        public String b() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                line.write(c);
            }
            if (c == -1 && line.size() == 0) {
                throw new EOFException();
            }
            byte[] bytes = line.toByteArray();
            int length = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
            return new String(bytes, 0, length, StandardCharsets.UTF_8);
        }

        public void c() {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }

        public InputStream d() {
            return in;
        }
    }
}
