/*
 * Declares an empty class with no members, state or behaviour.
 */
package biz.cylevik.winline.presentation.mainscreen

class MainActivityExternalSyntheticBackport0 {
}
