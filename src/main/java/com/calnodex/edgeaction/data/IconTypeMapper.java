/*
 * Maps lowercase file extensions to drawable resource ids, with a generic file icon as the
 * fallback. It also passes selected file paths to registered SelectionListener objects.
 * getInstance fills the table once, right after creating the instance, and no other method changes
 * it.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.storage.FileItem;
import com.calnodex.edgeaction.popup.SelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class IconTypeMapper {
    private static com.calnodex.edgeaction.data.IconTypeMapper instance;
    private List<SelectionListener> listeners;
    /**
     * A LinkedHashMap keeps the insertion order used in loadIcons, although lookups rely only on
     * hashing.
     */
    private HashMap<String, Integer> table;

    public static com.calnodex.edgeaction.data.IconTypeMapper getInstance(){
        if(instance == null){
            instance = new com.calnodex.edgeaction.data.IconTypeMapper();
            instance.loadIcons();
        }
        return instance;
    }

    private IconTypeMapper(){
        listeners = new ArrayList<>();
        table = new LinkedHashMap<>();
    }

    private void loadIcons(){
        // Some extensions share one icon: doc and docx, jpg and jpeg, ppt and pptx, xls and xlsx.
        table.put("ae", R.drawable.icon_extension_after_effects);
        table.put("ai", R.drawable.icon_extension_ai);
        table.put("avi", R.drawable.icon_extension_avi);
        table.put("au", R.drawable.icon_extension_audition);
        table.put("br", R.drawable.icon_extension_bridge);
        table.put("css", R.drawable.icon_extension_css);
        table.put("csv", R.drawable.icon_extension_csv);
        table.put("dw", R.drawable.icon_extension_dw);
        table.put("doc", R.drawable.icon_extension_doc);
        table.put("docx", R.drawable.icon_extension_doc);
        table.put("exe", R.drawable.icon_extension_exe);
        table.put("fw", R.drawable.icon_extension_fireworks);
        table.put("fla", R.drawable.icon_extension_fla);
        table.put("gif", R.drawable.icon_extension_gif);
        table.put("html", R.drawable.icon_extension_html);
        table.put("iso", R.drawable.icon_extension_iso);
        table.put("jpg", R.drawable.icon_extension_jpg);
        table.put("jpeg", R.drawable.icon_extension_jpg);
        table.put("js", R.drawable.icon_extension_javascript);
        table.put("json", R.drawable.icon_extension_json);
        table.put("mp3", R.drawable.icon_extension_mp3);
        table.put("mp4", R.drawable.icon_extension_mp4);
        table.put("png", R.drawable.icon_extension_png);
        table.put("pdf", R.drawable.icon_extension_pdf);
        table.put("ppt", R.drawable.icon_extension_ppt);
        table.put("pptx", R.drawable.icon_extension_ppt);
        table.put("psd", R.drawable.icon_extension_psd);
        table.put("svg", R.drawable.icon_extension_svg);
        table.put("txt", R.drawable.icon_extension_txt);
        table.put("xls", R.drawable.icon_extension_xls);
        table.put("xlsx", R.drawable.icon_extension_xls);
        table.put("xml", R.drawable.icon_extension_xml);
        table.put("zip", R.drawable.icon_extension_zip);
    }

    public int getIconForExtension(String extension){
        // The lookup is exact and case-sensitive: pdf finds its icon, but PDF, .pdf or null return
        // icon_extension_file.
        Integer val = table.get(extension);
        return val != null ? val : R.drawable.icon_extension_file;
    }

    public void addListener(SelectionListener listener){
        // Duplicates are allowed, so a listener added twice is notified twice, and removeListener
        // drops only one occurrence.
        listeners.add(listener);
    }

    public void removeListener(SelectionListener listener){
        listeners.remove(listener);
    }

    public void notifyListeners(String path){
        // One FileItem is built per call, and the same object goes to every listener.
        FileItem item = new FileItem(path);
        // Listeners must not add or remove listeners inside onSelected, because the for-each loop
        // over the ArrayList would throw ConcurrentModificationException.
        for(SelectionListener listener : listeners){
            if(listener != null){
                listener.onSelected(item);
            }
        }
    }
}
