/*
 * Logs each reported bundle; the constructor ignores its arguments.
 */
package com.yandex.metrica.rtm.service;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yandex.metrica.l.a.a_2;
import com.yandex.metrica.l.a.c_2;

import java.util.concurrent.Executor;

/** Stand-in for the Yandex Metrica SDK's event processor, not served here: it logs what it gets. */
public class EventProcessor {
    public EventProcessor(a_2 options, Context context, Executor executor, c_2 listener) {
    }

    public void reportData(Bundle data) {
        Log.i("EventProcessor", "reportData " + data);
    }
}
