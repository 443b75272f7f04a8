/*
 * Orders contacts by sort key, then by name within the same key, so each key's contacts stay
 * together; compare only delegates. A null key or name throws.
 */
package com.melravio.babycould.utils;

import com.melravio.babycould.model.Contact;

import java.util.Comparator;

final class ContactComparator implements Comparator<Contact>
{
	public int compareContacts(Contact o1, Contact o2)
	{
		String key1 = o1.getSortKey();
		String key2 = o2.getSortKey();
		if(!key1.equals(key2)){
			return o1.getSortKey().compareTo(o2.getSortKey());
		}else{
			return o1.getName().compareTo(o2.getName());
		}
	}

	@Override
	public int compare(Contact object1, Contact object2)
	{
		return compareContacts(object1, object2);
	}
}
