/*
 * Contacts page that binds a PeopleListViewModel chosen by contactId. It loads people once
 * READ_CONTACTS and CALL_PHONE are granted, and switches the list between one column and a
 * two-column grid as a setting changes. A tap opens a quick-action menu built for the tapped
 * contact; a long click does the same, or calls at once when the call-directly setting is on. A
 * menu choice runs immediately when the contact has one matching number or email. Otherwise the
 * choices go to a popup, and the picked entry returns through menuEvents to handleSelection, which
 * acts on the menu id stored in selectedAction.
 */
package com.calnodex.edgeaction.view.edge_people.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.AbstractPeopleMainBinding;
import com.calnodex.edgeaction.binding2.PeopleBinding;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.database.model.ActionGroup;
import com.calnodex.edgeaction.database.model.ActionItem;
import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.PermissionRequester;

import me.piruin.quickaction.QuickAction;

import java.util.List;

public class EdgePeopleMain extends PermissionPage implements PermissionResultListener, QuickAction.OnActionItemClickListener {
    /**
     * Selects both the view model instance (getInstance) and the data loaded (loadPeople).
     */
    private int contactId;

    /**
     * Created once in buildQuickActions and re-added per contact by updateQuickActions.
     */
    private me.piruin.quickaction.ActionItem callItem;
    private me.piruin.quickaction.ActionItem messageItem;
    private me.piruin.quickaction.ActionItem emailItem;
    private me.piruin.quickaction.ActionItem detailItem;
    private me.piruin.quickaction.ActionItem skypeItem;
    private me.piruin.quickaction.ActionItem viberItem;
    private me.piruin.quickaction.ActionItem whatsappItem;
    private me.piruin.quickaction.ActionItem lineItem;

    private PeopleListViewModel contactsViewModel;
    private QuickAction quickActionMenu;
    /**
     * Multi-selection popup built once in createPopup and reused; it shows whatever list was last
     * passed to setPopupItems.
     */
    private PopupWindow contactPopup;
    private View anchorView;
    private ContactItem selectedContact;
    /**
     * Id of the last menu item tapped, set in onItemClick; handleSelection reads it later to
     * decide what a popup choice means.
     */
    private int selectedAction;

    private EdgeSettingsSource settings=App.getInstance().getSettings();
    private Observer<Boolean> gridObserver= new GridModeObserver(this);
    /**
     * Null values are skipped here and in the two observers below, because onDestroy writes null
     * to each event to clear it.
     */
    private Observer<PeopleListViewModel.PeopleClickEvent> popupObserver=new Observer<PeopleListViewModel.PeopleClickEvent>() {
        @Override
        public void onChanged(PeopleListViewModel.PeopleClickEvent itemClickEvent) {
            if(itemClickEvent!=null){
                onContactSelected(itemClickEvent);

            }

        }
    };
    /**
     * Long clicks take the onContactLoaded path, which can bypass the menu.
     */
    private Observer<PeopleListViewModel.PeopleClickEvent> contactObserver=new Observer<PeopleListViewModel.PeopleClickEvent>() {
        @Override
        public void onChanged(PeopleListViewModel.PeopleClickEvent itemClickEvent) {
            if(itemClickEvent!=null){
                onContactLoaded(itemClickEvent);
            }
        }
    };
    /**
     * Receives the entry picked in the multi-selection popup.
     */
    private Observer<Object> actionObserver=new Observer<Object>() {
        @Override
        public void onChanged(Object object) {
            if(object!=null){
                handleSelection(object);
            }
        }
    };

    /**
     * Both managers are created once in setupView and swapped by setLayoutManager, so only one
     * instance of each exists.
     */
    private RecyclerView.LayoutManager gridLayoutManager;
    private RecyclerView.LayoutManager linearLayoutManager;
    private LiveData<Boolean> gridModeLive;
    private PeopleBinding binding;

    public EdgePeopleMain(int contactId, Context context) {
        super(context);
        this.contactId = contactId;
    }

    public int getContactId(){
        return contactId;
    }

    /**
     * Dismisses any visible popup first. 17 is Gravity.CENTER, so the popup is centred in
     * anchorView's window with no offset. Before createPopup has run, contactPopup is null and
     * nothing is shown.
     */
    private void showPopup() {
        hidePopup();
        if (this.contactPopup != null) {
            this.contactPopup.showAtLocation(this.anchorView, 17, 0, 0);
        }
    }

    /**
     * Runs before each rebuild in updateQuickActions. For each id 0 to 7 it calls remove only when
     * getActionItemById finds that id, so ids missing from the previous contact's menu are
     * skipped.
     */
    private void removeQuickActions() {
        if (this.quickActionMenu.getActionItemById(0) != null) {
            this.quickActionMenu.remove(0);
        }
        if (this.quickActionMenu.getActionItemById(1) != null) {
            this.quickActionMenu.remove(1);
        }
        if (this.quickActionMenu.getActionItemById(2) != null) {
            this.quickActionMenu.remove(2);
        }
        if (this.quickActionMenu.getActionItemById(3) != null) {
            this.quickActionMenu.remove(3);
        }
        if (this.quickActionMenu.getActionItemById(4) != null) {
            this.quickActionMenu.remove(4);
        }
        if (this.quickActionMenu.getActionItemById(5) != null) {
            this.quickActionMenu.remove(5);
        }
        if (this.quickActionMenu.getActionItemById(6) != null) {
            this.quickActionMenu.remove(6);
        }
        if (this.quickActionMenu.getActionItemById(7) != null) {
            this.quickActionMenu.remove(7);
        }
    }

    private void buildQuickActions() {
        // The ids are fixed: 0 call, 1 message, 2 email, 3 detail, and 4 to 7 the four messaging
        // apps. onItemClick and handleSelection switch on them.
        this.callItem = new me.piruin.quickaction.ActionItem(0, AppUtils.getString(R.string.quickaction_people_call), R.drawable.icon_quickaction_people_call);
        this.messageItem = new me.piruin.quickaction.ActionItem(1, AppUtils.getString(R.string.quickaction_people_message), R.drawable.icon_quickaction_people_message);
        this.emailItem = new me.piruin.quickaction.ActionItem(2, AppUtils.getString(R.string.quickaction_people_email), R.drawable.icon_quickaction_people_email);
        this.detailItem = new me.piruin.quickaction.ActionItem(3, AppUtils.getString(R.string.quickaction_people_detail), R.drawable.icon_quickaction_people_detail);
        this.skypeItem = new me.piruin.quickaction.ActionItem(4, AppUtils.getString(R.string.quickaction_people_skype), R.drawable.icon_quickaction_people_skype);
        this.viberItem = new me.piruin.quickaction.ActionItem(5, AppUtils.getString(R.string.quickaction_people_viber), R.drawable.icon_quickaction_people_viber);
        this.whatsappItem = new me.piruin.quickaction.ActionItem(6, AppUtils.getString(R.string.quickaction_people_whatsapp), R.drawable.icon_quickaction_people_whatsapp);
        this.lineItem = new me.piruin.quickaction.ActionItem(7, AppUtils.getString(R.string.quickaction_people_line), R.drawable.icon_quickaction_people_line);
        // The listener is this page, so taps on menu items arrive in onItemClick.
        this.quickActionMenu = new QuickAction(this.context, 1);
        this.quickActionMenu.setColorRes(R.color.quickaction_color);
        this.quickActionMenu.setTextColorRes(R.color.quickaction_text);
        this.quickActionMenu.setOnActionItemClickListener(this);
    }

    /**
     * With no numbers, it shows a short toast and does nothing else. With one number
     * (hasMultiplePhones false), it dials the first entry. With several, it puts them in the
     * popup, and the chosen ActionGroup reaches handleSelection, where selectedAction 0 dials it.
     */
    private void startCall(ContactItem item) {
        List<ActionGroup> numbers = item.phoneNumbers;
        if (numbers == null || numbers.isEmpty()) {
            Toast.makeText(this.context, "This contact doesn't have any phone number", 0).show();
            return;
        }else if (!item.hasMultiplePhones()) {
            callNumber(numbers.get(0).address);
            return;
        }else {

            this.contactsViewModel.setPopupItems(numbers);
            showPopup();
        }

    }

    /**
     * Makes the same choice as startCall but launches through packageName. When that package is
     * not installed nothing happens, with no toast; the empty-number toast still comes first.
     */
    private void startCallWithApp(ContactItem item, String packageName) {
        List<ActionGroup> numbers = item.phoneNumbers;
        if (numbers == null || numbers.isEmpty()) {
            Toast.makeText(this.context, "This contact doesn't have any phone number", 0).show();
            return;
        }
        if (AppUtils.isPackageInstalled(packageName)) {
            if (!item.hasMultiplePhones()) {
                launchApp(numbers.get(0).address, packageName);
                return;
            } else {
                this.contactsViewModel.setPopupItems(numbers);
                showPopup();
            }
        }

    }

    /**
     * Static so that GridModeObserver, outside this class, can reach the private setLayoutManager.
     */
    public static void updateLayoutManager(EdgePeopleMain owner, Boolean modeIn) {
        owner.setLayoutManager(modeIn);

    }

    /**
     * Long-click path: records the contact and anchor as onContactSelected does. It then either
     * dials straight away when isCallDirectly is on, or shows the quick-action menu.
     */
    private void onContactLoaded(PeopleListViewModel.PeopleClickEvent event) {
        this.selectedContact = event.contact;
        this.anchorView = event.view;
        if (this.settings.isCallDirectly()) {
            startCall(this.selectedContact);
        }else{
            updateQuickActions(event);
        }

    }
    /**
     * true means one column and picks the linear manager; false picks the two-column grid. The
     * Boolean is unboxed, so a null value would throw.
     */
    private void setLayoutManager(Boolean modeInd){
        this.binding.peopleList.setLayoutManager(modeInd?this.linearLayoutManager:this.gridLayoutManager);
    }

    /**
     * Hides the popup, then classifies the picked entry: an ActionGroup is treated as a phone
     * number and an ActionItem as an email address. Anything else leaves both null.
     */
    private void handleSelection(Object item) {
        hidePopup();
        // This local shadows the field of the same name; the switch below reads the field
        // this.selectedAction, which holds the menu id.
        ActionGroup selectedAction = null;
        ActionItem selectedEmail = null;
        if (item instanceof ActionGroup) {
            selectedAction = (ActionGroup) item;
        } else if (item instanceof ActionItem) {
            selectedEmail = (ActionItem) item;
        }
        // Each case acts only when the entry has the type that action uses; for example,
        // selectedAction 2 with an ActionGroup does nothing. Id 3 has no case and falls to
        // default.
        switch (this.selectedAction) {
            case 0:
                if (selectedAction != null) {
                    callNumber(selectedAction.address);
                    return;
                }
                return;
            case 1:
                if (selectedAction != null) {
                    sendSms(selectedAction.address);
                    return;
                }
                return;
            case 2:
                if (selectedEmail != null) {
                    sendEmail(selectedEmail.address);
                    return;
                }
                return;
            case 4:
                if (selectedAction != null) {
                    launchApp(selectedAction.address, "com.skype.raider");
                    return;
                }
                return;
            case 5:
                if (selectedAction != null) {
                    launchApp(selectedAction.address, "com.viber.voip");
                    return;
                }
                return;
            case 6:
                if (selectedAction != null) {
                    launchApp(selectedAction.address, "com.whatsapp");
                    return;
                }
                return;
            case 7:
                if (selectedAction != null) {
                    launchApp(selectedAction.address, "jp.naver.line.android");
                    return;
                }
                return;
            default:
                return;
        }


    }

    /**
     * Mirrors the granted branch of setupView: set the flag, then load for contactId.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String[] permissions) {
        this.contactsViewModel.setPermissionGranted(true);
        this.contactsViewModel.loadPeople(this.contactId);
    }

    /**
     * Only the flag changes; nothing is loaded.
     */
    @Override
    public void onPermissionsDenied(int requestCode, String[] permissions) {
        this.contactsViewModel.setPermissionGranted(false);
    }

    /**
     * Starts the app's own launch intent with its action replaced by CALL and a tel: URI for
     * phoneNumber; if the package has no launch intent, nothing is started. The work is handed to
     * appComponents.sendCommand(0, …) as a callback.
     */
    private void launchApp(String phoneNumber, String packageName) {
        final String str = packageName;
        final String str2 = phoneNumber;
        this.appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = EdgePeopleMain.this.context.getPackageManager().getLaunchIntentForPackage(str);
                if (intent != null) {
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.fromParts("tel", str2, null));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is set on every intent
                    // this page starts.
                    intent.setFlags(268435456);
                    AppUtils.startActivityWithSlideAnimation(EdgePeopleMain.this.getContext(), intent);
                }
            }
        });
    }

    private void openContact(final ContactItem contactItem) {
        this.appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The contact's URI is CONTENT_URI with contactId appended as a path segment.
                intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactItem.contactId)));
                intent.setFlags(268435456);
                AppUtils.startActivityWithSlideAnimation(EdgePeopleMain.this.context, intent);
            }
        });
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        this.binding = (PeopleBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.main_contact, parent, false);
        // bindContactsModel must run first, because setupView and createPopup use
        // contactsViewModel.
        bindContactsModel();
        setupView();
        return this.binding.getRoot();
    }

    /**
     * Tap path: always shows the menu, whatever the call-directly setting is.
     */
    private void onContactSelected(PeopleListViewModel.PeopleClickEvent event) {
        this.selectedContact = event.contact;
        this.anchorView = event.view;
        updateQuickActions(event);
    }

    /**
     * With one email, it sends to the first entry at once. With several, it lists them in the
     * popup, and handleSelection sends to the chosen ActionItem when selectedAction is 2.
     */
    private void chooseEmail(ContactItem selectedContact) {
        if (!selectedContact.hasMultipleEmails()) {
            sendEmail(selectedContact.emails.get(0).address);
            return;
        }
        this.contactsViewModel.setPopupItems(selectedContact.emails);
        showPopup();
    }

    /**
     * Rebuilds the menu for selectedContact. Call and message are added when it has a phone
     * number, and email when it has an email. Each of the four messaging apps that is installed is
     * added next, and details always come last. The menu is then shown anchored on the clicked
     * view.
     */
    private void updateQuickActions(PeopleListViewModel.PeopleClickEvent event) {
        removeQuickActions();
        if (this.selectedContact.hasPhoneNumber()) {
            this.quickActionMenu.addActionItem(this.callItem, this.messageItem);
        }
        if (this.selectedContact.hasEmail()) {
            this.quickActionMenu.addActionItem(this.emailItem);
        }
        // App entries depend only on the package being installed, not on the contact having a
        // number; startCallWithApp then shows a toast if there is none.
        if (AppUtils.isPackageInstalled("com.skype.raider")) {
            this.quickActionMenu.addActionItem(this.skypeItem);
        }
        if (AppUtils.isPackageInstalled("com.viber.voip")) {
            this.quickActionMenu.addActionItem(this.viberItem);
        }
        if (AppUtils.isPackageInstalled("com.whatsapp")) {
            this.quickActionMenu.addActionItem(this.whatsappItem);
        }
        if (AppUtils.isPackageInstalled("jp.naver.line.android")) {
            this.quickActionMenu.addActionItem(this.lineItem);
        }
        this.quickActionMenu.addActionItem(this.detailItem);
        this.quickActionMenu.show(event.view);
    }

    @Override
    public void onItemClick(me.piruin.quickaction.ActionItem item) {
        // The id is stored before dispatch, because a popup choice made later is interpreted
        // through selectedAction in handleSelection.
        this.selectedAction = item.getActionId();
        switch (this.selectedAction) {
            case 0:
                startCall(this.selectedContact);
                return;
            case 1:
                chooseSms(this.selectedContact);
                return;
            case 2:
                chooseEmail(this.selectedContact);
                return;
            case 3:
                openContact(this.selectedContact);
                return;
            case 4:
                startCallWithApp(this.selectedContact, "com.skype.raider");
                return;
            case 5:
                startCallWithApp(this.selectedContact, "com.viber.voip");
                return;
            case 6:
                startCallWithApp(this.selectedContact, "com.whatsapp");
                return;
            case 7:
                startCallWithApp(this.selectedContact, "jp.naver.line.android");
                return;
            default:
                return;
        }

    }

    /**
     * Undoes setupView: detaches every observer registered there, stops the model observing, and
     * drops the permission callback.
     */
    @Override
    public void onDestroy() {
        this.gridModeLive.removeObserver(this.gridObserver);
        // Each event is set to null while its observer is still attached, and the observers skip
        // null. A later observeForever on this view model then gets null instead of replaying the
        // last click.
        this.contactsViewModel.itemClickEvents.setValue((PeopleListViewModel.PeopleClickEvent) null);
        this.contactsViewModel.menuEvents.setValue((Object) null);
        this.contactsViewModel.itemLongClickEvents.setValue((PeopleListViewModel.PeopleClickEvent) null);
        this.contactsViewModel.itemClickEvents.removeObserver(this.popupObserver);
        this.contactsViewModel.itemLongClickEvents.removeObserver(this.contactObserver);
        this.contactsViewModel.menuEvents.removeObserver(this.actionObserver);
        this.contactsViewModel.stopObserving();
        PermissionCallbackRegistry.getInstance().removeCallback(requestCode(), this);

    }

    /**
     * Mirrors startCall but opens an SMS view for the number; with several numbers, the popup
     * choice arrives in handleSelection as selectedAction 1.
     */
    private void chooseSms(ContactItem selectedContact) {
        List<ActionGroup> phoneNumbers = selectedContact.phoneNumbers;
        if (phoneNumbers == null || phoneNumbers.isEmpty()) {
            Toast.makeText(this.context, "This contact doesn't have any phone number", 0).show();
            return;
        }
        if(!selectedContact.hasMultiplePhones()) {
            sendSms(phoneNumbers.get(0).address);
            return;
        }
        this.contactsViewModel.setPopupItems(phoneNumbers);
        showPopup();

    }

    /**
     * ACTION_CALL places the call directly rather than opening a dialer, which is why CALL_PHONE
     * is in requiredPermissions.
     */
    private void callNumber(final String number) {
        this.appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent("android.intent.action.CALL", Uri.fromParts("tel", number, null));
                intent.setFlags(268435456);
                AppUtils.startActivityWithSlideAnimation(EdgePeopleMain.this.getContext(), intent);
            }
        });
    }

    private void sendEmail(final String emailAddress) {
        this.appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
                intent.putExtra("android.intent.extra.EMAIL", new String[]{emailAddress});
                intent.setFlags(268435456);
                AppUtils.startActivityWithSlideAnimation(EdgePeopleMain.this.getContext(), intent);
            }
        });
    }

    @Override
    public String permissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public int requestCode() {
        // The same key is used for the registration in setupView, the removal in onDestroy and
        // every permission request from this page.
        return 102;
    }

    /**
     * Bound to btnRequestPermission by EdgePeopleMain_ViewBinding and asks directly. The toolbar
     * button in setupView sends the same request through appComponents.sendCommand instead.
     */
    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        PermissionRequester.requestPermissions(this.context, requestCode(), requiredPermissions(), permissionRationale());
    }

    @Override
    public String[] requiredPermissions() {
        // READ_CONTACTS gates loading the list; CALL_PHONE covers the CALL intents in callNumber
        // and launchApp.
        return new String[]{"android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"};
    }

    private void sendSms(final String number) {
        this.appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + number));
                intent.setFlags(268435456);
                AppUtils.startActivityWithSlideAnimation(EdgePeopleMain.this.getContext(), intent);
            }
        });
    }

    private void hidePopup() {
        if (this.contactPopup != null && this.contactPopup.isShowing()) {
            this.contactPopup.dismiss();
        }
    }

    /**
     * Builds the popup once. Its layout is bound to the same view model, so lists given to
     * setPopupItems appear in it.
     */
    private void createPopup() {
        AbstractPeopleMainBinding b = (AbstractPeopleMainBinding) DataBindingUtil.inflate((LayoutInflater) this.context.getSystemService("layout_inflater"), R.layout.popup_contact_multi_selection, null, false);
        b.setModel(this.contactsViewModel);
        // -2 is WRAP_CONTENT for both width and height.
        this.contactPopup = new PopupWindow(b.getRoot(), -2, -2);
        // Slide transitions need API 23: Gravity.START (8388611) slides in and Gravity.END
        // (8388613) slides out. Elevation needs API 21.
        if (Build.VERSION.SDK_INT >= 23) {
            Slide slideIn = new Slide(8388611);
            Slide slideOut = new Slide(8388613);
            this.contactPopup.setEnterTransition(slideIn);
            this.contactPopup.setExitTransition(slideOut);
        }
        // Being outside-touchable and focusable lets a touch outside the popup dismiss it.
        this.contactPopup.setOutsideTouchable(true);
        this.contactPopup.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            this.contactPopup.setElevation(5.0f);
        }
    }

    public void bindContactsModel() {
        this.contactsViewModel =  PeopleListViewModel.getInstance(this.contactId);
        this.binding.setModel(this.contactsViewModel);
    }

    /**
     * The initial layout comes from isPeopleOneColumn before gridModeLive is observed. The menu
     * and popup exist before any click observer is attached, since observeForever may deliver a
     * stored event immediately.
     */
    public void setupView() {
        PermissionCallbackRegistry.getInstance().addCallback(requestCode(), this);
        this.gridModeLive=settings.getPeopleOneColumnLive();
        this.gridLayoutManager = new GridLayoutManager(context,2, RecyclerView.VERTICAL, false);
        this.linearLayoutManager=new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        this.binding.peopleList.setLayoutManager(settings.isPeopleOneColumn()?linearLayoutManager:gridLayoutManager);

        buildQuickActions();
        createPopup();
        // Contacts load here only when every required permission is already held; otherwise
        // loading waits for onPermissionsGranted.
        if (requiredPermissions() == null || !AppPermission.hasAllPermissions(requiredPermissions())) {
            this.contactsViewModel.setPermissionGranted(false);
        } else {
            this.contactsViewModel.setPermissionGranted(true);
            this.contactsViewModel.loadPeople(this.contactId);
        }
        // observeForever keeps these observers until onDestroy removes them; they are not tied to
        // a lifecycle.
        this.gridModeLive.observeForever(this.gridObserver);
        this.contactsViewModel.itemClickEvents.observeForever(this.popupObserver);
        this.contactsViewModel.itemLongClickEvents.observeForever(this.contactObserver);
        this.contactsViewModel.menuEvents.observeForever(this.actionObserver);
        binding.toolbarBinding.permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appComponents.sendCommand(0,new ActionCallback() {
                    @Override
                    public void onAction() {
                        PermissionRequester.requestPermissions(context,requestCode(),requiredPermissions(),permissionRationale());
                    }
                });

            }
        });
    }
}
