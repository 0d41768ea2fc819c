/*
 * Process-wide, lazily created store of page favicons keyed by URL. As a WebIconDatabase listener
 * it saves each received icon and forwards it to each listener in its vector. getIcon returns null
 * for unseen URLs.
 */
package org.ralvoto.browser;

import android.graphics.Bitmap;
import android.webkit.WebIconDatabase;

import java.util.HashMap;
import java.util.Vector;

public final class IconCache implements WebIconDatabase.IconListener {

  private HashMap iconMap;
  private Vector listeners;
  private static IconCache instance;
  
  private IconCache() {
    iconMap = new HashMap();
    listeners = new Vector();
  }
  
  public final void onReceivedIcon(String url, Bitmap icon) {
    iconMap.put(url, icon);
    int count = listeners.size();
    for (int i = 0; i < count; i++) {
      ((WebIconDatabase.IconListener) listeners.get(i)).onReceivedIcon(url, icon);
    }
  }
  
  public final Bitmap getIcon(String url) {
    return (Bitmap) iconMap.get(url);
  }
  
  /**
   * Creates the single instance on first call.
   */
  static IconCache getInstance() {
    if (instance == null) {
      instance = new IconCache();
    }
    return instance;
  }
  
}
