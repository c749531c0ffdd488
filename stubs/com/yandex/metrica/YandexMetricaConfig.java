// Replaces Yandex Metrica's YandexMetricaConfig (Yandex Metrica is not served): the API key and session timeout that YandexMetrica.activate takes.
package com.yandex.metrica;

public class YandexMetricaConfig {

    final String apiKey;
    final int sessionTimeoutSeconds;

    private YandexMetricaConfig(String apiKey, int sessionTimeoutSeconds) {
        this.apiKey = apiKey;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private int sessionTimeoutSeconds = 10;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withSessionTimeout(int seconds) {
            this.sessionTimeoutSeconds = seconds;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey, sessionTimeoutSeconds);
        }
    }
}
