// Stand-in for the hi library's LiveDataBus: named channels whose observers
// follow their owner's lifecycle (values arrive while the owner is started); see BusLiveData.
package org.devio.hi.library.util;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<?>> channels = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        BusLiveData<?> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<T>(true);
            channels.put(key, channel);
        }
        return (BusLiveData<T>) channel;
    }
}
