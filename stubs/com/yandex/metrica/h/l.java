package com.yandex.metrica.h;

/** Stand-in for a type of the Yandex Metrica SDK that is not served here; called members only. */
public class l {
}
