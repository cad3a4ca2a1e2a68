/*
 * Seeds the action database once with contacts read through ContactQuery, for edge types 2 and 11.
 * A global import flag stops repeat runs, and a flag per type stops one type from being inserted
 * twice. READ_CONTACTS must be granted. Without it the method returns before any flag is set, so a
 * later call tries again.
 */
package com.calnodex.edgeaction.data;

import android.Manifest;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.database.viewmodel.ActionViewModel;
import com.calnodex.edgeaction.provider.ContactQuery;
import com.calnodex.edgeaction.util.Logger;

import java.util.List;

public class ContactImporter {
    // Kind 2 uses the plain key, every other kind gets its number appended.
    private static String getContactKey(int kind){
        String key = "SETUP_CONTACT";
        return (kind == 2 ? true : false) ? key : key + kind;
    }

    public static void importContacts(){
        App context = App.getInstance();
        PrefsStore prefs = context.getPrefs();

        boolean hasImport = prefs.isImportContact();
        if(hasImport){
            Logger.logInfo("Has imported contact. Ignore");
            return;
        }

        ActionViewModel model = new com.calnodex.edgeaction.database.viewmodel.ActionViewModel(context);
        ContactQuery query = new ContactQuery(context);

        // Type 2 uses key SETUP_CONTACT and type 11 uses SETUP_CONTACT11. Each type queries its
        // own contact list and tags every row with its edgeId.
        int[] types = {2, 11};

        boolean hasCall = hasContactPermission();
        if(!hasCall){
            Logger.logInfo("dont have contact permission. Return");
            return;
        }

        for(int i = 0; i < types.length; i ++){
            int type = types[i];
            boolean status = prefs.getBoolean(getContactKey(type), false);

            if(!status){
                List<ContactItem> contacts = query.getContacts(10);
                for(ContactItem contact : contacts){
                    contact.edgeId = type;
                    model.insertAction(contact);
                }
                // Set only after all of this type's rows have been inserted.
                prefs.setBoolean(getContactKey(type), true);
            }
        }

        // Set only once both types are handled. From then on the check at the top ends every call.
        prefs.setImportContact();
    }

    public static boolean hasCallPermission(){
        return AppPermission.isPermissionGranted(Manifest.permission.CALL_PHONE);
    }

    public static boolean hasContactPermission(){
        return AppPermission.isPermissionGranted(Manifest.permission.READ_CONTACTS);
    }
}
