/*
 * Declares an Exception subclass with no constructor arguments, message or extra state.
 */
package biz.cylevik.winline.presentation.mainscreen

class CloseListeningStartDataException : Exception()
