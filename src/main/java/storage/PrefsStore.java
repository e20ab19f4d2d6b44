/*
 * The app's preferences store. Its values live in Hawk, so the screens that read "user" through
 * Hawk directly see what was saved here. init or getInstance keep the context; build or load
 * builds Hawk with it, which must happen before values is read.
 */
package storage;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

public class PrefsStore {
    public static final PrefsStore values = new PrefsStore();
    private static Context context;

    public static PrefsStore init(Context c) {
        context = c.getApplicationContext();
        return values;
    }

    public static PrefsStore getInstance(Context c) {
        return init(c);
    }

    public void build() {
        Hawk.init(context).build();
    }

    public void load() {
        build();
    }

    public Object get(String key) {
        return Hawk.get(key);
    }

    public static void save(Object value, String key) {
        Hawk.put(key, value);
    }
}
