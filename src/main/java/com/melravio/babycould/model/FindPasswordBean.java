/*
 * Reply model that adds one public string, session, to the ResponseBean fields.
 */
package com.melravio.babycould.model;

public class FindPasswordBean extends ResponseBean {
	private static final long serialVersionUID = 4476663155419467253L;
	public String session;

	public FindPasswordBean() {
        super();
    }
}
