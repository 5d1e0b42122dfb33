/*
 * Hashing and symmetric-cipher helpers built on the Java crypto API and Android's Base64. md5
 * returns a hex digest. getAppKey hashes the package name and appends the version code.
 * getSignatureHash hashes the signing signatures, a marker for debuggable builds and that app key.
 * The instance methods encrypt and decrypt build their key, IV, algorithm and transformation from
 * the same Base64-decoded constants, so text encrypted by one decrypts with the other. The hash
 * helpers print and swallow failures, while the cipher methods throw to the caller.
 */
package app.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.math.BigInteger;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * The hex comes from a positive BigInteger, so leading zero digits are dropped. For example, a
     * digest whose first byte is 0x0f gives a string starting with f rather than 0f, shorter than
     * 32 characters. Any exception makes the method return an empty string.
     */
    public static String md5(String s) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(), 0, s.length());
            String hash = new BigInteger(1, digest.digest()).toString(16);
            return hash;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return "";

    }

    /**
     * Example: a package name p with version code 12 yields md5(p) followed by "_12". If the
     * package info lookup throws, the suffix stays empty and only the hash is returned.
     */
    public static String getAppKey(final Context context) {

        String versionSuffix = "";
        String packageName = "";

        try {

            packageName = context.getPackageName();
            // the version suffix is only added when the package info can be read
            try {
                versionSuffix = "_" + context.getPackageManager()
                        .getPackageInfo(packageName, 0).versionCode;
            } catch (Exception e) {
            }

        } catch (Exception e) {
        }

        return md5(packageName) + versionSuffix;
    }

    /**
     * The hashed input is each signature's character form in array order, then a fixed suffix when
     * the app is debuggable, then getAppKey's result. So debug and release builds with the same
     * signatures hash differently. If reading the signatures throws, hashing still proceeds with
     * the remaining parts.
     */
    public static String getSignatureHash(final Context context) {

        StringBuilder hash = new StringBuilder();
        try {

            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;

            for (Signature signature : signatures)
                hash.append(signature.toCharsString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // flags packs many boolean settings into one int, so the debuggable bit is tested with a
        // bitwise AND.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            hash.append("QUVT");

        hash.append(getAppKey(context));

        return md5(hash.toString());
    }


    public String decodeBase64(String s) {
        // The decoded bytes become a String using the platform default charset.
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    /**
     * Expects Base64 text such as encrypt returns. The key and IV are the UTF-8 bytes of decoded
     * constants, and their lengths must suit the cipher or init throws. A different key or bad
     * padding makes doFinal throw, and the exception reaches the caller.
     */
    public String decrypt(String text) throws Exception {

        String keyText = decodeBase64("RG9udFVzZVRoaXNAQEBAQA");
        String ivText = decodeBase64("Q29kZUBAQEBAQEBAQEBAQA");
        String keyAlgorithm = decodeBase64("QUVT");
        String transformation = decodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc");
        byte[] encryptionKey = keyText.getBytes("UTF8");
        byte[] encryptionIv = ivText.getBytes("UTF8");
        byte[] encryptedBytes = Base64.decode(text, Base64.DEFAULT);

        Key key = new SecretKeySpec(encryptionKey, keyAlgorithm);

        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(encryptionIv));
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

        return new String(decryptedBytes, "UTF-8");
    }

    /**
     * Uses the same key, IV and transformation as decrypt. The plaintext bytes come from the
     * platform default charset, which is UTF-8 on Android and matches decrypt's UTF-8 decoding.
     */
    public String encrypt(String text) throws Exception{
        String keyText = decodeBase64("RG9udFVzZVRoaXNAQEBAQA");
        String ivText = decodeBase64("Q29kZUBAQEBAQEBAQEBAQA");
        String keyAlgorithm = decodeBase64("QUVT");
        String transformation = decodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc");
        byte[] encryptionKey = keyText.getBytes("UTF8");
        byte[] encryptionIv = ivText.getBytes("UTF8");

        Key key = new SecretKeySpec(encryptionKey, keyAlgorithm);

        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(encryptionIv));
        byte[] encrypted = cipher.doFinal(text.getBytes());

        // Base64.DEFAULT inserts line breaks into long output, and decrypt's Base64.decode accepts
        // them.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

}
