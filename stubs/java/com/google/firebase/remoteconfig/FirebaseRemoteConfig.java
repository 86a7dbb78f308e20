// Stand-in for Firebase Remote Config (a config service that can't be had here): defaults read
// from an XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>) through the
// application's resources, and fetchAndActivate reading the values from a JSON object file
// (key -> value) named by the system property remoteconfig.file or the environment variable
// REMOTE_CONFIG_FILE. No setting or no such file: the defaults stay and the task gives false.
// A file that can't be read or isn't a JSON object fails the task. Activated values override the
// defaults. The fetch interval of the settings is kept; every fetch reads the file.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private static Object owner;

    private volatile FirebaseRemoteConfigSettings settings;
    private volatile Map<String, String> defaults = Collections.emptyMap();
    private volatile Map<String, String> activated = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    /** One instance per application, as each install keeps its own fetched values. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Object application = currentApplication();
        if (instance == null || owner != application) {
            instance = new FirebaseRemoteConfig();
            owner = application;
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Map<String, String> values = new HashMap<>();
            try (XmlResourceParser parser = application().getResources().getXml(resourceId)) {
                String tag = null;
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                        event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) {
                            key = parser.getText();
                        } else if ("value".equals(tag)) {
                            value = parser.getText();
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null) {
                            values.put(key, value != null ? value : "");
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
            }
            defaults = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("remoteconfig.file");
        if (path == null) {
            path = System.getenv("REMOTE_CONFIG_FILE");
        }
        if (path == null || !new File(path).isFile()) {
            return Tasks.forResult(false);
        }
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(text);
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            activated = values;
            // True even when the values match those already active. Firebase then gives false.
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        String value = activated.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        // "t" and "y" are false here. Firebase reads both as true.
        return value.equals("true") || value.equals("1") || value.equals("yes")
                || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Context application() {
        Object application = currentApplication();
        if (application == null) {
            throw new IllegalStateException("No application to read the defaults from");
        }
        return (Context) application;
    }
}
