package com.yandex.metrica;

import android.util.Log;

/** Stand-in for the Yandex Metrica analytics SDK, which is not served here: it logs each event. */
public final class YandexMetrica {
    private YandexMetrica() {
    }

    /**
     * Logs instead of sending the event.
     */
    public static void reportEvent(String eventName) {
        Log.i("YandexMetrica", eventName);
    }
}
