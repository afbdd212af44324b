package biz.cylevik.base.adapter.pagination
