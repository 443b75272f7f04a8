/*
 * Reply model that adds one private int, praises, to the ResponseBean fields.
 */
package com.melravio.babycould.model;

public class CommonResponseBean extends ResponseBean{
	private static final long serialVersionUID = -8687127214636725484L;
	private int praises;

	public CommonResponseBean() {
        super();
    }
}
