/*
 * Static facade over the LiveEventBusCore singleton for reading global configuration, per-key
 * configuration and observable channels. Every channel lookup ends in getChannelOfType, which asks
 * the core for the channel named by a key and typed by a class. Typed lookups use the event
 * class's fully qualified name as the key, while get, channel and getDefault all resolve through
 * getChannelByKey, which passes Object as the type.
 */
package eventbus;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.core.Config;
import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.jeremyliao.liveeventbus.core.Observable;
import com.jeremyliao.liveeventbus.core.ObservableConfig;

public final class LiveBus {

    public static Config getConfig() {
        return LiveEventBusCore.get().config();
    }

    public static ObservableConfig getChannel(@NonNull String key) {
        return LiveEventBusCore.get().config(key);
    }

    public static <T extends LiveEvent> Observable<T> getChannelByType(
            @NonNull Class<T> eEventClazz
    ) {
        // The fully qualified class name serves as the channel key, e.g. a class app.Evt is looked
        // up under "app.Evt".
        return getChannelOfType(eEventClazz.getName(), eEventClazz);
    }


    public static <T> Observable<T> getChannelByKey(@NonNull String key) {
        // The cast to Class<T> is unchecked, so nothing here verifies the caller's T against what
        // the channel actually carries.
        return getChannelOfType(key, (Class<T>) Object.class);
    }

    /** The channel of the key, as the screens call it. */
    public static <T> Observable<T> get(@NonNull String key) {
        return getChannelByKey(key);
    }

    public static <T> Observable<T> channel(@NonNull String key) {
        return getChannelByKey(key);
    }

    public static <T> Observable<T> getDefault(@NonNull String key) {
        return getChannelByKey(key);
    }

    public static <T> Observable<T> getChannelOfType(@NonNull String key, @NonNull Class<T> type) {
        return LiveEventBusCore.get().with(key, type);
    }

}
