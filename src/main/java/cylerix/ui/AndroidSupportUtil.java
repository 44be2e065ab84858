/*
 * Collects unrelated static helpers for an Android app: a permission check that combines the
 * manifest grant with its app-op mode, and file helpers that copy resource or stream bytes to
 * disk, create unique cache files and memory-map content URIs. It also has audio-capture helpers
 * that resolve defaults, scale a bitrate and search for a sample rate the device supports, and
 * SQLite helpers that run one statement or raise SQLException. The methods share no state, and
 * copyRawResourceToFile delegates to copyStreamToFile.
 */
package cylerix.ui;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.util.Range;
import android.util.Rational;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import audio.AudioSourceConfig;
import audio.SampleRateProximityComparator;
import compat.CallingPackageResolver;
import coroutines.CoroutineBuilders;
import logging.Logger;
import media.CommonSampleRates;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

public abstract class AndroidSupportUtil {
    public static final int MODE_ALLOWED = 0;
    public static final int PERMISSION_GRANTED = 0;
    public static final int STATUS_OK = 0;

    /**
     * Returns 0 when granted, and -1 when the manifest permission is denied or no package is found
     * for the uid. Returns -2 when the permission is granted but the matching app op is not in
     * mode 0. A permission with no app op counts as granted once the manifest check passes.
     */
    public static int checkAppPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(permission);
        if (permissionToOp == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int currentUid = android.os.Process.myUid();
        String currentPackageName = context.getPackageName();
        int opMode;
        // A differing uid or package means the check is made on another app's behalf, so the op is
        // noted as a proxy operation.
        if (currentUid != uid || !Objects.equals(currentPackageName, packageName)) {
            opMode = ((AppOpsManager) context.getSystemService(AppOpsManager.class)).noteProxyOpNoThrow(permissionToOp, packageName);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(AppOpsManager.class);
            if (appOpsManager == null) {
                opMode = 1;
            } else {
                opMode = appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
            }
            if (opMode == 0) {
                String opPackageName = CallingPackageResolver.getOpPackageName(context);
                opMode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, uid, opPackageName) : 1;
            }
        } else {
            opMode = ((AppOpsManager) context.getSystemService(AppOpsManager.class)).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        return opMode != 0 ? -2 : 0;
    }

    /**
     * Closes the resource stream in every case and returns copyStreamToFile's result. An unknown
     * id makes openRawResource throw instead of returning false.
     */
    public static boolean copyRawResourceToFile(File file, Resources res, int id) {
        InputStream stream = null;
        try {
            stream = res.openRawResource(id);
            return copyStreamToFile(stream, file);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Overwrites dstFile with the rest of the stream in 1 KB chunks, logging and returning false
     * on any IOException. The input stream stays open for the caller.
     */
    public static boolean copyStreamToFile(InputStream is, File dstFile) {
        // Disk writes are permitted for this thread during the copy so StrictMode does not flag
        // it. The prior policy is restored in the finally block on both success and failure.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(dstFile, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = is.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error copying resource contents to temp file: ");
            sb.append(e.getMessage());
            Log.e("TypefaceCompatUtil", sb.toString());
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Runs a single step of the prepared statement and closes the statement on both paths.
     * closeFinally receives the thrown cause on failure and null on success, and the original
     * exception still propagates.
     */
    public static final void executeSql(SqlConnection sqlConnection, String sql) {
        sqlConnection.getClass();
        SqlStatement statement = sqlConnection.prepare(sql);
        try {
            statement.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CoroutineBuilders.closeFinally(statement, e);
            }
        }
        CoroutineBuilders.closeFinally(statement, null);
    }

    /**
     * Tries up to 100 names of the form .font<pid>-<tid>-<n>; for example, pid 1234 and tid 56
     * give .font1234-56-0, then .font1234-56-1. createNewFile fails on an existing name, so the
     * first free name wins. Returns null when there is no cache directory or when all attempts
     * fail or throw.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(".font");
        sb.append(android.os.Process.myPid());
        sb.append("-");
        sb.append(android.os.Process.myTid());
        sb.append("-");
        String prefix = sb.toString();
        for (int attempt = 0; attempt < 100; attempt++) {
            File file = new File(cacheDir, prefix + attempt);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Always throws. A null key throws NullPointerException from getClass before the message is
     * built.
     */
    public static final void throwMissingSavedState(String key) {
        key.getClass();
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
    }

    /**
     * Maps the whole content read-only, sized from the channel at call time. The buffer stays
     * usable after try-with-resources closes the descriptor and stream, because a Java mapping
     * outlives its channel. Returns null for a null descriptor or any IOException, including a
     * missing file.
     */
    public static MappedByteBuffer mapFileFromUri(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * -1 means unspecified and yields the default 5; any other value passes through unchecked.
     */
    public static int getAudioSource(AudioSourceConfig audioSourceConfig) {
        int audioSource = audioSourceConfig.audioSource;
        int source = 5;
        if (audioSource == -1) {
            Logger.debug("AudioConfigUtil", "Using default AUDIO source: 5");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Using provided AUDIO source: ");
            sb.append(audioSource);
            Logger.debug("AudioConfigUtil", sb.toString());
            source = audioSource;
        }
        return source;
    }

    /**
     * Same rule for the format: -1 yields 2, and anything else is returned as given.
     */
    public static int getAudioFormat(AudioSourceConfig audioSourceConfig) {
        int audioFormat = audioSourceConfig.audioFormat;
        int format = 2;
        if (audioFormat == -1) {
            Logger.debug("AudioConfigUtil", "Using default AUDIO source format: 2");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Using provided AUDIO source format: ");
            sb.append(audioFormat);
            Logger.debug("AudioConfigUtil", sb.toString());
            format = audioFormat;
        }
        return format;
    }

    /**
     * Scales baseBitrate by the channel ratio, then by the sample-rate ratio, truncating the
     * result: 128000 with 1/2 channels and 22050/44100 Hz gives 32000. Unless range is
     * UNSPECIFIED_RANGE, the result is then clamped, so a range of [48000, 320000] lifts 32000 to
     * 48000.
     */
    public static int computeBitrate(int baseBitrate, int channelCount, int sourceChannelCount, int sampleRate, int sourceSampleRate, Range<Integer> range) {
        Rational channelRatio = new Rational(channelCount, sourceChannelCount);
        Rational sampleRateRatio = new Rational(sampleRate, sourceSampleRate);
        double channelScaled = channelRatio.doubleValue() * baseBitrate;
        int bitrate = (int) (sampleRateRatio.doubleValue() * channelScaled);
        String message = "";
        // The message is formatted only when debug logging is on; otherwise Logger.debug below
        // receives an empty string.
        if (Logger.isDebugEnabled("AudioConfigUtil")) {
            message = String.format("Base Bitrate(%dbps) * Channel Count Ratio(%d / %d) * Sample Rate Ratio(%d / %d) = %d", Integer.valueOf(baseBitrate), Integer.valueOf(channelCount), Integer.valueOf(sourceChannelCount), Integer.valueOf(sampleRate), Integer.valueOf(sourceSampleRate), Integer.valueOf(bitrate));
        }
        if (!AudioSourceConfig.UNSPECIFIED_RANGE.equals(range)) {
            bitrate = range.clamp(Integer.valueOf(bitrate)).intValue();
            if (Logger.isDebugEnabled("AudioConfigUtil")) {
                message = message.concat(String.format("\nClamped to range %s -> %dbps", range, Integer.valueOf(bitrate)));
            }
        }
        Logger.debug("AudioConfigUtil", message);
        return bitrate;
    }

    /**
     * Tries targetSampleRate first, then CommonSampleRates.VALUES ordered by
     * SampleRateProximityComparator around the target. It returns the first rate inside range for
     * which AudioRecord.getMinBufferSize is positive. If none passes, 44100 is returned without
     * being checked against range or the device.
     */
    public static int findSupportedSampleRate(Range<Integer> range, int channelCount, int audioFormat, int targetSampleRate) {
        List sortedRates = null;
        int index = 0;
        int sampleRate = targetSampleRate;
        while (true) {
            // Non-positive rates or channel counts are rejected before AudioRecord is asked.
            // getMinBufferSize reports unsupported settings as a negative error code.
            if (range.contains(Integer.valueOf(sampleRate))) {
                // 16 = CHANNEL_IN_MONO, 12 = CHANNEL_IN_STEREO
                if (sampleRate > 0 && channelCount > 0 && AudioRecord.getMinBufferSize(sampleRate, channelCount == 1 ? 16 : 12, audioFormat) > 0) {
                    return sampleRate;
                }
                Logger.debug("AudioConfigUtil", "Sample rate " + sampleRate + "Hz is not supported by audio source with channel count " + channelCount + " and source format " + audioFormat);
            } else {
                Logger.debug("AudioConfigUtil", "Sample rate " + sampleRate + "Hz is not in target range " + range);
            }
            // The sorted copy is built once, and only after the target fails. index then walks it
            // one rate per pass, so the loop makes at most the list size plus one checks.
            if (sortedRates == null) {
                Logger.debug("AudioConfigUtil", "Trying common sample rates in proximity order to target " + targetSampleRate + "Hz");
                sortedRates = new ArrayList<>(CommonSampleRates.VALUES);
                Collections.sort(sortedRates, new SampleRateProximityComparator(targetSampleRate, 1));
            }
            if (index >= sortedRates.size()) {
                Logger.debug("AudioConfigUtil", "No sample rate found in target range or supported by audio source. Falling back to default sample rate of 44100Hz");
                return 44100;
            }
            sampleRate = (Integer) sortedRates.get(index);
            index++;
        }
    }

    /**
     * Always throws SQLException with the text "Error code: <code>, message: <msg>". A null
     * errorMsg makes concat throw NullPointerException instead.
     */
    public static final void throwSqlError(int errorCode, String errorMsg) {
        throw new SQLException("Error code: " + errorCode + ", message: ".concat(errorMsg));
    }
}
