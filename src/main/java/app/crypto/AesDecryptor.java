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
    public final IvParameterSpec ivSpec = new IvParameterSpec(this.iv.getBytes());
    public final SecretKeySpec keySpec = new SecretKeySpec(this.key.getBytes(), new String(Base64.decode("QUVT", Base64.DEFAULT)));
    public Cipher cipher;

    public AesDecryptor() {
        try {
            cipher = Cipher.getInstance(new String(Base64.decode("QUVTL0NCQy9Ob1BhZGRpbmc", Base64.DEFAULT)));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        e.printStackTrace();
        }
    }

    public byte[] decrypt(String paramString) throws Exception {
        if ((paramString == null) || (paramString.length() == 0))
            throw new Exception("Empty string");
        try {
            this.cipher.init(2, this.keySpec, this.ivSpec);
            Cipher cipher = this.cipher;
            byte[] arrayOfByte;
            // Hex string to bytes
            if (paramString.length() < 2) {
                arrayOfByte = null;
            } else {
                int i = paramString.length() / 2;
                arrayOfByte = new byte[i];
                for (int j = 0; j < i; j++)
                    arrayOfByte[j] = ((byte)Integer.parseInt(paramString.substring(j * 2, j * 2 + 2), 16));
            }
            arrayOfByte = cipher.doFinal(arrayOfByte);
            int zeroCount, q, currentByte;
            byte[] updated;
            // Cut off as many bytes from the end as there are zero bytes
            if (arrayOfByte.length > 0) {
                zeroCount = 0;
                q = arrayOfByte.length - 1;
                while (q >= 0) {
                    currentByte = arrayOfByte[q];
                    if (currentByte == 0) {
                        zeroCount++;
                    }
                    q--;
                }
                if (zeroCount > 0) {
                    currentByte = arrayOfByte.length;
                    updated = new byte[currentByte - zeroCount];
                    System.arraycopy(arrayOfByte, 0, updated, 0, currentByte - zeroCount);
                    arrayOfByte = updated;
                }
            }
            return arrayOfByte;
        } catch (Exception localException) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[decrypt] ");
            stringBuilder.append(localException.getMessage());
            throw new Exception(stringBuilder.toString());
        }
    }
}
