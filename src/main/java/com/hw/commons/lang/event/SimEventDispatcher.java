/*
 * Wraps a Guava EventBus, so listeners registered here get each SimEvent given to fireEvent
 * through their @Subscribe listen method.
 */
package com.hw.commons.lang.event;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

public class SimEventDispatcher {
	/**
	 * An inner class, so each instance needs an enclosing dispatcher.
	 */
	public class SimEvent {
		public Object data;
		public String eventType;
		
		public SimEvent(String eventType) {
			this(eventType, null);
		}
		
		public SimEvent(String eventType, Object data) {
			this.data = data;
			this.eventType = eventType;
		}
	}
	
	public interface SimEventListener {
		@Subscribe
		public void listen(SimEvent evt);
	}
    
    private EventBus eventBus;
    
    public SimEventDispatcher() {
    	eventBus = new EventBus();
    }
    
    public void register(SimEventListener listener) {
    	eventBus.register(listener);
    }
    
    /**
     * Guava's plain EventBus calls the listeners on the posting thread.
     */
    protected void fireEvent(SimEvent event) {
        eventBus.post(event);
    }
}
