/*
 * Reads every phone number and display name from the contacts provider, normalizes the numbers,
 * and builds one Contact per row, keyed by the first character of PinyinHelper's output for the
 * name. When suffix is true, one group row per distinct key is added before everything is sorted
 * with ContactComparator.
 */
package com.melravio.babycould.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.melravio.babycould.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactLoader
{
	private final static String[] PROJECTION = new String[]
	{
			Phone.NUMBER, Phone.DISPLAY_NAME
	};
	
	/**
	 * 读取手机联系人并排序，suffix为true时加入首字母分组项
	 */
	public static final List<Contact> loadContacts(Context ctx, boolean prefix, boolean suffix)
	{
		final List<Contact> cInfo = new ArrayList<Contact>();
		final List<Contact> cInitial = new ArrayList<Contact>();

		final ContentResolver resolver = ctx.getContentResolver();
		
		final Cursor phone = resolver.query(Phone.CONTENT_URI, PROJECTION, null, null, null);
		if (phone != null)
		{
			while (phone.moveToNext())
			{
				String pNumber = phone.getString(0);
				if (!TextUtils.isEmpty(pNumber))
				{
					// When "+86" occurs, the first three characters are dropped, then whitespace
					// and hyphens are removed, so "+86 138-0000" becomes "1380000".
					if(pNumber.contains("+86"))
						pNumber = pNumber.substring(3, pNumber.length());
					pNumber = pNumber.replaceAll("\\s", "");pNumber = pNumber.replace("-", "");
					final String pName = phone.getString(1);
					final String sortKey = PinyinHelper.getInstance().toPinyin(pName).substring(0,1);
					
					Contact contact = new Contact();
					contact.setPhone(pNumber);
					contact.setName(pName);
					contact.setSortKey(sortKey);
					cInfo.add(contact);
					
					// Group row: its name is the upper-cased key and it has no phone.
					Contact contact2 = new Contact();
					contact2.setName(sortKey.toUpperCase());
					contact2.setSortKey(sortKey);
					
					// The new group row is appended, then dropped again if an earlier row has the
					// same key, leaving one row per key in first-seen order.
					if(cInitial.size() == 0){
						cInitial.add(contact2);
					}else{
						cInitial.add(contact2);
						for(int i = 0; i < cInitial.size()-1; i++){
							if(sortKey.equals(cInitial.get(i).getSortKey())){
								cInitial.remove(contact2);
								break;
							}
						}
					}
				}
			}
			phone.close();
		}
		
		Comparator<Contact> comparator = new ContactComparator();
		if(suffix){
			cInfo.addAll(cInitial);
		}
		// Sorting puts each group row among the contacts that share its key, ordered by name.
		Collections.sort(cInfo, comparator);
		return cInfo;
	}
	
}
