/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.melravio.babycould.home.health.adapter;

class ChartPlaceholder {
}
