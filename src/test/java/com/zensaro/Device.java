package com.zensaro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Runs a program on a fresh device: the app and the stand-in device are loaded anew, so nothing is
 * left of an earlier run but the store file that device.store may name.
 */
final class Device
{
  /** Runs the class's main with the commands as standard input and returns what it printed. */
  static String run(String mainClass, String... commands) throws Exception
  {
    URL classes=Berry411.class.getProtectionDomain().getCodeSource().getLocation();
    ClassLoader loader=new URLClassLoader(new URL[] { classes }, ClassLoader.getSystemClassLoader().getParent());
    InputStream in=System.in;
    PrintStream out=System.out;
    ByteArrayOutputStream printed=new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream((String.join("\n", commands)+"\n").getBytes("UTF-8")));
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    try
    {
      Method main=loader.loadClass(mainClass).getMethod("main", String[].class);
      main.setAccessible(true); // the class may be package-private
      main.invoke(null, (Object)new String[0]);
    }
    finally
    {
      System.setIn(in);
      System.setOut(out);
    }
    return printed.toString("UTF-8");
  }

  /** Starts Berry411. */
  static String start(String... commands) throws Exception
  {
    return run("com.zensaro.Berry411", commands);
  }

  static int count(String text, String part)
  {
    int count=0;
    for (int i=text.indexOf(part); i>=0; i=text.indexOf(part, i+1))
      count++;
    return count;
  }
}
