/*
 * Marker interface that tags the header item types of the TV list.
 */
package biz.cylevik.winline.presentation.x5.adapter.tv.header

interface TvHeaderItem
