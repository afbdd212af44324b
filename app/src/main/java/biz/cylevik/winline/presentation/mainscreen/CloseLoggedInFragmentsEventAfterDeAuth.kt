package biz.cylevik.winline.presentation.mainscreen

//событие говоряшее о том что после логаута нужно выйти из залогиненных экранов
class CloseLoggedInFragmentsEventAfterDeAuth
