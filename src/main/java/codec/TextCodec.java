/*
 * Converts bytes, decimal digit strings and text into chars whose values are base-900 digits, and
 * appends them to a caller's StringBuilder. Two static decode tables are built once from the
 * alphabet arrays. Each maps a char below 128 to its index in one alphabet, and they drive the
 * text sub-mode choices. encodeText carries sub-mode state across calls through its encodeMode
 * parameter and its return value, while encodeBytes and encodeDecimal keep no state between calls.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class TextCodec {
   public final static byte[] alphabet = {};
   public final static byte[] alphabetAlt = {};
   /**
    * Indexed by char value, so only chars 0..127 can be looked up; -1 marks a char that is absent
    * from the alphabet.
    */
   public final static byte[] alphabetDecode = new byte[128];
   public final static byte[] alphabetAltDecode = new byte[128];

   static {
      Arrays.fill(alphabetDecode, (byte)-1);

      for(int i = 0; i < alphabet.length; ++i) {
         // Only positive entries are recorded, so a zero or negative byte never gets a reverse
         // mapping; a later duplicate overwrites the earlier index.
         if (alphabet[i] > 0) {
            alphabetDecode[alphabet[i]] = (byte)i;
         }
      }

      Arrays.fill(alphabetAltDecode, (byte)-1);

      for(int i = 0; i < alphabetAlt.length; ++i) {
         if (alphabetAlt[i] > 0) {
            alphabetAltDecode[alphabetAlt[i]] = (byte)i;
         }
      }
   }

   public final static Charset LATIN1 = StandardCharsets.ISO_8859_1;

   private TextCodec() {
   }

   public static boolean isUpperOrSpace(char ch) {
      return ch == ' ' || (ch >= 'A' && ch <= 'Z');
   }

   public static boolean isLowerOrSpace(char ch) {
      return ch == ' ' || (ch >= 'a' && ch <= 'z');
   }

   // Packs each group of 6 bytes into 5 base-900 digits; the remaining bytes go one char per byte.
   public static void encodeBytes(byte[] input, int length, int encodeMode, StringBuilder stringBuilder) {
      // A single byte in mode 0 gets one marker, a length divisible by 6 (including 0) gets a
      // second, and any other length a third.
      if (length == 1 && encodeMode == 0) {
         stringBuilder.append('\u0391');
      } else if (length % 6 == 0) {
         stringBuilder.append('\u039c');
      } else {
         stringBuilder.append('\u0385');
      }

      int i = 0;
      if (length >= 6) {
         char[] b = new char[5];

         long sixBytes;
         // Six bytes give at most 2^48 - 1, which fits in a long and is below 900^5, so five
         // digits always suffice.
         for(i = 0; i <= length - 6; i += 6) {
            sixBytes = 0L;

            for(int j = 0; j < 6; ++j) {
               sixBytes <<= 8;
               sixBytes += input[i + j] & 255;
            }

            for(int j = 0; j < 5; ++j) {
               // Digits come out least significant first: for bytes 0,0,0,0,0,1 the value is 1 and
               // b holds 1,0,0,0,0.
               b[j] = (char)((int)(sixBytes % 900L));
               sixBytes /= 900L;
            }

            // Reversing puts the most significant digit first, so that example appends 0,0,0,0,1.
            for(int j = 4; j >= 0; --j) {
               stringBuilder.append(b[j]);
            }
         }
      }

      // i is the first byte not covered by a full group: for length 8 it is 6, so bytes 6 and 7
      // are appended raw as values 0..255, and for lengths below 6 it stays 0.
      if (i < length) {
         for(int j = i; j < length; ++j) {
            stringBuilder.append((char)(input[j] & 255));
         }
      }
   }

   /**
    * Encodes decimal.substring(i, i + length), which must be all digits, in chunks of at most 44
    * digits; a length of 0 appends nothing.
    */
   public static void encodeDecimal(int i, int length, String decimal, StringBuilder stringBuilder) {
      StringBuilder cumulativeBuilder = new StringBuilder(length / 3 + 1);
      BigInteger nineHundred = BigInteger.valueOf(900L);
      BigInteger zero = BigInteger.valueOf(0L);

      int max;
      BigInteger bigDecimal;
      for(int k = 0; k < length; k += max) {
         cumulativeBuilder.setLength(0);
         max = Math.min(44, length - k);
         int otPos = i + k;
         // The leading 1 keeps leading zeros: chunk "05" becomes 105 and yields one digit of value
         // 105, while "1000" becomes 11000 and yields digits 12 and 200.
         bigDecimal = new BigInteger("1" + decimal.substring(otPos, otPos + max));

         // The do-while emits at least one digit per chunk, gathered least significant first and
         // reversed by the loop below.
         do {
            cumulativeBuilder.append((char)bigDecimal.mod(nineHundred).intValue());
            bigDecimal = bigDecimal.divide(nineHundred);
         } while(!bigDecimal.equals(zero));

         for(int l = cumulativeBuilder.length() - 1; l >= 0; --l) {
            stringBuilder.append(cumulativeBuilder.charAt(l));
         }
      }

   }

   // Returns the sub-mode that is active after the last encoded character.
   public static int encodeText(String input, int dataOff, int inputLength, StringBuilder builder, int encodeMode) {
      StringBuilder tmpBuilder = new StringBuilder(inputLength);
      int i = 0;

      while(true) {
         int inputOffAndIter = dataOff + i;
         // Chars that reach a decode-table lookup must be below 128, the size of both tables.
         char encodeChar = input.charAt(inputOffAndIter);
         switch (encodeMode) {
            case 0:
               // Sub-modes 0 and 1 map letters to 0..25 and space to 26, while 25, 27, 28 and 29
               // mark either a latch (encodeMode changes) or a one-char shift.
               if (isUpperOrSpace(encodeChar)) {
                  if (encodeChar == ' ') {
                     tmpBuilder.append('\u001a');
                  } else {
                     tmpBuilder.append((char)(encodeChar - 65));
                  }
               } else if (isLowerOrSpace(encodeChar)) {
                  tmpBuilder.append('\u001b');
                  encodeMode = 1;
                  // continue skips the ++i below, so the same char is examined again in the new
                  // sub-mode.
                  continue;
               } else if (alphabetDecode[encodeChar] != -1) {
                  tmpBuilder.append('\u001c');
                  encodeMode = 2;
                  continue;
               } else {
                  // A one-char shift: 29 followed by the alternate-table value, with the sub-mode
                  // left at 0.
                  tmpBuilder.append('\u001d');
                  tmpBuilder.append((char)alphabetAltDecode[encodeChar]);
               }
               break;
            case 1:
               if (isLowerOrSpace(encodeChar)) {
                  if (encodeChar == ' ') {
                     tmpBuilder.append('\u001a');
                  } else {
                     tmpBuilder.append((char)(encodeChar - 97));
                  }
               } else if (isUpperOrSpace(encodeChar)) {
                  // An uppercase char inside sub-mode 1 is a one-char shift: 27 then the letter,
                  // and the mode stays 1.
                  tmpBuilder.append('\u001b');
                  tmpBuilder.append((char)(encodeChar - 65));
               } else if (alphabetDecode[encodeChar] != -1) {
                  tmpBuilder.append('\u001c');
                  encodeMode = 2;
                  continue;
               } else {
                  tmpBuilder.append('\u001d');
                  tmpBuilder.append((char)alphabetAltDecode[encodeChar]);
               }
               break;
            case 2:
               if (alphabetDecode[encodeChar] != -1) {
                  tmpBuilder.append((char)alphabetDecode[encodeChar]);
               } else {
                  // A space that is absent from the first table also lands here through
                  // isUpperOrSpace and switches to sub-mode 0.
                  if (isUpperOrSpace(encodeChar)) {
                     tmpBuilder.append('\u001c');
                     encodeMode = 0;
                     continue;
                  }

                  if (isLowerOrSpace(encodeChar)) {
                     tmpBuilder.append('\u001b');
                     encodeMode = 1;
                     continue;
                  }

                  // Latching into sub-mode 3 happens only when the following char also maps in the
                  // alternate table; otherwise a one-char shift with 29 is used.
                  if (inputOffAndIter + 1 < inputLength && alphabetAltDecode[input.charAt(inputOffAndIter + 1)] != -1) {
                     tmpBuilder.append('\u0019');
                     encodeMode = 3;
                     continue;
                  }

                  tmpBuilder.append('\u001d');
                  tmpBuilder.append((char)alphabetAltDecode[encodeChar]);
               }
               break;
            default:
               if (alphabetAltDecode[encodeChar] != -1) {
                  tmpBuilder.append((char)alphabetAltDecode[encodeChar]);
               } else {
                  // A char missing from the alternate table leaves sub-mode 3 for sub-mode 0 and
                  // is re-examined there.
                  tmpBuilder.append('\u001d');
                  encodeMode = 0;
                  continue;
               }
         }

         ++i;
         // The length check comes after the first char, so one char is always read and inputLength
         // must be at least 1.
         if (i >= inputLength) {
            int length = tmpBuilder.length();
            char out = 0;

            // Each pair (a, b) becomes a*30 + b, in 0..899. For example, "Ab" from sub-mode 0
            // yields 0, 27, 1, which pack as 27 and then 1*30+29 = 59 once the padding below is
            // added.
            for(int j = 0; j < length; ++j) {
               char tmpChar;
               if (j % 2 != 0) {
                  tmpChar = tmpBuilder.charAt(j);
                  out = (char)(out * 30 + tmpChar);
                  builder.append(out);
               } else {
                  out = tmpBuilder.charAt(j);
               }
            }

            // An odd count is padded with 29 as the second value of the last pair.
            if (length % 2 != 0) {
               builder.append((char)(out * 30 + 29));
            }

            return encodeMode;
         }
      }
   }
}
