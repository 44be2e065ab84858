/*
 * Takes a path string and records it in one of two pairs of captured states, first setting the
 * path and then setting the matching show flag to true.
 */
package lantalio;

import androidx.compose.runtime.MutableState;

public final class MediaPathHandler implements kotlin.jvm.functions.Function1 {
    public final MutableState videoPath;
    public final MutableState hasVideo;
    public final MutableState imagePath;
    public final MutableState hasImage;
    /**
     * Stored, but both values route a path the same way through invoke.
     */
    public final int kind ;

    // Paths ending in .mp4 go to the video state, everything else to the image state
    @Override
    public final Object invoke(Object value) {
        String uriString = (String)value;
        switch(kind){
            case 0:
                // getClass throws NullPointerException for a null path before the suffix test.
                uriString.getClass();
                // The suffix test ignores case, so CLIP.MP4 counts as video. A path like
                // clip.mp4?x=1 does not end in .mp4, so it goes to the image states.
                if (kotlin.text.StringsKt.endsWith(uriString, ".mp4", true)) {
                    this.videoPath.setValue(uriString);
                    // The show flags are only ever set to true here; this handler never clears
                    // them or the other pair's path.
                    this.hasVideo.setValue(Boolean.TRUE);
                    break;
                }
                this.imagePath.setValue(uriString);
                this.hasImage.setValue(Boolean.TRUE);
                break;
            default:
                uriString.getClass();
                if (kotlin.text.StringsKt.endsWith(uriString, ".mp4", true)) {
                    this.videoPath.setValue(uriString);
                    this.hasVideo.setValue(Boolean.TRUE);
                    break;
                }
                this.imagePath.setValue(uriString);
                this.hasImage.setValue(Boolean.TRUE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public MediaPathHandler(MutableState videoPath, MutableState hasVideo, MutableState imagePath, MutableState hasImage, int kindval){
        this.videoPath = videoPath;
        this.hasVideo = hasVideo;
        this.imagePath = imagePath;
        this.hasImage = hasImage;
        this.kind = kindval;
    }
}
