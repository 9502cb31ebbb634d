/*
 * Holds four d instances, three over String and one over JSONObject, all taken from one i factory
 * built from the reporter config. The public constructor creates that factory from reporterConfig
 * and hands it to the package-private constructor, which reads each field from a different factory
 * method. The static list e holds the fully qualified names of seven classes, p among them.
 */
package com.yandex.metrica.h;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

class p {
    /**
     * Fully qualified names of p and six related classes, in declaration order.
     */
    public static final List<String> e = Arrays.asList(
        p.class.getName(),
        i.class.getName(),
        m.class.getName(),
        j.class.getName(),
        l.class.getName(),
        k.class.getName(),
        d.class.getName()
    );
    private final d<String> a;
    private final d<String> b;
    private final d<String> c;
    private final d<JSONObject> d;

    public p(a_2 reporterConfig, boolean isApiReporter) {
        this(reporterConfig, isApiReporter, new i(reporterConfig));
    }

    /**
     * Each field takes the result of one factory call, so two p objects built from the same
     * factory share whatever instances those calls return.
     */
    p(a_2 reporterConfig, boolean isApiReporter, i factory) {
        this.a = factory.b();
        this.b = factory.a();
        this.c = factory.d();
        this.d = factory.c();
    }
}
