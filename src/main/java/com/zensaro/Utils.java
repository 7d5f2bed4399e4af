package com.zensaro;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * String helpers written for the device, which has no java.net.
 */
class Utils
{
  private static final String HEX="0123456789ABCDEF";

  /**
   * Encodes text for a URL query: letters, digits and "-_.*" stay, a space becomes "+", and every
   * other byte of the UTF-8 form becomes "%XX".
   */
  static String URLEncode(String text)
  {
    byte[] bytes;
    try
    {
      bytes=text.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException(e.toString());
    }
    StringBuffer result=new StringBuffer(bytes.length);
    for (int i=0; i<bytes.length; i++)
    {
      int b=bytes[i] & 0xff;
      char ch=(char)b;
      if ((ch>='a' && ch<='z') || (ch>='A' && ch<='Z') || (ch>='0' && ch<='9') || "-_.*".indexOf(ch)>=0)
        result.append(ch);
      else if (ch==' ')
        result.append('+');
      else
        result.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 15));
    }
    return result.toString();
  }

  /**
   * Returns the pieces of the text between the separators, in order. Two separators in a row give
   * an empty piece, and text without a separator is one piece.
   */
  static Vector split(String text, char separator)
  {
    Vector pieces=new Vector();
    int start=0;
    int end;
    while ((end=text.indexOf(separator, start))>=0)
    {
      pieces.addElement(text.substring(start, end));
      start=end+1;
    }
    pieces.addElement(text.substring(start));
    return pieces;
  }
}
