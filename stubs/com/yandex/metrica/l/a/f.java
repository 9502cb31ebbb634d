package com.yandex.metrica.l.a;

import android.os.Bundle;

/** Stand-in for a type of the Yandex Metrica SDK that is not served here; called members only. */
public interface f {
    void b(Bundle data);
}
