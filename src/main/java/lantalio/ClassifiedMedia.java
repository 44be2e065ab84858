/*
 * Value holder that pairs a list of image URLs with a list of video URLs; its accessors, equality,
 * hash and text form are all built from both lists.
 */
package lantalio;

import java.util.ArrayList;

public final class ClassifiedMedia {
    public final ArrayList imageUrls;
    public final ArrayList videoUrls;

    /**
     * Both lists are kept by reference, so later changes by the caller show through here. A null
     * list makes equals and hashCode throw.
     */
    public ClassifiedMedia(ArrayList arrayList, ArrayList arrayList2) {
        this.imageUrls = arrayList;
        this.videoUrls = arrayList2;
    }

    public final java.util.List<String> component1() {
        return this.imageUrls;
    }

    public final java.util.List<String> component2() {
        return this.videoUrls;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassifiedMedia)) {
            return false;
        }
        ClassifiedMedia other = (ClassifiedMedia) obj;
        return this.imageUrls.equals(other.imageUrls) && this.videoUrls.equals(other.videoUrls);
    }

    @Override
    public final int hashCode() {
        // Example: an image-list hash of 2 and a video-list hash of 5 give 2*31+5 = 67.
        return (this.imageUrls.hashCode() * 31) + this.videoUrls.hashCode();
    }

    @Override
    public final String toString() {
        return "ClassifiedMedia(imageUrls=" + this.imageUrls + ", videoUrls=" + this.videoUrls + ")";
    }
}
