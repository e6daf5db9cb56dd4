// Stand-in for the hi library's LiveDataNoLifeCyleBus: named channels whose observers
// get every value whatever their owner's state, until removeObservers(owner) or the owner's destruction; see BusLiveData.
package org.devio.hi.library.util;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataNoLifeCyleBus {
    private static final LiveDataNoLifeCyleBus INSTANCE = new LiveDataNoLifeCyleBus();
    private final Map<String, BusLiveData<?>> channels = new HashMap<>();

    private LiveDataNoLifeCyleBus() {
    }

    public static LiveDataNoLifeCyleBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        BusLiveData<?> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<T>(false);
            channels.put(key, channel);
        }
        return (BusLiveData<T>) channel;
    }
}
