package com.yandex.metrica.h;

import android.util.Log;

/** Stand-in for a type of the Yandex Metrica SDK that is not served here; called members only. */
public final class o {
    private o() {
    }

    public static void a(String tag, Throwable error) {
        Log.e(tag, "error", error);
    }
}
