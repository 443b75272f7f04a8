/*
 * Shows the phone contacts in a list with an A to Z letter bar and a search popup. onCreate loads
 * the contacts and the letter array first, then wires the views, then the adapters, which need
 * both the letters and the index map. The touch, scroll, click and search listeners each receive
 * this activity and can call its package methods. showLetterHint and startHideTimer manage the
 * letter hint, which ContactsHandler hides one second after the latest timer start.
 * showContactPopup opens the search popup, and filterContacts fills a list with name matches.
 */
package com.melravio.babycould.home.common;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.common.adapter.ContactItemAdapter;
import com.melravio.babycould.home.common.adapter.ContactsAdapter;
import com.melravio.babycould.home.common.adapter.SelectableStringAdapter;
import com.melravio.babycould.model.Contact;
import com.melravio.babycould.utils.ContactLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通讯录.
 */
public class ContactsActivity extends BaseSwipeFragmentActivity {

    TextView indexLetterView;
    private View rightButton;
    ListView popupListView;
    //adapter
    ContactItemAdapter searchAdapter;
    SelectableStringAdapter letterAdapter;
    // index for letters
    HashMap<String, Integer> indexMap;
    //view
    ListView contactListView, letterListView;
    ContactsAdapter contactAdapter;
    //dynamic data for view
    private List<Contact> contacts = new ArrayList<Contact>();
    String[] letters;
    // name to index in the contacts list
    HashMap<String, Integer> nameIndex = new HashMap<String, Integer>();
    //选中的索引
    int selectedIndex = -1;
    //隐藏提示
    private Handler hideHandler = null;
    /**
     * The same message id is used both to post the delayed hide and to cancel it.
     */
    private final int hideMessageId = 1;
    /**
     * Reused across searches: filterContacts clears it and refills it on every call.
     */
    ArrayList<Contact> searchResults = new ArrayList<Contact>();

    /**
     * Case-sensitive substring match on the name, so an empty filter matches every contact. A new
     * ContactItemAdapter is built over the shared result list on each call.
     */
    void filterContacts(String filter, ListView listView) {
        searchResults.clear();
        for (Contact contact : contacts) {
            if (contact.getName().contains(filter)) {
                searchResults.add(contact);
            }
        }
        searchAdapter = new ContactItemAdapter(activityContext, searchResults);
        listView.setAdapter(searchAdapter);
    }

    /**
     * 显示字母提示
     *
     * @param letter 要显示的字母
     */
    final void showLetterHint(String letter) {
        //显示
        if (indexLetterView.getVisibility() == View.GONE) {
            // A pending hide is cancelled only while the hint view is GONE; while the hint is
            // visible, the timer keeps running.
            if (hideHandler != null) {
                //移除将会隐藏
                hideHandler.removeMessages(hideMessageId);
            }
        }
        indexLetterView.setText(letter);
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {
        contacts.addAll(ContactLoader.loadContacts(activityContext, false, true));
        // The letters must be set here, because initAdapters passes them to the letter bar
        // adapter.
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        for (int i = 0; i < contacts.size(); ++i) {
            // Only entries without a phone are indexed, mapping name to list position; when a name
            // repeats, its last position wins.
            if (contacts.get(i).getPhone() == null)
                //在哈希表中放置值
                nameIndex.put(contacts.get(i).getName(), i);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        contactListView = (ListView) findViewById(R.id.contact_list);
        letterListView = (ListView) findViewById(R.id.letter_list);
        indexLetterView = (TextView) findViewById(R.id.index_letter);
        // 状态栏的3个元素
        View leftView = findViewById(R.id.rel_base_left);
        TextView titleView = (TextView) findViewById(R.id.tv_base_title);
        titleView.setText("通讯录");
        rightButton = findViewById(R.id.rel_base_right);
        rightButton.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.img_base_right);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.nav_search));
        // One listener handles both the back area and the search button.
        ContactsClickListener ccl = new ContactsClickListener(this);
        leftView.setOnClickListener(ccl);
        rightButton.setOnClickListener(ccl);
    }

    /**
     * 初始化用于显示的Adapter.
     */
    private void initAdapters() {
        // contact item index bar.
        letterAdapter = new SelectableStringAdapter(activityContext, letters, contactListView);
        // The letter bar starts with A selected and also receives contactListView.
        letterAdapter.setSelected("A");
        letterListView.setAdapter(letterAdapter);
        // contact list view.
        contactAdapter = new ContactsAdapter(activityContext, contacts);
        contactAdapter.setIndexMap(indexMap);
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnScrollListener(new ContactsScrollListener(this));
        letterListView.setOnTouchListener(new ContactsTouchListener(this));
    }

    /**
     * 开始隐藏计时.
     */
    final void startHideTimer() {
        // Cancels the hide pending on the old handler before replacing it, so only the newest
        // one-second timer can fire.
        if (hideHandler != null) {
            hideHandler.removeMessages(hideMessageId);
        }
        hideHandler = new ContactsHandler(this);
        // 1秒后，隐藏提示
        hideHandler.sendEmptyMessageDelayed(hideMessageId, 1000);
    }

    /**
     * 开启搜索框.
     */
    final void showContactPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.common_pop_contact_window, null);
        popupListView = (ListView) popupView.findViewById(R.id.popwindow_litsview);
        // The popup fills the screen and is focusable so the search field can take input. It is
        // anchored under pop_contact, not under the title-bar search button.
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View rightButton = findViewById(R.id.pop_contact);
        popupWindow.showAsDropDown(rightButton, 0, 0);
        popupWindow.update();
        //取消搜索监听
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new ContactsPopupDismissListener(this, popupWindow));
        //具体项监听.
        popupListView.setOnItemClickListener(new ContactItemClickListener(this, popupWindow));
        //搜索监听
        EditText searchEditText = (EditText) popupView.findViewById(R.id.edt_search_cantact);
        searchEditText.addTextChangedListener(new ContactSearchWatcher(this, searchEditText));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_contacts_activity);
        // 索引哈希表
        indexMap = new HashMap<String, Integer>();
        // Contacts and letters are loaded before initAdapters, which reads both.
        loadContacts();
        initViews();
        initAdapters();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
