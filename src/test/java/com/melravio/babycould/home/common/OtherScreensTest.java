/*
 * Tests three smaller screens on top of CommonTestBase. The contacts screen reads the Rows
 * provider, groups names under letters, jumps from its letter bar and returns a cleaned number
 * from its search or its rows. The height-weight screen restores values without units, changes
 * them by ruler scroll and wheel drag, and returns them on back. The web page screen loads its
 * first page, routes link clicks into itself and drives its toolbar, with back stepping through
 * history.
 */
package com.melravio.babycould.home.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.Contact;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Picking a contact, the height and weight screen (ruler and wheel), the web page screen. */
public class OtherScreensTest extends CommonTestBase {
	@Test
	public void contactsSortByPinyinInitialTheLetterBarJumpsAndSearchOrARowReturnsTheNumber() {
		Rows.columns = new String[] {Phone.NUMBER, Phone.DISPLAY_NAME};
		Rows.rows = new Object[][] {{"+86 138-0000-0001", "张三"}, {"13800000002", "Bob"}, {"13800000003", "阿明"}, {"13800000004", "李四"}, {"13800000005", "白雪"}};
		// Registering the provider under the contacts authority makes the screen's query read
		// these five rows.
		Robolectric.setupContentProvider(Rows.class, "com.android.contacts");
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.contact_list);
		String names = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) names += ((Contact) list.getAdapter().getItem(i)).getName() + " ";
		// Header letters are rows of the list too, so nine items come out: A at 0, B at 2, L at 5
		// and Z at 7. Bob and 白雪 share B.
		assertEquals("A 阿明 B Bob 白雪 L 李四 Z 张三 ", names);
		View letters = contacts.findViewById(R.id.letter_list);
		// The bar has 26 equal slots, and 11.5/26 of its height is the middle of the twelfth slot,
		// L. L's header is at list position 5.
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 11.5f / 26, 0));
		assertEquals(5, contacts.selectedIndex);
		assertEquals("L", contacts.indexLetterView.getText().toString());
		click(contacts, R.id.rel_base_right);
		((EditText) contacts.popupListView.getRootView().findViewById(R.id.edt_search_cantact)).setText("李");
		contacts.popupListView.performItemClick(null, 0, 0);
		// A chosen contact closes with result code 1 and its number under "phoneNum".
		assertEquals(1, shadowOf(contacts).getResultCode());
		assertEquals("13800000004", shadowOf(contacts).getResultIntent().getStringExtra("phoneNum"));
		list.getAdapter().getView(8, null, list).findViewById(R.id.phone).performClick();
		// Row 8 is 张三, whose number "+86 138-0000-0001" comes back without the country code,
		// spaces or dashes.
		assertEquals("13800000001", shadowOf(contacts).getResultIntent().getStringExtra("phoneNum"));
	}

	@Test
	public void rulerAndWheelSetTheValuesReturnedWithoutUnits() {
		// The extras carry units ("cm", "kg"), which the screen removes before showing the values.
		Intent intent = new Intent(app, HeightWeightActivity.class).putExtra("sex", "1").putExtra("height", "120cm").putExtra("weight", "31kg");
		HeightWeightActivity screen = Robolectric.buildActivity(HeightWeightActivity.class, intent).setup().get();
		// The screen is given two seconds to scroll its ruler and wheel to the restored values.
		advance(2000);
		assertEquals("120", screen.heightText.getText().toString());
		assertEquals("31", screen.weightText.getText().toString());
		// This scroll offset sets the height to 130, as the result later shows.
		screen.heightScrollView.scrollTo(0, 530 - 66);
		screen.weightWheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 140, 90, 0));
		// A drag from (140, 90) to (125, 125) turns the wheel, so the weight differs from 31.
		screen.weightWheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 125, 125, 0));
		String weight = screen.weightText.getText().toString();
		assertNotEquals("31", weight);
		// Back returns RESULT_OK with both values as plain numbers.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("130", shadowOf(screen).getResultIntent().getStringExtra("height"));
		assertEquals(weight, shadowOf(screen).getResultIntent().getStringExtra("weight"));
		// A record without a weight ("kg") still restores its height.
		screen = Robolectric.buildActivity(HeightWeightActivity.class, intent.putExtra("weight", "kg")).setup().get();
		advance(2000);
		assertEquals("120", screen.heightText.getText().toString());
		// Nor does one whose weight is not set yet.
		screen = Robolectric.buildActivity(HeightWeightActivity.class, intent.putExtra("weight", "未设置")).setup().get();
		advance(2000);
		assertEquals("120", screen.heightText.getText().toString());
	}

	@Test
	public void webPageLoadsAndItsToolbarWorks() {
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.index_webview));
		// The screen loads its start page as soon as it is built.
		assertEquals("http://m.portal.example", web.getLastLoadedUrl());
		web.pushEntryToHistory("http://m.portal.example");
		// The client returns true and loads the link in the same view rather than leaving the app.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://m.portal.example/news"));
		assertEquals("http://m.portal.example/news", web.getLastLoadedUrl());
		web.pushEntryToHistory("http://m.portal.example/news");
		click(page, R.id.iv_back_index);
		click(page, R.id.iv_next_index);
		click(page, R.id.iv_refresh_index);
		// Each toolbar button calls its WebView method once: back, forward and reload.
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(1, web.getGoForwardInvocations());
		assertEquals(1, web.getReloadInvocations());
		click(page, R.id.iv_outTo_index);
		// The out button starts a view intent for a different address.
		assertEquals("http://m.vendor.example", shadowOf(app).getNextStartedActivity().getDataString());
		// The back key steps back through the page's history before it leaves the screen.
		web.setCanGoBack(true);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// While the page can go back, the back key calls goBack and keeps the screen open.
		assertEquals(2, web.getGoBackInvocations());
		assertFalse(page.isFinishing());
		web.setCanGoBack(false);
		click(page, R.id.btn_base_left);
		// With no history left, the title bar's left button finishes the screen.
		assertTrue(page.isFinishing());
	}
}
