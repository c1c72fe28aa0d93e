package app.payment;

import java.util.EnumMap;
import java.util.Map;

/**
 * The session payload that each channel of an online transaction went through last
 * (ContactlessOnlineFlow updates it once a transaction is approved).
 */
public final class ChannelRegistry {

    private static final ChannelRegistry INSTANCE = new ChannelRegistry();

    private final Map<ApduChannel, byte[]> payloads = new EnumMap<>(ApduChannel.class);

    private ChannelRegistry() {
    }

    public static ChannelRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void update(ApduChannel channel, byte[] payload) {
        payloads.put(channel, payload == null ? null : payload.clone());
    }
}
