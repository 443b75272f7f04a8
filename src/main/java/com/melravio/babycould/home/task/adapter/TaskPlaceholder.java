/*
 * Empty package-private class with no fields or methods.
 */
package com.melravio.babycould.home.task.adapter;

class TaskPlaceholder {
}
