/*
 * Defines one operation that turns a byte array into another and may throw a security exception.
 */
package crypto.transform;

import java.security.GeneralSecurityException;

public interface ByteTransform {

	byte[] transform(byte[] data) throws GeneralSecurityException;
}
