package app.analytics;

public enum Environment2 {
    DEV("https://api-dev.example/", "https://uploads-dev.example/"),
    /**
     * UAT and PROD share the same base URLs, so resolving to either targets the same hosts.
     */
    UAT("https://api.example/", "https://uploads.example/"),
    PROD("https://api.example/", "https://uploads.example/");

    /**
     * Companion is an instance, but resolve is static.
     */
    public static final EnvironmentResolver Companion = new EnvironmentResolver();
    public final String apiBaseUrl;
    public final String uploadBaseUrl;

    Environment2(String apiBaseUrl, String uploadBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
        this.uploadBaseUrl = uploadBaseUrl;
    }
}
