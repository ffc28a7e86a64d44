/*
 * Reads a package's signing certificates through getPackageInfo with flag 64, which is
 * PackageManager.GET_SIGNATURES. An unknown package name throws NameNotFoundException.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class LegacySignatureReader extends SignatureAccessor {
    public LegacySignatureReader(int i) {
        super(i);
    }

    @Override
    public final Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        Signature[] signatures = packageInfo.signatures;
        return signatures;
    }
}
