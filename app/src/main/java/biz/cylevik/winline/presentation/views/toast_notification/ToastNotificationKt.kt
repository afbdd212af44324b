package biz.cylevik.winline.presentation.views.toast_notification
