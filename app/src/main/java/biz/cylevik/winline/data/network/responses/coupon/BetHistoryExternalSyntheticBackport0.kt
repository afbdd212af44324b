package biz.cylevik.winline.data.network.responses.coupon
