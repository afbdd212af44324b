/*
 * Adds the integer key that TypeParserManager uses to register this parser.
 */
package biz.cylevik.winline.data.network.parser

interface BaseTypeParser<T> : BaseParser<T> {
    val type: Int
}
