/*
 * Checks that SimEventDispatcher delivers each fired event, in firing order, to every registered
 * listener, whether the listener is a lambda or an anonymous SimEventListener.
 */
package com.hw.commons.lang.event;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SimEventDispatcherTest {
    /**
     * Loader fires its events through the inherited fireEvent, as a dispatcher subclass would.
     */
    static class Loader extends SimEventDispatcher {
        void load() {
            fireEvent(new SimEvent("start"));
            fireEvent(new SimEvent("done", 42));
        }
    }

    @Test
    public void listenersReceiveFiredEvents() {
        Loader loader = new Loader();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        loader.register(evt -> first.add(evt.eventType + "=" + evt.data));
        loader.register(new SimEventDispatcher.SimEventListener() {
            @Override
            public void listen(SimEventDispatcher.SimEvent evt) {
                second.add(evt.eventType + "=" + evt.data);
            }
        });
        loader.load();
        // An event made with only a type has null data.
        assertEquals(List.of("start=null", "done=42"), first);
        assertEquals(first, second);
    }
}
