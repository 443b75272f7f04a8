/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.melravio.babycould.widget.views.healthview;

public interface CircleRolateListener2 {
}
