/*
 * Holds the API base URL and derives the matching share base URL whenever the API URL is set,
 * including from the constructor.
 */
package com.zalvelin.core.network;

public class ApiEndpoints {

    private String apiBaseUrl;
    private String shareBaseUrl;

    public ApiEndpoints(String apiBaseUrl) {
        this.setApiBaseUrl(apiBaseUrl);
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getShareBaseUrl() {
        return shareBaseUrl;
    }

    /**
     * Only an exact match with the one fixed API address selects the first share address. Any
     * other value, even one differing by a trailing slash, gets the other share address. A null
     * argument throws NullPointerException.
     */
    public void setApiBaseUrl(String baseUrl) {
        this.apiBaseUrl = baseUrl;
        if (baseUrl.equals("https://api-prod.service.example/api/v2/")) {
            this.shareBaseUrl = "https://share.service.example/";
        } else {
            this.shareBaseUrl = "https://share-dev.service.example/";
        }
    }
}
