/*
 * Keeps the quick-tool layout in PrefsStore slots tool_pos_key1 to tool_pos_key10. On the first
 * getTools call it seeds those slots from the first eight defaultTools entries and sets
 * SETUP_TOOL. Later calls only read the slots back, either skipping empty ones or building a tool
 * for every slot. Separately, it holds two in-memory lists: PositionListener callbacks fired by
 * notifyPositionChanged, and ToolChangeListener objects managed through addTool, removeTool and
 * getToolList.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.factory.ToolFactory;
import com.calnodex.edgeaction.quicktool.QuickTool;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.edge_setting_tool.ToolChangeListener;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolManager {
  private static ToolManager instance;

  private PrefsStore prefs = App.getInstance().getPrefsStore();
  private List<PositionListener> listeners = new ArrayList<>();
  private List<ToolChangeListener> tools = new ArrayList<>();

  public interface PositionListener {
    void onPositionChanged(int start, int end);
  }

  /**
   * A private Constructor prevents any other class from instantiating.
   */
  private ToolManager() { }

  public static ToolManager getInstance() {
    if (instance == null) {
      instance = new ToolManager();
    }
    return instance;
  }

  private List<Object> loadSavedTools() {
    List<Object> tools = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      // A value of -1 is the default for an unset slot and marks it empty, so the result can hold
      // fewer than ten tools.
      int toolId = prefs.getInt("tool_pos_key" + (i + 1), -1);
      if (toolId != -1) {
        QuickTool tool = ToolFactory.createTool(toolId);
        tools.add(tool);
      }
    }
    return tools;
  }

  private List<Object> loadAllTools() {
    List<Object> allTools = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      int toolId = prefs.getInt("tool_pos_key" + (i + 1), -1);
      // Unlike loadSavedTools, empty slots are not skipped. The factory is called with -1 for
      // them, so the list always has ten entries.
      QuickTool tool = ToolFactory.createTool(toolId);
      allTools.add(tool);
    }
    return allTools;
  }

  private void saveTools() {
    List<Object> tools = getInstance().defaultTools();
    for (int i = 0; i < tools.size(); i++) {
      // At most eight entries are saved, so slots 9 and 10 are left as they were. The
      // SIM-dependent tool sits at index 9, past the saved eight, so it never affects what is
      // stored.
      if (i >= 8) {
        break;
      }
      QuickTool tool = (QuickTool) tools.get(i);
      // The slot stores tool.getPosition(), and loadSavedTools later passes that value to
      // ToolFactory.createTool as the tool id.
      prefs.setInt("tool_pos_key" + (i + 1), tool.getPosition());
    }
    prefs.setBoolean("SETUP_TOOL", true);
  }

  public List<Object> defaultTools() {
    List<Object> tools = new ArrayList<>();
    tools.add(ToolFactory.createTool(5));
    tools.add(ToolFactory.createTool(2));
    tools.add(ToolFactory.createTool(10));
    tools.add(ToolFactory.createTool(4));
    tools.add(ToolFactory.createTool(6));
    tools.add(ToolFactory.createTool(3));
    tools.add(ToolFactory.createTool(8));
    tools.add(ToolFactory.createTool(7));
    tools.add(ToolFactory.createTool(0));
    // With a SIM the list has 12 entries; without one it has 11.
    if (AppUtils.hasSim()) {
      tools.add(ToolFactory.createTool(9));
    }
    tools.add(ToolFactory.createTool(11));
    tools.add(ToolFactory.createTool(12));
    return tools;
  }

  public List<Object> getTools(boolean showAll) {
    if (prefs.getBoolean("SETUP_TOOL", false)) {
      return showAll ? loadAllTools() : loadSavedTools();
    } else {
      saveTools();
      return showAll ? loadAllTools() : loadSavedTools();
    }
  }

  public void notifyPositionChanged(int start, int end) {
    for (PositionListener listener : listeners) {
      if (null != listener) {
        listener.onPositionChanged(start, end);
      }
    }
  }

  public void addListener(PositionListener listener) {
    listeners.add(listener);
  }


  public void addTool(ToolChangeListener change) {
    tools.add(change);
  }

  public List<ToolChangeListener> getToolList() {
    // Returns the field itself, so changes the caller makes to the list change this manager's
    // list.
    return tools;
  }
  public void removeTool(ToolChangeListener change) {
    tools.remove(change);
  }
}
