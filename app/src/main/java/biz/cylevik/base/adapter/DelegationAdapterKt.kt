package biz.cylevik.base.adapter
