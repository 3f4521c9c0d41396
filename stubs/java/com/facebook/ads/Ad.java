package com.facebook.ads;

// Stand-in for Facebook Audience Network's Ad, with the load config every ad builds (LoadConfig).
public interface Ad {
    // Load options: the listener the network would call back.
    class LoadConfig {
        public AdListener listener;

        public LoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
