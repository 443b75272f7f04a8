package com.melravio.babycould.home;

/** Marker interface without members. */
public interface HomeMarker {
}
