/*
 * Checks that l.b passes the caller's Bundle object itself to the EventProcessor's reportData, and
 * that when reportData throws, b returns normally and logs the exception under the
 * [RtmServiceWrapper] tag.
 */
package com.yandex.metrica.l.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.yandex.metrica.rtm.service.EventProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LTest {
    @Test
    public void bHandsTheBundleOnAndKeepsErrorsFromItsCaller() {
        List<Bundle> received = new ArrayList<>();
        RuntimeException failure = new IllegalStateException("report failed");
        // Runnable::run runs any task it is given at once on the calling thread, so each effect is
        // visible when b returns.
        EventProcessor processor = new EventProcessor(new a_2(new i()), null, Runnable::run, new c_2(new j())) {
            @Override
            public void reportData(Bundle data) {
                received.add(data);
                // Only the second report throws, so the first call checks the plain pass-through.
                if (received.size() == 2) {
                    throw failure;
                }
            }
        };
        l wrapper = new l(processor);
        Bundle data = new Bundle();
        data.putString("event", "start");
        data.putInt("count", 2);

        wrapper.b(data);
        assertSame(data, received.get(0));
        assertEquals("start", received.get(0).getString("event"));
        assertEquals(2, received.get(0).getInt("count"));

        wrapper.b(data);
        assertEquals(2, received.size());
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("[RtmServiceWrapper]");
        // The last entry under the wrapper's tag must hold this same exception, showing b caught
        // and logged it instead of rethrowing.
        assertSame(failure, logged.get(logged.size() - 1).throwable);
    }
}
