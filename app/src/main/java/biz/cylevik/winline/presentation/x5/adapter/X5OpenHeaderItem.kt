/*
 * Lets a header item's ticket count be changed in place; X5HeaderDelegate.Item overwrites its
 * field.
 */
package biz.cylevik.winline.presentation.x5.adapter

interface X5OpenHeaderItem {
    fun updateTicketCount(ticketCount : Int)
}
