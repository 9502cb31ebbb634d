/*
 * Forwards Bundle data to an EventProcessor and keeps any failure from reaching the caller. The
 * public constructor builds that processor from the options, context, executor and listener,
 * wrapping the options in a_2 and the listener in c_2.
 */
package com.yandex.metrica.l.a;

import android.content.Context;
import android.os.Bundle;

import com.yandex.metrica.h.o;
import com.yandex.metrica.rtm.service.EventProcessor;

import java.util.concurrent.Executor;

public class l implements f {
    private final EventProcessor a;

    public l(i options, Context context, Executor executor, j listener) {
        this(new EventProcessor(new a_2(options), context, executor,
            new c_2(listener)));
    }

    l(EventProcessor eventProcessor) {
        this.a = eventProcessor;
    }

    @Override
    public void b(Bundle data) {
        try {
            // Any Throwable thrown here, errors included, is caught and passed to o.a with the
            // tag, so b never throws.
            a.reportData(data);
        } catch (Throwable error) {
            o.a("[RtmServiceWrapper]", error);
        }
    }
}
