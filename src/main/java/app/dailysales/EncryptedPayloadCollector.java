/*
 * Turns each collected user into an encrypted request body and publishes it through the view
 * model's selected state. The captured date, branch id, amount and comment, plus the user's NIC,
 * are written as JSON. That JSON is encrypted with AES/CBC/PKCS5Padding, Base64-encoded and set on
 * host.getSelectedState().
 */
package app.dailysales;

import android.util.Base64;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class EncryptedPayloadCollector implements FlowCollector {

    public final HomeViewModel host;
    public final String date;
    public final long branchId;
    public final String amount;
    public final String senderComment;

    public EncryptedPayloadCollector(HomeViewModel homeViewModel, String str, long j, String str2, String str3) {
        this.host = homeViewModel;
        this.date = str;
        this.branchId = j;
        this.amount = str2;
        this.senderComment = str3;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        try {
            // A null value is allowed and yields an empty senderNic. A value of another type
            // throws ClassCastException, which the outer catch rethrows.
            UserDto user = (UserDto) obj;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("date", this.date);
            jSONObject.put("branchId", this.branchId);
            jSONObject.put("amount", this.amount);
            jSONObject.put("senderComment", this.senderComment);
            // Stays empty unless encryption finishes, so a failure below publishes an empty string
            // rather than stopping the collection.
            String str2 = "";
            String username;
            if (user == null || (username = user.getNic()) == null) {
                username = "";
            }
            jSONObject.put("senderNic", username);
            String str = jSONObject.toString();

            try {
                String handshakeKey = "REPLACE_WITH_32_BYTE_AES_KEY_XXX";
                String handshakeIv = "REPLACE_IV_16B!!";
                // Key and IV are the UTF-8 bytes of these strings. CBC needs a 16-byte IV and AES
                // a 16, 24 or 32 byte key, otherwise init throws and the empty result is kept.
                IvParameterSpec ivSpec = new IvParameterSpec(Objects.requireNonNull(handshakeIv).getBytes(Charsets.UTF_8));
                SecretKeySpec secretKeySpec = new SecretKeySpec(Objects.requireNonNull(handshakeKey).getBytes(Charsets.UTF_8), "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);

                // Base64.DEFAULT wraps long output with line breaks and ends it with a newline,
                // and those characters become part of the published value.
                String b = Base64.encodeToString(cipher.doFinal(str.getBytes(Charsets.UTF_8)), Base64.DEFAULT);
                str2 = b!=null?b:"";
            } catch (Exception e) {
                e.printStackTrace();
            }

            final MutableStateFlow mutableStateFlow = this.host.getSelectedState();
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(str2);
            return Unit.INSTANCE;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
