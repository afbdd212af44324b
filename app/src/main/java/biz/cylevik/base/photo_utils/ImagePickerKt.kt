package biz.cylevik.base.photo_utils
