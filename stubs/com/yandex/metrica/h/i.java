package com.yandex.metrica.h;

import org.json.JSONObject;

/** Stand-in for a type of the Yandex Metrica SDK that is not served here; called members only. */
public class i {
    public i(a_2 reporterConfig) {
    }

    public d<String> a() {
        return new d<String>() { };
    }

    public d<String> b() {
        return new d<String>() { };
    }

    public d<String> d() {
        return new d<String>() { };
    }

    public d<JSONObject> c() {
        return new d<JSONObject>() { };
    }
}
