package app.config;

import app.analytics.Environment2;

public abstract class AppConfig
{
    /**
     * Every reader sees PROD. The URLs below do not change with it.
     */
    public static final Environment2 environment = Environment2.PROD;

    // API base URL. The system properties worknest.apiBaseUrl and worknest.uploadBaseUrl (e.g. a
    // local stub server in a test) replace the literals; both are read once, when AppConfig is
    // first used, so set them before that.
    public static final String BASE_URL =
            System.getProperty("worknest.apiBaseUrl", "https://api.example/");

    // S3 upload base URL
    public static final String UPLOAD_BASE_URL =
            System.getProperty("worknest.uploadBaseUrl", "https://uploads.example/");

    // Guide video URL
    public static final String guideVideoUrl =
            "https://uploads.example/videos/guide_folder/grinder_calibration.mp4";
}
