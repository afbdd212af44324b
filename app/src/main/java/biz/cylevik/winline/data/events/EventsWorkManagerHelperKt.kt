package biz.cylevik.winline.data.events
