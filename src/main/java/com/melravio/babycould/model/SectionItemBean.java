/*
 * Row of a sectioned list whose Item_Type takes ITEM, SECTION or PUSHITEM; the constructor sets
 * type and text and leaves both positions at 0.
 */
package com.melravio.babycould.model;

public class SectionItemBean extends ResponseBean {
	private static final long serialVersionUID = -4462016265708849392L;
	
	public final static int ITEM = 0;
	public final static int SECTION = 1;
	public final static int PUSHITEM = 2;
	
	public int Item_Type;
	public int sectionPosition;
	public int listPosition;
	public String Item_Text;

	public SectionItemBean(int Item_Type, String Item_Text) {
		this.Item_Type = Item_Type;
		this.Item_Text = Item_Text;
	}
}
