/*
 * Marker item with no state, which LoadMoreDelegate shows as a loading row.
 */
package biz.cylevik.base.adapter.pagination

class LodeMoreItem
