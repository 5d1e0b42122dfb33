/*
 * Turns a hex string into bytes, decrypts them with a cipher, then shortens the result by the
 * number of zero bytes it holds. The key, the IV, the key algorithm and the cipher transformation
 * all come from Base64 strings that are decoded when the instance is built. The constructor must
 * obtain the cipher before decrypt runs. Because decrypt re-initialises the cipher on every call,
 * one instance can handle several inputs in turn.
 */
package app.crypto;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public final String key = new String(Base64.decode("cDF0MzQkNjc4ZWFiQGRlZg", Base64.DEFAULT));
    public final String iv = new String(Base64.decode("ZmVkQGJhZTg3NiQ0M3QxcA", Base64.DEFAULT));
    /**
     * The key and IV bytes come from String.getBytes, which uses the platform default charset.
     */
    public final IvParameterSpec ivSpec = new IvParameterSpec(this.iv.getBytes());
    public final SecretKeySpec keySpec = new SecretKeySpec(this.key.getBytes(), new String(Base64.decode("QUVT", Base64.DEFAULT)));
    public Cipher cipher;

    public AesDecryptor() {
        try {
            // If the lookup fails, the exception is only printed and cipher stays null. The next
            // decrypt call then fails at init and is rethrown with the "[decrypt] " prefix.
            cipher = Cipher.getInstance(new String(Base64.decode("QUVTL0NCQy9Ob1BhZGRpbmc", Base64.DEFAULT)));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        e.printStackTrace();
        }
    }

    public byte[] decrypt(String hexText) throws Exception {
        // Null or empty input is rejected before the try, so this message has no "[decrypt] "
        // prefix.
        if ((hexText == null) || (hexText.length() == 0))
            throw new Exception("Empty string");
        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.keySpec, this.ivSpec);
            byte[] bytes;
            // Hex string to bytes
            if (hexText.length() < 2) {
                bytes = null;
            } else {
                // Each pair of hex digits becomes one byte, and an odd trailing digit is dropped:
                // "0a1" gives the single byte 0x0a. A non-hex pair throws NumberFormatException,
                // which is caught below.
                int byteCount = hexText.length() / 2;
                bytes = new byte[byteCount];
                for (int j = 0; j < byteCount; j++)
                    bytes[j] = ((byte)Integer.parseInt(hexText.substring(j * 2, j * 2 + 2), 16));
            }
            bytes = cipher.doFinal(bytes);
            int zeroCount, index, currentByte;
            byte[] updated;
            // Cut off as many bytes from the end as there are zero bytes
            if (bytes.length > 0) {
                // Every byte is visited, not only the trailing ones. For example, {0x41, 0x00,
                // 0x42, 0x00} gives zeroCount 2 and keeps {0x41, 0x00}.
                zeroCount = 0;
                index = bytes.length - 1;
                while (index >= 0) {
                    currentByte = bytes[index];
                    if (currentByte == 0) {
                        zeroCount++;
                    }
                    index--;
                }
                if (zeroCount > 0) {
                    currentByte = bytes.length;
                    updated = new byte[currentByte - zeroCount];
                    System.arraycopy(bytes, 0, updated, 0, currentByte - zeroCount);
                    bytes = updated;
                }
            }
            return bytes;
        } catch (Exception e) {
            // Parse and cipher failures alike are rethrown as a plain Exception that keeps only
            // the original message.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[decrypt] ");
            stringBuilder.append(e.getMessage());
            throw new Exception(stringBuilder.toString());
        }
    }
}
