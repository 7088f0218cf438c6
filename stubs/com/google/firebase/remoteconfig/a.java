// Stand-in for the Firebase Remote Config library class (the game calls it by the name `a`), for running the
// game on the JVM/Robolectric. There is no server: the values are the defaults read from the XML resource
// given to a(int) (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>). A fetch
// completes at once and brings nothing new, so activating changes nothing. Developer mode is off.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class a {

    private static a instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private final FirebaseRemoteConfigInfo info =
            new FirebaseRemoteConfigInfo(new FirebaseRemoteConfigSettings(false));

    private a(FirebaseApp app) {
        this.app = app;
    }

    /** The remote config of the default FirebaseApp. */
    public static synchronized a a() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new a(app);
        }
        return instance;
    }

    /** Sets the defaults from the given XML resource. */
    public void a(int xmlResourceId) {
        Context context = app.getApplicationContext();
        Map<String, String> read = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    } else if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        read.put(key, value);
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.w("RemoteConfig", "Could not read the defaults resource " + xmlResourceId, e);
            return;
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
    }

    /** Fetches the values, at most once per cacheExpirationSeconds; with no server it completes at once. */
    public Task<Void> a(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored; the real fetch contacts the server and can fail or be
        // throttled.
        return Tasks.forResult(null);
    }

    /** Activates the last fetched values; returns false because no fetch brings any. */
    public boolean b() {
        return false;
    }

    public FirebaseRemoteConfigInfo d() {
        return info;
    }

    /** The value for key as a string; "" when there is none. */
    public synchronized String a(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /** The value for key as a boolean: true for "true", "1", "yes", "y" or "on" (any case); otherwise false. */
    public synchronized boolean b(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        String trimmed = value.trim().toLowerCase(java.util.Locale.ROOT);
        // "t" is not accepted here, though the real library reads it as true.
        return trimmed.equals("true") || trimmed.equals("1") || trimmed.equals("yes")
                || trimmed.equals("y") || trimmed.equals("on");
    }

    /** The value for key as a long; 0 when there is none or it is not a whole number. */
    public synchronized long c(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
