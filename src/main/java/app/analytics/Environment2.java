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

    // The system properties worknest.apiBaseUrl and worknest.uploadBaseUrl (e.g. a local stub
    // server in a test) replace the URLs of every environment; they are read once, when
    // Environment2 is first used (AppConfig uses it too), so set them before that.
    Environment2(String apiBaseUrl, String uploadBaseUrl) {
        this.apiBaseUrl = System.getProperty("worknest.apiBaseUrl", apiBaseUrl);
        this.uploadBaseUrl = System.getProperty("worknest.uploadBaseUrl", uploadBaseUrl);
    }
}
