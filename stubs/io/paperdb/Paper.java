// Stand-in for the Paper storage library (not served here): a key-value book kept in memory and,
// for Serializable values, in files under the app's files folder.
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Paper {
    private static Book book;

    private Paper() {
    }

    public static synchronized void init(Context context) {
        if (book == null) {
            book = new Book(new File(context.getFilesDir(), "io.paperdb"));
        }
    }

    public static synchronized Book book() {
        if (book == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        return book;
    }

    public static final class Book {
        private final File dir;
        private final Map<String, Object> values = new HashMap<>();

        Book(File dir) {
            this.dir = dir;
        }

        public synchronized <T> Book write(String key, T value) {
            values.put(key, value);
            // A value that is not Serializable lives only in memory and is lost on restart; the
            // library writes any object to disk.
            if (value instanceof Serializable && (dir.isDirectory() || dir.mkdirs())) {
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
                    out.writeObject(value);
                } catch (Exception e) {
                    // A failed write is swallowed here, where the library throws PaperDbException.
                    new File(dir, key).delete();
                }
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> T read(String key, T defaultValue) {
            if (values.containsKey(key)) {
                return (T) values.get(key);
            }
            File file = new File(dir, key);
            if (file.isFile()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    return (T) in.readObject();
                } catch (Exception e) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }
}
