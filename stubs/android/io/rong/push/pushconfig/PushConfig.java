// Stands in for RongCloud Push's PushConfig (plain stand-in of the vendor push services): which vendor channels are enabled.
package io.rong.push.pushconfig;

import io.rong.push.PushType;

import java.util.EnumSet;
import java.util.Set;

public class PushConfig {
    private final Set<PushType> enabled;

    private PushConfig(Set<PushType> enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        private final Set<PushType> enabled = EnumSet.noneOf(PushType.class);

        /**
         * Drops appId and appKey and records only the channel (enableOppoPush likewise);
         * RongCloud's builder keeps them in the config for vendor registration.
         */
        public Builder enableMiPush(String appId, String appKey) {
            enabled.add(PushType.XIAOMI);
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            if (enable) enabled.add(PushType.HUAWEI);
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            if (enable) enabled.add(PushType.VIVO);
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            enabled.add(PushType.OPPO);
            return this;
        }

        public PushConfig build() {
            return new PushConfig(enabled);
        }
    }
}
