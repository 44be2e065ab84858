package app.config;

import app.analytics.Environment2;

public abstract class AppConfig
{
    /**
     * Every reader sees PROD. The URLs below are fixed literals and do not change with it.
     */
    public static final Environment2 environment = Environment2.PROD;

    // API base URL
    public static final String apiBaseUrl =
            "https://api.example/";

    // S3 upload base URL
    public static final String uploadBaseUrl =
            "https://uploads.example/";

    // Guide video URL
    public static final String guideVideoUrl =
            "https://uploads.example/videos/guide_folder/grinder_calibration.mp4";
}
