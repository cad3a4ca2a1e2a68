/*
 * Supplies the default softkey list. On the first getSoftkeys call it also records the ids of the
 * first six default entries in PrefsStore, under softkey_pos_key1 to softkey_pos_key6. It then
 * sets SETUP_SOFTKEY so that write is not repeated. In both branches the returned list is built
 * fresh from defaultSoftkeys.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.factory.SoftkeyFactory;
import com.calnodex.edgeaction.actions.EdgeAction;
import com.calnodex.edgeaction.common.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class SoftkeyManager {
  private static SoftkeyManager instance;

  /**
   * Read when the singleton is constructed, so App must already hold its PrefsStore before the
   * first getInstance call.
   */
  private PrefsStore prefs = App.getInstance().getPrefsStore();
  /**
   * A private Constructor prevents any other class from instantiating.
   */
  private SoftkeyManager() { }

  public static SoftkeyManager getInstance() {
    if (instance == null) {
      instance = new SoftkeyManager();
    }
    return instance;
  }
  
  private void saveSoftkeys() {
    List<Object> softkeys = getInstance().defaultSoftkeys();
    // Only the first six of the eight defaults are stored. With the order below, those are the
    // softkeys made from factory arguments 0, 1, 2, 3, 5 and 4.
    for (int i = 0; i < softkeys.size(); i++) {
      if (i >= 6) {
        break;
      }
      // The cast assumes SoftkeyFactory.createSoftkey returns EdgeAction instances; any other type
      // throws ClassCastException here.
      EdgeAction action = (EdgeAction) softkeys.get(i);
      prefs.setInt("softkey_pos_key" + (i+1), action.getId());
    }
    prefs.setBoolean("SETUP_SOFTKEY", true);
  }
  
  public List<Object> defaultSoftkeys() {
    List<Object> softkeys = new ArrayList<>();
    softkeys.add(SoftkeyFactory.createSoftkey(0));
    softkeys.add(SoftkeyFactory.createSoftkey(1));
    softkeys.add(SoftkeyFactory.createSoftkey(2));
    softkeys.add(SoftkeyFactory.createSoftkey(3));
    softkeys.add(SoftkeyFactory.createSoftkey(5));
    softkeys.add(SoftkeyFactory.createSoftkey(4));
    softkeys.add(SoftkeyFactory.createSoftkey(6));
    softkeys.add(SoftkeyFactory.createSoftkey(7));
    return softkeys;
  }

  public List<Object> getSoftkeys() {
    if (prefs.getBoolean("SETUP_SOFTKEY", false)) {
      return defaultSoftkeys();
    } else {
      saveSoftkeys();
      return defaultSoftkeys();
    }
  }

}
