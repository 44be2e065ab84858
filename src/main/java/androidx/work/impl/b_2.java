/*
 * Wraps one of three static calls as a Callable so it can run later on an executor: the kind code
 * picks the call, and the three stored objects are cast to that call's parameter types, passed in
 * order, and its return value is returned unchanged.
 */
package androidx.work.impl;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.TransactionOptions;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Function;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Deferred call with three arguments; the call made is chosen by a.
public final class b_2 implements Callable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The kind comes last here but decides the casts in call(); any kind other than 0 or 1 runs
     * the FirestoreClient call.
     */
    public b_2(Object target, Object first, Object second, int kind) {
        this.a = kind;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object call() {
        switch (a) {
            case 0:
                return Processor.a((Processor) b, (ArrayList) c, (String) d);
            case 1:
                return FirebaseFirestore.e((FirebaseFirestore) b, (Transaction.Function) c, (com.google.firebase.firestore.core.Transaction) d);
            default:
                return FirestoreClient.b((FirestoreClient) b, (TransactionOptions) c, (Function) d);
        }
    }
}
