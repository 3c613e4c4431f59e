// Stand-in for the generated BuildConfig of the cn.asus.push library module (not in the tree), built with the app.
package cn.asus.push;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
