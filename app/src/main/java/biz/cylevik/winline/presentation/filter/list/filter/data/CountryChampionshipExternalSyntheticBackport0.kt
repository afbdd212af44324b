package biz.cylevik.winline.presentation.filter.list.filter.data
