/*
 * Message class built on the zzed base from the bundled ML Kit barcode library, holding a value,
 * label, title and integer status code. A single shared default instance is created and handed to
 * the base class when the class loads. Readers use the string getters and getKind, while zzg
 * supplies new instances, a builder, the default or the field table.
 */
package proto.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ScanResultProto extends zzed implements zzfp {
    private static final ScanResultProto defaultInstance = new ScanResultProto();
    private int flags;
    private String label_;
    private int statusCode_;
    private String title_;
    private String value_;

    /**
     * A new message starts with all three strings empty rather than null and statusCode_ at 0, so
     * getKind on it returns 1.
     */
    public ScanResultProto() {
        this.value_ = "";
        this.label_ = "";
        this.title_ = "";
    }

    static {
        // Runs once at class load, after defaultInstance is assigned, so the base class receives a
        // non-null instance.
        zzed.zzU(ScanResultProto.class, defaultInstance);
    }

    public static ScanResultProto getDefaultInstance() {
        return defaultInstance;
    }

    // Maps the stored status code to its kind; unknown codes fall back to 1.
    public final int getKind() {
        // Example: status code 2 gives 3, while 7 or -1 matches no case, leaves result at 0 and is
        // turned into 1 below, the same as code 0.
        int result = 0;
        switch (this.statusCode_) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public final String getValue() {
        return this.value_;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final String getLabel() {
        return this.label_;
    }

    // Message-lite dispatch: the method id selects the requested operation.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    public final Object zzg(int i, Object obj, Object obj2) {
        // The id is shifted down by one, so i=1 yields the byte 1, i=3 the result of zzR over the
        // default instance, i=4 a new empty message, i=5 a builder seeded with the default, i=6
        // the default itself, and i=2 or any id above 6 gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzed.zzR(defaultInstance, "", new Object[]{"", "", ClearCallbackLambda.INSTANCE, "", "", ""});
            case 3:
                return new ScanResultProto();
            case 4:
                return new ScanResultProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
