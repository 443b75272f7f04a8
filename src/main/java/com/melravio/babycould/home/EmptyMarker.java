/*
 * Marker interface with no members, so implementers need no methods.
 */
package com.melravio.babycould.home;

public interface EmptyMarker {

}
