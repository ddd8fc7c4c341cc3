/*
 * Builder carries only the API key, no further SDK options.
 */
package com.yandex.metrica;

/**
 * Stand-in for the analytics SDK's configuration (its server can't be reached here): the API key
 * it was built with.
 */
public final class YandexMetricaConfig {
    final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
