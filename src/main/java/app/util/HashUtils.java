/*
 * Returns the SHA-1 digest of a string as 40 lowercase hex characters, using the platform default
 * charset. Returns an empty string when SHA-1 is unavailable.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils
{
  public static String sha1Hex(String apiPath)
  {

    MessageDigest md = null;
    try
    {
      md = MessageDigest.getInstance("SHA-1");
      md.update(apiPath.getBytes());
    }
    catch (NoSuchAlgorithmException e)
    {

      e.printStackTrace();

    }
    byte b[] = null;
    if (md!=null)
      b = md.digest();

    String apiHash = "";
    if (b!=null)
      for (int i=0; i< b.length; i++) {
        String hex=Integer.toHexString(b[i]&0xFF);
        // Pads single-digit values so each byte takes two characters: byte 0x0A gives "a", then
        // "0a".
        if(hex.length()==1)
        {
          apiHash = apiHash + "0"+hex;
        }

        else
        {
          apiHash = apiHash + hex;
        }
      }

    return apiHash;
  }

}
