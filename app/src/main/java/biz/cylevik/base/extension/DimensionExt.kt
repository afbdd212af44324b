package biz.cylevik.base.extension

val Float.dp: Int
    get() = DimensionUtils.getDp(this)

val Float.dpInt: Int
    get() = DimensionUtils.getDpInt(this)

@JvmName("dpOf")
fun Float.getDp(): Int = DimensionUtils.getDp(this)

@JvmName("toDp")
fun getDp(value: Float): Int = DimensionUtils.getDp(value)

@JvmName("dpIntOf")
fun Float.getDpInt(): Int = DimensionUtils.getDpInt(this)

@JvmName("toDpInt")
fun getDpInt(value: Float): Int = DimensionUtils.getDpInt(value)

@JvmName("spOf")
fun Float.getSp(): Float = DimensionUtils.getSp(this)
